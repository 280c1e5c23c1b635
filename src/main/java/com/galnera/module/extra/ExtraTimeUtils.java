package com.galnera.module.extra;

import com.galnera.module.extra.bean.ExtraDiscuss;
import com.galnera.utils.TimeFormatUtils;

import java.util.List;

/**
 * Send-time labels of the discussion list: each item gets its label relative to current_time, and
 * the label shows only where it differs from the item above (pinned items show none).
 */
public class ExtraTimeUtils {

    /** Label of the last item given, so a page continues the one loaded before it. */
    private static String sLastLabel;

    public static void calculationExtraTimeShowStatus(List<ExtraDiscuss> list, boolean isFirstPage) {
        if (isFirstPage) {
            sLastLabel = null;
        }
        for (ExtraDiscuss item : list) {
            if (item.is_top) {
                item.isShowSendTime = false;
                continue;
            }
            item.formatSendTime = format(toMillis(item.publish_time), toMillis(item.current_time));
            item.isShowSendTime = !item.formatSendTime.equals(sLastLabel);
            sLastLabel = item.formatSendTime;
        }
    }

    /** Server times are in seconds, the local default in milliseconds. */
    private static long toMillis(long time) {
        return time < 100000000000L ? time * 1000 : time;
    }

    private static String format(long time, long now) {
        long minutes = (now - time) / 60000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return (minutes / 60) + "小时前";
        return TimeFormatUtils.formatDate(time);
    }
}
