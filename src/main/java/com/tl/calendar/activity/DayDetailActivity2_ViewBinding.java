/*
 * Sets DayDetailActivity2's actionBarView and viewPager fields by id from a source view, which is
 * the window's decor view when only the activity is given, and clears them again in unbind. Each
 * lookup is required, so a missing view or a view of another type fails with the named field.
 */
package com.tl.calendar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.calendar.R;
import com.tl.calendar.view.actionbar.ActionBarView;

public class DayDetailActivity2_ViewBinding implements Unbinder {
  private DayDetailActivity2 target;

  @UiThread
  public DayDetailActivity2_ViewBinding(DayDetailActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayDetailActivity2_ViewBinding(DayDetailActivity2 target, View source) {
    this.target = target;

    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'actionBarView'", ActionBarView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayDetailActivity2 target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarView = null;
    target.viewPager = null;
  }
}
