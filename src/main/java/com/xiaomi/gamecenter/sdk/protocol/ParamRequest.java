/*
 * Base for HTTP request classes that build up query parameters as name/value pairs, with addParam
 * keeping each name only once.
 */
package com.xiaomi.gamecenter.sdk.protocol;

import com.xiaomi.gamecenter.sdk.utils.NameValuePair;

import java.util.ArrayList;
import java.util.Iterator;

public class ParamRequest {
    /**
     * Starts empty and is reused across calls on the same instance, so repeated fetches overwrite
     * earlier values instead of appending.
     */
    protected ArrayList<NameValuePair> params = new ArrayList();
    
    
    // Overwrites the value of an existing key, otherwise appends a new pair.
    protected final void addParam(String k, String v) {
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
