/*
 * Binds MainFragment's annotated view fields to views in an inflated layout, in the Butter Knife
 * style. The constructor looks up each field's view by resource id in source and casts it to the
 * field's type, and unbind sets the same fields back to null. unbind can succeed only once per
 * binding, because it clears target and throws on a second call.
 */
package com.tl.calendar.fragment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.calendar.R;
import com.tl.calendar.view.actionbar.MainActionBarView;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once, with a message naming the field, if the layout lacks
    // the id or the view has another type. A broken layout therefore shows up here rather than
    // later as a null field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mainActionBarView = Utils.findRequiredViewAsType(source, R.id.mainActionBarView, "field 'mainActionBarView'", MainActionBarView.class);
    target.today_img = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'today_img'", ImageView.class);
    target.lan_img = Utils.findRequiredViewAsType(source, R.id.tv_right2, "field 'lan_img'", ImageView.class);
    target.submonth_img = Utils.findRequiredViewAsType(source, R.id.submonth_img, "field 'submonth_img'", ImageView.class);
    target.addmonth_img = Utils.findRequiredViewAsType(source, R.id.addmonth_img, "field 'addmonth_img'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", LinearLayout.class);
    target.li2 = Utils.findRequiredViewAsType(source, R.id.li2, "field 'li2'", LinearLayout.class);
    target.li1 = Utils.findRequiredViewAsType(source, R.id.li1, "field 'li1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind call hits the exception
    // above.
    this.target = null;

    target.viewPager = null;
    target.mainActionBarView = null;
    target.today_img = null;
    target.lan_img = null;
    target.submonth_img = null;
    target.addmonth_img = null;
    target.magicIndicator = null;
    target.li2 = null;
    target.li1 = null;
  }
}
