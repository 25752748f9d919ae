/*
 * Connects CalendarAllFragment's annotated view fields to the views of its inflated layout and
 * releases them again. The constructor looks up each id in the source view and assigns the
 * matching field. unbind clears them, so the two must be called in that order and unbind only
 * once.
 */
package com.tl.calendar.fragment.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.calendar.R;
import com.tl.calendar.view.CalendarView;

public class CalendarAllFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private CalendarAllFragment target;

  @UiThread
  public CalendarAllFragment_ViewBinding(CalendarAllFragment target, View source) {
    this.target = target;

    // Each lookup is a required one: an id missing from source, or a view of another class, makes
    // the lookup throw instead of leaving a null field. The quoted text names the field in that
    // failure message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.festivalListView = Utils.findRequiredViewAsType(source, R.id.listView2, "field 'festivalListView'", RecyclerView.class);
    target.listViewTitle = Utils.findRequiredViewAsType(source, R.id.listViewTitle, "field 'listViewTitle'", RecyclerView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    // li_run is bound as a plain View, so no class check is made for it.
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
    CalendarAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails the check above.
    this.target = null;

    // Dropping every view reference lets the views be freed while the fragment object lives on.
    target.listView = null;
    target.festivalListView = null;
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
