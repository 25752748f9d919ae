package com.tl.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel that OnWheelChangedListener, OnWheelClickedListener and OnWheelScrollListener report
 * about. Nothing in the app shows one; the date pickers use the platform's NumberPicker.
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
