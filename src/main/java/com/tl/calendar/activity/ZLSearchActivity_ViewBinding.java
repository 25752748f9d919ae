/*
 * Binds fifteen view fields of a ZLSearchActivity by resource id and clears them again. The
 * constructors look up each id in a source view, by default the window's decor view, and assign it
 * to the target's field. unbind nulls the same fields and drops the target, so it can run only
 * once per binding.
 */
package com.tl.calendar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.calendar.R;
import com.tl.calendar.view.actionbar.ActionBarView;

public class ZLSearchActivity_ViewBinding implements Unbinder {
  private ZLSearchActivity target;

  /**
   * Uses the activity's decor view as the root, so the layout must already be set before this is
   * built.
   */
  @UiThread
  public ZLSearchActivity_ViewBinding(ZLSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZLSearchActivity_ViewBinding(ZLSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has a different type. The
    // quoted field name is used in that error message.
    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'actionBarView'", ActionBarView.class);
    target.year_et = Utils.findRequiredViewAsType(source, R.id.year_et, "field 'year_et'", EditText.class);
    target.month_tv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'month_tv'", TextView.class);
    target.day_tv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'day_tv'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.zl_result_tv = Utils.findRequiredViewAsType(source, R.id.zl_result_tv, "field 'zl_result_tv'", TextView.class);
    target.gl_result_tv = Utils.findRequiredViewAsType(source, R.id.gl_result_tv, "field 'gl_result_tv'", TextView.class);
    target.sx_result_tv = Utils.findRequiredViewAsType(source, R.id.sx_result_tv, "field 'sx_result_tv'", TextView.class);
    target.search_btn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'search_btn'", LinearLayout.class);
    target.btnZL = Utils.findRequiredViewAsType(source, R.id.btnZL, "field 'btnZL'", RadioButton.class);
    target.btnGL = Utils.findRequiredViewAsType(source, R.id.btnGL, "field 'btnGL'", RadioButton.class);
    target.zl_layout = Utils.findRequiredViewAsType(source, R.id.zl_layout, "field 'zl_layout'", LinearLayout.class);
    target.gl_layout = Utils.findRequiredViewAsType(source, R.id.gl_layout, "field 'gl_layout'", LinearLayout.class);
    target.zl_tv = Utils.findRequiredViewAsType(source, R.id.zl_tv, "field 'zl_tv'", TextView.class);
    target.gl_tv = Utils.findRequiredViewAsType(source, R.id.gl_tv, "field 'gl_tv'", TextView.class);
  }

  /**
   * Subclasses that override this must call super. A second call throws, because the target
   * reference was already set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZLSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeat call fail at the check above, before any field is
    // touched.
    this.target = null;

    target.actionBarView = null;
    target.year_et = null;
    target.month_tv = null;
    target.day_tv = null;
    target.radioGroup = null;
    target.zl_result_tv = null;
    target.gl_result_tv = null;
    target.sx_result_tv = null;
    target.search_btn = null;
    target.btnZL = null;
    target.btnGL = null;
    target.zl_layout = null;
    target.gl_layout = null;
    target.zl_tv = null;
    target.gl_tv = null;
  }
}
