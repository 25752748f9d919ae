/*
 * Binds SettingFragment to its layout. The action bar goes into a fragment field, and nine rows
 * each get a click listener that passes the clicked view to target.onClick, so onClick
 * distinguishes the rows by that view. The rows are kept here only so unbind can remove their
 * listeners. Unbind then drops the fragment reference, and a repeated call throws
 * IllegalStateException.
 */
package com.tl.calendar.fragment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.calendar.R;
import com.tl.calendar.view.actionbar.ActionBarView;

/**
 * Fills SettingFragment's bound fields. All are required, so a layout missing any of these ids
 * fails at bind time.
 * Each clickable row gets a DebouncingOnClickListener that hands the view to target.onClick, as
 * ButterKnife 8.8.1 generates for @OnClick.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind uses null to detect a second call.
   */
  private SettingFragment target;

  /**
   * Row views held only so unbind can detach their listeners; none of them is written into the
   * fragment.
   */
  private View viewLiFont;
  private View viewLiTheme;
  private View viewLiCalendar;
  private View viewLiCollect;
  private View viewLiFeedBack;
  private View viewLiBook;
  private View viewZlSearch;
  private View viewLiSethome;
  private View viewLayoutClearCache;

  /**
   * target is final so the anonymous listeners can capture it; they keep calling it until unbind
   * clears their listeners.
   */
  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // Reused for each row lookup; every value is copied into its field before the next lookup
    // overwrites it.
    View view;
    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'actionBarView'", ActionBarView.class);
    // Untyped lookup, since the row only needs a click listener; the message string names the
    // onClick binding if the id is missing.
    view = Utils.findRequiredView(source, R.id.li_font, "method 'onClick'");
    viewLiFont = view;
    // Debouncing blocks a second click on any debounced view until the first click's posted
    // re-enable runs, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_theme, "method 'onClick'");
    viewLiTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_calendar, "method 'onClick'");
    viewLiCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_collect, "method 'onClick'");
    viewLiCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_feed_back, "method 'onClick'");
    viewLiFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_book, "method 'onClick'");
    viewLiBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The zl_search row is handled by the same onClick as the li_ and layout_ rows.
    view = Utils.findRequiredView(source, R.id.zl_search, "method 'onClick'");
    viewZlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_sethome, "method 'onClick'");
    viewLiSethome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clear_cache, "method 'onClick'");
    viewLayoutClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local first lets the fragment's field be cleared after this.target is nulled.
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The action bar is the only fragment field bound here, so it is the only one nulled.
    target.actionBarView = null;

    // Each listener is removed before the view reference is dropped, so the row no longer holds a
    // listener that captures the fragment.
    viewLiFont.setOnClickListener(null);
    viewLiFont = null;
    viewLiTheme.setOnClickListener(null);
    viewLiTheme = null;
    viewLiCalendar.setOnClickListener(null);
    viewLiCalendar = null;
    viewLiCollect.setOnClickListener(null);
    viewLiCollect = null;
    viewLiFeedBack.setOnClickListener(null);
    viewLiFeedBack = null;
    viewLiBook.setOnClickListener(null);
    viewLiBook = null;
    viewZlSearch.setOnClickListener(null);
    viewZlSearch = null;
    viewLiSethome.setOnClickListener(null);
    viewLiSethome = null;
    viewLayoutClearCache.setOnClickListener(null);
    viewLayoutClearCache = null;
  }
}
