/*
 * Fills a TextView with the app_login guide text from HomeDataHolder and plays a one-time grow-in
 * animation on it. onViewCreated sets the text through SearchHighlightUtils and checks the
 * "login_register_page_hint" flag in the "login_related" preferences. If the flag is set, the text
 * shows at full alpha. If not, notifyDataSetChanged runs once the view is measured. onDataBinding
 * fades and scales the text from 0 to 1 over 1000 ms, then stores the flag.
 */
package com.galnera.pro.module.login

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import cn.refactor.viewbinder.ViewBinder
import com.blankj.utilcode.util.SPUtils
import com.galnera.module.user.HomeDataHolder
import com.galnera.utils.SearchHighlightUtils
import com.galnera.utils.ViewUtils2

class GuideTextBinder : ViewBinder<Unit>() {

    companion object {

        @JvmStatic
        fun newInstance() = GuideTextBinder()
    }

    override fun onViewCreated(itemView: View) {
        // A missing homeData, a missing guide_config, or a null or empty app_login leaves the view
        // unchanged.
        if (HomeDataHolder.homeData == null
            || HomeDataHolder.homeData!!.guide_config == null
            || HomeDataHolder.homeData!!.guide_config!!.app_login.isNullOrEmpty()
        ) {
            return
        }

        val localText = HomeDataHolder.homeData!!.guide_config!!.app_login!!
        // Only a TextView item view is handled; any other view type returns silently.
        val textView = itemView as? TextView ?: return

        SearchHighlightUtils.setHighlightText(localText, textView)

        if (textView.text == null) {
            return
        }

        val sp = SPUtils.getInstance("login_related")
        // This key is the same one set to true at the end of onDataBinding. On one branch alpha goes straight
        // to 1f; on the other, notifyDataSetChanged() runs after the view is measured.
        if (sp.getBoolean("login_register_page_hint")) {
            textView.alpha = 1f
        } else {
            ViewUtils2.runWhenMeasured(textView) {
                notifyDataSetChanged()
            }
        }
    }

    override fun onDataBinding(itemView: View, data: Unit?) {
        val tv = itemView as? TextView ?: return

        // With the pivot at the top-left corner, the scale animation grows the text out from that
        // corner rather than from its centre.
        tv.pivotX = 0f
        tv.pivotY = 0f
        val alpha = ObjectAnimator.ofFloat(tv, "alpha", 0f, 1f)
        val scaleX = ObjectAnimator.ofFloat(tv, "scaleX", 0f, 1f)
        val scaleY = ObjectAnimator.ofFloat(tv, "scaleY", 0f, 1f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(alpha, scaleX, scaleY)
        animatorSet.duration = 1000L
        animatorSet.start()

        // Once the flag is saved, later onViewCreated calls take the branch that sets alpha to 1f
        // directly.
        val sp = SPUtils.getInstance("login_related")
        sp.put("login_register_page_hint", true)
    }
}
