/*
 * Shows a footer that looks like a load-more row but loads nothing, with its label and arrow set
 * by whether the current user is a member. onViewCreated finds the child views, hides the root and
 * sets the label, and each data binding refreshes the label. showView must run after onViewCreated
 * because it uses the lateinit views. It sizes the top spacer to fill leftover height, grows the
 * background by the app bar height, then fades the root in.
 */
package com.galnera.pro.module.questionanwser

import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.galnera.R
import com.galnera.component.viewbinder.base.BaseLifeCycleViewBinder
import com.galnera.utils.UserManager

/**
 * Description : 假的加载更多视图
 */
class AnswerFakeLoadMoreViewBinder: BaseLifeCycleViewBinder<Void>() {

    private lateinit var viewTopPlaceHolder: View
    private lateinit var viewBottomPlaceHolder: View
    private lateinit var viewLoadMoreContentBg: View
    private lateinit var tvLoadMoreStatusText: TextView

    override fun onViewCreated(view: View) {
        viewTopPlaceHolder = view.findViewById(R.id.view_top_placeholder)
        viewBottomPlaceHolder = view.findViewById(R.id.view_bottom_placeholder)
        viewLoadMoreContentBg = view.findViewById(R.id.view_load_more_bg)
        tvLoadMoreStatusText = view.findViewById(R.id.tv_load_more_status_text)
        // Starts hidden so the footer appears only through the fade in showView.
        view.visibility = View.GONE
        showLoadMoreStatusText()
    }

    override fun onDataBinding(view: View, data: Void?) {
        showLoadMoreStatusText()
    }

    /**
     * Members get the pull-up text with an up arrow on the right; non-members get the buy-VIP
     * prompt with no drawable, which also clears an arrow set earlier.
     */
    private fun showLoadMoreStatusText() {
        tvLoadMoreStatusText.text = tvLoadMoreStatusText.context.getString(
            if (UserManager.getInstance()
                    .isMember()
            ) R.string.dynamic_pull_up else R.string.pro_answer_buy_vip_to_see_more
        )
        val drawable = ContextCompat.getDrawable(
            tvLoadMoreStatusText.context,
            R.drawable.pro_ic_answer_arrow_up
        )
        tvLoadMoreStatusText.setCompoundDrawablesWithIntrinsicBounds(
            null, null, if (UserManager.getInstance()
                    .isMember()
            ) drawable else null, null
        )
    }

    fun showView(
        appBarHeight: Int,
        totalContentHeight: Int,
        webViewContentHeight: Int,
        companiesViewHeight: Int,
    ) {
        val isNotVip = !UserManager.getInstance().isMember()
        viewBottomPlaceHolder.visibility = if (isNotVip) View.VISIBLE else View.GONE
        // Only non-members reserve 80 dp for the visible bottom spacer.
        val vipBottomPlaceHeight =  if (isNotVip)  ConvertUtils.dp2px(80f) else 0
        val loadMoreContentHeight = ConvertUtils.dp2px(110f)

        // Posted to the view's message queue, so the sizing and fade run later on the UI thread
        // rather than inside this call.
        getView().post {
            // Example in px: 2000 total, 150 app bar, 900 web, 300 companies, 330 load-more and
            // 240 VIP space leave an 80 px spacer.
            val remainHeight = totalContentHeight - appBarHeight - webViewContentHeight - companiesViewHeight - loadMoreContentHeight - vipBottomPlaceHeight
            // Zero or negative means the content already fills the height, so the spacer is
            // hidden.
            if (remainHeight > 0) {
                viewTopPlaceHolder.visibility = View.VISIBLE
                viewTopPlaceHolder.layoutParams.height = remainHeight
                viewTopPlaceHolder.requestLayout()
            }else {
                viewTopPlaceHolder.visibility = View.GONE
            }

            // Adds to the current height rather than setting it, so each call grows the background
            // by another app bar height.
            viewLoadMoreContentBg.layoutParams.height = viewLoadMoreContentBg.layoutParams.height + appBarHeight
            viewLoadMoreContentBg.requestLayout()

            getView().visibility = View.VISIBLE
            // Fades the root from transparent to opaque over 270 ms.
            val objectAnimator = ObjectAnimator.ofFloat(getView(), "alpha", 0f, 1f)
            objectAnimator.duration = 270
            objectAnimator.start()
        }

    }
}
