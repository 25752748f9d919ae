/*
 * Butter Knife binding for SetThemeActivity: it looks up the check box group and the action bar,
 * writes them into the activity's fields, and unbind nulls them.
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

public class SetThemeActivity_ViewBinding implements Unbinder {
  private SetThemeActivity target;

  @UiThread
  public SetThemeActivity_ViewBinding(SetThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetThemeActivity_ViewBinding(SetThemeActivity target, View source) {
    this.target = target;

    target.checkBoxGroup = Utils.findRequiredViewAsType(source, R.id.checkBoxGroup, "field 'checkBoxGroup'", MCheckBoxGroup.class);
    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'actionBarView'", ActionBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetThemeActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxGroup = null;
    target.actionBarView = null;
  }
}
