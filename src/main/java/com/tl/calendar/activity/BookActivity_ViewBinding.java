/*
 * Fills BookActivity's action bar and list fields from its view tree, and clears them again on
 * unbind. The binding holds the activity until then, and unbind can run only once.
 */
package com.tl.calendar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.calendar.R;
import com.tl.calendar.view.actionbar.ActionBarView;

public class BookActivity_ViewBinding implements Unbinder {
  private BookActivity target;

  @UiThread
  public BookActivity_ViewBinding(BookActivity target) {
    // Searches from the window's decor view, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookActivity_ViewBinding(BookActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here with an exception that names the field.
    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'actionBarView'", ActionBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarView = null;
    target.listView = null;
  }
}
