/*
 * Binds one `Trend` item into a list row and wires every tappable part of it. `setData` fills in
 * the author, time, body text, circle chip, company chip, image grid, first-comment preview and
 * counters. The click listeners set once in `init` read `data` at tap time, so they act on
 * whatever item is bound at that moment. Agree and favorite update the model and views first, then
 * observe a shared `TrendListViewModel` result: failure rolls the change back, and success
 * broadcasts the new state through `PageMessenger`. The boolean argument read by
 * `isFavoriteEnabled` switches on favorite mode, which changes the favorite row, root taps, text
 * collapsing and image count.
 */
package com.galnera.module.circle.list

import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.barlibrary.ImmersionBar
import com.galnera.R
import com.galnera.android.arch.ext.applicationViewModel
import com.galnera.android.arch.ext.contextViewModel
import com.galnera.android.arch.ui.lifecycle.vm.event.PageMessenger
import com.galnera.base.BaseActivity
import com.galnera.common.ObjectType
import com.galnera.common.Trend
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.sharecard.SharePreviewActivity
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ItemCircleTrendComplexBinding
import com.galnera.databinding.ProFragmentCircleContainerBinding
import com.galnera.db.sp.GalneraSpCache
import com.galnera.lib.base.imageloader.GlideHelper
import com.galnera.module.choicev2.company.CompanyDetailActivity
import com.galnera.module.choicev2.main.bean.Company
import com.galnera.module.circle.detail.CircleDetailActivity
import com.galnera.module.circle.my.MyTrendListActivity
import com.galnera.module.circle.trend.TrendActivity
import com.galnera.module.moment.info.MomentImageEntity
import com.galnera.module.share.HxShareInfo
import com.galnera.pro.module.comment.ui.ProCommentDialogBuilder
import com.galnera.pro.module.main.ProMainActivity
import com.galnera.pro.module.main.choice.viewbinder.ImageViewBinder
import com.galnera.pro.module.main.dynamic.ProDynamicTabCircleFragment
import com.galnera.pro.module.main.optional.FragmentListPagerAdapter
import com.galnera.pro.module.usercenter.ProUserCenterActivity
import com.galnera.pro.util.GlideRoundTransform
import com.galnera.pro.util.shareprice.CompanyRowHolder
import com.galnera.utils.ColorUtils
import com.galnera.utils.FragmentUtils
import com.galnera.utils.LoginUtils
import com.galnera.utils.RecyclerItemClick
import com.galnera.utils.ViewUtils
import com.galnera.utils.click
import com.galnera.utils.formatDateShort
import com.galnera.utils.formatTimestamp
import com.galnera.utils.dpToPx
import com.galnera.utils.max99
import com.galnera.utils.getString
import com.galnera.utils.gone
import com.galnera.utils.visible
import androidx.viewbinding.ViewBinding
import app.numformat.NumberFormatter
import app.ui.drawable.DrawableFactory
import java.net.URLDecoder

/**
 * Open so subclasses can override `canAgree`, `canComment` and `canShare`. Implements
 * `CompanyRowHolder`, so quote updates can read and write the first company of the bound trend
 * through `getCompany` and `setCompany`.
 */
open class TrendListViewHolder(binding: ViewBinding) : BaseVBViewHolder<Trend, ItemCircleTrendComplexBinding>(binding),
        CompanyRowHolder {

    companion object {
        const val MAX_LINES = 2
        const val IMAGE_LENGTH = 3
        const val TYPE_AVATAR = 3
    }

    /**
     * Listeners are registered once per holder, but the holder is rebound to different items. Each
     * handler therefore looks up `data` when it runs and does nothing if no item is bound.
     */
    init {
        viewBinding.viewUserCenter.click {
            // Returns early when there is no item, no first user, or no uid.
            val trend = data ?: return@click
            val user = trend.users?.firstOrNull() ?: return@click
            val userID = user.uid ?: return@click
            // The top activity is read before starting the user center, so the logging below
            // reflects the page where the tap happened.
            val activity = ActivityUtils.getTopActivity()
            // Skips opening when the user center is already on top, so repeated taps there do not
            // stack copies of it.
            if (activity !is ProUserCenterActivity) {
                ProUserCenterActivity.start(context, userID)
            }
            // Only one log is sent, chosen by page type: circle detail logs `circle_id` and
            // `author_id`, list and main pages log the selected tab, and the trend page logs only
            // the dynamic id.
            if (activity is CircleDetailActivity) {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(context)
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("circle_id", data?.circle_id)
                        .addCustomParam("dynamic_id", data?.object_id)
                        .addCustomParam("author_id", userID)
                        .addCustomParam("page_position", "圈子栏目-作者头像")
                        .addCustomParam("tracking_id", "bfdee3281b9d99a4b6e7d2eef3f5b8b5")
                        .build())
            } else if (activity is CircleListActivity || activity is ProMainActivity) {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(context)
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("select_tab_name", getSelectedTabName())
                        .addCustomParam("dynamic_id", data?.object_id)
                        .addCustomParam("page_position", "圈子栏目-作者头像")
                        .addCustomParam("tracking_id", "c7fee3a95d79df67c385f9675f6b8a49")
                        .build())
            } else if (activity is TrendActivity) {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(context)
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("dynamic_id", data?.object_id)
                        .addCustomParam("page_position", "圈子栏目-作者头像")
                        .addCustomParam("tracking_id", "b4fb73b0e12a07d093c187c62b5d0bdf")
                        .build())
            }
        }

        viewBinding.tvCircle.click {
            // Does nothing when the bound item has no `circle_id`.
            val circleID = data?.circle_id ?: return@click
            CircleDetailActivity.start(context, circleID)
            val activity = ActivityUtils.getTopActivity()
            if (activity is TrendActivity) {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(context)
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("dynamic_id", data?.object_id)
                        .addCustomParam("page_position", "圈子栏目-单条动态圈子名称")
                        .addCustomParam("tracking_id", "6819cf002dc9acb297aa889ef7a5d9ff")
                        .build())
            } else if (activity is CircleListActivity || activity is ProMainActivity) {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(context)
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("select_tab_name", getSelectedTabName())
                        .addCustomParam("dynamic_id", data?.object_id)
                        .addCustomParam("page_position", "圈子栏目-单条动态圈子名称")
                        .addCustomParam("tracking_id", "af1885acb94a67b5d4eabde680c757a4")
                        .build())
            }
        }

        // Agree flow: update the UI optimistically, send the request, then confirm or roll back
        // when the shared praise result arrives.
        viewBinding.llAgree.click {
            // Hook for subclasses; the base class always allows it.
            if (!canAgree()) return@click
            // A live `BaseActivity` is needed because it serves as the fallback lifecycle owner
            // for the observer.
            val activity = ActivityUtils.getActivityByContext(context) as? BaseActivity ?: return@click
            if (!ActivityUtils.isActivityAlive(activity)) return@click
            // Captures the item so the callback below still refers to this trend if the holder is
            // rebound before the result arrives.
            val trend = this.data ?: return@click
            // Toggles before the request, so the request at the end sends the new target state.
            toggleAgree()
            // Uses the nearest `ViewModelStoreOwner` in the view tree, falling back to the
            // context-scoped one. Holders on the same page therefore share one ViewModel and one
            // praise LiveData.
            val trendListViewModel = ViewTreeViewModelStoreOwner.get(itemView)?.let {
                ViewModelProvider(it).get(TrendListViewModel::class.java)
            } ?: this.context.contextViewModel(TrendListViewModel::class.java)
            val lifecycleOwner = ViewTreeLifecycleOwner.get(itemView) ?: activity
            // `removeObservers(owner)` drops every praise observer tied to that owner, including
            // ones added by other holders on the page. Only the latest tap's callback stays,
            // instead of observers piling up with each tap.
            trendListViewModel.getActionResults().getPraiseResult().removeObservers(lifecycleOwner)
            trendListViewModel.getActionResults().getPraiseResult().observe(lifecycleOwner, Observer { result ->
                if (result.status.isSuccess) {
                    // Success publishes the id, new agree state and count app-wide, so other
                    // screens showing the same trend can sync.
                    context.applicationViewModel(PageMessenger::class.java).sendMessage("action_praise_circle_id", Bundle().apply {
                        putString("com.galnera.arg_id", trend.object_id)
                        putBoolean("com.galnera.arg_boolean", trend.is_agree())
                        putInt("com.galnera.arg_number", trend.agree_num)
                    })
                } else {
                    // Request failed: roll back the optimistic toggle
                    if (data === trend) {
                        toggleAgree()
                    } else {
                        if (trend.is_agree()) trend.agree_num-- else trend.agree_num++
                        trend.set_agree(trend.is_agree().not())
                    }
                }
            })
            // `is_agree()` is already flipped here, so it is the state being requested.
            trendListViewModel.requestPraise(trend.object_id, trend.object_type, trend.is_agree())
        }

        viewBinding.llComment.click {
            if (!canComment()) return@click
            openComment()
        }

        // The preview text opens the same comment dialog as the comment counter.
        viewBinding.tvCommentContent.click {
            if (!canComment()) return@click
            openComment()
        }

        // Starts the share screen first, then logs. The list and main pages use a different
        // `page_position` and add the tab name.
        viewBinding.llShare.click {
            if (canShare().not()) return@click
            val trend = data ?: return@click
            SharePreviewActivity.startWithArgs(context, trend, 17)
            val activity = ActivityUtils.getTopActivity()
            if (activity is CircleDetailActivity) {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(context)
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("circle_id", trend.circle_id)
                        .addCustomParam("dynamic_id", trend.object_id)
                        .addCustomParam("page_position", "单条动态分享")
                        .addCustomParam("tracking_id", "e65bbc55e333b02b791650134445c4ae")
                        .build())
            } else if (activity is CircleListActivity || activity is ProMainActivity) {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(context)
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("select_tab_name", getSelectedTabName())
                        .addCustomParam("dynamic_id", trend.object_id)
                        .addCustomParam("page_position", "分享")
                        .addCustomParam("tracking_id", "b6ed3b9b2a2fb8b520efd2182c022b38")
                        .build())
            }
        }

        // Tapping the body opens the trend detail page and logs by the current page type.
        viewBinding.root.click {
            if (ActivityUtils.getTopActivity() is TrendActivity) {
                // 如果在动态详情里，就不允许点击了
                return@click
            }
            // In favorite mode, a tap on the body does nothing.
            if (isFavoriteEnabled()) return@click
            TrendActivity.start(context, data?.object_id)
            val activity = ActivityUtils.getTopActivity()
            if (activity is CircleDetailActivity) {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(this@TrendListViewHolder.context)
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("circle_id", data?.circle_id)
                        .addCustomParam("dynamic_id", data?.object_id)
                        .addCustomParam("page_position", "圈子栏目-单条动态正文")
                        .addCustomParam("tracking_id", "394167c4152ba99f52cb8a7af6cd3e5d")
                        .build())
            } else if (activity is CircleListActivity || activity is ProMainActivity) {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(this@TrendListViewHolder.context)
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("select_tab_name", getSelectedTabName())
                        .addCustomParam("dynamic_id", data?.object_id)
                        .addCustomParam("page_position", "圈子栏目-单条动态正文")
                        .addCustomParam("tracking_id", "6e75c04c5c36669391287379dcc27020")
                        .build())
            } else if (activity is MyTrendListActivity) {
                // Only this branch guards the logging call, printing any exception so the tap
                // itself still completes.
                try {
                    HaUploader.addLog(LogBuilderFactory.create()
                            .from(this@TrendListViewHolder.context)
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addCustomParam("dynamic_id", data?.object_id)
                            .addCustomParam("page_position", "内容点击")
                            .addCustomParam("tracking_id", "6d7a8a25ffa2b46ade036252885869aa")
                            .build())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        viewBinding.llCompany.click {
            // Opens the first company only; does nothing when there are no companies or the id is
            // null.
            val companyID = data?.companies?.firstOrNull()?.companyId ?: return@click
            CompanyDetailActivity.start(context, companyID)
        }

        viewBinding.viewMoreLess.click {
            // The flag is stored on the model so the expanded state survives rebinding.
            // `trackExpandClick` receives the new value, where `true` means the full text is now
            // shown.
            val trend = data ?: return@click
            trend.collapse = trend.collapse.not()
            updateContentCollapse()
            trackExpandClick(trend.collapse)
        }

        viewBinding.llFavorite.click {
            requestToggleFavorite()
        }
    }

    /**
     * Flips the agree flag and adjusts the count by one in the model, then redraws the count, its
     * color and the icon. Used for both the optimistic change and its rollback.
     */
    private fun toggleAgree() {
        val trend = data ?: return
        if (trend.is_agree()) {
            trend.agree_num--
        } else {
            trend.agree_num++
        }
        trend.set_agree(trend.is_agree().not())
        // `max99` formats the count for display.
        viewBinding.tvAgreeNum.text = trend.agree_num.max99
        viewBinding.tvAgreeNum.setTextColor(if (trend.is_agree()) ContextCompat.getColor(context, R.color.pro_standard_red_f53452)
        else ColorUtils.getColor(context, R.color.pro_standard_gray_ffffff_dark))
        viewBinding.ivAgree.setImageResource(if (trend.is_agree()) R.drawable.ic_circle_agree_true else ColorUtils.resolveResId(context, R.drawable.ic_circle_agree_false_dark))
    }

    /**
     * The whole favorite row is shown only in favorite mode. The count text is hidden when it is 0
     * and goes through `formatCapped` with a cap of 999.
     */
    private fun refreshFavoriteView() {
        val trend = data ?: return
        viewBinding.llFavorite.visibility = if (isFavoriteEnabled()) View.VISIBLE else View.GONE
        viewBinding.tvFavoriteNum.text = NumberFormatter.formatCapped(trend.favorite_num, 999)
        if (trend.is_favorite()) {
            viewBinding.tvFavoriteNum.setTextColor(ContextCompat.getColor(context, R.color.pro_standard_red_f53452))
        } else {
            viewBinding.tvFavoriteNum.setTextColor(ColorUtils.getColor(context, R.color.pro_standard_gray_ffffff_dark))
        }
        viewBinding.tvFavoriteNum.visibility = if (trend.favorite_num != 0) View.VISIBLE else View.GONE
        viewBinding.ivFavorite.setImageResource(if (trend.is_favorite()) R.drawable.pro_ic_choice_collection_true else ColorUtils.resolveResId(context, R.drawable.pro_ic_favorite_dark))
    }

    /**
     * Same optimistic pattern as agree, but it requires login and uses the shared favorite
     * LiveData.
     */
    private fun requestToggleFavorite() {
        if (LoginUtils.checkLogin(context).not()) return
        val activity = ActivityUtils.getActivityByContext(context) as? BaseActivity ?: return
        if (ActivityUtils.isActivityAlive(activity).not()) return
        val trend = this.data ?: return
        toggleFavoriteLocally()
        val trendListViewModel = ViewTreeViewModelStoreOwner.get(itemView)?.let {
            ViewModelProvider(it).get(TrendListViewModel::class.java)
        } ?: this.context.contextViewModel(TrendListViewModel::class.java)
        // Falls back to the activity when the view tree has no lifecycle owner.
        val lifecycleOwner = ViewTreeLifecycleOwner.get(itemView) ?: activity
        // Clears this owner's favorite observers first, so only the newest callback reacts to the
        // shared result.
        trendListViewModel.getActionResults().getFavoriteResult().removeObservers(lifecycleOwner)
        trendListViewModel.getActionResults().getFavoriteResult().observe(lifecycleOwner, Observer { result ->
            if (result.status.isSuccess) {
                context.applicationViewModel(PageMessenger::class.java).sendMessage("action_favorite_circle_id", Bundle().apply {
                    putString("com.galnera.arg_id", trend.object_id)
                    putBoolean("com.galnera.arg_boolean", trend.is_favorite())
                    putInt("com.galnera.arg_number", trend.favorite_num)
                })
            } else {
                // Request failed: roll back the optimistic toggle
                toggleFavoriteLocally()
            }
        })
        // Sends the already-flipped flag as the requested state.
        trendListViewModel.requestFavorite(trend.object_id, trend.object_type, trend.is_favorite())
    }

    /**
     * Example: count 0 and not favorited becomes count 1 and favorited. The count then becomes
     * visible in red.
     */
    private fun toggleFavoriteLocally() {
        val trend = data ?: return
        if (trend.is_favorite()) {
            trend.favorite_num--
        } else {
            trend.favorite_num++
        }
        trend.set_favorite(trend.is_favorite().not())
        refreshFavoriteView()
    }

    /**
     * Returns the title of the visible pager page. On `CircleListActivity` it reads the activity's
     * pager; on `ProMainActivity` it reads the pager in `ProDynamicTabCircleFragment`'s container
     * binding. It returns null for other pages, for a dead activity, or when the adapter is not a
     * `FragmentListPagerAdapter`.
     */
    private fun getSelectedTabName(): String? {
        val activity = ActivityUtils.getTopActivity()
        if (ActivityUtils.isActivityAlive(activity).not()) {
            return null
        }
        var tabName: String? = null
        if (activity is CircleListActivity) {
            val viewPager = activity.binding.viewPager
            tabName = (viewPager.adapter as? FragmentListPagerAdapter<*>)
                    ?.getPageTitle(activity.binding.viewPager.currentItem)?.toString()
        } else if (activity is ProMainActivity) {
            val fragment = FragmentUtils.findFragment(activity, ProDynamicTabCircleFragment::class.java)
            val binding = fragment?.getBinding() as? ProFragmentCircleContainerBinding
            val viewPager = binding?.viewPager
            val pagerAdapter = viewPager?.adapter as? FragmentListPagerAdapter<*>
            if (fragment != null && pagerAdapter != null) {
                tabName = pagerAdapter.getPageTitle((fragment.getBinding() as ProFragmentCircleContainerBinding).viewPager.currentItem)?.toString()
            }
        }
        return tabName
    }

    /**
     * Favorite mode comes from this holder's arguments and is off when the key is absent.
     */
    private fun isFavoriteEnabled(): Boolean {
        return getArguments().getBoolean("com.galnera.arg_boolean", false)
    }

    /**
     * Runs only while `collapse` is false. After a 16 ms post, if the row's top is above a bound
     * (status bar + 78dp + tab layout height), it scrolls by the negative difference so the row's
     * top meets the bound. Example: bound 300, row top 120 gives `smoothScrollBy(0, -180)`. Any
     * exception is caught and ignored.
     */
    private fun scrollToCollapsedItem(trend: Trend) {
        try {
            if (trend.collapse) return
            val recyclerView = getRecyclerView() ?: return
            // Skips when the list has not been measured yet.
            if (recyclerView.measuredHeight <= 0) return
            viewBinding.root.postDelayed({
                val activity = ActivityUtils.isActivityAlive(context)
                if (activity.not()) return@postDelayed
                val proFragmentCircleContainerBinding = FragmentUtils.findFragment(context, ProDynamicTabCircleFragment::class.java)
                        ?.getBinding() as? ProFragmentCircleContainerBinding
                val tabLayoutHeight = proFragmentCircleContainerBinding?.tabLayout?.measuredHeight ?: 0

                val topBound = ImmersionBar.getStatusBarHeight(ActivityUtils.getActivityByContext(context)) + dpToPx(78) + tabLayoutHeight
                val location = IntArray(2)
                viewBinding.root.getLocationOnScreen(location)
                if (location[1] < topBound) {
                    getRecyclerView()?.smoothScrollBy(0, location[1] - topBound)
                }
            }, 16)
        } catch (ex: Exception) {

        }
    }

    /**
     * Shows the first company's name and its change text and color in a rounded chip. The chip is
     * hidden when there is no company or when the top page is the trend or company detail page.
     */
    private fun refreshCompanyView() {
        val activity = ActivityUtils.getTopActivity()
        val company = data?.companies?.firstOrNull()
        if (company != null && activity !is TrendActivity && activity !is CompanyDetailActivity) {
            viewBinding.tvCompany.text = company.name
            viewBinding.tvCompany.setTextColor(ColorUtils.getColor(context, R.color.pro_standard_white_ffffff_dark))
            viewBinding.tvCompany.requestLayout()
            viewBinding.tvRiseFall.text = company.showTextByQuoteChangeSince252
            val riseFallColorRes = company.showColorByQuoteChangeSince252
            viewBinding.tvRiseFall.setTextColor(ContextCompat.getColor(context, riseFallColorRes))
            viewBinding.llCompany.visible()
            viewBinding.llCompany.background = DrawableFactory.roundRectDrawable(dpToPx(2).toFloat(),
                    ColorUtils.getColor(context, R.color.pro_color_240_dark))
        } else {
            viewBinding.llCompany.gone()
        }
    }

    /**
     * Default gates for agree, comment and share; subclasses return false to disable an action.
     */
    open fun canAgree(): Boolean {
        return true
    }

    open fun canComment(): Boolean {
        return true
    }

    open fun canShare(): Boolean {
        return true
    }

    /**
     * `super.setData` must run first, because the helpers called below read `data` rather than
     * `item`.
     */
    override fun setData(item: Trend) {
        super.setData(item)
        // The first adapter row gets 8dp of top padding and later rows get 20dp.
        itemView.setPadding(0, if (absoluteAdapterPosition == 0) dpToPx(8) else dpToPx(20), 0, 0)
        viewBinding.apply {
            // Expects a non-empty `users`, since `first()` throws on an empty list.
            val user = item.users.first()
            GlideHelper.withView(ivAvatar)
                    .load(user.avatar)
                    .transform(GlideRoundTransform(13))
                    .placeholder(ColorUtils.getPlaceholder())
                    .error(ColorUtils.getPlaceholder())
                    .into(ivAvatar)
            tvIntroduction.text = user.yijuhua
            tvUsername.text = user.username
            // On the trend detail page the short time also uses the full timestamp format, and the
            // body gets 8dp of top margin instead of 12dp.
            val isTrendActivity = ActivityUtils.getActivityByContext(context) is TrendActivity
            tvTime.text = if (isTrendActivity) item.pro_timestamp.formatTimestamp()
            else item.pro_timestamp.formatDateShort()
            tvDetailTime.text = item.pro_timestamp.formatTimestamp()
            (tvDynamic.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    if (isTrendActivity) dpToPx(8) else dpToPx(12)

            updateContentCollapse()

            tvCircle.text = item.circle_name
            tvCircle.background = DrawableFactory.roundRectDrawable(dpToPx(2).toFloat(),
                    ColorUtils.getColor(context, R.color.pro_color_240_dark))

            refreshCompanyView()
            // A new binder and a freshly inflated nine-grid are created on each bind.
            // `removeAllViews` first keeps the previous item's grid from remaining, and the tag
            // stores the bound trend under `pro_image_view_binder`.
            val imageViewBinder = ImageViewBinder()
            viewBinding.llImageContainer.removeAllViews()
            viewBinding.llImageContainer.setTag(R.id.pro_image_view_binder, data)
            imageViewBinder.attachView(LayoutInflater.from(context)
                    .inflate(R.layout.pro_include_choice_nine_grid, viewBinding.llImageContainer))
            // Taps on the image grid are forwarded to the root click, so they open the detail page
            // like the body does.
            RecyclerItemClick.attachClickListener(viewBinding.llImageContainer.findViewById<RecyclerView>(R.id.recycler_view)) {
                viewBinding.root.performClick()
            }
            // `onEach` URL-decodes `tailored_pic` in place on the model's image entities before
            // they are handed to the binder.
            imageViewBinder.setData(getDisplayImages(item)?.onEach {
                it.tailored_pic = URLDecoder.decode(it.tailored_pic)
            })

            // The preview shows only the first comment. It is the username text, a line break,
            // then the content. The username span covers `[0, usernameText.length)`, and the
            // content span starts one character after the username.
            if (item.comment_list.isNullOrEmpty() || item.comment_list.firstOrNull() == null) {
                viewBinding.tvCommentContent.visibility = View.GONE
            } else {
                viewBinding.tvCommentContent.visibility = View.VISIBLE
                val comment = item.comment_list.first()
                val usernameText = getString(R.string.pro_username, comment.user_info.username)
                val commentContentText = usernameText + getString(R.string.line_break) + comment.content
                val spannableString = SpannableString(commentContentText)
                spannableString.setSpan(ForegroundColorSpan(ColorUtils.getColor(context, R.color.pro_standard_white_ffffff_dark)), 0, usernameText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(ColorUtils.getColor(context, R.color.pro_color_6_dark)), usernameText.length + 1, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                viewBinding.tvCommentContent.text = spannableString
                viewBinding.tvCommentContent.background = DrawableFactory.roundRectDrawable(dpToPx(2).toFloat(),
                        ColorUtils.getColor(context, R.color.pro_color_240_dark))
            }

            // The comment and agree counters use the same `max99` formatting as `toggleAgree`, so
            // bind and tap show the same number.
            tvCommentNum.text = item.comment_num.max99
            tvAgreeNum.text = item.agree_num.max99
            tvAgreeNum.setTextColor(if (item.is_agree())
                ContextCompat.getColor(context, R.color.pro_standard_red_f53452)
            else ColorUtils.getColor(context, R.color.pro_standard_gray_ffffff_dark))
            ivAgree.setImageResource(if (item.is_agree())
                R.drawable.ic_circle_agree_true else ColorUtils.resolveResId(context, R.drawable.ic_circle_agree_false_dark))

            refreshFavoriteView()
        }
    }

    /**
     * Always resets the body text. Only in favorite mode does it measure the text with
     * `StaticLayout`, at screen width minus 48dp. Above 3 lines it shows the toggle: `collapse`
     * true means unlimited lines and the "collapse" label, false means 3 lines and "read more".
     * Example: 5 lines with `collapse` false shows 3 lines and a down arrow. Outside favorite mode
     * `maxLines` is not changed here.
     */
    private fun updateContentCollapse() {
        val trend = data ?: return
        viewBinding.tvDynamic.text = trend.content
        if (isFavoriteEnabled()) {
            val desiredWidth = ScreenUtils.getScreenWidth() - dpToPx(24 * 2)
            val staticLayout = StaticLayout(trend.content, viewBinding.tvDynamic.paint, desiredWidth, Layout.Alignment.ALIGN_NORMAL, 1F, 0F, true)
            val lineCount = staticLayout.lineCount
            val maxLines = 3
            if (lineCount <= maxLines) {
                viewBinding.tvMoreLess.visibility = View.GONE
                viewBinding.viewMoreLess.visibility = View.GONE
            } else {
                viewBinding.tvMoreLess.visibility = View.VISIBLE
                viewBinding.viewMoreLess.visibility = View.VISIBLE
                viewBinding.tvDynamic.maxLines = if (trend.collapse) Int.MAX_VALUE else maxLines
                viewBinding.tvMoreLess.text = getString(if (trend.collapse) R.string.collapse else R.string.read_more)
                ViewUtils.setDrawableRight(ColorUtils.resolveResId(context,
                        if (trend.collapse) R.drawable.ic_up_dark else R.drawable.ic_down_dark), viewBinding.tvMoreLess)
            }
        } else {
            viewBinding.tvMoreLess.visibility = View.GONE
            viewBinding.viewMoreLess.visibility = View.GONE
        }
    }

    /**
     * Favorite mode and the trend detail page show all files. Elsewhere, more than 3 files are cut
     * to the first 3 through `subList`, which is a view over the original list.
     */
    private fun getDisplayImages(trend: Trend): List<MomentImageEntity>? {
        return if (isFavoriteEnabled()) {
            trend.files
        } else if (!trend.files.isNullOrEmpty() && trend.files.size > 3 && ActivityUtils.getTopActivity() !is TrendActivity) {
            trend.files.subList(0, 3)
        } else {
            trend.files
        }
    }

    /**
     * Public so other code can open the comment dialog. It logs only on the circle list, main and
     * circle detail pages; detail gets its own tracking id, and the others add the tab name.
     */
    fun openComment() {
        openCommentDialog()
        val activity = ActivityUtils.getTopActivity()
        if (activity is CircleListActivity || activity is ProMainActivity || activity is CircleDetailActivity) {
            val builder = LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("circle_id", data?.circle_id)
                    .addCustomParam("dynamic_id", data?.object_id)
                    .addCustomParam("page_position", "圈子栏目-单条动态评论")
            if (activity is CircleDetailActivity) {
                builder.addCustomParam("tracking_id", "2366504bdbe47cde78fed3b5421f38f9")
            } else {
                builder.addCustomParam("tracking_id", "af4ab20924cfa1ed2e17deac8310d319")
                        .addCustomParam("select_tab_name", getSelectedTabName())
            }
            HaUploader.addLog(builder.build())
        }
    }

    private fun openCommentDialog() {
        val trend = data ?: return
        // 调用评论弹窗
        val commentDialogBuilder = ProCommentDialogBuilder.create()
        // Targets the dialog at this trend as a circle dynamic, passing the current comment count.
        commentDialogBuilder.setTarget(trend.object_id.toInt(), ObjectType.CIRCLE_DYNAMIC, trend.comment_num)
        val bundle = Bundle()
        // Share data for the dialog uses the circle name as the title and the cached app download
        // URL as the link.
        val info = HxShareInfo()
        info.share_title = trend.circle_name
        info.share_url = GalneraSpCache.getAppDownloadUrl()
        bundle.putSerializable("com.galnera.arg_share_data", info)
        commentDialogBuilder.setExtras(bundle)
        // Requires `context` to be a `BaseActivity`; the cast throws otherwise.
        commentDialogBuilder.showInActivity(context as BaseActivity)
    }

    /**
     * `expand` picks the `button_name` label. Exceptions from building or sending the log are
     * printed and do not propagate to the click.
     */
    private fun trackExpandClick(expand: Boolean) {
        try {
            val trend = data ?: return
            val builder = LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("button_name", if (expand) "展开" else "收起")
                    .addCustomParam("dynamic_id", trend.object_id)
                    .addCustomParam("circle_id", trend.circle_id)
                    .addCustomParam("page_position", "展开/收起")
                    .addCustomParam("tracking_id", "af85506cbd40f88b26f970b20d6800d9")
            HaUploader.addLog(builder.build())

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Exposes the first company of the bound trend for quote refreshes; returns null when there is
     * none.
     */
    override fun getCompany(): Company? {
        return data?.companies?.firstOrNull()
    }

    /**
     * Copies the new price and change into the bound trend's first company, then redraws the chip.
     * Returns early when there is no company, and `company!!` throws if the argument is null.
     */
    override fun setCompany(company: Company?) {
        val trend = data?.companies?.firstOrNull() ?: return
        trend.share_price = company!!.share_price
        trend.quote_change = company.quote_change
        refreshCompanyView()
    }


}
