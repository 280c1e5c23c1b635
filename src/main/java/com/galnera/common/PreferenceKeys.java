package com.galnera.common;

/**
 * Keys are matched as exact strings. Changing any value creates a different key.
 */
public class PreferenceKeys {

    /**
     * Name of the preferences store. It is kept apart from the key names that follow.
     */
    public static final String PREFERENCES_NAME = "preferences";

    /**
     * 上一个 Apk 的名字
     */
    public static String LAST_APK_NAME_KEY = "galnera_last_apk_name";

    /**
     * 最新的下载的 Apk 位置
     */
    public static String LAST_LOCAL_APK_PATH_KEY = "galnera_last_locaL_apk_path";

    /**
     * 下载的 Apk 的 id
     */
    public static String DOWNLOAD_APK_ID_KEY = "galnera_download_apk_id";

    /**
     * 保存的搜索关键词
     */
    public static String HIS_KEYWORDS_KEY = "his_keywords";

    /**
     * Apk 更新信息的 json
     */
    public static final String APK_UPDATE_JSON_KEY = "apk_update_json";
}
