/*
 * Public interface that declares no methods, so any class can implement it.
 */
package com.xiaomi.accountsdk.request;

public interface AccountRequestListener {
}
