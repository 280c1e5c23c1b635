package com.galnera.pro.module.contentaggregation

import android.view.View
import androidx.viewbinding.ViewBinding
import com.galnera.R
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemQuestionAnswerChild2Binding
import com.galnera.module.choicev2.main.bean.Company
import com.galnera.pro.base.ProDetailUtils
import com.galnera.pro.module.questionanwser.AnswersVerticalPageActivity
import com.galnera.pro.util.shareprice.CompanyRowHolder
import com.galnera.utils.getColor
import com.galnera.utils.getString

/**
 * Answer row: question title, agree and comment counts, the chosen-answer badge and the last
 * related company with its live quote change (refreshed through CompanyRowHolder). A tap opens the
 * answer pages.
 */
class QuestionAnswerViewHolder2(binding: ViewBinding) :
    BaseVBViewHolder<QaWrapper, ProListItemQuestionAnswerChild2Binding>(binding), CompanyRowHolder {

    init {
        viewBinding.root.setOnClickListener {
            val item = data ?: return@setOnClickListener
            val answerId = item.viewpoint_data?.viewpoint_id ?: return@setOnClickListener
            AnswersVerticalPageActivity.startWithFlags(context, item.hot_spot_id, answerId, item.viewpoint_data?.issue_view_ids, false, 0)
            item.isRead = true
            viewBinding.tvTitleQ.alpha = 0.5f
        }
    }

    override fun setData(data: QaWrapper?) {
        super.setData(data)
        // A null item hides the row; a later bind shows it again.
        viewBinding.root.visibility = if (data == null) View.GONE else View.VISIBLE
        data ?: return
        val answer = data.viewpoint_data
        viewBinding.tvTitleQ.text = data.title
        viewBinding.tvTitleQ.alpha = if (data.isRead) 0.5f else 1f
        viewBinding.tvInteractive.text = getString(R.string.pro_answer_interactive, answer?.agree_num ?: 0, answer?.comment_count ?: 0)
        viewBinding.recommendBg.visibility = if (answer?.isChosen == true) View.VISIBLE else View.GONE
        viewBinding.tvRelatedCompanies.text = answer?.company_data?.des_text
        viewBinding.llCompany.visibility = if (getCompany() == null) View.GONE else View.VISIBLE
        viewBinding.tvCompany.text = getCompany()?.name
        refreshQuoteChange()
    }

    private fun refreshQuoteChange() {
        val change = getCompany()?.quote_change
        val defaultShow = getString(R.string.default_show)
        viewBinding.tvRiseFall.text =
            if (change.isNullOrEmpty() || change == defaultShow) defaultShow else getString(R.string.pro_optional_quote_change_format, change)
        viewBinding.tvRiseFall.setTextColor(getColor(ProDetailUtils.getChangeColor(change)))
    }

    /** The last related company, the one whose id the list's price presenter resolves. */
    override fun getCompany(): Company? = data?.viewpoint_data?.company_data?.datalist?.lastOrNull()

    /** Only the quote change of the shown company is replaced. */
    override fun setCompany(company: Company?) {
        getCompany()?.quote_change = company?.quote_change
        refreshQuoteChange()
    }
}
