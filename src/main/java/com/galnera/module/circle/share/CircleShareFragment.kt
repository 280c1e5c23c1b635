/*
 * Renders a share card for a circle: its title, two count texts, at most three trend items and a
 * QR code. newInstance stores a serializable CircleWrapper in the arguments, and onCreate reads it
 * back. onViewCreated fills the views, builds the QR code and only then calls
 * shareCardInfo.onReady(). getShareView hands the fragment's root view to the base share logic.
 * getParams supplies circle_id and tracking_id when the circle has an id.
 */
package com.galnera.module.circle.share

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.drawable.DrawableFactory
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ConvertUtils
import com.galnera.R
import com.galnera.common.CircleWrapper
import com.galnera.common.Trend
import com.galnera.component.sharecard.BaseShareCardFragment
import com.galnera.db.sp.GalneraSpCache
import com.galnera.module.circle.list.CircleShareListAdapter
import com.galnera.utils.QrCodeGenerator
import com.galnera.utils.ViewUtils2
import com.galnera.utils.bindView

class CircleShareFragment : BaseShareCardFragment() {

    override fun getLayoutId(): Int {
        return R.layout.pro_fragment_share_circle
    }

    /**
     * With a circle id, this returns a new insertion-ordered map of circle_id and tracking_id.
     * Without one it falls back to the base class's params.
     */
    override fun getParams(): MutableMap<String, String>? {
        return data?.circle_info?.id?.let { id ->
            val param = LinkedHashMap<String, String>()
            param.put("circle_id", id)
            param.put("tracking_id", "93658d52b614d400010a27ea0ce88514")
            return@let param
        } ?: @Suppress("UNCHECKED_CAST") (super.getParams() as MutableMap<String, String>?)
    }

    /**
     * Stays null when the fragment has no arguments or was created with a null wrapper. The texts
     * below are then set to null.
     */
    private var data: CircleWrapper? = null
    private var adapter: CircleShareListAdapter? = null

    private val qrCodeIv: ImageView by bindView(R.id.iv_qr_code)
    private val proIncludeQrCode: View by bindView(R.id.pro_include_qr_code)
    private val titleTv: TextView by bindView(R.id.tv_title)
    private val numTv: TextView by bindView(R.id.tv_num)
    private val peopleTv: TextView by bindView(R.id.tv_people)
    private val recyclerView: RecyclerView by bindView(R.id.rv_list)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments == null) return

        // The key must match the one newInstance uses.
        data = arguments!!.getSerializable("com.galnera.arg_data") as CircleWrapper?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = CircleShareListAdapter()
        recyclerView.adapter = adapter

        val circle = data?.circle_info
        // With no circle, the format string gets a null argument.
        titleTv.text = getString(R.string.pro_live_tag, circle?.title)
        numTv.text = circle?.communicationNumText
        peopleTv.text = circle?.viewNumText

        // The trends are copied into a local list and cut to the first three, so five trends show
        // only the first three. subList is a view, and toMutableList below copies it into a new
        // list for the adapter.
        var list = mutableListOf<Trend>()
        if (ObjectUtils.isNotEmpty(data?.dynamic_datalist)) {
            list.addAll(data!!.dynamic_datalist!!)
        }
        if (list.size > 3) {
            list = list.subList(0, 3)
        }
        adapter?.setList(list.toMutableList())

        // onReady is called last so the card has its list and QR code set before it is reported
        // ready.
        setupQrCode()
        shareCardInfo?.onReady()
    }

    private fun setupQrCode() {
        try {
            // Returns early when the fragment has no context. The context!! calls below rely on
            // this check.
            if (context == null) return

            // The QR code encodes the app download URL from the cache, drawn 81dp square.
            qrCodeIv.setImageBitmap(QrCodeGenerator.createQrBitmap(GalneraSpCache.getAppDownloadUrl(), ConvertUtils.dp2px(81f)))

            val qrCodeRadius = ConvertUtils.dp2px(6f).toFloat()
            // The QR image gets a white background with all four radii at 6dp. Its container gets
            // a background whose first two radii are 0 and last two are 12dp.
            ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(context!!, qrCodeRadius, qrCodeRadius, qrCodeRadius, qrCodeRadius, R.color.pro_standard_white_ffffff_dark), qrCodeIv)
            val bottomRadius = ConvertUtils.dp2px(12f).toFloat()
            ViewUtils2.setBackgroundAll(
                DrawableFactory.roundRectDrawableRes(context!!,
                    0f,
                    0f,
                    bottomRadius,
                    bottomRadius,
                    R.color.pro_standard_white_ffffff_90), proIncludeQrCode)
        } catch (e: Exception) {
            // Any failure is only printed, so onReady still runs after a QR setup error.
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * A null wrapper is stored as-is and leaves data null in onCreate.
         */
        fun newInstance(wrapper: CircleWrapper?): CircleShareFragment {
            return CircleShareFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("com.galnera.arg_data", wrapper)
                }
            }
        }
    }

    /**
     * This is the fragment's root view, which is null before the view is created and after it is
     * destroyed.
     */
    override fun getShareView(): View? {
        return view
    }
}
