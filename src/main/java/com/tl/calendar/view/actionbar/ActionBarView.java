/*
 * General title bar with a title and optional left and right text or image buttons, built on the
 * base class's inflation path. init binds the child views from actionbar_layout and, when the
 * context is an Activity, shows a back image that calls onBackPressed. Each setter shows its view
 * and sets content and click listener; the two left setters hide each other's view, so the left
 * slot shows text or image depending on the last call.
 */
package com.tl.calendar.view.actionbar;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tl.calendar.R;
import com.tl.calendar.tools.Tools;

/**
 * 通用标题
 *
 */

public class ActionBarView extends AbstractActionBarView {

    private TextView tv_left_text;
    private TextView tv_right_text;
    private ImageView iv_right;
    private ImageView iv_left;
    private TextView tv_title;


    RelativeLayout m_action_bar;
    public ActionBarView(@NonNull Context context) {
        this(context,  null);

    }

    public ActionBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        tv_left_text = findViewById(R.id.tv_left_text);
        tv_right_text = findViewById(R.id.tv_right_text);
        iv_right = findViewById(R.id.iv_right);
        iv_left = findViewById(R.id.iv_left);
        tv_title = findViewById(R.id.tv_title);
        m_action_bar = findViewById(R.id.m_action_bar);
        // A context that merely wraps an Activity fails this check, and then no back image is set.
        if(getContext() instanceof Activity){
            setLeftImage(R.mipmap.back, new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity) getContext()).onBackPressed();
                }
            });
        }

    }

    @Override
    public void setTitle(String text){
        // The null check covers a layout without a title view; the call then does nothing.
        if(tv_title != null){
            tv_title.setText(text);
        }

    }

    public void setLeftText(String text, OnClickListener onClickListener){
        if(tv_left_text != null){
            tv_left_text.setVisibility(VISIBLE);
            iv_left.setVisibility(GONE);
            tv_left_text.setText(text);
            tv_left_text.setOnClickListener(onClickListener);
        }

    }

    /**
     * init uses this for the default back image, so a later call replaces that image and its
     * listener.
     */
    public void setLeftImage(@DrawableRes int resId, OnClickListener onClickListener){
        if(iv_left != null){
            tv_left_text.setVisibility(GONE);
            iv_left.setVisibility(VISIBLE);
            iv_left.setImageResource(resId);
            iv_left.setOnClickListener(onClickListener);
        }

    }

    /**
     * Only hides the image; the left text keeps its current visibility.
     */
    public void hideLeftImage(){
        if(iv_left != null){
            iv_left.setVisibility(GONE);
        }
    }

    public void setRightText(String text, OnClickListener onClickListener){
        if(tv_right_text != null){
            tv_right_text.setVisibility(VISIBLE);
            tv_right_text.setText(text);
            tv_right_text.setOnClickListener(onClickListener);
        }
    }

    public void setRightImage(@DrawableRes int resId, OnClickListener onClickListener){
        if(iv_right != null){
            iv_right.setVisibility(VISIBLE);
            iv_right.setImageResource(resId);
            iv_right.setOnClickListener(onClickListener);
        }
    }

    @Override
    @LayoutRes
    public int getLayout() {
        return R.layout.actionbar_layout;
    }

    @Override
    public int getActionBarHeight() {
        // 50dp converted to pixels; the base class adds the status bar height on top of this.
        return Tools.dp2px(getContext(), 50);
    }

}
