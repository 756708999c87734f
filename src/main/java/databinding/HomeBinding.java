/*
 * Finds the home screen's site label and its four entry views once, at construction. The entries
 * are plain Views, so any clickable widget can serve, and a missing id leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import com.v2023.sjctv.R;

import androidx.viewbinding.ViewBinding;

/**
 * The views of activity_home: the current site and an entry to each screen.
 */
public class HomeBinding implements ViewBinding {
    public final View root, search, live, setting, accounts;
    public final TextView site;

    public HomeBinding(View root) {
        this.root = root;
        this.site = root.findViewById(R.id.site);
        this.search = root.findViewById(R.id.search);
        this.live = root.findViewById(R.id.live);
        this.setting = root.findViewById(R.id.setting);
        this.accounts = root.findViewById(R.id.accounts);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
