/*
 * Shows a paged, pull-to-refresh list of feed items from the user's subscribed columns, with a
 * header button that plays their recent audio. loadData fetches pages by a dateline cursor through
 * ProDataApi.getColumnFeedList, and it drives the multi-state layout, the refresh layout and the
 * adapter's load-more module. The header is added once the first non-empty page arrives. Its play
 * button fetches a separate list, turns it into Mp3Info entries and hands them to
 * AudioPlayerManager. A player callback, registered in initViews and removed in onDestroy, keeps
 * the play and pause icons in step with the player.
 */
package com.galnera.pro.module.main.deep.column_v2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.refactor.multistatelayout.MultiStateLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.galnera.R
import com.galnera.base.BaseVBFragment
import com.galnera.common.ToastHelper
import com.galnera.component.audioplayer.AudioPlayerManager
import com.galnera.component.audioplayer.PlayerCallback
import com.galnera.component.audioplayer.bean.Mp3Info
import com.galnera.component.audioplayer.helper.AudioFloatHelper
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.model.FeedItem
import com.galnera.component.net.model.VipColumn
import com.galnera.databinding.IncludePlayRecent30DaysBinding
import com.galnera.databinding.ProFragmentCommonBinding
import com.galnera.module.choice.bean.PayColumn
import com.galnera.module.live.liveroom.miniwindow.LiveWindow
import com.galnera.pro.base.ProDetailUtils
import com.galnera.pro.base.ProLoadMoreView
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.pro.module.action.ProDataApi
import com.galnera.pro.module.main.optional.TabTitleProvider
import com.galnera.utils.ColorUtils
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider
import com.lzy.okgo.model.Response
import com.trello.rxlifecycle.android.FragmentEvent
import app.route.EventMessage
import app.ui.scroll.RecyclerScrollHelper
import app.ui.scroll.ScrollTopCallback
import subscriber.HttpSubscriber
import app.tracking2.EventTracker
import java.io.File

/**
 * 我的：订阅栏目文章列表
 */
class ProSubscribeArticleListFragment : BaseVBFragment<ProFragmentCommonBinding>(),
    TabTitleProvider, ScrollTopCallback {

    /**
     * Held as one instance so that onDestroy removes the same callback object that initViews
     * registered.
     */
    private val audioListener = AudioListener()

    /**
     * Paging cursor. 0 asks for the first page, and after each non-empty page it holds the
     * dateline of that page's last item. For example, a page ending at dateline 1700 makes the
     * next load-more pass 1700.
     */
    private var lastDateline = 0L

    /**
     * Created in initViews, so any use before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ProSubscribeArticleListAdapter

    /**
     * Runs on every non-empty page, but the child-count check makes it add the header only once
     * across refreshes and further pages.
     */
    private fun addPlayRecentHeader() {
        if ((adapter.headerLayout?.childCount ?: 0) > 0) return
        val headerBinding = IncludePlayRecent30DaysBinding.inflate(layoutInflater)
        val headerView = headerBinding.root
        adapter.addHeaderView(headerView)
        // Play only sends a request; the icon switches to pause later, inside loadRecentAudio, and
        // only once a playable list was found.
        headerBinding.ivPlay.setOnClickListener {
            loadRecentAudio()
            trackPlayRecentClick()
        }
        // Pause acts at once on the player and flips the icon; the player's status callback may
        // set the same icon again, which updatePlayButton tolerates.
        headerBinding.ivPause.setOnClickListener {
            AudioPlayerManager.getInstance().pause()
            updatePlayButton(false)
            trackPlayRecentClick()
        }
        // The two icons share one spot, so only the shown one takes taps. Play is shown first.
        headerBinding.ivPause.isClickable = false
    }

    /**
     * Removes existing decorations first, so a second call from onDayModeChanged replaces the
     * divider instead of stacking another one, and picks up the current theme's drawable.
     */
    private fun setupRecyclerView() {
        ProDetailUtils.removeAllItemDecorations(binding.recyclerView)
        val decoration = RecyclerViewDivider.DividerBuilder(context).setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_NONE)
            .setDrawableRes(ColorUtils.dividerDrawableRes()).setStartSkipCount(1).setDividerSize(1F)
            .build()
        binding.recyclerView.run {
            addItemDecoration(decoration)
        }
    }

    /**
     * With isRefresh true it restarts from the first page; with false it continues from
     * lastDateline. bindUntilEvent ends the subscription at DESTROY_VIEW, so no result reaches the
     * binding after the view is gone.
     */
    private fun loadData(isRefresh: Boolean = true) {
        if (isRefresh) {
            lastDateline = 0
        }
        ProDataApi.newInstance().getColumnFeedList(lastDateline, 0, 0)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : HttpSubscriber<Response<HttpResponse<ProResponseWrapper<FeedItem>>>>() {
                override fun onSuccess(response: Response<HttpResponse<ProResponseWrapper<FeedItem>>>?) {
                    // A null anywhere along the response chain is treated the same as an empty
                    // page.
                    val data = response?.body()?.data?.datalist
                    if (data?.isNotEmpty() == true) {
                        addPlayRecentHeader()
                        // Copies each item's column id onto its audio_info; items without
                        // audio_info are skipped.
                        data.forEach {
                            if (it?.audio_info == null) return@forEach
                            it.audio_info.columnId = it.getColumnId()
                        }
                        // A refresh replaces the whole list and switches to the content state; a
                        // load-more appends and tells the module the page is done.
                        if (isRefresh) {
                            finishRefresh()
                            binding.multiStateLayout.setState(MultiStateLayout.State.CONTENT)
                            val context = binding.multiStateLayout.context
                            binding.multiStateLayout.setBackgroundColor(
                                ContextCompat.getColor(context!!, R.color.tranparnt)
                            )
                            adapter.setNewData(data)
                        } else {
                            adapter.addData(data)
                            adapter.loadMoreModule.loadMoreComplete()
                        }
                        // Safe because data was checked non-empty above.
                        lastDateline = data.last().dateline
                    } else {
                        // An empty first page shows the EMPTY state, while an empty later page
                        // marks the end so the module stops asking for more.
                        if (isRefresh) {
                            finishRefresh()
                            binding.multiStateLayout.setState(MultiStateLayout.State.EMPTY)
                        } else {
                            adapter.loadMoreModule.loadMoreEnd()
                        }
                    }
                }

                // Stops the refresh indicator on a refresh whatever the outcome, including paths
                // that onSuccess and onError do not reach.
                override fun onFinish() {
                    super.onFinish()
                    if (isRefresh) {
                        finishRefresh()
                    }
                }

                // A failed refresh shows NETWORK_ERROR, whose view retries through the listener
                // set in initViews; a failed load-more lets the module offer a retry.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    if (isRefresh) {
                        finishRefresh()
                        binding.multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR)
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                    }
                }
            })
    }

    private fun loadRecentAudio() {
        // This passes 0, not the list's current cursor, so it always fetches the newest items.
        ProDataApi.newInstance().getColumnFeedList(
            0, 1, 1
        )
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : HttpSubscriber<Response<HttpResponse<ProResponseWrapper<FeedItem>>>>() {
                override fun onSuccess(response: Response<HttpResponse<ProResponseWrapper<FeedItem>>>?) {
                    // No data at all gives a toast and leaves the icons unchanged.
                    val data = response?.body()?.data?.datalist
                    if (data.isNullOrEmpty()) {
                        ToastHelper.showShortRes(R.string.pro_recent_30dys_no_audio)
                        return
                    }
                    val audioList = arrayListOf<Mp3Info>()
                    // Expects each item with audio to have at least one vip_column entry whose
                    // first element is a VipColumn; only that first column is used.
                    data.forEach {
                        if (it?.audio_info == null) return@forEach
                        val cInfo = it.vip_column[0] as VipColumn
                        // short_name is filled from column_name, which itself came from the
                        // column's short_name, so both fields carry the same text.
                        val columnInfo = PayColumn().apply {
                            this.column_id = cInfo.id
                            this.column_name = cInfo.short_name
                            val columnName = this.column_name
                            this.user_buy_status = cInfo.user_buy_status
                            this.is_allow_read = it.is_allow_read
                            this.is_audio_column = cInfo.is_audio_column
                            this.short_name = columnName
                            this.pic = cInfo.head_img
                            this.status = cInfo.status
                        }
                        // The item's own audio_info object is filled in and added, so the play
                        // list holds the feed's objects rather than copies.
                        it.audio_info.apply {
                            this.aid = it.aid
                            this.columnInfo = columnInfo
                            this.title = it.title
                            this.setAlbum(it.pic_path)
                            this.artist = it.author
                            this.is_allow_read = it.is_allow_read
                            audioList.add(this)
                        }
                    }
                    // Catches the case where items arrived but none had audio_info.
                    if (audioList.isEmpty()) {
                        ToastHelper.showShortRes(R.string.pro_recent_30dys_no_audio)
                        return
                    }
                    // Starts playback, shows the pause icon and dismisses the live mini window.
                    AudioPlayerManager.getInstance().playList(audioList, false)
                    updatePlayButton(true)
                    LiveWindow.getInstance().dismissWindow()
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                }
            })

    }

    private fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    /**
     * Wires the retry views, pull-to-refresh and load-more, then creates the adapter. This must
     * run before any load, because loadData and the header code use the adapter.
     */
    private fun initViews() {
        binding.multiStateLayout.setOnStateViewCreatedListener { view, state ->
            when (state) {
                MultiStateLayout.State.ERROR, MultiStateLayout.State.NETWORK_ERROR -> {
                    // On tap, a connected device shows LOADING and reloads from the first page;
                    // otherwise the NETWORK_ERROR state is simply set again.
                    view.setOnClickListener {
                        if (NetworkUtils.isConnected()) {
                            binding.multiStateLayout.setState(MultiStateLayout.State.LOADING)
                            loadData()
                        } else {
                            binding.multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR)
                        }
                    }
                }
                else -> {}
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        adapter = ProSubscribeArticleListAdapter().apply {
            this.loadMoreModule.loadMoreView = ProLoadMoreView()
            this.loadMoreModule.setOnLoadMoreListener {
                // Offline, it fails the load-more at once instead of sending a request.
                if (NetworkUtils.isConnected()) {
                    loadData(false)
                } else {
                    loadMoreModule.loadMoreFail()
                }
            }
        }
        binding.recyclerView.run {
            adapter = this@ProSubscribeArticleListFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }
        setupRecyclerView()
        // Registered here and removed only in onDestroy, so status changes can still arrive while
        // the view is gone.
        AudioPlayerManager.getInstance().addCallback(audioListener)
    }

    /**
     * isPlay true shows pause and hides play, and false does the reverse; nothing happens if no
     * header exists yet. Clickability is swapped first, and the fade is skipped when alphas
     * already match the target. For example, isPlay true with pause at alpha 1 and play at 0
     * returns early; otherwise both views fade over 500 ms, starting from 0 and 1 whatever their
     * current alpha.
     */
    private fun updatePlayButton(isPlay: Boolean) {
        val headerLayout = adapter.headerLayout ?: return
        val ivPlay = headerLayout.findViewById<View>(R.id.iv_play)
        val ivPause = headerLayout.findViewById<View>(R.id.iv_pause)
        val showView = if (isPlay) ivPause else ivPlay
        val hideView = if (isPlay) ivPlay else ivPause
        showView.isClickable = true
        hideView.isClickable = false
        if (showView.alpha == 1F && hideView.alpha == 0F) return
        val showAlpha = ObjectAnimator.ofFloat(showView, "alpha", 0f, 1f)
        val hideAlpha = ObjectAnimator.ofFloat(hideView, "alpha", 1f, 0f)
        AnimatorSet().apply {
            this.playTogether(showAlpha, hideAlpha)
            this.duration = 500
            this.start()
        }
    }

    private inner class AudioListener : PlayerCallback {

        /**
         * Ignored once the activity is gone.
         */
        override fun onStatusChanged(state: Int) {
            if (!ActivityUtils.isActivityAlive(context)) {
                return
            }
            val currentAudio = AudioPlayerManager.getInstance().currentTrack
            // Only tracks carrying columnInfo, as built by loadRecentAudio, follow the state
            // mapping: states 1, 5, 6 and 7 show pause; 0, 2, 3 and 4 show play; 8 also stops the
            // float window. Any other state leaves the icons as they are, while a track without
            // columnInfo always shows play.
            if (currentAudio?.columnInfo != null) {
                when (state) {
                    0, 2, 3, 4 -> updatePlayButton(false)
                    1, 5, 6, 7 -> updatePlayButton(true)
                    8 -> {
                        AudioFloatHelper.getInstance().stopFloatWindow()
                        updatePlayButton(false)
                    }
                }
            } else {
                updatePlayButton(false)
            }
        }

        override fun onProgress(progress: Int, duration: Int) {
        }

        override fun onDownloaded(file: File?, url: String?, progress: Int) {
        }

        override fun onError(msg: String?) {
        }
    }

    /**
     * Sends the click to two trackers; a failure in the second only prints its stack trace and
     * does not stop the click handling.
     */
    private fun trackPlayRecentClick() {
        EventTracker.track("miaotou_deep_subscription", "播放最近更新点击")
        try {
            HaUploader.addLog(
                LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("tracking_id", "960c759dd349a5c3116008ccae343b1d")
                    .addCustomParam("page_position", "播放最近更新")
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun create() = ProSubscribeArticleListFragment().apply {
            val args = Bundle()
            arguments = args
        }
    }

    /**
     * Scrolls only when the multi-state layout shows content; any exception is ignored.
     */
    override fun onScrollToTop() {
        try {
            if (!ActivityUtils.isActivityAlive(context)) return
            if (RecyclerScrollHelper.isContentShown(binding.multiStateLayout)) {
                RecyclerScrollHelper.smartScrollToTop(binding.refreshLayout, binding.recyclerView)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Re-applies theme colours, and calls setupRecyclerView so the divider drawable matches the
     * new mode.
     */
    override fun onDayModeChanged(isDayMode: Boolean) {
        super.onDayModeChanged(isDayMode)
        if (!ActivityUtils.isActivityAlive(context)) return

        ColorUtils.applyRefreshLayoutTheme(binding.refreshLayout)
        setupRecyclerView()
        ColorUtils.applyRecyclerViewTheme(binding.recyclerView)
        ColorUtils.applyAdapterTheme(adapter)
        ColorUtils.applyAdapterSkin(adapter)
    }

    /**
     * A login or logout reloads the list from the first page.
     */
    override fun onAppEvent(event: EventMessage) {
        super.onAppEvent(event)
        if ("com.galnera.action.loginsuccess" == event.action
            || "com.galnera.action.logoutsuccess" == event.action
        ) {
            loadData()
        }
    }

    override fun getTabTitle() = getString(R.string.pro_main_tab_deep_my_subscription_by_content)

    override fun onDestroy() {
        super.onDestroy()
        AudioPlayerManager.getInstance().removeCallback(audioListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs before the first load because loadData needs the adapter it creates.
        initViews()
        if (NetworkUtils.isConnected()) {
            binding.multiStateLayout.setState(MultiStateLayout.State.LOADING)
            loadData()
        } else {
            binding.multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR)
        }
    }

}
