/*
 * Renders the vote block of a moment list item and submits the user's vote. onViewCreated binds
 * the views once. onDataBinding then runs for each moment: it sets icon, text and mode label from
 * the vote state, and shows either the text-style VoteGroup or the VoteMultipleTypeViewGroup.
 * Selection listeners mirror the picked indices into the vote entity. A tap on the vote icon
 * reaches onClick, which sends the chosen option ids through ActionDataRepo. On success the
 * returned vote replaces the local one, the views are refreshed, and a sync Event carrying the
 * vote is posted on EventBus. The listeners, callbacks and mItem all share and mutate the same
 * Moment.
 */
package com.galnera.module.moment.binder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.net.model.VoteOption;
import com.galnera.module.live.liveroom.LiveRoomActivity;
import com.galnera.module.moment.adapter.VoteMultipleTypeViewGroup;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.info.MomentVoteEntity;
import com.galnera.module.moment.info.MomentVoteOptionEntity;
import com.galnera.module.moment.info.MomentVoteReq;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.module.action.ActionDataRepo;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.votegroup.OnSelectItemListener;
import com.galnera.widget.votegroup.VoteGroup;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MomentVoteBinder extends BaseMomentViewBinder<Moment> {

    /**
     * These view fields are package-private so the generated ViewBinder can assign them during
     * ButterKnife.bind.
     */
    ConstraintLayout mVoteAll;
    VoteGroup        mVoteGroup;
    ImageView        mVoteIv;
    TextView         mVoteTextTv;
    VoteMultipleTypeViewGroup mMultipleTypeVoteGroup;
    TextView                  mVoteType;

    /**
     * Taken from the item view's context, so the item view must be created with an Activity
     * context or the cast in onViewCreated throws.
     */
    private Activity mActivity;
    /**
     * The moment bound last; the listeners and request callbacks read and modify its vote, so they
     * act on whatever item this binder currently shows.
     */
    private Moment      mItem;
    /**
     * Origin tag passed to both vote groups and into the sync event; anchor hall mode is on only
     * when it equals the string form of 8021.
     */
    private String      from;

    @Override
    protected void onViewCreated(View itemView) {
        // ButterKnife.bind must run before any other use of the view fields, so onDataBinding
        // depends on this method having run first.
        mActivity = (Activity) itemView.getContext();
        ButterKnife.bind(this, itemView);
        mVoteGroup.setFocusable(false);
        mMultipleTypeVoteGroup.setFocusable(false);
    }

    @Override
    protected void onDataBinding(View itemView, final Moment item) {
        // Stored before the null checks, so onClick and the listeners always see the current item
        // even when its vote block is hidden.
        mItem = item;
        // A missing vote or a missing option list hides the whole block and returns early, leaving
        // both groups with their earlier data and listeners.
        if (mItem.vote == null) {
            mVoteAll.setVisibility(View.GONE);
            return;
        }
        if (item.vote.option == null) {
            mVoteAll.setVisibility(View.GONE);
            return;
        }
        // Computed once per bind; the multiple-type listener below captures this value instead of
        // re-reading from.
        boolean anchorHall = anchorHallMode();
        mVoteAll.setVisibility(View.VISIBLE);
        // The branches are checked in order: already voted beats ended, and ended beats open. A
        // vote that is both voted and ended therefore shows the "choice" text, not the "expired"
        // one.
        if (mItem.vote.is_voted) {
            mVoteIv.setImageResource(
                    ViewUtils.getResource(mActivity, anchorHall ? R.drawable.bg_anchor_hall_mode_vote_end : R.drawable.ic_extra_vote_gray));
            mVoteTextTv.setText(R.string.extra_vote_choice);
        } else if (mItem.vote.isEnd()) { //已结束
            mVoteIv.setImageResource(
                    ViewUtils.getResource(mActivity, anchorHall ? R.drawable.bg_anchor_hall_mode_vote_end : R.drawable.ic_extra_vote_gray));
            mVoteTextTv.setText(R.string.extra_vote_expired);
        } else {
            mVoteIv.setImageResource(
                    ViewUtils.getResource(mActivity, anchorHall ? R.drawable.ic_extra_vote_gray : R.drawable.ic_extra_vote_black));
            mVoteTextTv.setText(R.string.extra_vote_to_choose);
            //如果存在选择中状态
            boolean exit = false;
            for (int i = 0; i < item.vote.option.size(); i++) {
                if (item.vote.option.get(i).selected) {
                    exit = true;
                }
            }
            if (exit) {
                // In anchor hall mode a pending selection turns the icon red; in the normal mode
                // the black icon set just above stays.
                if (anchorHall) {
                    mVoteIv.setImageResource(ViewUtils.getResource(mActivity, R.drawable.ic_extra_vote_red));
                }
                mVoteTextTv.setText(R.string.extra_vote_choose);
            } else {
                mVoteIv.setImageResource(
                        ViewUtils.getResource(mActivity, anchorHall ? R.drawable.ic_extra_vote_gray : R.drawable.ic_extra_vote_black));
                mVoteTextTv.setText(R.string.extra_vote_to_choose);
            }
        }
        // singleMode picks the mode label here and also caps the choice count at 1 in both vote
        // groups.
        if (mItem.vote.singleMode()) {
            mVoteType.setText(R.string.vote_single_mode);
        } else {
            mVoteType.setText(R.string.vote_multiple_mode);
        }

        // Exactly one of the two groups is made visible: the text style uses mVoteGroup through
        // commonVoteStyle, and every other style uses mMultipleTypeVoteGroup.
        if (item.vote.showTextVoteStyle()) {  //文本类型投票
            commonVoteStyle();
        } else {
            mVoteGroup.setVisibility(View.GONE);
            mMultipleTypeVoteGroup.setOrigin(from);
            mMultipleTypeVoteGroup.setPublishStatus(mItem.publishStatus);
            mMultipleTypeVoteGroup.setVisibility(View.VISIBLE);

            // With 4 options, single mode allows 1 pick and multiple mode allows up to 4.
            mMultipleTypeVoteGroup.setMaxMultipleChoiceNum(mItem.vote.singleMode() ? 1 : item.vote.option.size());
            mMultipleTypeVoteGroup.setDataList(mItem.vote.option, mItem.vote.vote_num);
            mMultipleTypeVoteGroup.setVoted(mItem.vote.is_voted);
            mMultipleTypeVoteGroup.setVoteStatus(mItem.vote.isEnd());
            // The selection only changes the icon and text here; the chosen indices are read back
            // from the group when the icon is tapped. A user who is not logged in leaves both
            // views unchanged.
            mMultipleTypeVoteGroup.setOnSelectItemListener(new OnSelectItemListener() {
                @Override
                public void onChanged(Integer[] integers) {
                    if (!LoginUtils.checkLogin(mActivity)) {
                        return;
                    }
                    if (anchorHall) {
                        if (ObjectUtils.isEmpty(integers)) {
                            mVoteIv.setImageResource(ViewUtils.getResource(mActivity, R.drawable.ic_extra_vote_gray));
                        } else {
                            mVoteIv.setImageResource(ViewUtils.getResource(mActivity, R.drawable.ic_extra_vote_red));
                        }
                    } else {
                        mVoteIv.setImageResource(ViewUtils.getResource(mActivity,
                                ObjectUtils.isEmpty(integers)
                                        ? R.drawable.ic_extra_vote_black : R.drawable.ic_extra_vote_red));
                        mVoteTextTv.setText(ObjectUtils.isEmpty(integers)
                                ? R.string.extra_vote_to_choose
                                : R.string.extra_vote_choose);
                    }
                    // This runs for both modes, so the text always ends in "choose" when anything
                    // is picked and in "to choose" when nothing is.
                    mVoteTextTv.setText(!ObjectUtils.isEmpty(integers)
                            ? R.string.extra_vote_choose
                            : R.string.extra_vote_to_choose);

                }
            });
        }


        // Runs after the style branch so the translucent item background overrides the white one
        // that commonVoteStyle just set on mVoteGroup.
        if (anchorHall) {
            mVoteAll.setBackgroundResource(R.drawable.shape_moment_list_comment_anchorhall_mode);
            mVoteType.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            mVoteGroup.setItemBackground(ViewUtils.getResource(mActivity, R.drawable.shape_bg_corner_white_60_transparency));
        }
    }

    /**
     * Sets up the text-style group from mItem; the caller must already have checked that vote and
     * its option list are non-null.
     */
    private void commonVoteStyle() {
        mVoteGroup.setOrigin(from);
        // Items can be tapped only when publishStatus is 2, the same value onClick requires before
        // it submits.
        mVoteGroup.setItemClickable(mItem.publishStatus == 2);
        // An ended vote is passed to the group as voted, whatever is_voted says.
        if (mItem.vote.isEnd()) {
            mVoteGroup.setVoted(true);
        } else {
            mVoteGroup.setVoted(mItem.vote.is_voted);
        }
        mVoteGroup.setMaxMultipleChoiceNum(mItem.vote.singleMode() ? 1 : mItem.vote.option.size());
        mMultipleTypeVoteGroup.setVisibility(View.GONE);
        mVoteGroup.setVisibility(View.VISIBLE);
        // The converted list is cached on the vote entity, so selection flags kept in it survive
        // rebinding the same moment. A vote replaced by a server response gets it rebuilt.
        if (mItem.vote.convertOptions == null) {
            mItem.vote.convertOptions = convert(mItem.vote);
        }
        mVoteGroup.setItemBackground(ViewUtils.getResource(mActivity, R.drawable.shape_bg_corner_white));
        mVoteGroup.setDataList(mItem.vote.convertOptions, mItem.vote.vote_num);
        mVoteGroup.setOnSelectItemListener(new OnSelectItemListener() {
            @Override
            public void onChanged(Integer[] integers) {
                // For a user who is not logged in, every converted option is deselected and the
                // list is pushed back to the group, so the view shows no selection.
                if (!LoginUtils.checkLogin(mActivity)) {
                    for (int i = 0; i < mItem.vote.convertOptions.size(); i++) {
                        mItem.vote.convertOptions.get(i).selected = false;
                    }
                    mVoteGroup.setDataList(mItem.vote.convertOptions, mItem.vote.vote_num);
                    return;
                }
                // anchorHallMode is re-read on each change here, while the multiple-type listener
                // uses the value captured at bind time.
                if (anchorHallMode()) {
                    if (ObjectUtils.isEmpty(integers)) {
                        mVoteIv.setImageResource(ViewUtils.getResource(mActivity, R.drawable.ic_extra_vote_gray));
                    } else {
                        mVoteIv.setImageResource(ViewUtils.getResource(mActivity, R.drawable.ic_extra_vote_red));
                    }
                } else {
                    mVoteIv.setImageResource(ViewUtils.getResource(mActivity,
                            ObjectUtils.isEmpty(integers)
                                    ? R.drawable.ic_extra_vote_black : R.drawable.ic_extra_vote_red));
                }
                mVoteTextTv.setText(ObjectUtils.isEmpty(integers)
                        ? R.string.extra_vote_to_choose
                        : R.string.extra_vote_choose);
                // Kept so that onClick can fall back to these indices when the group itself
                // reports no selection.
                mItem.vote.voteSelectedItems = integers;
                // Each raw option ends up selected only if its index appears in integers: with
                // integers {1, 3} on 4 options, options 1 and 3 are selected and 0 and 2 are
                // cleared. All non-null options get animate set.
                for (int i = 0; i < mItem.vote.option.size(); i++) {
                    MomentVoteOptionEntity momentVoteOptionEntity = mItem.vote.option.get(i);
                    if (momentVoteOptionEntity != null) {
                        momentVoteOptionEntity.animate = true;
                        momentVoteOptionEntity.selected = false;
                        for (int j = 0; j < integers.length; j++) {
                            if (i == integers[j]) {
                                momentVoteOptionEntity.selected = true;
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Called by the ViewBinder's debounced listener. Only a tap on the vote icon counts, and only
     * while the vote is open, not yet voted, and publishStatus is 2; any other tap is ignored.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.iv_vote && !mItem.vote.isEnd() && !mItem.vote.is_voted && mItem.publishStatus == 2) {
            //send request
            if (mItem.vote.show_type == 1) {
                if (ObjectUtils.isEmpty(mVoteGroup.getSelectedItems()) && ObjectUtils.isEmpty(mItem.vote.voteSelectedItems)) {
                    Toasts.showShort(App.getInstance().getString(R.string.extra_input_options));
                    return;
                }
                // The group's live selection wins; if it is empty, the indices stored by the last
                // onChanged are sent instead.
                reqVote(ObjectUtils.isEmpty(mVoteGroup.getSelectedItems()) ? mItem.vote.voteSelectedItems : mVoteGroup.getSelectedItems());
            } else {
                if (ObjectUtils.isEmpty(mMultipleTypeVoteGroup.getSelectedItems()) && ObjectUtils.isEmpty(mItem.vote.voteSelectedItems)) {
                    Toasts.showShort(App.getInstance().getString(R.string.extra_input_options));
                    return;
                }
                reqVoteMultipleType(mMultipleTypeVoteGroup.getSelectedItems());
            }
            // Tracking happens right after the request is dispatched, before its result is known.
            // The live info is attached only when the screen is a LiveRoomActivity.
            if (anchorHallMode()) {
                BaseUMTracker.track("moment_live", "视频直播-在主播厅提交投票的次数");
                if (mActivity instanceof LiveRoomActivity) {
                    LiveInfo momentLiveEntity = ((LiveRoomActivity) mActivity).getLiveInfo();
                    trackOnClickLiveHallVote(mActivity, momentLiveEntity);
                }

            }
        }
    }

    /**
     * The selected positions index into vote.option; each must be in range or get throws before
     * any request is sent.
     */
    private void reqVoteMultipleType(final Integer[] selectedItems) {
        StringBuilder voteItemId = new StringBuilder();
        for (int i = 0; i < selectedItems.length; i++) {
            // Option ids are joined with commas: positions {0, 2} whose opt_ids are 5 and 9 give
            // "5,9".
            voteItemId.append(mItem.vote.option.get(selectedItems[i]).opt_id);
            if (i != selectedItems.length - 1) {
                voteItemId.append(",");
            }
        }
        // The request runs on the io scheduler and is observed on the main thread, so the
        // callbacks below can update views directly.
        ActionDataRepo.newInstance()
                .vote(String.valueOf(mItem.vote.vote_id),
                        voteItemId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<HttpResponse<MomentVoteReq>>>() {
                    @Override
                    public void call(Response<HttpResponse<MomentVoteReq>> voteReqResponse) {
                        // Only a response whose body reports success changes anything; otherwise
                        // the item and its views stay as they were.
                        if (voteReqResponse != null && voteReqResponse.body() != null && voteReqResponse.body().success) {
                            if (voteReqResponse.body().data != null && voteReqResponse.body().data.vote != null) {
                                // The server's vote replaces the local one when present; otherwise
                                // the local vote is kept and only its option flags are updated
                                // below.
                                mItem.vote = voteReqResponse.body().data.vote;
                            }
                            // Selection is re-applied from the submitted positions, and those
                            // options are also marked is_voted.
                            for (int i = 0; i < mItem.vote.option.size(); i++) {
                                MomentVoteOptionEntity momentVoteOptionEntity = mItem.vote.option.get(i);
                                if (momentVoteOptionEntity != null) {
                                    momentVoteOptionEntity.animate = true;
                                    momentVoteOptionEntity.selected = false;
                                    for (int j = 0; j < selectedItems.length; j++) {
                                        if (i == selectedItems[j]) {
                                            momentVoteOptionEntity.selected = true;
                                            momentVoteOptionEntity.is_voted = true;
                                        }
                                    }
                                }
                            }
                            mMultipleTypeVoteGroup.setVoted(true);
                            Bundle bundle = new Bundle();
                            // Other screens showing the same moment receive the updated vote,
                            // keyed by moment_id and tagged with this binder's origin.
                            bundle.putSerializable("com.galnera.arg_data", mItem.vote);
                            bundle.putString("com.galnera.arg_id", String.valueOf(mItem.moment_id));
                            bundle.putString("com.galnera.arg_origin", from);
                            Event event = new Event("com.galnera.actions_moment_sync_vote", bundle);
                            EventBus.getDefault().post(event);
                            mMultipleTypeVoteGroup.setDataList(mItem.vote.option, mItem.vote.vote_num);
                            // The icon and text follow the vote's is_voted flag, so they depend on
                            // what the server's vote carries.
                            mVoteIv.setImageResource(ViewUtils.getResource(mActivity,
                                    mItem.vote.is_voted ? R.drawable.ic_extra_vote_gray
                                            : R.drawable.ic_extra_vote_black));
                            mVoteTextTv.setText(mItem.vote.is_voted ? R.string.extra_vote_choice
                                    : R.string.extra_vote_to_choose);
                            Toasts.showShort(R.string.vote_success);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Sends the text-style vote; it builds the option id string the same way as
     * reqVoteMultipleType, so the positions must be in range of vote.option.
     */
    private void reqVote(final Integer[] integers) {
        StringBuilder voteItemId = new StringBuilder();
        for (int i = 0; i < integers.length; i++) {
            voteItemId.append(mItem.vote.option.get(integers[i]).opt_id);
            if (i != integers.length - 1) {
                voteItemId.append(",");
            }
        }
        ActionDataRepo.newInstance()
                .vote(String.valueOf(mItem.vote.vote_id), voteItemId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MomentVoteReq>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<MomentVoteReq>> voteReqResponse) {
                        if (voteReqResponse != null && voteReqResponse.body() != null && voteReqResponse.body().success) {
                            if (voteReqResponse.body().data != null && voteReqResponse.body().data.vote != null) {
                                mItem.vote = voteReqResponse.body().data.vote;
                            }
                            // A vote taken from the response may have no converted list yet, so
                            // one is built before the group is refreshed.
                            if (mItem.vote.convertOptions == null) {
                                mItem.vote.convertOptions = convert(mItem.vote);
                            }
                            // Forced to true, so the icon and text set below always resolve to the
                            // gray icon and the "choice" text.
                            mItem.vote.is_voted = true;
                            mVoteGroup.setVoted(true);
                            // Cleared so the stored positions cannot be submitted again.
                            mItem.vote.voteSelectedItems = null;
                            mVoteGroup.setDataList(mItem.vote.convertOptions, true, mItem.vote.vote_num);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("com.galnera.arg_data", mItem.vote);
                            bundle.putString("com.galnera.arg_id", String.valueOf(mItem.moment_id));
                            bundle.putString("com.galnera.arg_origin", from);
                            Event event = new Event("com.galnera.actions_moment_sync_vote", bundle);
                            EventBus.getDefault().post(event);
                            mVoteIv.setImageResource(ViewUtils.getResource(mActivity,
                                    mItem.vote.is_voted ? R.drawable.ic_extra_vote_gray
                                            : R.drawable.ic_extra_vote_black));
                            mVoteTextTv.setText(mItem.vote.is_voted ? R.string.extra_vote_choice
                                    : R.string.extra_vote_to_choose);

                            Toasts.showShort(R.string.vote_success);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left to ResponseSubscriber; nothing in the item or its
                        // views changes.
                        super.onError(e);
                        LogUtils.i("");
                    }

                });
    }

    //更新成Item
    private List<VoteOption> convert(MomentVoteEntity momentVoteEntity) {
        // Each raw option becomes a VoteOption in the same order, so positions reported by the
        // group match positions in vote.option; opt_id is turned into a string.
        List<MomentVoteOptionEntity> option = momentVoteEntity.option;
        List<VoteOption> result = new ArrayList<>();
        for (int i = 0; i < option.size(); i++) {
            VoteOption _voteOption = new VoteOption();
            MomentVoteOptionEntity momentVoteOptionEntity = option.get(i);
            _voteOption.is_vote = momentVoteOptionEntity.is_voted;
            _voteOption.opt_name = momentVoteOptionEntity.opt_name;
            _voteOption.opt_id = String.valueOf(momentVoteOptionEntity.opt_id);
            _voteOption.vote_opt_num = momentVoteOptionEntity.vote_opt_num;
            _voteOption.selected = momentVoteOptionEntity.selected;
            _voteOption.animate = momentVoteOptionEntity.animate;

            result.add(_voteOption);
        }
        // When localVoteOption is null or empty, every converted option gets a reference to the
        // whole result list. That one shared list also contains the option itself.
        if (TextUtils.isEmpty(mItem.localVoteOption)) {
            for (int i = 0; i < result.size(); i++) {
                result.get(i).options = result;
            }
        }
        return result;
    }

    /**
     * Must be called before onDataBinding, since binding reads from for the anchor hall check and
     * for both groups' origin.
     */
    public void setFrom(String from) {
        this.from = from;
    }


    /**
     * False for a null from, since equals on a String returns false for null.
     */
    private boolean anchorHallMode() {
        return String.valueOf(8021).equals(from);
    }

    /**
     * Logs an anchor hall vote click with the page names, the live status, the live id as referId
     * and this moment as the object. A null info logs nothing. Any exception raised while building
     * or sending the log is printed and goes no further than this method.
     */
    public void trackOnClickLiveHallVote(Context context, LiveInfo info) {
        if (info == null) {
            return;
        }
        int momentLiveId = info.moment_live_id;
        int type = info.type;
        int statusInt = info.status_int;
        try {
            String eventName = HaUtils.getActivityPageName(context);
            String previousPageName = HaUtils.getActivityPrePage(context);
            Map<String, String> data = new HashMap<>();
            data.put("status_int", String.valueOf(statusInt));
            JSONObject param = Param.createClickParams(null, null, "主播厅-投票提交数量", null, data);
            GalreNia galreNia = GalreNiaFactory.createClickLog(eventName, previousPageName, param);
            galreNia.refer = 17;
            galreNia.referId = momentLiveId;
            galreNia.objectId = mItem.moment_id;
            galreNia.objectType = ObjectType.MOMENT;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
