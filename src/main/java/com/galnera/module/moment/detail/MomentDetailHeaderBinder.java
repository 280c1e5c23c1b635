/*
 * Fills the top of a moment's detail screen from a MomentDetail. onViewCreated binds the header
 * views, records headerAll's horizontal padding, and attaches one sub-binder per part (author
 * header, vote, images, text, video, live hint) to the same root view. onDataBinding copies the
 * detail's fields into a new Moment and hands that Moment to every sub-binder, so none of them
 * sees the MomentDetail itself. mItem keeps the last bound detail. refreshSubscribeStatus and
 * synVoteStatus edit mItem and then call notifyDataSetChanged, while pause and resume drive the
 * video sub-binder.
 */
package com.galnera.module.moment.detail;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.galnera.R;
import com.galnera.component.event.Event;
import com.galnera.component.net.model.MomentDetail;
import com.galnera.module.moment.binder.MomentHeaderBinder;
import com.galnera.module.moment.binder.MomentImageBinder;
import com.galnera.module.moment.binder.MomentLiveHint;
import com.galnera.module.moment.binder.MomentTextContentBinder;
import com.galnera.module.moment.binder.MomentVideoBinderNew;
import com.galnera.module.moment.binder.MomentVoteBinder;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.info.MomentVoteEntity;
import com.galnera.utils.HXNetworkUtils;
import com.galnera.utils.Utils;

public class MomentDetailHeaderBinder extends ViewBinder<MomentDetail> {

    /**
     * The layout this binder is meant for; it must contain header_all, tv_release_time and
     * item_ad.
     */
    public final static int RES_ID = R.layout.moment_detail_header;

    LinearLayout headerAll;

    private MomentHeaderBinder headerBinder;
    private MomentTextContentBinder textContentBinder;
    private MomentVoteBinder voteBinder;
    private MomentVideoBinderNew mVideoBinder;
    /*图片*/
    private MomentImageBinder imageBinder;
    private MomentDetail mItem;

    /**
     * Sum of headerAll's left and right padding in pixels, handed to the image binder; for
     * example, 12 + 12 gives 24. A value of 0 makes onDataBinding measure it again before the
     * first draw.
     */
    private int contentRightSumLeft;
    TextView mReleaseTime;
    TextView mAd;

    private MomentLiveHint mMomentLiveHint;

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.bind(this, view);

        contentRightSumLeft = headerAll.getPaddingLeft() + headerAll.getPaddingRight();

        voteBinder = new MomentVoteBinder();
        voteBinder.attachView(view);

        headerBinder = new MomentHeaderBinder();
        headerBinder.attachView(view);
        // Every sub-binder here gets the origin "6017", the same value that synVoteStatus drops.
        headerBinder.setFrom(String.valueOf(6017));

        imageBinder = new MomentImageBinder();
        imageBinder.attachView(view);

        textContentBinder = new MomentTextContentBinder();
        textContentBinder.attachView(view);

        mVideoBinder = new MomentVideoBinderNew();
        mVideoBinder.attachView(view);

        mMomentLiveHint = new MomentLiveHint();
        mMomentLiveHint.attachView(view);
    }

    @Override
    protected void onDataBinding(View view, MomentDetail item) {
        mItem = item;

        // A new Moment is built on each bind, and only the listed fields are copied; any other
        // field keeps its default. Lists and objects are shared by reference, not duplicated.
        Moment moment = new Moment();
        moment.user_info = mItem.user_info;
        moment.vote = mItem.vote;
        moment.is_ad = mItem.is_ad;
        moment.label = mItem.label;
        moment.img_urls = mItem.img_urls;
        moment.content = mItem.content;
        moment.is_follow = mItem.is_follow;
        moment.moment_id = mItem.moment_id;
        moment.url = mItem.url;
        moment.video = mItem.video;
        moment.defriend_relation = mItem.defriend_relation;
        moment.reward_status = mItem.reward_status;
        moment.moment_id = mItem.moment_id;
        moment.type = mItem.type;
        moment.status_int = mItem.status_int;
        moment.live_info = mItem.live_info;


        voteBinder.setFrom(String.valueOf(6017));
        voteBinder.setData(moment);

        headerBinder.setData(moment);

        // Set after the vote and header binders have already received this Moment; it reflects the
        // Wi-Fi state at bind time.
        moment.tryPlaying = HXNetworkUtils.isWifiConnected();

        if (item.video != null) {
            // moment.img_urls points at this same list, so clearing it leaves the Moment with an
            // empty list while the detail's field becomes null. The image binder then gets no
            // images, and the change to the detail remains.
            if (item.img_urls != null) {
                item.img_urls.clear();
                item.img_urls = null;
            }
            mVideoBinder.setFrom(String.valueOf(6017));
            mVideoBinder.setData(moment);
        } else {
            // Without a video only the visibility changes; setData is not called, so the video
            // binder keeps whatever it held before.
            mVideoBinder.setVisibility(View.GONE);
        }

        // An ad, or any non-empty label, shows the label in place of the publish time. Otherwise
        // the formatted publish_time is shown and the label view is hidden.
        if (mItem.isAd() || !TextUtils.isEmpty(mItem.label)) {
            mAd.setText(mItem.label);
            mAd.setVisibility(View.VISIBLE);
            mReleaseTime.setVisibility(View.GONE);
        } else {
            mAd.setVisibility(View.GONE);
            mReleaseTime.setVisibility(View.VISIBLE);
            mReleaseTime.setText(Utils.getDateString(mItem.publish_time));
        }

        // Padding is not known yet; measure it once before the first draw
        if (contentRightSumLeft <= 0) {
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing the listener first makes it run for a single draw only.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    contentRightSumLeft = headerAll.getPaddingLeft() + headerAll.getPaddingRight();
                    imageBinder.setContentRightSumLeft(contentRightSumLeft);
                    // Returning false cancels the current drawing pass, which had not yet seen the
                    // measured padding.
                    return false;
                }
            });
        } else {
            imageBinder.setContentRightSumLeft(contentRightSumLeft);
        }

        imageBinder.setFrom(String.valueOf(6017));
        imageBinder.setData(moment);
        textContentBinder.setFrom(String.valueOf(6017));
        textContentBinder.setData(moment);

        mMomentLiveHint.setFrom(String.valueOf(6017));
        mMomentLiveHint.setData(moment);

    }

    /**
     * Releases the video binder's player; resume calls start on the same binder.
     */
    public void pause() {
        if (mVideoBinder != null) {
            mVideoBinder.release();
        }
    }

    public void resume() {
        if (mVideoBinder != null) {
            mVideoBinder.start();
        }
    }

    public long getPlayTime() {
        return 0L;
    }

    public void refresh(long pos) {

    }

    public MomentVideoBinderNew getVideoBinder() {
        return mVideoBinder;
    }

    /**
     * Acts only when userId matches the author of the last bound detail, so a detail must already
     * be bound, since mItem.user_info is read. The new follow state is written into mItem before
     * notifyDataSetChanged.
     */
    public void refreshSubscribeStatus(String userId, boolean isFollow, String origin) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        if (userId.equals(mItem.user_info.uid)) {
            mItem.is_follow = isFollow;
            notifyDataSetChanged();
        }
    }


    /**
     * Events missing the id, entity or origin are dropped. An origin of 6017 is dropped too; otherwise
     * the id is compared with this moment's id.
     */
    public void synVoteStatus(Event event) {
        // The cast fails with a ClassCastException if arg_data holds another Serializable type.
        MomentVoteEntity momentVoteEntity = (MomentVoteEntity) event.getBundle().getSerializable("com.galnera.arg_data");
        String from = event.getBundle().getString("com.galnera.arg_id");
        String origin = event.getBundle().getString("com.galnera.arg_origin");
        if (TextUtils.isEmpty(from)) {
            return;
        }
        if (momentVoteEntity == null) {
            return;
        }
        if (TextUtils.isEmpty(origin)) {
            return;
        }

        if (origin.equals(String.valueOf(6017))) {
            return;
        }

        // The moment id is compared as a string; for example, id 42 matches "42".
        // notifyDataSetChanged runs whether or not the ids match.
        if (from.equals(String.valueOf(mItem.moment_id))) {
            mItem.vote = momentVoteEntity;
        }

        notifyDataSetChanged();
    }
}
