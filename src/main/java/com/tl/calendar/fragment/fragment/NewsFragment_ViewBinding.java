/*
 * Ties a NewsFragment to views in the layout it inflated, storing the action bar, the RecyclerView
 * list and the SmartRefreshLayout into the fragment's fields and releasing them on unbind.
 */
package com.tl.calendar.fragment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.calendar.R;
import com.tl.calendar.view.actionbar.ActionBarView;

/**
 * Fills NewsFragment's bound fields. All are required, so a layout missing any of these ids
 * fails at bind time.
 */
public class NewsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; it is set to null there so a repeated unbind is detected.
   */
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'actionBarView'", ActionBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    // A missing id or a view of another class throws at bind time, before the fragment can use any
    // of these fields.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // Reaching this with target already null means unbind was called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarView = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
