/*
 * Binds the title, time, cover and collect icon views of a NewsCollectAdapter.MyHolder from an
 * inflated row, and nulls them in unbind. The constructor must run before unbind, which can run
 * only once because it clears target.
 */
package com.tl.calendar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.calendar.R;
import com.tl.calendar.view.NetImageView;

public class NewsCollectAdapter$MyHolder_ViewBinding implements Unbinder {
  private NewsCollectAdapter.MyHolder target;

  @UiThread
  public NewsCollectAdapter$MyHolder_ViewBinding(NewsCollectAdapter.MyHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // ivImage is looked up as NetImageView, so the view with this id in the layout must be that
    // class or the lookup throws.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", NetImageView.class);
    target.collect_img = Utils.findRequiredViewAsType(source, R.id.collect_img, "field 'collect_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCollectAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_time = null;
    target.ivImage = null;
    target.collect_img = null;
  }
}
