/*
 * Request verbs; AbstractRequest uses GET when given a null method.
 */
package com.xiaomi.gamecenter.sdk.protocol;

public enum HttpMethod {
    GET, POST
}
