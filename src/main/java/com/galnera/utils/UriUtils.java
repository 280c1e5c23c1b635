/*
 * Resolves a Uri to a file-system path, and rebuilds a Uri with one query parameter removed. Both
 * path methods query the MediaStore DATA column for content Uris and read only the first row. They
 * differ in how they treat other schemes and a null context. removeQueryParam copies every other
 * parameter into a fresh query, and the remaining public methods are aliases.
 */
package com.galnera.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UriUtils {

    /**
     * Any scheme other than content, including file, http or no scheme, returns getPath. For
     * content, a missing row or column gives null.
     */
    public static String getDataPath(ContentResolver resolver, Uri uri) {
        String realPath = null;
        if (uri == null) {
            return null;
        }

        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (columnIndex > -1) {
                        realPath = cursor.getString(columnIndex);
                    }
                }
            } finally {
                // The finally block closes the cursor even when query or getString throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            realPath = uri.getPath();
        }

        return realPath;
    }

    /**
     * A null scheme or a file scheme returns getPath, and content goes through the resolver query.
     * Any other scheme, such as http, returns null, and so does a content Uri with a null context
     * or resolver.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }

        String result = null;
        String scheme = uri.getScheme();
        if (scheme == null) {
            result = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            result = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            if (context == null || context.getContentResolver() == null) {
                return null;
            }
            // Projects only the DATA column and reads it from the first row.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        result = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 移除Uri中指定的参数
     *
     * @param uri 要处理的uri
     * @param key 要删除的key
     */
    public static Uri removeQueryParam(@NonNull Uri uri, @NonNull String key) {
        // When the key is absent the same uri is returned unchanged. For an opaque Uri such as
        // mailto:, getQueryParameters throws, and the catch block returns null.
        try {
            if (com.blankj.utilcode.util.ObjectUtils.isEmpty(uri.getQueryParameters(key))) {
                return uri;
            }

            Uri.Builder uriBuilder;
            Set<String> names = uri.getQueryParameterNames();
            // The LinkedHashMap keeps names in first-appearance order and keeps every value of a
            // repeated name. For example, ?x=1&k=2&x=3 without k is rebuilt as x=1&x=3.
            Map<String, List<String>> params = new LinkedHashMap<>();
            for (String name : names) {
                if (com.blankj.utilcode.util.ObjectUtils.isEmpty(name)) {
                    continue;
                }
                params.put(name, uri.getQueryParameters(name));
            }
            // clearQuery keeps the scheme, authority, path and fragment and drops only the query.
            uriBuilder = uri.buildUpon().clearQuery();
            for (String name : params.keySet()) {
                // 在这里删除指定key的参数
                if (com.blankj.utilcode.util.ObjectUtils.isEmpty(name) || key.equals(name)) {
                    continue;
                }

                List<String> values = params.get(name);
                if (com.blankj.utilcode.util.ObjectUtils.isEmpty(values)) {
                    continue;
                }

                for (String value : values) {
                    // The values come back decoded from getQueryParameters, and
                    // appendQueryParameter encodes them again.
                    uriBuilder.appendQueryParameter(name, value);
                }
            }
            uri = uriBuilder.build();
        } catch (Exception e) {
            e.printStackTrace();
            uri = null;
        }

        return uri;
    }

    public static Uri removeQuery(@NonNull Uri uri, @NonNull String key) {
        // Alias of removeQueryParam.
        return removeQueryParam(uri, key);
    }

    public static Uri removeQueryParameter(@NonNull Uri uri, @NonNull String key) {
        // Alias of removeQueryParam.
        return removeQueryParam(uri, key);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        // Alias of getRealPathFromUri.
        return getRealPathFromUri(context, uri);
    }
}
