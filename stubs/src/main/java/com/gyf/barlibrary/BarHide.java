// Stand-in for the unserved ImmersionBar 2 library: which system bars ImmersionBar.hideBar hides.
package com.gyf.barlibrary;

public enum BarHide { FLAG_HIDE_STATUS_BAR, FLAG_SHOW_BAR }
