// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout; not served here):
// the view SmartRefreshLayout shows below its content while pulling up and loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** One of SmartRefreshLayout.STATE_*. */
    void onStateChanged(int state);
}
