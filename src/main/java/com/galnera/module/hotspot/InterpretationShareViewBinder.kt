/*
 * Drives a floating share hint bar on an interpretation detail page. Binding sets the bar's text
 * and slides it up into view. The close icon slides it back down for good, and the action button
 * opens an InterpretationShareVC share sheet for the enclosing ContentAggregationDetailFragment.
 * Two flags make the show animation run once and keep the bar from returning after a manual close.
 * The bar also collapses and expands horizontally for FloatAnimController.
 */
package com.galnera.module.hotspot

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator
import cn.refactor.viewbinder.ViewBinder
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.galnera.R
import com.galnera.common.iface.IDarkMode
import com.galnera.component.ha.HaAgent
import com.galnera.component.ha.logic.v2.HXLog
import com.galnera.component.umtrack.ProUmTracker
import com.galnera.databinding.ProIncludeInterpretationBottomShareBarBinding
import com.galnera.module.choicev2.corporate.dynamic.anim.FloatAnimController
import app.ui.drawable.DrawableFactory
import com.galnera.utils.FragmentUtils
import com.galnera.utils.Global
import com.galnera.utils.UserManager
import com.galnera.utils.ViewUtils
import com.galnera.utils.getString
import com.galnera.utils.toPx
import com.galnera.utils.viewclicks.ViewClick
import kotlin.jvm.JvmStatic

/**
 * 分享引导浮窗
 */
class InterpretationShareViewBinder : ViewBinder<String>(), FloatAnimController, IDarkMode {

    lateinit var binding: ProIncludeInterpretationBottomShareBarBinding
    /**
     * Set when the show animation is started and never cleared; closeBottomHintLayout does nothing
     * until it is set.
     */
    private var mOpened = false//是否被打开
    /**
     * Once set, showBottomHintLayout returns at once, so rebinding data does not bring the bar
     * back.
     */
    private var mManualClosed = false//手动关闭标记

    override fun onViewCreated(view: View) {
        binding = ProIncludeInterpretationBottomShareBarBinding.bind(view)
        darkModeChange(Global.DARK_MODE)
        ViewClick.clicks(binding.ivClose) {
            closeBottomHintLayout()
        }

        ViewClick.clicks(binding.tvOperateText) {
            if (ActivityUtils.isActivityAlive(context)) {
                val fragment = FragmentUtils.getFragment(context, ContentAggregationDetailFragment::class.java)
                // The sheet opens only when the fragment is found and its interpretation has
                // share_info; the tracking below runs either way.
                fragment?.interpretation?.share_info?.apply {
                    InterpretationShareVC(
                        fragment!!.activity!!,
                        this
                    ).showSharePanel()
                }
            }
            // Only the logged-in branch also sends the HaAgent click event through
            // trackOnClickShare.
            if (UserManager.getInstance().isLoggedIn) {
                trackOnClickShare()
                ProUmTracker.track("miaotou_comprehensive_content", "引导浮窗中的去分享按钮点击")
            } else {
                ProUmTracker.track("miaotou_comprehensive_content", "引导浮窗中的去登录按钮点击")
            }
        }
    }

    //进行启动动画展示
    override fun onDataBinding(view: View, shareText: String) {
        binding.tvShareText.text = shareText
        binding.tvOperateText.text = getString(R.string.pro_to_share)
        showBottomHintLayout()
    }

    private fun showBottomHintLayout() {
        if (mManualClosed) return
        if (mOpened) return
        // Animates only from GONE; a bar left INVISIBLE by closeBottomHintLayout is not animated
        // in again.
        if (binding.root.visibility == View.GONE) {
            mOpened = true
            // A measure spec of 0 is UNSPECIFIED with size 0, which gives the bar a measured size
            // before it becomes visible.
            binding.root.measure(0, 0)
            // Starts TRANSLATION_Y dp below its resting place (122 dp is about 366 px on a 3x
            // density screen) and overshoots slightly, with tension 0.6, on its way to 0.
            val animator = ObjectAnimator.ofFloat(binding.root, "translationY", ConvertUtils.dp2px(TRANSLATION_Y.toFloat()).toFloat(), 0f)
            animator.apply {
                duration = 1000
                interpolator = OvershootInterpolator(0.6f)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        binding.root.visibility = View.VISIBLE
                        binding.root.requestLayout()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.root.alpha = 1.0f
                    }
                })
                // Alpha follows the animated fraction, so the bar fades in as it slides;
                // onAnimationEnd then pins alpha to exactly 1.
                addUpdateListener {
                    binding.root.alpha = it.animatedFraction
                }
            }
            animator.start()
        }
    }

    private fun closeBottomHintLayout() {
        // Ignored before the bar has been shown or after an earlier close, so the hide animation
        // runs at most once for each binder.
        if (!mOpened) return
        if (mManualClosed) return
        mManualClosed = true
        ObjectAnimator.ofFloat(binding.root, "translationY", 0f, ConvertUtils.dp2px(TRANSLATION_Y.toFloat()).toFloat()).apply {
            duration = 1000
            interpolator = OvershootInterpolator(0.6f)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Ends INVISIBLE rather than GONE, and alpha goes back to 1, so only the
                    // visibility keeps the bar hidden.
                    binding.root.visibility = View.INVISIBLE
                    binding.root.alpha = 1.0f
                }
            })
            addUpdateListener {
                binding.root.alpha = 1.0f - (it.animatedFraction)
            }
        }.start()
    }

    override fun expand() {
        binding.root.animate().translationX(0f).setDuration(300)
    }

    override fun collapse() {
        // Shifts the bar right by 88% of its width, so a 400 px bar moves 352 px and a strip stays
        // visible; expand() moves it back to 0.
        binding.root.animate().translationX(binding.root.width * 0.88f).setDuration(300)
    }

    /**
     * Any exception while building or sending the HaAgent event is printed and swallowed, and the
     * UM event later in the try block is then skipped too.
     */
    private fun trackOnClickShare() {
        try {
            HaAgent.onEvent(
                HXLog.builder()
                    .attachPage(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam(
                        "hotspotinter_id",
                        FragmentUtils.getFragment(context, ContentAggregationDetailFragment::class.java)?.interpretationId
                    )
                    .addCustomParam("tracking_id", "2375192e53edf3f9a0dcec1332bc3654")
                    .addCustomParam("page_position", "按钮点击")
                    .addCustomParam("button_name", "引导浮窗分享按钮")
                    .build()
            )
            ProUmTracker.track("miaotou_comprehensive_content", "右上角分享按钮点击")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun darkModeChange(isDayMode: Boolean) {
        val borderWidth = 2.toPx()
        val cornerBox = 8.toPx()
        binding.tvOperateText.background = DrawableFactory.roundRectDrawableRes(
            context,
            cornerBox,
            cornerBox,
            borderWidth,
            cornerBox,
            ViewUtils.getColorRes(context, R.color.pro_standard_white_ffffff_dark)
        )
    }

    companion object {
        //浮窗显示/隐藏时的平移距离, 单位 dp
        const val TRANSLATION_Y = 122f

        @JvmStatic
        fun newInstance() = InterpretationShareViewBinder()
    }
}
