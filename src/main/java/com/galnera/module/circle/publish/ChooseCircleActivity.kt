/*
 * Shows a paged list of circles and marks the circle whose id came in as EXTRA_ID. loadCircles
 * fetches 20 circles per page on the IO dispatcher. It flags each circle's selected state and
 * hands the page to CommonListView.setListData, which either replaces or appends depending on
 * refresh. The page counter is shared between the first load and later load-more requests. A reply
 * that is not successful is thrown into ChooseCircleErrorHandler and does not advance the page.
 */
package com.galnera.module.circle.publish

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.module.LoadMoreModule
import com.galnera.R
import com.galnera.arch.CommonListView
import com.galnera.arch.setListData
import com.galnera.base.BaseVBActivity
import com.galnera.common.Circle
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.databinding.ActivityChooseCircleBinding
import com.galnera.databinding.ProListItemChooseCircleBinding
import com.galnera.pro.module.action.ProDataApi
import com.galnera.widget.titlebar.OnClickMenuListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 选择圈子: the circles a trend can go to, page by page; the one already chosen (EXTRA_ID) shows
 * as chosen. A tap on a row hands the circle to the publish screen (ChooseCircleViewHolder).
 */
class ChooseCircleActivity : BaseVBActivity<ActivityChooseCircleBinding>() {

    /**
     * Holds the next page to request. It starts at 1 and moves forward only after a successful
     * load.
     */
    private var page = 1
    /**
     * LoadMoreModule gives the adapter the load-more support that CommonListView uses to ask for
     * further pages.
     */
    private val adapter = object : BaseAdvancedQuickAdapter<Circle, ChooseCircleViewHolder>(0), LoadMoreModule {
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) =
            ChooseCircleViewHolder(ProListItemChooseCircleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun convert(holder: ChooseCircleViewHolder, item: Circle) {
            super.convert(holder, item)
            holder.setData(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.setTitleText(R.string.choose_circle)
        binding.titleBar.setOnClickMenuListener(object : OnClickMenuListener {
            override fun onClickLeft() = finish()
        })
        // The list calls onFetch(true) for a fresh load and onFetch(false) for the next page, and
        // both go to loadCircles.
        binding.commonListView.configure(
            fetchData = object : CommonListView.FetchDataCallback {
                override fun onFetch(refresh: Boolean) = loadCircles(refresh)
            },
            adapter = adapter,
            refreshBlock = DisableRefreshSetup
        )
        // The loading state stays up until the first page reaches setListData.
        binding.commonListView.showLoading()
        loadCircles(true)
    }

    private fun loadCircles(refresh: Boolean) {
        // A refresh starts again from page 1, while a load-more keeps the current counter.
        if (refresh) page = 1
        lifecycleScope.launch(ChooseCircleErrorHandler(CoroutineExceptionHandler, this)) {
            val response = withContext(Dispatchers.IO) {
                // toBlocking().first() blocks the IO thread until the request emits its first
                // item.
                ProDataApi.newInstance().getCircleList(page, 20).toBlocking().first()
            }
            val body = response?.body()
            // A missing body or a false success flag throws here, before page++, so the next
            // attempt asks for the same page again.
            if (body?.success != true) throw IllegalStateException(body?.message)
            val chosenId = intent.getStringExtra(EXTRA_ID)
            val circles = body.data?.datalist.orEmpty()
            // A circle with a null id is never marked, even when EXTRA_ID is null. For example,
            // with EXTRA_ID "7" only the row with id "7" is selected.
            circles.forEach { it.selected = it.id != null && it.id == chosenId }
            page++
            binding.commonListView.setListData(circles, refresh)
        }
    }

    companion object {
        /** The id of the circle already chosen; the row holder drops it when that circle is unticked. */
        const val EXTRA_ID = "com.galnera.arg_id"

        @JvmStatic
        fun start(activity: Activity, chosenCircleId: String?) {
            // A null chosenCircleId means getStringExtra returns null, so no row is marked.
            activity.startActivity(Intent(activity, ChooseCircleActivity::class.java).putExtra(EXTRA_ID, chosenCircleId))
        }
    }
}
