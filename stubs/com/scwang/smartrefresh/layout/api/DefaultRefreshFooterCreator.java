// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout; not served here):
// makes the footer of every SmartRefreshLayout created afterwards.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
