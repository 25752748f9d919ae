/*
 * Frame layout that paints its background through a full-size, center-cropped ImageView added as
 * its only own child, so background images keep their aspect instead of stretching. The background
 * setters are overridden: resources and drawables go to the ImageView and make it visible, while a
 * plain color hides it and falls back to the normal view background. When inflated, the image can
 * come from the bgSrc attribute.
 */
package com.tl.calendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tl.calendar.R;

public class BgLayout extends FrameLayout {

    private ImageView imageView;
    int defaultBg = 0;

    public BgLayout(@NonNull Context context) {
        super(context);
        initBgLayout();
    }

    public BgLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bgSrc drawable is read before initBgLayout runs and applied once the ImageView
        // exists; the TypedArray is recycled straight after reading.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BgLayout, defStyleAttr, 0);
        Drawable drawable = a.getDrawable(R.styleable.BgLayout_bgSrc);
        a.recycle();
        initBgLayout();
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }

    }

    public BgLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initBgLayout() {
        imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        if (defaultBg > 0) {
            imageView.setImageResource(defaultBg);
        }
        //主要作用是可以使图片等比例缩放，而使图片的短边恰好等于View的边，长边大于View的边
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(lp);
        addView(imageView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * The null check matters because the super constructor can apply a background before imageView
     * is assigned. setBackgroundColor hides the ImageView, so making it visible has to come after
     * that call.
     */
    @Override
    public void setBackgroundResource(int resid) {
        if (imageView != null) {
            setBackgroundColor(getResources().getColor(android.R.color.transparent));
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(resid);
        }
    }

    @Override
    public void setBackground(Drawable background) {
        if (imageView != null) {
            super.setBackground(new ColorDrawable());
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(background);
        }
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        if (imageView != null) {
            imageView.setVisibility(GONE);
        }
        super.setBackgroundColor(color);
    }

    public void setTransparent(){
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }
}
