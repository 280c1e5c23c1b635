/*
 * Turns an AnswerWrapper into filled HTML on the io scheduler and delivers it on the main thread,
 * using AnswerTemplateHandler for the marker filling. The template is read from app assets the
 * first time it is needed and kept in memory for later calls. cacheInMemory can preset or replace
 * it, which skips the asset read.
 */
package com.galnera.pro.module.questionanwser.html

import android.text.TextUtils

import com.blankj.utilcode.util.ConvertUtils
import com.galnera.base.App
import com.galnera.pro.module.contentaggregation.QaWrapper.AnswerWrapper

import kotlin.jvm.JvmStatic

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object AnswerTemplateSplicer {

    private const val TEMPLATE_HTML_FILE_NAME = "html/hotspot-android-20502.html"

    /**
     * Shared by all calls. While it is null or empty, every access to templateHtml tries the asset
     * read again.
     */
    private var mTemplateHtml: String? = null

    fun cacheInMemory(html: String?) {
        mTemplateHtml = html
    }

    /**
     * 对数据拼接，并加载返回H5需要的内容
     *
     * @param answer 答案包装类
     *
     * @return 补充了数据的模板 HTML
     */
    @JvmStatic
    fun spliceWithData(answer: AnswerWrapper): Observable<String?> {
        return Observable.just(answer)
            .map<String?> { data ->
                val templateHtml = templateHtml
                // If the template cannot be loaded, the Observable emits "<html></html>" instead
                // of an error.
                if (!TextUtils.isEmpty(templateHtml)) {
                    return@map handleSpliceWithData(data, templateHtml!!)
                }
                "<html></html>"
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun handleSpliceWithData(answer: AnswerWrapper, templateHtml: String): String? {
        return AnswerTemplateHandler(answer, templateHtml).handleSpliceWithData()
    }

    private val templateHtml: String?
        get() {
            // Read failures are printed and swallowed, so the getter returns whatever was cached
            // before, possibly null.
            try {
                if (TextUtils.isEmpty(mTemplateHtml)) {
                    mTemplateHtml = ConvertUtils.inputStream2String(
                        App.getInstance().assets.open(TEMPLATE_HTML_FILE_NAME), "UTF-8")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return mTemplateHtml
        }
}
