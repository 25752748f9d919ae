/*
 * Binds the views of a CalendarElseFragment layout into that fragment's fields and later clears
 * them. The constructor looks up each view by id under the given root view and assigns it. unbind
 * nulls every field and drops the target, so each binding can be cleared only once.
 */
package com.tl.calendar.fragment.fragment.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.calendar.R;
import com.tl.calendar.view.CalendarView2;

public class CalendarElseFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private CalendarElseFragment target;

  @UiThread
  public CalendarElseFragment_ViewBinding(CalendarElseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.festivalListView = Utils.findRequiredViewAsType(source, R.id.listView2, "field 'festivalListView'", RecyclerView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.listViewTitle = Utils.findRequiredViewAsType(source, R.id.listViewTitle, "field 'listViewTitle'", RecyclerView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView2.class);
    // li_run is taken as a plain View, so no class check or cast is applied to it.
    target.li_run = Utils.findRequiredView(source, R.id.li_run, "field 'li_run'");
    target.tv_run = Utils.findRequiredViewAsType(source, R.id.tv_run, "field 'tv_run'", TextView.class);
    target.fest_layout = Utils.findRequiredViewAsType(source, R.id.fest_layout, "field 'fest_layout'", RelativeLayout.class);
    target.gongli_tv = Utils.findRequiredViewAsType(source, R.id.gongli_tv, "field 'gongli_tv'", TextView.class);
    target.fest_tv = Utils.findRequiredViewAsType(source, R.id.fest_tv, "field 'fest_tv'", TextView.class);
    target.week_tv = Utils.findRequiredViewAsType(source, R.id.week_tv, "field 'week_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarElseFragment target = this.target;
    // A second unbind call fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.festivalListView = null;
    target.gridView = null;
    target.listViewTitle = null;
    target.calendarView = null;
    target.li_run = null;
    target.tv_run = null;
    target.fest_layout = null;
    target.gongli_tv = null;
    target.fest_tv = null;
    target.week_tv = null;
  }
}
