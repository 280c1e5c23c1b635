/*
 * Renders an AnswerWrapper into a full HTML page off the main thread. loadAnswerHtml wraps the
 * answer in an Observable whose map calls renderAnswer. That reads the template from assets once,
 * caches it in templateHtml and hands it to a new AnswerHtmlRenderer. setTemplateHtml replaces the
 * cache, so later renders use the given text instead of the asset.
 */
package com.galnera.pro.module.questionanwser.html

import android.text.TextUtils
import com.blankj.utilcode.util.ConvertUtils
import com.galnera.base.App
import com.galnera.pro.module.contentaggregation.QaWrapper.AnswerWrapper
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object AnswerHtmlLoader {
    private const val TEMPLATE_HTML_FILE_NAME =
            "html/hotspot-android-20502.html"
    private var templateHtml: String? = null

    private fun renderHtml(wrapper: AnswerWrapper, template: String?): String? {
        return AnswerHtmlRenderer(wrapper, template).render()
    }

    private fun loadTemplate(): String? {
        try {
            // Read errors are printed and swallowed, and the cache stays null. renderAnswer then
            // returns the bare page, and the next call tries the asset again.
            if (TextUtils.isEmpty(templateHtml)) {
                templateHtml = ConvertUtils.inputStream2String(App.getInstance().getAssets().open(
                        TEMPLATE_HTML_FILE_NAME), "UTF-8")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return templateHtml
    }


    @JvmStatic
    fun loadAnswerHtml(answer: AnswerWrapper): Observable<String?> {
        return Observable.just(answer)
                .map { data -> renderAnswer(data) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun renderAnswer(data: AnswerWrapper): String? {
        val template = loadTemplate()
        if (!TextUtils.isEmpty(template)) {
            return renderHtml(data, template)
        }
        return "<html></html>"
    }

    // 设置指定的html模版内容
    fun setTemplateHtml(template: String?) {
        templateHtml = template
    }


}
