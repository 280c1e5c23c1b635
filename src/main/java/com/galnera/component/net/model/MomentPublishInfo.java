package com.galnera.component.net.model;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * A moment being written (kept as a draft): text, link, images or video, and up to four vote
 * options.
 */
public class MomentPublishInfo extends BaseModel {

    public String content;
    public String link;
    public String videoPath;
    public ArrayList<MomentPublishItemInfo> imageEntities;
    public ArrayList<String> vote = new ArrayList<>();

    /**
     * True when the draft holds nothing worth keeping: the add-image placeholder and blank vote
     * options do not count.
     */
    public boolean isEmpty() {
        if (!TextUtils.isEmpty(content) || !TextUtils.isEmpty(link) || !TextUtils.isEmpty(videoPath)) {
            return false;
        }
        if (imageEntities != null) {
            for (MomentPublishItemInfo item : imageEntities) {
                if (item != null && item.getItemType() != MomentPublishItemInfo.ADDICON) {
                    return false;
                }
            }
        }
        if (vote != null) {
            for (String option : vote) {
                if (!TextUtils.isEmpty(option)) {
                    return false;
                }
            }
        }
        return true;
    }
}
