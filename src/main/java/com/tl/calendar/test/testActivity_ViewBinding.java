/*
 * Binds the banner, network image and action bar fields of testActivity to their views by id, and
 * clears them again on unbind.
 */
package com.tl.calendar.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tl.calendar.R;
import com.tl.calendar.view.NetImageView;
import com.tl.calendar.view.actionbar.ActionBarView;

public class testActivity_ViewBinding implements Unbinder {
  private testActivity target;

  @UiThread
  public testActivity_ViewBinding(testActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public testActivity_ViewBinding(testActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout lacking
    // one of these ids fails here.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", NetImageView.class);
    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'actionBarView'", ActionBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    testActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
    target.image2 = null;
    target.actionBarView = null;
  }
}
