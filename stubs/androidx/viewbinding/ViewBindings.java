package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for the view binding library's ViewBindings: finds a view by id below a root.
 */
public class ViewBindings {
    public static <T extends View> T findChildViewById(View rootView, int id) {
        // Can also return the root itself and accepts a root that is not a ViewGroup, while the
        // library searches only the root's direct children and their subtrees.
        return rootView.findViewById(id);
    }
}
