/*
 * Application class that, during onCreate, registers an activity tracker and publishes itself and
 * a main-thread Handler as statics. It then starts the modules and one chain of launch tasks. A
 * second chain and the push start run only when PrivacyPolicyManager.shouldSkipPrivacyDialog is
 * true. The static block sets SmartRefreshLayout's default header and footer before any instance
 * exists. initNetwork builds OkGo's shared OkHttp client, and adds APM hooks only under the same
 * privacy check. getProxy creates one video cache proxy per process on first use and keeps it.
 */
package com.galnera.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import app.https.HttpsConfig;
import app.launch.AppLifecycleListener;

import androidx.annotation.MainThread;

import cache.CacheUtils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.efs.sdk.launch.LaunchManager;
import com.efs.sdk.net.OkHttpInterceptor;
import com.galnera.R;
import com.galnera.common.launch.AbTestLaunchTask;
import com.galnera.common.launch.AudioPlayerInitTask;
import com.galnera.common.launch.CacheCleanTask;
import com.galnera.common.launch.ConfigInitTask;
import com.galnera.common.launch.CrashReportTask;
import com.galnera.common.launch.HaInitTask;
import com.galnera.common.launch.LogInitTask;
import com.galnera.common.launch.ManagerInitTask;
import com.galnera.common.launch.MultiStateInitTask;
import com.galnera.common.launch.OkGoInitTask;
import com.galnera.common.launch.PushInitTask;
import com.galnera.common.launch.ReadRecordMigrationTask;
import com.galnera.common.launch.ResourceInitTask;
import com.galnera.common.launch.RouterInitTask;
import com.galnera.common.launch.RouterWhitelistTask;
import com.galnera.common.launch.StatisticsInitTask;
import com.galnera.common.launch.UmengInitTask;
import com.galnera.common.launch.UpgradeMigrationTask;
import com.galnera.common.launch.UserInitTask;
import com.galnera.common.launch.UtilsInitTask;
import com.galnera.common.launch.WebViewInitTask;
import com.galnera.common.launch.X5InitTask;
import com.galnera.common.launch.XiaomiSdkLaunchTask;
import com.galnera.component.apm.APMClientHttpInterceptor;
import com.galnera.component.apm.APMOkHttpListener;
import com.galnera.component.launch.AppLauncher;
import com.galnera.component.launch.LaunchManager2;
import com.galnera.component.net.interceptor.ApiStubInterceptor;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.module.live.liveroom.miniwindow.LiveWindow;
import com.galnera.pro.widget.refresh.ProRefreshHeader;
import com.galnera.utils.FeatureToggles;
import com.galnera.utils.LocationUtils;
import com.galnera.utils.NetworkStateManager;
import com.galnera.utils.StartupHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.https.HttpsUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.message.PushAgent;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import com.galnera.base.lifecycle.ActivityLifecycleCallbacksImpl;

public class App extends Application {
    /**
     * Assigned only in onCreate, so getInstance returns null before that, for example during
     * attachBaseContext.
     */
    private static App instance;
    /**
     * Built in onCreate with the no-argument Handler, which binds to the calling thread's Looper,
     * here the main thread.
     */
    private static Handler mainHandler;
    public ActivityLifecycleCallbacksImpl activityTracker;
    public LocationUtils locationUtils;


    /**
     * Null until the first getProxy call; after that the same server is returned every time.
     */
    private HttpProxyCacheServer proxyServer;

    public static App getInstance() {
        return instance;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // The cast requires the context to belong to this application, whose application context
        // is an App.
        App app = (App) context.getApplicationContext();
        return app.proxyServer == null ? (app.proxyServer = app.createProxyServer()) : app.proxyServer;
    }

    private HttpProxyCacheServer createProxyServer() {
        return new HttpProxyCacheServer.Builder(this).cacheDirectory(CacheUtils.getVideoCacheDir(this)).build();
    }

    // 设置SmartRefreshLayout的全局默认样式 (静态代码块被优先执行)
    static {
        // Runs when the class is loaded, before attachBaseContext, so every SmartRefreshLayout
        // built later gets this header and footer unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
            return new ProRefreshHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context).setDrawableSize(20f));
    }

    private void prepareBaseContext() {
    }

    private long startTimestamp;

    private Thread.UncaughtExceptionHandler defaultCrashHandler;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The true and false calls bracket the traced app_attachBaseContext span, so
        // StartupHelper.init and prepareBaseContext are counted inside it.
        LaunchManager.onTraceApp(this, "app_attachBaseContext", true);
        StartupHelper.init();
        prepareBaseContext();
        LaunchManager.onTraceApp(this, "app_attachBaseContext", false);
    }


    @MainThread
    public void initLaunchTasks() {
        // Tasks are handed to the dispatcher in the listed order; start launches them, and when
        // each one runs is up to the dispatcher.
        AppLauncher.init(this, "com.ralletia")
                .addTask(new WebViewInitTask())
                .addTask(new StatisticsInitTask())
                .addTask(new RouterInitTask())
                .addTask(new MultiStateInitTask())
                .addTask(new LogInitTask())
                .addTask(new UtilsInitTask())
                .addTask(new CacheCleanTask())
                .addTask(new OkGoInitTask())
                .addTask(new ReadRecordMigrationTask())
                .addTask(new UpgradeMigrationTask())
                .addTask(new HaInitTask())
                .addTask(new RouterWhitelistTask())
                .addTask(new ConfigInitTask())
                .addTask(new ResourceInitTask())
                .createDispatcher().start();
    }

    public void initModules() {
        AudioPlayerInitTask.initAudioPlayer();
        LiveWindow.getInstance().createFloatWindow();
    }

    public void initNetwork() {
        OkGo.getInstance().init(this);
        // Set through a static, so the user agent applies to every OkGo request, not only those
        // using the headers below.
        HttpHeaders.setUserAgent("galnera/android");
        // Both are left empty; they are still registered below as OkGo's common headers and
        // params.
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        HttpsUtils.SSLParams sslParams = HttpsConfig.getSslConfig();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Read, write and connect each time out after 15000 ms, that is 15 seconds.
        builder.readTimeout(15000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(15000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(15000L, TimeUnit.MILLISECONDS);
        builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        // Proxy.NO_PROXY makes OkHttp connect directly and ignore any system proxy. Without it, a
        // configured proxy would be used.
        if (!FeatureToggles.isProxyAllowed()) {
            builder.proxy(Proxy.NO_PROXY);
        }
        // Same check that gates the second launch chain in onCreate, so APM traffic hooks exist
        // only when that check passes.
        if (PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
            addApmHooks(builder);
        }

        // While the galnera.api.stub property is set, every request goes to the local API stand-in.
        builder.addInterceptor(new ApiStubInterceptor());

        // The built client replaces OkGo's default. Caching is off, the cache time is -1, and a
        // failed request is retried up to 3 times.
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)
                .setRetryCount(3)
                .addCommonHeaders(headers)
                .addCommonParams(params);
    }

    /**
     * The APM request interceptor and event listener, and Umeng APM's network interceptor.
     */
    private void addApmHooks(OkHttpClient.Builder builder) {
        // An application interceptor runs once per call. The network interceptor added below runs
        // for each network request, including redirects and retries.
        builder.addInterceptor(APMClientHttpInterceptor.INSTANCE);
        builder.eventListenerFactory(call -> new APMOkHttpListener());
        builder.addNetworkInterceptor(new OkHttpInterceptor());
    }

    public void runDefaultLaunch() {
        // With null, runLaunch keeps whatever listeners the launcher already holds.
        runLaunch(null);
    }

    public void runLaunch(AppLifecycleListener listener) {
        LaunchManager2 manager = AppLauncher.init(this, "com.ralletia")
                .addTask(new UmengInitTask())
                .addTask(new PushInitTask())
                .addTask(new UserInitTask())
                .addTask(new X5InitTask())
                .addTask(new CrashReportTask())
                .addTask(new XiaomiSdkLaunchTask())
                .addTask(new AbTestLaunchTask());

        // clearListeners first, so the given listener becomes the only one for this dispatch.
        if (listener != null) {
            // 添加监听器
            manager = manager.clearListeners().addListener(listener);
        }

        manager.createDispatcher()
                .start();
    }

    // 设置WebView调试模式
    public void setWebDebugging() {
        // Any exception is printed and dropped, so failing to toggle debugging never reaches the
        // caller.
        try {
            WebView.setWebContentsDebuggingEnabled(FeatureToggles.isWebDebugEnabled());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LaunchManager.onTraceApp(this, "app_onCreate", true);
        // Registered before anything else in onCreate, so activities opened by later steps are
        // already tracked.
        activityTracker = new ActivityLifecycleCallbacksImpl();
        registerActivityLifecycleCallbacks(activityTracker);

        // getInstance and getMainHandler become usable from here on; initModules and the launch
        // tasks run after this and may rely on them.
        instance = this;
        mainHandler = new Handler();

        NetworkStateManager.getInstance().register();

        initModules();
        initLaunchTasks();

        // Umeng, push, user, X5, crash report and other SDK tasks, plus the push app-start call,
        // run only when this returns true.
        if (PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
            runDefaultLaunch();
            PushAgent.getInstance(App.this).onAppStart();
        }

        // Runs on every start, whatever the privacy check returns, synchronously on the main
        // thread before the trace ends.
        new ManagerInitTask().onLaunch();
        LaunchManager.onTraceApp(this, "app_onCreate", false);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }


}
