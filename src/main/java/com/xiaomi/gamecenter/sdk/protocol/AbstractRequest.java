/*
 * Base for requests that collect name/value query parameters. It carries the app entry, the HTTP
 * method and the EcParams, and seeds every parameter list with the common key pair.
 */
package com.xiaomi.gamecenter.sdk.protocol;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.utils.NameValuePair;

import java.util.ArrayList;
import java.util.Iterator;

import params.EcParams;

abstract class AbstractRequest {
    protected MiAppEntry entry;
    protected HttpMethod method;
    protected ArrayList<NameValuePair> params;
    protected EcParams ecParams;
    
    /**
     * A null method falls back to GET. The common pair is added here, so it is always the first
     * element of params.
     */
    public AbstractRequest(EcParams ec, HttpMethod m, MiAppEntry e) {
        ecParams = ec;
        params = new ArrayList(5);
        if (m != null) {
            method = m;
        } else {
            method = HttpMethod.GET;
        }
        entry = e;
        addParam(RequestKeys.COMMON_KEY, RequestKeys.COMMON_VALUE);
    }
    
    // Overwrites the value of an existing key, otherwise appends a new pair.
    protected final void addParam(String k, String v) {
        // Linear scan: each call makes one pass over params. Names stay unique as long as pairs
        // are only added through this method.
        Iterator iterator = params.iterator();
        NameValuePair p;
        do {
            if (!iterator.hasNext()) break;
            p = (NameValuePair)iterator.next();
            if (!k.equals(p.getName())) continue;
            p.setValue(v);
            return;
        } while (true);
        try {
            params.add(new NameValuePair(k, v));
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
}
