// Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner, saiwu-bigkoo/Android-ConvenientBanner; not served here):
// a tap on a page, with the data item's 0-based position.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
