package com.galnera.component.ha.logic.v2;

import com.galnera.component.ha.logic.internal.BaseLogBuilder;

import java.util.LinkedHashMap;

/**
 * Both maps are LinkedHashMaps, so keys are copied into the param JSON in insertion order. Module
 * format stays off until it is enabled.
 */
public class CustomLogBuilderBase extends BaseLogBuilder {

    /**
     * String set params
     * These params are put at the top level of the param json.
     */
    protected LinkedHashMap<String, String> params = new LinkedHashMap<>();

    /**
     * String set params
     * These params are put into a `customize` json object.
     */
    protected LinkedHashMap<String, String> customParams = new LinkedHashMap<>();

    /**
     * Whether is module format.
     */
    protected boolean useModuleFormat;
}
