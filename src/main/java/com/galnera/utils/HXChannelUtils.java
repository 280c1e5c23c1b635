package com.galnera.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.galnera.component.router.RouterUtils;
import com.galnera.module.news.NewsTabDataRepo;

/**
 * Channel links (".../channel/{id}") and the news tabs they point at.
 */
public class HXChannelUtils {

    public static boolean isChannelUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String path = Uri.parse(url).getPath();
        return path != null && path.contains("/channel/");
    }

    /**
     * The channel id in the link's last path segment, -1 when there is none.
     */
    public static int getChannelIdByRouter(String url) {
        if (!isChannelUrl(url)) return -1;
        String id = RouterUtils.getRegexId(Uri.parse(url).getLastPathSegment());
        try {
            return TextUtils.isEmpty(id) ? -1 : Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Whether the linked channel is one of the tabs of the main news page.
     */
    public static boolean isClickChannelSameAsMainTab(String url) {
        int id = getChannelIdByRouter(url);
        return id >= 0 && NewsTabDataRepo.getInstance().indexOfTabData(id) >= 0;
    }
}
