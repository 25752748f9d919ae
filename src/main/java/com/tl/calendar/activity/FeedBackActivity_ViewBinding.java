/*
 * Gives FeedBackActivity its action bar, text box, send button and tip text, each looked up by id
 * in the view tree. Unbind clears the same four fields and may be called only once.
 */
package com.tl.calendar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.calendar.R;
import com.tl.calendar.view.MEditText;
import com.tl.calendar.view.MTextView;
import com.tl.calendar.view.actionbar.ActionBarView;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the root, so call it after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'actionBarView'", ActionBarView.class);
    // A missing view, or one of another type, stops the binding with an exception that names the
    // field.
    target.content_et = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'content_et'", MEditText.class);
    target.feedback_btn = Utils.findRequiredViewAsType(source, R.id.feedback_btn, "field 'feedback_btn'", MTextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", MTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // The target is nulled before the fields, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarView = null;
    target.content_et = null;
    target.feedback_btn = null;
    target.tv_tips = null;
  }
}
