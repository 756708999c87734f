package androidx.leanback.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for leanback's VerticalGridView: the RecyclerView stand-in with a row spacing.
 */
public class VerticalGridView extends RecyclerView {
    public VerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVerticalSpacing(int spacing) {
        // Each call adds another decoration below every item, while leanback keeps one spacing
        // value applied between rows.
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
                outRect.bottom = spacing;
            }
        });
    }
}
