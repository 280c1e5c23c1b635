package com.galnera.component.ha.provider.page;

import java.util.ArrayList;
import java.util.List;

/**
 * PageProvider's settings: the page handlers, asked in list order.
 */
public class Config {

    private final List<PageHandler> pageHandlerList = new ArrayList<>();

    public List<PageHandler> getPageHandlerList() {
        return pageHandlerList;
    }
}
