/*
 * Lets the skin library build an ActionBarView wherever a layout names the abstract base class,
 * which cannot be instantiated; other names return null for other inflaters.
 */
package com.tl.calendar.view.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class SkinActionBarViewInflater implements SkinLayoutInflater {
    @Override public View createView(Context context, String name, AttributeSet attrs) {
        switch (name) {
            case "com.tl.calendar.view.actionbar.AbstractActionBarView":
                return new ActionBarView(context, attrs);
            default:
                return null;
        }
    }
}
