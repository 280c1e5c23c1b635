/*
 * Shows a payment confirmation screen for one goods item. It loads the sku list through
 * ConfirmPayViewModel and switches the multi-state layout between loading, error and content. It
 * lets the user pick Alipay or WeChat Pay and, once login, a selected sku and the agreement
 * checkbox all pass, sends a Cashier pay request. A successful payment posts purchase events, or
 * opens the splash screen when there is no main activity, and then finishes the host. The couponId
 * and paymentPlatform fields are shared state: loading reads couponId, which the coupon picker
 * result replaces, and paying reads paymentPlatform, which the two method rows change. Page view
 * and page stay times are also logged.
 */
package com.galnera.module.choicev2.pay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import cn.refactor.multistatelayout.MultiStateLayout
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ConvertUtils
import com.galnera.R
import com.galnera.base.BaseVBFragment
import com.galnera.common.ToastHelper
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.ha.v2.StayTimeCallbackAdapter
import com.galnera.databinding.FragmentConfirmPayBinding
import com.galnera.databinding.ProIncludeMemberOperateBinding
import com.galnera.module.choicev2.member.MemberViewBinder
import com.galnera.module.coupons.model.Coupon
import com.galnera.pro.component.payment.Cashier
import com.galnera.pro.component.payment.PayListener
import com.galnera.pro.component.payment.platform.PaymentPlatform
import com.galnera.pro.module.splash.ProSplashActivity
import com.galnera.utils.LoginUtils
import com.galnera.utils.UserCache
import com.galnera.utils.ViewUtils2
import com.galnera.utils.viewclicks.throttleClick
import com.galnera.widget.progressdialog.HXProgressDialog
import app.ui.drawable.DrawableFactory
import app.route.EventMessage
import app.activity.ActivityManager2
import org.greenrobot.eventbus.EventBus
import subscriber.ClickConsumer
import app.tracking2.EventTracker

class ConfirmPayFragment : BaseVBFragment<FragmentConfirmPayBinding>() {

    /**
     * Created lazily by showProgressDialog and then reused, so at most one dialog instance exists
     * per fragment.
     */
    private var progressDialog: HXProgressDialog? = null
    /**
     * When non-null, loadPayInfo fetches by coupon and ignores any sku id. It is first read from
     * the arguments and later replaced by a coupon returned to onActivityResult.
     */
    private var couponId: String? = null
    /**
     * The factory gets the goods id argument; when built through create, that argument is "10011"
     * if the intent had none or an empty one.
     */
    private val viewModel by viewModels<ConfirmPayViewModel> {
        ConfirmPayViewModel.ConfirmPayViewModelFactory(
            arguments?.getString(
                "com.galnera.arg_goods_id"
            )
        )
    }
    /**
     * Starts as Alipay, changes only in the two row click handlers, and is read when the pay
     * request is built.
     */
    private var paymentPlatform = PaymentPlatform.ALIPAY

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Holds the sku argument, not the goods id; it is used for the first load and as the retry
        // fallback, and is null when the intent carried no sku id.
        val goodsId = arguments?.getString("com.ralletia.arg_sku_id")

        getBinding().titleBar.setOnClickMenuListener { activity?.finish() }

        // 在页面底部添加会员操作栏
        (getBinding().root.getChildAt(0) as ViewGroup).apply {
            // Passing attachToRoot as true adds the bar as the last child of the root's first
            // child.
            val vb = ProIncludeMemberOperateBinding.inflate(layoutInflater, this, true)
            val lp = vb.root.layoutParams
            // Only a ConstraintLayout parent yields these params; the bar is then pinned to the
            // parent's bottom, and any other layout type is left unchanged.
            when (lp) {
                is ConstraintLayout.LayoutParams -> {
                    lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            // Makes the edited layout params take effect.
            vb.root.requestLayout()
            // selectedSku, bindGoodsInfo and refreshViews are not declared in this fragment; they
            // come from the scope of this apply block.
            MemberViewBinder(vb).apply {
                bindTopBinding(getBinding().topBinding.root)

                // 页面显示，默认显示Loading 页面
                getBinding().multiStateLayout.state = MultiStateLayout.State.LOADING
                getBinding().multiStateLayout.setOnStateViewCreatedListener { view, state ->
                    when (state) {
                        // Only views for states 3 and 4 get a retry tap. It reloads the selected
                        // sku, falling back to the original sku argument; if NetworkUtils.isConnected() is
                        // false, the state is set to 4 instead.
                        MultiStateLayout.State.ERROR, MultiStateLayout.State.NETWORK_ERROR -> {
                            view.setOnClickListener {
                                if (NetworkUtils.isConnected()) {
                                    getBinding().multiStateLayout.state = MultiStateLayout.State.LOADING
                                    loadPayInfo(selectedSku?.sku_id ?: goodsId)
                                } else {
                                    getBinding().multiStateLayout.state = MultiStateLayout.State.NETWORK_ERROR
                                }
                            }
                        }
                        else -> {

                        }
                    }
                }


                // 支付
                vb.tvOpenNow.throttleClick().subscribe(object : ClickConsumer<Void?>() {
                    override fun accept(e: Void?) {
                        // checkLogin decides whether anything happens; context!! throws if the
                        // fragment is detached when the tap arrives.
                        if (LoginUtils.checkLogin(this@ConfirmPayFragment.context!!)) {
                            // The checks run in a fixed order: login, then a selected sku, then
                            // the agreement checkbox; a failure at any step stops the tap.
                            if (selectedSku == null) {
                                ToastHelper.showShortRes(R.string.pro_please_choose_goods_first)
                                return
                            }
                            if (vb.cbAgreement.isChecked) {
                                // The coupon id sent comes from the selected sku, not from the
                                // couponId field.
                                val data = Cashier.PayRequest()
                                data.skuId = selectedSku!!.sku_id
                                data.paymentPlatform = paymentPlatform
                                data.couponId = selectedSku!!.coupon_id
                                Cashier.pay(
                                    data,
                                    object : PayListener {
                                        override fun onPaySuccess(orderNo: String) {
                                            // Each callback returns early when ActivityUtils.isActivityAlive(activity) is
                                            // false, so no dialog, event or toast is touched then.
                                            if (!ActivityUtils.isActivityAlive(activity)) {
                                                return
                                            }
                                            onPaymentSuccess(orderNo)
                                        }

                                        override fun onPayFailure(orderNo: String?, errorText: String?) {
                                            if (!ActivityUtils.isActivityAlive(activity)) {
                                                return
                                            }
                                            dismissProgressDialog()
                                            notifyPayFailed(orderNo)
                                            // The payment failed event is always posted, but the
                                            // message toast only appears when ObjectUtils.isNotEmpty(errorText) is
                                            // true.
                                            if (ObjectUtils.isNotEmpty(errorText)) {
                                                ToastHelper.showShortText(errorText)
                                            }
                                        }


                                        // The progress dialog opened here is closed on success, on
                                        // failure, or in onResume.
                                        override fun onPayStart() {
                                            if (!ActivityUtils.isActivityAlive(activity)) {
                                                return
                                            }
                                            showProgressDialog()
                                        }
                                    }
                                )
                            } else {
                                ToastHelper.showShortRes(R.string.pro_please_agree_service_agreement_first)
                            }
                        }
                    }
                })


                // The fragment itself is the lifecycle owner here, not the view's owner, so
                // onDestroyView removes this observer by hand. A null value means the load failed
                // and shows the error state; otherwise goods are bound and refreshed before the
                // content is shown.
                viewModel.liveData.observe(this@ConfirmPayFragment) {
                    if (it == null) {
                        getBinding().multiStateLayout.state = MultiStateLayout.State.ERROR
                    } else {
                        bindGoodsInfo(it)
                        refreshViews()
                        getBinding().multiStateLayout.state = MultiStateLayout.State.CONTENT
                    }
                }
                // Read before the first load, so a coupon argument takes priority: with arg_id
                // "c1", the fetch is fetchSkuList(null, "c1") and goodsId is ignored.
                couponId = arguments?.getString("com.galnera.arg_id")
                loadPayInfo(goodsId)
            }
        }

        // 选择支付
        updatePayButton()

        updateBackground()

        // 页面停留时长.
        registerPageStay()
    }

    /**
     * The member bar background depends on dark mode, so it is rebuilt whenever the mode changes.
     */
    override fun onDayModeChanged(isDayMode: Boolean) {
        super.onDayModeChanged(isDayMode)
        updateBackground()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Records the page view twice: once as a tracker event and once as an uploaded log with
        // action type 20.
        EventTracker.onEvent("miaotou_premium_payment", "页面浏览")
        HaUploader.addLog(
            LogBuilderFactory.create()
                .from(context)
                .setActionType(20)
                .setEventName("pageView")
                .addCustomParam("tracking_id", "5086d190545ad4b8c709c02ed163c3ea")
                .build()
        )
    }

    override fun onResume() {
        super.onResume()
        // Closes any dialog left from onPayStart when the user returns to this screen, for example
        // after leaving it during payment.
        dismissProgressDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 选择优惠券后重新加载
        if (requestCode == 6668 && data != null) {
            val coupon = data.getSerializableExtra("com.galnera.arg_data") as? Coupon ?: return
            couponId = coupon.coupon_id
            // The null sku is unused, because couponId was just set, so the fetch goes by coupon.
            loadPayInfo(null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This observer was registered with the fragment as owner, which outlives the view;
        // without this step, a recreated view would add a second observer.
        viewModel.liveData.removeObservers(this)
    }

    private fun updateBackground() {
        // The bar looked up here lives under the root, so this must run after the member bar has
        // been inflated in onViewCreated.
        val clMemberHolder = getBinding().root.findViewById<View>(R.id.cl_pro_member_layout)
        if (UserCache.isDarkMode) {
            // The first two radii get the corner value and the other two get 0. Day mode gets a
            // fixed drawable instead.
            val corner = ConvertUtils.dp2px(4f)
            ViewUtils2.setBackgroundAll(
                DrawableFactory.roundRectDrawableRes(
                    context!!,
                    corner.toFloat(),
                    corner.toFloat(),
                    0f,
                    0f,
                    R.color.pro_standard_white_ffffff_dark
                ), clMemberHolder
            )
        } else {
            ViewUtils2.setBackgroundAll(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.pro_operation_bar_light
                ), clMemberHolder
            )
        }
    }

    /**
     * Coupon wins over sku: with couponId "c1" and goodsId "s2", only couponId is sent. With
     * couponId null, only goodsId is sent, and that may be null too.
     */
    private fun loadPayInfo(goodsId: String?) {
        if (couponId != null) {
            viewModel.fetchSkuList(skuId = null, couponId = couponId)
        } else {
            viewModel.fetchSkuList(skuId = goodsId, couponId = null)
        }
    }

    /**
     * The icons are first synced to paymentPlatform. After that, each view's isSelected flag is
     * the toggle state, and tapping the row that is already selected does nothing.
     */
    private fun updatePayButton() {
        getBinding().ivSelectAlipay.setSelected(paymentPlatform == PaymentPlatform.ALIPAY)
        getBinding().ivSelectAlipay.setImageResource(if (paymentPlatform == PaymentPlatform.ALIPAY) R.drawable.pro_ic_payment_selected else R.drawable.pro_ic_payment_unselect)
        getBinding().ivSelectWechat.setSelected(paymentPlatform == PaymentPlatform.WECHAT_PAY)
        getBinding().ivSelectWechat.setImageResource(if (paymentPlatform != PaymentPlatform.WECHAT_PAY) R.drawable.pro_ic_payment_unselect else R.drawable.pro_ic_payment_selected)
        getBinding().viewAlipay.throttleClick().subscribe(object : ClickConsumer<Void?>() {
            override fun accept(e: Void?) {
                if (!getBinding().ivSelectAlipay.isSelected) {
                    getBinding().ivSelectAlipay.setSelected(true)
                    getBinding().ivSelectAlipay.setImageResource(R.drawable.pro_ic_payment_selected)
                    getBinding().ivSelectWechat.setSelected(false)
                    getBinding().ivSelectWechat.setImageResource(R.drawable.pro_ic_payment_unselect)
                    paymentPlatform = PaymentPlatform.ALIPAY
                }
            }
        })
        getBinding().viewWechat.throttleClick().subscribe(object : ClickConsumer<Void?>() {
            override fun accept(e: Void?) {
                if (!getBinding().ivSelectWechat.isSelected) {
                    getBinding().ivSelectWechat.setSelected(true)
                    getBinding().ivSelectWechat.setImageResource(R.drawable.pro_ic_payment_selected)
                    getBinding().ivSelectAlipay.setSelected(false)
                    getBinding().ivSelectAlipay.setImageResource(R.drawable.pro_ic_payment_unselect)
                    paymentPlatform = PaymentPlatform.WECHAT_PAY
                }
            }
        })
    }


    /**
     * Does nothing when no dialog has been created yet or it is not showing.
     */
    fun dismissProgressDialog() {
        progressDialog?.takeIf { it.isShowing }?.let {
            it.dismiss()
        }
    }

    /**
     * The first call builds the dialog with a 0.5 dim amount; later calls reuse it. context!!
     * requires an attached fragment.
     */
    fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = HXProgressDialog(context!!).setDimAmount(0.5F)
        }
        progressDialog!!.show()
    }

    /**
     * The dialog is closed before notifying, because the success path finishes the host activity.
     */
    private fun onPaymentSuccess(orderNo: String) {
        dismissProgressDialog()
        notifyPurchaseSuccess(orderNo)
    }

    /**
     * Posts the failure event even when orderNo is null; the null then goes into the bundle.
     */
    private fun notifyPayFailed(orderNo: String?) {
        EventBus.getDefault().post(
            EventMessage(
                "com.galnera.action_hx _choice_pay_fail",
                buildArguments(orderNo)
            )
        )
    }

    /**
     * The bundle holds the order number, the goods id argument (or "10011" when the key is absent
     * or arguments are null), and a fixed column id of 1.
     */
    private fun buildArguments(orderNo: String?): Bundle {
        val arguments = Bundle()
        arguments.putString("com.galnera.arg_code", orderNo)
        arguments.putString(
            "com.galnera.arg_goods_id",
            this.getArguments()?.getString("com.galnera.arg_goods_id", "10011")
        )
        arguments.putInt("com.galnera.arg_column_id", 1)
        return arguments
    }


    /**
     * If a main activity exists, purchase events are posted. If not, the splash screen is started
     * with the payment URI plus a cold boot query parameter set to true. In both cases the host
     * activity finishes afterwards.
     */
    private fun notifyPurchaseSuccess(orderNo: String) {
        val mainActivity: Activity? = ActivityManager2.getInstance().getMainActivity()
        if (mainActivity != null) {
            val arguments = Bundle()

            val id = getArguments()?.getString("com.galnera.arg_object_id")
            // The -1 default applies only when arguments are null; a missing key in an existing
            // bundle reads as 0.
            val type = getArguments()?.getInt("com.galnera.arg_object_type") ?: -1

            arguments.putString("com.galnera.arg_object_id", id)
            arguments.putInt("com.galnera.arg_object_type", type)
            EventBus.getDefault().post(
                EventMessage(
                    "action_Purchase_successful",
                    arguments
                )
            )

            // 专栏，更新专栏订阅状态
            if (15 == type) {
                // When the type is 15, the same bundle gains the id and status 2 and is posted a
                // second time as a column subscription change.
                arguments.putString("com.galnera.arg_id", id)
                arguments.putInt(
                    "com.galnera.arg_status",
                    2
                )
                EventBus.getDefault().post(
                    EventMessage(
                        "com.galnera.actions_column_subscribe_change",
                        arguments
                    )
                )
            }
        } else {
            var intent = Intent(getActivity(), ProSplashActivity::class.java)
            intent = intent.setData(
                Uri.parse("https://pro.example/payment")
                    .buildUpon()
                    .appendQueryParameter("___COLD_BOOT___", "true")
                    .build()
            )
            startActivity(intent)
        }
        getActivity()?.finish()
    }

    /**
     * Each stay report is forwarded to reportPageStay after the adapter's own handling; resets are
     * ignored.
     */
    private fun registerPageStay() {
        val callback = object : StayTimeCallbackAdapter() {
            override fun onReport(
                createTimeMillis: Long,
                startTimeMillis: Long,
                currentTimeMillis: Long,
                isFinishEvent: Boolean,
            ) {
                super.onReport(createTimeMillis, startTimeMillis, currentTimeMillis, isFinishEvent)
                reportPageStay(
                    createTimeMillis,
                    startTimeMillis,
                    currentTimeMillis,
                    isFinishEvent
                )
            }

            override fun onReset() {

            }
        }
        setStayTimeListener(callback)
    }

    /**
     * Logs action type 21. The durations run from startTimeMillis to currentTimeMillis, and
     * stay_stime is the create time. stay_etime is the current time only for a finish event and
     * empty otherwise.
     */
    private fun reportPageStay(
        createTimeMillis: Long,
        startTimeMillis: Long,
        currentTimeMillis: Long,
        isFinishEvent: Boolean,
    ) {
        HaUploader.addLog(
            LogBuilderFactory.create()
                .from(this)
                .setActionType(21)
                .setEventName("pageStay")
                .addCustomParam("durations_start", startTimeMillis.toString())
                .addCustomParam("durations_end", currentTimeMillis.toString())
                .addCustomParam("stay_stime", createTimeMillis.toString())
                .addCustomParam(
                    "stay_etime",
                    if (isFinishEvent) currentTimeMillis.toString() else ""
                )
                .addCustomParam("tracking_id", "9a9cb56a9458011fbf7677f5ff1db554").build()
        )
    }

    companion object {
        @JvmStatic
        fun finishHostActivity(fragment: ConfirmPayFragment) {
            fragment.activity?.finish()
        }

        /**
         * Copies intent extras into the arguments. A missing or empty goods id becomes "10011",
         * the sku id and coupon id are copied unchanged, and an absent object type becomes -1.
         */
        fun create(intent: Intent?): ConfirmPayFragment {

            val fragment = ConfirmPayFragment()
            val params = Bundle()

            params.putString(
                "com.galnera.arg_goods_id",
                if (intent?.getStringExtra("com.galnera.arg_goods_id").isNullOrEmpty()) "10011"
                else intent?.getStringExtra("com.galnera.arg_goods_id")
            )
            params.putString(
                "com.ralletia.arg_sku_id",
                intent?.getStringExtra("com.ralletia.arg_sku_id")
            )
            params.putString(
                "com.galnera.arg_id",
                intent?.getStringExtra("com.galnera.arg_id")
            )//couponId

            val id = intent?.getStringExtra("com.galnera.arg_object_id")
            val type = intent?.getStringExtra("com.galnera.arg_object_type")

            params.putString("com.galnera.arg_object_id", id)
            // A present object type must be a decimal integer string, since toInt throws
            // NumberFormatException for anything else.
            params.putInt("com.galnera.arg_object_type", if (type != null) type.toInt() else -1)

            fragment.setArguments(params)
            return fragment
        }
    }
}
