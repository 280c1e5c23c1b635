/*
 * Binds `Company` items to list rows built from a view binding. `convert` lets the base class bind
 * first and then passes the item, which may be null, to the holder's `setData`.
 */
package com.galnera.pro.module.questionanwser.company

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galnera.component.viewholder.BaseAdvancedAdapter
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemCompaniesBinding
import com.galnera.module.choicev2.main.bean.Company

/**
 * 相关公司列表适配器.
 *
 * 继承 [BaseAdvancedAdapter], 负责将 [Company] 数据绑定到列表项.
 * 通过 [onCreateDefViewHolder] 创建 [RelationCompanyNormalViewHolder],
 * 在 [convert] 中调用 [BaseVBViewHolder.setData] 绑定数据.
 */
class RelationCompanyAdapter : BaseAdvancedAdapter<Company, BaseVBViewHolder<Company, *>>(0) {

    override fun convert(holder: BaseVBViewHolder<Company, *>, item: Company?) {
        // The base class handles the item before the holder binds it.
        super.convert(holder, item)
        holder.setData(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseVBViewHolder<Company, *> {
        return RelationCompanyNormalViewHolder(ProListItemCompaniesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Integer type tags for the dialog list and the related-company list; neither is read inside
     * this adapter.
     */
    companion object {
        /** 公司列表弹窗类型 */
        const val DIALOG_COMPANY_LIST_TYPE = 1

        /** 相关公司列表类型 */
        const val RELATION_COMPANY_LIST_TYPE = 2
    }
}
