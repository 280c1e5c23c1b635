/*
 * Produces article HTML by loading a template string and passing it, with the article, to a new
 * ArticleHtmlRenderer. The template is taken from the static cache if non-empty, otherwise from
 * PreferenceStore.getChannelString, otherwise from a bundled asset read as UTF-8, and the loaded
 * value is stored in the volatile static cache that every caller shares. setTemplate can replace
 * that cache directly. renderAsync does the load and render on the RxJava IO scheduler and
 * delivers on the Android main thread, emitting a bare html document when no template is
 * available.
 */
package com.galnera.component.articletemplate;

import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.base.App;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.PreferenceStore;

import javax.annotation.Nonnull;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ArticleHtmlLoader {

    private static final String TEMPLATE_PATH = "html/article-android-20502.html";

    private static volatile String cachedTemplate;

    /**
     * Holder class initialised by the JVM on the first getInstance call, giving a lazy singleton
     * without explicit locking.
     */
    private static class SingletonHolder {
        private static final ArticleHtmlLoader INSTANCE = new ArticleHtmlLoader();
    }

    public static ArticleHtmlLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private String render(@Nonnull ArticleContent article,
                          String template) {
        ArticleHtmlRenderer renderer = new ArticleHtmlRenderer(article, template);
        return renderer.render();
    }

    private String loadTemplate() {
        String template = cachedTemplate;
        try {
            // Only an empty or null cache triggers a load; if the asset read throws, the cache
            // assignment is skipped, so the next call tries again.
            if (TextUtils.isEmpty(template)) {
                template = PreferenceStore.getChannelString(App.getInstance());
                if (CommonUtils.isEmptyObject(template)) {
                    template = ConvertUtils.inputStream2String(App.getInstance().getAssets().open(TEMPLATE_PATH), "UTF-8");
                }
                cachedTemplate = template;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return template;
    }

    public void setTemplate(String string) {
        cachedTemplate = string;
    }

    public Observable<String> renderAsync(@Nonnull ArticleContent article) {

        return Observable
                .just(article)
                .map(new Func1<ArticleContent, String>() {
                    @Override
                    public String call(ArticleContent article) {
                        String template = loadTemplate();
                        // An empty or null template yields a minimal page, not a renderer call, so
                        // the renderer never sees a null template from here.
                        if (!TextUtils.isEmpty(template)) {
                            return render(article, template);
                        }
                        return "<html></html>";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
