/*
 * Keeps the web address of the contribution page as a single constant.
 */
package com.galnera.component.router;

public class RouteUrl {

    /**
     * 投稿
     */
    public static final String CONTRIBUTE = "https://m.newsapp.example/contribute/index";

}
