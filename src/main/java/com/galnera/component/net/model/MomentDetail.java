/*
 * Holds one moment either as sent by the server or as a locally stored draft waiting to be
 * published, and localId decides which. getItemType reads localId, and getImageList and transform
 * both build on that result. Server moments carry images in img_urls and comments in comment.
 * Drafts carry their pending text, link, vote JSON and image lists, which convertVote and the
 * image-parameter builders turn into vote options and request values. The comment helpers change
 * comment.datalist in place, so that list must first be created through initComment or
 * tryToInitComment. transform adapts the moment into a VideoInfo for the player.
 */
package com.galnera.component.net.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.galnera.common.Transformer2;
import com.galnera.component.video.player.VideoInfo;
import com.galnera.module.moment.info.MomentCommentInfo;
import com.galnera.module.moment.info.MomentImageEntity;
import com.galnera.module.moment.info.MomentSingleCommentInfo;
import com.galnera.module.moment.info.MomentVoteEntity;
import com.galnera.module.moment.info.MomentVoteOptionEntity;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.module.share.HxShareInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class MomentDetail extends BaseMultiItemModel implements Transformer2<VideoInfo> {
    public int moment_id;
    public HxShareInfo share_info;
    public long endPlayTime;
    public long startPlayTime;
    public long playTime;
    public boolean playered;
    public String content;
    public VideoInfo video;
    public int status_int;
    public String share_url;
    public String share_img;
    public String after_color;
    public String share_title;
    public String share_desc;
    public long create_time;
    public String video_id;
    public String video_cover;
    public long publish_time;
    public String url;
    public int favorite_num;
    public int disagree_num;
    public boolean is_favorite;
    public User user_info;
    public User to_user_info;
    public boolean is_agree;
    public boolean is_follow;
    public MomentVoteEntity vote;
    public int agree_num;
    public List<UploadImage> uploadImageList;
    public boolean replaceMoment = false;// 默认值
    public DefriendRelationEntity defriend_relation;
    /**
     * The default 2 is the same value as PUBLISH_SUCCESS, so any moment whose status is never set
     * counts as published.
     */
    public int publishStatus = 2;// 默认值
    public boolean collapse = true;//折叠状态
    public MomentCommentInfo comment;
    public int again = 0;// 是否拥有发布失败重新发布的权限 0 为没有 1 为有
    public String label;
    public int is_ad;
    public int is_talent;// 是否是赞助商动态 1 是 0 否
    public boolean is_reward;
    public String reward_status;
    /**
     * 打赏信息 关注过用户统计，打赏文章头像等
     */
    public RewardInfo reward_info;

    //直播入口
    public LiveInfo live_info;

    @SerializedName("agree_icon")
    public int agreeIcon;
    @SerializedName("agree_icon_image")
    public AgreeIconImage agreeIconImage;

    @SerializedName("is_allow_delete_comment")
    public boolean isAllowDeleteComment;

    @SerializedName("is_show_delete_reason")
    public boolean isShowDeleteReason;


    //消息最新评论数
    public int comment_num;
    public int comment_id; //最新评论ID
    public int parent_comment_id;//最新父评论ID


    /**
     * These are the values getItemType returns: NET for server moments and LOCAL for drafts that
     * have a non-zero localId.
     */
    public static final int LOCAL = 0;
    public static final int NET = 1;

    public static final int CONTENT_TYPE = 8;
    /**
     * These are the values stored in publishStatus through setPublishStatus.
     */
    public static final int PUBLISH_ING = 1;
    public static final int PUBLISH_SUCCESS = 2;

    public static final int PUBLISH_FAIL = 3; //发布失败

    /**
     * A null or zero value marks a server moment, and any other value marks a local draft.
     */
    public Long localId;//数据库ID
    public String localContent;
    public String localLink;
    /**
     * Holds a JSON array of option names that convertVote parses into vote options.
     */
    public String localVoteOption;
    public List<String> waitUploadImageList; //待上传的动态图片
    public List<String> waitCompressImageList; //待压缩的动态图片
    public String waitCompressVideoPath;//待压缩 《压缩成功后进行上传》
    public int topicId;     // 话题id 圈子专用
    public String videoFirstFrame;      // 视频的第一帧设置成封面
    public int videoFirstFrameW;     //视频封面的宽
    public int videoFirstFrameH;    // 视频封面的高
    public int type; // 1:新闻流动态    2:文章动态（公司，新闻详情）3：个人动态   4：话题动态   5:转发完整动态 6:转发文章    7:转发简洁动态    8:转发动态至动态


    /**
     * Every value except 2 counts as open, including 0 when the server omits the field.
     */
    public boolean isOpenComment() {
        return comment_status != 2;
    }

    /**
     * 评论状态，2 为关闭评论
     */
    public int comment_status;

    public ArrayList<MomentImageEntity> img_urls; //动态图片 ，用于显示动态图片

    public MomentDetail() {
    }

    /**
     * The draft constructor boxes a primitive long, so localId is never null here; getItemType
     * gives LOCAL unless 0 is passed.
     */
    public MomentDetail(long localId, String localContent, String localLink, String localVoteOption, List<String> waitCompressImageList) {
        this.localId = localId;
        this.localContent = localContent;
        this.localLink = localLink;
        this.localVoteOption = localVoteOption;
        this.waitCompressImageList = waitCompressImageList;
    }

    @Override
    public int getItemType() {
        // The null check runs first so the Long is never unboxed while null; for example, localId
        // 0 gives NET and 15 gives LOCAL.
        if (localId == null || localId == LOCAL) {
            return NET;
        }
        return LOCAL;
    }

    public boolean hasVideo() {
        // A video whose url is empty counts as no video.
        return video != null && !TextUtils.isEmpty(video.url);
    }

    /**
     * Creates the vote and its option list only when they are missing, so existing options are
     * kept.
     */
    public void initVote() {
        if (vote == null) {
            vote = new MomentVoteEntity();
        }
        if (vote.option == null) {
            vote.option = new ArrayList<>();
        }
    }

    public void initComment() {
        if (comment == null) {
            comment = new MomentCommentInfo();
        }
        if (comment.datalist == null) {
            comment.datalist = new ArrayList<>();
        }
    }

    /**
     * 是否不允许关注
     *
     * @return
     */
    public boolean isNotAllowfollow() {
        // When the server sends no relation, all three restriction checks report false.
        if (defriend_relation == null) {
            return false;
        }
        return defriend_relation.is_not_allow_follow;
    }

    /**
     * 不允许交互
     *
     * @return
     */
    public boolean isNotAllowinteraction() {
        if (defriend_relation == null) {
            return false;
        }
        return defriend_relation.is_not_allow_interaction;
    }

    /**
     * 不允许查看动态
     *
     * @return
     */
    public boolean isNotAllowLookMoment() {
        if (defriend_relation == null) {
            return false;
        }
        return defriend_relation.is_not_look_moment;
    }

    public void convertVote() {
        if (!TextUtils.isEmpty(localVoteOption)) {
            try {
                Gson gson = new Gson();
                // For example, a value of ["Yes","No"] gives two options named Yes and No.
                String[] arr = gson.fromJson(localVoteOption, String[].class);
                List<String> list = Arrays.asList(arr);
                // initVote runs only after the parse succeeds, so a malformed string leaves vote
                // unchanged and its exception is only printed. New options are appended to
                // whatever vote.option already holds.
                initVote();
                vote.show_type = 1;
                for (int i = 0; i < list.size(); i++) {
                    MomentVoteOptionEntity entity = new MomentVoteOptionEntity();
                    entity.opt_name = list.get(i);
                    vote.option.add(entity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the first comment whose comment_id matches and then stops. It does nothing for an
     * empty id or when there are no comments.
     */
    public void removeCommentByComment(String comment_id) {
        if (TextUtils.isEmpty(comment_id)) {
            return;
        }
        if (comment == null || comment.datalist == null || comment.datalist.size() <= 0) {
            return;
        }
        int len = comment.datalist.size();
        for (int i = 0; i < len; i++) {
            MomentSingleCommentInfo commentInfo = comment.datalist.get(i);
            if (!TextUtils.isEmpty(commentInfo.comment_id) && commentInfo.comment_id.equals(comment_id)) {
                // Returning right after the removal keeps the loop from using len, which is now
                // stale, against the shortened list.
                comment.datalist.remove(commentInfo);
                return;
            }
        }
    }

    /**
     * 添加评论
     *
     * @param position
     * @param singleCommentInfo
     */
    public void addComment(int position, MomentSingleCommentInfo singleCommentInfo) {
        // comment and comment.datalist must already exist (see initComment), and position must be
        // within 0..size, or the insert throws.
        comment.datalist.add(position, singleCommentInfo);
    }

    private final int maxShowNumber = 2;

    public boolean hasMore() {
        // For example, comment_num 3 gives true and 2 gives false, but only once the comment list
        // exists.
        return comment != null && comment.datalist != null && comment_num > maxShowNumber;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public ArrayList<CharSequence> getImageList() {
        // Drafts show their upload image URLs and server moments show their tailored_pic URLs.
        if (getItemType() == LOCAL) {
            return getUploadImagePathList();
        } else {
            return getNetLoadImagePathList();
        }
    }

    private ArrayList<CharSequence> getNetLoadImagePathList() {
        // Returns null rather than an empty list when there are no images. Null entries and empty
        // URLs are skipped, so the result can be shorter than img_urls.
        if (ObjectUtils.isEmpty(img_urls)) {
            return null;
        }
        ArrayList<CharSequence> strings = new ArrayList<>();
        for (int i = 0; i < img_urls.size(); i++) {
            if (img_urls.get(i) != null && !TextUtils.isEmpty(img_urls.get(i).tailored_pic)) {
                strings.add(img_urls.get(i).tailored_pic);
            }
        }
        return strings;
    }

    /**
     * 是否是广告
     *
     * @return
     */
    public boolean isAd() {
        if (is_ad == 1) {
            return true;
        }
        return false;
    }


    public void tryToInitComment() {
        if (comment == null) {
            comment = new MomentCommentInfo();
        }
        if (comment.datalist == null) {
            comment.datalist = new ArrayList<>();
        }
    }

    private ArrayList<CharSequence> getUploadImagePathList() {
        // Returns null when there is nothing to show. Entries that are null or have no img_url are
        // dropped.
        if (ObjectUtils.isEmpty(uploadImageList)) {
            return null;
        }
        final ArrayList<CharSequence> strings = new ArrayList<>();
        for (final UploadImage image : uploadImageList) {
            if (image != null && !TextUtils.isEmpty(image.img_url)) {
                strings.add(image.img_url);
            }
        }
        return strings;
    }


    /**
     * Joins the uuids with commas and no comma after the last, so uuids a, b, c give "a,b,c" and
     * no images give "". Unlike the JSON variant, entries are not filtered.
     */
    public String getImageUUIDParams() {
        StringBuilder builder = new StringBuilder();
        if (ObjectUtils.isEmpty(uploadImageList)) {
            return builder.toString();
        }
        for (int i = 0, size = uploadImageList.size(); i < size; i++) {
            builder.append(uploadImageList.get(i).uuid);
            if (i != size - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Builds the same comma-joined string as above, but from img_url; for example, two images give
     * "u1,u2".
     */
    public String getImageUrlListParams() {
        StringBuilder builder = new StringBuilder();
        if (ObjectUtils.isEmpty(uploadImageList)) {
            return builder.toString();
        }
        for (int i = 0, size = uploadImageList.size(); i < size; i++) {
            builder.append(uploadImageList.get(i).img_url);
            if (i != size - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Builds a JSON array string of the uuids that are non-empty, and gives "[]" when there are
     * none.
     */
    public String getImageUUIDJsonArray() {
        JSONArray jsonArray = new JSONArray();
        if (ObjectUtils.isEmpty(uploadImageList)) {
            return jsonArray.toString();
        }
        for (UploadImage uploadImage : uploadImageList) {
            if (uploadImage != null && !TextUtils.isEmpty(uploadImage.uuid)) {
                jsonArray.put(uploadImage.uuid);
            }
        }
        return jsonArray.toString();
    }

    /**
     * Builds a JSON array string of the img_url values that are non-empty, and gives "[]" when
     * there are none.
     */
    public String getImageUrlListJsonArray() {
        JSONArray jsonArray = new JSONArray();
        if (ObjectUtils.isEmpty(uploadImageList)) {
            return jsonArray.toString();
        }
        for (UploadImage uploadImage : uploadImageList) {
            if (uploadImage != null && !TextUtils.isEmpty(uploadImage.img_url)) {
                jsonArray.put(uploadImage.img_url);
            }
        }
        return jsonArray.toString();
    }

    @Override
    public boolean equals(Object obj) {
        try {
            // Equality looks only at moment_id; every other field is ignored.
            if (obj instanceof MomentDetail && this.moment_id == ((MomentDetail) obj).moment_id) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public VideoInfo transform() {
        // Only a null video is rejected here. Unlike hasVideo, an empty url is still copied.
        if (this.video == null) {
            return null;
        }
        final VideoInfo videoInfo = new VideoInfo();
        videoInfo.id = this.moment_id;
        videoInfo.videoUrl = this.video.url;
        videoInfo.coverUrl = this.video.cover_path;
        videoInfo.is_agree = this.is_agree;
        // The type carries LOCAL or NET, so the player can tell drafts from server moments.
        videoInfo.type = this.getItemType();
        videoInfo.content = this.content;
        videoInfo.width = this.video.width;
        videoInfo.height = this.video.height;
        return videoInfo;
    }
}
