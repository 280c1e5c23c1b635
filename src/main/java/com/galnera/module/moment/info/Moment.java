/*
 * Feed item model for a moment: locally drafted posts awaiting upload, server posts, live entries
 * and subscription rows, with their images, video, vote and comment preview. getItemType picks the
 * row kind from the subscribe marker, the presence of a local id and the object type, and several
 * methods branch on it. A draft built with the five-argument constructor is given a displayable
 * shape by convertLocalToNet, which fills the server-side fields from the local ones. Comment and
 * vote helpers create their containers on demand, and transform hands the video to the player
 * while setting playback flags on this object.
 */
package com.galnera.module.moment.info;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.galnera.R;
import com.galnera.common.ObjectType;
import com.galnera.common.Transformer2;
import com.galnera.component.net.model.AgreeIconImage;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.model.DefriendRelationEntity;
import com.galnera.component.net.model.RewardInfo;
import com.galnera.component.net.model.UploadImage;
import com.galnera.component.net.model.User;
import com.galnera.component.video.player.VideoInfo;
import com.galnera.component.videochecker.VideoPlayable;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.module.share.HxShareInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class Moment extends BaseMultiItemModel implements Transformer2<VideoInfo>, VideoPlayable {

    /**
     * Row kinds returned by getItemType.
     */
    public static final int LOCAL = 0;
    public static final int NET = 1;
    public static final int LIVE = 2;
    public static final int LIVE_VIDEO = 3;
    public static final int SUBSCRIBE = 4;

    /**
     * Object type for which getObjectId returns moment_id.
     */
    public static final int CONTENT_TYPE = 8;
    public static final int PLAYING = 1;
    public static final int RELEASE = 2;
    public static final int STATUS_VERIFY = 0;
    public static final int STATUS_NONE = 1;
    public static final int STATUS_IGNORE = 2;
    public static boolean debug9999;


    /**
     * Only the SUBSCRIBE value changes getItemType; any other value is not consulted there.
     */
    public int itemType = -1;

    public static final int PUBLISH_ING = 1;
    public static final int PUBLISH_SUCCESS = 2;
    public static final int PUBLISH_FAIL = 3;
    /**
     * Set to 1 by transform.
     */
    public int videoStatus;

    /**
     * Starts at 2, the same value as PUBLISH_SUCCESS.
     */
    public int publishStatus = 2;
    public int moment_live_id;
    public int comment_status;
    public int status_int;
    public int reservation_number;
    public String status_label_text;
    public int moment_id;
    public String status_text;
    public String status_button_text;
    public String advance_start_time;
    public User user_info;
    public User to_user_info;
    public String reward_status;
    public int type;
    public RewardInfo reward_info;
    public int parent_comment_id;
    public String advance_text;
    public int favorite_num;
    public boolean is_favorite;
    public String share_img;
    public String share_url;
    public String share_title;
    public String share_desc;
    public int is_talent;
    public int object_type;
    public int object_id;
    /**
     * Preview cutoff used by hasMore.
     */
    private final int MAX_SHOW_NUMBER = 2;
    public ArrayList<MomentImageEntity> img_urls;

    public boolean collapse = true;
    public int live_type;
    public String live_type_name;
    public String video_cover;
    public String video_id;

    public Integer status;

    public long startPlayTime;
    public long endPlayTime;

    public int agree_num;
    public boolean is_agree;
    public boolean is_follow;
    public long publish_time;

    /**
     * 扩展字段
     */
    public List<UploadImage> uploadImageList;
    public List<String> waitUploadImageList;

    /**
     * 存储本地动态数据
     */
    public Long localId;
    public String localContent;
    public String localLink;
    public List<String> waitCompressImageList;
    public int again = 0;
    public String localVoteOption;
    public String waitCompressVideoPath;
    public String videoFirstFrame;
    public int videoFirstFrameW;
    public int videoFirstFrameH;

    @SerializedName("is_allow_delete_comment")
    public boolean isAllowDeleteComment;
    @SerializedName("is_show_delete_reason")
    public boolean isShowDeleteReason;

    public List<Moment> moment_list;
    public String label;

    public LiveInfo.RoomInfo room_info;

    public String live_room_id;
    public LiveInfo.PlaybackInfo playback_info;
    public LiveInfo live_info;

    public String img_path;
    public int disagree_num;
    public long start_time;
    public long end_time;
    public boolean is_reward;
    public int is_ad;
    public long pageSort;

    public boolean isShowPushView;

    @SerializedName("agree_icon")
    public int agreeIcon;

    /**
     * Playback resume flags, set by initWaitContinuePlayStatus, initContinuePlayStatus, transform
     * and the VideoPlayable setter.
     */
    public boolean continuePlay;
    public boolean tryPlaying;

    public boolean toMaxVideo;

    public long current_time;
    public long create_time;

    public MomentVoteEntity vote;
    public String url;
    public String content;
    public String summary;

    public MomentCommentInfo comment;

    public boolean localStatusChange;
    public boolean notifyItemChanged;
    public int comment_id, comment_num;
    @SerializedName("agree_icon_image")
    public AgreeIconImage agreeIconImage;
    public String tag;
    public HxShareInfo share_info;
    public boolean playered;
    public VideoInfo video;
    public String title;

    public List<MomentSubscribeUserUpdate> subscribeUserUpdates;
    public int join_num;
    public boolean is_top;
    public boolean is_hot;
    public boolean commentFold;
    public long playTime;
    public boolean replaceMoment;
    public DefriendRelationEntity defriend_relation;

    /**
     * Builds a local draft. Setting localId makes getItemType return LOCAL unless itemType is
     * SUBSCRIBE.
     */
    public Moment(long localId, String content, String link, String option, List<String> ImageArr) {
        this.localId = localId;
        this.localContent = content;
        this.localLink = link;
        this.localVoteOption = option;
        this.waitCompressImageList = ImageArr;
    }

    public Moment() {

    }

    /**
     * True for a local row, for a status of 0, or when replaceMoment is set. A null status counts
     * as -1 through getStatus.
     */
    public boolean isBelongUserType(int dataType) {
        return getItemType() == LOCAL || getStatus() == 0 || replaceMoment;
    }

    /**
     * Replaces a null status with -1 in place, so status is never null after the first call.
     */
    private int getStatus() {
        if (status == null) {
            status = -1;
        }
        return status.intValue();
    }

    /**
     * True only when a vote exists and has at least one option.
     */
    public boolean existVote() {
        return vote != null && ObjectUtils.isNotEmpty(vote.option);
    }

    /**
     * Creates the vote and its option list if missing and leaves existing ones untouched.
     */
    public void initVote() {
        if (vote == null) {
            vote = new MomentVoteEntity();
        }
        if (vote.option == null) {
            vote.option = new ArrayList<>();
        }
    }

    /**
     * Ensures that comment and its list exist, so addComment can insert without null checks.
     */
    public void checkCommentNull(){
        if(comment == null){
            comment = new MomentCommentInfo();
        }

        if(comment.datalist == null ){
            comment.datalist = new ArrayList<>();
        }
    }
    public int getLiveId(){
        return moment_live_id;
    }
    /**
     * A comment status of 2 means closed. Any other value, including the default 0, counts as
     * open.
     */
    public boolean isOpenComment() {
        return comment_status != 2;
    }

    /**
     * Without a relation record, following is allowed. The two checks below follow the same rule.
     */
    public boolean isNotAllowfollow(){
        if(defriend_relation == null){
            return false;
        }
        return defriend_relation.is_not_allow_follow;
    }

    public boolean isNotAllowinteraction(){
        if(defriend_relation == null){
            return false;
        }
        return defriend_relation.is_not_allow_interaction;
    }

    public boolean isNotAllowLookMoment(){
        if(defriend_relation == null){
            return false;
        }
        return defriend_relation.is_not_look_moment;
    }

    /**
     * Runs only when a local option string exists and no vote is set yet, so a second call does
     * not duplicate options. The string is parsed as a JSON array of names: ["A","B"] gives two
     * options named A and B with show_type 1. A parse failure is caught and printed before the
     * vote is created, so vote stays null.
     */
    public void convertVote() {
        try {
            if (!TextUtils.isEmpty(localVoteOption) && vote == null) {
                Gson gson = new Gson();
                List<String> stringList = Arrays.asList(gson.fromJson(localVoteOption, String[].class));
                initVote();
                vote.show_type = 1;
                for (int i = 0; i < stringList.size(); i++) {
                    MomentVoteOptionEntity entity = new MomentVoteOptionEntity();
                    entity.opt_name = stringList.get(i);
                    vote.option.add(entity);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * An empty id or an empty comment list gives false. Otherwise the method removes the first
     * comment whose id matches and returns true. It returns right after the removal so the
     * for-each never continues over the changed list, which would throw
     * ConcurrentModificationException.
     */
    public boolean removeCommentByComment(String commentId) {
        if (TextUtils.isEmpty(commentId)) {
            return false;
        }
        if (comment == null || comment.datalist == null || comment.datalist.size() <= 0) {
            return false;
        }
        for (MomentSingleCommentInfo info : comment.datalist) {
            if (!TextUtils.isEmpty(info.comment_id) && info.comment_id.equals(commentId)) {
                comment.datalist.remove(info);
                return true;
            }
        }
        return false;
    }


    public void setPublishStatus(int type) {
        publishStatus = type;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    /**
     * Local drafts read the uploaded image URLs, and other rows read the tailored server images.
     * Both return null when their source list is empty.
     */
    public ArrayList<CharSequence> getImageList() {
        if (getItemType() == LOCAL) {
            return getUploadImagePathList();
        }
        return getNetLoadImagePathList();
    }

    /**
     * Skips null entries and blank tailored_pic values.
     */
    private ArrayList<CharSequence> getNetLoadImagePathList() {
        if (ObjectUtils.isEmpty(img_urls)) {
            return null;
        }
        ArrayList<CharSequence> pathImageList = new ArrayList<>();
        for (int i = 0; i < img_urls.size(); i++) {
            if (img_urls.get(i) != null && !TextUtils.isEmpty(img_urls.get(i).tailored_pic)) {
                pathImageList.add(img_urls.get(i).tailored_pic);
            }
        }
        return pathImageList;
    }

    /**
     * Only the is_ad value 1 marks an advertisement.
     */
    public boolean isAd() {
        return this.is_ad == 1;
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
        if (ObjectUtils.isEmpty(uploadImageList)) {
            return null;
        }
        ArrayList<CharSequence> pathImageList = new ArrayList<>();
        for (UploadImage uploadImage : uploadImageList) {
            if (uploadImage != null && !TextUtils.isEmpty(uploadImage.img_url)) {
                pathImageList.add(uploadImage.img_url);
            }
        }
        return pathImageList;
    }

    /**
     * 上传完成后 返回的uuid, 用逗号拼接好
     */
    public String getImageUUIDParams() {
        StringBuilder sb = new StringBuilder();
        if (ObjectUtils.isEmpty(uploadImageList)) {
            return sb.toString();
        }
        // Joins each entry's uuid with commas and no trailing comma: uuids a, b, c give "a,b,c".
        // An empty or null list gives "".
        for (int i = 0; i < uploadImageList.size(); i++) {
            sb.append(uploadImageList.get(i).uuid);
            if (i != uploadImageList.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 上传完成后 返回的url, 用逗号拼接好
     */
    public String getImageUrlListParams() {
        StringBuilder sb = new StringBuilder();
        if (ObjectUtils.isEmpty(uploadImageList)) {
            return sb.toString();
        }
        // Same joining as the uuid variant, applied to img_url.
        for (int i = 0; i < uploadImageList.size(); i++) {
            sb.append(uploadImageList.get(i).img_url);
            if (i != uploadImageList.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Builds JSON array text from the non-empty uuids, such as ["a","b"]. An empty list gives
     * "[]".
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
     * Same as the uuid array, built from the non-empty image URLs.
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

    /**
     * Does nothing for rows that are not local. It copies the draft's text, link, pending images,
     * video and vote into the fields the feed displays, so a draft renders like a server moment
     * before it is published.
     */
    public void convertLocalToNet() {
        if (getItemType() != LOCAL) {
            return;
        }
        // The local id becomes moment_id only when a pending video is converted. intValue keeps
        // just the low 32 bits of the long id.
        if (video == null && !TextUtils.isEmpty(waitCompressVideoPath)) {
            video = new VideoInfo();
            video.url = waitCompressVideoPath;
            moment_id = localId.intValue();
            video.cover_path = videoFirstFrame;
            video.width = videoFirstFrameW;
            video.height = videoFirstFrameH;
        }
        content = localContent;
        url = localLink;
        // Each pending path serves as both the origin and the tailored picture. The step is
        // skipped once img_urls exists, so repeated calls do not append duplicates.
        if (waitCompressImageList != null && img_urls == null) {
            for (int i = 0; i < waitCompressImageList.size(); i++) {
                if (img_urls == null) {
                    img_urls = new ArrayList<>();
                }
                MomentImageEntity item = new MomentImageEntity();
                item.origin_pic = waitCompressImageList.get(i);
                item.tailored_pic = waitCompressImageList.get(i);
                img_urls.add(item);
            }
        }
        convertVote();
        if (localId != null) {
            publish_time = localId;
        }
        // The user type is forced to "1", whether the user already exists or is newly created.
        if (user_info == null) {
            user_info = new User();
        }
        user_info.type = "1";
    }

    public boolean containsImage() {
        if (img_urls == null) {
            return false;
        }
        return img_urls.size() > 0;
    }

    public boolean containsVideo() {
        return video != null;
    }

    /**
     * Checks in this order: an explicit SUBSCRIBE itemType wins; any local id makes the row LOCAL;
     * a live object type gives LIVE_VIDEO for type 3 and LIVE otherwise; everything else is NET.
     * For example, a server live entry with type 3 and no localId returns 3.
     */
    @Override
    public int getItemType() {
        if (itemType == SUBSCRIBE) {
            return SUBSCRIBE;
        }
        if (localId != null) {
            return LOCAL;
        }
        if (object_type == ObjectType.MOMENT_LIVE) {

            if (type == 3) {
                return LIVE_VIDEO;
            } else {
                return LIVE;
            }

        }
        return NET;
    }

    /**
     * Two moments are equal when both moment_id and moment_live_id match. Two rows with the same
     * moment_id but different live ids are therefore different.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            if (!(obj instanceof Moment)) {
                return false;
            }
            if (moment_id == ((Moment) obj).moment_id && ((Moment) obj).moment_live_id == moment_live_id) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true only when both title and status label are non-empty and equal, the join counts
     * and live ids match, and diffMomentList accepts the nested lists. A null argument gives
     * false.
     */
    public boolean equalNewsLiveType(Moment newData) {
        if (newData == null)
            return false;
        if (!TextUtils.isEmpty(newData.title) && newData.title.equals(title)
                && !TextUtils.isEmpty(newData.status_label_text) && newData.status_label_text.equals(status_label_text)) {
            if (TextUtils.isEmpty(newData.title) || !newData.title.equals(title))
                return false;

            if (join_num != newData.join_num)
                return false;
            if (moment_live_id != newData.moment_live_id)
                return false;
            if (!diffMomentList(newData.moment_list)) {
                return false;
            }

        } else {
            return false;
        }
        return true;
    }

    /**
     * Compares the lists position by position. Both lists must exist and have the same size, nulls
     * must line up and ids must match. Content must be empty on both sides or non-empty on both,
     * so two different non-empty texts still pass.
     */
    private boolean diffMomentList(List<Moment> moments) {
        if (moments == null || moment_list == null)
            return false;
        if (moments.size() != moment_list.size())
            return false;
        for (int i = 0; i < moments.size(); ++i) {
            Moment moment = moments.get(i);
            Moment ownMoment = moment_list.get(i);
            if (moment == null && ownMoment != null)
                return false;
            if (moment != null && ownMoment == null)
                return false;
            if (ownMoment == null && moment == null)
                continue;
            if (ownMoment.moment_id != moment.moment_id)
                return false;
            if (TextUtils.isEmpty(ownMoment.content) && !TextUtils.isEmpty(moment.content))
                return false;
            else if (!TextUtils.isEmpty(ownMoment.content) && TextUtils.isEmpty(moment.content))
                return false;
        }

        return true;
    }

    /**
     * 判断是否包含带地址的视频
     */
    public boolean hasVideo() {
        return video != null && !TextUtils.isEmpty(video.url);
    }

    /**
     * index must lie between 0 and the list size, or List.add throws IndexOutOfBoundsException.
     */
    public void addComment(int index,MomentSingleCommentInfo commentInfo){
        checkCommentNull();
        comment.datalist.add(index,commentInfo);
    }

    /**
     * True when the server count exceeds the two-comment preview: comment_num 3 gives true and 2
     * gives false.
     */
    public boolean hasMore() {
        return comment_num > MAX_SHOW_NUMBER;
    }

    /**
     * Returns null, not an empty string, when there is no usable avatar.
     */
    public String getAvatar() {
        if (user_info != null && !TextUtils.isEmpty(user_info.getAvatarNoCND())) {
            return user_info.getAvatarNoCND();
        }
        return null;
    }

    /**
     * Text is produced only for an ongoing entry (status_int 1) of type 1 or 2 with a positive
     * join count, filled with the status label and the count. Every other case gives an empty
     * string.
     */
    public String getRollText(Context context) {
        if(join_num <= 0){
            return "";
        }

        String mText = "";
        if (status_int == 1) {
            if (type == 2) {
                mText = context.getString(R.string.news_moment_live_discuss_ing, status_label_text, join_num);
            } else if (type == 1) {
                mText = context.getString(R.string.news_moment_live_discuss_ing, status_label_text, join_num);
            }
        }
        return mText;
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
     * Maps status_int 0, 1 and 2 to the reserving, ongoing and ended labels. The ongoing label
     * uses discuss or live wording depending on type, and any unmatched combination keeps the
     * empty-text resource.
     */
    public int getMomentLiveLabelText() {
        int resId = R.string.moment_live_empty_text;
        switch (status_int) {
            case 0:
                resId = R.string.moment_live_reserve_ing;
                break;
            case 1:
                if (type == 2) {
                    resId = R.string.moment_live_discuss_ing;
                } else if (type == 1) {
                    resId = R.string.moment_live_ing;
                }
                break;
            case 2:
                resId = R.string.moment_live_end;
                break;
        }
        return resId;
    }

    /**
     * Status 0 shows the reserve button. Statuses 1 and 2 both use discuss for type 2 and see for
     * type 1. Other combinations fall back to the empty-text resource.
     */
    public int getMomentLiveButtonText() {
        int id = R.string.moment_live_empty_text;
        switch (status_int) {
            case 0:
                id = R.string.live_reserve;
                break;
            case 1:
                if (type == 2) {
                    id = R.string.moment_live_discuss;
                } else if (type == 1) {
                    id = R.string.moment_live_see;
                }
                break;
            case 2:
                if (type == 2) {
                    id = R.string.moment_live_discuss;
                } else if (type == 1) {
                    id = R.string.moment_live_see;
                }
                break;
        }
        return id;
    }


    /**
     * Uses the reservation count before the start, and the join count while ongoing or after the
     * end. Returns null when the relevant count is not positive or the status is none of 0, 1 or
     * 2.
     */
    public String getJoinPersonNum(Activity activity) {
        String msg = null;
        switch (status_int) {
            case 0:
                if (reservation_number > 0) {
                    msg = activity.getString(R.string.moment_live_join_person_num, reservation_number);
                }
                break;
            case 1:
                if (join_num > 0) {
                    msg = activity.getString(R.string.moment_live_join_person_num2, join_num);
                }
                break;
            case 2:
                if (join_num > 0) {
                    msg = activity.getString(R.string.moment_live_join_person_num_end, join_num);
                }
                break;
        }
        return msg;
    }

    /**
     * Builds a new VideoInfo for the player from this moment's id, video and text, including the
     * row kind from getItemType. Without a video it returns null. When it builds one, it also sets
     * videoStatus to 1 and toMaxVideo to true.
     */
    @Override
    public VideoInfo transform() {
        if (video == null) {
            return null;
        }
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.id = moment_id;
        videoInfo.videoUrl = video.url;
        videoInfo.coverUrl = video.cover_path;
        videoInfo.is_agree = is_agree;
        videoInfo.object_id = String.valueOf(video.object_id);
        videoInfo.object_type = String.valueOf(video.object_type);
        videoInfo.type = getItemType();
        videoInfo.content = content;
        videoInfo.width = video.width;
        videoInfo.height = video.height;
        videoStatus = 1;
        toMaxVideo = true;

        return videoInfo;
    }

    /**
     * Marks the item for resuming playback with no attempt in progress yet. initContinuePlayStatus
     * then starts the attempt and records the position.
     */
    public void initWaitContinuePlayStatus() {
        continuePlay = true;
        tryPlaying = false;
    }

    /**
     * Stores the resume position on the video, if there is one, and clears the toMaxVideo flag
     * that transform sets.
     */
    public void initContinuePlayStatus(long playTime) {
        tryPlaying = true;
        if (video != null) {
            video.playTime = playTime;
        }
        toMaxVideo = false;
    }

    /**
     * 按对象类型返回对应的ID
     */
    public int getObjectId() {
        // Live entries use moment_live_id, CONTENT_TYPE entries use moment_id, and every other
        // type returns object_id.
        if (object_type == ObjectType.MOMENT_LIVE) {
            return moment_live_id;
        }
        if (object_type == CONTENT_TYPE) {
            return moment_id;
        }
        return object_id;
    }
}
