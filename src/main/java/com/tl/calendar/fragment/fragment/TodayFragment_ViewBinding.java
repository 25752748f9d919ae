/*
 * Butter Knife view binding for TodayFragment. The constructor looks up thirteen views in the
 * inflated layout by resource id and assigns each to the matching fragment field. unbind later
 * nulls those same fields. A binding is meant to be constructed once, on the UI thread, and
 * unbound once.
 */
package com.tl.calendar.fragment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.calendar.R;
import com.tl.calendar.view.NetImageView;
import com.tl.calendar.view.actionbar.ActionBarView;

public class TodayFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; cleared by unbind so a second unbind can be detected.
   */
  private TodayFragment target;

  @UiThread
  public TodayFragment_ViewBinding(TodayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted field name appears in that error message.
    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'actionBarView'", ActionBarView.class);
    target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", TextView.class);
    target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", NetImageView.class);
    target.o_date = Utils.findRequiredViewAsType(source, R.id.o_date, "field 'o_date'", TextView.class);
    target.o_day = Utils.findRequiredViewAsType(source, R.id.o_day, "field 'o_day'", TextView.class);
    target.o_week = Utils.findRequiredViewAsType(source, R.id.o_week, "field 'o_week'", TextView.class);
    target.today_content_tv = Utils.findRequiredViewAsType(source, R.id.today_content_tv, "field 'today_content_tv'", TextView.class);
    target.n_date = Utils.findRequiredViewAsType(source, R.id.n_date, "field 'n_date'", TextView.class);
    target.n_day = Utils.findRequiredViewAsType(source, R.id.n_day, "field 'n_day'", TextView.class);
    target.daoge_tv = Utils.findRequiredViewAsType(source, R.id.daoge_tv, "field 'daoge_tv'", TextView.class);
    target.daoge_title = Utils.findRequiredViewAsType(source, R.id.daoge_title, "field 'daoge_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before clearing lets the nulling below proceed after this.target is
    // already null.
    TodayFragment target = this.target;
    // A second unbind fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound view stops the fragment from holding the destroyed view hierarchy.
    target.actionBarView = null;
    target.num2 = null;
    target.num1 = null;
    target.tv_week = null;
    target.img1 = null;
    target.o_date = null;
    target.o_day = null;
    target.o_week = null;
    target.today_content_tv = null;
    target.n_date = null;
    target.n_day = null;
    target.daoge_tv = null;
    target.daoge_title = null;
  }
}
