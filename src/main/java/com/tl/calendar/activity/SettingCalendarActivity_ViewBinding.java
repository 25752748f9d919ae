/*
 * Butter Knife binding for SettingCalendarActivity: it finds the action bar and the check box
 * group in the view tree, assigns them to the activity, and unbind clears both.
 */
package com.tl.calendar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.calendar.R;
import com.tl.calendar.view.MCheckBoxGroup;
import com.tl.calendar.view.actionbar.ActionBarView;

public class SettingCalendarActivity_ViewBinding implements Unbinder {
  private SettingCalendarActivity target;

  @UiThread
  public SettingCalendarActivity_ViewBinding(SettingCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingCalendarActivity_ViewBinding(SettingCalendarActivity target, View source) {
    this.target = target;

    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'actionBarView'", ActionBarView.class);
    target.checkBoxGroup = Utils.findRequiredViewAsType(source, R.id.checkBoxGroup, "field 'checkBoxGroup'", MCheckBoxGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingCalendarActivity target = this.target;
    // target becomes null after the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarView = null;
    target.checkBoxGroup = null;
  }
}
