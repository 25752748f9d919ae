package com.tl.calendar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.calendar.R;

/**
 * Fills NewsCollectFragment's bound fields. All are required, so a layout missing any of these ids
 * fails at bind time.
 */
public class NewsCollectFragment_ViewBinding implements Unbinder {
  private NewsCollectFragment target;

  @UiThread
  public NewsCollectFragment_ViewBinding(NewsCollectFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
