/*
 * Compares dotted version strings number by number, and uses that comparison with the system
 * build.prop to answer isEmui. isEmui returns true only when the EMUI API level property exists
 * and the Android release is at most 6.0.3. BuildPropReader loads build.prop from the system root
 * directory into Properties and exposes read-only queries over it. isLowVersion checks the SDK
 * level directly.
 */
package com.galnera.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 版本比较
 *
 */
public class SystemVersionUtils {

    private static final String EMUI_API_LEVEL_KEY = "ro.build.hw_emui_api_level";
    private static final String EMUI_VERSION_KEY = "ro.build.version.emui";
    private static final String ANDROID_RELEASE_KEY = "ro.build.version.release";

    /**
     * 比较两个版本号
     *
     * @param currentVersion
     * @param targetVersion
     * @return 0代表相等，1代表currentVersion大，-1代表targetVersion大
     */
    public static int compareVersion(String currentVersion, String targetVersion) {
        // Both strings must be non-null. Every segment that gets compared must keep at least one
        // digit, because parseDigits fails on an empty string or on a number beyond int range.
        if (currentVersion.equals(targetVersion)) return 0;
        String[] currentArray = currentVersion.split("\\.");
        String[] targetArray = targetVersion.split("\\.");
        int idx = 0;
        int minLength = Math.min(currentArray.length, targetArray.length);
        int diff = 0;
        // diff is assigned inside the condition, so the loop stops at the first differing common
        // segment with idx pointing at it. Comparing "1.2.10" with "1.2.9" stops at 10 - 9 = 1,
        // which returns 1.
        while (idx < minLength
                && (diff = parseDigits(currentArray[idx]) - parseDigits(targetArray[idx])) == 0) {
            idx++;
        }
        // 如果已经分出大小
        if (diff > 0) {
            return 1;
        }
        if (diff < 0) {
            return -1;
        }
        // 公共部分相同时，哪一方剩余的段中有大于0的，则哪一方大
        for (int i = idx; i < currentArray.length; i++) {
            int count = parseDigits(currentArray[i]);
            if (count > 0) return 1;
        }
        for (int i = idx; i < targetArray.length; i++) {
            int count = parseDigits(targetArray[i]);
            if (count > 0) return -1;
        }
        return 0;
    }


    /**
     * 去除版本号带字母进行比较
     *
     * @param version
     * @return
     */
    private static int parseDigits(String version) {
        // Every non-digit is removed and the remaining digits are joined, so "3a" gives 3 and
        // "1-rc2" gives 12.
        String digitsPattern = "[^0-9]";
        Pattern p = Pattern.compile(digitsPattern);
        Matcher m = p.matcher(version);
        String digitsOnly = m.replaceAll("").trim();
        return Integer.parseInt(digitsOnly);
    }

    public static boolean isEmui() {
        try {
            final BuildPropReader prop = BuildPropReader.load();
            // With a null default, an absent key gives null, so only a build.prop that has the key
            // counts.
            if (prop.getValueOrDefault(EMUI_API_LEVEL_KEY, null) != null) {
                DebugLog.logInfo("isEMUI", prop.getValueOrDefault(EMUI_API_LEVEL_KEY, null));
                final String androidRelease = prop.getValueOrDefault(ANDROID_RELEASE_KEY, "0");
                int returnCodeForComparator = compareVersion(androidRelease, "6.0.3");
                // A missing release defaults to "0". Releases "5.1" and "6.0.3" give true, and
                // "7.0" gives false. A read failure of build.prop also gives false.
                return returnCodeForComparator != 1;
            } else {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The whole file is read once at construction. Every getter reads the loaded Properties, and
     * the entry, key and value collections are live views of that object.
     */
    public static class BuildPropReader {

        private final Properties properties;

        private BuildPropReader() throws IOException {
            this.properties = new Properties();
            FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            // The stream is closed in finally even when load throws, and the IOException still
            // reaches the caller.
            try {
                this.properties.load(in);
            } finally {
                in.close();
            }
        }

        public static BuildPropReader load() throws IOException {
            return new BuildPropReader();
        }

        public boolean hasKey(final Object key) {
            return this.properties.containsKey(key);
        }

        public boolean hasValue(final Object value) {
            return this.properties.containsValue(value);
        }

        public Set<Map.Entry<Object, Object>> getEntries() {
            return this.properties.entrySet();
        }

        public String getValue(final String key) {
            return this.properties.getProperty(key);
        }

        public String getValueOrDefault(final String key, final String def) {
            return this.properties.getProperty(key, def);
        }

        public boolean isEmpty() {
            return this.properties.isEmpty();
        }

        public Set<Object> getKeys() {
            return this.properties.keySet();
        }

        public Enumeration<Object> getKeyEnumeration() {
            return this.properties.keys();
        }

        public int size() {
            return this.properties.size();
        }

        public Collection<Object> getValues() {
            return this.properties.values();
        }

    }

    /**
     * Android 9 or older, where the app cannot follow the system dark theme.
     */
    public static boolean isLowVersion() {
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q;
    }
}
