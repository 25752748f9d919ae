/*
 * Binds the cover image and the name text of a BookAdapter row holder to views looked up by id in
 * the row layout, and clears both on unbind. Construction fails if either view is missing or has
 * the wrong type. A second call to unbind throws IllegalStateException, because the first call
 * clears the target.
 */
package com.tl.calendar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.calendar.R;
import com.tl.calendar.view.NetImageView;

public class BookAdapter$MyHolder_ViewBinding implements Unbinder {
  private BookAdapter.MyHolder target;

  @UiThread
  public BookAdapter$MyHolder_ViewBinding(BookAdapter.MyHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", NetImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tv_name = null;
  }
}
