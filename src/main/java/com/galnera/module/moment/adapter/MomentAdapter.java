/*
 * Keeps the rows of a moment feed and changes them in place: paged and polled inserts, pinned live
 * rows, the subscribe row, and per-moment state found by moment id. Each change edits the Moment
 * objects in getData() and then refreshes the list, mostly through notifyDataSetChanged. convert
 * gives each holder its origin, bundle and position before bind, and onViewRecycled lets holders
 * release what they hold. Sync calls that carry an origin pass through fromOtherPage, so a change
 * reported by this same page is not applied twice.
 */
package com.galnera.module.moment.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.Toasts;
import com.galnera.component.comment.CommentModel;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.moment.holder.BaseMomentFeedHolder;
import com.galnera.module.moment.holder.MomentFeedHolder;
import com.galnera.module.moment.holder.MomentLiveHolder;
import com.galnera.module.moment.holder.MomentLocalFeedHolder;
import com.galnera.module.moment.holder.MomentSubscribeHolder;
import com.galnera.module.moment.holder.MomentVideoLiveHolder;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.info.MomentSingleCommentInfo;
import com.galnera.module.moment.info.MomentSubscribeUserUpdate;
import com.galnera.module.moment.info.MomentVoteEntity;
import com.galnera.utils.ParseUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The moment feed (24 hours list, hot detail, live hall, a user's moments): one row per Moment, its
 * type (local draft, published, live, live video, subscribe updates) picks the holder. mOrigin names
 * the hosting page; sync calls whose origin is this page were already applied by the row itself.
 */
public class MomentAdapter extends BaseMultiItemQuickAdapter<Moment, BaseViewHolder> {

    /**
     * Compared with the origin of sync calls, and parsed as a number for live holders.
     */
    private final String mOrigin;
    /**
     * Passed to every holder in convert; rows that are already bound get a new bundle only when
     * they are bound again.
     */
    private Bundle mBundle;

    public MomentAdapter(String origin) {
        // Starts from an empty mutable list, so the inserts by index further down work from the
        // first row.
        super(new ArrayList<>());
        mOrigin = origin;
    }

    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types without a case of their own, LOCAL included, share the item_moment_list layout;
        // LOCAL gets the local draft holder, and every other type gets the published one.
        switch (viewType) {
            case Moment.LIVE:
                return new MomentLiveHolder<Moment>(inflater.inflate(MomentLiveHolder.MOMENT_LIST_RES_ID, parent, false));
            case Moment.LIVE_VIDEO:
                return new MomentVideoLiveHolder(inflater.inflate(MomentVideoLiveHolder.RES_ID, parent, false));
            case Moment.SUBSCRIBE:
                return new MomentSubscribeHolder(inflater.inflate(MomentSubscribeHolder.RES_ID, parent, false));
            default:
                View view = inflater.inflate(R.layout.item_moment_list, parent, false);
                return viewType == Moment.LOCAL ? new MomentLocalFeedHolder(view) : new MomentFeedHolder(view);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Moment item) {
        // Adapter position minus header rows gives the index in getData(); for example, with one
        // header, adapter position 3 is data index 2.
        int position = holder.getAdapterPosition() - getHeaderLayoutCount();
        if (holder instanceof BaseMomentFeedHolder) {
            BaseMomentFeedHolder<Moment> feedHolder = (BaseMomentFeedHolder<Moment>) holder;
            // The setters run before bind, so bind sees this row's origin, bundle and position.
            feedHolder.setFrom(mOrigin);
            feedHolder.setAllowDeleteComment(item.isAllowDeleteComment, item.isShowDeleteReason);
            feedHolder.bindAdapter(this);
            feedHolder.setBundle(mBundle);
            feedHolder.setItemPosition(position);
            feedHolder.bind(item);
        } else if (holder instanceof MomentLiveHolder) {
            MomentLiveHolder<Moment> liveHolder = (MomentLiveHolder<Moment>) holder;
            // Live holders take the origin as a number; ParseUtils.parseInt decides what a
            // non-numeric origin becomes.
            liveHolder.setFrom(ParseUtils.parseInt(mOrigin));
            liveHolder.setBundle(mBundle);
            liveHolder.bind(item);
        } else if (holder instanceof MomentVideoLiveHolder) {
            MomentVideoLiveHolder videoLiveHolder = (MomentVideoLiveHolder) holder;
            videoLiveHolder.setOrigin(mOrigin);
            videoLiveHolder.setAdapterPosition(position);
            videoLiveHolder.setBundle(mBundle);
            videoLiveHolder.bind(item);
        } else if (holder instanceof MomentSubscribeHolder) {
            ((MomentSubscribeHolder) holder).bind(item);
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // super runs first, then the holder releases its own resources; subscribe rows have
        // nothing to release here.
        super.onViewRecycled(holder);
        if (holder instanceof BaseMomentFeedHolder) {
            ((BaseMomentFeedHolder) holder).recycle();
        } else if (holder instanceof MomentLiveHolder) {
            ((MomentLiveHolder) holder).recycle();
        } else if (holder instanceof MomentVideoLiveHolder) {
            ((MomentVideoLiveHolder) holder).recycle();
        }
    }

    /**
     * isRefresh replaces the list (pull to refresh), otherwise the page is appended.
     */
    public void addData(List<Moment> list, boolean isRefresh) {
        if (isRefresh) {
            setNewData(list);
        } else {
            // The one-argument addData of the base adapter, not a call back into this method.
            addData(list);
        }
    }

    /**
     * Puts the polled moments that are not listed yet after the first topSize rows; returns how many.
     */
    public int addDataLoopData(List<Moment> list, int topSize) {
        // Skips nulls, moments already listed and duplicates within list itself, and keeps list
        // order; contains relies on Moment's equals.
        List<Moment> added = new ArrayList<>();
        for (Moment moment : list) {
            if (moment != null && !getData().contains(moment) && !added.contains(moment)) {
                added.add(moment);
            }
        }
        if (!added.isEmpty()) {
            // The index is clamped to 0..size; for example, topSize 5 with 3 rows inserts at 3,
            // and a negative topSize inserts at 0.
            addData(Math.min(Math.max(topSize, 0), getData().size()), added);
        }
        return added.size();
    }

    /**
     * The lives pinned at the top are replaced by the given ones, ahead of everything but the
     * subscribe row.
     */
    public void refreshTopLiveData(List<Moment> lives) {
        // Removes LIVE and LIVE_VIDEO rows wherever they stand, not only at the top.
        removeItems(Moment.LIVE, Moment.LIVE_VIDEO);
        // Index 1 when the first row is the subscribe row, so the lives come right after it;
        // otherwise 0.
        int index = !getData().isEmpty() && getData().get(0).getItemType() == Moment.SUBSCRIBE ? 1 : 0;
        // Edits getData() directly, so only the full notifyDataSetChanged below tells the list
        // about the insert.
        getData().addAll(index, lives);
        notifyDataSetChanged();
    }

    /**
     * The subscribe updates row stands first in the list, once.
     */
    public void addSubscribe(List<MomentSubscribeUserUpdate> updates) {
        // Removing first keeps repeated calls from stacking rows, so at most one subscribe row
        // exists.
        removeItems(Moment.SUBSCRIBE);
        Moment moment = new Moment();
        moment.itemType = Moment.SUBSCRIBE;
        moment.subscribeUserUpdates = updates;
        // Index 0 puts any pinned lives after this row, the same order refreshTopLiveData keeps.
        getData().add(0, moment);
        notifyDataSetChanged();
    }

    public void removeSubscribe() {
        // Edits the data only; the list shows the change at its next notify.
        removeItems(Moment.SUBSCRIBE);
    }

    /**
     * Iterator.remove allows deletion during the walk, and break ends the type loop because the
     * row is already gone.
     */
    private void removeItems(int... types) {
        for (Iterator<Moment> it = getData().iterator(); it.hasNext(); ) {
            Moment moment = it.next();
            for (int type : types) {
                if (moment != null && moment.getItemType() == type) {
                    it.remove();
                    break;
                }
            }
        }
    }

    /**
     * The paging mark (pageSort) of the first and of the last row; 0 for an empty list.
     */
    public long getTopDataDateLine() {
        return getData().isEmpty() ? 0 : getData().get(0).pageSort;
    }

    public long getLastDateLine() {
        return getData().isEmpty() ? 0 : getData().get(getData().size() - 1).pageSort;
    }

    public Moment selectMomentByMomentId(String momentId) {
        for (Moment moment : getData()) {
            // Ids are compared as text, so momentId must be the decimal form of moment_id; the
            // first match wins, and a null momentId never matches.
            if (moment != null && String.valueOf(moment.moment_id).equals(momentId)) {
                return moment;
            }
        }
        return null;
    }

    public void delMomentByMomentId(int momentId) {
        for (int i = 0; i < getData().size(); i++) {
            Moment moment = getData().get(i);
            if (moment != null && moment.moment_id == momentId) {
                // Returns after the first match, so at most one row is removed.
                remove(i);
                return;
            }
        }
    }

    public void notifyLargessSwitch(String momentId, boolean isOpen) {
        Moment moment = selectMomentByMomentId(momentId);
        if (moment != null) {
            // reward_status is kept as text: "1" when open, "0" when closed.
            moment.reward_status = isOpen ? "1" : "0";
            notifyDataSetChanged();
        }
    }

    /**
     * Follow state belongs to the author, so every moment by the author of momentId follows along.
     */
    public void notifyFollow(String momentId, boolean isFollow) {
        Moment moment = selectMomentByMomentId(momentId);
        if (moment == null || moment.user_info == null) {
            return;
        }
        // The uid comes from the moment found, then every row with that uid is updated, the found
        // row included.
        String uid = moment.user_info.uid;
        for (Moment item : getData()) {
            if (item != null && item.user_info != null && TextUtils.equals(uid, item.user_info.uid)) {
                item.is_follow = isFollow;
            }
        }
        notifyDataSetChanged();
    }

    public void syncVote(String momentId, MomentVoteEntity vote, String origin) {
        // Only changes from another page apply; for this page's own origin the moment stays null
        // and nothing changes.
        Moment moment = fromOtherPage(origin) ? selectMomentByMomentId(momentId) : null;
        if (moment != null && vote != null) {
            moment.vote = vote;
            notifyDataSetChanged();
        }
    }

    public void syncMomentFavorite(String momentId, boolean isFavorite, String origin) {
        Moment moment = fromOtherPage(origin) ? selectMomentByMomentId(momentId) : null;
        // The count moves only on a real change, so repeating a sync leaves it alone; for example,
        // not favourited with favorite_num 4, then sync true, gives 5.
        if (moment != null && moment.is_favorite != isFavorite) {
            moment.is_favorite = isFavorite;
            moment.favorite_num += isFavorite ? 1 : -1;
            notifyDataSetChanged();
        }
    }

    public void syncMomentPraise(String momentId, boolean isAgree, String origin) {
        Moment moment = fromOtherPage(origin) ? selectMomentByMomentId(momentId) : null;
        if (moment != null && moment.is_agree != isAgree) {
            moment.is_agree = isAgree;
            moment.agree_num += isAgree ? 1 : -1;
            // The moment's video gets the agree flag but keeps its own count untouched.
            if (moment.video != null) {
                moment.video.is_agree = isAgree;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Agree and disagree of one comment exclude each other, as on the detail page.
     */
    public void synCommentPraise(String momentId, String commentId, boolean isAgree, int agreeNum) {
        // No origin check here, so every call applies; agree_num is set to the caller's absolute
        // value.
        MomentSingleCommentInfo info = selectComment(momentId, commentId);
        if (info == null) {
            return;
        }
        info.is_agree = isAgree;
        info.agree_num = agreeNum;
        // If the comment was also disagreed, that side is cleared and its count drops by one; for
        // example, disagree_num 2 becomes 1.
        if (info.is_agree && info.is_disagree) {
            info.is_disagree = false;
            info.disagree_num--;
        }
        notifyDataSetChanged();
    }

    public void syncCommentDisagree(String momentId, String commentId, boolean isDisagree, int disagreeNum) {
        MomentSingleCommentInfo info = selectComment(momentId, commentId);
        if (info == null) {
            return;
        }
        info.is_disagree = isDisagree;
        info.disagree_num = disagreeNum;
        // Mirrors synCommentPraise: agreeing is cleared, and agree_num drops by one.
        if (info.is_agree && info.is_disagree) {
            info.is_agree = false;
            info.agree_num--;
        }
        notifyDataSetChanged();
    }

    private MomentSingleCommentInfo selectComment(String momentId, String commentId) {
        Moment moment = selectMomentByMomentId(momentId);
        // Searches only the comments loaded with the moment in comment.datalist, comparing ids as
        // text.
        if (moment == null || commentId == null || moment.comment == null || moment.comment.datalist == null) {
            return null;
        }
        for (MomentSingleCommentInfo info : moment.comment.datalist) {
            if (info != null && commentId.equals(info.comment_id)) {
                return info;
            }
        }
        return null;
    }

    /**
     * A new comment (or reply, when toUsername is set) shows first under its moment.
     */
    public void addComment(String momentId, String content, String parentCommentId, String toCommentId, String toUid,
                           String toUsername, String commentId, String from) {
        Moment moment = selectMomentByMomentId(momentId);
        if (moment == null) {
            return;
        }
        MomentSingleCommentInfo info = new MomentSingleCommentInfo();
        info.content = content;
        info.comment_id = commentId;
        info.parent_comment_id = parentCommentId;
        info.origin = from;
        // Stamped with the device's current time in milliseconds.
        info.time = System.currentTimeMillis();
        if (!TextUtils.isEmpty(toUsername)) {
            info.to_user_info = new User();
            info.to_user_info.uid = toUid;
            info.to_user_info.username = toUsername;
        }
        info.initUserInfo();
        // Position 0 puts the new comment first; the comment count then goes up by one and
        // commentFold is reset to false.
        moment.addComment(0, info);
        moment.comment_num++;
        moment.commentFold = false;
        notifyDataSetChanged();
    }

    /**
     * A removal made on another page only needs the local list updated; on this page the server is
     * asked first and the comment goes when it agrees.
     */
    public void reqRemoveComment(String momentId, String commentId, String reason, String origin) {
        if (fromOtherPage(origin)) {
            removeComment(momentId, commentId);
            return;
        }
        // Observed on the main thread because the result shows toasts and changes the list.
        new CommentModel().reqRemoveComment(commentId, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                        // A missing body or missing data counts as failure: a busy message shows
                        // and nothing is removed.
                        CommunalEntity entity = response.body() == null ? null : response.body().data;
                        if (entity == null) {
                            Toasts.showShort(R.string.server_busy);
                            return;
                        }
                        // The server's message is shown when present, and the comment is removed
                        // either way.
                        if (entity.message != null) {
                            Toasts.showShort(entity.message);
                        }
                        removeComment(momentId, commentId);
                    }
                });
    }

    private void removeComment(String momentId, String commentId) {
        Moment moment = selectMomentByMomentId(momentId);
        if (moment != null && moment.removeCommentByComment(commentId)) {
            // Runs only when the moment actually held the comment, and the count never goes below
            // 0.
            moment.comment_num = Math.max(0, moment.comment_num - 1);
            notifyDataSetChanged();
        }
    }

    private boolean fromOtherPage(String origin) {
        // Two null origins count as the same page.
        return !TextUtils.equals(mOrigin, origin);
    }
}
