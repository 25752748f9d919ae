// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout; not served here):
// the layout as its listeners and creators receive it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
