/*
 * One content entry under a timeline event, always reported as row type 3002, with checks for
 * usable images and video.
 */
package com.galnera.module.article.info;

import android.text.TextUtils;

import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.model.MomentVideoInfo;
import com.galnera.module.moment.info.MomentImageEntity;

import java.util.List;

public class TimelineEventContent extends BaseMultiItemModel {
    public String id;
    public String is_del;// 1已经被删除
    public String url;
    public String admin_uid;
    public List<MomentImageEntity> image_urls;
    public boolean is_key_point;
    public String timeline_id;
    public long publish_time;
    public String summary;
    public boolean isFromShare;//是不是分享的文章
    public MomentVideoInfo video_info;
    public boolean hideBottomLine;
    public boolean showBottomView;//显示大家都在看的内容
    public boolean groupEnd;//是不是最后一个条目。用来显示时间线底部内容
    public boolean lastContentType;

    /**
     * False for a null or empty image list; a single entry is enough.
     */
    public boolean imageValid() {
        return image_urls != null && image_urls.size() > 0;
    }

    /**
     * Needs both a video object and a non-empty url, so an empty url string counts as no video.
     */
    public boolean videoValid() {
        return video_info != null && !TextUtils.isEmpty(video_info.url);
    }


    @Override
    public int getItemType() {
        return 3002;
    }
}
