/*
 * Public class with no fields or methods; instances carry no state.
 */
package com.xiaomi.accountsdk.request;

public class AccountRequest {
}
