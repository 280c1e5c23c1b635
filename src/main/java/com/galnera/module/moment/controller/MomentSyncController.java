/*
 * Routes app-wide events to whichever moment adapter it was given, so a moment list
 * (MomentAdapter) or a moment detail page (MomentDetailAdapterV2) stays in step with praise,
 * comment, vote, favorite, follow, reward and scroll changes made elsewhere. onEvent passes every
 * event with a non-null action to each handler in turn. Each handler compares the action with its
 * own constant, and because the constants all differ, at most one handler acts. The handlers share
 * the configured adapter, origin, moment id, RecyclerView and Context, so the setters must run
 * before events arrive. Many detail-page updates go not to the adapter but to the RecyclerView's
 * Context when it implements ISyncMomentListener, and are dropped otherwise.
 */
package com.galnera.module.moment.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.MemberCenterUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.event.Event;
import com.galnera.component.event.route.AbstractEventRoute;
import com.galnera.component.ireaderunion.LargessDialogController;
import com.galnera.component.ireaderunion.entity.BaseIReaderResponse;
import com.galnera.component.net.model.MomentDetail;
import com.galnera.component.net.model.RewardInfo;
import com.galnera.db.DraftsDatabaseManager;
import com.galnera.module.moment.adapter.MomentAdapter;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.info.MomentVoteEntity;
import com.galnera.ui.activity.MomentDetailActivity;
import com.galnera.ui.adapter.MomentDetailAdapterV2;
import com.galnera.utils.ParseUtils;
import com.galnera.utils.Utils;

import java.io.Serializable;
import java.util.List;

public class MomentSyncController extends AbstractEventRoute {

    /**
     * Either a MomentAdapter or a MomentDetailAdapterV2. Each handler checks the runtime type and
     * does nothing for any other adapter or for null.
     */
    private RecyclerView.Adapter mAdapter;
    /**
     * Page origin code of the host, kept as a string and compared with the origins that events
     * carry. When it is empty or null, comment praise sync, comment adding and scrolling are all
     * disabled.
     */
    private String               mOrigin;
    /**
     * Used only by addComment, which accepts a new comment for the detail adapter only when the
     * event's object id equals this value.
     */
    private String               mMomentId;
    private RecyclerView         mRecyclerView;
    /**
     * Needed by removeMomentByLocalId to open the drafts database and by notifyLargessStatus for
     * the hash-code check and the reward dialog, which casts it to Activity.
     */
    private Context              mContext;

    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Returns this so that setAdapter and setOrigin can be chained; the other setters return
     * nothing.
     */
    public MomentSyncController setAdapter(RecyclerView.Adapter momentAdapter) {
        mAdapter = momentAdapter;
        return this;
    }

    public MomentSyncController setOrigin(String origin) {
        mOrigin = origin;
        return this;
    }

    public void setMomentId(String momentId) {
        mMomentId = momentId;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    /**
     * Every handler is called for every event, with no early exit after a match, so a new action
     * needs only its own handler with an action check and a call added here.
     */
    @Override
    public void onEvent(Event event) {
        // A null action skips all handlers at once. The handlers put the constant on the left of
        // equals, so they would ignore a null action anyway.
        if (event.getAction() == null) {
            return;
        }
        addComment(event);
        removeComment(event);
        syncMomentPraise(event);
        praiseComment(event);
        disPraiseComment(event);
        location(event);
        subscribe(event);
        notifyLargessSwitchStatus(event);
        notifyListPage(event);
        voteNotify(event);
        notifyLargessStatus(event);
        favorite(event);
        foldComment(event);
        removeMomentByLocalId(event);
        notifyLargessSwitch(event);
        removeMoment(event);
    }

    private void removeMoment(Event event) {
        if ("com.galnera.action.author_detail_remove_item".equals(event.getAction())) {
            // This handler reads "com.galnera.arg_id" as an int, while other handlers read the same
            // key as a String. Senders of this action must store an int.
            int momentId = event.getBundle().getInt("com.galnera.arg_id");
            // Only list adapters delete here; a detail adapter ignores this action.
            if (mAdapter instanceof MomentAdapter) {
                ((MomentAdapter) mAdapter).delMomentByMomentId(momentId);
            }
        }
    }

    private void notifyLargessSwitch(Event event) {
        if ("com.galnera.actions_notity_reward_switch".equals(event.getAction())) {
            // The list adapter applies the new switch state itself, by content id, while for the
            // detail page the whole event is passed to the hosting listener to read.
            String objectId = event.getBundle().getString("com.galnera.largess_arg_content_id");
            boolean isOpen = event.getBundle().getBoolean("com.galnera.largess_arg_boolean");
            if (mAdapter instanceof MomentAdapter) {
                ((MomentAdapter) mAdapter).notifyLargessSwitch(objectId, isOpen);
            }

            if (mAdapter instanceof MomentDetailAdapterV2) {
                if (mRecyclerView != null && mRecyclerView.getContext() instanceof ISyncMomentListener) {
                    ((ISyncMomentListener) mRecyclerView.getContext()).notifyLargessSwitch(event);
                }
            }
        }
    }

    private void removeMomentByLocalId(Event event) {
        if ("com.galnera.action.bylocaid_remove_24item".equals(event.getAction())) {
            // Reads "com.galnera.arg_id" as a long here, so senders of this action must store a
            // long; the value is used as the draft's database key.
            long localId = event.getBundle().getLong("com.galnera.arg_id");
            // A new DraftsDatabaseManager is built for each event from mContext, so setContext
            // must have been called before this action arrives.
            DraftsDatabaseManager manager = new DraftsDatabaseManager(mContext);
            manager.deleteByKey(localId);
        }
    }

    private void notifyLargessStatus(Event event) {
        if ("com.galnera.actions_largess_success".equals(event.getAction())) {
            String objectType = event.getBundle().getString("com.galnera.largess_arg_content_type");
            String contentId = event.getBundle().getString("com.galnera.largess_arg_content_id");
            String toUid = event.getBundle().getString("com.galnera.largess_arg_to_user_id");
            int largessOrigin = event.getBundle().getInt("com.galnera.largess_arg_origin");
            int hashCode = event.getBundle().getInt("com.galnera.arg_hash_code");
            Serializable data = event.getBundle().getSerializable("com.galnera.largess_arg_data");
            // Only reward events for content type "8" that carry a content id go further, and only
            // once a Context and an adapter have been set.
            if (ObjectUtils.isEmpty(objectType) || !String.valueOf(8).equals(objectType)
                || ObjectUtils.isEmpty(contentId) || ObjectUtils.isEmpty(mContext) || mAdapter == null) {
                return;
            }

            // Maps the reward origin code into the same code space as mOrigin, so that
            // showLargessSuccessShareDialog can compare the two; for example 407 becomes 6102.
            largessOrigin = transformLargessOrigin(largessOrigin);
            // On the detail page the moment comes from the activity, not from the adapter. This
            // branch always returns, so the list-adapter loop below runs only for other hosts.
            if (mContext instanceof MomentDetailActivity) {
                // The hash code in the event must match this activity instance, so only the detail
                // activity that started the reward reacts when several are open.
                if (hashCode != mContext.hashCode()) {
                    return;
                }
                MomentDetail moment = ((MomentDetailActivity) mContext).mMoment;
                if (moment == null) {
                    return;
                }

                // contentId is a string while moment_id is numeric, so it is parsed before the
                // comparison; a reward for any other moment is ignored.
                if (moment.moment_id != ParseUtils.parseInt(contentId)) {
                    return;
                }

                // reward_info can be absent on a moment that was never rewarded, so one is created
                // before this reward is counted.
                if (moment.reward_info == null) {
                    moment.reward_info = new RewardInfo();
                }
                // The detail moment is updated in place. The counter rises by one for each success
                // event, even when the dialog below is not shown because the origins differ.
                moment.is_reward = true;
                moment.reward_info.count++;

                // The dialog takes a Moment, so the share fields, author, url, content, media and
                // reward flag are copied from the MomentDetail into a new Moment; fields that are
                // not copied keep their defaults.
                Moment momentEntity = new Moment();
                momentEntity.share_desc = moment.share_desc;
                momentEntity.share_img = moment.share_img;
                momentEntity.share_info = moment.share_info;
                momentEntity.share_url = moment.share_url;
                momentEntity.share_title = moment.share_title;
                momentEntity.user_info = moment.user_info;
                momentEntity.url = moment.url;
                momentEntity.content = moment.content;
                momentEntity.video = moment.video;
                momentEntity.img_urls = moment.img_urls;
                momentEntity.is_reward = moment.is_reward;
                showLargessSuccessShareDialog(largessOrigin, data, momentEntity);

                return;
            }

            // On list pages, the first moment whose id, turned into a string, equals contentId is
            // marked rewarded. Its count is raised, the dialog is offered and the list is redrawn;
            // later entries with the same id are not touched.
            if (mAdapter instanceof MomentAdapter) {
                MomentAdapter adapter = ((MomentAdapter) mAdapter);
                List<Moment> momentList = adapter.getData();
                for (Moment moment : momentList) {
                    // Null entries are skipped. Because the ids are compared as strings, contentId
                    // "12" matches moment_id 12, but "012" does not.
                    if (moment == null || !String.valueOf(moment.moment_id).equals(contentId)) {
                        continue;
                    }
                    moment.is_reward = true;

                    if (moment.reward_info == null) {
                        moment.reward_info = new RewardInfo();
                    }
                    moment.reward_info.count++;

                    showLargessSuccessShareDialog(largessOrigin, data, moment);

                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * The dialog shows only on the page whose origin matches the transformed reward origin; for
     * example, reward origin 406 becomes 6103 and shows only when mOrigin is "6103".
     */
    private void showLargessSuccessShareDialog(int largessOrigin, Serializable data, Moment moment) {
        if (largessOrigin == MemberCenterUtils.stringToInt(mOrigin)) {
            // The event payload is reused when it is a BaseIReaderResponse; otherwise an empty one
            // is made. In both cases it is tagged with the moment and with ObjectType.MOMENT
            // before the dialog reads it.
            BaseIReaderResponse response = null;
            if (data instanceof BaseIReaderResponse) {
                response = (BaseIReaderResponse) data;
            }

            if (response == null) {
                response = new BaseIReaderResponse();
            }

            response.setMomentEntity(moment);
            response.setObjectType(ObjectType.MOMENT);

            // mContext is cast to Activity, so this path needs an Activity context.
            LargessDialogController controller = new LargessDialogController((Activity) mContext);
            controller.setEntity(response);
            controller.showLargessSuccessDialog();
        }
    }

    private void voteNotify(Event event) {
        if ("com.galnera.actions_moment_sync_vote".equals(event.getAction())) {
            // The payload is cast directly, so it must be a MomentVoteEntity or absent. The list
            // adapter receives the id, vote and origin, while the detail page gets the whole event
            // through its listener.
            MomentVoteEntity voteEntity = (MomentVoteEntity) event.getBundle().getSerializable("com.galnera.arg_data");
            String momentId = event.getBundle().getString("com.galnera.arg_id");
            String origin = event.getBundle().getString("com.galnera.arg_origin");
            if (mAdapter instanceof MomentAdapter) {
                ((MomentAdapter) mAdapter).syncVote(momentId, voteEntity, origin);
            }

            if (mAdapter instanceof MomentDetailAdapterV2) {
                if (mRecyclerView != null && mRecyclerView.getContext() instanceof ISyncMomentListener) {
                    ((ISyncMomentListener) mRecyclerView.getContext()).synVoteStatus(event);
                }
            }
        }
    }

    private void favorite(Event event) {
        if ("com.galnera.actions_favorite".equals(event.getAction())) {
            // No origin check is made here; the detail page, through its listener, and the list,
            // through its adapter, both receive the same id, favorite flag and origin.
            if (mAdapter instanceof MomentDetailAdapterV2) {
                if (mRecyclerView != null && mRecyclerView.getContext() instanceof ISyncMomentListener) {
                    ((ISyncMomentListener) mRecyclerView.getContext()).syncMomentFavorite(event.getBundle().getString("com.galnera.arg_id"),
                                                                                          event.getBundle().getBoolean("com.galnera.arg_boolean"),
                                                                                          event.getBundle().getString("com.galnera.arg_origin"));
                }
            }

            if (mAdapter instanceof MomentAdapter) {
                ((MomentAdapter) mAdapter).syncMomentFavorite(event.getBundle().getString("com.galnera.arg_id"),
                                                              event.getBundle().getBoolean("com.galnera.arg_boolean"),
                                                              event.getBundle().getString("com.galnera.arg_origin"));
            }
        }
    }

    private void notifyListPage(Event event) {
        // Only list pages redraw for this action, and nothing is read from the bundle.
        if ("com.galnera.actions_notify_24_list".equals(event.getAction())) {
            if (mAdapter instanceof MomentAdapter) {
                ((MomentAdapter) mAdapter).notifyDataSetChanged();
            }
        }
    }

    private void notifyLargessSwitchStatus(Event event) {
        // List pages redraw fully, while the detail page is told through its listener with no
        // arguments.
        if ("com.galnera.actions_largess_switch".equals(event.getAction())) {
            if (mAdapter instanceof MomentAdapter) {
                ((MomentAdapter) mAdapter).notifyDataSetChanged();
            }

            if (mAdapter instanceof MomentDetailAdapterV2) {
                if (mRecyclerView != null && mRecyclerView.getContext() instanceof ISyncMomentListener) {
                    ((ISyncMomentListener) mRecyclerView.getContext()).syncLargessSwitchStatus();
                }
            }

        }
    }

    private void subscribe(Event event) {
        if ("com.galnera.actions_subscribe_notify".equals(event.getAction())) {
            String momentId = event.getBundle().getString("com.galnera.arg_id");
            boolean isFollow = event.getBundle().getBoolean("com.galnera.arg_boolean");
            String origin = event.getBundle().getString("com.galnera.arg_origin");

            if (mAdapter instanceof MomentAdapter) {
                // List adapters ignore a follow change whose origin is "6019". The return ends the
                // handler, which skips nothing else, because the detail branch cannot apply to a
                // MomentAdapter.
                if (String.valueOf(6019).equals(origin)) {
                    return;
                }
                ((MomentAdapter) mAdapter).notifyFollow(momentId, isFollow);
            }

            if (mAdapter instanceof MomentDetailAdapterV2) {
                if (mRecyclerView != null && mRecyclerView.getContext() instanceof ISyncMomentListener) {
                    ((ISyncMomentListener) mRecyclerView.getContext()).syncMomentSubscribe(momentId, isFollow, origin);
                }
            }
        }
    }

    private void removeComment(Event event) {
        if ("com.galnera.actions_moment_remove_comment".equals(event.getAction())) {
            // The comment id comes from "com.galnera.arg_data" and the request id from
            // "com.galnera.arg_comment__id". The list adapter gets no request id, while the detail
            // adapter gets both.
            String momentId = event.getBundle().getString("com.galnera.arg_id");
            String commentId = event.getBundle().getString("com.galnera.arg_data");
            String commentReqId = event.getBundle().getString("com.galnera.arg_comment__id");
            String commentReason = event.getBundle().getString("com.galnera.arg_reason");
            String origin = event.getBundle().getString("com.galnera.arg_origin");

            if (mAdapter instanceof MomentAdapter) {
                ((MomentAdapter) mAdapter).reqRemoveComment(momentId, commentId, commentReason, origin);
            }

            if (mAdapter instanceof MomentDetailAdapterV2) {
                ((MomentDetailAdapterV2) mAdapter).reqCommentByCommentId(String.valueOf(momentId), commentId, commentReqId, commentReason, origin);
            }
        }
    }

    private void foldComment(Event event) {
        if ("com.galnera.actions_moment_fold_comment".equals(event.getAction())) {
            String momentId = event.getBundle().getString("com.galnera.arg_id");
            String tag = event.getBundle().getString("com.galnera.arg_data");
            // Only list pages fold comments, and only when the moment id is not empty.
            if (mAdapter instanceof MomentAdapter && ObjectUtils.isNotEmpty(momentId)) {
                Moment moment = ((MomentAdapter) mAdapter).selectMomentByMomentId(momentId);

                // Removes the comment matching the tag and redraws, then marks the moment folded
                // when its comment holder exists but its list is now empty; a null comment holder
                // leaves commentFold false.
                moment.removeCommentByComment(tag);
                ((MomentAdapter) mAdapter).notifyDataSetChanged();

                moment.commentFold = moment.comment != null && ObjectUtils.isEmpty(moment.comment.datalist);
            }
        }
    }

    private void disPraiseComment(Event event) {
        if ("com.galnera.actions_comment_disagree".equals(event.getAction())) {
            // Skipped when mOrigin is empty or equals the event's origin, so the page whose origin
            // matches is not updated. Each adapter type gets the moment id, comment id, flag and
            // count.
            if (mAdapter instanceof MomentAdapter && !TextUtils.isEmpty(mOrigin)
                && !mOrigin.equals(event.getBundle().getString("com.galnera.arg_origin"))) {
                ((MomentAdapter) mAdapter).syncCommentDisagree(event.getBundle().getString("com.galnera.arg_id"),
                                                               event.getBundle().getString("com.galnera.arg_comment__id"),
                                                               event.getBundle().getBoolean("com.galnera.arg_boolean"),
                                                               event.getBundle().getInt("com.galnera.arg_number"));
            }

            if (mAdapter instanceof MomentDetailAdapterV2 && !TextUtils.isEmpty(mOrigin)
                && !mOrigin.equals(event.getBundle().getString("com.galnera.arg_origin"))) {
                ((MomentDetailAdapterV2) mAdapter).synCommentDisagree(event.getBundle().getString("com.galnera.arg_id"),
                                                                      event.getBundle().getString("com.galnera.arg_comment__id"),
                                                                      event.getBundle().getBoolean("com.galnera.arg_boolean"),
                                                                      event.getBundle().getInt("com.galnera.arg_number"));
            }

        }
    }

    private void syncMomentPraise(Event event) {
        if ("com.galnera.actions_moment_praise".equals(event.getAction())) {
            // Unlike comment praise, moment praise has no origin filter here; the origin is passed
            // to the receivers along with the id and flag.
            if (mAdapter instanceof MomentDetailAdapterV2) {
                if (mRecyclerView != null && mRecyclerView.getContext() instanceof ISyncMomentListener) {
                    ((ISyncMomentListener) mRecyclerView.getContext()).syncMomentPraise(event.getBundle().getString("com.galnera.arg_id"),
                                                                                        event.getBundle().getBoolean("com.galnera.arg_boolean"),
                                                                                        event.getBundle().getString("com.galnera.arg_origin"));
                }
            }

            if (mAdapter instanceof MomentAdapter) {
                ((MomentAdapter) mAdapter).syncMomentPraise(event.getBundle().getString("com.galnera.arg_id"),
                                                            event.getBundle().getBoolean("com.galnera.arg_boolean"),
                                                            event.getBundle().getString("com.galnera.arg_origin"));
            }
        }
    }

    private void praiseComment(Event event) {
        if ("com.galnera.actions_comment_praise".equals(event.getAction())) {
            // Uses the same origin filter as disPraiseComment. For example, with mOrigin "6001" an
            // event with origin "6001" is ignored, while one with origin "6102" is applied.
            if (mAdapter instanceof MomentAdapter && !TextUtils.isEmpty(mOrigin)
                && !mOrigin.equals(event.getBundle().getString("com.galnera.arg_origin"))) {
                ((MomentAdapter) mAdapter).synCommentPraise(event.getBundle().getString("com.galnera.arg_id"),
                                                            event.getBundle().getString("com.galnera.arg_comment__id"),
                                                            event.getBundle().getBoolean("com.galnera.arg_boolean"),
                                                            event.getBundle().getInt("com.galnera.arg_number"));
            }

            if (mAdapter instanceof MomentDetailAdapterV2 && !TextUtils.isEmpty(mOrigin)
                && !mOrigin.equals(event.getBundle().getString("com.galnera.arg_origin"))) {
                ((MomentDetailAdapterV2) mAdapter).syncCommentPraise(event.getBundle().getString("com.galnera.arg_id"),
                                                                     event.getBundle().getString("com.galnera.arg_comment__id"),
                                                                     event.getBundle().getBoolean("com.galnera.arg_boolean"),
                                                                     event.getBundle().getInt("com.galnera.arg_number"));
            }
        }
    }

    private void addComment(Event event) {
        if ("com.galnera.actions_moment_comment_success".equals(event.getAction())) {
            if (mAdapter == null) {
                return;
            }

            // The moment id is read from "com.galnera.objectId", not from "com.galnera.arg_id" as
            // in the other handlers.
            String momentId = event.getBundle().getString("com.galnera.objectId");
            String from = event.getBundle().getString("com.galnera.arg_from");
            if (!isRefreshMoment(from)) {
                return;
            }
            // The list adapter finds the moment by id itself. The detail adapter below gets no id,
            // so it is guarded by comparing the id with mMomentId.
            if (mAdapter instanceof MomentAdapter) {
                ((MomentAdapter) mAdapter).addComment(momentId,
                                                      event.getBundle().getString("com.galnera.arg_content"),
                                                      event.getBundle().getString("com.galnera.parent_comment_id"),
                                                      event.getBundle().getString("com.galnera.to_comment_id"),
                                                      event.getBundle().getString("com.galnera.to_uid"),
                                                      event.getBundle().getString("com.galnera.to_username"),
                                                      event.getBundle().getString("com.galnera.arg_comment_id"),
                                                      from);
            }

            if (mAdapter instanceof MomentDetailAdapterV2 && !TextUtils.isEmpty(momentId) && momentId.equals(mMomentId)) {
                ((MomentDetailAdapterV2) mAdapter).addComment(event.getBundle().getString("com.galnera.arg_content"),
                                                              event.getBundle().getString("com.galnera.parent_comment_id"),
                                                              event.getBundle().getString("com.galnera.to_comment_id"),
                                                              event.getBundle().getString("com.galnera.to_uid"),
                                                              event.getBundle().getString("com.galnera.to_username"),
                                                              event.getBundle().getString("com.galnera.arg_comment_id"),
                                                              from);
            }
        }
    }

    /**
     * Returns false when either origin is empty. Any page other than 6102 and 6103 accepts every
     * non-empty from; for example, mOrigin "6001" with from "6103" gives true, while mOrigin
     * "6102" with from "6103" gives false.
     */
    private boolean isRefreshMoment(String from) {
        if (TextUtils.isEmpty(mOrigin) || TextUtils.isEmpty(from)) {
            return false;
        }
        // Pages 6102 and 6103 only refresh for comments coming from the same page
        if (String.valueOf(6102).equals(mOrigin)) {
            return String.valueOf(6102).equals(from);
        }
        if (String.valueOf(6103).equals(mOrigin)) {
            return String.valueOf(6103).equals(from);
        }
        return true;
    }

    private void location(Event event) {
        if ("com.galnera.action.loction_position".equals(event.getAction())) {
            if (mRecyclerView == null) {
                return;
            }

            int[] offset = event.getBundle().getIntArray("com.galnera.arg_data");
            String origin = event.getBundle().getString("com.galnera.arg_origin");
            // Scrolls only the page whose origin matches the event, and only when an offset array
            // came with it. The array must hold at least two values, since index 1 is read.
            if (TextUtils.isEmpty(mOrigin) || !mOrigin.equals(origin) || offset == null) {
                return;
            }

            // Pages 6102 and 6103 never scroll here. For example, arg_id 900 with offset {0, 400}
            // gives 500, and the list then scrolls down by 500 plus 45dp converted to pixels.
            if (!(String.valueOf(6103).equals(mOrigin) || String.valueOf(6102).equals(mOrigin))) {
                int id = event.getBundle().getInt("com.galnera.arg_id") - offset[1];
                mRecyclerView.smoothScrollBy(0, id + Utils.dip2px(45));
            }
        }
    }

    /**
     * Each check is separate, but no mapped value matches a later check, so at most one mapping
     * applies: 401 to 6001, 406 to 6103, 407 to 6102, 403 to 6019 and 400 to 6017. Any other value
     * is returned unchanged.
     */
    private int transformLargessOrigin(int origin) {
        if (401 == origin) {
            origin = 6001;
        }
        if (406 == origin) {
            origin = 6103;
        }
        if (407 == origin) {
            origin = 6102;
        }
        if (403 == origin) {
            origin = 6019;
        }
        if (400 == origin) {
            origin = 6017;
        }
        return origin;
    }
}
