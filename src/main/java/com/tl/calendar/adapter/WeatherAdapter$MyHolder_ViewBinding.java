/*
 * Binds the three text views of a weather list row onto a MyHolder and releases them again. The
 * constructor looks each one up by id as a TextView; unbind clears the stored target first, so a
 * second call throws instead of running twice.
 */
package com.tl.calendar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.calendar.R;

public class WeatherAdapter$MyHolder_ViewBinding implements Unbinder {
  private WeatherAdapter.MyHolder target;

  @UiThread
  public WeatherAdapter$MyHolder_ViewBinding(WeatherAdapter.MyHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or the view is not a
    // TextView; the quoted field name appears in that error.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    target.tv_tem = Utils.findRequiredViewAsType(source, R.id.tv_tem, "field 'tv_tem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_weather = null;
    target.tv_tem = null;
  }
}
