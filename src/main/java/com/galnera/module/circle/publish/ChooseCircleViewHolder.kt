/*
 * Shows one selectable circle in a list and handles picking it. setData loads a rounded 58x46dp
 * thumbnail, the prefixed and highlighted title, and the chosen marker. The click handler set up
 * in init reads the same bound data. Selecting sends the circle through PageMessenger as
 * "action_pass_circle" and then finishes the hosting activity. Deselecting clears the marker and
 * drops a matching "com.galnera.arg_id" extra from that activity's intent.
 */
package com.galnera.module.circle.publish

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.galnera.R
import com.galnera.android.arch.ext.applicationViewModel
import com.galnera.android.arch.ui.lifecycle.vm.event.PageMessenger
import com.galnera.common.Circle
import com.galnera.common.ImageUrlBuilder
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemChooseCircleBinding
import com.galnera.lib.base.imageloader.GlideHelper
import com.galnera.pro.base.ProDetailUtils
import com.galnera.utils.SearchHighlightUtils
import com.galnera.utils.ViewUtils
import com.galnera.utils.dpToPx
import com.galnera.utils.getString

class ChooseCircleViewHolder(binding: ProListItemChooseCircleBinding) : BaseVBViewHolder<Circle, ProListItemChooseCircleBinding>(binding) {

    init {
        // Toggles the selection; selecting passes the circle back and closes the page
        ViewUtils.setThrottledClick(itemView) {
            // data is null until setData has run, and a click then does nothing.
            data?.let { circle->
                if (circle.selected){
                    circle.selected = false
                    viewBinding.tvChoose.text=null
                    (ActivityUtils.getActivityByContext(context)?.intent)?.let {
                        // The extra is removed only when it names this same circle. An id pointing
                        // at another circle is left in place.
                        if (it.hasExtra("com.galnera.arg_id")) {
                            if (circle.id == it.getStringExtra("com.galnera.arg_id")) {
                                it.removeExtra("com.galnera.arg_id")
                            }
                        }
                    }
                } else {
                    circle.selected = true
                    viewBinding.tvChoose.text=getString(R.string.pro_chosen)
                    with(context.applicationViewModel(PageMessenger::class.java)) {
                        with(this) {
                            // Receivers of "action_pass_circle" must read the circle as a
                            // Serializable under "com.galnera.arg_data".
                            val bundle = Bundle().apply {
                                putSerializable("com.galnera.arg_data", circle)
                            }
                            // The message is sent before finish() below, so it goes out while this
                            // page is still open.
                            sendMessage("action_pass_circle", bundle)
                        }
                    }
                    ActivityUtils.getActivityByContext(context)?.finish()
                }
            }
        }
    }

    override fun setData(item: Circle) {
        super.setData(item)
        // The thumbnail is requested centre-cropped at the 58x46dp size and drawn with 4dp rounded
        // corners.
        GlideHelper.withContext(context)
                .load(ImageUrlBuilder.buildCenterCropUrl(item.img_path, dpToPx(58), dpToPx(46)))
                .error(ProDetailUtils.getDefaultTextColor())
                .placeholder(ProDetailUtils.getPanelBackgroundColor())
                .transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(dpToPx(4)))
                .override(Int.MIN_VALUE)
                .into(viewBinding.ivPicture)

        // Setting the prefix first and then appending resets the title on each rebind, so text
        // does not pile up in a reused holder.
        viewBinding.tvTitle.text = getString(R.string.pro_well)
        viewBinding.tvTitle.append(SearchHighlightUtils.highlightKeyword(context, item.title))
        // The marker is set to null for unselected items so a recycled holder does not keep an old
        // "chosen" label.
        viewBinding.tvChoose.text = if (item.selected) getString(R.string.pro_chosen) else null
    }
}
