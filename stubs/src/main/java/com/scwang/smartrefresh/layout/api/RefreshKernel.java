// Stand-in for the unserved SmartRefreshLayout 1 library: the layout handed to a header or footer when it is set up.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

public interface RefreshKernel {
    @NonNull RefreshLayout getRefreshLayout();
}
