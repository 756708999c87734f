/*
 * Finds the detail screen's views in the inflated root and wraps the player controls in a nested
 * Control holder, which runs its own lookups inside the control view only. All lookups happen once
 * in the constructors, so fields are final, and null where an id is absent.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.v2023.sjctv.R;

import androidx.viewbinding.ViewBinding;

/**
 * The views of activity_detail; control holds the player's buttons.
 */
public class DetailBinding implements ViewBinding {
    public final View root, info;
    public final VideoView video;
    public final ImageView pic;
    public final TextView name, content;
    public final LinearLayout episodes;
    public final Control control;

    public DetailBinding(View root) {
        this.root = root;
        this.info = root.findViewById(R.id.info);
        this.video = root.findViewById(R.id.video);
        this.pic = root.findViewById(R.id.pic);
        this.name = root.findViewById(R.id.name);
        this.content = root.findViewById(R.id.content);
        this.episodes = root.findViewById(R.id.episodes);
        // The control view must exist, because Control calls findViewById on it; a missing
        // R.id.control throws here.
        this.control = new Control(root.findViewById(R.id.control));
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Its constructor is package-private, so only classes in this package create it.
     */
    public static class Control {
        public final View root, toggle, next, full;
        public final TextView speed, player, decode, change, scale, reset, keep, opening, ending;

        Control(View root) {
            this.root = root;
            // Searches only the control view's subtree, so a matching id elsewhere on the screen
            // is never picked up.
            this.toggle = root.findViewById(R.id.toggle);
            this.next = root.findViewById(R.id.next);
            this.full = root.findViewById(R.id.full);
            this.speed = root.findViewById(R.id.speed);
            this.player = root.findViewById(R.id.player);
            this.decode = root.findViewById(R.id.decode);
            this.change = root.findViewById(R.id.change);
            this.scale = root.findViewById(R.id.scale);
            this.reset = root.findViewById(R.id.reset);
            this.keep = root.findViewById(R.id.keep);
            this.opening = root.findViewById(R.id.opening);
            this.ending = root.findViewById(R.id.ending);
        }
    }
}
