/*
 * Hosts a member-center fragment in fl_container and overlays back and share icons plus a
 * status-bar spacer whose look follows a JSON state passed to setStickyState. In dark mode the
 * icons are fixed to the dark drawables. Otherwise a short fade-out and fade-in swaps the icons
 * and the status-bar font together. An order number from the launching or a later intent is handed
 * to the fragment after a delay. The fragment field is set in onCreate, and every later path,
 * including share clicks, onNewIntent and the delayed callback, relies on it.
 */
package com.galnera.module.member

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.barlibrary.ImmersionBar
import com.galnera.AppManager
import com.galnera.R
import com.galnera.base.App
import com.galnera.base.BaseBindingActivity
import com.galnera.databinding.ProActivityMemberBinding
import com.galnera.utils.addLifecycleObserver
import com.galnera.utils.AppConfig
import com.galnera.utils.ViewUtils2
import com.galnera.utils.subscribeNext
import com.galnera.utils.viewclicks.ViewClick
import org.json.JSONObject
import callback.StatusCallback

class ProMemberActivity : BaseBindingActivity<ProActivityMemberBinding>(), ProMemberCallback, StatusCallback {
    private lateinit var fragment: ProMemberFragment

    /**
     * Last JSON given to setStickyState; together with currentDarkMode it lets repeated calls be
     * skipped and lets a dark-mode change replay the state.
     */
    private var stickyStateJson: String? = null
    private var currentDarkMode = false

    override fun getSourceTag(): String? {
        return MemberCenterHelper.getSourceTag()
    }

    override fun onStatusBarRefresh() {
        super.onStatusBarRefresh()

        updateStatusBar(false)
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)

        onStatusBarRefresh()
        binding.ivBack.setImageResource(R.drawable.pro_ic_back_member_dark)
        binding.ivShare.setImageResource(R.drawable.pro_ic_share_member_dark)

        // Replaying works because currentDarkMode no longer matches AppConfig.isDarkMode, so the
        // early return in setStickyState is not taken.
        stickyStateJson?.let { setStickyState(it) }
    }

    override fun getPageName(): String {
        return "pro_centre"
    }

    override fun shouldUseImmersion(): Boolean {
        return true
    }

    override fun setStickyState(json: String) {
        // Skips only when both the JSON and the mode match the last applied call; the same JSON
        // after switching from dark to light mode still runs.
        if (json == stickyStateJson && currentDarkMode == AppConfig.isDarkMode) {
            return
        }

        // Stored before parsing, so a string that fails to parse is also remembered and skipped
        // when repeated in the same mode.
        stickyStateJson = json
        currentDarkMode = AppConfig.isDarkMode

        if (currentDarkMode) {
            binding.ivBack.apply {
                setImageResource(R.drawable.pro_ic_back_member_dark)
                alpha = 1f
            }
            binding.ivShare.apply {
                setImageResource(R.drawable.pro_ic_share_member_dark)
                alpha = 1f
            }
            updateStatusBar(false)

            return
        }

        try {
            // Any non-zero vipIntroNavigationState selects light icons with dark status-bar font;
            // a missing key reads as 0 and selects the dark icons.
            val isLightMode = JSONObject(json).optInt("vipIntroNavigationState") != 0
            startDarkModeAnimation(isLightMode)
        } catch (e: Exception) {
            // do nothing.
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fragment = ProMemberFragment.newInstance()

        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, fragment)
            .commitAllowingStateLoss()

        ViewClick.clicks(binding.ivBack).subscribeNext {
            onBackPressed()
        }
        ViewClick.clicks(binding.ivShare).subscribeNext {
            onShareClick()
        }

        binding.statusBarView.layoutParams.height = ImmersionBar.getStatusBarHeight(this)

        showOrderNo(intent?.getStringExtra("arg_order_no"))
        // Seeds the mode used by the repeat check in setStickyState.
        currentDarkMode = AppConfig.isDarkMode
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        val orderNo = intent?.getStringExtra("arg_order_no")
        // start always puts the extra, using "" for a null order number, so relaunches without an
        // order neither refresh nor show a result.
        if (orderNo.isNullOrEmpty()) {
            return
        }

        fragment.refreshData()
        showOrderNo(orderNo)
    }

    private fun startDarkModeAnimation(isLightMode: Boolean) {
        // First animator fades both icons from 1 to 0 over 100 ms; the second starts after a 100
        // ms delay and fades them back in, giving a 200 ms cycle.
        ValueAnimator.ofFloat(1f, 0f)
            .apply {
                duration = 100
                addUpdateListener {
                    val alpha = it.animatedValue as? Float ?: return@addUpdateListener
                    ViewUtils2.setAlphaAll(alpha, binding.ivBack, binding.ivShare)
                }

                addLifecycleObserver(this@ProMemberActivity)
                start()
            }

        ValueAnimator.ofFloat(0f, 1f)
            .apply {
                duration = 100
                startDelay = 100
                addUpdateListener {
                    val alpha = it.animatedValue as? Float ?: return@addUpdateListener
                    ViewUtils2.setAlphaAll(alpha, binding.ivBack, binding.ivShare)
                }

                addListener(object : AnimatorListenerAdapter() {
                    // Icons and status-bar font are swapped when the second animator starts, when
                    // the first has brought alpha to 0, so the change happens while the icons are
                    // hidden.
                    override fun onAnimationStart(animation: Animator) {
                        binding.ivBack.setImageResource(
                            if (isLightMode) R.drawable.pro_ic_back_member_light else R.drawable.pro_ic_back_member_dark,
                        )
                        binding.ivShare.setImageResource(
                            if (isLightMode) R.drawable.pro_ic_share_member_light else R.drawable.pro_ic_share_member_dark,
                        )
                        updateStatusBar(isLightMode)
                    }
                })

                addLifecycleObserver(this@ProMemberActivity)
                start()
            }
    }

    private fun showOrderNo(orderNo: String?) {
        if (orderNo.isNullOrEmpty()) {
            return
        }

        // Runs 500 ms later on the main handler and does nothing if the activity is no longer
        // alive by then.
        App.getMainHandler().postDelayed({
            if (!ActivityUtils.isActivityAlive(this)) {
                return@postDelayed
            }
            fragment.showOrderResult(orderNo)
        }, 500)
    }

    private fun updateStatusBar(isLightMode: Boolean) {
        // Dark mode always forces light status-bar text regardless of the requested state.
        val lightMode = if (AppConfig.isDarkMode) {
            false
        } else {
            isLightMode
        }

        (immersionBar ?: return)
            .transparentStatusBar()
            .fitsSystemWindows(false)
            .statusBarDarkFont(lightMode)
            .navigationBarColor(R.color.pro_standard_black_121212_light)
            .init()
    }

    private fun onShareClick() {
        fragment.share()
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            start(context, null, 0)
        }

        @JvmStatic
        fun start(context: Context, orderNo: String?) {
            start(context, orderNo, 0)
        }

        @JvmStatic
        fun start(context: Context, orderNo: String?, flags: Int) {
            AppManager.getInstance().prepare()

            val intent = Intent(context, ProMemberActivity::class.java)
                .putExtra("arg_order_no", orderNo ?: "")
                .apply {
                    // Flags are applied only when positive; 0 keeps the intent's default flags.
                    if (flags > 0) {
                        this.flags = flags
                    }
                }
            context.startActivity(intent)
        }
    }
}
