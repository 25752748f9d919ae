/*
 * A seek bar that ignores touch input until setEnable(true) is called. While it is disabled, every
 * touch event is consumed and a short Toast is shown instead. One Toast is created lazily and then
 * reused, so repeated touches update the same message instead of queuing new ones.
 */
package com.galrivex.fastreader.view;

import android.content.Context;
import android.support.v7.appcompat.R;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

/**
 * 控制seekbar是否可以拖动
 */

public class SwitchableSeekBar extends AppCompatSeekBar {

    private Toast toast;
    /**
     * Stays false until setEnable(true), so a fresh bar rejects all touches.
     */
    private boolean enable = false;//默认不可以直接拖动进度条


    public SwitchableSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SwitchableSeekBar(Context context) {
        this(context, null);
    }

    public SwitchableSeekBar(Context context, AttributeSet attrs) {
        // Falls back to AppCompat's seekBarStyle attribute, so XML-inflated bars get the standard
        // look.
        this(context, attrs, R.attr.seekBarStyle);
    }

    public void setEnable(boolean enable){
        this.enable = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, returning true marks the event as handled without passing it to the
        // parent class, so dragging never moves the thumb. Down, move and up events each re-show
        // the Toast.
        if(enable){
            return super.onTouchEvent(event);
        }else{
            showToast("书籍未加载完成，暂时不可目录快进");
            return true;
        }
    }


    private void showToast(String content){
        if(toast == null) {
            toast = Toast.makeText(getContext(), content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
        }
        toast.show();
    }


}
