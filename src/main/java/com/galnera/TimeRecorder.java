/*
 * Process-wide stopwatch: recordTime stores the current time, and printTime logs the milliseconds
 * elapsed since then.
 */
package com.galnera;

import com.galnera.utils.AnyExtKt;

public class TimeRecorder {

	private static volatile TimeRecorder mInstance = null;

	/**
	 * Static, so it is shared by every caller no matter which instance they use.
	 */
	private static long mLastTime;

	private TimeRecorder() {
		// private
	}

	public static TimeRecorder getInstance() {
		if (mInstance == null) {
			synchronized (TimeRecorder.class) {
				if (mInstance == null) {
					mInstance = new TimeRecorder();
				}
			}
		}
		return mInstance;
	}

	public void recordTime() {
		mLastTime = System.currentTimeMillis();
	}

	public void printTime() {
		// If recordTime was never called, mLastTime is 0 and the full epoch millisecond value is
		// logged.
		AnyExtKt.log("usedTime: " + (System.currentTimeMillis() - mLastTime));
	}

}
