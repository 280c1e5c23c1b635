/*
 * Fills a detail-page company header from a Company: the name, the share price, the quote change,
 * a market tag and a subscribe ("自选") toggle. onViewCreated creates the binding and wires the
 * clicks, and onDataBinding repaints the views each time an item is bound. Tapping the name or
 * price row opens the company detail screen and logs tracking events. The toggle has two paths:
 * logged-in users go through requestSubmitSubscribedStatus, and other users go through VipDataRepo
 * and OptionalCompanyManager. On success, both paths change selected, redraw only if that item is
 * still bound, and post a refresh Event carrying the company id and the new state.
 */
package com.galnera.pro.util.viewbinder

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ObjectUtils
import com.galnera.R
import com.galnera.base.App
import com.galnera.base.BaseActivity
import com.galnera.common.Toasts
import com.galnera.component.event.Event
import com.galnera.component.ha.HaAgent
import com.galnera.component.ha.logic.v2.HXLog
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.model.BaseModel
import com.galnera.component.net.model.CommonResponse
import com.galnera.component.net.observer.ResponseSubscriber
import com.galnera.component.umtrack.ProUmTracker
import com.galnera.component.umtrack.base.BaseUMTracker
import com.galnera.component.viewbinder.base.BaseLifeCycleViewBinder
import com.galnera.databinding.ProCompanySharePriceInfoInDetailBinding
import com.galnera.module.choicev2.company.CompanyDetailActivity
import com.galnera.module.choicev2.corporate.repo.CorporateDataRepo
import com.galnera.module.choicev2.corporate.repo.OptionalCompanyManager
import com.galnera.module.choicev2.main.bean.Company
import com.galnera.pro.base.ProUtils
import com.galnera.pro.module.action.VipDataRepo
import com.galnera.utils.Global
import com.galnera.utils.UserManager
import com.galnera.utils.ViewHelper
import com.galnera.utils.ViewUtils
import com.galnera.utils.viewclicks.ViewClick
import com.lzy.okgo.model.Response
import com.trello.rxlifecycle.android.ActivityEvent

import org.greenrobot.eventbus.EventBus

class InDetailCompanySharePriceInfoViewBinder : BaseLifeCycleViewBinder<Company>() {

    /**
     * Set in onViewCreated. Every other method reads it, so calling any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ProCompanySharePriceInfoInDetailBinding

    override fun onViewCreated(itemView: View) {
        binding = ProCompanySharePriceInfoInDetailBinding.bind(itemView)
        initListener()
    }

    private fun initListener() {
        // The name row and the price row do the same thing. Navigation runs before tracking, so a
        // failure while tracking cannot stop the screen from opening.
        ViewClick.clicks(binding.llCompanyName).subscribe {
            gotoCompanyDetail()
            trackOnClickCompanyInfo()
        }
        ViewClick.clicks(binding.llSharePrice).subscribe {
            gotoCompanyDetail()
            trackOnClickCompanyInfo()
        }

        // 自选
        ViewClick.clicks(binding.llOptional, View.OnClickListener { v ->
            val company = data ?: return@OnClickListener
            // Any click with no bound item returns before this line, so nothing is tracked or
            // sent.
            BaseUMTracker.track("company_dynamic_detail_page", "点击公司动态详情自选button")
            // Both branches request the opposite of the current selected value. The flag itself
            // changes only inside the success callbacks, so the UI waits for the response.
            if (UserManager.getInstance().isLoggedIn) {
                val companyId = company.companyId
                requestSubmitSubscribedStatus(companyId, !company.selected)
            } else {
                // The capacity check applies only when adding. Removing always goes through, and a
                // failed check ends the click with no request.
                if (!company.selected) {// 判断是否达到上限
                    if (!OptionalCompanyManager.newInstance().checkCapacity()) {
                        return@OnClickListener
                    }
                }
                // 没有 token，调用本地预案对应接口
                VipDataRepo.newInstance().companyManagement(company.companyId, !company.selected)
                    .subscribe(object : ResponseSubscriber<HttpResponse<CommonResponse?>?>() {
                        // The company is saved first and selected is flipped afterwards. For
                        // example, selected false becomes true, and the event carries true.
                        override fun onNext(t: HttpResponse<CommonResponse?>?) {
                            OptionalCompanyManager.newInstance().saveCompany(company)
                            company?.let { itt ->
                                itt.selected = !itt.selected
                                // The view may have been rebound to another item while the request
                                // ran. Identity comparison makes sure a stale result never
                                // repaints someone else's row.
                                if (data === itt) handleSubscribedStatusUI(itt)
                                val bundle = Bundle()
                                bundle.putString("com.galnera.arg_company_id", itt.companyId)
                                bundle.putBoolean("com.galnera.arg_boolean", itt.selected)
                                EventBus.getDefault()
                                    .post(
                                        Event(
                                            "com.galnera.action_refresh_company_dynamic", bundle
                                        )
                                    )
                            }
                        }
                    })
            }
        })
    }

    /**
     * Sends the add or remove request for logged-in users. On success it updates the item bound
     * when the request was sent, redraws the button while that item is still bound and broadcasts
     * the new state.
     */
    private fun requestSubmitSubscribedStatus(companyId: String?, add: Boolean) {
        // Captured at call time, so the response updates the item that was clicked even if data
        // changes later.
        val company = data
        // A null id is sent as an empty string.
        var observable = CorporateDataRepo.getInstance().getUserCompanyManagementObservable(companyId.orEmpty(), add)
        // Only a BaseActivity host ties the request to its DESTROY event, which drops the callback
        // once the activity is destroyed. Any other context gets no such binding.
        if (context is BaseActivity) {
            val activity = context as BaseActivity
            observable = observable.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
        }
        observable.subscribe(object : ResponseSubscriber<Response<HttpResponse<BaseModel>>>() {
            override fun onNext(response: Response<HttpResponse<BaseModel>>) {
                // Uses the company captured at click time. If nothing was bound, there is no
                // toast, no redraw and no event.
                if (company == null) return

                Toasts.showShort(if (add) R.string.add_success else R.string.optional_add_remove_success)
                // Assigned from add rather than toggled, so the result stays correct even if the
                // flag changed during the request.
                company.selected = add
                if (data === company) handleSubscribedStatusUI(company)

                val bundle = Bundle()
                bundle.putString("com.galnera.arg_company_id", company.companyId)
                bundle.putBoolean("com.galnera.arg_boolean", add)
                EventBus.getDefault().post(Event("com.galnera.action_refresh_company_dynamic", bundle))
            }
        })
    }

    /**
     * Public so other code can repaint the toggle. When selected, the plus sign is hidden and the
     * label reads "added". Both texts share one color, and the background is one of four drawables
     * chosen by selected and Global.DARK_MODE.
     */
    fun handleSubscribedStatusUI(item: Company) {
        binding.tvOptionalPlusSignText.visibility = if (item.selected) View.GONE else View.VISIBLE

        binding.tvOptionalText.text = App.getInstance().getString(if (item.selected) R.string.optional_added else R.string.optional_add)

        ViewHelper.setTextColor(
            if (item.selected)
                ViewUtils.getColor(context, R.color.pro_standard_gray_ffffff_dark)
            else
                ViewUtils.getColor(context, R.color.pro_color_21_dark),
            binding.tvOptionalPlusSignText
        )

        ViewHelper.setTextColor(
            if (item.selected)
                ViewUtils.getColor(context, R.color.pro_standard_gray_ffffff_dark)
            else
                ViewUtils.getColor(context, R.color.pro_color_21_dark),
            binding.tvOptionalText
        )

        if (item.selected) {
            if (Global.DARK_MODE) {
                binding.llOptional.setBackgroundResource(R.drawable.pro_shape_inversement_company_optional_selected_dark)
            } else {
                binding.llOptional.setBackgroundResource(R.drawable.pro_shape_inversement_company_optional_selected_light)
            }
        } else {
            if (Global.DARK_MODE) {
                binding.llOptional.setBackgroundResource(R.drawable.pro_shape_company_header_optional_dark)
            } else {
                binding.llOptional.setBackgroundResource(R.drawable.pro_shape_company_header_optional_light)
            }
        }
    }

    private fun bindCompanySharePrice(company: Company) {
        // A color resource id derived from quote_change. The same color tints both the price and
        // the change, so they always match.
        @ColorRes val textColor = ProUtils.getQuoteChangeTextColor(company.quote_change)
        val defaultStr = context.getString(R.string.default_show)
        //股票代码价格颜色
        if (TextUtils.isEmpty(company.share_price)) {
            // An empty or null price hides the price view instead of showing blank text.
            ViewHelper.setVisibility(View.GONE, binding.tvSharePrice)
        } else {
            // 股价
            ViewHelper.setVisibility(View.VISIBLE, binding.tvSharePrice)
            ViewHelper.setText(company.share_price, binding.tvSharePrice)
            ViewHelper.setTextColor(ViewUtils.getColor(context, textColor), binding.tvSharePrice)
        }
        //股票代码涨跌率
        if (TextUtils.isEmpty(company.quote_change)) {
            ViewHelper.setVisibility(View.GONE, binding.tvQuoteChange)
        } else {
            // 涨跌幅
            ViewHelper.setVisibility(View.VISIBLE, binding.tvQuoteChange)
            // 没有数据时不显示括号
            if (TextUtils.equals(defaultStr, company.quote_change)) {
                // The placeholder string is shown as it is, without the format.
                ViewHelper.setText(defaultStr, binding.tvQuoteChange)
            } else {
                // Any other non-empty value goes through the format string.
                ViewHelper.setText(context.getString(R.string.pro_optional_quote_change_format, company.quote_change), binding.tvQuoteChange)
            }
            ViewHelper.setTextColor(ViewUtils.getColor(context, textColor), binding.tvQuoteChange)
        }
    }

    /**
     * Reads context and data into locals so the null checks and the call see the same values.
     * Without a context, an item or a non-empty id, nothing happens.
     */
    private fun gotoCompanyDetail() {
        val context = context
        val company = data
        if (context != null && company != null && !ObjectUtils.isEmpty(company.companyId)) {
            CompanyDetailActivity.start(context, company.companyId)
        }
    }

    private fun trackOnClickCompanyInfo() {
        ProUmTracker.track("research_details", "“个股详情”入口，点击次数")
        try {
            // Building and sending the log is wrapped so an exception there is only printed. The
            // call to ProUmTracker above it is not covered.
            val log = HXLog.builder()
                .attachPage(context)
                .setActionType(1)
                .setEventName("each_stock_particulars")
                .addCustomParam("content", "个股详情")
                .build()
            HaAgent.onEvent(log)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The toggle state is repainted first, so a recycled view never keeps the previous item's
     * subscribe look.
     */
    override fun onDataBinding(itemView: View, company: Company) {
        handleSubscribedStatusUI(company)
        binding.tvCompanyName.text = company.name
        binding.tvCompanyName.setTextColor(ViewUtils.getColor(context, R.color.pro_standard_gray_e2e2e3_dark))
        //股票代码、价格、涨跌率等信息绑定
        bindCompanySharePrice(company)
        // 市场
        binding.tvMarket.visibility = if (TextUtils.isEmpty(company.marketType)) View.GONE else View.VISIBLE
        // The text is assigned even when empty; the visibility set just above already hides the
        // tag in that case.
        binding.tvMarket.text = company.marketType

        val textColor = ViewUtils.getColor(context, R.color.pro_standard_gray_a6ffffff_dark)
        val background = ContextCompat.getDrawable(context, R.drawable.pro_shape_quotes_market_type_bg)
        // The shared tag background is recolored with the same color before it is assigned.
        binding.tvMarket.background = ProUtils.getDrawableByColor(background, textColor)
    }
}
