/*
 * Holds one moment as a row in a feed list. The constructor binds the row views and builds one
 * sub-binder per part of the row (header, text, comments, bottom bar, video, images, vote, live
 * hint) on the same item view. It also sets up a throttled click on the whole row that opens the
 * moment through MomentJumpController. bind stores the item and its adapter-relative position in
 * the shared mBundle, then gives each sub-binder origin, holder, bundle and item. Origin,
 * position, bundle, adapter and the comment-deletion flags are read by bind, so callers must set
 * them before binding.
 */
package com.galnera.module.moment.holder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.moment.binder.MomentBottomBinder;
import com.galnera.module.moment.binder.MomentCommentBinder;
import com.galnera.module.moment.binder.MomentHeaderBinder;
import com.galnera.module.moment.binder.MomentImageBinder;
import com.galnera.module.moment.binder.MomentLiveHint;
import com.galnera.module.moment.binder.MomentTextContentBinder;
import com.galnera.module.moment.binder.MomentVideoBinderNew;
import com.galnera.module.moment.binder.MomentVoteBinder;
import com.galnera.module.moment.controller.MomentJumpController;
import com.galnera.module.moment.info.Moment;
import com.galnera.ui.activity.VideoSettingActivity;
import com.galnera.utils.CacheUtils;
import com.galnera.utils.Settings;
import com.galnera.utils.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseMomentFeedHolder<T extends Moment> extends BaseViewHolder implements IViewHolder<T> {
    protected Context mContext;
    LinearLayout mRootView;
    /*主体内容父布局*/
    RelativeLayout mMomentItemAllRel;
    /**
     * Origin code set through setFrom. It picks the tracking event on click and, when "8021",
     * turns on the anchor-hall mode.
     */
    protected String mOrigin;
    private MomentHeaderBinder mHeaderBinder;
    private MomentTextContentBinder mTextContentBinder;
    private MomentCommentBinder mCommentBinder;
    private MomentBottomBinder mBootBinder;
    private MomentVideoBinderNew mVideoBinder;
    private MomentImageBinder mMomentImageBinder;
    private MomentVoteBinder mVoteBinder;
    /**
     * Sum of mRootView's left and right padding in pixels, read once in the constructor and reused
     * on every bind.
     */
    private int mContentRightSumLeft;
    protected boolean isAllowDeleteComment;
    protected boolean isShowDeleteReason;
    private Moment mItem;
    private BaseQuickAdapter mAdapter;
    private MomentLiveHint mMomentLiveHint;


    /**
     * A single Bundle handed to every sub-binder and to the click handler. setBundle merges keys
     * into it, and bind rewrites the position key each time.
     */
    private Bundle mBundle = new Bundle();
    /**
     * Package-visible so subclasses such as MomentFeedHolder can set it directly.
     */
    int mItemPosition;

    BaseMomentFeedHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        try {
            // If resolving the activity throws, the stack trace is printed and mContext stays
            // null.
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }


        mContentRightSumLeft = mRootView.getPaddingLeft() + mRootView.getPaddingRight();

        mHeaderBinder = new MomentHeaderBinder();
        mHeaderBinder.attachView(itemView);

        mTextContentBinder = new MomentTextContentBinder();
        mTextContentBinder.attachView(itemView);

        mCommentBinder = new MomentCommentBinder();
        mCommentBinder.attachView(itemView);

        mBootBinder = new MomentBottomBinder();
        mBootBinder.attachView(itemView);

        mVideoBinder = new MomentVideoBinderNew();
        mVideoBinder.attachView(itemView);

        mMomentImageBinder = new MomentImageBinder();
        mMomentImageBinder.attachView(itemView);

        mVoteBinder = new MomentVoteBinder();
        mVoteBinder.attachView(itemView);

        mMomentLiveHint = new MomentLiveHint();
        mMomentLiveHint.attachView(itemView);

        try {
            // Turns auto video play on when nothing, or an empty string, is cached under
            // VideoSettingActivity's simple name. This runs for every holder created, and any
            // failure, including the cast to BaseActivity, ends in the catch.
            Settings.setAutoVideoPlayerStatus(TextUtils.isEmpty(CacheUtils.getString((BaseActivity) ContextCompactUtils.getActivity(itemView.getContext()), VideoSettingActivity.class.getSimpleName(), "")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // throttleFirst lets the first click through and drops further clicks for one second, so a
        // quick double tap opens the moment once.
        RxView
                .clicks(mRootView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // Rows in anchor-hall mode ignore clicks entirely, with no navigation and
                        // no tracking.
                        if (anchorHallMode()) {
                            return;
                        }

                        // mItem is whatever bind stored last, so a click before the first bind
                        // passes null.
                        MomentJumpController.momentClick(mContext, mItem, mOrigin, mBundle);

                        // Each listed origin sends one tracking event after navigation; any other
                        // origin navigates without tracking.
                        if (String.valueOf(6001).equals(mOrigin)) {
                            BaseUMTracker.track("moment_list", "在24小时列表，点内容进入详情的次数");
                        } else if (String.valueOf(6017).equals(mOrigin)) {
                            BaseUMTracker.track("moment_detail", "在24小时列表，点内容进入详情的次数");
                        } else if (String.valueOf(6016).equals(mOrigin)) {
                            BaseUMTracker.track("moment_hot", "在热门详情页，点内容进入详情的次数");
                        } else if (String.valueOf(6102).equals(mOrigin)) {
                            BaseUMTracker.track("moment_live", "在直播详情页，点内容进入详情的次数");
                        } else if (String.valueOf(6019).equals(mOrigin)) {
                            BaseUMTracker.track("author_index", "在作者落地页-24小时，点内容进入详情的次数");
                        } else if (String.valueOf(6007).equals(mOrigin)) {
                            BaseUMTracker.track("me_works", "在我的创作-24小时，点内容进入详情的次数");
                        }
                    }
                });


    }

    @Override
    public void bind(T item) {
        mItem = item;
        // The stored position leaves out the adapter's header rows. For example, adapter position
        // 5 with 2 headers stores 3; with no adapter bound, the raw position is kept.
        mBundle.putInt("com.galnera.arg_position", getAdapterPosition() - (mAdapter == null ? 0 : mAdapter.getHeaderLayoutCount()));
        if (anchorHallMode()) {
            // Anchor-hall rows get a transparent body background; all others get dn_white resolved
            // through ViewUtils.
            mMomentItemAllRel.setBackgroundColor(ContextCompat.getColor(mContext, R.color.tranparnt));
        } else {
            mMomentItemAllRel.setBackgroundColor(ViewUtils.getColor(mContext, R.color.dn_white));
        }


        // Each sub-binder gets its origin, holder and bundle before setData; keep setData last for
        // each.
        mHeaderBinder.setFrom(mOrigin);
        mHeaderBinder.setViewHolder(this);
        mHeaderBinder.setBundle(mBundle);
        mHeaderBinder.setData(item);

        mTextContentBinder.setFrom(mOrigin);
        mTextContentBinder.setViewHolder(this);
        mTextContentBinder.setBundle(mBundle);
        mTextContentBinder.setData(item);

        // The comment binder reads the flags from setAllowDeleteComment, so they must be set
        // before bind.
        mCommentBinder.setAllowDeleteComment(isAllowDeleteComment, isShowDeleteReason);
        mCommentBinder.setViewHolder(this);
        mCommentBinder.setFrom(mOrigin);
        mCommentBinder.setBundle(mBundle);
        mCommentBinder.setData(item);

        mBootBinder.setFrom(mOrigin);
        mBootBinder.setBundle(mBundle);
        mBootBinder.setViewHolder(this);
        mBootBinder.setData(item);

        mVoteBinder.setFrom(mOrigin);
        mVoteBinder.setViewHolder(this);
        mVoteBinder.setBundle(mBundle);
        mVoteBinder.setData(item);

        // Only the video binder is shown or hidden here. For a video moment the image list is
        // cleared and nulled on the item itself, so the image binder below receives null and the
        // item keeps no images afterwards.
        if (item != null && item.video != null) {
            mVideoBinder.setVisibility(View.VISIBLE);
            if (item.img_urls != null) {
                item.img_urls.clear();
                item.img_urls = null;
            }
            mVideoBinder.setFrom(mOrigin);
            mVideoBinder.setItemPosition(mItemPosition);
            mVideoBinder.setBundle(mBundle);
            mVideoBinder.setViewHolder(this);
            mVideoBinder.setData(item);
        } else {
            mVideoBinder.setVisibility(View.GONE);
        }

        mMomentImageBinder.setContentRightSumLeft(mContentRightSumLeft);
        mMomentImageBinder.setFrom(mOrigin);
        mMomentImageBinder.setBundle(mBundle);
        mMomentImageBinder.setViewHolder(this);
        mMomentImageBinder.setData(item);

        mMomentLiveHint.setFrom(mOrigin);
        mMomentLiveHint.setBundle(mBundle);
        mMomentLiveHint.setViewHolder(this);
        mMomentLiveHint.setData(item);
    }

    public void setItemPosition(int itemPosition) {
        this.mItemPosition = itemPosition;
    }

    public void setFrom(String from) {
        this.mOrigin = from;
    }

    public void setAllowDeleteComment(boolean allowDeleteComment, boolean isShowDeleteReason) {
        this.isAllowDeleteComment = allowDeleteComment;
        this.isShowDeleteReason = isShowDeleteReason;
    }

    /**
     * Releases only the bottom bar and live hint binders; the others are left as they are.
     */
    public void recycle() {
        if (mBootBinder != null) {
            mBootBinder.recycle();
        }

        if (mMomentLiveHint != null) {
            mMomentLiveHint.recycle();
        }
    }


    /**
     * The adapter is used only to subtract its header count from the position in bind.
     */
    public void bindAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Copies every key from bundle into mBundle, replacing keys that already exist and keeping the
     * rest; a null bundle is ignored.
     */
    public void setBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        if (mBundle == null) {
            mBundle = new Bundle();
        }

        mBundle.putAll(bundle);
    }

    /**
     * True only when the origin is "8021".
     */
    private boolean anchorHallMode() {
        return String.valueOf(8021).equals(mOrigin);
    }
}
