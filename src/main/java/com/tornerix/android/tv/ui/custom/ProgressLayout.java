/*
 * A FrameLayout that adds its own spinner as a child at construction and shows or hides it through
 * setState.
 */
package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Shows a spinner over its content while the state is LOADING.
 */
public class ProgressLayout extends FrameLayout {
    public static final int CONTENT = 1, LOADING = 2;
    private final ProgressBar spinner;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(spinner = new ProgressBar(context));
    }

    public void setState(int state) {
        // Any value other than LOADING, CONTENT included, takes the spinner out of layout with
        // GONE rather than just hiding it.
        spinner.setVisibility(state == LOADING ? VISIBLE : GONE);
    }
}
