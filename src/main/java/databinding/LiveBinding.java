/*
 * Finds the live screen's group label, channel list and video view once in the inflated root.
 * Fields are final, and null where the layout lacks an id.
 */
package databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.v2023.sjctv.R;

import androidx.viewbinding.ViewBinding;

/**
 * The views of activity_live.
 */
public class LiveBinding implements ViewBinding {
    public final View root;
    public final TextView group;
    public final ListView channels;
    public final VideoView video;

    public LiveBinding(View root) {
        this.root = root;
        this.group = root.findViewById(R.id.group);
        this.channels = root.findViewById(R.id.channels);
        this.video = root.findViewById(R.id.video);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
