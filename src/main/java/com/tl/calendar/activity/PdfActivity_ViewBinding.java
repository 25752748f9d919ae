/*
 * Puts the PDF viewer from the layout into PdfActivity's PDFView field and sets it back to null on
 * unbind, which may be called only once.
 */
package com.tl.calendar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.tl.calendar.R;

public class PdfActivity_ViewBinding implements Unbinder {
  private PdfActivity target;

  @UiThread
  public PdfActivity_ViewBinding(PdfActivity target) {
    // Takes the decor view as the root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfActivity_ViewBinding(PdfActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent or the view is not a PDFView.
    target.PDFView = Utils.findRequiredViewAsType(source, R.id.PDFView, "field 'PDFView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.PDFView = null;
  }
}
