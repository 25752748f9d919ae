/*
 * Looks both views up by id in the activity's tree when constructed and sets the fields back to
 * null on unbind. Unbind throws if the bindings were already cleared.
 */
package com.tl.calendar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.calendar.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds MainActivity's pager and its tab indicator; BaseFragmentPagerAdapter needs the pager
 * as soon as onCreate builds it.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root that is searched, so setContentView has to come before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Throws, naming the field, if magic_indicator is absent or is not a MagicIndicator.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, any later unbind fails its null check.
    this.target = null;

    target.viewPager = null;
    target.magicIndicator = null;
  }
}
