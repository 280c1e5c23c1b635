package com.galnera.component.ha.logic.v2;

import builder.HaLogBuilder;

import c.m0_2;
import c.o0_2;

import java.util.Map;

/**
 * T is the concrete builder type, so each setter returns it and calls chain without casts. In the
 * default builder, setting action type 8 also turns on module format, and set* replaces a map
 * while add* merges into it.
 */
public interface LogBuilder<T> extends HaLogBuilder<T> {

    /**
     * Set current page name value.
     */
    T setCurPage(@o0_2 String curPage);

    /**
     * Set previous page name value.
     */
    T setPrePage(@o0_2 String prePage);

    /**
     * Set module name value.
     */
    T setModuleName(@m0_2 String moduleName);

    /**
     * Set action type value.
     */
    T setActionType(int actionType);

    /**
     * Set whole module params value.
     * <p>
     * Note: Without `module` json object.
     */
    T setParams(@m0_2 Map<String, String> params);

    /**
     * Set params to whole module value.
     */
    T addParams(@m0_2 Map<String, String> params);

    /**
     * Set string params to whole module value.
     */
    T addParam(@m0_2 String key, @o0_2 String value);

    /**
     * Set custom params value.
     * <p>
     * Note: Customize properties
     */
    T setCustomParams(@m0_2 Map<String, String> customParams);

    /**
     * @see #setCustomParams(Map)
     */
    T addCustomParams(@m0_2 Map<String, String> customParams);

    /**
     * @see #setCustomParams(Map)
     */
    T addCustomParam(@m0_2 String key, @o0_2 String value);

    /**
     * Set `module` value to `moduleName`.
     */
    T enableModuleFormat();

    /**
     * 直接设置 HaLog的Event字段
     */
    T setEventName(@m0_2 String name);
}
