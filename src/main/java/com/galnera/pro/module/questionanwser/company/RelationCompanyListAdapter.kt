/*
 * Shows Company items in a list: each row, whatever its view type, inflates the same company item
 * binding and wraps it in a RelationCompanyNormalViewHolder, and convert lets the base class run
 * before binding the Company to that holder.
 */
package com.galnera.pro.module.questionanwser.company

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemCompaniesBinding
import com.galnera.module.choicev2.main.bean.Company

class RelationCompanyListAdapter : BaseAdvancedQuickAdapter<Company, BaseVBViewHolder<Company, out ViewBinding>>(0) {

    companion object {
        const val RELATION_COMPANY_LIST_TYPE = 1
        const val DIALOG_COMPANY_LIST_TYPE = 2
    }

    override fun convert(viewHolder: BaseVBViewHolder<Company, out ViewBinding>, data: Company) {
        super.convert(viewHolder,data)
        viewHolder.bind(data)
    }

    /**
     * The viewType argument is not used, so every row gets the same layout and holder class.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseVBViewHolder<Company, out ViewBinding> {
        val mBinding = ProListItemCompaniesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
       return RelationCompanyNormalViewHolder(mBinding)
    }
}
