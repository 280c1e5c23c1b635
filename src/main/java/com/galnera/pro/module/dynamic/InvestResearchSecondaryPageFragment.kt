/*
 * Secondary list page of dynamic research items, built on a shared paged list fragment by
 * supplying its hooks. createAdapter gives the item adapter, createRequest fetches one page by
 * number, onTitleEmpty sets a fallback title, and the page name and analytics flag identify the
 * page. A page view is logged to both analytics channels once the host activity is created.
 */
package com.galnera.pro.module.dynamic

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.galnera.R
import com.galnera.base.CommonSecondaryPageFragment
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.net.HttpResponse
import com.galnera.component.viewholder.BaseAdvancedAdapter
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.databinding.ProFragmentSecondaryPageBinding
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.pro.module.action.ProDataApi
import app.tracking2.EventTracker
import rx.Observable

/**
 * Description: 秒投研二级页面列表
 */
class InvestResearchSecondaryPageFragment : CommonSecondaryPageFragment<Dynamic>() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Logs the page view with action type 20 and event name pageView, resolving the activity
        // from the fragment's context.
        EventTracker.onEvent("miaotou_research_list", "页面浏览")
        val builder = LogBuilderFactory.create()
            .from(ActivityUtils.getActivityByContext(requireContext()))
            .setActionType(20)
            .setEventName("pageView")
            .addCustomParam("tracking_id", "aa99142d1375da193602a4586f7f6ebc")
        HaUploader.addLog(builder.build())
    }

    public override fun createAdapter(): BaseAdvancedAdapter<Dynamic, out BaseAdvancedViewHolder<Dynamic>> {
        return InvestResearchAdapter().apply {
            // Adapter arguments carry this page's class name under the key
            // "com.galnera.arg_class_name".
            arguments.putString("com.galnera.arg_class_name", InvestResearchSecondaryPageFragment::class.java.name)
        }
    }

    /**
     * The page number is passed unchanged to the list API, and map unwraps the raw response so the
     * stream emits its body.
     */
    override fun createRequest(bundle: Bundle?, page: Int): Observable<HttpResponse<ProResponseWrapper<Dynamic>>> {
        return ProDataApi.newInstance()
            .getDynamicList(page)
            .map { it.body() }
    }

    override fun onTitleEmpty() {
        super.onTitleEmpty()
        // The cast assumes this page is inflated with the secondary page binding; a different
        // binding would throw here.
        val binding = getBinding() as ProFragmentSecondaryPageBinding
        // Runs after super so the fixed research title is the one left shown.
        binding.titleBar.setTitleText(R.string.pro_company_invest_research)
    }

    /**
     * Fixed page identifier, reported because isAnalyticsEnable returns true.
     */
    override fun getPageName(): String {
        return "research_secondary_list"
    }

    override fun isAnalyticsEnable(): Boolean {
        return true
    }
}
