/*
 * Connects four views of a MainDayFragment: the pager, the action bar, the tv_today image as
 * today_img and the tv_right2 image as lan_img. The constructor finds each in the source view, and
 * each lookup fails if the view is missing or of another type. unbind sets all four fields to null
 * and throws if the bindings were already cleared.
 */
package com.tl.calendar.fragment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.calendar.R;
import com.tl.calendar.view.actionbar.MainActionBarView;

public class MainDayFragment_ViewBinding implements Unbinder {
  private MainDayFragment target;

  @UiThread
  public MainDayFragment_ViewBinding(MainDayFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mainActionBarView = Utils.findRequiredViewAsType(source, R.id.mainActionBarView, "field 'mainActionBarView'", MainActionBarView.class);
    target.today_img = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'today_img'", ImageView.class);
    target.lan_img = Utils.findRequiredViewAsType(source, R.id.tv_right2, "field 'lan_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mainActionBarView = null;
    target.today_img = null;
    target.lan_img = null;
  }
}
