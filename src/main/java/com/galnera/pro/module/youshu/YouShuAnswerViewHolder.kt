/*
 * Binds one QaWrapper answer into a list row: a title with keyword highlighting and a fire icon
 * for chosen answers, a type label, a line for the first related company with its quote change,
 * and a dimmed or full title depending on read state. setData fills every view from the bound
 * wrapper. setCompany, from CompanyRowHolder, lets a quote refresh from outside redraw only the
 * company line. The click listeners are attached once in init and read `data` when the click
 * happens, so a recycled holder acts on whichever item is bound at that moment.
 */
package com.galnera.pro.module.youshu

import android.graphics.BitmapFactory
import android.view.View
import androidx.viewbinding.ViewBinding
import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialImageUnit
import cn.iwgang.simplifyspan.unit.SpecialTextUnit
import com.galnera.R
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemYoushuAnswerBinding
import com.galnera.module.choicev2.main.bean.Company
import com.galnera.module.hotspot.ContentAggregationDetailFragment
import com.galnera.module.user.UserListenerAdapter
import com.galnera.pro.base.ProDetailUtils
import com.galnera.pro.module.contentaggregation.QaWrapper
import com.galnera.pro.module.questionanwser.AnswersVerticalPageActivity
import com.galnera.pro.util.shareprice.CompanyRowHolder
import com.galnera.utils.FragmentUtils
import com.galnera.utils.LoginUtils
import com.galnera.utils.SearchHighlightUtils
import com.galnera.utils.ViewUtils
import com.galnera.utils.getColor
import com.galnera.utils.getString
import com.galnera.utils.parseColor
import app.router.WebPageRouter

class YouShuAnswerViewHolder(
    binding: ViewBinding
) : BaseVBViewHolder<QaWrapper, ProListItemYoushuAnswerBinding>(binding),
    CompanyRowHolder {

    /**
     * Null when any link in the chain is null or the list is empty; this first entry is the one
     * the company line shows and the company click opens.
     */
    override fun getCompany(): Company? = data?.viewpoint_data?.company_data?.datalist?.firstOrNull()

    override fun setCompany(value: Company?) {
        // A null value or an unbound holder leaves the current company line as it is rather than
        // hiding it.
        value ?: return
        data ?: return
        // getCompany still returns the current first entry, so the incoming company takes that
        // entry's name. Its quote text and colour come from the incoming value.
        value.name = getCompany()?.name
        bindRelatedCompanies(value)
    }

    init {
        // The page opens only from onLogin, so a user who is not logged in goes through the login
        // check first.
        ViewUtils.setOnThrottleClick(viewBinding.tvLabel) {
            LoginUtils.checkLogin(context, object : UserListenerAdapter() {
                override fun onLogin() {
                    WebPageRouter.openUrl(context, "https://pro.app.example/hotspot/list")
                }
            })
        }
        // No login check here; the page opens only when the first company has an id, but the click
        // is logged either way.
        ViewUtils.setOnThrottleClick(viewBinding.tvRelatedCompanies) {
            data?.viewpoint_data?.company_data?.datalist
                ?.firstOrNull()
                ?.let { company ->
                    company.companyId?.let { companyId ->
                        WebPageRouter.openUrl(context, "https://pro.app.example/company/main/$companyId")
                    }
                }
            trackCompanyClick()
        }
        ViewUtils.setOnThrottleClick(viewBinding.root) {
            LoginUtils.checkLogin(context, object : UserListenerAdapter() {
                override fun onLogin() {
                    // Nothing opens without a viewpoint id. The hot spot id prefers the item's own
                    // value, then the hosting ContentAggregationDetailFragment found from the
                    // context, and may still end up null.
                    data?.viewpoint_data?.viewpoint_id?.let { viewpointId ->
                        val hotSpotId =
                            data?.hot_spot_id
                                ?: FragmentUtils.findFragment(
                                    context,
                                    ContentAggregationDetailFragment::class.java
                                )?.hotSpotId
                        AnswersVerticalPageActivity.startWithFlags(
                            context,
                            hotSpotId,
                            viewpointId,
                            data?.viewpoint_data?.issue_view_ids,
                            false,
                            0
                        )
                        // Marking the model keeps the title dimmed after the row is recycled and
                        // bound again, while setReadState updates the view shown now.
                        data?.isRead = true
                        setReadState(true)
                    }
                }
            })
            // Logged on every throttled root click, whatever the outcome of the login check.
            trackAnswerClick()
        }
    }

    override fun setData(data: QaWrapper?) {
        super.setData(data)
        viewBinding.tvTitle.text = data?.title
        // Chosen answers get a fire icon in front of the title
        viewBinding.tvTitle.text =
            if (data?.viewpoint_data?.isChosen == true) {
                // The icon span is sized by the decoded bitmap's own width and height, and the
                // resource is decoded again on each bind.
                val fire = BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.pro_ic_fire
                )
                val width = fire.width
                val height = fire.height
                val description = SpecialImageUnit(
                    context,
                    fire,
                    width,
                    height
                )
                // The icon and two holder_space strings are built into a spannable first, and the
                // highlighted title is appended after them.
                SimplifySpanBuild()
                    .append(description.setGravity(2))
                    .append(getString(R.string.holder_space))
                    .append(getString(R.string.holder_space))
                    .build()
                    .append(
                        SearchHighlightUtils.highlightKeyword(context, data.title)
                    )
            } else {
                // Items that are not chosen, and null data, get only the highlighted title.
                SearchHighlightUtils.highlightKeyword(
                    context,
                    data?.title
                )
            }
        viewBinding.tvLabel.text = data?.object_type_name
        bindRelatedCompanies(data?.viewpoint_data?.company_data?.datalist?.firstOrNull())
        // An unbound item or an unknown read flag counts as unread.
        setReadState(data?.isRead ?: false)
    }

    fun setReadState(isRead: Boolean) {
        viewBinding.tvTitle.alpha = ProDetailUtils.getAlphaForState(isRead)
    }

    /**
     * Builds one spanned line: the name in a fixed colour resource, a space, the quote text in the
     * colour resource the company supplies, a space, then des_text. des_text is read from the
     * bound data and not from the argument, so a refresh through setCompany keeps the current
     * description.
     */
    private fun bindRelatedCompanies(company: Company?) {
        company
            ?: run {
                // A row with no company hides the line entirely.
                viewBinding.tvRelatedCompanies.visibility = View.GONE
                return
            }
        val description = SimplifySpanBuild()
        description.append(
            SpecialTextUnit(company.name)
                .setTextColor(getColor(R.color.pro_standard_red_abb1bd_dark))
        )
        description.append(getString(R.string.holder_space))
        description.append(
            SpecialTextUnit(company.showTextByQuoteChangeSince252)
                .setTextColor(androidx.core.content.ContextCompat.getColor(context, company.showColorByQuoteChangeSince252))
        )
        description.append(getString(R.string.holder_space))
        description.append(data?.viewpoint_data?.company_data?.des_text)
        viewBinding.tvRelatedCompanies.text = description.build()
        // Visibility is set back explicitly because a recycled holder may still have the line
        // hidden from a previous item.
        viewBinding.tvRelatedCompanies.visibility = View.VISIBLE
    }

    private fun trackCompanyClick() {
        try {
            // Any exception while building or sending the log is caught and printed, so tracking
            // cannot break the click. The answer tracker below differs only in page_position and
            // tracking_id.
            HaUploader.addLog(
                LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("issue_id", data?.issue_id)
                    .addCustomParam("hotspotinter_id", data?.viewpoint_data?.viewpoint_id)
                    .addCustomParam("page_position", "相关推荐-专家回答关联公司")
                    .addCustomParam("tab_name", getString(R.string.pro_stock_guide))
                    .addCustomParam("tracking_id", "63a20c8d2da3486582066fe590c0dda7")
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun trackAnswerClick() {
        try {
            HaUploader.addLog(
                LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("issue_id", data?.issue_id)
                    .addCustomParam("hotspotinter_id", data?.viewpoint_data?.viewpoint_id)
                    .addCustomParam("page_position", "相关推荐-内容")
                    .addCustomParam("tab_name", getString(R.string.pro_stock_guide))
                    .addCustomParam("tracking_id", "3fe90d4ce8caa0cbf055cb315612c688")
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
