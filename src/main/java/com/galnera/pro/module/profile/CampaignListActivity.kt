/*
 * Shows a list of campaigns. onCreate sets the title bar and prepares the refresh, state and
 * recycler views, then observeViewModel shows loading, subscribes to the view model's result and
 * requests the list. Each result goes through updateUi, which switches the state layout to empty,
 * content or network error. Error views get a retry click that reloads only while connected. A
 * page-view event is sent through HaAgent.
 */
package com.galnera.pro.module.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.refactor.multistatelayout.MultiStateLayout
import com.galnera.android.arch.data.DataResult
import com.blankj.utilcode.util.NetworkUtils
import com.galnera.R
import com.galnera.android.arch.ext.activityViewModelObserved
import com.galnera.base.BaseBindingActivity
import com.galnera.common.Campaign
import com.galnera.component.ha.HaAgent
import com.galnera.component.ha.logic.v2.HXLog
import com.galnera.component.ha.v2.OnPageViewListener
import com.galnera.databinding.ProFragmentSecondaryPageBinding
import com.galnera.module.user.HomeDataHolder
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.utils.AppConfig
import com.galnera.utils.ColorUtils
import com.galnera.widget.titlebar.TitleBarMenuListener

class CampaignListActivity : BaseBindingActivity<ProFragmentSecondaryPageBinding>() {

    companion object {
        fun start(context: Context, flags: Int = 0) {
            val intent = Intent(context, CampaignListActivity::class.java)
            // Flags are set only when positive, so the default of 0 leaves the intent's flags as
            // they are.
            if (flags > 0) {
                intent.flags = flags
            }
            context.startActivity(intent)
        }
    }

    /**
     * Created lazily, on first use in observeViewModel, which runs after super.onCreate.
     */
    private val viewModel by lazy {
        activityViewModelObserved(CampaignViewModel::class.java)
    }
    private val adapter by lazy {
        CampaignAdapter()
    }

    override fun getPageName(): String {
        return "recommend_courteous_secondary_list"
    }

    override fun isSupportSwipeBack(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The starting title is the invite gift title from cached home data, or a string resource
        // when that is null; updateUi later replaces it with a non-empty title from the response.
        binding.titleBar.setTitleText(
            HomeDataHolder.homeData?.my_profile?.invite_gift?.title ?: getString(
                R.string.pro_promote_present_text
            )
        )
        binding.titleBar.setOnClickMenuListener(object : TitleBarMenuListener {
            override fun onClickBack() {
                finish()
            }
        })
        // views
        setupRefreshLayout()
        // The state layout is set up before observeViewModel changes state, so error views created
        // later get their retry listener.
        setupStateLayout()
        setupRecyclerView()
        observeViewModel()
        registerOnPageViewListener(object : OnPageViewListener() {
            override fun onPageView() {
                HaAgent.onEvent(
                    HXLog.builder()
                        .attachPage(this@CampaignListActivity)
                        .setActionType(20)
                        .setEventName("pageView")
                        .addCustomParam("tracking_id", "f8544a7c5a0c9f65fad9821dab498256")
                        .build()
                )
            }
        })
    }

    private fun observeViewModel() {
        // loading state while the list is requested
        binding.multiStateLayout.setState(MultiStateLayout.State.LOADING)
        // The observer is bound to this activity's lifecycle, and every posted result, success or
        // failure, goes to updateUi.
        viewModel.uiState.dataResult.observe(this) {
            updateUi(this@CampaignListActivity, it)
        }
        viewModel.loadCampaigns()
    }

    private fun updateUi(
        activity: CampaignListActivity,
        resource: DataResult<ProResponseWrapper<Campaign>>
    ) {
        // Runs first for every outcome; refresh is disabled in setupRefreshLayout, so this only
        // makes sure no refresh indicator stays on.
        activity.binding.refreshLayout.finishRefresh()
        if (resource.status.success) {
            val wrapper = resource.data
            if (wrapper?.title?.isNotEmpty() == true) {
                activity.binding.titleBar.setTitleText(wrapper.title)
            }
            // A null wrapper and a null or empty datalist all show EMPTY; for example, a success
            // with zero items shows the empty view, not a blank list.
            if (wrapper?.datalist.isNullOrEmpty()) {
                // nothing to show
                activity.binding.multiStateLayout.setState(MultiStateLayout.State.EMPTY)
            } else {
                // The non-null assertion holds because the branch above already ruled out a null
                // wrapper and a null list.
                activity.adapter.setNewData(wrapper?.datalist!!)
                // show the list content
                activity.binding.multiStateLayout.setState(MultiStateLayout.State.CONTENT)
            }
        } else {
            // Every non-success status shows NETWORK_ERROR, whatever the cause of the failure.
            activity.binding.multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR)
        }
    }

    private fun setupStateLayout() {
        binding
            .multiStateLayout
            .setOnStateViewCreatedListener { view, state ->
                onStateViewCreated(this@CampaignListActivity, view, state)
            }
    }

    private fun onStateViewCreated(activity: CampaignListActivity, v: View, state: Int) {
        // these state views let the user retry loading
        if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
            // Only the ERROR and NETWORK_ERROR views get a retry click; loading, empty and content
            // views do not.
            v.setOnClickListener { onRetryClick(activity, it) }
        }
    }

    private fun onRetryClick(activity: CampaignListActivity, v: View) {
        // When offline, no request is made and the network-error view stays.
        if (NetworkUtils.isConnected()) {
            activity.binding.multiStateLayout.setState(MultiStateLayout.State.LOADING)
            activity.viewModel.loadCampaigns()
        } else {
            activity.binding.multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR)
        }
    }

    private fun setupRefreshLayout() {
        // Pull-to-refresh and auto load-more are off, so the list loads once and again only on
        // retry.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableAutoLoadMore(false)
    }

    override fun updateStatusBar() {
        super.updateStatusBar()
        // When immersionBar is null, bar styling is skipped.
        immersionBar?.let {
            it
                .statusBarDarkFont(!AppConfig.DARK_MODE, 0.2f)
                .statusBarColor(ColorUtils.getBarColor())
                .navigationBarColor(ColorUtils.getBarColor())
                .init()
        }
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        // Reapplies the bar font and colors so they match the new mode.
        updateStatusBar()
    }

    fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

}
