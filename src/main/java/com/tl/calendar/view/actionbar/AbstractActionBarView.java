/*
 * Provides the shared frame for the app's title bars: it inflates a subclass's layout, places it
 * below the status bar inside a BgLayout, and sends every background call to that BgLayout. The
 * constructor chain ends in initTitle, which adds the views and then calls the subclass hook init,
 * so subclasses can look up their child views from init. Because init runs inside the super
 * constructor, a subclass's field initializers run after it and overwrite anything init assigned
 * to those same fields. applySkin reloads the title drawable when the skin changes.
 */
package com.tl.calendar.view.actionbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tl.calendar.R;
import com.tl.calendar.tools.Tools;
import com.tl.calendar.view.BgLayout;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatSupportable;

/**
 * 标题基类
 *
 */

public abstract class AbstractActionBarView extends FrameLayout implements SkinCompatSupportable {
    /**
     * Holds the inflated title content and paints the background; the four background setters
     * below all delegate to it, so it must exist before any of them runs.
     */
    BgLayout bgLayout;

    public AbstractActionBarView(@NonNull Context context) {
        this(context,  null);
    }

    public AbstractActionBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractActionBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initTitle();
    }
    int defaultColor = R.color.actionBarColor;

    private final void initTitle() {
        // No parent is passed, so the layout's root size attributes are dropped and explicit
        // params are set below.
        View view  = LayoutInflater.from(getContext()).inflate(getLayout(), null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, getActionBarHeight());
        lp.topMargin = Tools.getStatusBarHeight(getContext());
        view.setLayoutParams(lp);

        // The background spans status bar plus bar height: with a 60px status bar and a 150px bar,
        // the BgLayout is 210px tall and the content starts 60px down.
        LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT, getActionBarHeight() + Tools.getStatusBarHeight(getContext()));
        bgLayout = new BgLayout(getContext());
        bgLayout.setLayoutParams(lp1);

        bgLayout.addView(view);

        addView(bgLayout);
        // The color is applied first and then replaced by the skin drawable, both on bgLayout.
        setBackgroundColor(getResources().getColor(defaultColor));
        Drawable drawable = SkinCompatResources.getDrawableCompat(getContext(),  R.mipmap.title);
        setBackground(drawable);
        // init runs after the views are attached, so findViewById in subclasses can reach the
        // inflated children.
        init();
    }

    @LayoutRes
    public abstract int getLayout();
    public abstract int getActionBarHeight();
    public abstract void init();
    public abstract void setTitle(String text);
    @Override
    public void setBackgroundResource(int resid) {
        bgLayout.setBackgroundResource(resid);
    }

    @Override
    public void setBackground(Drawable background) {
        bgLayout.setBackground(background);
    }

    public void setTransparent(){
        bgLayout.setTransparent();
    }
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        bgLayout.setBackgroundColor(color);
    }
    @Override
    public void applySkin() {
        Drawable drawable = SkinCompatResources.getDrawableCompat(getContext(),  R.mipmap.title);
        setBackground(drawable);
    }


}
