/*
 * String keys shared across the app: SP_NAME, plus keys for search history, the downloaded APK's
 * id, local path and name, and the update JSON.
 */
package com.galnera.common;

public class HxConstants {

    public static String SEARCH_HISTORY = "his_keywords";

    public final static String SP_NAME = "preferences";
    public static String DOWNLOAD_APK_SAVE_ID = "galnera_download_apk_id";
    public static String DOWNLOAD_LOCAL_APK_PATH = "galnera_last_locaL_apk_path";
    public static String DOWNLOAD_APK_NAME = "galnera_last_apk_name";
    public final static String UPDATE_JSON = "apk_update_json";

}
