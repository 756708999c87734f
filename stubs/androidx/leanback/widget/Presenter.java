package androidx.leanback.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for leanback's Presenter: makes the view of one item.
 */
public abstract class Presenter {
    /**
     * Leanback splits this into onCreateViewHolder and onBindViewHolder; here one call makes the
     * view already filled with the item.
     */
    public abstract View onCreateView(ViewGroup parent, Object item);
}
