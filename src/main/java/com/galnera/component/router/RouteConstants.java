/*
 * Holds the string constants for URL schemes, the site hosts, the authorization host, and the
 * custom native scheme with its deep-link host and its http/https mappings.
 */
package com.galnera.component.router;

public class RouteConstants {

    /**
     * url前缀
     */
    public static final String HTTP_SCHEME = "http";
    public static final String HTTPS_SCHEME = "https";

    /**
     * 站点host
     */
    public static final String AUTHORITY_WWW = "www.proapp.example";
    public static final String AUTHORITY_M = "m.proapp.example";

    /**
     * 授权host
     */
    public static final String PRO_AUTHORITY = "pro.newsapp.example";

    /**
     * 自定义Scheme
     */
    public static final String NATIVE_SCHEME = "ralletia";

    /**
     * 自定义Scheme的host
     */
    public static final String NATIVE_DEEP_LINK_HOST = "pro.newsapp.example";

    /**
     * 特殊Scheme映射，分别对应http和https
     */
    public static final String NATIVE_SCHEME_MAPPINGS_HTTP = "ralletia";
    /**
     * The http mapping has the same value as NATIVE_SCHEME, so a URI with that scheme equals both
     * constants.
     */
    public static final String NATIVE_SCHEME_MAPPINGS_HTTPS = "huxiupros";
}
