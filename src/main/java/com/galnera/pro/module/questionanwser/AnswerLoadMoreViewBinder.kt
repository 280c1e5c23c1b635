/*
 * Drives the pull-up load-more footer under an answer. It binds the prompt text, with an up-arrow
 * only for members, and sizes spacer views so that the footer fills the height left over by the
 * other content. The root starts hidden in onViewCreated. A host then calls
 * updatePlaceholderHeights with measured heights, which posts applyPlaceholderHeights to size the
 * top spacer, extend the background and fade the footer in. The views are looked up only in
 * onViewCreated, so it must run before either other method.
 */
package com.galnera.pro.module.questionanwser

import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.galnera.R
import com.galnera.component.viewbinder.base.LifecycleViewBinder
import com.galnera.utils.UserManager
import com.galnera.utils.getString

class AnswerLoadMoreViewBinder : LifecycleViewBinder<Void>() {
    private lateinit var viewTopPlaceHolder: View
    private lateinit var viewBottomPlaceHolder: View
    private lateinit var viewLoadMoreContentBg: View
    private lateinit var tvLoadMoreStatusText: TextView

    override fun onViewCreated(view: View) {
        view.apply {
            viewTopPlaceHolder = findViewById(R.id.view_top_placeholder)
            viewBottomPlaceHolder = findViewById(R.id.view_bottom_placeholder)
            viewLoadMoreContentBg = findViewById(R.id.view_load_more_bg)
            tvLoadMoreStatusText = findViewById(R.id.tv_load_more_status_text)
            // The whole footer stays GONE until applyPlaceholderHeights makes it visible and fades
            // it in.
            visibility = View.GONE
        }

        refreshLoadMoreText()
    }

    override fun onDataBinding(view: View, data: Void?) {
        refreshLoadMoreText()
    }

    private fun refreshLoadMoreText() {
        tvLoadMoreStatusText.text = getString(R.string.dynamic_pull_up)
        val drawable = ContextCompat.getDrawable(tvLoadMoreStatusText.context, R.drawable.pro_ic_answer_arrow_up)
        // The arrow goes in the right-hand slot, and non-members get no drawable.
        tvLoadMoreStatusText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            if (UserManager.getInstance().isMember) drawable else null,
            null,
        )
    }

    fun updatePlaceholderHeights(
        appBarHeight: Int,
        totalContentHeight: Int,
        webViewContentHeight: Int,
        companiesViewHeight: Int,
    ) {
        val isMember = UserManager.getInstance().isMember.not()
        // The local flag is true when the user is not a member. Only then is the bottom spacer
        // shown and 80dp reserved for it.
        viewBottomPlaceHolder.visibility = if (isMember) View.VISIBLE else View.GONE
        //如果不是会员，则需要加一个底部的占位View
        val memberHeight = if (isMember) ConvertUtils.dp2px(80f) else 0
        val interativeHeight = ConvertUtils.dp2px(110f)
        // The height work is posted to the view's queue rather than run inline, and the values
        // computed above are captured for it.
        getView().post {
            applyPlaceholderHeights(
                totalContentHeight,
                appBarHeight,
                webViewContentHeight,
                companiesViewHeight,
                interativeHeight,
                memberHeight,
                this@AnswerLoadMoreViewBinder,
            )
        }
    }

    private companion object {
        fun applyPlaceholderHeights(
            totalContentHeight: Int,
            appBarHeight: Int,
            webViewContentHeight: Int,
            companiesViewHeight: Int,
            interativeHeight: Int,
            memberHeight: Int,
            answerLoadMoreViewBinder: AnswerLoadMoreViewBinder,
        ) {
            // 计算出顶部占位的高度
            val topPlaceholderHeight =
                totalContentHeight - appBarHeight - webViewContentHeight - companiesViewHeight -
                    interativeHeight - memberHeight
            // For example, a total of 2000, app bar 200, web content 800, companies 300,
            // interactive 330 and member 240 px leaves 130 px, so the top spacer shows at 130.
            // Zero or less hides it.
            if (topPlaceholderHeight > 0) {
                answerLoadMoreViewBinder.viewTopPlaceHolder.visibility = View.VISIBLE
                answerLoadMoreViewBinder.viewTopPlaceHolder.layoutParams.height =
                    topPlaceholderHeight
                answerLoadMoreViewBinder.viewTopPlaceHolder.requestLayout()
            } else {
                answerLoadMoreViewBinder.viewTopPlaceHolder.visibility = View.GONE
            }
            answerLoadMoreViewBinder.viewLoadMoreContentBg.apply {
                // 背景高度加上 appBar 的高度
                layoutParams.height = layoutParams.height + appBarHeight
                requestLayout()
            }
            answerLoadMoreViewBinder.getView().visibility = View.VISIBLE
            // Fades the root from transparent to opaque over 270 ms.
            ObjectAnimator.ofFloat(answerLoadMoreViewBinder.getView(), "alpha", 0f, 1f).apply {
                duration = 270
                start()
            }
        }
    }
}
