/*
 * Hosts a React Native screen inside an activity whose view-binding root is a ReactRootView.
 * onCreate asks the subclass for setup and initial properties, builds a ReactInstanceManager with
 * the native packages and the CodePush bundle file, and starts the root component with those
 * properties. The activity's pause, resume, destroy and back-press callbacks are forwarded to the
 * manager, so the JS side follows the host lifecycle. Login, logout and dark-mode changes are
 * pushed to JS as device events through RNEvent, and page-stay timing is reported to HaAgent using
 * the page names held in reactNativePageStayParam.
 */
package com.galnera.module.rn.base

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import androidx.viewbinding.ViewBinding
import com.dylanvann.fastimage.FastImageViewPackage
import com.facebook.hermes.reactexecutor.HermesExecutorFactory
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.ReactRootView
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.react.shell.MainReactPackage
import com.galnera.R
import com.galnera.base.BaseVBActivity
import com.galnera.component.event.Event
import com.galnera.component.ha.HaAgent
import com.galnera.component.ha.logic.v2.HXLog
import com.galnera.component.ha.v2.OnPageViewListener
import com.galnera.module.rn.reactpackage.AppPermissionsPackage
import com.galnera.module.rn.reactpackage.RNAppBuildPackage
import com.galnera.module.rn.reactpackage.RNCommonInfoPackage
import com.galnera.module.rn.reactpackage.RNCommonParamsPackage
import com.galnera.module.rn.reactpackage.RNRouterBridgePackage
import com.galnera.module.rn.reactpackage.RNStoragePackage
import com.galnera.module.rn.reactpackage.RNThemeSchemePackage
import com.galnera.module.rn.reactpackage.RNTrackBridgePackage
import com.galnera.module.rn.reactpackage.SmartRefreshPackage
import com.galnera.module.rn.reactpackage.biz.NativeToRNAudioStatusManager
import com.galnera.module.rn.reactpackage.biz.RNAudioPackage
import com.galnera.utils.ViewUtils
import com.microsoft.codepush.react.CodePush
import com.reactnativecommunity.art.ARTPackage
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage
import com.reactnativecommunity.cameraroll.CameraRollPackage
import com.swmansion.gesturehandler.RNGestureHandlerPackage
import com.swmansion.rnscreens.RNScreensPackage
import com.th3rdwave.safeareacontext.SafeAreaContextPackage

/**
 * Subclasses must supply a binding whose root view is a ReactRootView, because onCreate casts
 * binding.root to that type.
 */
abstract class BaseRNActivity<B : ViewBinding> : BaseVBActivity<B>(), DefaultHardwareBackBtnHandler {
    var moduleName: String? = null
    private var reactInstanceManager: ReactInstanceManager? = null
    private var reactRootView: ReactRootView? = null
    private var rnLifeCycle: RNLifeCycle? = null

    var useRouter = true
    var hideNavBar = true
    override fun isAnalyticsEnable(): Boolean = true

    abstract fun getComponentModuleName(): String?
    abstract fun onCreateInit()
    /**
     * Supplies the props for the root component, and its componentName string also names the
     * RNLifeCycle. A null return starts the app with no props and a null module name.
     */
    abstract fun getBundleInitialProperties(): Bundle?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the initial properties are read, so getBundleInitialProperties can rely on
        // state set up here.
        onCreateInit()
        val bundleInitialProperties = getBundleInitialProperties()
        // This local shadows the moduleName property, which onCreate does not assign.
        val moduleName: String? = bundleInitialProperties?.getString(RNConstants.componentName)
        rnLifeCycle = RNLifeCycle(moduleName)
        addLifeCycleObserver(rnLifeCycle)

        // Throws a ClassCastException if the layout root is not a ReactRootView.
        reactRootView = binding.root as ReactRootView
        reactRootView?.setBackgroundColor(ViewUtils.getColor(this, R.color.pro_standard_black_121212_dark))

        // RN 使用的原生模块包
        val packages = arrayListOf<ReactPackage>(MainReactPackage())
        // MainReactPackage comes first, followed by the app bridge packages and the community view
        // packages. The native modules and view managers of each package become callable from the
        // JS bundle.
        packages.add(RNAppBuildPackage())
        packages.add(RNCommonParamsPackage())
        packages.add(RNCommonInfoPackage())
        packages.add(RNThemeSchemePackage())
        packages.add(RNRouterBridgePackage())
        packages.add(RNTrackBridgePackage())
        packages.add(AppPermissionsPackage())
        packages.add(SmartRefreshPackage())
        packages.add(RNScreensPackage())
        packages.add(SafeAreaContextPackage())
        packages.add(AsyncStoragePackage())
        packages.add(RNGestureHandlerPackage())
        packages.add(ARTPackage())
        packages.add(CameraRollPackage())
        packages.add(RNStoragePackage())
        packages.add(FastImageViewPackage())
        // Uses the production deployment key from resources, with debug mode off. The bundle path
        // passed to the builder below comes from CodePush.getJSBundleFile().
        packages.add(
            CodePush(
                resources.getString(R.string.CodePushDeploymentKey_Production),
                applicationContext,
                false
            )
        )
        packages.add(RNAudioPackage())
        // Developer support is off and Hermes runs the JS. index.android.bundle is named as the
        // asset bundle, while setJSBundleFile takes the file path reported by CodePush. The
        // manager starts in RESUMED, and onResume later calls onHostResume again.
        reactInstanceManager = ReactInstanceManager.builder()
            .setApplication(application)
            .setCurrentActivity(this)
            .setBundleAssetName("index.android.bundle")
            .setJSMainModulePath("index")
            .setJSBundleFile(CodePush.getJSBundleFile())
            .addPackages(packages)
            .setUseDeveloperSupport(false)
            .setInitialLifecycleState(LifecycleState.RESUMED)
            .setJavaScriptExecutorFactory(HermesExecutorFactory())
            .build()
        // Mounts the component named by the companion rootComponent, not the componentName from
        // the properties. The bundle is passed as the component's initial props.
        reactRootView?.startReactApplication(
            reactInstanceManager,
            rootComponent,
            bundleInitialProperties
        )

        // This registration is undone in onDestroy with the same manager instance.
        NativeToRNAudioStatusManager.registerAudioStatusChangedListener(reactInstanceManager)

        // Switches page tracking from automatic mode to the manual listener defined below.
        initReactNativeTrack()
    }

    /**
     * Returns a new empty Bundle on each call, for use as a starting point for initial properties.
     */
    fun getBaseBundleInitialProperties(): Bundle {
        return Bundle()
    }

    /**
     * Maps the login and logout actions to a loginStatus event with the value 1 or 0. If the React
     * context does not exist yet, the event is not sent.
     */
    override fun onEvent(event: Event?) {
        super.onEvent(event)
        event?.run {
            if ("com.galnera.action.loginsuccess" == action) {
                //发送登录状态
                reactInstanceManager?.currentReactContext?.let {
                    RNEvent(it).sendEvent("loginStatus", "1")
                }
            }
            if ("com.galnera.action.logoutsuccess" == action) {
                //发送登出状态
                reactInstanceManager?.currentReactContext?.let {
                    RNEvent(it).sendEvent("loginStatus", "0")
                }
            }
        }

    }

    /**
     * The manager is paused before the superclass handles the pause.
     */
    override fun onPause() {
        reactInstanceManager?.onHostPause(this)
        super.onPause()
    }

    /**
     * The manager is resumed before super. Passing this as the DefaultHardwareBackBtnHandler lets
     * JS hand back presses it does not handle to invokeDefaultOnBackPressed.
     */
    override fun onResume() {
        reactInstanceManager?.onHostResume(this, this)
        super.onResume()
    }

    /**
     * Teardown order: stop audio status updates to the manager, tell it the host is gone, unmount
     * the root view, then destroy the manager, all before super.onDestroy.
     */
    override fun onDestroy() {
        NativeToRNAudioStatusManager.unregisterAudioStatusChangedListener(
            reactInstanceManager
        )
        reactInstanceManager?.onHostDestroy(this)
        reactRootView?.unmountReactApplication()
        reactInstanceManager?.destroy()
        super.onDestroy()
    }

    /**
     * While a manager exists, back presses go to JS first, and JS returns unconsumed ones through
     * invokeDefaultOnBackPressed.
     */
    override fun onBackPressed() {
        if (reactInstanceManager != null) {
            reactInstanceManager?.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * After the base setup, re-initializes the immersion bar with fitsSystemWindows disabled.
     * mImmersionBar comes from the base class and is checked for null.
     */
    open override fun initImmersionBar() {
        super.initImmersionBar()
        if (mImmersionBar != null) {
            mImmersionBar.fitsSystemWindows(false).init()
        }
    }

    /**
     * Reapplies the immersion bar for the new mode, then sends themeSchemeChanged with dark or
     * light to JS. Nothing is sent if no React context exists yet.
     */
    override fun onDarkModeChange(isDarkMode: Boolean) {
        super.onDarkModeChange(isDarkMode)
        // 沉浸式bar变色
        initImmersionBar()

        reactInstanceManager?.currentReactContext?.let {
            RNEvent(it).sendEvent("themeSchemeChanged", if (isDarkMode) "dark" else "light")
        }
    }

    /**
     * Calls the activity's own back handling and bypasses the override above, so a press that JS
     * declined is not sent back to JS.
     */
    override fun invokeDefaultOnBackPressed() {
        super.onBackPressed()
    }


    /**
     * Turns off automatic tracking and reports page stays through this listener instead.
     * onPageView is left empty, so the listener reports only stay events.
     */
    private fun initReactNativeTrack() {
        setAutoTrackMode(false)
        registerOnPageViewListener(object : OnPageViewListener() {

            override fun onPageView() {}

            override fun onPageStay(
                startTimeMillis: Long,
                milestoneStartTimeMillis: Long,
                currentTimeMillis: Long,
                isFinishEvent: Boolean
            ) {
                super.onPageStay(
                    startTimeMillis,
                    milestoneStartTimeMillis,
                    currentTimeMillis,
                    isFinishEvent
                )
                val curPage: String? = reactNativePageStayParam.curPage
                // Stay events are skipped until a non-empty current page name has been stored in
                // reactNativePageStayParam.
                if (TextUtils.isEmpty(curPage)) return
                trackOnReactNativePageStayInternal(
                    startTimeMillis,
                    milestoneStartTimeMillis,
                    currentTimeMillis,
                    isFinishEvent,
                    reactNativePageStayParam
                )
            }
        })
    }


    /**
     * Builds a pageStay log with action type 21, detached from the activity page and using the
     * stored previous and current page names. For example, start 1000, milestone 4000, now 9000
     * and finish true give durations_start 4000, durations_end 9000, stay_stime 1000 and
     * stay_etime 9000. stay_etime is empty when the event is not a finishing one.
     */
    private fun trackOnReactNativePageStayInternal(
        startTimeMillis: Long,
        milestoneStartTimeMillis: Long,
        currentTimeMillis: Long,
        isFinishEvent: Boolean,
        reactNativePageStayParam: ReactNativePageStayParam
    ) {
        try {
            HaAgent.onEvent(
                HXLog.builder()
                    .detachPage().setPreviousPage(reactNativePageStayParam.prePage)
                    .setCurrentPage(reactNativePageStayParam.curPage)
                    .setActionType(21)
                    .setEventName("pageStay")
                    .addCustomParam("durations_start", milestoneStartTimeMillis.toString())
                    .addCustomParam("durations_end", currentTimeMillis.toString())
                    .addCustomParam("stay_stime", startTimeMillis.toString())
                    .addCustomParam(
                        "stay_etime",
                        if (isFinishEvent) currentTimeMillis.toString() + "" else ""
                    )
                    .addCustomParams(reactNativePageStayParam.pageStayCustomParams)
                    .build()
            )
        } catch (e: Exception) {
            // Any failure while building or sending the log is printed and not rethrown, so the
            // page-stay callback returns normally.
            e.printStackTrace()
        }
    }

    /**
     * Mutable state read on each page-stay callback. Callers update prePage, curPage and the
     * custom params map in place.
     */
    val reactNativePageStayParam = ReactNativePageStayParam()

    data class ReactNativePageStayParam(
        public var prePage: String? = null,
        public var curPage: String? = null,
        public val pageStayCustomParams: MutableMap<String, String> = mutableMapOf(),
    )


    companion object {
        const val TAG = "BaseRNActivity"

        // JvmField exposes this as a plain static field. It is mutable, and every activity that
        // runs onCreate afterwards mounts whatever component name it holds at that time.
        @JvmField
        var rootComponent = "RootComponent"
    }
}
