// Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner, saiwu-bigkoo/Android-ConvenientBanner; not served here):
// makes a page's view and fills it with the page's data item.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
