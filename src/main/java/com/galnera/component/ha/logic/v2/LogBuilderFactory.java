/*
 * Hands out a fresh DefaultLogBuilder on every call. The builder is prefilled with the current and
 * previous page names when the argument leads to a BaseActivity, and is bare otherwise. Fragments
 * go through their context, and from() picks the path by the runtime type of its argument.
 */
package com.galnera.component.ha.logic.v2;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.component.ha.utils.HaUtils;

import provider.HaLogBuilderProvider;

public class LogBuilderFactory implements HaLogBuilderProvider<DefaultLogBuilder> {

    private LogBuilderFactory() {
    }

    public static LogBuilderFactory create() {
        return new LogBuilderFactory();
    }


    private DefaultLogBuilder buildFromContext(@Nullable Context context) {
        // HaUtils gives null page names for any context that is not itself a BaseActivity, so a
        // plain or wrapped context yields a builder with null pages.
        if (context == null) return newBuilder();

        String curPage = HaUtils.getActivityPageName(context);
        String prePage = HaUtils.getActivityPrePage(context);

        return new DefaultLogBuilder()
                .setCurPage(curPage)
                .setPrePage(prePage);
    }

    @Override
    public DefaultLogBuilder fromActivity(Activity context) {
        return buildFromContext(context);
    }

    @Override
    public DefaultLogBuilder fromContext(Context context) {
        return buildFromContext(context);
    }

    @Override
    public DefaultLogBuilder fromFragment(Fragment context) {
        // A detached fragment has no context, which leads to a bare builder.
        return buildFromContext(context == null ? null : context.getContext());
    }

    @Override
    public DefaultLogBuilder newBuilder() {
        return new DefaultLogBuilder();
    }

    /**
     * Builder with the page names of whatever page the caller stands for: a fragment, or a
     * context (unwrapped to its activity). Anything else gives a bare builder.
     */
    public DefaultLogBuilder from(@Nullable Object page) {
        if (page instanceof Fragment) return fromFragment((Fragment) page);
        // Unwraps a wrapper context to its activity first, which fromContext does not do; a
        // context with no activity leads to a bare builder.
        if (page instanceof Context) return buildFromContext(ActivityUtils.getActivityByContext((Context) page));
        return newBuilder();
    }
}
