/*
 * Models the JSON of an event's detail and tab replies for Gson, with nested types for tabs, list
 * items, share data, counters, viewpoint pages, danmaku and image sizes. Tab replies arrive as
 * generic ExtraModelWrapper items whose fields cover every card kind. The cast methods copy the
 * relevant subset of those fields into an Article, an Image or an ExtraDiscuss. Article also
 * serves a multi-type list adapter through getItemType, and a video player through transform and
 * the try-playing flag.
 */
package com.galnera.module.extra.response;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.galnera.common.Transformer2;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.User;
import com.galnera.component.net.model.VideoBean;
import com.galnera.component.videochecker.VideoPlayable;
import com.galnera.module.extra.bean.DanMuExtraData;
import com.galnera.module.extra.bean.ExtraArticle;
import com.galnera.module.extra.bean.ExtraDiscuss;
import com.galnera.module.extra.bean.ExtraTitle;
import com.galnera.module.extra.bean.Video;
import com.galnera.component.net.model.VoteOption;
import com.galnera.module.extrav3.Image;

import java.util.ArrayList;
import java.util.List;

public class ExtraResponse extends BaseModel {

    /**
     * Body of the first-page tab requests; each entry is converted by one of the wrapper's cast
     * methods.
     */
    public static class ExtraModelWrapperList extends BaseModel {
        public List<ExtraResponse.ExtraModelWrapper> datalist;
    }

    public static class ExtraModelWrapper extends BaseModel {
        /**
         * Copies article and video fields into a new Article, with is_agree landing in is_agreed.
         * user_info, count_info and video_info are passed as the same references, not copies.
         */
        public Article castToArticle() {
            Article article = new Article();
            article.material_id = this.material_id;
            article.content_type = this.content_type;
            article.content_id = this.content_id;
            article.title = this.title;
            article.tag = this.tag;
            article.agree_num = this.agree_num;
            article.summary = this.summary;
            article.head_img = this.head_img;
            article.url = this.url;
            article.user_info = this.user_info;
            article.is_video_article = this.is_video_article;
            article.is_sponsor = this.is_sponsor;
            article.video_info = this.video_info;
            article.publish_time = this.publish_time;
            article.count_info = this.count_info;
            article.is_agreed = this.is_agree;
            return article;
        }
        /**
         * Maps title to desc and url to link, and takes the full-size picture from img_info. When
         * img_info is absent the url is null and both sizes are 0.
         */
        public Image castToPicture() {
            Image image = new Image();
            image.material_id = this.material_id;
            image.content_type = this.content_type;
            image.content_id = this.content_id;
            image.desc = this.title;
            image.tag = this.tag;
            // 使用原图
            image.setOriginalUrl(this.img_info == null ? null : this.img_info.origin_pic);
            image.setOriginalWidth(this.img_info == null ? 0 : this.img_info.origin_width);
            image.setOriginalHeight(this.img_info == null ? 0 : this.img_info.origin_height);
            image.link = this.url;
            image.publish_time = this.publish_time;
            image.isLike = is_agree;
            image.likeCount = agree_num;
            return image;
        }
        /**
         * Turns numbers into the strings ExtraDiscuss stores. For example, content_type 3 becomes
         * "3" and agree_num 12 becomes "12".
         */
        public ExtraDiscuss castToDiscuss() {
            ExtraDiscuss discuss = new ExtraDiscuss();
            discuss.forum_item_type = String.valueOf(this.content_type);
            discuss.forum_item_id = this.content_id;
            discuss.publish_time = this.publish_time;
            // A current_time of 0 is skipped, leaving whatever value ExtraDiscuss already holds
            // instead of writing 0.
            if (this.current_time != 0) {
                discuss.current_time = this.current_time;
            }
            discuss.comment_id = this.comment_id;
            discuss.parent_comment_id = this.parent_comment_id;
            discuss.viewpoint_id = this.viewpoint_id;
            discuss.content = this.content;
            discuss.agree_num = String.valueOf(this.agree_num);
            discuss.disagree_num = String.valueOf(this.disagree_num);
            discuss.homepage = this.homepage;
            discuss.url = this.url;
            discuss.user_info = this.user_info;
            discuss.is_allow_delete_comment = this.is_allow_delete_comment;
            discuss.is_show_delete_reason = this.is_show_delete_reason;
            discuss.is_agree = this.is_agree;
            discuss.is_disagree = this.is_disagree;
            discuss.vote_id = this.vote_id;
            discuss.vote_num = this.vote_num;
            discuss.type = this.type;
            discuss.status_int = this.status_int;
            discuss.status = this.status;
            discuss.is_vote = this.is_vote;
            discuss.name = this.name;
            discuss.isFold = this.isFold;
            // Copies option only when it is non-null and has at least one entry, so an empty list
            // never replaces the discuss's own options.
            if (ObjectUtils.isNotEmpty(option)) {
                discuss.option = this.option;
            }
            return discuss;
        }
        /**
         * Gson reads either content_type or forum_item_type into this field, so tab items and
         * forum items share it. The alternate name is only read; output uses content_type.
         */
        @SerializedName(alternate = "forum_item_type", value = "content_type")
        public int content_type;

        @SerializedName(alternate = "forum_item_id", value = "content_id")
        public String content_id;

        public boolean is_video_article;
        public String title;
        public int agree_num;
        public String head_img;
        public String summary;
        public String tag;
        public String url;
        /**
         * Starts as an empty User, so the cast methods pass a User object unless the parsed JSON
         * replaced it.
         */
        public com.galnera.component.net.model.User user_info = new User();
        public CountInfo count_info;
        public Video video_info;
        public boolean is_sponsor;
        public long publish_time;
        public boolean is_agree;
        public String material_id;
        public ImgInfo img_info;
        // 以下为讨论cell用到的字段
        public String name;
        public String status;
        public String homepage;
        public int disagree_num;
        public String parent_comment_id;
        public int status_int;
        public String comment_id;
        public String vote_id;
        public String vote_num;
        public String viewpoint_id;
        public boolean is_allow_delete_comment;
        /**
         * Starts as an empty list rather than null; castToDiscuss copies it only when it has
         * entries.
         */
        public List<VoteOption> option = new ArrayList<>();
        public boolean is_show_delete_reason;
        public boolean is_disagree;
        public String content;
        public String type;
        public long current_time;
        /**
         * The JSON key is is_fold; the camel-case name exists only on the Java side.
         */
        @SerializedName("is_fold")
        public boolean isFold;
        public boolean is_vote;
    }

    /**
     * One tab of the detail reply, whose list carries the tab's items as wrappers. The three
     * constants name the values of type.
     */
    public static class Tab extends BaseModel {

        public static final int TYPE_WATCH_POINT = 1;
        public static final int TYPE_CLOSE_UP = 2;
        public static final int TYPE_DISCUSS = 3;

        public int type;

        public String name;
        public String summary;
        public String group_id;
        public int total;
        public List<ExtraModelWrapper> list;
    }

    /**
     * The two constants name share_type values; mini_program_id and mini_program_path sit beside
     * the plain url fields.
     */
    @Deprecated
    public static class ShareInfo extends BaseModel {

        public static final String MINI_PROGRAM = "mini_program";
        public static final String URL = "url";

        public String share_type;

        public String share_desc;
        public String share_img;
        public String share_title;
        public String share_url;
        // MINI PROGRAM
        public String mini_program_id;
        public String mini_program_path;
    }

    /**
     * Display model for an article, video or image card, built by castToArticle. getItemType
     * returns content_type unchanged, so the list's view type is the server value, and ARTICLE,
     * VIDEO and IMAGE name those values.
     */
    public static class Article extends BaseModel implements MultiItemEntity, VideoPlayable, Transformer2<VideoBean> {

        public static final int ARTICLE = 1;
        public static final int VIDEO = 2;
        public static final int IMAGE = 3;

        public int content_type;

        public String content_id;
        public int agree_num;
        public String head_img;
        public String summary;
        public String tag;
        public String title;
        public String url;
        public User user_info;
        public CountInfo count_info;
        public Video video_info;
        public boolean is_sponsor;
        public long publish_time;
        public boolean is_agreed;
        public String material_id;
        // 元素播放状态
        public boolean tryPlaying;
        public int videoStatus;
        /**
         * 是否视频
         */
        public boolean is_video_article;
        /**
         * 播放完成后，是否自动播放下一个
         */
        public boolean continuePlay;


        @Override
        public int getItemType() {
            return content_type;
        }

        @Override
        public void setTryPlaying(boolean tryPlaying) {
            this.tryPlaying = tryPlaying;
        }

        @Override
        public boolean isTryPlaying() {
            return tryPlaying;
        }

        /**
         * Returns null when there is no video, so callers must check before playing. The title is
         * always blank, and the cover becomes pic_path.
         */
        @Override
        public VideoBean transform() {
            if (video_info == null) {
                return null;
            }
            VideoBean bean = new VideoBean();
            bean.sd_link = video_info.sd_link;
            bean.hd_link = video_info.hd_link;
            bean.fhd_link = video_info.fhd_link;
            bean.sd_size = video_info.sd_size;
            bean.duration = video_info.duration;
            bean.title = "";
            bean.pic_path = video_info.cover;
            return bean;
        }

        /**
         * 是否竖版视频
         *
         * @return true——竖版   false——横版
         */
        public boolean isVerticalVideo() {
            // Vertical only when height is positive and exceeds width. A video 1080 wide and 1920
            // high is vertical, 1920 by 1080 is not, and a missing video or a zero height gives
            // false.
            return video_info != null && video_info.height > 0 && video_info.height > video_info.width;
        }
    }


    /**
     * Mixes string counters with int counters, so agree, disagree, sharetimes and favtimes must be
     * parsed before any arithmetic.
     */
    public static class CountInfo extends BaseModel {

        public String aid;
        public String catid;
        public String agree;
        public String disagree;
        public String sharetimes;
        public String favtimes;
        public int viewnum;
        public int reply_num;
        public int commentnum;
    }

    /**
     * One page of viewpoints, parsed from the paged tab request and also carried as forum_list in
     * the detail reply; pagesize is read from the server.
     */
    public class ExtraViewPointData extends com.galnera.component.net.model.BaseModel {

        public String summary;
        public int pagesize;
        public List<ExtraDiscuss> datalist;

    }

    /**
     * Danmaku block of the detail reply: total plus the entries in datalist.
     */
    public static class DanMuKu extends BaseModel {
        public int total;
        public List<DanMuExtraData> datalist;
    }

    /**
     * Size and source of the original picture. castToPicture reads origin_pic, origin_width and
     * origin_height, but not is_gif.
     */
    public static class ImgInfo extends com.galnera.component.net.model.BaseModel {
        public int origin_width;
        public int origin_height;
        public boolean is_gif;
        public String origin_pic;
    }

    /**
     * Top-level fields of the detail reply fetched by ExtraModel.getExtraDetailObservable: tabs,
     * article list, share data, event title, first viewpoint page and danmaku.
     */
    public List<Tab> tabs;
    public List<ExtraArticle> content_list;
    public ShareInfo share_info;
    public ExtraTitle event;
    public ExtraViewPointData forum_list;
    public DanMuKu danmaku;
}
