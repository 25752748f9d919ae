/*
 * Binds the two text views of an AreaAdapter row holder to views looked up by id in the row
 * layout, and clears them again on unbind. Construction fails if either view is missing or has the
 * wrong type. A second call to unbind throws, because the first call clears the target.
 */
package com.tl.calendar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.calendar.R;

public class AreaAdapter$MyHolder_ViewBinding implements Unbinder {
  private AreaAdapter.MyHolder target;

  @UiThread
  public AreaAdapter$MyHolder_ViewBinding(AreaAdapter.MyHolder target, View source) {
    this.target = target;

    target.tv_catalog = Utils.findRequiredViewAsType(source, R.id.tv_catalog, "field 'tv_catalog'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_catalog = null;
    target.tv_name = null;
  }
}
