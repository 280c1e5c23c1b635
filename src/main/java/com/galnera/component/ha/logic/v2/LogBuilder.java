package com.galnera.component.ha.logic.v2;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * T is the concrete builder type, so each setter returns it and calls chain without casts. In the
 * default builder, setting action type 8 also turns on module format, and set* replaces a map
 * while add* merges into it.
 */
public interface LogBuilder<T> extends app.tracking.LogBuilder<T> {

    /**
     * Set current page name value.
     */
    T setCurPage(@Nullable String curPage);

    /**
     * Set previous page name value.
     */
    T setPrePage(@Nullable String prePage);

    /**
     * Set module name value.
     */
    T setModuleName(@NonNull String moduleName);

    /**
     * Set action type value.
     */
    T setActionType(int actionType);

    /**
     * Set whole module params value.
     * <p>
     * Note: Without `module` json object.
     */
    T setParams(@NonNull Map<String, String> params);

    /**
     * Set params to whole module value.
     */
    T addParams(@NonNull Map<String, String> params);

    /**
     * Set string params to whole module value.
     */
    T addParam(@NonNull String key, @Nullable String value);

    /**
     * Set custom params value.
     * <p>
     * Note: Customize properties
     */
    T setCustomParams(@NonNull Map<String, String> customParams);

    /**
     * @see #setCustomParams(Map)
     */
    T addCustomParams(@NonNull Map<String, String> customParams);

    /**
     * @see #setCustomParams(Map)
     */
    T addCustomParam(@NonNull String key, @Nullable String value);

    /**
     * Set `module` value to `moduleName`.
     */
    T enableModuleFormat();

    /**
     * 直接设置 HaLog的Event字段
     */
    T setEventName(@NonNull String name);
}
