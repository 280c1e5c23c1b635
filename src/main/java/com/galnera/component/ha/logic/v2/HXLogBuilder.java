package com.galnera.component.ha.logic.v2;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.utils.HaUtils;

import java.util.Map;

/**
 * Fluent HA log builder over DefaultLogBuilder (flat param format) that takes its page names from
 * the page it is attached to.
 */
public class HXLogBuilder {

    private final DefaultLogBuilder builder = new DefaultLogBuilder();

    /**
     * Takes the current and previous page from an activity, a fragment's activity or a context.
     */
    public HXLogBuilder attachPage(Object page) {
        Context context = page instanceof Fragment ? ((Fragment) page).getActivity()
                : page instanceof Context ? ActivityUtils.getActivityByContext((Context) page) : null;
        builder.setCurPage(HaUtils.getActivityPageName(context)).setPrePage(HaUtils.getActivityPrePage(context));
        return this;
    }

    /**
     * The log belongs to no page: clears the page names.
     */
    public HXLogBuilder detachPage() {
        builder.setCurPage(null).setPrePage(null);
        return this;
    }

    public HXLogBuilder setCurrentPage(String page) {
        builder.setCurPage(page);
        return this;
    }

    public HXLogBuilder setPreviousPage(String page) {
        builder.setPrePage(page);
        return this;
    }

    public HXLogBuilder setActionType(int actionType) {
        builder.setActionType(actionType);
        return this;
    }

    public HXLogBuilder setEventName(String eventName) {
        builder.setEventName(eventName);
        return this;
    }

    public HXLogBuilder setModuleName(String moduleName) {
        builder.setModuleName(moduleName);
        return this;
    }

    public HXLogBuilder addCustomParam(String key, Object value) {
        builder.addCustomParam(key, value == null ? null : String.valueOf(value));
        return this;
    }

    public HXLogBuilder addCustomParams(Map<String, String> params) {
        builder.addCustomParams(params);
        return this;
    }

    public GalreNia build() {
        return builder.build();
    }
}
