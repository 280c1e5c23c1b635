// Stand-in for the unserved SmartRefreshLayout 1 library: the view shown above the content when it is pulled down.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
