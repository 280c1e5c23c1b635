/*
 * A callback that reports interception and a result code and returns a boolean.
 */
package com.galnera.component.user;

public interface LoginResultCallback {
	boolean onResult(boolean intercepted, int resultCode);
}
