/*
 * Looks up the five views of a calendar cell holder inside the given item view and assigns them to
 * the holder's fields. Each lookup is required, so a missing view id fails when the holder is
 * built; unbind later clears the same fields.
 */
package com.tl.calendar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.calendar.R;

public class CalendarElseAdapter$MyHolder_ViewBinding implements Unbinder {
  private CalendarElseAdapter.MyHolder target;

  @UiThread
  public CalendarElseAdapter$MyHolder_ViewBinding(CalendarElseAdapter.MyHolder target, View source) {
    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.run1 = Utils.findRequiredViewAsType(source, R.id.run1, "field 'run1'", TextView.class);
    // bg is fetched as a plain View, with no type cast.
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.li_content = Utils.findRequiredViewAsType(source, R.id.li_content, "field 'li_content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarElseAdapter.MyHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.run1 = null;
    target.bg = null;
    target.li_content = null;
  }
}
