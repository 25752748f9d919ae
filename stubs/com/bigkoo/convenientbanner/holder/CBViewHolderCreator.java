// Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner, saiwu-bigkoo/Android-ConvenientBanner; not served here):
// makes one Holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
