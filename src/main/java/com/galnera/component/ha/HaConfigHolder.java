/*
 * Holds the shared HaConfiguration.Builder that the uploader reads. Until setBuilder is called,
 * getBuilder returns a new default Builder on every call, so changes made to that Builder are not
 * kept.
 */
package com.galnera.component.ha;

import android.content.Context;

import androidx.annotation.NonNull;

public class HaConfigHolder {

    private static HaConfiguration.Builder builder;

    /**
     * 获取构建数据时的配置信息
     */
    public static HaConfiguration.Builder getBuilder() {
        return builder == null ? new HaConfiguration.Builder() : builder;
    }

    public static void init(@NonNull Context context){
        HaUploader.init(context);
    }

    public static void setBuilder(HaConfiguration.Builder builder) {
        HaConfigHolder.builder = builder;
    }

}
