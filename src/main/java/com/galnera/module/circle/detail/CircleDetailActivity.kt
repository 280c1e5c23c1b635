/*
 * Shows one circle and its posts, using the circle id from the launching intent. loadCircle
 * fetches one page from CircleRepository: a refresh restarts at page 1, keeps the response in
 * wrapper and rebinds the header, while load-more appends posts. The header's summary, share,
 * follow and publish handlers all read wrapper, so they do nothing or send partial data until the
 * first refresh succeeds. Follow is flipped in the UI at once and sent afterwards, and publish
 * runs only after a login check.
 */
package com.galnera.module.circle.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.refactor.multistatelayout.MultiStateLayout
import com.galnera.R
import com.galnera.base.BaseVBActivity
import com.galnera.common.Circle
import com.galnera.common.CircleWrapper
import com.galnera.common.ImageUrlBuilder
import com.galnera.component.sharecard.SharePreviewActivity
import com.galnera.databinding.ActivityCircleDetailBinding
import com.galnera.lib.base.imageloader.GlideHelper
import com.galnera.module.circle.CircleRepository
import com.galnera.module.circle.list.TrendListAdapter
import com.galnera.module.circle.publish.PublishActivity
import com.galnera.module.user.UserListenerAdapter
import com.galnera.pro.base.ProDetailUtils
import com.galnera.utils.LoginUtils
import com.galnera.utils.dpToPx

/**
 * A circle's page, opened with the circle's id: its name, counts and summary over its posts, which page on as the
 * list reaches its end; the publish button posts to this circle.
 */
class CircleDetailActivity : BaseVBActivity<ActivityCircleDetailBinding>() {

    /**
     * Read from the extra written by start; it may be null, and it is passed on as an empty string
     * when it is.
     */
    val circleId: String? by lazy { intent.getStringExtra(EXTRA_CIRCLE_ID) }

    private val repository by lazy { CircleRepository() }
    private val adapter by lazy { TrendListAdapter() }
    /**
     * The last successful refresh's response; null until one arrives, and a failed refresh leaves
     * it unchanged.
     */
    private var wrapper: CircleWrapper? = null

    /** The next page of posts; it moves on only after a page arrives. */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Load-more fetches the current page and appends it, while pull-to-refresh restarts from
        // page 1.
        adapter.loadMoreModule.setOnLoadMoreListener { loadCircle(false) }
        binding.refreshLayout.setOnRefreshListener { loadCircle(true) }
        binding.tvCircleContent.setOnClickListener {
            // Before the first successful load, tapping the summary does nothing.
            val circle = wrapper?.circle_info ?: return@setOnClickListener
            CircleSummaryDialogFragment.newInstance(circle.title.orEmpty(), circle.summary.orEmpty()).showIn(this)
        }
        binding.tvFollow.setOnClickListener {
            // Following requires login; toggleFollow runs once the user is logged in.
            LoginUtils.checkLoginThen(this, object : UserListenerAdapter() {
                override fun onLogin() = toggleFollow()
            })
        }
        // Share does nothing until the circle data has loaded.
        binding.ivShare.setOnClickListener { wrapper?.let { SharePreviewActivity.startWithArgs(this, it, 16) } }
        binding.ivPublish.setOnClickListener {
            LoginUtils.checkLoginThen(this, object : UserListenerAdapter() {
                // Publishing passes this circle's id and title, and the title is null if the data
                // has not loaded.
                override fun onLogin() = PublishActivity.start(this@CircleDetailActivity, circleId, wrapper?.circle_info?.title)
            })
        }
        // The whole screen shows loading until the first response arrives.
        binding.root.setState(MultiStateLayout.State.LOADING)
        loadCircle(true)
    }

    private fun loadCircle(refresh: Boolean) {
        // Page advances only after a successful response, so a failed load-more asks for the same
        // page again.
        if (refresh) page = 1
        repository.fetchCircleDetail(circleId.orEmpty(), page) {
            // Called on every response, load-more included, so the refresh spinner never sticks.
            binding.refreshLayout.finishRefresh()
            val data = it.data
            if (!it.status.isSuccess || data == null) {
                // A failed load-more marks the footer as failed; a failed refresh keeps old
                // content if any, and shows the error state only when nothing has loaded yet.
                if (!refresh) adapter.loadMoreModule.loadMoreFail() else if (wrapper == null) binding.root.setState(MultiStateLayout.State.ERROR)
                return@fetchCircleDetail
            }
            // For example, a refresh loads page 1 and moves page to 2, so the next load-more asks
            // for page 2.
            page++
            val posts = data.dynamic_datalist.orEmpty()
            if (refresh) {
                wrapper = data
                bindCircle(data.circle_info)
                adapter.setList(posts)
                binding.root.setState(MultiStateLayout.State.CONTENT)
                // The post list has its own empty view, so the header stays visible when the
                // circle has no posts.
                binding.emptyView.setState(if (posts.isEmpty()) MultiStateLayout.State.EMPTY else MultiStateLayout.State.CONTENT)
            } else {
                adapter.addData(posts)
            }
            // An empty page ends paging, even on a refresh; otherwise the footer is ready for the
            // next load.
            if (posts.isEmpty()) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
        }
    }

    private fun bindCircle(circle: Circle?) {
        // Missing circle info leaves the header views unchanged.
        circle ?: return
        binding.tvCircle.text = circle.title
        binding.tvCircleName.text = circle.title
        binding.tvCircleContent.text = circle.summary
        // Both counts are hidden at zero, as on the circle list's rows.
        binding.tvJoin.text = circle.viewNumText
        binding.tvJoin.visibility = if (circle.view_num > 0) View.VISIBLE else View.GONE
        binding.tvCommunication.text = circle.communicationNumText
        binding.tvCommunication.visibility = if (circle.total_comment_num > 0) View.VISIBLE else View.GONE
        updateFollowButton(circle)
        // The image is requested at 100 by 80 dp converted to pixels, with colours shown while
        // loading and on failure.
        GlideHelper.withView(binding.ivImage)
            .load(ImageUrlBuilder.buildInterlacedUrl(circle.img_path, dpToPx(100), dpToPx(80)))
            .placeholder(ProDetailUtils.getDefaultTextColor())
            .error(ProDetailUtils.getPanelBackgroundColor())
            .into(binding.ivImage)
    }

    /** Shown at once and rolled back if the request fails, as on the circle list's rows. */
    private fun toggleFollow() {
        // Does nothing until the circle data has loaded.
        val circle = wrapper?.circle_info ?: return
        circle.is_follow = !circle.is_follow
        updateFollowButton(circle)
        // The request sends the already flipped value.
        repository.followCircle(circle.id.orEmpty(), 6, circle.is_follow) {
            if (!it.status.isSuccess) {
                // On failure, the flag is flipped back and the button redrawn.
                circle.is_follow = !circle.is_follow
                updateFollowButton(circle)
            }
        }
    }

    private fun updateFollowButton(circle: Circle) {
        binding.tvFollow.setText(if (circle.is_follow) R.string.already_follow else R.string.follow)
    }

    companion object {
        private const val EXTRA_CIRCLE_ID = "com.galnera.arg_circle_id"

        @JvmStatic
        fun start(context: Context, circleId: String?) {
            val intent = Intent(context, CircleDetailActivity::class.java).putExtra(EXTRA_CIRCLE_ID, circleId)
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
