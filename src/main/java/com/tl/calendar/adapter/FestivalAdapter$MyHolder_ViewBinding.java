/*
 * Fills the four TextView fields of a FestivalAdapter.MyHolder from an inflated item_festival row
 * by resource id, and nulls them in unbind so the holder stops referencing the views. unbind works
 * once; calling it again throws IllegalStateException.
 */
package com.tl.calendar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.calendar.R;

public class FestivalAdapter$MyHolder_ViewBinding implements Unbinder {
  private FestivalAdapter.MyHolder target;

  @UiThread
  public FestivalAdapter$MyHolder_ViewBinding(FestivalAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or is not a TextView, and the message
    // names the quoted field.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FestivalAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.tv_day = null;
    target.tv_week = null;
    target.tv_month = null;
  }
}
