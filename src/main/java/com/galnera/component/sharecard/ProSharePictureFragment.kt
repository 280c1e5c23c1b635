/*
 * Shows one image, loaded from a URL passed in the arguments, at full screen width as a share
 * card. newInstance stores the URL under a bundle key that onViewCreated reads back. Glide then
 * loads the image, and the custom target sets the view height from the image's aspect ratio before
 * telling shareCardInfo the card is ready. getShareView returns that same ImageView for capture.
 */
package com.galnera.component.sharecard

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.request.target.ImageViewTarget
import com.galnera.R
import com.galnera.lib.base.imageloader.GlideHelper
import com.galnera.pro.base.ProDetailUtils
import com.galnera.utils.bindView

class ProSharePictureFragment : BaseShareCardFragment() {
    private val pictureIv: ImageView by bindView(R.id.iv_picture)

    companion object {
        fun newInstance(url: String?): ProSharePictureFragment {
            return ProSharePictureFragment().apply {
                this.arguments = Bundle().apply {
                    this.putString("com.galnera.arg_url", url)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pro_fragment_share_picture
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips loading when the host activity is no longer alive.
        if (!ActivityUtils.isActivityAlive(context)) {
            return
        }
        val url = arguments?.getString("com.galnera.arg_url")
        if (url == null) {
            return
        }
        // setImage
        GlideHelper.withContext(context!!)
            .load(url)
            .error(ProDetailUtils.getErrorImage())
            .placeholder(ProDetailUtils.getPlaceholderImage())
            .into(object : ImageViewTarget<Drawable>(pictureIv) {

                override fun setResource(drawable: Drawable?) {
                    if (!ObjectUtils.isNotEmpty(pictureIv) || !ObjectUtils.isNotEmpty(drawable)) {
                        return
                    }
                    // Set view height
                    val width = ScreenUtils.getScreenWidth() * 1F
                    // Keeps the aspect ratio at full screen width: a 400x300 drawable on a 1080 px
                    // screen gives 1080*300/400 = 810 px.
                    val height = width * drawable!!.intrinsicHeight / drawable.intrinsicWidth
                    val layoutParams: ViewGroup.LayoutParams = pictureIv.layoutParams
                    layoutParams.height = height.toInt()
                    // Set picture
                    pictureIv.setImageDrawable(drawable)
                    // Fires only after setResource has shown a non-empty drawable; a missing URL
                    // or a dead activity returns earlier and never fires it.
                    shareCardInfo?.onReady()
                }

            })
    }

    override fun getShareView(): View {
        return pictureIv
    }
}
