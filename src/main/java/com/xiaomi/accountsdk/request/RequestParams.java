/*
 * Package-private BaseRequest subclass holding two string lists, keys and values, both starting
 * empty.
 */
package com.xiaomi.accountsdk.request;

import java.util.ArrayList;

final class RequestParams extends BaseRequest {
    private ArrayList<String> keys = new ArrayList<String>();
    private ArrayList<String> values = new ArrayList<String>();

}
