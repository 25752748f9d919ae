/*
 * Supplies banner pages. createView inflates item_image_show and keeps its NetImageView, and
 * UpdateUI passes the page data to that view's loadImage, so createView must run first on the same
 * instance.
 */
package com.tl.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.tl.calendar.R;
import com.tl.calendar.view.NetImageView;

/**
 * banner adapter
 */
public class ImagesHolderView implements Holder<Object> {

    private NetImageView imageView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_show, null);
        imageView = (NetImageView) view.findViewById(R.id.image);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        imageView.loadImage(data);
    }
}
