/*
 * Produces article page HTML off the main thread. The template text is loaded once into a static
 * field, and a new ArticleTemplateHandler fills it with the article's data. The template comes
 * from cacheInMemory, else Settings, else the bundled asset, and an empty result gives
 * "<html></html>".
 */
package com.galnera.component.articletemplate;

import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.base.App;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.utils.Settings;
import com.galnera.utils.Utils;

import javax.annotation.Nonnull;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ArticleTemplateSplicer {
    private static final String TEMPLATE_HTML_FILE_NAME = "html/article-android-20502.html";
    /**
     * Static, so the cached template is shared by all callers and loaded only while empty.
     */
    private static String mTemplateHtml;

    public static ArticleTemplateSplicer getInstance() {
        return ArticleTemplateSplicer.SingletonHolder.INSTANCE;
    }

    public void cacheInMemory(String templateHtml) {
        mTemplateHtml = templateHtml;
    }

    public Observable<String> spliceWithData(@Nonnull ArticleContent bean) {
        // map runs on an io scheduler thread, keeping template loading and splicing off the main
        // thread. Subscribers receive the HTML on the main thread.
        return Observable.just(bean).map(new Func1<ArticleContent, String>() {
            @Override
            public String call(ArticleContent bean) {
                String templateHtml = readTemplateHtml();
                if (!TextUtils.isEmpty(templateHtml)) {
                    return handleSpliceWithData(bean, templateHtml);
                } else {
                    return "<html></html>";
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private String handleSpliceWithData(@Nonnull ArticleContent bean, String templateHtml) {
        return new ArticleTemplateHandler(bean, templateHtml).handleSpliceWithData();
    }

    /**
     * An exception while reading is printed, and the current value, possibly null, is returned;
     * the caller's isEmpty check then yields the fallback page.
     */
    private String readTemplateHtml() {
        try {
            if (TextUtils.isEmpty(mTemplateHtml)) {
                mTemplateHtml = Settings.getHtmlTemplate(App.getInstance());
                if (Utils.isEmpty(mTemplateHtml)) {
                    mTemplateHtml = ConvertUtils.inputStream2String(App.getInstance().getAssets().open(TEMPLATE_HTML_FILE_NAME), "UTF-8");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mTemplateHtml;
    }


    private static class SingletonHolder {
        private static final ArticleTemplateSplicer INSTANCE = new ArticleTemplateSplicer();
    }
}
