/*
 * Binds and later clears the li_content container of a CalendarPagerFragment. The constructor
 * looks the container up by id and requires it to be a LinearLayout. unbind nulls it and can run
 * only once.
 */
package com.tl.calendar.fragment.fragment.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.calendar.R;

public class CalendarPagerFragment_ViewBinding implements Unbinder {
  private CalendarPagerFragment target;

  @UiThread
  public CalendarPagerFragment_ViewBinding(CalendarPagerFragment target, View source) {
    this.target = target;

    target.li_content = Utils.findRequiredViewAsType(source, R.id.li_content, "field 'li_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarPagerFragment target = this.target;
    // Fails if unbind was already called, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.li_content = null;
  }
}
