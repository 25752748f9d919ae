package com.tl.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.tl.calendar.R;
import com.tl.calendar.view.NetImageView;

/**
 * A page of a banner: the image of its data item (a URL or a file path), filling the page.
 */
public class BannerImageHolderView implements Holder<Object> {
    private NetImageView imageView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_show, null);
        imageView = (NetImageView) view.findViewById(R.id.image);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        imageView.loadImage(data);
    }
}
