/*
 * Holds the parameters of one outgoing request, which HttpUtils reads directly through package
 * access. Callers build it only through create, which rejects a null url or a POST without a body.
 * The constructor then copies the body, fills in a default content type and turns a GET that
 * carries a body into a POST.
 */
package cn.com.evteria.basetool.io;

import utils.NameValuePair;

import java.util.ArrayList;

/**
 * 用于构造http请求的参数
 */
public final class HttpRequest {

    /** http请求的地址 */
    String url;
    /** 请求的方式 */
    HttpMethod method;
    /** 请求的内容 */
    byte[] body;
    /** 请求的内容类型，默认为"application/x-www-form-urlencoded" */
    String contentType;
    /** 自定义HTTP请求头中的一些字段，以key/value的形式存放 */
    ArrayList<NameValuePair<String, String>> headers;
    /** 超时时间，以毫秒为单位 */
    private int timeoutMillis;
    boolean redirected;
    // 备注
    String remark = "";
    /** 是否允许使用普通http，默认为是 */
    boolean allowHttp = true;

    /** 用于标识http请求方式的枚举 */
    public static enum HttpMethod {
        GET, POST, HEAD
    };

    /**
     * 用于构造request的私有构造函数
     */
    private HttpRequest(String url, byte[] body, HttpMethod method,
            String contentType) {
        // Default read timeout in milliseconds. HttpUtils applies it as the read timeout, and
        // useShortTimeout lowers it to 5000.
        timeoutMillis = 20000;

        this.url = url;
        this.method = method;
        if (body != null) {
            if (contentType == null || contentType.length() == 0) {
                contentType = "application/x-www-form-urlencoded";
            }
            // The caller's array is copied, so later changes to it do not alter the stored body.
            this.body = new byte[body.length];
            System.arraycopy(body, 0, this.body, 0, this.body.length);
            // HttpUtils.openConnection picks POST or GET from whether the body is non-empty, not
            // from method.
            if (this.method == HttpMethod.GET) {
                this.method = HttpMethod.POST;
            }
        }
        // With a null body the given contentType is stored unchanged, and it may be null.
        this.contentType = contentType;
        this.redirected = false;
    }

    /**
     * 用于构造request的工厂方法
     */
    public static HttpRequest create(String url, HttpMethod method,
            byte[] body, String contentType) {
        if (url == null) {
            return null;
        }
        if (method == HttpMethod.POST && body == null) {
            return null;
        }
        // A POST always ends up form-urlencoded, whatever type the caller passed. create(url,
        // POST, b, "application/json") stores the form type, while create(url, GET, b,
        // "application/json") keeps JSON and becomes a POST in the constructor.
        if (method == HttpMethod.POST) {
            contentType = "application/x-www-form-urlencoded";
        }
        return new HttpRequest(url, body, method, contentType);
    }

    /**
     * Returns the stored copy itself, not a new array.
     */
    public final byte[] getBody() {
        return this.body;
    }

    /**
     * Null unless other code in the package fills it; HttpUtils skips a null list.
     */
    public final ArrayList<NameValuePair<String, String>> getHeaders() {
        return this.headers;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final int getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public final void useShortTimeout() {
        this.timeoutMillis = 5000;
    }
}
