/*
 * Shows one Dynamic research item as a list row: its title, a type label and an optional
 * related-company chip, with the title dimmed once read. setData binds a model, applies padding
 * that depends on the row's position and host activity, and refreshes the read state, while the
 * click handlers set up in init read the bound data to open pages and log analytics events. The
 * two tracking methods pick the event to send from the host activity and from an origin code and
 * id read from arguments. As a CompanyRowHolder, the row exposes its company and can redraw the
 * chip from another company object.
 */
package com.galnera.pro.module.main.deep.v262

import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.viewbinding.ViewBinding
import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialTextUnit
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ObjectUtils
import com.galnera.R
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemResearchBinding
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic
import com.galnera.module.choicev2.main.bean.Company
import com.galnera.pro.base.ProDetailUtils
import com.galnera.pro.module.columnarticle.ArticlePaddingUtils
import com.galnera.pro.module.columnarticle.PaddingProvider
import com.galnera.pro.module.dynamic.ProDynamicVerticalPageActivity
import com.galnera.pro.module.main.ProMainActivity
import com.galnera.pro.module.main.deep.v2810.EditorChoiceActivity
import com.galnera.pro.util.shareprice.CompanyRowHolder
import com.galnera.utils.getColor
import com.galnera.utils.dpToPx
import com.galnera.utils.getString
import com.galnera.utils.hide
import com.galnera.utils.setDelayedClick
import com.galnera.utils.show
import app.ui.drawable.DrawableFactory
import app.router.WebPageRouter

class ResearchViewHolder(binding: ViewBinding) : BaseVBViewHolder<Dynamic?, ProListItemResearchBinding>(binding), PaddingProvider, CompanyRowHolder {

    init {
        // Handlers are registered once per holder and read data when clicked, not when registered,
        // so a recycled holder acts on the model it currently shows.
        setDelayedClick(viewBinding.tvLabel) {
            WebPageRouter.openUrl(context, "https://pro.news.example/moment")
        }
        // The company page opens only when a companyId exists, but the click is tracked either
        // way; trackDynamicClick itself returns early for null data.
        setDelayedClick(viewBinding.tvRelatedCompanies) {
            data?.company?.companyId?.let {
                WebPageRouter.openUrl(context, "https://pro.news.example/company/main/" + it)
            }
            trackDynamicClick(data)
        }
        setDelayedClick(viewBinding.getRoot()) {
            // Nothing happens without a moment_id; marking the model read and calling
            // updateReadState dims the title at once, with no rebind.
            data?.moment_id?.let { momentId ->
                ProDynamicVerticalPageActivity.startWithId(context, momentId)
                data?.setRead(true)
                updateReadState(true)
                trackResearchClick(momentId)
            }
        }
    }

    /**
     * A null company hides the chip; otherwise its text is the company name in the red color
     * followed by the holder_space string, on a 2dp rounded background, and the chip is shown
     * again since a recycled row may have hidden it.
     */
    private fun bindCompany(company: Company?) {
        if (company == null) {
            hide(viewBinding.tvRelatedCompanies)
        } else {
            val builder = SimplifySpanBuild()
            builder.append(
                SpecialTextUnit(company.name).setTextColor(
                    getColor(R.color.pro_standard_red_abb1bd_dark)
                )
            )
            builder.append(getString(R.string.holder_space))
            viewBinding.tvRelatedCompanies.setBackground(
                DrawableFactory.solidSquareRoundRect(
                    dpToPx(2),
                    getColor(R.color.pro_color_240_dark)
                )
            )
            viewBinding.tvRelatedCompanies.setText(builder.build())
            show(viewBinding.tvRelatedCompanies)
        }
    }

    override fun getPaddingTop(): Int {
        // Only the first row inside ProMainActivity gets no top padding; position 0 in another
        // activity, position 3 anywhere, or -1 while unbound all give 16dp.
        return if (adapterPosition == 0) {
            val activity = ActivityUtils.getActivityByContext(context)
            if (activity is ProMainActivity) {
                0
            } else dpToPx(16)
        } else {
            dpToPx(16)
        }
    }

    /**
     * Start, end and bottom padding come from ArticlePaddingUtils, given this holder.
     */
    override fun getPaddingStart(): Int = ArticlePaddingUtils.startPadding(this)

    override fun getPaddingEnd(): Int = ArticlePaddingUtils.endPadding(this)

    override fun getPaddingBottom(): Int = ArticlePaddingUtils.bottomPadding(this)

    //----------------------------------统计
    private fun trackResearchClick(momentId: String) {
        // The lifecycle owner on the view tree decides the first case: under EditorChoiceActivity
        // one fixed content-click event is logged and the method returns without reading origin or
        // id.
        val activity = ViewTreeLifecycleOwner.get(itemView)
        if (activity is EditorChoiceActivity) {
            // Each log call is wrapped so that an exception while building or sending the event
            // only prints a stack trace and does not stop the click that triggered it.
            try {
                HaUploader.addLog(
                    LogBuilderFactory.create()
                        .from(this.context)
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("research_id", momentId)
                        .addCustomParam("page_position", "内容点击")
                        .addCustomParam("tracking_id", "a91163ba5370a363c197f5441ee04635")
                        .build()
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return
        }
        // Outside that activity the event depends on the origin code in arguments; an origin
        // matching neither case logs nothing.
        var origin = arguments.getInt("com.galnera.arg_origin")
        val argId = arguments.getString("com.galnera.arg_id")
        when (origin) {
            9955 -> {
                /* 行研 */
                try {
                    // subscribe carries the 1-based row position, layoutPosition + 1, so the top
                    // row sends "1".
                    HaUploader.addLog(
                        LogBuilderFactory.create()
                            .from(this.context)
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addCustomParam("industry_id", argId)
                            .addCustomParam("subscribe", (layoutPosition + 1).toString())
                            .addCustomParam("research_id", momentId)
                            .addCustomParam("page_position", "行研-投研")
                            .addCustomParam("tracking_id", "25388d8bdcb685fe8b4cfc46638763ad")
                            .build()
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            9956 -> {
                // The ObjectUtils.isEmpty(argId) result picks one of two page_position and tracking_id pairs.
                // industry_id is sent only in the else branch.
                if (ObjectUtils.isEmpty(argId)) {
                    /* 编辑精选 */
                    try {
                        HaUploader.addLog(
                            LogBuilderFactory.create()
                                .from(this.context)
                                .setActionType(1)
                                .setEventName("moduleClick")
                                .addCustomParam("subscribe", (layoutPosition + 1).toString())
                                .addCustomParam("research_id", momentId)
                                .addCustomParam("page_position", "推荐-编辑精选-投研")
                                .addCustomParam("tracking_id", "68ea6f73401e469f0ebda8c07197aba0")
                                .build()
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    /* 行研 */
                    try {
                        // This branch sends the same keys and page_position as the 9955 case; only
                        // tracking_id differs.
                        HaUploader.addLog(
                            LogBuilderFactory.create()
                                .from(this.context)
                                .setActionType(1)
                                .setEventName("moduleClick")
                                .addCustomParam("industry_id", argId)
                                .addCustomParam("page_position", "行研-投研")
                                .addCustomParam("research_id", momentId)
                                .addCustomParam("subscribe", (layoutPosition + 1).toString())

                                .addCustomParam("tracking_id", "7eff0768d2ff8438541484d20d3c6195")
                                .build()
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }


    private fun trackDynamicClick(dynamic: Dynamic?) {
        // Unlike trackResearchClick there is no EditorChoiceActivity check, so only the origin
        // code and id select the event.
        if (dynamic == null) {
            return
        }
        val origin = arguments.getInt("com.galnera.arg_origin")
        val argId = arguments.getString("com.galnera.arg_id")
        when (origin) {
            9955 -> {
                try {
                    // company_id and research_id fall back to empty strings when the company or
                    // moment_id is missing, so both keys are added every time.
                    HaUploader.addLog(
                        LogBuilderFactory.create()
                            .from(this.context)
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addCustomParam("company_id", getCompany()?.companyId ?: "")
                            .addCustomParam("industry_id", argId)
                            .addCustomParam("page_position", "行研-投研关联公司")
                            .addCustomParam("research_id", dynamic.moment_id ?: "")
                            .addCustomParam("subscribe", (layoutPosition + 1).toString())
                            .addCustomParam("tracking_id", "cc7a2e4f45d6dd37aac50213c8ed89c2")
                            .build()
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            9956 -> {
                // As in trackResearchClick, an empty id selects the event without industry_id and
                // a non-empty id selects the one that includes it.
                if (ObjectUtils.isEmpty(argId)) {
                    try {
                        HaUploader.addLog(
                            LogBuilderFactory.create()
                                .from(this.context)
                                .setActionType(1)
                                .setEventName("moduleClick")
                                .addCustomParam("subscribe", (layoutPosition + 1).toString())
                                .addCustomParam("research_id", dynamic.moment_id ?: "")
                                .addCustomParam("company_id", getCompany()?.companyId ?: "")
                                .addCustomParam("page_position", "推荐-编辑精选-投研关联公司")
                                .addCustomParam("tracking_id", "eeab389f6b048819f3f4b2ede0345033")
                                .build()
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    try {
                        HaUploader.addLog(
                            LogBuilderFactory.create()
                                .from(this.context)
                                .setActionType(1)
                                .setEventName("moduleClick")
                                .addCustomParam("industry_id", argId)
                                .addCustomParam("subscribe", (layoutPosition + 1).toString())
                                .addCustomParam("research_id", dynamic.moment_id ?: "")
                                .addCustomParam("company_id", getCompany()?.companyId ?: "")
                                .addCustomParam("page_position", "行研-投研关联公司")
                                .addCustomParam("tracking_id", "5df6a82144259d09f579e4261d73e425")
                                .build()
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }

    //----------------------------------统计

    override fun setData(data: Dynamic?) {
        // Padding is set again on every bind because the top value depends on the current
        // position, which changes as rows are recycled.
        super.setData(data)
        itemView.setPadding(
            getPaddingStart(),
            getPaddingTop(),
            getPaddingEnd(),
            getPaddingBottom()
        )
        // With null data the title and label get null text, the chip is hidden and the title takes
        // the unread alpha.
        viewBinding.tvTitle.setText(data?.title )

        viewBinding.tvLabel.setText(data?.object_type_name )
        bindCompany(data?.company)
        updateReadState(data?.isRead() ?: false)
    }

    fun updateReadState(isRead: Boolean) {
        // The alpha comes from ProDetailUtils for the given flag; called from setData and from the
        // row click.
        viewBinding.tvTitle.setAlpha(ProDetailUtils.getAlphaForState(isRead))
    }

    /**
     * Reads the company of the bound model, so it is null before any data is set or when the model
     * has none.
     */
    override fun getCompany(): Company? {
        return data?.company
    }

    /**
     * Acts only with bound data and a non-null company: the incoming company takes the bound
     * company's name, null if there is none, and only the chip is redrawn; data.company is not
     * replaced, so getCompany and click tracking keep the old object.
     */
    override fun setCompany(company: Company?) {
        if (data != null) {
            if (company != null) {
                company.name = getCompany()?.name
                bindCompany(company)
            }
        }
    }
}
