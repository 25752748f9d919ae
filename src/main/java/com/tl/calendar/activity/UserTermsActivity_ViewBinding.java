/*
 * Assigns UserTermsActivity's actionBarView field from a source view and sets it back to null on
 * unbind. The one-argument constructor searches the activity's decor view.
 */
package com.tl.calendar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.calendar.R;
import com.tl.calendar.view.actionbar.ActionBarView;

public class UserTermsActivity_ViewBinding implements Unbinder {
  private UserTermsActivity target;

  @UiThread
  public UserTermsActivity_ViewBinding(UserTermsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTermsActivity_ViewBinding(UserTermsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id and casts the view to ActionBarView, failing with the
    // quoted field name if it cannot.
    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'actionBarView'", ActionBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTermsActivity target = this.target;
    // unbind may run only once, because the first call nulls target and a second call then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarView = null;
  }
}
