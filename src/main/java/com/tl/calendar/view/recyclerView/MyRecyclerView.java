/*
 * A RecyclerView that starts as a vertical list, can switch to a grid, and adds one spacing
 * decoration for the current mode, created lazily by initDivider. It records each decoration added
 * through addItemDecoration in its own list, so every layout manager change removes them before
 * the new manager is set. List setters do nothing in grid mode and grid setters do nothing in list
 * mode, so call showGrid before setting grid spacing.
 */
package com.tl.calendar.view.recyclerView;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * 分离ItemDecoration的定义
 */
public class MyRecyclerView extends RecyclerView {
	GridSpacesItemDecoration gridSpacesItemDecoration;
	SpaceItemDecoration spaceItemDecoration;
	/**
	 * Holds decorations added through addItemDecoration so removeAllItemDecoration can detach
	 * them; it is filled only after the parent constructor returns.
	 */
	final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<RecyclerView.ItemDecoration>();
	boolean isGrid;
	int spanCount;

	public MyRecyclerView(Context context) {
		super(context);
		init();
	}

	public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Turns off fading edges and overscroll glow and starts as a vertical list, unless the layout
	 * declared a layout manager.
	 */
	public void init() {
		setFadingEdgeLength(0);
		setOverScrollMode(OVER_SCROLL_NEVER);
		if (getLayoutManager() == null) {
			setLayoutManager(new LinearLayoutManager(getContext()));
		}
	}

	/**
	 * Replacing the layout manager detaches decorations added in list mode; the list divider
	 * object is kept but no longer shown.
	 */
	public void showGrid(int spanCount) {
		isGrid = true;
		this.spanCount = spanCount;
		setLayoutManager(new GridLayoutManager(this.getContext(), spanCount));
	}


	public MyRecyclerView setDividerHeight(float spaceDp) {
		if (!isGrid) {
			initDivider();
			spaceItemDecoration.setDividerHeight(spaceDp);
			// Removing before adding keeps the reused decoration attached once when the height is
			// set again.
			removeItemDecoration(spaceItemDecoration);
			addItemDecoration(spaceItemDecoration);
		}
		return this;
	}

	public MyRecyclerView setGridDividerHeight(int horizontalSpace, int verticalSpace) {
		if (isGrid) {
			initDivider();
			gridSpacesItemDecoration.setHorizontalSpace(horizontalSpace);
			gridSpacesItemDecoration.setVerticalSpace(verticalSpace);
			removeItemDecoration(gridSpacesItemDecoration);
			addItemDecoration(gridSpacesItemDecoration);
		}
		return this;
	}


	public MyRecyclerView setDividerColor(@ColorInt int color) {
		if (!isGrid) {
			initDivider();
			// Only changes the color; unlike setDividerHeight it does not add the decoration, so
			// it shows only once a height has been set.
			spaceItemDecoration.setDividerColor(color);
		}
		return this;
	}

	public MyRecyclerView setDividerColorResource(@ColorRes int color) {
		setDividerColor(getResources().getColor(color));
		return this;
	}


	/**
	 * Makes at most one decoration per mode and reuses it; the grid one takes the span count
	 * stored by showGrid.
	 */
	private void initDivider() {
		if (!isGrid) {
			if (spaceItemDecoration == null) {
				spaceItemDecoration = new SpaceItemDecoration();
			}
		} else {
			if (gridSpacesItemDecoration == null) {
				gridSpacesItemDecoration = new GridSpacesItemDecoration(0, spanCount);
			}
		}
	}


	public void setHorizontalDivider(int horizontalSpace) {


	}

	public void setVerticalDivider(int verticalSpace) {
	}
/*******分离ItemDecoration定义****/


	@Override
	public void setLayoutManager(LayoutManager layout) {
		// Every layout manager change, including init and showGrid, drops the decorations added
		// before it. The list is still null when the parent constructor sets a declared one.
		if (mItemDecorations != null) {
			removeAllItemDecoration();
		}
		super.setLayoutManager(layout);
	}
	
	public void removeAllItemDecoration(){
		// Each tracked decoration is detached from the view before the list is emptied.
		for (int i=0;i<mItemDecorations.size();i++){
			removeItemDecoration(mItemDecorations.get(i));
		}
		mItemDecorations.clear();
	}


	@Override
	public void addItemDecoration(ItemDecoration decor) {
		mItemDecorations.add(decor);
		super.addItemDecoration(decor);
	}
}
