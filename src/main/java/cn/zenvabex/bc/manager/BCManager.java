/*
 * Central singleton of an Android ad SDK. It fetches ad records from a remote API and keeps them
 * in memory keyed by planId. It also caches their media and the splash record, answers queries by
 * type or channel, opens ad targets and reports shows and clicks. initAdSDK posts doInit onto the
 * main-looper handler; doInit builds the shared request parameters with getParams, calls /init,
 * refills mAdDatasMap, signals the listener through mHandler and then requests a fresh splash
 * record through getRemoteOpenAdData. The later fetches (/feed, /getAd) and reports (/show,
 * /click) read the parameter map that getParams handed to BCApi and send nothing when that map is
 * empty. The splash record is kept as JSON in a string cache named "open", which getOpenViewData
 * reads back.
 */
package cn.zenvabex.bc.manager;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.zenvabex.bc.activities.BCDetailActivity;
import cn.zenvabex.bc.api.BCApi;
import cn.zenvabex.bc.http.BCNameValuePair;
import cn.zenvabex.bc.http.CustomHttpClient;
import cn.zenvabex.bc.http.callback.IStringResponseImpl;
import cn.zenvabex.bc.listeners.OnAppShareListener;
import cn.zenvabex.bc.listeners.OnEventListener;
import cn.zenvabex.bc.listeners.OnGetDataListener;
import cn.zenvabex.bc.listeners.OnInitResultListener;
import cn.zenvabex.bc.listeners.OnShareListener;
import cn.zenvabex.bc.model.BCAppInfo;
import cn.zenvabex.bc.model.BCData;
import cn.zenvabex.bc.player.utils.BCPlayerInstance;
import cn.zenvabex.bc.utils.BCConfigUtils;
import cn.zenvabex.bc.utils.CacheFile;
import cn.zenvabex.bc.utils.FileUtils;
import cn.zenvabex.bc.utils.ImageUtils;
import cn.zenvabex.bc.utils.LogUtils;
import cn.zenvabex.bc.utils.StringUtils;
import cn.zenvabex.bc.utils.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告管理<br/>
 * 管理所有广告的相关操作
 * **/
public class BCManager {
    //保存所有广告数据
    private ConcurrentHashMap<String, BCData> mAdDatasMap;

    //存储appid
    private static String mAppId;

    /**
     * Bound to the main looper in the constructor. The /init callback posts INIT_SUCCESS or
     * INIT_FAIL here, so the init listener runs on the main thread, and initAdSDK posts doInit
     * through it as well.
     */
    private Handler mHandler;

    /**
     * Listener of the most recent doInit call. The handler reads the field when a message arrives,
     * so a result from an earlier init still in flight goes to whichever listener was set last.
     */
    private OnInitResultListener mListener;
    /**
     * Static so that getContext can return it without an instance. It is set by each constructor
     * run and stays set after exitAdSDK clears the singleton.
     */
    private static Context mContext;

    /**
     * Obtained once in the constructor and used to build the /init, /feed and /getAd URLs; the
     * report methods call BCApi.getInstance again instead.
     */
    private BCApi mApi;

    /**
     * Message codes for mHandler: 0 becomes onResult(true, null) and 1 becomes onResult(false,
     * message).
     */
    public static final int INIT_SUCCESS = 0;
    public static final int INIT_FAIL = 1;

    /**
     * Cleared by every doInit and set to true by setEnterHome(true) or exitAdSDK; it is public, so
     * callers read and write it directly.
     */
    public boolean mEnterHome = false;

    /**
     * Hand-off slots that forwardAdDetail fills for the OP_I action just before it starts
     * BCDetailActivity. Only the activity class is put into the intent, so the ad and its
     * listeners travel through these statics.
     */
    public static BCData mCurrentData;
    public static OnShareListener mCurrentShareListener;
    public static OnAppShareListener mCurrentAppShareListener;
    public static boolean mIsHiddenShare;
    public static boolean mIsHiddenNav;
    public static boolean mIsShareHomePage = true;

    public static OnEventListener mCurrentEventListener;

    //系统音频管理器
    public static AudioManager mAudioManager;
    /**
     * Default 20. doInit and getRemoteOpenAdData overwrite it with the splash record's reopen
     * value, and getOpenDataInterval clamps it when read.
     */
    private int mOpenDataInterval = 20;//开屏数据间隔时间

    /**
     * Single shared instance; exitAdSDK sets it to null so that the next getInstance builds a
     * fresh manager.
     */
    private static BCManager sInstance;

    //多媒体分享监听器
    private OnShareListener mCurrentMediaShareListener = null;

    /**
     * Creates the manager lazily on the first call. Later calls return the same object and ignore
     * their context argument until exitAdSDK clears the instance.
     */
    public static BCManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BCManager(context);
        }
        return sInstance;
    }

    /**
     * Runs once per instance: it sets up logging and the HTTP client, records the screen geometry
     * in BCConfigUtils, fetches BCApi and builds the main-looper handler. The context is stored
     * statically, so a new instance replaces the context that every static accessor sees.
     */
    private BCManager(Context context) {
        // Holds all ad records keyed by planId, and a later record with the same planId replaces
        // the earlier one. Network callbacks and the feed thread write to it while callers iterate
        // it. As a ConcurrentHashMap it throws NullPointerException for a null planId.
        mAdDatasMap = new ConcurrentHashMap<String, BCData>();
        mContext = context;
        LogUtils.init(context);
        // 7 = INFO
        LogUtils.getConfig()
                .setConsoleFilter(7)
                .setGlobalTag("BC_AD_SDK");

        // Set up here, before anything else in the class can send a request, so that every later
        // call finds the client ready.
        CustomHttpClient.initHttpClient(mContext);
        DisplayMetrics dm = new DisplayMetrics();
        // Above API 16 the real metrics are read, which include the areas taken by system bars;
        // older versions fall back to the resource display metrics.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getRealMetrics(dm);
        } else {
            dm = mContext.getResources().getDisplayMetrics();
        }

        //获取手机的分辨率、尺寸信息
        if (dm.widthPixels <= dm.heightPixels) {
            BCConfigUtils.setScreenWidth(dm.widthPixels);
            BCConfigUtils.setScreenHeight(dm.heightPixels);
        } else {
            BCConfigUtils.setScreenWidth(dm.heightPixels);
            BCConfigUtils.setScreenHeight(dm.widthPixels);
        }

        // Diagonal in inches, computed as the pixel diagonal divided by 160 times the density. For
        // 1080x1920 at density 3.0 that is sqrt(1080² + 1920²) ≈ 2202.9 px, divided by 480, which
        // gives about 4.59.
        BCConfigUtils.setScreenSize((float) (Math.sqrt((dm.widthPixels * dm.widthPixels) + (dm.heightPixels * dm.heightPixels)) / (160 * dm.density)));

        mApi = BCApi.getInstance(mContext);
        mHandler = new Handler(mContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Any message code other than the two init codes is ignored.
                switch (msg.what) {
                    case INIT_SUCCESS:
                        if (mListener != null) mListener.onResult(true, null);
                        break;
                    case INIT_FAIL:
                        if (mListener != null) mListener.onResult(false, "初始化错误");
                        break;
                }
            }
        };
    }

    /**
     * Returns the context kept by the most recently created instance; it is null until getInstance
     * has run once.
     */
    public static Context getContext() {
        return mContext;
    }

    //请求第三方平台
    private void thirdPartyRequest(final String url) {
        // Sends a fire-and-forget GET to one third-party tracking URL taken from an ad's impLink
        // or clkLink list. No parameters are added and the response body is ignored. The call
        // returns silently when no context exists or the URL is null or empty.
        if (mContext == null) return;

        if (StringUtils.getInstance().isNullOrEmpty(url)) return;

        LogUtils.v("访问第三方平台接口:" + url);
        CustomHttpClient.sendHttpRequestByHttpClientGet(mContext, url, null, "", new IStringResponseImpl() {
            @Override
            public void onSuccessful(String result) {

            }
        });
    }

    /**
     * 获取推荐和其他信息流的广告数据
     **/

    private void getRemoteFeedData(final String channelCode) {
        // Each call starts a new plain thread, so repeated calls can overlap; the HTTP callback
        // then writes the results into mAdDatasMap.
        new Thread() {
            @Override
            public void run() {
                // Any exception while building or sending the request is swallowed, and the thread
                // ends without notice.
                try {
                    ArrayList<BCNameValuePair> params = new ArrayList<BCNameValuePair>();

                    //每次重新更新数据时，都要重新获取公共参数
                    ConcurrentHashMap<String, String> commonMap = BCApi.getInstance(mContext).getParams();
                    // Copies the shared parameters except pid and except pairs with an empty key
                    // or value, then adds channelCode. When the shared map is null or empty,
                    // params stays empty and no request is sent.
                    if (commonMap != null && commonMap.size() > 0) {
                        for (Map.Entry<String, String> entry : commonMap.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            if (!StringUtils.getInstance().isNullOrEmpty(key) && !StringUtils.getInstance().isNullOrEmpty(value) && !key.equals("pid")) {
                                params.add(new BCNameValuePair(key, value));
                            }
                        }
                        params.add(new BCNameValuePair("channelCode", channelCode));
                    }
                    if (params.size() > 0) {
                        LogUtils.v("获取FEED数据");
                        CustomHttpClient.sendHttpRequestByHttpClientGet(mContext, mApi.buildApiUrl("/feed"), params, "",
                                new IStringResponseImpl() {
                                    @Override
                                    public void onSuccessful(String result) {
                                        // Feed results are merged, not swapped in. The map is
                                        // never cleared here, so records from /init or earlier
                                        // feeds stay unless a new record shares their planId.
                                        if (!StringUtils.getInstance().isNullOrEmpty(result)) {
                                            Gson gson = new Gson();
                                            List<BCData> dataList = gson.fromJson(result, new TypeToken<List<BCData>>() {
                                            }.getType());
                                            if (dataList != null && dataList.size() > 0) {
                                                int datasize = dataList.size();
                                                for (int i = 0; i < datasize; i++) {
                                                    BCData temp = dataList.get(i);
                                                    // MP4 records get videoUrl from content.url, or from
                                                    // content.fileName when url is null or empty, and it
                                                    // is never left null. For example, url "" with
                                                    // fileName "a.mp4" yields "a.mp4", and both null
                                                    // yields "".
                                                    if (temp != null && "MP4".equals(temp.adStyle)) {
                                                        if (!StringUtils.getInstance().isNullOrEmpty(temp.content.url)) {
                                                            temp.content.videoUrl = temp.content.url;
                                                        } else {
                                                            temp.content.videoUrl = temp.content.fileName;
                                                        }
                                                        if (temp.content.videoUrl == null) {
                                                            temp.content.videoUrl = "";
                                                        }
                                                    }
                                                    // Only records with a non-empty space are stored;
                                                    // the rest of the response is dropped.
                                                    if (temp != null && !StringUtils.getInstance().isNullOrEmpty(temp.space)) {
                                                        mAdDatasMap.put(temp.planId, temp);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });
                    }
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * Builds the full parameter list for /init and the splash request and hands it to BCApi
     * through setParams, where the other request builders in this class read it back. The order is
     * user info from BCApi, then appId and area when non-empty, then androidid, then gaps filled
     * from the cached "params" record. On any exception the stack trace is printed, setParams is
     * skipped and the list built so far is returned.
     */
    private ArrayList<BCNameValuePair> getParams(String appId) {
        ArrayList<BCNameValuePair> params = new ArrayList<BCNameValuePair>();
        try {
            params.addAll(BCApi.getInstance(mContext).getUserInfoParams());
            if (!StringUtils.getInstance().isNullOrEmpty(appId))
                params.add(new BCNameValuePair("appId", appId));
            if (!StringUtils.getInstance().isNullOrEmpty(BCConfigUtils.getArea()))
                params.add(new BCNameValuePair("area", BCConfigUtils.getArea()));
            // Added even when the id is null or empty, so the list is never empty after this line
            // and the merge below runs whenever a cached record parses.
            params.add(new BCNameValuePair("androidid", BCConfigUtils.getAndroidId(mContext)));

            // A cached BCAppInfo JSON under the key "params" supplies fallback values; any key
            // already present with a non-empty value keeps that value.
            CacheFile cacheFile = FileUtils.getStringCache("params", mContext);
            if (cacheFile != null && !StringUtils.getInstance().isNullOrEmpty(cacheFile.fileContent)) {
                String info = cacheFile.fileContent;
                Gson gson = new Gson();
                BCAppInfo appInfo = gson.fromJson(info, new TypeToken<BCAppInfo>() {
                }.getType());
                if (appInfo != null) {
                    if (params.size() > 0) {
                        // tempParams is a lookup of the non-empty pairs collected so far, and for
                        // a duplicate name it keeps the last value.
                        Map<String, String> tempParams = new HashMap<String, String>();
                        for (BCNameValuePair param : params) {
                            if (param != null) {
                                String key = param.getName();
                                String value = param.getValue();
                                if (!StringUtils.getInstance().isNullOrEmpty(key) && !StringUtils.getInstance().isNullOrEmpty(value))
                                    tempParams.put(key, value);
                            }
                        }
                        // Suppose BCConfigUtils gives an empty area, so no area pair was added
                        // above, and the cached area is "north". Then area=north is appended here.
                        // Had the config given "south", the cached value would be ignored.
                        if (!tempParams.containsKey("area") || StringUtils.getInstance().isNullOrEmpty(tempParams.get("area"))) {
                            if (!StringUtils.getInstance().isNullOrEmpty(appInfo.area))
                                params.add(new BCNameValuePair("area", appInfo.area));
                        }

                        if (!tempParams.containsKey("userId") || StringUtils.getInstance().isNullOrEmpty(tempParams.get("userId"))) {
                            if (!StringUtils.getInstance().isNullOrEmpty(appInfo.userId))
                                params.add(new BCNameValuePair("userId", appInfo.userId));
                        }
                        if (!tempParams.containsKey("userName") || StringUtils.getInstance().isNullOrEmpty(tempParams.get("userName"))) {
                            if (!StringUtils.getInstance().isNullOrEmpty(appInfo.userName))
                                params.add(new BCNameValuePair("userName", appInfo.userName));
                        }
                        if (!tempParams.containsKey("channel") || StringUtils.getInstance().isNullOrEmpty(tempParams.get("channel"))) {
                            if (!StringUtils.getInstance().isNullOrEmpty(appInfo.channel))
                                params.add(new BCNameValuePair("channel", appInfo.channel));
                        }
                        if (!tempParams.containsKey("mobile") || StringUtils.getInstance().isNullOrEmpty(tempParams.get("mobile"))) {
                            if (!StringUtils.getInstance().isNullOrEmpty(appInfo.mobile))
                                params.add(new BCNameValuePair("mobile", appInfo.mobile));
                        }
                    }
                }
            }

            // Stored before returning, so later /feed, /getAd, /show and /click calls are built
            // from exactly these pairs via BCApi.getParams().
            BCApi.getInstance(mContext).setParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Runs the init sequence on the main thread, since initAdSDK posts it there. It captures the
     * music volume, resets mEnterHome, records the listener and appId, builds and stores the
     * shared parameters, and then calls /init. The callback refills mAdDatasMap, caches media and
     * reports the outcome through mHandler. Unless an exception occurs, it ends by requesting a
     * fresh splash record.
     */
    private void doInit(final OnInitResultListener listener, final String appId) {
        LogUtils.i("初始化BC广告SDK,当前Version:"+getVersionName());
        // The static AudioManager is fetched once and reused across inits; the local one below is
        // fetched on every init only to read the current volume.
        if (BCManager.mAudioManager == null) {
            BCManager.mAudioManager = (AudioManager) BCManager.mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        AudioManager mAudioManager = (AudioManager) BCManager.mContext.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            try {
                // The STREAM_MUSIC volume is kept in BCPlayerInstance.mLastVolumn; a failure here
                // is only logged, so init carries on.
                BCPlayerInstance.mLastVolumn = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            } catch (Exception e) {
                LogUtils.i("获取系统音量失败:" + e.getMessage());
            }
        }
        mEnterHome = false;
        mListener = listener;
        mAppId = appId;

        ArrayList<BCNameValuePair> params = getParams(appId);

        LogUtils.v("SDK初始化获取数据");
        // The request is asynchronous: doInit returns at once, and everything below runs in the
        // callback when a response arrives.
        CustomHttpClient.sendHttpRequestByHttpClientGet(mContext, mApi.buildApiUrl("/init"), params, "bclist",
                new IStringResponseImpl() {
                    @Override
                    public void onSuccessful(String result) {
                        BCData openAd = null;
                        try {
                            // An empty body counts as failure and also drops every record held so
                            // far.
                            if (StringUtils.getInstance().isNullOrEmpty(result)) {
                                mAdDatasMap.clear();
                                mHandler.sendEmptyMessage(INIT_FAIL);//初始化失败
                            } else {
                                Gson gson = new Gson();
                                List<BCData> dataList = gson.fromJson(result, new TypeToken<List<BCData>>() {
                                }.getType());

                                // The map is cleared only after parsing succeeds. A body that Gson
                                // cannot parse therefore leaves the old records in place and
                                // reaches the catch, which posts INIT_FAIL.
                                mAdDatasMap.clear();
                                if (dataList != null && dataList.size() > 0) {
                                    // Each record is stored by planId before the caching rules
                                    // run, so GIF records skipped below can still be queried. A
                                    // null planId makes the map throw, which ends in INIT_FAIL.
                                    for (final BCData tempData : dataList) {
                                        if (tempData == null) continue;
                                        if ("MP4".equals(tempData.adStyle)) {
                                            if (!StringUtils.getInstance().isNullOrEmpty(tempData.content.url)) {
                                                tempData.content.videoUrl = tempData.content.url;
                                            } else {
                                                tempData.content.videoUrl = tempData.content.fileName;
                                            }
                                            if (tempData.content.videoUrl == null) {
                                                tempData.content.videoUrl = "";
                                            }
                                        }
                                        mAdDatasMap.put(tempData.planId, tempData);

                                        // openAd ends up as the last F_OPEN record in the list,
                                        // because each match overwrites the previous one.
                                        if (!StringUtils.getInstance().isNullOrEmpty(tempData.type) && tempData.type.equals("F_OPEN")) {
                                            openAd = tempData;
                                        }
                                        // GIF records of type FEED or T_FOCUS are stored but not
                                        // pre-cached here. Every other record goes through all
                                        // three cache helpers, and each helper checks type and
                                        // adStyle itself.
                                        if (!StringUtils.getInstance().isNullOrEmpty(tempData.adStyle) && !StringUtils.getInstance().isNullOrEmpty(tempData.type) && tempData.adStyle.equals("GIF") && (tempData.type.equals("FEED") || tempData.type.equals("T_FOCUS")))
                                            continue;
                                        if (tempData != null) {
                                            doCacheOpenImg(tempData);
                                            doCacheOpenVideo(tempData);
                                            doCacheGif(tempData);
                                        }
                                    }
                                    // Success is posted once the whole list is processed. An
                                    // exception after this point still posts INIT_FAIL from the
                                    // catch, so the listener can receive both results.
                                    mHandler.sendEmptyMessage(INIT_SUCCESS);
                                } else {
                                    // A body that parses to null or to an empty list is a failure,
                                    // and by this point the map has already been cleared.
                                    mHandler.sendEmptyMessage(INIT_FAIL);
                                }
                            }
                            // The splash record from /init is written to the "open" cache straight
                            // away, and its reopen value becomes the refresh interval.
                            if (openAd != null) {
                                mOpenDataInterval = openAd.reopen;
                                Gson gson = new Gson();
                                String mOpenAdData = gson.toJson(openAd);
                                if (!StringUtils.getInstance().isNullOrEmpty(mOpenAdData))
                                    FileUtils.saveStringToCache(mContext, "open", mOpenAdData);
                            }
                            //每次不管有没有获取到广告数据，都要重新拉取开屏数据
                            //获取远程的开屏广告数据，并且存储在本地(有则拉取数据，无则删除本地缓存)
                            int adLevel = 0;
                            // level is a string. An unparsable value leaves adLevel at 0, so the
                            // /init splash record is requested with its own space.
                            if (openAd != null) {
                                try {
                                    adLevel = Integer.parseInt(openAd.level);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            //本地没有开屏广告或者开屏优先级低于3  ，清除缓存，拉取默认开屏
                            if (openAd == null || adLevel > 2) {
                                if (openAd == null) {
                                    // A blank record is created only to carry the all.F_OPEN space
                                    // into the request below.
                                    openAd = new BCData();
                                }
                                deleteOpenAdCacheDate(openAd.expireDate);
                                openAd.space = "all.F_OPEN";
                            }
                            // This also runs after INIT_FAIL, so a splash record is still fetched
                            // when /init returned nothing.
                            getRemoteOpenAdData(openAd);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(INIT_FAIL);
                        }
                    }
                });
    }

    /**
     * 缓存开屏视频及其图片
     *
     * @param tempData
     */
    private void doCacheOpenVideo(BCData tempData) {
        // Pre-caches only F_OPEN records with adStyle MP4. The video file goes through
        // VideoCacheManager and the cover image through ImageUtils, each only when BCApi yields a
        // non-empty URL; all other records are left alone.
        String type = tempData.type;
        if (!StringUtils.getInstance().isNullOrEmpty(type) && type.equals("F_OPEN")) {
            if ("MP4".equals(tempData.adStyle)) {
                String remoteVideoFile = BCApi.getInstance(mContext).getMediaUrl(tempData);
                String remoteImgFile = BCApi.getInstance(mContext).getImageUrl(tempData);
                //开屏图片或者开屏视频缓存
                if (!StringUtils.getInstance().isNullOrEmpty(remoteVideoFile)) {
                    VideoCacheManager videoCacheManager = new VideoCacheManager();
                    videoCacheManager.setContext(mContext);
                    videoCacheManager.setMediaPath(remoteVideoFile);
                    videoCacheManager.saveVideo();
                }
                if (!StringUtils.getInstance().isNullOrEmpty(remoteImgFile)) {
                    ImageUtils.loadImage(mContext, remoteImgFile);
                }
            }
        }
    }

    /**
     * Returns the local path that VideoCacheManager maps to the record's media URL.
     * doCacheOpenVideo saved the file under that same getMediaUrl value, so callers can play the
     * splash video cached during init. Non-MP4 records give an empty string, and adStyle must not
     * be null.
     */
    public String getOpenViewVideoFile(BCData tempData) {
        if (tempData.adStyle.equals("MP4")) {
            VideoCacheManager videoCacheManager = new VideoCacheManager();
            videoCacheManager.setContext(mContext);
            videoCacheManager.setMediaPath(BCApi.getInstance(mContext).getMediaUrl(tempData));
            return videoCacheManager.getLocalPath();
        }
        return "";
    }

    /**
     * 缓存开屏图片
     *
     * @param openAd
     */
    private void doCacheOpenImg(BCData openAd) {
        // Preloads the image of F_OPEN records whose adStyle is IMG; images of MP4 splash records
        // are handled by doCacheOpenVideo instead.
        String type = openAd.type;
        if (!StringUtils.getInstance().isNullOrEmpty(type) && type.equals("F_OPEN") && "IMG".equals(openAd.adStyle)) {
            String remoteImgFile = BCApi.getInstance(mContext).getImageUrl(openAd);
            if (!StringUtils.getInstance().isNullOrEmpty(remoteImgFile))
                ImageUtils.loadImage(mContext, remoteImgFile);
        }
    }

    /**
     * 缓存多媒体文件
     *
     * @param tempData
     */
    private void doCacheGif(BCData tempData) {
        // Caches the media of GIF records of any type, using the image URL from BCApi. saveMedia
        // runs only when MediaManager reports no local path yet, so a repeated init does not fetch
        // the file again.
        if (!StringUtils.getInstance().isNullOrEmpty(tempData.adStyle) && tempData.adStyle.equals("GIF")) {
            String remoteMediaFile = BCApi.getInstance(mContext).getImageUrl(tempData);
            //缓存多媒体文件
            if (!StringUtils.getInstance().isNullOrEmpty(remoteMediaFile)) {
                MediaManager m = new MediaManager();
                m.setMediaPath(remoteMediaFile);
                String cachePath = m.getLocalPath();
                if (StringUtils.getInstance().isNullOrEmpty(cachePath)) {
                    m.saveMedia();
                }
            }
        }
    }

    /**
     * 清除过期缓存
     */
    private boolean deleteOpenAdCacheDate(long expireDate) {
        // Decides whether the cached splash record is stale and returns whether it deleted it. If
        // no end time is stored for "all.F_OPEN" yet, expireDate is recorded first. An expireDate
        // of 0 or less deletes the "open" cache file at once. A positive expireDate deletes it,
        // and resets the stored time to 0, only once the current time has reached it.
        long endTime = Utils.getCacheEndTime("all.F_OPEN", mContext);
        if (endTime == 0)
            Utils.setCacheStareTime("all.F_OPEN", expireDate, mContext);
        if (expireDate > 0) {
            // expireDate is compared with System.currentTimeMillis, so it is read as epoch
            // milliseconds.
            if (System.currentTimeMillis() >= expireDate) {
                Utils.setCacheStareTime("all.F_OPEN", 0, mContext);
                FileUtils.deleteCacheFile(mContext, "bc", "open");
                return true;
            }
        } else {
            FileUtils.deleteCacheFile(mContext, "bc", "open");
            return true;
        }
        return false;
    }

    /**
     * 获取远程的广告数据，并且存储到本地
     *
     * @param openAd
     */
    private void getRemoteAdData(final BCData openAd) {
        // Refreshes the records of one ad space. The shared splash space "all.F_OPEN" is handed to
        // getRemoteOpenAdData. Any other space is requested from /getAd with the shared parameters
        // plus pid set to that space, and the results are merged into mAdDatasMap without clearing
        // it.
        if (openAd == null) return;
        if (!StringUtils.getInstance().isNullOrEmpty(openAd.space)) {
            if (openAd.space.equals("all.F_OPEN")) {
                getRemoteOpenAdData(openAd);
            } else {
                //获取空间类型各个位置的广告图片、图标等信息
                ArrayList<BCNameValuePair> params = new ArrayList<BCNameValuePair>();
                //每次重新更新数据时，都要重新获取公共参数
                ConcurrentHashMap<String, String> commonMap = BCApi.getInstance(mContext).getParams();
                // The shared pid is skipped, so the pid added below is the only one sent; nothing
                // is requested when the shared map is empty.
                if (commonMap != null && commonMap.size() > 0) {
                    for (Map.Entry<String, String> entry : commonMap.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();

                        if (!StringUtils.getInstance().isNullOrEmpty(key) && !StringUtils.getInstance().isNullOrEmpty(value) && !key.equals("pid")) {
                            params.add(new BCNameValuePair(key, value));
                        }
                    }
                }
                if (params.size() > 0) {
                    params.add(new BCNameValuePair("pid", openAd.space));
                    LogUtils.v("更新单个广告数据");
                    CustomHttpClient.sendHttpRequestByHttpClientGet(mContext, mApi.buildApiUrl("/getAd"), params, "",
                            new IStringResponseImpl() {
                                @Override
                                public void onSuccessful(String result) {
                                    try {
                                        if (!StringUtils.getInstance().isNullOrEmpty(result)) {
                                            Gson gson = new Gson();
                                            List<BCData> dataList = gson.fromJson(result, new TypeToken<List<BCData>>() {
                                            }.getType());
                                            if (dataList != null && dataList.size() > 0) {
                                                // The first pass sets videoUrl on every MP4 record,
                                                // and the second pass decides what is stored.
                                                for (BCData tempData : dataList) {
                                                    if (tempData != null && "MP4".equals(tempData.adStyle)) {
                                                        if (!StringUtils.getInstance().isNullOrEmpty(tempData.content.url)) {
                                                            tempData.content.videoUrl = tempData.content.url;
                                                        } else {
                                                            tempData.content.videoUrl = tempData.content.fileName;
                                                        }
                                                        if (tempData.content.videoUrl == null) {
                                                            tempData.content.videoUrl = "";
                                                        }
                                                    }
                                                }
                                                int datasize = dataList.size();
                                                for (int i = 0; i < datasize; i++) {
                                                    BCData temp = dataList.get(i);
                                                    // Unlike in doInit, GIF records of type FEED or
                                                    // T_FOCUS are not stored at all here, and records
                                                    // without a space are dropped.
                                                    if (temp != null && !StringUtils.getInstance().isNullOrEmpty(temp.adStyle) && !StringUtils.getInstance().isNullOrEmpty(temp.type) && temp.adStyle.equals("GIF") && (temp.type.equals("FEED") || temp.type.equals("T_FOCUS")))
                                                        continue;
                                                    if (temp != null && !StringUtils.getInstance().isNullOrEmpty(temp.space)) {
                                                        mAdDatasMap.put(temp.planId, temp);

                                                        //缓存多媒体文件
                                                        if (!StringUtils.getInstance().isNullOrEmpty(temp.adStyle) && temp.adStyle.equals("GIF")) {
                                                            doCacheGif(temp);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * 获取远程的开屏广告数据，并且存储在本地(有则拉取数据，无则删除本地缓存)
     *
     * @param openAd 存在开屏广告数据
     */
    private void getRemoteOpenAdData(final BCData openAd) {
        // Fetches one splash record for openAd.space from /getAd and saves it as JSON in the
        // "open" cache that getOpenViewData reads. The parameters are rebuilt here with getParams,
        // which also replaces the shared parameters held by BCApi. Any record after the first in
        // the response is ignored.
        if (openAd == null) return;
        if (!StringUtils.getInstance().isNullOrEmpty(openAd.space)) {
            ArrayList<BCNameValuePair> params = getParams(mAppId);
            if (params != null && params.size() > 0) {
                params.add(new BCNameValuePair("pid", openAd.space));
                LogUtils.v("获取开屏广告");
                CustomHttpClient.sendHttpRequestByHttpClientGet(mContext, mApi.buildApiUrl("/getAd"), params, "",
                        new IStringResponseImpl() {
                            @Override
                            public void onSuccessful(String result) {
                                try {
                                    if (!StringUtils.getInstance().isNullOrEmpty(result)) {
                                        Gson gson = new Gson();
                                        List<BCData> dataList = gson.fromJson(result, new TypeToken<List<BCData>>() {
                                        }.getType());
                                        if (dataList != null && dataList.size() > 0) {
                                            // Only the first element counts, so a response listing
                                            // several records still yields a single splash record.
                                            BCData tempData = dataList.get(0);
                                            if ("MP4".equals(tempData.adStyle)) {
                                                if (!StringUtils.getInstance().isNullOrEmpty(tempData.content.url)) {
                                                    tempData.content.videoUrl = tempData.content.url;
                                                } else {
                                                    tempData.content.videoUrl = tempData.content.fileName;
                                                }
                                                if (tempData.content.videoUrl == null) {
                                                    tempData.content.videoUrl = "";
                                                }
                                            }
                                            if (tempData != null && !StringUtils.getInstance().isNullOrEmpty(tempData.space)) {
                                                //刷新开屏获取数据的间隔时间
                                                mOpenDataInterval = tempData.reopen;
                                                //缓存多媒体文件
                                                if (!StringUtils.getInstance().isNullOrEmpty(tempData.adStyle)) {
                                                    // All three helpers are called because each filters
                                                    // by type and adStyle itself; for a GIF splash
                                                    // record only doCacheGif acts.
                                                    doCacheGif(tempData);
                                                    doCacheOpenImg(tempData);
                                                    doCacheOpenVideo(tempData);
                                                }
                                            }
                                            // The record is saved even when it lacks a space; the
                                            // cache is deleted only when serialization yields an
                                            // empty string.
                                            Gson gson2 = new Gson();
                                            String mOpenAdData = gson2.toJson(tempData);
                                            if (!StringUtils.getInstance().isNullOrEmpty(mOpenAdData)) {
                                                FileUtils.saveStringToCache(mContext, "open", mOpenAdData);
                                            } else {
                                                deleteOpenAdCacheDate(0);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    //-------------------------------------------------------------支持传入地区参数初始化方法
    public void initAdSDK(String area, final OnInitResultListener listener, final String appId) {
        // Stores the area in BCConfigUtils so that getParams includes it, then runs the init that
        // uses the default endpoint.
        BCConfigUtils.setArea(area);
        initAdSDK(listener, appId);
    }

    public void initAdSDK(final OnInitResultListener listener, final String appId) {
        // Points BCApi at the fixed default endpoint before init; the overloads that take apiEnd
        // use the caller's endpoint instead.
        BCApi.getInstance(mContext).setApiEnd("https://ad-api.example");
        // Posting with zero delay defers doInit to a later turn of the main looper. It therefore
        // never runs inside the caller's own call and always runs on the main thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doInit(listener, appId);
            }
        }, 0);
    }

    //----------------------------------------------------------------支持传入apiEnd域名参数初始化方法
    public void initAdSDK(String area, final OnInitResultListener listener, final String appId, String apiEnd) {
        // Area variant of the custom-endpoint init: the area is stored first, then the endpoint is
        // set.
        BCConfigUtils.setArea(area);
        initAdSDK(listener, appId, apiEnd);
    }

    /**
     * Same as the two-argument form except that the API endpoint comes from apiEnd.
     */
    public void initAdSDK(final OnInitResultListener listener, final String appId, String apiEnd) {
        BCApi.getInstance(mContext).setApiEnd(apiEnd);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doInit(listener, appId);
            }
        }, 0);
    }

    /**
     * Loads the cached splash record off the main thread with an AsyncTask and passes it to
     * listener.onGetData on the main thread. The result is null in several cases: the cache is
     * missing, its content is empty or unparsable, or the record has neither content.fileName nor
     * content.url.
     */
    public void getOpenViewData(final OnGetDataListener listener) {
        AsyncTask<String, Integer, BCData> mDownloadTask = new AsyncTask<String, Integer, BCData>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected BCData doInBackground(String... params) {
                BCData mData = null;
                try {
                    CacheFile cacheFile = FileUtils.getStringCache("open", mContext);
                    if (cacheFile == null) return null;
                    if (StringUtils.getInstance().isNullOrEmpty(cacheFile.fileContent)) return null;
                    try {
                        Gson gson = new Gson();
                        mData = gson.fromJson(cacheFile.fileContent, new TypeToken<BCData>() {
                        }.getType());
                    } catch (Exception e) {
                        mData = null;
                        e.printStackTrace();
                    }
                    // A record counts as usable when either fileName or url is non-empty. For
                    // example, url "" with fileName "v.mp4" returns the record.
                    if (mData != null && mData.content != null) {
                        if (!StringUtils.getInstance().isNullOrEmpty(mData.content.fileName))
                            return mData;
                        if (!StringUtils.getInstance().isNullOrEmpty(mData.content.url))
                            return mData;
                    }
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only after an unexpected exception in the checks above, and returns
                // whatever had been parsed, which may be null.
                return mData;
            }

            @Override
            protected void onPostExecute(BCData data) {
                if (listener != null)
                    listener.onGetData(data);
            }
        };
        // Executed without arguments, since doInBackground does not read its params.
        mDownloadTask.execute();
    }

    /**
     * 设置是返回桌面
     *
     * @param isReturn
     */
    public void setEnterHome(boolean isReturn) {
        mEnterHome = isReturn;
    }

    /**
     * 退出广告SDK
     */
    public void exitAdSDK() {
        // Marks the return to the home screen and drops the singleton. Static state such as the
        // context, appId, AudioManager and the OP_I hand-off fields is left as it is.
        setEnterHome(true);
        sInstance = null;
    }

    /**
     * 转发广告到BCDetailActivity<br/>
     *
     * @param context          应用上下文<br/>
     * @param data             要显示的广告信息<br/>
     * @param shareListener    分享监听器
     * @param forceAndroidLink 是否优先使用跳转链接
     */
    public boolean forwardAdDetail(Context context, BCData data, OnShareListener shareListener, boolean forceAndroidLink) {
        // Opens the ad's target and returns true when an activity was started or the OP_A listener
        // was called. With forceAndroidLink and a non-empty androidLink, that link takes
        // precedence over actionCode. Otherwise actionCode picks the path: OP_A calls the
        // listener, CALL dials, OP_I opens BCDetailActivity, and OP_O and DOWN open a URL. Unknown
        // codes, missing fields and exceptions all yield false.
        try {
            if (context == null || data == null || StringUtils.getInstance().isNullOrEmpty(data.actionCode))
                return false;
            if (forceAndroidLink) {
                if (!StringUtils.getInstance().isNullOrEmpty(data.androidLink)) {
                    String androidLink = data.androidLink.trim();
                    if (!androidLink.startsWith("http") && !androidLink.startsWith("https"))
                        androidLink = "http://" + androidLink;

                    Uri androidAction = Uri.parse(androidLink);
                    if (androidAction != null) {
                        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the
                        // activity.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, androidAction).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        return true;
                    }
                }
            }

            String aCode = data.actionCode;
            if (!StringUtils.getInstance().isNullOrEmpty(aCode)) {
                // 则跳转APP首页
                if (aCode.equals("OP_A")) {
                    //转发到APP首页
                    if (shareListener != null) {
                        shareListener.onJumpApp(context, data);
                        return true;
                    }
                } else if (aCode.equals("CALL")) {
                    if (StringUtils.getInstance().isNullOrEmpty(data.phoneNo))
                        return false;
                    //拥有拨打电话权限（否则没有权限时，可能不会跳转）
                    boolean callPermission = false;
                    // Checks the host app's own grant of CALL_PHONE through the stored context
                    // rather than the context argument; without the grant no call is started and
                    // false is returned.
                    int iPhonePermission = mContext.getPackageManager().checkPermission(Manifest.permission.CALL_PHONE, mContext.getPackageName());
                    if (iPhonePermission == PackageManager.PERMISSION_GRANTED) {
                        callPermission = true;
                    }
                    if (callPermission) {
                        // ACTION_CALL places the call directly, using the trimmed number as a tel:
                        // URI.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + data.phoneNo.trim()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return true;
                    } else {
                        return false;
                    }
                } else if (aCode.equals("OP_I")) {
                    //跳转到详细页
                    BCManager.mCurrentData = data;
                    // Every OP_I call overwrites the hand-off fields and resets the hide flags and
                    // the app share listener, so values set earlier for another ad are replaced.
                    BCManager.mCurrentShareListener = shareListener;
                    BCManager.mCurrentAppShareListener = null;
                    BCManager.mIsHiddenNav = false;
                    BCManager.mIsHiddenShare = false;
                    Intent intent = new Intent(context, BCDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                } else if (aCode.equals("OP_O")) {
                    //直接显示url
                    if (StringUtils.getInstance().isNullOrEmpty(data.clickTarget))
                        return false;
                    String clickTarget = data.clickTarget.trim();

                    if (!clickTarget.startsWith("http") && !clickTarget.startsWith("https"))
                        clickTarget = "http://" + clickTarget;

                    Uri contentUrl = Uri.parse(clickTarget);
                    if (contentUrl != null) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, contentUrl).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        return true;
                    }
                } else if (aCode.equals("DOWN")) {

                    // DOWN opens androidInfoPage, not androidLink, and an empty page gives false.
                    String targetUrl = data.androidInfoPage;
                    if (!StringUtils.getInstance().isNullOrEmpty(targetUrl)) {
                        targetUrl = targetUrl.trim();

                        if (!targetUrl.startsWith("http") && !targetUrl.startsWith("https"))
                            targetUrl = "http://" + targetUrl;

                        Uri downloadUrl = Uri.parse(targetUrl);
                        if (downloadUrl != null) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, downloadUrl).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 转发广告详情，不带转发行为
     *
     * @param context
     * @param data
     * @param forceAndroidLink 是否优先使用跳转链接
     * @return
     */
    public boolean forwardAdDetailWithoutAction(Context context, BCData data, boolean forceAndroidLink) {
        // Reports whether the ad has a usable action without starting anything, checking in the
        // same order as forwardAdDetail. It differs in a few ways: OP_A is true without a
        // listener, CALL does not check the permission, and OP_I needs a non-empty clickTarget or
        // androidLink. No http prefix is added before parsing.
        if (context == null || data == null || StringUtils.getInstance().isNullOrEmpty(data.actionCode))
            return false;
        if (forceAndroidLink) {
            if (!StringUtils.getInstance().isNullOrEmpty(data.androidLink)) {
                Uri uri = Uri.parse(data.androidLink.trim());
                if (uri != null) {
                    return true;
                }
            }
        }
        String aCode = data.actionCode;
        if (!StringUtils.getInstance().isNullOrEmpty(aCode)) {
            // 则跳转APP首页
            if (aCode.equals("OP_A")) {
                //转发到APP首页
                return true;
            } else if (aCode.equals("CALL")) {
                if (StringUtils.getInstance().isNullOrEmpty(data.phoneNo))
                    return false;
                return true;
            } else if (aCode.equals("OP_I")) {
                //跳转到详细页
                if (!StringUtils.getInstance().isNullOrEmpty(data.clickTarget) || !StringUtils.getInstance().isNullOrEmpty(data.androidLink))
                    return true;
            } else if (aCode.equals("OP_O")) {
                //直接显示url
                if (StringUtils.getInstance().isNullOrEmpty(data.clickTarget))
                    return false;
                String clickTarget = data.clickTarget.trim();
                Uri contentUrl = Uri.parse(clickTarget);
                if (contentUrl != null) {
                    return true;
                }
            } else if (aCode.equals("DOWN")) {

                String targetUrl = data.androidInfoPage;
                if (!StringUtils.getInstance().isNullOrEmpty(targetUrl)) {
                    targetUrl = targetUrl.trim();
                    Uri downloadUrl = Uri.parse(targetUrl);
                    if (downloadUrl != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 获取广告分享标题
     *
     * @return
     */
    public String getShareTitle(BCData data) {
        // Returns an empty string rather than null when the ad or its title is missing.
        if (data != null && !StringUtils.getInstance().isNullOrEmpty(data.shareTitle))
            return data.shareTitle;
        return "";
    }

    /**
     * 获取广告图片链接地址
     *
     * @return
     */
    public String getShareImgUrl(BCData data) {
        // Returns shareUrl, the field this class uses as the share image address, or an empty
        // string.
        if (data != null && !StringUtils.getInstance().isNullOrEmpty(data.shareUrl))
            return data.shareUrl;
        return "";
    }

    /**
     * 获取广告分享链接
     *
     * @return
     */
    public String getShareUrl(BCData data) {
        // Priority is clickTarget, then androidInfoPage, then androidLink, the last only for DOWN
        // ads. A DOWN ad with only androidLink set returns that link, while an OP_O ad with only
        // androidLink set returns "".
        if (data == null) return "";
        if (!StringUtils.getInstance().isNullOrEmpty(data.clickTarget)) {
            return data.clickTarget;
        } else if (!StringUtils.getInstance().isNullOrEmpty(data.androidInfoPage)) {
            return data.androidInfoPage;
        } else if (!StringUtils.getInstance().isNullOrEmpty(data.actionCode) && data.actionCode.equals("DOWN")
                && !StringUtils.getInstance().isNullOrEmpty(data.androidLink)) {
            return data.androidLink;
        } else {
            return "";
        }
    }

    /**
     * 获取开屏数据间隔时间
     *
     * @return
     */
    public int getOpenDataInterval() {
        // Values below 15 are replaced by 20, and the field itself is overwritten. A server reopen
        // of 10 or 0 returns 20, while 15 returns 15.
        if (mOpenDataInterval < 15) mOpenDataInterval = 20;
        return mOpenDataInterval;
    }

    /***
     * 设置分享监听器
     * @param onShareListener
     */
    public void setCurretMediaShareListener(OnShareListener onShareListener) {
        // A null argument is ignored, so once a listener is set this method cannot clear it.
        if (onShareListener != null)
            mCurrentMediaShareListener = onShareListener;
    }

    /***
     * 获取设置的分享监听器
     * @return
     */
    public OnShareListener getCurrentMediaShareListener() {
        return mCurrentMediaShareListener;
    }

    /***
     * 根据类型获取广告列表数据
     * @param type
     * @return
     */
    public List<BCData> getDataByType(String type) {
        // Returns a new list of every stored record whose type equals the argument. Records
        // missing type or channelCode are skipped even though only type is compared. The order
        // follows the map's iteration, not the server's order.
        List<BCData> dataList = new ArrayList<BCData>();
        if (StringUtils.getInstance().isNullOrEmpty(type)) return dataList;
        if (mAdDatasMap == null || mAdDatasMap.size() == 0) {
            return dataList;
        }
        Iterator iter = mAdDatasMap.entrySet().iterator();
        while (iter.hasNext()) {
            ConcurrentHashMap.Entry entry = (ConcurrentHashMap.Entry) iter.next();
            BCData tempData = (BCData) entry.getValue();
            if (tempData == null || StringUtils.getInstance().isNullOrEmpty(tempData.type) || StringUtils.getInstance().isNullOrEmpty(tempData.channelCode)) {
                continue;
            }
            if (tempData.type.equals(type)) {
                dataList.add(tempData);
            }
        }
        return dataList;
    }
    /**
     * 根据渠道ID获取轮播的广告列表数据
     *
     * @param channelCode
     * @return 该渠道turn_img主题的FEED数据及公共渠道数据
     */
    public List<BCData> getFeedBannerDataByChannelCode(String channelCode) {
        // Returns this channel's FEED records whose content.theme is "turn_img", plus every record
        // whose channelCode is "all". Because && binds tighter than ||, an "all" record is taken
        // whatever its type or theme. For example, a T_FOCUS record in channel "all" is included,
        // but a FEED record of this channel with theme "list" is not.
        List<BCData> dataList = new ArrayList<BCData>();
        if (StringUtils.getInstance().isNullOrEmpty(channelCode)) return dataList;
        if (mAdDatasMap == null || mAdDatasMap.size() == 0) {
            return dataList;
        }
        Iterator iter = mAdDatasMap.entrySet().iterator();
        while (iter.hasNext()) {
            ConcurrentHashMap.Entry entry = (ConcurrentHashMap.Entry) iter.next();
            BCData tempData = (BCData) entry.getValue();
            if (tempData == null || StringUtils.getInstance().isNullOrEmpty(tempData.type) || StringUtils.getInstance().isNullOrEmpty(tempData.channelCode)) {
                continue;
            }
            if (tempData.channelCode.equals(channelCode) && tempData.type.equals("FEED") && !StringUtils.getInstance().isNullOrEmpty(tempData.content.theme) && tempData.content.theme.equals("turn_img") || "all".equals(tempData.channelCode)) {
                dataList.add(tempData);
            }
        }
        return dataList;
    }

    /**
     * 根据渠道ID获取广告列表数据
     *
     * @param channelCode
     * @return
     */
    public List<BCData> getDataByChannelCode(String channelCode) {
        // Returns records of any type from the given channel plus the public "all" channel;
        // records without type or channelCode are skipped.
        List<BCData> dataList = new ArrayList<BCData>();
        if (StringUtils.getInstance().isNullOrEmpty(channelCode)) return dataList;
        if (mAdDatasMap == null || mAdDatasMap.size() == 0) {
            return dataList;
        }
        Iterator iter = mAdDatasMap.entrySet().iterator();
        while (iter.hasNext()) {
            ConcurrentHashMap.Entry entry = (ConcurrentHashMap.Entry) iter.next();
            BCData tempData = (BCData) entry.getValue();
            if (tempData == null || StringUtils.getInstance().isNullOrEmpty(tempData.type) || StringUtils.getInstance().isNullOrEmpty(tempData.channelCode)) {
                continue;
            }

            //只能显示渠道ID和公开渠道ID的广告数据
            if (tempData.channelCode.equals(channelCode) || "all".equals(tempData.channelCode))
                dataList.add(tempData);
        }
        return dataList;
    }

    /**
     * 根据渠道编码更新FEED数据
     *
     * @param channelCode
     */
    public void updateFeedListDataByChannelCode(String channelCode) {
        // Starts a background /feed fetch. Results reach the map later, so an immediate
        // getDataByChannelCode may not see them yet.
        if (!StringUtils.getInstance().isNullOrEmpty(channelCode)) {
            getRemoteFeedData(channelCode);
        }
    }

    /**
     * 设置是否显示日志
     *
     * @param showLog
     */
    public void enableLog(boolean showLog) {
        // Turning logs off returns the console filter to the level set in the constructor.
        if (showLog) {
            // 2 = VERBOSE
            LogUtils.getConfig()
                    .setConsoleFilter(2);
        } else {
            // 7 = INFO
            LogUtils.getConfig()
                    .setConsoleFilter(7);
        }
    }

    /**
     * 更新广告数据
     *
     * @param tempData
     */
    public void updateAdData(BCData tempData) {
        // Refreshes one non-FEED ad through getRemoteAdData, called via getInstance; records
        // without a space or type are ignored.
        if (tempData != null && !StringUtils.getInstance().isNullOrEmpty(tempData.space) && !StringUtils.getInstance().isNullOrEmpty(tempData.type)) {
            if (!tempData.type.equals("FEED")) {// 信息流广告数据不在此更新
                BCManager.getInstance(mContext).getRemoteAdData(tempData);
            }
        }
    }

    /***
     * 广告展示上报或者点击上报
     * @param isShow 是否为展示上报数据
     */
    public void uploadClickOrShow(List<BCData> viewsDatas, boolean isShow) {
        // Reports each ad on its own: one GET to /show or /click for each ad that has a planId and
        // space, followed by a GET to each of its impLink (show) or clkLink (click) URLs. Nothing
        // is sent for an ad missing either field, or for any ad when the shared parameter map is
        // empty. Responses are ignored.
        if (viewsDatas == null || viewsDatas.size() == 0) return;
        // Elements must not be null, since planId is read before any check.
        for (BCData tempData : viewsDatas) {
            String planId = tempData.planId;
            String pid = tempData.space;
            String androidId = BCConfigUtils.getAndroidId(mContext);
            String deviceIp = BCConfigUtils.getDeviceIp(mContext);

            if (!StringUtils.getInstance().isNullOrEmpty(planId) && !StringUtils.getInstance().isNullOrEmpty(pid)) {
                ArrayList<BCNameValuePair> params = new ArrayList<BCNameValuePair>();
                //每次重新更新数据时，都要重新获取公共参数
                ConcurrentHashMap<String, String> commonMap = BCApi.getInstance(mContext).getParams();
                if (commonMap != null && commonMap.size() > 0) {
                    // Unlike in the fetch methods, every shared pair is copied, including any pid
                    // entry and empty values, and the ad's own pid is appended after them.
                    for (Map.Entry<String, String> entry : commonMap.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        params.add(new BCNameValuePair(key, value));
                    }
                }
                // Skips this ad and carries on with the rest of the list.
                if (params.size() == 0) continue;
                if (!StringUtils.getInstance().isNullOrEmpty(planId))
                    params.add(new BCNameValuePair("planId", planId));
                if (!StringUtils.getInstance().isNullOrEmpty(pid))
                    params.add(new BCNameValuePair("pid", pid));
                if (!StringUtils.getInstance().isNullOrEmpty(androidId))
                    params.add(new BCNameValuePair("androidid", androidId));
                if (!StringUtils.getInstance().isNullOrEmpty(deviceIp))
                    params.add(new BCNameValuePair("ip", deviceIp));
                try {
                    String buildUrlPath;
                    if (isShow) {
                        buildUrlPath = "/show";
                        LogUtils.v("广告展示上报");
                    } else {
                        buildUrlPath = "/click";
                        LogUtils.v("广告点击上报");
                    }
                    CustomHttpClient.sendHttpRequestByHttpClientGet(mContext, BCApi.getInstance(mContext).buildApiUrl(buildUrlPath),
                            params, "", new IStringResponseImpl() {
                                @Override
                                public void onSuccessful(String result) {

                                }
                            });

                    //请求第三方上报接口
                    if (isShow) {
                        // The third-party URLs are requested after the ad's own report has been
                        // sent off, each as a separate fire-and-forget GET.
                        if (tempData.impLink != null && tempData.impLink.size() > 0) {
                            for (int impSize = 0; impSize < tempData.impLink.size(); impSize++) {
                                thirdPartyRequest(tempData.impLink.get(impSize));
                            }
                        }
                    } else {
                        if (tempData.clkLink != null && tempData.clkLink.size() > 0) {
                            for (int clkSize = 0; clkSize < tempData.clkLink.size(); clkSize++) {
                                thirdPartyRequest(tempData.clkLink.get(clkSize));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 单条广告展示上报或者点击上报
     */
    public void uploadClickOrShow(BCData tempData, boolean isShow) {

        // Single-ad form of the list method, sending the same parameters and calls; here an empty
        // shared map ends the whole call.
        if (tempData == null) return;

        String planId = tempData.planId;
        String pid = tempData.space;
        String androidId = BCConfigUtils.getAndroidId(mContext);
        String deviceIp = BCConfigUtils.getDeviceIp(mContext);

        if (!StringUtils.getInstance().isNullOrEmpty(planId) && !StringUtils.getInstance().isNullOrEmpty(pid)) {
            ArrayList<BCNameValuePair> params = new ArrayList<BCNameValuePair>();
            //每次重新更新数据时，都要重新获取公共参数
            ConcurrentHashMap<String, String> commonMap = BCApi.getInstance(mContext).getParams();
            if (commonMap != null && commonMap.size() > 0) {
                for (Map.Entry<String, String> entry : commonMap.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    params.add(new BCNameValuePair(key, value));
                }
            }
            if (params.size() == 0) return;
            if (!StringUtils.getInstance().isNullOrEmpty(planId))
                params.add(new BCNameValuePair("planId", planId));
            if (!StringUtils.getInstance().isNullOrEmpty(pid))
                params.add(new BCNameValuePair("pid", pid));
            if (!StringUtils.getInstance().isNullOrEmpty(androidId))
                params.add(new BCNameValuePair("androidid", androidId));
            if (!StringUtils.getInstance().isNullOrEmpty(deviceIp))
                params.add(new BCNameValuePair("ip", deviceIp));
            try {
                String buildUrlPath;
                if (isShow) {
                    buildUrlPath = "/show";
                    LogUtils.v("广告展示上报");
                } else {
                    buildUrlPath = "/click";
                    LogUtils.v("广告点击上报");
                }
                CustomHttpClient.sendHttpRequestByHttpClientGet(mContext, BCApi.getInstance(mContext).buildApiUrl(buildUrlPath),
                        params, "", new IStringResponseImpl() {
                            @Override
                            public void onSuccessful(String result) {

                            }
                        });

                //请求第三方上报接口
                if (isShow) {
                    if (tempData.impLink != null && tempData.impLink.size() > 0) {
                        for (int impSize = 0; impSize < tempData.impLink.size(); impSize++) {
                            thirdPartyRequest(tempData.impLink.get(impSize));
                        }
                    }
                } else {
                    if (tempData.clkLink != null && tempData.clkLink.size() > 0) {
                        for (int clkSize = 0; clkSize < tempData.clkLink.size(); clkSize++) {
                            thirdPartyRequest(tempData.clkLink.get(clkSize));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fixed version label, written to the log at the start of every doInit.
     */
    public String getVersionName() {
        return "v1.3.244";
    }
}
