// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout; not served here):
// a one-line text footer, 50 dp high, that names the pull state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Shows only a line of text; the library's ClassicsFooter also shows arrow and progress icons and
 * finished or no-more-data texts.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setTextSize(14);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * context.getResources().getDisplayMetrics().density)));
        onStateChanged(SmartRefreshLayout.STATE_PULLING);
    }

    @Override
    public TextView getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        setText(state == SmartRefreshLayout.STATE_RELEASE ? "释放立即加载"
                : state == SmartRefreshLayout.STATE_BUSY ? "正在加载..." : "上拉加载更多");
    }
}
