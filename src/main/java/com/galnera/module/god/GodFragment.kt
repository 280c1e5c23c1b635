/*
 * Builds a developer settings screen that mirrors FeatureToggles flags into switches and writes
 * each change back. It also offers one-off tools: clearing the trial membership on the server,
 * copying the uid, clearing Glide caches, writing a line to XLog, and showing a floating log
 * window. onViewCreated runs initSettings before bindClickListeners. Within initSettings, each
 * switch's checked state is set before its listener is attached. The log window needs the overlay
 * permission: if it is missing, the settings screen is opened and onActivityResult finishes the
 * toggle using request code 1001.
 */
package com.galnera.module.god

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.bumptech.glide.Glide
import com.galnera.R
import com.galnera.base.BaseFragment
import com.galnera.common.ToastHelper
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo
import com.galnera.module.god.logview.FloatingLogWindow
import com.galnera.module.god.viewbinder.BrowserViewBinder
import com.galnera.module.god.viewbinder.CreateLogViewBinder
import com.galnera.module.god.viewbinder.RouteViewBinder
import com.galnera.utils.FeatureToggles
import com.galnera.utils.LoginUtils
import com.galnera.utils.XLogHelper
import com.galnera.utils.UserCache
import com.galnera.utils.UserManager
import com.galnera.utils.bindView
import com.galnera.utils.viewclicks.ViewClickUtils
import com.galnera.widget.titlebar.OnTitleBarClickListener
import com.galnera.widget.titlebar.TitleBar
import com.trello.rxlifecycle.android.FragmentEvent
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import subscriber.ClickConsumer
import subscriber.HttpSubscriber
import com.galnera.component.net.HttpResponse
import com.lzy.okgo.model.Response
import com.galnera.component.video.VideoInfo2

/**
 * One onCheckedChanged handles all six switches by dispatching on the view id. So any new switch
 * registered with this listener also needs a branch there, or its toggles are silently ignored.
 */
class GodFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener {

    companion object {
        /**
         * Returns a bare instance with no arguments bundle, since the fragment reads all its state
         * from FeatureToggles and UserCache.
         */
        fun createInstance(): GodFragment {
            return GodFragment()
        }
    }

    val mTitleBar by bindView<TitleBar>(R.id.title_bar)
    private val serverSwitch by bindView<SwitchCompat>(R.id.switch_server)
    private val adServerSwitch by bindView<SwitchCompat>(R.id.switch_ad_server)
    private val serverProxySwitch by bindView<SwitchCompat>(R.id.switch_api_proxy)
    private val serverWebViewDebugSwitch by bindView<SwitchCompat>(R.id.switch_webview_debug)
    private val supportPdfModeSwitch by bindView<SwitchCompat>(R.id.switch_support_pdf_mode)
    private val browserRl by bindView<RelativeLayout>(R.id.rl_browser)
    val mRouteRl by bindView<RelativeLayout>(R.id.rl_route)
    private val logRl by bindView<RelativeLayout>(R.id.rl_log)
    private val clearTrialVipRl by bindView<View>(R.id.rl_clear_trial_vip)
    private val sourceSpinner by bindView<AppCompatSpinner>(R.id.spinner_source)
    private val copyUidTv by bindView<View>(R.id.tv_copy_uid)
    private val clearImageCacheTv by bindView<View>(R.id.tv_clear_image_cache)
    private val logViewSwitch by bindView<SwitchCompat>(R.id.switch_log_view)
    /**
     * Created lazily on the first openLogView and reused afterwards. It stays null until the log
     * view has been opened once, hence the safe call in closeLogView.
     */
    private var logFloatWindowManager: FloatingLogWindow? = null
    private val xLogSpinner by bindView<AppCompatSpinner>(R.id.spinner_xlog)
    private val xLogLoadBtn by bindView<View>(R.id.btn_xlog_load)
    private val xLogEt by bindView<EditText>(R.id.et_xlog)

    override fun getLayoutId(): Int {
        return R.layout.fragment_god
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSettings()
        bindClickListeners()
    }

    fun initSettings() {
        mTitleBar.setOnClickMenuListener(object : OnTitleBarClickListener {
            override fun onLeftClick() {
                // The back press is forwarded only while the host activity is alive, so a tap
                // during teardown does nothing.
                if (ActivityUtils.isActivityAlive(this@GodFragment.activity)) {
                    val activity: ComponentActivity? = this@GodFragment.activity
                    if (activity != null) {
                        activity.onBackPressed()
                    }
                }
            }

            override fun onRightClick() {
            }
        })
        // The server and ad-server switches are inverted. A switch shows checked when its flag is
        // off, and onCheckedChanged writes !isChecked back. For example, if isFeatureBEnabled() is
        // true the switch starts unchecked, and turning it on calls setFeatureB(false).
        serverSwitch.isChecked = !FeatureToggles.isFeatureBEnabled()
        adServerSwitch.isChecked = !FeatureToggles.isFeatureBAndC()
        serverProxySwitch.isChecked = FeatureToggles.isFeatureEReady()
        // These two switches show their flag but cannot be toggled by the user, although a
        // listener is still attached below.
        serverProxySwitch.isEnabled = false
        serverWebViewDebugSwitch.isChecked = FeatureToggles.isFeatureGReady()
        serverWebViewDebugSwitch.isEnabled = false
        supportPdfModeSwitch.isChecked = FeatureToggles.isOverrideEnabled()
        // Listeners are attached only after every isChecked above is set, so the initial values do
        // not fire onCheckedChanged. Otherwise they would rewrite the toggles and, for the server
        // switch, relaunch login and finish the activity.
        serverSwitch.setOnCheckedChangeListener(this)
        adServerSwitch.setOnCheckedChangeListener(this)
        serverProxySwitch.setOnCheckedChangeListener(this)
        serverWebViewDebugSwitch.setOnCheckedChangeListener(this)
        supportPdfModeSwitch.setOnCheckedChangeListener(this)
        // The log view switch is not seeded from UserCache here, so it starts at its layout
        // default.
        logViewSwitch.setOnCheckedChangeListener(this)
        initBrowserViewBinder()
        initRouteViewBinder()
        initLogViewBinder()
        initPlaceholder()
        initXLogSpinner()
    }

    fun bindClickListeners() {
        ViewClickUtils.clicks(xLogLoadBtn).subscribe(object : ClickConsumer<Void?>() {
            override fun accept(v: Void?) {
                writeXLog()
            }
        })
        ViewClickUtils.clicks(clearTrialVipRl).subscribe(object : ClickConsumer<Void?>() {
            override fun accept(v: Void?) {
                clearTrialVip2()
            }
        })
        // Each button gets its own click stream through ViewClickUtils, and every subscriber runs
        // on the thread the stream last observed on.
        ViewClickUtils.clicks(copyUidTv).subscribe(CopyUidClickConsumer())
        // Disk cache is cleared on the io thread, memory cache on the main thread
        ViewClickUtils.clicks(clearImageCacheTv).observeOn(Schedulers.io())
                .map { v ->
                    Glide.get(this@GodFragment.context!!).clearDiskCache()
                    // The map passes the click value through unchanged, so the main-thread
                    // subscriber still fires once per click after the disk clear finishes.
                    v
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ClickConsumer<Void?>() {
                    override fun accept(aVoid: Void?) {
                        Glide.get(this@GodFragment.context!!).clearMemory()
                        ToastHelper.showShortRes(R.string.already_clear)
                    }
                })
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.switch_server -> {
                // Changing the server flag starts the login flow, then finishes the host activity
                // and runs the login check on it. This happens only while the activity is alive,
                // because requireActivity would throw once it is detached.
                FeatureToggles.setFeatureB(!isChecked)
                UserManager.getInstance().launchLogin(activity)
                if (ActivityUtils.isActivityAlive(activity)) {
                    requireActivity().finish()
                    LoginUtils.checkLogin(requireActivity())
                }
            }
            // The remaining switches store their value directly. Only switch_ad_server inverts,
            // matching the negated read in initSettings.
            R.id.switch_ad_server -> FeatureToggles.setFeatureC(!isChecked)
            R.id.switch_api_proxy -> FeatureToggles.setFeatureD(isChecked)
            R.id.switch_webview_debug -> FeatureToggles.setFeatureE(isChecked)
            R.id.switch_support_pdf_mode -> FeatureToggles.setOverrideEnabled(isChecked)
            R.id.switch_log_view -> handleLogViewChecked(isChecked)
        }
    }

    private fun initRouteViewBinder() {
        val viewBinder = RouteViewBinder()
        viewBinder.attachView(mRouteRl)
    }

    private fun initBrowserViewBinder() {
        val viewBinder = BrowserViewBinder()
        viewBinder.attachView(browserRl)
    }

    private fun initLogViewBinder() {
        val viewBinder = CreateLogViewBinder()
        viewBinder.attachView(logRl)
    }

    private fun initPlaceholder() {
    }

    private fun initXLogSpinner() {
        // The array order matters: writeXLog treats position 0 as synchronous logging and every
        // other position as asynchronous.
        val data = context!!.resources.getStringArray(R.array.xlog_arrays)
        val adapter = ArrayAdapter(context!!, android.R.layout.simple_spinner_item, data)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        xLogSpinner.adapter = adapter
    }

    /**
     * A request is made only for a logged-in user. The result is bound until DESTROY_VIEW, so
     * ClearTrialVipConsumer is not called after the view is gone; a logged-out user just gets a
     * toast.
     */
    fun clearTrialVip2() {
        if (UserManager.getInstance().isLoggedIn()) {
            ChoiceDataRepo.newInstance()
                    .clearTrialVip()
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(ClearTrialVipConsumer())
        } else {
            ToastHelper.showShortRes(R.string.choice_not_login)
        }
    }

    /**
     * If checked without permission, checkOverlayPermission(true) opens the settings screen. The
     * switch then stays checked until onActivityResult either opens the window or unchecks the
     * switch.
     */
    private fun handleLogViewChecked(isChecked: Boolean) {
        if (isChecked) {
            if (checkOverlayPermission(true)) {
                openLogView()
            }
        } else {
            closeLogView()
        }
    }

    /**
     * Also called from the FloatingLogWindow close callback. Unchecking the switch re-enters
     * onCheckedChanged, which calls closeLogView again. That second call changes nothing, so
     * CompoundButton fires no further callback and the loop ends.
     */
    private fun closeLogView() {
        logFloatWindowManager?.hide()
        logViewSwitch.isChecked = false
        UserCache.isFirstLaunch = false
    }

    /**
     * openLogView and closeLogView keep the switch, the window and UserCache.isFirstLaunch in
     * step. Setting isChecked to true when it already is does not fire the listener.
     */
    private fun openLogView() {
        if (logFloatWindowManager == null) {
            logFloatWindowManager = FloatingLogWindow(activity) {
                closeLogView()
            }
        }
        logFloatWindowManager!!.show()
        logViewSwitch.isChecked = true
        // UserCache.isFirstLaunch is kept equal to whether the log window is shown.
        UserCache.isFirstLaunch = true
    }

    /**
     * Request code 1001 must stay equal to the one passed to startActivityForResult in
     * checkOverlayPermission.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the overlay permission settings screen
        if (requestCode == 1001) {
            if (checkOverlayPermission(false)) {
                openLogView()
            } else {
                // If permission is still denied after the settings screen, the switch is reset.
                // That fires closeLogView, which hides any existing window and clears the cached
                // flag.
                logViewSwitch.isChecked = false
            }
        }
    }

    private fun checkOverlayPermission(goSetting : Boolean): Boolean {
        // Below API 23 this returns false without opening settings, so handleLogViewChecked never
        // reaches openLogView there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false
        }
        if (!Settings.canDrawOverlays(activity)) {
            if (goSetting) {
                val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity!!.packageName)
                )
                startActivityForResult(intent, 1001)
                // A long toast asks the user to grant the floating-window permission while the
                // settings screen opens.
                Toast.makeText(activity, "请先授予悬浮窗权限", Toast.LENGTH_LONG).show()
            }
            return false
        }
        return true
    }

    /**
     * Empty input shows a hint and writes nothing. Otherwise the spinner picks the path: if
     * position 0 is selected, "abc" is formatted into the sync log template and written with
     * logSync; any other position uses the async template and logAsync.
     */
    fun writeXLog() {
        val content = xLogEt.text.toString()
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showShortRes(R.string.god_mode_input_xlog)
            return
        }
        if (xLogSpinner.selectedItemPosition == 0) {
            XLogHelper
                    .logSync(getString(R.string.god_mode_xlog_sync_log, content))
            ToastHelper.showShortRes(R.string.god_mode_save_xlog_sync)
        } else {
            XLogHelper
                    .logAsync(getString(R.string.god_mode_xlog_async_log, content))
            ToastHelper.showShortRes(R.string.god_mode_save_xlog_async)
        }
    }

    /** Copies the logged-in user's uid to the clipboard. */
    private class CopyUidClickConsumer : ClickConsumer<Void?>() {
        override fun accept(v: Void?) {
            ClipboardUtils.copyText(UserManager.getInstance().uid)
            ToastHelper.showShortRes(R.string.copy_success)
        }
    }

    /** Reports whether the server cleared the trial membership. */
    private class ClearTrialVipConsumer : HttpSubscriber<Response<HttpResponse<VideoInfo2>>>() {
        /**
         * A null response or body counts as failure, so showShortText receives body?.message,
         * which may be null. Only success == true shows the cleared message.
         */
        override fun onSuccess(t: Response<HttpResponse<VideoInfo2>>?) {
            val body = t?.body()
            if (body?.success == true) ToastHelper.showShortRes(R.string.already_clear) else ToastHelper.showShortText(body?.message)
        }
    }
}
