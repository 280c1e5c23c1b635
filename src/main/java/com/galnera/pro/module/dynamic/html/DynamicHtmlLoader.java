/*
 * Produces the detail page HTML for a Dynamic. The template is read once from the assets into a
 * static cache, filled through DynamicHtmlBuilder, and handed out through an Rx Observable. That
 * Observable does the work on the io scheduler and delivers the result on the main thread. If the
 * template can't be read, the page is just "<html></html>".
 */
package com.galnera.pro.module.dynamic.html;

import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.base.App;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;

import javax.annotation.Nonnull;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 负责加载html
 */
public class DynamicHtmlLoader {
    /**
     * Shared by every caller; setCachedTemplate can replace it, and an empty value makes the next
     * load read the asset again.
     */
    private static String cachedTemplate;
    private static final String TEMPLATE_PATH = "html/dynamic-android-20502.html";

    /**
     * The instance is created when Holder is first touched, which happens on the first getInstance
     * call.
     */
    private static class Holder {
        private final static DynamicHtmlLoader INSTANCE = new DynamicHtmlLoader();
    }

    public static DynamicHtmlLoader getInstance() {
        return Holder.INSTANCE;
    }

    private String buildHtml(@Nonnull Dynamic dynamic, String template) {
        DynamicHtmlBuilder htmlBuilder = new DynamicHtmlBuilder(dynamic, template);
        return htmlBuilder.build();
    }

    private String buildPage(Dynamic dynamic) {
        String template = loadTemplate();
        if (!TextUtils.isEmpty(template)) {
            return buildHtml(dynamic, template);
        } else {
            return "<html></html>";
        }
    }

    private String loadTemplate() {
        try {
            if (TextUtils.isEmpty(cachedTemplate)) {
                // On a read failure the cache stays empty, so buildPage returns the minimal page
                // and the next call tries again.
                cachedTemplate = ConvertUtils.inputStream2String(App.getInstance().getAssets().open(TEMPLATE_PATH), "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedTemplate;
    }

    public void setCachedTemplate(String template) {
        cachedTemplate = template;
    }

    public Observable<String> loadHtml(@Nonnull Dynamic dynamic) {
        // buildPage runs on the io thread because of subscribeOn; subscribers receive the page on
        // the main thread.
        return Observable.just(dynamic)
                .map(o -> buildPage(o))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
