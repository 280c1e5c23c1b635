/*
 * Binds a search article into a list row whose root view shows the article title and opens the
 * article's route when tapped. The click listener is attached once, in init, and reads data only
 * when a tap happens, so a recycled holder always opens and logs the item it most recently
 * received through setData. Each tap sends two tracking events after navigating.
 */
package com.galnera.pro.module.main.mine

import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.galnera.common.SearchArticle
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemMemberRecommendBinding
import com.galnera.utils.viewclicks.ViewClickUtils
import app.router.WebPageRouter
import app.tracking2.EventTracker

class ProMemberRecommendViewHolder(viewBinding: ProListItemMemberRecommendBinding) :
    BaseVBViewHolder<SearchArticle, ProListItemMemberRecommendBinding>(viewBinding) {

    /**
     * The lambda reads data when it is called, not when it is registered, so it follows whatever
     * setData stored last.
     */
    init {
        ViewClickUtils.setDefaultDebouncedClickListener(this.viewBinding.root) {
            WebPageRouter.openUrl(context, data.route_url)
            trackRecommendClick()
        }
    }

    private fun trackRecommendClick() {
        // Both tracking calls are skipped unless ActivityUtils.isActivityAlive(context) holds, but the route has already
        // been opened by then.
        if (!ActivityUtils.isActivityAlive(context)) {
            return
        }
        // Sends the simple event first, then the structured log that carries the article id under
        // aid.
        EventTracker.onEvent("miaotou_premium_page", "新用户购买成功页面推荐内容点击")
        HaUploader.addLog(
            LogBuilderFactory.create()
                .newBuilder()
                .setModuleName("pro_centre_div")
                .setCurPage("personal_center")
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("aid", data.id)
                .addCustomParam("tracking_id", "b77ada2cc0024b7452ef6a53d44533f0")
                .addCustomParam("page_position", "推荐内容点击")
                .build()
        )
    }

    /**
     * The title is shown only when the root view is a TextView; with any other root type, binding
     * stores the item but leaves the view untouched.
     */
    override fun setData(item: SearchArticle) {
        super.setData(item)
        (viewBinding.root as? TextView)?.let {
            it.text = item.title
        }
    }
}
