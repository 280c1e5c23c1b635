package com.galnera.component.ha.logic.internal;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * This class holds fields for logs.
 */
public class LogParams extends BaseLogBuilder {
    //EventName
    protected String eventName;

    //Timestamp
    protected long timestamp;

    //Current page name
    protected String curPage;

    //Previous page name
    protected String prePage;

    //Module name
    protected String moduleName;

    //String set params
    protected Map<String, String> customParams = new HashMap<>();

    /**
     * Unlike customParams, this field has no initial value and stays null until assigned, so
     * readers must check it.
     */
    protected JSONArray jsonParams;

    @Deprecated
    protected String oldEventName;

    @Deprecated
    protected String oldCurPage;
}
