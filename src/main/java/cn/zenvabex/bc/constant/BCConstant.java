/*
 * Holds the SDK's string constants, grouped into nested interfaces whose fields are implicitly
 * public, static and final. The groups cover request parameter names, server endpoint paths, cache
 * file names, and codes for ad types, styles, themes and click actions. Only the values matter to
 * anything that compares against them, and several field names differ from their values.
 */
package cn.zenvabex.bc.constant;

/**
 * SDK常量类
 *
 */
public class BCConstant {

    /**
     * Values name the direction a floating window enters from: rising from the bottom or dropping
     * from the top.
     */
    public interface Pattern {
        // 浮窗底部往上出现
        public static final String BOTTOM_UP = "bottom_up";
        // 顶部浮窗往下出现
        public static final String TOP_DOWN = "top_down";
    }

    /**
     * Mostly parameter keys, many of them shortened (width is "w", MAC is "mc"), so a key must be
     * looked up here rather than derived from the field name. This group also holds the
     * network-type labels, the two refresh-strategy flags "1" and "0", and the SDK version string.
     */
    public interface BCAppConstant {
        public static final String APPID = "appId";
        public static final String MOBILE = "mobile";
        public static final String PID = "pid";
        public static final String SOURCE = "source";
        public static final String CHANNEL = "channel";
        public static final String WIDTH = "w";
        public static final String HEIGHT = "h";
        public static final String SDKV = "sdkv";
        public static final String VERSION = "version";
        public static final String UA = "ua";
        public static final String AREA = "area";
        public static final String IP = "ip";
        public static final String NET = "net";
        public static final String ANDROID_ID = "androidid";
        public static final String ANDROID_IMEI = "androidimei";
        public static final String MAC = "mc";
        public static final String USERNAME = "userName";
        public static final String USERID = "userId";
        public static final String CAR = "car";
        public static final String BRAND = "brand";
        public static final String OSV = "osv";
        public static final String OS = "os";
        public static final String PLANID = "planId";
        public static final String NET_TYPE_NONE = "NONE";
        public static final String NET_TYPE_2G = "2G";
        public static final String NET_TYPE_3G = "3G";
        public static final String NET_TYPE_4G = "4G";
        public static final String NET_TYPE_WIFI = "WIFI";
        public static final String NET_TYPE_CELLAR = "CELLAR";
        // 本地刷新数据的策略
        public static final String REFRESH_DATA_STRATEGY = "1";
        // 自己刷新数据的策略
        public static final String REFRESH_SELF = "0";
        // 加密key
        public static final String ENCODE_KEY = "ENCODE_KEY_PLACEHOLDER";
        // Current SDK Version
        public static final String SDK_VERSION = "1.1.0";
    }

    /**
     * Each endpoint path starts with a slash.
     */
    public interface BCHttpConstant {
        public static final String URL_FOR_INIT = "/init";
        public static final String URL_FOR_AD = "/getAd";
        public static final String URL_FOR_SHOW = "/show";
        public static final String URL_FOR_CLICK = "/click";
        public static final String URL_FOR_FEED = "/feed";
    }

    /**
     * File names carry no extension. CACHE_FILE_SUFFIX holds the ".txt" extension separately, and
     * FILE_CONSTANT_FILE_FOLDER holds the folder name.
     */
    public interface BCFileConstant {
        public static final String CACHE_FILE_SUFFIX = ".txt";
        public static final String FILE_CONSTANT_BC_LIST = "bclist";
        public static final String FILE_CONSTANT_PARAMS = "params";
        public static final String FILE_CONSTANT_OPEN = "open";
        public static final String FILE_CONSTANT_FILE_FOLDER = "bc";
    }

    /**
     * Codes for half-screen or full-screen display.
     */
    public interface BCOpenThemeCode {
        public static final String HALF = "half";
        public static final String FULL = "full";
    }

    /**
     * Action codes; their notes say each one carries its own payload, such as a download address,
     * a package name or a phone number. The two video variants use shortened values, "V_HALF" and
     * "V_ALL", that differ from their field names.
     */
    public interface BCActionCode {
        public static final String DOWN = "DOWN"; // 下载文件：携带下载地址
        public static final String APP_I = "APP_I"; // 安装应用：携带应用安装地址
        public static final String OP_I = "OP_I"; // URL打开：内置浏览：携带打开地址
        public static final String OP_O = "OP_O"; // URL打开：外置浏览器：携带打开地址
        public static final String OP_A = "OP_A"; // URL打开：携带应用地址或包名
        public static final String VIDEO = "VIDEO"; // 视频：携带播放地址，尺寸，时长等
        public static final String VIDEO_HALF = "V_HALF";
        public static final String VIDEO_ALL = "V_ALL";
        public static final String CALL = "CALL"; // 联系电话：携带所要联系的电话
        public static final String SOUND = "SOUND"; // 音频文件：携带播放地址等
    }

    /**
     * Codes mix cases: H5 and MP4 are upper case, while the image and app codes are lower case
     * with underscores. Since String.equals is case-sensitive, comparisons must keep the exact
     * case.
     */
    public interface BCThemeCode {
        public static final String H5 = "H5"; // H5
        public static final String TURN_IMG = "turn_img"; // 轮播图
        public static final String MULT_IMG = "mult_img"; // 多图
        public static final String SMALL_IMG = "small_img"; // 小图
        public static final String BIG_IMG43 = "big_img43"; // 大图 43比例
        public static final String BIG_IMG = "big_img"; // 大图
        public static final String APP_D = "app_d"; // app信息
        public static final String MP4 = "MP4";
    }

    /**
     * HEAT's value is "HEAT_BTN", not "HEAT". H5 and MP4 share their values with BCThemeCode, and
     * FEED shares its value with BCType, so a string alone does not tell which group it came from.
     */
    public interface BCStyleCode {
        public static final String FEED = "FEED";
        public static final String H5 = "H5";
        public static final String IMG = "IMG";
        public static final String GIF = "GIF";
        public static final String TEXT = "TEXT";
        public static final String MP4 = "MP4";
        public static final String HEAT = "HEAT_BTN";
    }

    /**
     * Several values differ from their field names: FOOT_BAN is "F_BANNER" and FOUCS_24 is
     * "24_FOCUS".
     */
    public interface BCType {
        public static final String PAUSE_IMG = "PAUSE_IMG"; // 暂停广告
        public static final String FEED = "FEED"; // feed流广告
        public static final String E_VIDEO = "E_VIDEO";
        public static final String F_VIDEO = "F_VIDEO";
        public static final String F_OPEN = "F_OPEN"; // 开屏广告
        public static final String M_BANNER = "M_BANNER"; // 中banner
        public static final String FOOT_BAN = "F_BANNER"; // 脚banner
        public static final String FLOAT = "FLOAT"; // 浮窗广告
        public static final String FOUCS_24 = "24_FOCUS"; // 24小时焦点图
        public static final String T_FOCUS = "T_FOCUS"; // 焦点图
        public static final String S_SKIN = "S_SKIN"; // 皮肤广告
    }
}
