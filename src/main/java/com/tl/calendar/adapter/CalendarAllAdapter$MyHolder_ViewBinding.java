/*
 * Binds the views of one CalendarAllAdapter day cell by id from the cell layout: six text rows,
 * six marker views that pair with them by number, and a background view. Construction fails if any
 * required view is missing or has the wrong type. unbind nulls every field and drops the target,
 * so a second call throws IllegalStateException. Any field added to the holder has to be added to
 * both the constructor and unbind.
 */
package com.tl.calendar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.calendar.R;

public class CalendarAllAdapter$MyHolder_ViewBinding implements Unbinder {
  private CalendarAllAdapter.MyHolder target;

  @UiThread
  public CalendarAllAdapter$MyHolder_ViewBinding(CalendarAllAdapter.MyHolder target, View source) {
    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
    target.text6 = Utils.findRequiredViewAsType(source, R.id.text6, "field 'text6'", TextView.class);
    target.run1 = Utils.findRequiredViewAsType(source, R.id.run1, "field 'run1'", TextView.class);
    target.run2 = Utils.findRequiredViewAsType(source, R.id.run2, "field 'run2'", TextView.class);
    target.run3 = Utils.findRequiredViewAsType(source, R.id.run3, "field 'run3'", TextView.class);
    target.run4 = Utils.findRequiredViewAsType(source, R.id.run4, "field 'run4'", TextView.class);
    target.run5 = Utils.findRequiredViewAsType(source, R.id.run5, "field 'run5'", TextView.class);
    target.run6 = Utils.findRequiredViewAsType(source, R.id.run6, "field 'run6'", TextView.class);
    // bg is bound as a plain View without a cast, because the adapter only changes its visibility
    // and layout params.
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarAllAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
    target.text6 = null;
    target.run1 = null;
    target.run2 = null;
    target.run3 = null;
    target.run4 = null;
    target.run5 = null;
    target.run6 = null;
    target.bg = null;
  }
}
