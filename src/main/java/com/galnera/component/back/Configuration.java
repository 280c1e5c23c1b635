/*
 * Mutable settings holder with an enable flag, a list of Activity classes to exclude, and a
 * TargetPageHandler; each setter returns the same instance so calls can be chained.
 */
package com.galnera.component.back;

import java.util.ArrayList;
import java.util.List;

public class Configuration {

    private boolean enable;

    private final List<Class<?>> excludeActivitiesList = new ArrayList<>();

    private TargetPageHandler targetPageHandler;


    public Configuration setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Replaces the contents of the final list instead of swapping the reference; a null list makes
     * addAll throw.
     */
    public Configuration setExcludeActivitiesList(List<Class<?>> list) {
        if (excludeActivitiesList.size() > 0) {
            excludeActivitiesList.clear();
        }
        excludeActivitiesList.addAll(list);
        return this;
    }

    /**
     * Returns the internal list itself, so edits by the caller change this configuration.
     */
    public List<Class<?>> getExcludeActivitiesList() {
        return excludeActivitiesList;
    }

    public Configuration setTargetPageHandler(TargetPageHandler targetPageHandler) {
        this.targetPageHandler = targetPageHandler;
        return this;
    }

    public TargetPageHandler getTargetPageHandler() {
        return targetPageHandler;
    }

}
