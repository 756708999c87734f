/*
 * Gives every item the same padding on all four sides, half the gap in pixels on each side, so two
 * neighbours add up to the whole gap.
 */
package presenter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import utils.Dimens;

/**
 * Puts the given horizontal and vertical space (dp) between the items.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal, vertical;

    public SpaceItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        // The halving happens after the dp conversion, and integer division drops odd pixels. At
        // density 2, horizontal 16 gives 32 px, so 16 per side. At density 1, 5 dp gives 2 per
        // side, which is a 4 px gap. Items at the edges of the list also get the half gap on their
        // outer side.
        int x = Dimens.dp(horizontal) / 2, y = Dimens.dp(vertical) / 2;
        outRect.set(x, y, x, y);
    }
}
