/*
 * Connects SummaryFragmentcopy's action bar and PDFView fields to views found by id in source, and
 * releases them in unbind. A missing id or a view of the wrong type makes the lookup throw with
 * the quoted field name. unbind drops the target before nulling the fields, so a second call
 * throws instead of running twice.
 */
package com.tl.calendar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.tl.calendar.R;
import com.tl.calendar.view.actionbar.ActionBarView;

public class SummaryFragmentcopy_ViewBinding implements Unbinder {
  private SummaryFragmentcopy target;

  @UiThread
  public SummaryFragmentcopy_ViewBinding(SummaryFragmentcopy target, View source) {
    this.target = target;

    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'actionBarView'", ActionBarView.class);
    target.PDFView = Utils.findRequiredViewAsType(source, R.id.PDFView, "field 'PDFView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryFragmentcopy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarView = null;
    target.PDFView = null;
  }
}
