/*
 * Lays out a list of image paths as a grid of cells built in code instead of from a layout file.
 * Each cell is a NetImageView, cropped to fill its cell, with a height derived from the
 * RecyclerView's width and the grid's span count. Each bind loads that position's path into the
 * holder's image view.
 */
package com.tl.calendar.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tl.calendar.base.BaseRecyclerViewAdapter;
import com.tl.calendar.view.NetImageView;

/**
 * The selected images (URLs or file paths) as square cells of a grid.
 */
public class SelectImageAdapter extends BaseRecyclerViewAdapter<String> {
    /**
     * The image picker's tag the paths come from.
     */
    private final int tag;

    public SelectImageAdapter(Object context, int tag) {
        super(context);
        this.tag = tag;
    }

    @Override
    public RecyclerView.ViewHolder initItemView(ViewGroup parent, int viewType) {
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) parent).getLayoutManager();
        // A layout manager other than a grid counts as one column, so each cell is as tall as the
        // list is wide. For example, a 1080 px wide grid of 3 spans gives cells 360 px tall.
        int spanCount = layoutManager instanceof GridLayoutManager
                ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        // RecyclerView is the parent, so its measured width is known here.
        int size = parent.getWidth() / spanCount;
        NetImageView imageView = new NetImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        return new MyHolder(imageView);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).imageView.loadImage(getItem(position));
    }

    /**
     * Its item view is the image view itself, so binding needs no lookup by id.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        NetImageView imageView;

        public MyHolder(NetImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
