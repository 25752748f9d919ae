/*
 * getItemOffsets reserves the gaps and onDraw fills the same rectangles, both sized by spacePx, so
 * a painted strip has the same height as the offset beside it. Each item owns the gap below it,
 * except that the last item owns one only when the footer is on. The first item also owns the
 * header gap above it. The setters only store values, which the next layout and draw read.
 */
package com.tl.calendar.view.recyclerView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps between the items of a vertical list, in dp: one between each two items, and optionally one
 * before the first item (header) and one after the last (footer). With a divider colour set, the
 * gaps are painted in it; otherwise they show the list's background.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap height in dp; 0 or less gives no gap and nothing drawn.
     */
    private float spaceDp;
    private boolean showHeaderDivider;
    private boolean showFooterDivider;
    /**
     * Null until setDividerColor is called; while it is null, onDraw paints nothing.
     */
    private Paint dividerPaint;

    public SpaceItemDecoration() {
        this(0);
    }

    public SpaceItemDecoration(float spaceDp) {
        this.spaceDp = spaceDp;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot be chained.
     */
    public void setDividerHeight(float spaceDp) {
        this.spaceDp = spaceDp;
    }

    public SpaceItemDecoration setShowHeaderDivider(boolean show) {
        this.showHeaderDivider = show;
        return this;
    }

    public SpaceItemDecoration setShowFooterDivider(boolean show) {
        this.showFooterDivider = show;
        return this;
    }

    public SpaceItemDecoration setDividerColor(@ColorInt int color) {
        // Each call makes a new Paint that replaces the one before.
        dividerPaint = new Paint();
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(color);
        return this;
    }

    /**
     * The gap in pixels; at least 1 when spaceDp is above 0.
     */
    private int spacePx(RecyclerView parent) {
        if (spaceDp <= 0) {
            return 0;
        }
        // Rounded to the nearest pixel, with a floor of 1: 0.3 dp at density 1.5 gives 0.45 + 0.5
        // = 0.95, which truncates to 0 and is raised to 1.
        return Math.max(1, (int) (spaceDp * parent.getResources().getDisplayMetrics().density + 0.5f));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int space = spacePx(parent);
        // The item count comes from the state, not from the attached children, so the last item is
        // found even when only part of the list is attached.
        int count = state.getItemCount();
        int top = position == 0 && showHeaderDivider ? space : 0;
        // With 3 items and no footer, positions 0 and 1 get a gap below and position 2 none; with
        // the footer on, all three get one.
        int bottom = position < count - 1 || showFooterDivider ? space : 0;
        outRect.set(0, top, 0, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (dividerPaint == null) {
            return;
        }
        int space = spacePx(parent);
        if (space == 0) {
            return;
        }
        // The strips span the list's inner width, between its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Margins and translation are included so the strip meets the item's edge as it is
            // drawn now, also while an animation moves the item.
            int childTop = child.getTop() - params.topMargin + Math.round(child.getTranslationY());
            int childBottom = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            if (position == 0 && showHeaderDivider) {
                // Fills the space that the top offset reserved above the first item.
                c.drawRect(left, childTop - space, right, childTop, dividerPaint);
            }
            // Same rule as the bottom offset in getItemOffsets, so every strip lies in a gap
            // reserved there.
            if (position < count - 1 || showFooterDivider) {
                c.drawRect(left, childBottom, right, childBottom + space, dividerPaint);
            }
        }
    }
}
