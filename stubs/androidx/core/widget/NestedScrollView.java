package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Stand-in for the support library's NestedScrollView: a plain scroll container.
 */
public class NestedScrollView extends ScrollView {
    /**
     * Only the two-argument constructor exists here, unlike the library class, which can also be
     * built from code with a Context alone.
     */
    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
