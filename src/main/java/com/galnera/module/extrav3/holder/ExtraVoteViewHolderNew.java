/*
 * Renders one poll entry of a discussion list and sends the user's vote. bind copies the item's
 * options into the VoteGroup, sets the pinned label, send time, bold username and title, and picks
 * the button state from voted, expired or current selection. A click on the button checks the poll
 * is open and unvoted and something is selected, then reqVote posts the chosen option ids on an IO
 * thread. On success it updates counts and flags on the item and redraws the group only if the
 * holder still shows that item.
 */
package com.galnera.module.extrav3.holder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.Toasts;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.extra.bean.ExtraDiscuss;
import com.galnera.component.net.model.VoteOption;
import com.galnera.module.extra.model.ExtraModel;
import com.galnera.component.net.model.CommonResponse;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.StrokeTextStyle;
import com.galnera.widget.votegroup.OnSelectItemListener;
import com.galnera.widget.votegroup.VoteGroup;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Vote card in the discussion list. Views are injected by the generated ButterKnife binder, and
 * the holder keeps the last bound item so clicks act on it; the vote callback acts on the item
 * the vote was cast on.
 */
public class ExtraVoteViewHolderNew extends BaseViewHolder implements IViewHolder<ExtraDiscuss> {
    /**
     * Filled by the generated binder during the constructor's ButterKnife.bind call, so they are
     * null before that.
     */
    TextView mTitleTv;
    VoteGroup mVoteGroup;
    TextView  mUsernameTv;
    TextView  mSendTimeTv;
    LinearLayout mCommentLayout;
    TextView     mTopLabelTv;
    TextView     mVoteTextTv;
    LinearLayout mRootLayout;

    /**
     * Activity found from the item view, used to resolve colors and drawables.
     */
    private Context mContext;

    /**
     * Set by bind; onClick and reqVote read it, so they assume bind has already run.
     */
    private ExtraDiscuss mItem;

    /**
     * Each guard returns silently except the empty-selection one, which shows a toast; only a
     * click that passes all three posts a vote.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_vote_text:
                if (mItem.isExpired()) {
                    return;
                }
                if (mItem.is_vote) {
                    return;
                }
                if (ObjectUtils.isEmpty(mVoteGroup.getSelectedItems())) {
                    Toasts.showShort(App.getInstance().getString(R.string.extra_input_options));
                    return;
                }

                //投票事件
                reqVote(mVoteGroup.getSelectedItems());
                BaseUMTracker.track("event_detail", "在话题讨论区，点击提交投票的次数");
                break;
        }
    }


    /**
     * selectedItems are positions in mItem.option, turned into that option's opt_id and joined
     * with commas, e.g. positions [0, 2] on options with opt_id 11, 12, 13 give "11,12,13" minus
     * the middle one, that is "11,13".
     */
    private void reqVote(Integer[] selectedItems) {
        //        拼接 optIds
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedItems.length; i++) {
            Integer opt_id = selectedItems[i];
            builder.append(mItem.option.get(opt_id).opt_id);
            if (i != selectedItems.length - 1) {
                builder.append(",");
            }
        }

        final ExtraDiscuss item = mItem;
        new ExtraModel()
                .postEventVote(mItem.vote_id, builder.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommonResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommonResponse>> response) {
                        // The server reply is not read; any onNext counts as success and the
                        // totals are bumped locally.
                        item.is_vote = true;
                        item.votePlus();
                        for (Integer selectedIndex : selectedItems) {
                            for (int i = 0; i < item.option.size(); i++) {
                                // selectedIndex is an Integer and i an int, so this unboxes and
                                // compares values, not references.
                                if (selectedIndex == i) {
                                    item.option.get(i).plus();
                                    // Voted options are unselected so the group shows results
                                    // instead of a pending choice.
                                    item.option.get(i).selected = false;
                                    item.option.get(i).is_vote = true;
                                }
                            }
                        }
                        // The group gets a new list, but every option's options field still points
                        // to the shared item.option list.
                        List<VoteOption> list = new ArrayList<>();
                        list.addAll(item.option);
                        for (VoteOption voteOption : list) {
                            voteOption.options = item.option;
                        }
                        // The holder may have been rebound to another item meanwhile; its views
                        // are left to that item.
                        if (mItem != item) {
                            return;
                        }
                        // is_vote was just set true, so each ternary below picks its voted branch.
                        mVoteGroup.setVoted(item.is_vote);
                        mVoteGroup.setDataList(list, true, item.getVoteNum());
                        mVoteTextTv.setText(item.is_vote ? R.string.extra_vote_choice : R.string.extra_vote_to_choose);
                        mVoteTextTv.setBackgroundResource(ViewUtils.getResource(mContext, item.is_vote ? R.drawable.bg_btn_gray_c0_corners_15 : R.drawable.bg_btn_gray_f0_corners_15));
                        mVoteTextTv.setTextColor(ViewUtils.getColor(mContext, item.is_vote ? R.color.dn_assist_text_2 : R.color.dn_assist_text_3));

                    }
                });
    }

    public ExtraVoteViewHolderNew(View itemView) {
        super(itemView);
        // Binding must come first, since every later use of the view fields depends on it.
        ButterKnife.bind(this, itemView);
        mContext = ContextCompactUtils.getActivityFromView(itemView);

    }

    @Override
    public void bind(ExtraDiscuss item) {

        // Stored first so clicks and the selection listener act on this item even while the rest
        // of bind runs.
        mItem = item;

        // 设置背景色
        mRootLayout.setBackgroundColor(ViewUtils.getColor(mContext, R.color.dn_white));
        mCommentLayout.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.bg_extra_comment_gray_left));
        mUsernameTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_user_name_1));
        mSendTimeTv.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.bg_gray_c0_corners_11));
        mSendTimeTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_1));

        // 置顶  置顶的时候隐藏发表时间
        if (item.is_top) {
            // The flag is cleared on the item itself, so it stays false on every later bind of
            // this item.
            item.isShowSendTime = false;
            mTopLabelTv.setVisibility(View.VISIBLE);
            mTopLabelTv.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.bg_extra_top_white_1));
        } else {
            mTopLabelTv.setVisibility(View.GONE);
        }

        // 处理时间显示
        if (item.isShowSendTime && !TextUtils.isEmpty(item.formatSendTime)) {
            mSendTimeTv.setVisibility(View.VISIBLE);
            mSendTimeTv.setText(item.formatSendTime);
            // The cast requires mSendTimeTv to sit directly in a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSendTimeTv.getLayoutParams();
            if (item.itemPosition == 0) {
                layoutParams.topMargin = Utils.dip2px(16f);
            } else {
                layoutParams.topMargin = Utils.dip2px(28f);
            }

        } else {
            mSendTimeTv.setVisibility(View.GONE);
        }

        // 加粗用户名
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A missing user or username gives a zero-length span.
        builder.append(item.user_info == null || TextUtils.isEmpty(item.user_info.username) ? "" : item.user_info.username.trim());
        builder.setSpan(new StrokeTextStyle(), 0, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mUsernameTv.setText(builder);


        // 设置标题
        mTitleTv.setText(item.name + mContext.getString(R.string.holder_space) + item.getChoiceTypeName());

        // 投票选项设置
        List<VoteOption> list = new ArrayList<>();
        // A fresh list goes to the group, while each option's options field points back at the
        // item's shared list.
        list.addAll(item.option);
        for (VoteOption voteOption : list) {
            voteOption.options = item.option;
        }


        // 投票详情
        if (item.isExpired()) {
            mVoteGroup.setDataList(list, item.getVoteNum());
            mVoteGroup.setVoted(true);
        } else {
            mVoteGroup.setDataList(list, item.getVoteNum());
            mVoteGroup.setVoted(item.is_vote);
        }
        mVoteGroup.setItemBackground(ViewUtils.getResource(mContext, R.drawable.shape_bg_corner_white));
        // Single choice caps the selection at 1; otherwise every option may be picked, e.g. 4
        // options allow 4.
        mVoteGroup.setMaxMultipleChoiceNum(item.isSingleChoice() ? 1 : list.size());
        // Keeps the button in step with the selection: empty gives the gray "to choose" look, any
        // pick the red "choose" look.
        mVoteGroup.setOnSelectItemListener(new OnSelectItemListener() {
            @Override
            public void onChanged(Integer[] selectedItems) {
                mVoteTextTv.setText(ObjectUtils.isEmpty(selectedItems) ? R.string.extra_vote_to_choose : R.string.extra_vote_choose);
                mVoteTextTv.setBackgroundResource(ViewUtils.getResource(mContext, ObjectUtils.isEmpty(selectedItems) ? R.drawable.bg_btn_gray_f0_corners_15 : R.drawable.bg_btn_red_corners_15));
                mVoteTextTv.setTextColor(ViewUtils.getColor(mContext, ObjectUtils.isEmpty(selectedItems) ? R.color.dn_assist_text_3 : R.color.dn_assist_text_21));
            }
        });

        // 设置不同状态按钮
        if (item.is_vote) { // 已投票
            mVoteTextTv.setText(R.string.extra_vote_choice);
            mVoteTextTv.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.bg_btn_gray_c0_corners_15));
            mVoteTextTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_2));
        } else if (item.isExpired()) { // 已过期
            mVoteTextTv.setText(R.string.extra_vote_expired);
            mVoteTextTv.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.bg_btn_gray_c0_corners_15));
            mVoteTextTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_2));
        } else { // 去投票
            // Read after setDataList, so it reflects whatever selection the group keeps for the
            // new data.
            Integer[] selectedItems = mVoteGroup.getSelectedItems();
            mVoteTextTv.setText(ObjectUtils.isEmpty(selectedItems) ? R.string.extra_vote_to_choose : R.string.extra_vote_choose);
            mVoteTextTv.setBackgroundResource(ViewUtils.getResource(mContext, ObjectUtils.isEmpty(selectedItems) ? R.drawable.bg_btn_gray_f0_corners_15 : R.drawable.bg_btn_red_corners_15));
            mVoteTextTv.setTextColor(ViewUtils.getColor(mContext, ObjectUtils.isEmpty(selectedItems) ? R.color.dn_assist_text_3 : R.color.dn_assist_text_21));
        }
    }


}
