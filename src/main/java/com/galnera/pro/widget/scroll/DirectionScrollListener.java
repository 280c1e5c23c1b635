/*
 * Callback contract that reports whether a list is scrolling up or down.
 */
package com.galnera.pro.widget.scroll;

public interface DirectionScrollListener {

	/**
	 * 列表滑动的方向为向上的时候
	 */
	void onScrollUp();

	/**
	 * 列表滑动的方向为向下的时候
	 */
	void onScrollDown();
}
