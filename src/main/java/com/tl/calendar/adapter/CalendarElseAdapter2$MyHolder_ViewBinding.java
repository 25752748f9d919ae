/*
 * Copies the row views of a CalendarElseAdapter2.MyHolder out of an inflated item layout into the
 * holder's fields by resource id, and clears them again in unbind. The constructor runs first, and
 * a second unbind call throws because target is already null.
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

public class CalendarElseAdapter2$MyHolder_ViewBinding implements Unbinder {
  private CalendarElseAdapter2.MyHolder target;

  @UiThread
  public CalendarElseAdapter2$MyHolder_ViewBinding(CalendarElseAdapter2.MyHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from source or the view is
    // not the given type, and the quoted text names the field in that message.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.run1 = Utils.findRequiredViewAsType(source, R.id.run1, "field 'run1'", TextView.class);
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.li_content = Utils.findRequiredViewAsType(source, R.id.li_content, "field 'li_content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarElseAdapter2.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.run1 = null;
    target.bg = null;
    target.li_content = null;
  }
}
