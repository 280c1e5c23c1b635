// Stand-in for the unserved SmartRefreshLayout 1 library: how a header or footer moves while pulled:
// Translate slides it in with the content, FixedBehind keeps it still behind the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle { Translate, FixedBehind }
