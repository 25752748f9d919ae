/*
 * Binds the li_content LinearLayout of a CalendarPagerFragment. The constructor finds the view by
 * id in the source view and fails if it is missing or of another type, and unbind clears the
 * field.
 */
package com.tl.calendar.fragment.calendar;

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
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.li_content = null;
  }
}
