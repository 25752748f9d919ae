package com.tl.calendar.view.recyclerView;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps in pixels in a grid of spanCount columns: horizontalSpace between two columns and
 * verticalSpace between two rows, none at the outer edges. The columns stay equally wide, because
 * each cell gives up the same total width. spanCount must equal the GridLayoutManager's span count.
 */
public class GridSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpace;
    private int verticalSpace;
    private final int spanCount;

    public GridSpacesItemDecoration(int horizontalSpace, int verticalSpace, int spanCount) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.spanCount = Math.max(1, spanCount);
    }

    /**
     * The same gap between columns and between rows.
     */
    public GridSpacesItemDecoration(int space, int spanCount) {
        this(space, space, spanCount);
    }

    public void setHorizontalSpace(int horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
    }

    public void setVerticalSpace(int verticalSpace) {
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % spanCount;
        // Column c gets c/spanCount of the gap on its left and the rest of a (spanCount-1)/spanCount
        // share on its right, so every cell loses (spanCount-1)/spanCount of one gap.
        int left = column * horizontalSpace / spanCount;
        int right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
        int top = position >= spanCount ? verticalSpace : 0;
        outRect.set(left, top, right, 0);
    }
}
