// Stand-in for the unserved Xiaomi account SDK: the base of its request parameter holders.
package com.xiaomi.accountsdk.request;

public abstract class BaseRequest {
}
