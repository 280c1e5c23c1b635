/*
 * Lets the user build a list of companies by searching and ticking results, then returns that list
 * to the caller. The starting list arrives under EXTRA_COMPANIES and is shown as wrapping chips in
 * chosenAdapter, while search results fill resultAdapter. onCompanyToggled adds or removes chips
 * by companyId, and updateCompanySelection unticks the matching result rows. Each search marks
 * which results are already chosen. Done sends a fresh ArrayList of the chips back under the same
 * key that startForResult used to pass them in.
 */
package com.galnera.module.circle.publish

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnera.R
import com.galnera.base.BaseActivity
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.databinding.ProListItemQuotesPublishTrendBinding
import com.galnera.module.choicev2.main.bean.Company
import com.galnera.pro.module.main.search.ProSearchApi
import com.galnera.widget.titlebar.OnClickMenuListener
import com.galnera.widget.titlebar.TitleBar
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Picks the companies a new trend names (up to 10): search results to tick on, the chosen ones as
 * chips above them (a tap on a chip drops it). Done hands the chosen list back.
 */
class AssociatedCompanyActivity : BaseActivity() {

    /**
     * Holds the chosen companies. Other classes reach it through getCompanyAdapter, so their
     * changes appear both in the chips and in the Done result.
     */
    private val chosenAdapter by lazy { PublishDraftFactory() }
    private val resultAdapter = object : BaseAdvancedQuickAdapter<Company, AssociatedCompanyViewHolder>(0) {
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) =
            AssociatedCompanyViewHolder(ProListItemQuotesPublishTrendBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun convert(holder: AssociatedCompanyViewHolder, item: Company) {
            super.convert(holder, item)
            holder.bind(item)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_associated_company

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val chosen = intent.getSerializableExtra(EXTRA_COMPANIES) as? ArrayList<Company>
        // A missing extra, or one of another type, starts the screen with no chips.
        chosenAdapter.setNewData(chosen ?: arrayListOf())
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            // FlexboxLayoutManager wraps the chips onto several lines instead of one scrolling
            // row.
            layoutManager = FlexboxLayoutManager(context)
            adapter = chosenAdapter
        }
        findViewById<com.galnera.arch.CommonListView>(R.id.common_list_view).recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = resultAdapter
        }
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.setTitleText(R.string.associated_company)
        titleBar.setRightText(R.string.done)
        titleBar.setOnClickMenuListener(object : OnClickMenuListener {
            override fun onClickLeft() = finish()
            override fun onClickRight() {
                // The chips are copied into a new ArrayList so the list can travel as a
                // Serializable extra.
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_COMPANIES, ArrayList(chosenAdapter.data)))
                finish()
            }
        })
        val search = findViewById<EditText>(R.id.et_search)
        // The listener returns true only for the search action, so other editor actions keep their
        // default handling.
        search.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(v.text.toString().trim())
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }

    private fun search(keyword: String) {
        // The caller trims the keyword first, so blank input does nothing and the earlier results
        // stay.
        if (keyword.isEmpty()) return
        // Only page 1 is requested. A search replaces the results and never adds to them.
        ProSearchApi.create().searchCompany(keyword, 1)
            .compose(bindToLifecycle())
            .subscribe({ response ->
                val found = response?.data?.datalist.orEmpty()
                // Results are matched to chips by companyId, not by object identity. For example,
                // with chips 12 and 34, a result with id 34 comes back ticked.
                val chosenIds = chosenAdapter.data.map { it.companyId }.toSet()
                found.forEach { it.selected = it.companyId in chosenIds }
                // On an error the old results stay, because the error branch only prints the stack
                // trace.
                resultAdapter.setNewData(found.toMutableList())
            }, { it.printStackTrace() })
    }

    fun getCompanyAdapter(): AssociatedCompanyAdapter = chosenAdapter

    /** A result row was ticked or unticked. */
    fun onCompanyToggled(company: Company, selected: Boolean) {
        // Because matching uses companyId, ticking a company that is already a chip adds nothing,
        // and unticking one that is not a chip removes nothing.
        val index = chosenAdapter.data.indexOfFirst { it.companyId == company.companyId }
        if (selected && index < 0) chosenAdapter.addData(company)
        if (!selected && index >= 0) chosenAdapter.removeAt(index)
    }

    /** A chip was dropped: its result row is unticked. */
    fun updateCompanySelection(company: Company?, noneLeft: Boolean) {
        // When noneLeft is true, every row is unticked whatever company is passed.
        resultAdapter.data.forEachIndexed { i, item ->
            if (noneLeft || item.companyId == company?.companyId) {
                item.selected = false
                // Adapter positions count header views before data rows, so the data index is
                // shifted by headerLayoutCount.
                resultAdapter.notifyItemChanged(i + resultAdapter.headerLayoutCount)
            }
        }
    }

    companion object {
        /**
         * The same key carries the list in both directions: into this screen and back out in the
         * result.
         */
        const val EXTRA_COMPANIES = "com.galnera.arg_data"

        /**
         * The list is copied into an ArrayList so that putExtra accepts it as a Serializable.
         */
        fun startForResult(activity: Activity, chosen: List<Company>, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, AssociatedCompanyActivity::class.java)
                .putExtra(EXTRA_COMPANIES, ArrayList(chosen)), requestCode)
        }
    }
}
