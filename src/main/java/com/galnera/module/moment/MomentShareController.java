/*
 * Opens the bottom share sheet for a moment. Once a platform is picked, ShareHelper shares the
 * moment's link there and the sheet closes. Title and description are chosen with fallbacks before
 * the sheet opens, so every platform picked from that sheet gets the same text.
 */
package com.galnera.module.moment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.galnera.module.moment.info.Moment;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.Utils;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;

/**
 * Shares a moment: the bottom share sheet, then a link to the moment on the chosen platform.
 */
public class MomentShareController {
    private String mFrom;

    public MomentShareController setFrom(String from) {
        mFrom = from;
        return this;
    }

    public void setMoment(Context context, Moment moment) {
        // Nothing opens without an Activity context, a moment and a share link.
        if (!(context instanceof Activity) || moment == null || TextUtils.isEmpty(moment.share_url)) {
            return;
        }
        Activity activity = (Activity) context;
        // The title falls back from share_title to the author's username, then to an empty string.
        String title = !TextUtils.isEmpty(moment.share_title) ? moment.share_title
                : moment.user_info != null && moment.user_info.username != null ? moment.user_info.username : "";
        // The description falls back to the moment's own text when share_desc is empty.
        String desc = !TextUtils.isEmpty(moment.share_desc) ? moment.share_desc : moment.content;
        new ShareBottomDialog(activity).setOnClickSharePlatformListener((dialog, platform) -> {
            new ShareHelper(activity)
                    .setTitle(title)
                    .setContent(Utils.subString(desc))
                    .setLink(moment.share_url)
                    .setImageUrl(moment.share_img)
                    .setPlatform(platform)
                    .setShareType(Moment.CONTENT_TYPE)
                    .shareLink();
            dialog.dismiss();
        }).show();
    }
}
