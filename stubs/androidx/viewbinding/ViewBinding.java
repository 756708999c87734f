package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for the view binding library's ViewBinding: a screen's views, reached from its root.
 */
public interface ViewBinding {
    View getRoot();
}
