/*
 * Result of one HttpUtils request: a status code, -1 until a response sets it, and content bytes
 * filled only when the status is 200.
 */
package cn.com.evteria.basetool.io;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// http响应
public class HttpResponse2 {

    String message = "";
    int statusCode = -1;
    ArrayList<String> redirectUrls = new ArrayList<String>(1);
    HashMap<String, List<String>> headers = new HashMap<String, List<String>>(6);
    byte[] content;

    public final byte[] getContent() {
        return this.content;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }
}
