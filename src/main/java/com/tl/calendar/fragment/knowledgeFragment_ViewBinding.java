/*
 * Connects knowledgeFragment's action bar, RecyclerView and SmartRefreshLayout fields to views
 * found by id in source, and releases them in unbind. Each lookup throws with the quoted field
 * name if the id is missing or the view has another type. unbind drops its target before nulling
 * the three fields, so a second call throws rather than repeating the work.
 */
package com.tl.calendar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.calendar.R;
import com.tl.calendar.view.actionbar.ActionBarView;

public class knowledgeFragment_ViewBinding implements Unbinder {
  private knowledgeFragment target;

  @UiThread
  public knowledgeFragment_ViewBinding(knowledgeFragment target, View source) {
    this.target = target;

    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'actionBarView'", ActionBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    // The refresh layout is looked up in the same source view as the list, so both must be present
    // in the inflated layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    knowledgeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarView = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
