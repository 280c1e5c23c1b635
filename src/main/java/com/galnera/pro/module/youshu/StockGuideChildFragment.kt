/*
 * Shows one sector of the stock guide as a list whose header is a table. Recommended content comes
 * serialized in the arguments and is shown at once. loadTable then fetches the table for the
 * sector id in the view lifecycle scope and builds one map per company row. It tags the rows list
 * with the longest text of each column. The layout shows loading during each fetch, error when it
 * fails (a tap retries) and content once the rows are set.
 */
package com.galnera.pro.module.youshu

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.refactor.multistatelayout.MultiStateLayout
import com.galnera.R
import com.galnera.base.BaseVBFragment
import com.galnera.component.net.model.BaseMultiItemModel
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.databinding.FragmentStockGuideChildBinding
import com.galnera.databinding.IncludeStockGuideTableBinding
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.pro.module.action.ProDataApi
import com.galnera.utils.awaitResult
import kotlinx.coroutines.launch

/**
 * One sector of the stock guide: the sector's table (column titles, then per company its name and
 * cells) above the content recommended for the industry.
 */
class StockGuideChildFragment : BaseVBFragment<FragmentStockGuideChildBinding>() {

    /**
     * The recommended wrapper travels as a Serializable argument and is read back with an
     * unchecked cast in onViewCreated.
     */
    companion object {
        @JvmStatic
        fun newInstance(id: String?, brief: String?, recommendData: ProResponseWrapper<BaseMultiItemModel>?) =
            StockGuideChildFragment().apply {
                arguments = Bundle().apply {
                    putString("com.galnera.arg_id", id)
                    putString("com.galnera.arg_string", brief)
                    putSerializable("com.galnera.arg_data", recommendData)
                }
            }
    }

    /**
     * adapter lists the recommended items with the table as its header view; rowAdapter fills the
     * table's inner list.
     */
    private val adapter = YouShuMultiItemAdapter()
    private val rowAdapter = TableRowAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inflated against recyclerView3 without attaching, then added as the adapter's header, so
        // the table scrolls with the recommended items.
        val table = IncludeStockGuideTableBinding.inflate(layoutInflater, binding.recyclerView3, false)
        table.recyclerView2.layoutManager = LinearLayoutManager(context)
        table.recyclerView2.adapter = rowAdapter
        binding.recyclerView3.layoutManager = LinearLayoutManager(context)
        binding.recyclerView3.adapter = adapter
        adapter.addHeaderView(table.root)
        // A missing argument, a value of another type or a null datalist leaves the list holding
        // only the header.
        @Suppress("UNCHECKED_CAST")
        (arguments?.getSerializable("com.galnera.arg_data") as? ProResponseWrapper<BaseMultiItemModel>)?.datalist?.let {
            adapter.setNewData(it)
        }
        // Only ERROR gets a retry, which reloads the table into the same header binding.
        binding.root.setOnStateViewCreatedListener { stateView, state ->
            if (state == MultiStateLayout.State.ERROR) stateView.setOnClickListener { loadTable(table) }
        }
        loadTable(table)
    }

    private fun loadTable(table: IncludeStockGuideTableBinding) {
        binding.root.setState(MultiStateLayout.State.LOADING)
        viewLifecycleOwner.lifecycleScope.launch {
            // Any exception from the request becomes null, and a null result is treated the same
            // as a failure.
            val data = runCatching {
                ProDataApi.newInstance().getStockGuideTable(arguments?.getString("com.galnera.arg_id"), null, null).awaitResult()
            }.getOrNull()
            if (data == null) {
                binding.root.setState(MultiStateLayout.State.ERROR)
                return@launch
            }
            // The company name leads each row; the cells follow in the column order of the header.
            val headers = data.tableHeader.orEmpty()
            // Row i takes the name of company i, or an empty name when the company list is null or
            // shorter. A cell missing for a header key becomes an empty string, and cell keys not
            // in the header are left out.
            val rows = data.tableContent.orEmpty().mapIndexed { i, cells ->
                val row = LinkedHashMap<String, String>()
                row["name"] = data.companyList?.getOrNull(i)?.name.orEmpty()
                headers.forEach { row[it.key.orEmpty()] = cells[it.key].orEmpty() }
                row
            }
            val longest = HashMap<String, String>()
            // Longest by character count: names ["AB", "ABCD"] give "ABCD"; with no rows the value
            // is an empty string.
            longest["name"] = rows.map { it["name"].orEmpty() }.maxByOrNull { it.length }.orEmpty()
            headers.forEach { header ->
                val key = header.key.orEmpty()
                // The header title is compared too, so a column's longest text is never shorter
                // than its title: title "Price" with cells ["12", "9"] keeps "Price".
                longest[key] = (rows.map { it[key].orEmpty() } + header.name.orEmpty()).maxByOrNull { it.length }.orEmpty()
            }
            // Tagged before setNewData below, so the map is already on the list before any new row
            // is bound.
            table.recyclerView2.setTag(R.id.pro_longest_column_map, longest)
            // Cleared first, so a retry does not add the titles a second time.
            binding.fakeTableHeader.removeAllViews()
            headers.forEach { header ->
                binding.fakeTableHeader.addView(TextView(context).apply { text = header.name })
            }
            rowAdapter.setNewData(rows)
            binding.root.setState(MultiStateLayout.State.CONTENT)
        }
    }

    /** Table rows: each row is a horizontal line of cells that TableContentViewHolder lays out. */
    private class TableRowAdapter : BaseAdvancedQuickAdapter<Map<String, String>, TableContentViewHolder>(0) {

        /**
         * Each row holder gets a bare horizontal LinearLayout, and convert hands it the row's map
         * through setData.
         */
        override fun onCreateDefViewHolder(parent: android.view.ViewGroup, viewType: Int): TableContentViewHolder =
            TableContentViewHolder(LinearLayout(parent.context).apply { orientation = LinearLayout.HORIZONTAL })

        override fun convert(holder: TableContentViewHolder, item: Map<String, String>) {
            super.convert(holder, item)
            holder.setData(item)
        }
    }
}
