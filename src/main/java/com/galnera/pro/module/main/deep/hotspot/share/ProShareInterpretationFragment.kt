/*
 * Renders one hot-spot interpretation as a share card. onViewCreated reads a HotSpotInterpretation
 * from the arguments, then fills in the title, the shared viewpoint text, the date, the agree
 * count, the author and a QR code for the app download link. The view is inflated in onCreateView,
 * so bindData must run after it, because the binding getter throws before then. The card tells the
 * base class it is ready through shareCardInfo.onReady once the avatar load resolves, and
 * getShareView gives the base class the root view.
 */
package com.galnera.pro.module.main.deep.hotspot.share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.drawable.DrawableFactory
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.request.target.ImageViewTarget
import com.galnera.R
import com.galnera.common.HotSpotInterpretation
import com.galnera.common.ImageUrlBuilder
import com.galnera.component.sharecard.BaseShareCardFragment
import com.galnera.databinding.ProFragmentShareInterpretationBinding
import com.galnera.db.sp.GalneraSpCache
import com.galnera.lib.base.imageloader.GlideHelper
import com.galnera.lib.base.imageloader.RoundedCornersTransform
import com.galnera.utils.CommonUtils
import com.galnera.utils.QrCodeGenerator
import com.galnera.utils.ViewUtils2
import java.io.Serializable
import java.util.Date

class ProShareInterpretationFragment : BaseShareCardFragment() {
    private var _binding: ProFragmentShareInterpretationBinding? = null
    /**
     * Stays null unless the argument is a HotSpotInterpretation, and in that case bindData closes
     * the hosting activity.
     */
    private var interpretation: HotSpotInterpretation? = null

    companion object Factory {
        @JvmStatic
        fun newInstance(data: Serializable): ProShareInterpretationFragment {
            val args = Bundle().apply {
                putSerializable("com.galnera.arg_data", data)
            }
            val fragment = ProShareInterpretationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun readArguments() {
        val args = arguments
        if (args != null) {
            val data = args.getSerializable("com.galnera.arg_data")
            if (data is HotSpotInterpretation) {
                this.interpretation = data
            }
        }
    }

    /**
     * 设置二维码
     */
    private fun setupQrCode() {
        try {
            // The QR bitmap is built at 81 dp converted to pixels. A failure while building it or
            // its rounded background is only logged, and the rest of the card stays bound.
            val bitmap = QrCodeGenerator.createQrBitmap(GalneraSpCache.getAppDownloadUrl(), SizeUtils.dp2px(81f))
            binding.includeQrCode.ivQrCode.setImageBitmap(bitmap)
            ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(
                context!!,
                SizeUtils.dp2px(6f).toFloat(),
                SizeUtils.dp2px(6f).toFloat(),
                SizeUtils.dp2px(6f).toFloat(),
                SizeUtils.dp2px(6f).toFloat(),
                R.color.pro_standard_white_ffffff_dark
            ), binding.includeQrCode.viewQrCodeBg)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun bindData() {
        // Skips binding when the hosting activity is no longer alive, so no views are touched and
        // onReady is never signalled.
        if (!ActivityUtils.isActivityAlive(context)) {
            return
        }

        // With no interpretation or no shared viewpoint there is nothing to show, so the hosting
        // activity is closed.
        if (interpretation == null || ObjectUtils.isEmpty(interpretation!!.sharedViewPoint)) {
            activity?.finish()
            return
        }
        val binding = binding

        binding.tvTitle.text = interpretation!!.title
        val sharedViewPoint = interpretation!!.sharedViewPoint

        binding.tvContent.text = LinkTextBuilder.buildSpannableWithLinks(
            context!!,
            sharedViewPoint?.content,
            false
        )

        binding.tvDate.text =
            TimeUtils.date2String(Date(sharedViewPoint!!.dateline!! * 1000), "yyyy-MM-dd HH:mm")
        binding.tvAgreeNum.text = CommonUtils.formatCountCapped999(sharedViewPoint.agreeNum)
        binding.tvUsername.text = sharedViewPoint.user.username
        binding.tvIntroduce.text = sharedViewPoint.user.position

        // The avatar URL asks for 34 dp converted to pixels for both width and height.
        val avatarSize = SizeUtils.dp2px(34f)
        val imageUrl =
            ImageUrlBuilder.buildSizedUrl(sharedViewPoint.user.avatar, avatarSize, avatarSize)
        GlideHelper.withContext(context!!)
            .asBitmap()
            .load(imageUrl)
            .placeholder(R.drawable.pro_default_avatar_dark)
            .error(R.drawable.pro_default_avatar_dark)
            .transform(
                RoundedCornersTransform(
                    context,
                    7
                )
            )
            .into(object : ImageViewTarget<Bitmap?>(binding.ivAvatar) {
                // onReady fires once a non-null avatar bitmap is set, or once the load fails and
                // the error placeholder is shown. A null resource returns early.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    shareCardInfo.onReady()
                }

                override fun setResource(resource: Bitmap?) {
                    if (resource == null || ObjectUtils.isEmpty(this@ProShareInterpretationFragment.binding.ivAvatar)) {
                        return
                    }
                    this@ProShareInterpretationFragment.binding.ivAvatar.setImageBitmap(resource)

                    shareCardInfo.onReady()
                }
            })

        // QR setup runs last and does not wait for the avatar load.
        setupQrCode()
    }

    override fun getLayoutId(): Int {
        return R.layout.pro_fragment_share_interpretation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own inflater and does not attach the view to the container.
        // The fragment framework adds the returned root.
        _binding = ProFragmentShareInterpretationBinding.inflate(getLayoutInflater(), container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        // readArguments must run first, because bindData reads the interpretation it sets.
        bindData()
    }

    val binding: ProFragmentShareInterpretationBinding
        get() = _binding!!

    override fun getShareView(): View? {
        // Returns the fragment's root view, which is the inflated binding root, or null before
        // onCreateView.
        return view
    }
}
