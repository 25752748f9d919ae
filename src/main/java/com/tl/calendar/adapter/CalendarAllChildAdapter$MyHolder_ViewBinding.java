/*
 * Binds the single text1 view of a CalendarAllChildAdapter.MyHolder from its item view and clears
 * it on unbind; a second unbind throws because the stored holder is nulled first.
 */
package com.tl.calendar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.calendar.R;

public class CalendarAllChildAdapter$MyHolder_ViewBinding implements Unbinder {
    private CalendarAllChildAdapter.MyHolder target;

    @UiThread
    public CalendarAllChildAdapter$MyHolder_ViewBinding(CalendarAllChildAdapter.MyHolder target, View source) {
        this.target = target;

        // Throws if text1 is missing or is not a TextView.
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarAllChildAdapter.MyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text1 = null;
    }
}
