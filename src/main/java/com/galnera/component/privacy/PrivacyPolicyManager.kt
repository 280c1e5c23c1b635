/*
 * Decides whether work that needs privacy consent may run, and asks for that consent when it is
 * missing. The consent flag, the agreement time and the latest policy config are read lazily from
 * GalneraSpCache into holders, and shouldSkipPrivacyDialog combines them. The run entry points
 * either run their block at once or show RegistrationAgreementPrivacyPolicyFragment on the top
 * activity, with panelShowing allowing only one dialog at a time. On agreement, consent is written
 * to GalneraSpCache, a push token upload is flagged and the block is deferred through
 * App.runLaunch. Until consent is given, URL helpers swap the device ids in a URL for a
 * placeholder.
 */
package com.galnera.component.privacy

import app.activity.ActivityManager2
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.Gson
import com.galnera.android.browser.ui.AndroidBrowserActivity
import com.galnera.base.App
import com.galnera.common.HtmlShowActivity
import com.galnera.component.net.model.HomeData
import com.galnera.component.pdf.PdfSupportActivity
import com.galnera.db.sp.GalneraSpCache
import com.galnera.module.choicev2.company.CompanyDetailActivity
import com.galnera.module.choicev2.corporate.company.CompanyListActivity
import com.galnera.module.circle.detail.CircleDetailActivity
import com.galnera.module.circle.list.CircleListActivity
import com.galnera.module.middleware.OutwardFacingActivity
import com.galnera.module.push.PushRomActivity
import com.galnera.module.user.agreement.CommonProtocolActivity
import com.galnera.pro.module.dialog.PushOpenGuide
import com.galnera.pro.module.main.ProMainActivity
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListActivity
import com.galnera.pro.module.main.search.ProSearchActivity
import com.galnera.pro.module.privacypolicy.PrivacyPolicyCallback
import com.galnera.pro.module.privacypolicy.RegistrationAgreementPrivacyPolicyActivity
import com.galnera.pro.module.privacypolicy.RegistrationAgreementPrivacyPolicyFragment
import com.galnera.pro.module.splash.ProSplashActivity
import com.galnera.pro.module.stock.IndustryStockListActivity
import com.galnera.ui.activity.BrowserActivity
import com.galnera.ui.activity.ColumnIntroduceActivity
import com.galnera.utils.UriUtils
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.message.PushAgent
import app.launch.AppLifecycleListener

/**
 * A Kotlin object, so every flag and cache below is shared by the whole process.
 */
object PrivacyPolicyManager {
    // Placeholder device id sent while the privacy policy is not agreed to
    private const val DATA_UNAUTHORIZED_DEVICE_ID = "MT-ANDROID-0000"

    // Activities that are never used as host for the privacy dialog
    val ACTIVITY_BLACK_LIST_DISPLAY_PRIVACY_DIALOG =
        arrayListOf<Class<out Activity>>(
            PushRomActivity::class.java,
            OutwardFacingActivity::class.java
        )

    // Intent targets that may be opened without asking for the privacy policy
    private val NAVIGATION_INTENT_CLASSES =
        arrayListOf(
            ProSplashActivity::class.java.name,
            OutwardFacingActivity::class.java.name,
            PushRomActivity::class.java.name,
            CommonProtocolActivity::class.java.name,
            RegistrationAgreementPrivacyPolicyActivity::class.java.name,
            ProMainActivity::class.java.name,
            ProSearchActivity::class.java.name,
            CompanyListActivity::class.java.name,
            CompanyDetailActivity::class.java.name,
            BrowserActivity::class.java.name,
            com.galnera.component.browser.BrowserActivity::class.java.name,
            AndroidBrowserActivity::class.java.name,
            PdfSupportActivity::class.java.name,
            HtmlShowActivity::class.java.name,
            ColumnIntroduceActivity::class.java.name,
            ProColumnArticleListActivity::class.java.name,
            IndustryStockListActivity::class.java.name,
            CircleDetailActivity::class.java.name,
            CircleListActivity::class.java.name,
        )

    /**
     * Set to true before a dialog is shown and reset on agree, on disagree, or when no host
     * activity is found; while it is true, new requests return without running or queueing their
     * block.
     */
    @JvmStatic
    var panelShowing: Boolean = false

    /**
     * In this object it is only ever reset to false, in clearPrivacyState.
     */
    @JvmStatic
    var waitingForSigned: Boolean = false

    /**
     * Set by markPushTokenWaitUpload after agreement; nothing in this object resets it.
     */
    @JvmStatic
    var pushTokenWaitUpload: Boolean = false

    /**
     * Seeded from GalneraSpCache on first access; saveAgreedPolicyIgnoreUpgrade later changes it
     * through set.
     */
    private val cacheAgreedPolicyIgnoreUpgrade by lazy {
        PrivacyCacheHolder<Boolean>().apply {
            set(
                GalneraSpCache.isUserAgreementAccepted()
            )
        }
    }
    private val cachePrivacyPolicyConfig by lazy {
        PrivacyCacheHolder<String>().apply {
            set(
                GalneraSpCache.getPrivacyPolicyConfig()
            )
        }
    }
    private val cacheAgreedTime by lazy {
        PrivacyCacheHolder<Long>().apply {
            set(
                GalneraSpCache.getPrivacyPolicyAgreeTime()
            )
        }
    }

    @JvmStatic
    fun shouldSkipPrivacyDialog(): Boolean {
        // The dialog is skipped only if the flag is true and no newer policy is pending, so a user
        // who agreed once is asked again after a policy update.
        val shouldSkip = isAgreedPolicyIgnoreUpgrade() && getPendingPrivacyPolicyConfig() == null
        return shouldSkip
    }

    @JvmStatic
    fun savePrivacyPolicyConfig(json: String?) {
        cachePrivacyPolicyConfig.set(json)
    }

    @JvmStatic
    private fun getCachedPrivacyPolicyConfig(): HomeData.PrivacyPolicyConfig? {
        // Empty or unparsable JSON gives null, which getPendingPrivacyPolicyConfig treats as no
        // pending policy.
        return try {
            val value = cachePrivacyPolicyConfig.get()
            if (value.isNullOrEmpty()) {
                null
            } else {
                Gson().fromJson(value, HomeData.PrivacyPolicyConfig::class.java)
            }
        } catch (throwable: Exception) {
            null
        }
    }

    @JvmStatic
    fun saveAgreedPolicyIgnoreUpgrade(boolean: Boolean) {
        cacheAgreedPolicyIgnoreUpgrade.set(boolean)
    }

    @JvmStatic
    fun saveAgreedTime(time: Long) {
        cacheAgreedTime.set(time)
    }

    @JvmStatic
    private fun getCachedAgreedTime(): Long {
        return cacheAgreedTime.get() ?: 0
    }

    fun markPushTokenWaitUpload() {
        pushTokenWaitUpload = true
    }

    // Returns the cached policy config only if it was updated after the last agreement
    @JvmStatic
    fun getPendingPrivacyPolicyConfig(): HomeData.PrivacyPolicyConfig? {
        val config: HomeData.PrivacyPolicyConfig? = getCachedPrivacyPolicyConfig()
        // update_time is multiplied by 1000 before the compare. With agreed time 5000 and
        // update_time 6, 6000 > 5000, so the config is returned; with update_time 5, 5000 >= 5000,
        // so the result is null. A missing agreed time counts as 0, so any positive update_time is
        // pending.
        return when {
            (config == null) -> null
            (getCachedAgreedTime() >= config.update_time * 1000) -> null
            else -> config
        }
    }

    /**
     * Same result as shouldSkipPrivacyDialog, exposed under a second name.
     */
    @JvmStatic
    fun isAgreedPolicy(): Boolean = shouldSkipPrivacyDialog()

    @JvmStatic
    private fun isAgreedPolicyIgnoreUpgrade(): Boolean {
        return cacheAgreedPolicyIgnoreUpgrade.get() == true
    }

    @JvmStatic
    fun addPrivacyAppListener(listener: AppLifecycleListener) {
        // Wraps the listener so each launch phase is forwarded to it. In onLaunch, the push agent
        // start and the Bugly device model are set after the caller's onLaunch.
        App.getInstance().runLaunch(object : AppLifecycleListener() {
            override fun onPreLaunch() {
                super.onPreLaunch()
                listener.onPreLaunch()
            }

            override fun onLaunch() {
                super.onLaunch()
                listener.onLaunch()
                PushAgent.getInstance(App.getInstance()).onAppStart()
                CrashReport.setDeviceModel(App.getInstance(), DeviceUtils.getModel())

            }

            override fun onPostLaunch() {
                super.onPostLaunch()
                listener.onPostLaunch()
            }
        })
    }

    @JvmStatic
    fun addIgnorableQueryParameter(url: String?): String? {
        return try {
            if (url.isNullOrEmpty()) {
                url
            } else {
                // Appends the marker parameter with value 1. Null or empty input comes back
                // unchanged, as does any URL that throws while being rebuilt.
                Uri.parse(url).buildUpon()
                    .appendQueryParameter("___MT___IGNORABLE_QUERY_PARAMETER___MT___", "1").build().toString()
            }
        } catch (e: Exception) {
            url
        }
    }

    // Replaces the device ids in the url with a placeholder until the policy is agreed to
    @JvmStatic
    fun addDeviceIdToUrl(url: String): String {
        // Once consent is given and nothing is pending, the URL keeps its real ids.
        if (shouldSkipPrivacyDialog()) {
            return url
        }

        return try {
            // appendQueryParameter adds rather than replaces, so udid and udidNew first go through
            // UriUtils.removeQueryParam; otherwise the placeholder would sit next to the old
            // values.
            val uri = UriUtils.removeQueryParam(UriUtils.removeQueryParam(Uri.parse(url), "udid"), "udidNew")
                .buildUpon()

            uri.appendQueryParameter("udid", DATA_UNAUTHORIZED_DEVICE_ID)
            uri.appendQueryParameter("udidNew", DATA_UNAUTHORIZED_DEVICE_ID)

            val result = uri.build().toString()
            result

        } catch (e: Exception) {
            url
        }
    }

    /**
     * Unlike the run methods, this does not check shouldSkipPrivacyDialog: it shows the dialog
     * whenever none is already showing.
     */
    fun showPrivacyDialog(
        block: () -> Unit,
        negativeBlock: () -> Unit = DefaultEmptyBlock,
    ) {
        if (panelShowing) {
            return
        }

        panelShowing = true
        // The host is the top activity not in the blacklist. If there is none, the flag is reset
        // so a later call can try again, and block is dropped.
        val topActivity = ActivityManager2.getInstance()
            .getTopActivityExcluding(ACTIVITY_BLACK_LIST_DISPLAY_PRIVACY_DIALOG)
        if (topActivity == null) {
            panelShowing = false
            return
        }
        val callback = object : PrivacyPolicyCallback {
            override fun onAgree() {
                clearPrivacyState()
                markPushTokenWaitUpload()
                // block is not called here; it runs from the listener's onLaunch once
                // App.runLaunch reaches that phase.
                addPrivacyAppListener(AcceptPrivacyAndRunListener(block))
                panelShowing = false
            }

            override fun onDisagree() {
                panelShowing = false
                negativeBlock()
            }
        }
        RegistrationAgreementPrivacyPolicyFragment.newInstance().show(topActivity, callback)
    }

    /**
     * Takes the agree path without a dialog and leaves panelShowing unchanged.
     */
    fun acceptPrivacyAndRun(block: () -> Unit) {
        clearPrivacyState()
        markPushTokenWaitUpload()
        addPrivacyAppListener(AcceptPrivacyAndRunListener(block))
    }

    @JvmStatic
    fun isExemptActivityIntent(intent: Intent?): Boolean {
        return kotlin.run {
            // A null intent, or one without a component, counts as exempt. A component with an
            // empty class name is not exempt; any other name is looked up in
            // NAVIGATION_INTENT_CLASSES.
            if (intent == null || null == intent.component) return@run true
            kotlin.run {
                val componentClassName = intent.component?.className
                if (componentClassName.isNullOrEmpty()) return@run false
                NAVIGATION_INTENT_CLASSES.contains(componentClassName)
            }
        }
    }

    @JvmStatic
    fun runWhenPrivacyAgreedForIntent(intent: Intent?, block: () -> Unit) {
        if (shouldSkipPrivacyDialog()) {
            block()
            return
        }

        // Exempt targets run even without consent or with a newer policy pending.
        if (isExemptActivityIntent(intent)) {
            block()
            return
        }

        if (panelShowing) {
            return
        }

        panelShowing = true

        val topActivity = ActivityManager2.getInstance().getTopActivityExcluding(ACTIVITY_BLACK_LIST_DISPLAY_PRIVACY_DIALOG)
        if (topActivity == null) {
            panelShowing = false
            return
        }

        val callback = object : PrivacyPolicyCallback {
            override fun onAgree() {
                clearPrivacyState()
                markPushTokenWaitUpload()
                addPrivacyAppListener(AcceptPrivacyAndRunListener(block))
                panelShowing = false
            }

            // This path has no negative callback, so on disagree the block is simply dropped.
            override fun onDisagree() {
                panelShowing = false
            }
        }

        RegistrationAgreementPrivacyPolicyFragment.newInstance().show(topActivity, callback)
    }

    /**
     * Adapter for Java Runnable callers, using the default no-op negative block.
     */
    @JvmStatic
    fun runWhenPrivacyAgreed(block: Runnable) = runWhenPrivacyAgreedOrElse({ block.run() })

    @JvmStatic
    @JvmOverloads
    fun runWhenPrivacyAgreedOrElse(
        block: () -> Unit,
        negativeBlock: () -> Unit = DefaultEmptyNegativeBlock
    ) {
        if (shouldSkipPrivacyDialog()) {
            block()
            return
        }

        if (panelShowing) {
            return
        }

        panelShowing = true

        val topActivity = ActivityManager2.getInstance().getTopActivityExcluding(ACTIVITY_BLACK_LIST_DISPLAY_PRIVACY_DIALOG)
        if (topActivity == null) {
            panelShowing = false
            return
        }

        // Behaves the same as the inline callbacks in the two methods above, including running
        // negativeBlock on disagree.
        val callback = PrivacyDialogCallback(block, negativeBlock)

        RegistrationAgreementPrivacyPolicyFragment.newInstance().show(topActivity, callback)
    }

    @JvmStatic
    fun clearPrivacyState() {
        // Writes go to GalneraSpCache: the agreement time is set to now, and the agreement flag is
        // set to true.
        waitingForSigned = false
        GalneraSpCache.savePrivacyPolicyAgreeTime()
        GalneraSpCache.saveUserAgreement(true)
    }

    /**
     * Named version of the agree/disagree handling: on agree it saves consent, flags the push
     * token and defers block through addPrivacyAppListener; either answer clears panelShowing.
     */
    private class PrivacyDialogCallback(
        private val block: () -> Unit,
        private val negativeBlock: () -> Unit
    ) : PrivacyPolicyCallback {
        override fun onAgree() {
            clearPrivacyState()
            markPushTokenWaitUpload()
            addPrivacyAppListener(AcceptPrivacyAndRunListener(block))
            panelShowing = false
        }

        override fun onDisagree() {
            panelShowing = false
            negativeBlock()
        }
    }

    private class AcceptPrivacyAndRunListener(
        private val block: () -> Unit
    ) : AppLifecycleListener() {
        /**
         * After the deferred block runs, the push-open guide is checked on the main activity; with
         * no main activity the guide is skipped.
         */
        override fun onLaunch() {
            super.onLaunch()
            block()
            ActivityManager2.getInstance().getMainActivity()?.let {
                PushOpenGuide.create(it).checkAndShow()
            }
        }
    }

    /**
     * No-op default for showPrivacyDialog's negative block.
     */
    private object DefaultEmptyBlock : () -> Unit {
        override fun invoke() {
        }
    }

    /**
     * No-op default for runWhenPrivacyAgreedOrElse's negative block.
     */
    private object DefaultEmptyNegativeBlock : () -> Unit {
        override fun invoke() {
        }
    }

}
