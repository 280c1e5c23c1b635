/*
 * Shows a list of brokerage account-opening offers inside a multi-state layout. onCreate sets up
 * the title bar, turns off pull-to-refresh, hooks retry clicks onto error state views, attaches
 * the adapter and then starts loading. Results arrive through the view model's dataResult
 * LiveData, and onDataLoaded switches the layout between the empty, content and network-error
 * states. The lazily created adapter is used by the setup code, the loader, the footer and the
 * dark-mode handler.
 */
package com.galnera.pro.module.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.refactor.multistatelayout.MultiStateLayout
import com.galnera.android.arch.data.DataResult
import com.galnera.common.StockBroker
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnera.R
import com.galnera.android.arch.ext.activityViewModelObserved
import com.galnera.base.BaseVBActivity
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.ha.v2.StayTimeCallbackAdapter
import com.galnera.component.net.model.HomeData
import com.galnera.component.net.model.User
import com.galnera.databinding.ProFragmentSecondaryPageBinding
import com.galnera.module.user.HomeDataHolder
import com.galnera.pro.base.ProDetailUtils
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.utils.WechatSDKUtils
import com.galnera.utils.ColorUtils
import com.galnera.utils.UserCache
import com.galnera.utils.dpToPx
import com.galnera.widget.titlebar.SimpleTitleBarClickListener
import com.galnera.common.ToastHelper

/**
 * 券商开户福利列表页
 */
class StockbrokerListActivity : BaseVBActivity<ProFragmentSecondaryPageBinding>() {

    /**
     * Created on first use and then reused: setupRecyclerView attaches it, onDataLoaded fills it
     * and adds the footer, and onDarkModeChanged notifies it.
     */
    private val adapter: StockbrokerAdapter by lazy { StockbrokerAdapter() }

    /**
     * loadData and onRetryClick both call loadStockBrokers on this same instance, so a retry
     * relies on the single observer registered in loadData.
     */
    private val viewModel by lazy {
        activityViewModelObserved(StockbrokerViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTitleBar()
        setupRefreshLayout()
        setupStateListener()
        setupRecyclerView()
        loadData()
        // Each time the stay-time callback resets, a pageView event with action type 20 and this
        // page's tracking id is uploaded.
        setStayTimeListener(object : StayTimeCallbackAdapter(){
            override fun onReset() {
                HaUploader.addLog(
                    LogBuilderFactory.create()
                        .from(this@StockbrokerListActivity)
                        .setActionType(20)
                        .setEventName("pageView")
                        .addParam("tracking_id", "e4604bdbff87d77ed15de285099d692b")
                        .build()
                )
            }
        })
    }

    private fun loadData() {
        // 2: 加载中
        binding.multiStateLayout.setState(MultiStateLayout.State.LOADING)
        // The observer is registered before the request starts, with the activity as lifecycle
        // owner, so the first result and every result from a retry reach onDataLoaded.
        viewModel.uiState.dataResult.observe(this) { onDataLoaded(this@StockbrokerListActivity,it) }
        viewModel.loadStockBrokers()
    }

    private fun onDataLoaded(activity: StockbrokerListActivity, it: DataResult<ProResponseWrapper<StockBroker>>) {
        // Called for every outcome, so any refresh indicator stops even when loading fails.
        activity.binding.refreshLayout.finishRefresh()
        // Any failed status, whatever its cause, leads to the network-error page, and
        // onStateViewCreated makes that page clickable for retry.
        if (it.status.success) {
            val data = it.data
            val title = data?.title
            // A non-empty server title replaces the one set in setupTitleBar, while a null or
            // empty title keeps it.
            if(title.isNullOrEmpty().not()){
                activity.binding.titleBar.setTitleText(data?.title)
            }
            // Null data, a null list and an empty list all show the empty state. For example, a
            // success with datalist = [] never reaches setNewData.
            if (data?.datalist == null || data.datalist.isEmpty()) {
                // 1: 空数据
                activity.binding.multiStateLayout.setState(MultiStateLayout.State.EMPTY)
            } else {
                activity.adapter.setNewData(data.datalist)
                // 0: 展示内容
                activity.binding.multiStateLayout.setState(MultiStateLayout.State.CONTENT)
                // The footer is added only after content is shown, never in the empty or error
                // branches.
                activity.showComingSoon()
            }
        } else {
            // 4: 无网络
            activity.binding.multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR)
        }
    }

    /**
     * Builds a centered footer text with 18 dp top and bottom margins in the dark-aware color,
     * then appends it below the list items.
     */
    private fun showComingSoon() {
        val textView = TextView(this)
        textView.textSize = 14f
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // dpToPx is called on the receiver 18, so both margins are 18 dp converted to pixels.
        with(18) {
            layoutParams.topMargin = dpToPx()
            layoutParams.bottomMargin = dpToPx()
        }
        textView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        textView.layoutParams = layoutParams
        textView.text = getString(R.string.pro_coming_soon)
        textView.setTextColor(ColorUtils.getColor(textView.context, R.color.pro_color_5_dark))
        adapter.addFooterView(textView)
    }

    private fun setupStateListener() {
        // The listener runs when the layout creates a state view, so retry clicks are attached to
        // that view itself.
        binding.multiStateLayout.setOnStateViewCreatedListener { view, state ->
            onStateViewCreated(this, view, state)
        }
    }

    private fun onStateViewCreated(activity: StockbrokerListActivity, view: View, state: Int) {
        // 3、4 为可点击重试的状态页
        if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
            view.setOnClickListener { onRetryClick(activity, it) }
        }
    }

    /**
     * Connectivity is checked before any request. When offline, the page stays on the network
     * error without calling the view model. When online, it shows loading, and the result comes
     * back through the observer set up in loadData.
     */
    private fun onRetryClick(activity: StockbrokerListActivity, view: View) {
        if (NetworkUtils.isConnected()) {
            activity.binding.multiStateLayout.setState(MultiStateLayout.State.LOADING)
            activity.viewModel.loadStockBrokers()
        } else {
            activity.binding.multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR)
        }
    }

    private fun setupRefreshLayout() {
        // Pull-to-refresh and auto load-more are both off, so after the first load the list is
        // reloaded only through retry.
        binding.refreshLayout.setEnableRefresh( false)
        binding.refreshLayout.setEnableAutoLoadMore( false)
    }

    private fun setupTitleBar() {
        // The string resource is used when any link of the home-data chain is null. An empty title
        // from home data is still used as it is.
        val title = HomeDataHolder.homeData?.my_profile?.stockbroker_gift?.title
            ?: getString(R.string.pro_open_account_text)
        binding.titleBar.setTitleText(title)
        binding.titleBar.setRightText(getString(R.string.pro_consulting_service))
        binding.titleBar.rightTv.textSize=12f
        binding.titleBar.rightTv.setTextColor(ColorUtils.getColor(this,R.color.pro_color_6_dark))
        binding.titleBar.setOnClickMenuListener(object : SimpleTitleBarClickListener() {
            override fun onLeftClick() {
                finish()
            }
            override fun onRightClick() {
                // The mini-program id and path come from the cached current user. When WeChat is
                // not installed, only a short toast is shown.
                val newUserWelfare = UserCache.currentUser.new_user_welfare
                val miniProgramId = newUserWelfare.miniProgram_id
                val miniProgramPath = newUserWelfare.miniProgram_path
                if (WechatSDKUtils.isWeChatInstalled(this@StockbrokerListActivity)) {
                    WechatSDKUtils.gotoWechatMiniProgram(this@StockbrokerListActivity, miniProgramId, miniProgramPath)
                } else {
                    ToastHelper.showShortRes(R.string.pro_wechat_not_installed)
                }
            }
        })
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        // Runs the status bar setup again so its font darkness and colors follow the new mode.
        initStatusBar()
        // Existing decorations are removed before the default divider is added again, so dividers
        // do not stack up on each theme change.
        with(binding.recyclerView) {
            ProDetailUtils.removeAllItemDecorations(this)
            ProDetailUtils.addDefaultDivider(this)
            ColorUtils.applyDarkMode(this, isDarkMode)
            ColorUtils.setRecyclerViewDefaults(this)
            ColorUtils.notifyAdapterDarkMode(adapter)
        }
    }

    override fun getPageName(): String {
        return "account_opening_benefits"
    }

    fun setupRecyclerView() {
        with(binding.recyclerView) {
            this.adapter = this@StockbrokerListActivity.adapter
            layoutManager = LinearLayoutManager(this@StockbrokerListActivity)
            ProDetailUtils.addDefaultDivider(this)
        }
    }

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // A dark status-bar font is used only in light mode. statusBarHelper may be null, and in
        // that case the whole chain is skipped.
        statusBarHelper?.statusBarDarkFont(UserCache.isDarkMode.not(),0.2f)?.statusBarColor(ColorUtils.getStatusBarColor())
            ?.navigationBarColor(ColorUtils.getStatusBarColor())?.init()
    }

    companion object {

        fun start(context: Context, flags: Int) {
            val intent = Intent(context, StockbrokerListActivity::class.java)
            // Flags are applied only when they are positive. A value of 0 or a negative value
            // leaves the intent's default flags.
            if (flags > 0) {
                intent.flags = flags
            }
            context.startActivity(intent)
        }
    }
}
