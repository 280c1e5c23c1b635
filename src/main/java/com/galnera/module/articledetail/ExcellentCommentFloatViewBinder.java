/*
 * Shows a banner with up to three circular user avatars that opens ExcellentCommentListActivity
 * when tapped. onViewCreated must run first: it resolves the hosting BaseActivity, binds the six
 * view fields through ButterKnife, attaches the click handler and builds the shared image Options.
 * onDataBinding then relies on those fields, mActivity and mOptions to show one frame per user and
 * load each avatar. The origin given to the constructor only decides which analytics event a tap
 * records.
 */
package com.galnera.module.articledetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.net.model.User;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.hole.ExcellentCommentListActivity;
import com.galnera.utils.viewclicks.ViewClick;

import java.util.ArrayList;

public class ExcellentCommentFloatViewBinder extends ViewBinder<ArrayList<User>> {

    public final static int EXCELLENT_COMMENT_FLOAT_SHOW_ALLOW_COMMENT_NUMBER = 3;

    /**
     * Package-private so ExcellentCommentFloatViewBinder$$ViewBinder in the same package can
     * assign them; they stay null until onViewCreated binds them.
     */
    FrameLayout mOneAll;
    FrameLayout mTwoAll;
    FrameLayout mThreeAll;
    ImageView mOneIv;
    ImageView mTwoIv;
    ImageView mThreeIv;

    private BaseActivity mActivity;
    private int mOrigin;
    private Options mOptions;

    /**
     * origin is compared only inside track(); a value that none of its cases match makes taps
     * record nothing.
     */
    public ExcellentCommentFloatViewBinder(int origin) {
        mOrigin = origin;
    }

    @Override
    protected void onViewCreated(View itemView) {
        // Any exception during setup is printed and swallowed, so fields assigned after the
        // failing step stay unset instead of the item crashing.
        try {
            // The cast requires the context to resolve to a BaseActivity; otherwise the
            // ClassCastException lands in the catch below.
            mActivity = (BaseActivity) ContextCompactUtils.getActivity(getContext());
            ButterKnife.bind(this, itemView);
            itemView.setVisibility(View.VISIBLE);
            ViewClick.clicks(itemView, 1000L)
                    .subscribe(new SubscriberExtension<Void>() {
                        @Override
                        public void onCall(Void aVoid) {
                            // The click can arrive after the activity has finished, so the launch
                            // and the tracking are both skipped in that case.
                            if (!ActivityUtils.isActivityAlive(mActivity)) {
                                return;
                            }
                            ExcellentCommentListActivity.launchActivity(mActivity);
                            track();
                        }
                    });
            // Built once and reused for all three avatar loads; placeholder and error use the same
            // avatar drawable, so a pending or failed load looks the same.
            mOptions = new Options()
                    .scaleType(0)
                    .dontAnimate()
                    .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                    .error(R.drawable.ic_avatar_placeholder_150_150);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The origin identifies which detail page hosts this banner
    private void track() {
        // Each recognized origin sends the same event label under a different page key
        // (article_detail, moment_detail or timeline_detail); there is no default branch.
        switch (mOrigin) {
            case 6009:
                BaseUMTracker.track("article_detail",
                        "\u5728\u8bc4\u8bba\u533a\u70b9\u51fb\u795e\u8bc4\u699c\u5355\u6a2a\u5e45\u7684\u6b21\u6570");
                break;
            case 6017:
                BaseUMTracker.track("moment_detail",
                        "\u5728\u8bc4\u8bba\u533a\u70b9\u51fb\u795e\u8bc4\u699c\u5355\u6a2a\u5e45\u7684\u6b21\u6570");
                break;
            case 6014:
                BaseUMTracker.track("timeline_detail",
                        "\u5728\u8bc4\u8bba\u533a\u70b9\u51fb\u795e\u8bc4\u699c\u5355\u6a2a\u5e45\u7684\u6b21\u6570");
                break;
        }
    }

    @Override
    protected void onDataBinding(View itemView, ArrayList<User> data) {
        try {
            // A null or empty list returns before any visibility change, so the frames keep
            // whatever state they had before.
            if (ObjectUtils.isEmpty(data)) {
                return;
            }
            final int userSize = data.size();
            // Visibility follows the count; for example, a size of 2 shows the first and second
            // frames and hides the third.
            mOneAll.setVisibility(userSize >= 1 ? View.VISIBLE : View.GONE);
            mTwoAll.setVisibility(userSize >= 2 ? View.VISIBLE : View.GONE);
            mThreeAll.setVisibility(userSize >= 3 ? View.VISIBLE : View.GONE);
            // Avatars load in list order into the slots made visible above, each from the
            // small-avatar CDN URL of that user's avatar.
            switch (userSize) {
                case 1:
                    ImageLoader.displayCircleImage(mActivity, mOneIv, CDNImageArguments.getSmallAvatarUrl(data.get(0).avatar), mOptions);
                    break;
                case 2:
                    ImageLoader.displayCircleImage(mActivity, mOneIv, CDNImageArguments.getSmallAvatarUrl(data.get(0).avatar), mOptions);
                    ImageLoader.displayCircleImage(mActivity, mTwoIv, CDNImageArguments.getSmallAvatarUrl(data.get(1).avatar), mOptions);
                    break;
                case 3:
                    ImageLoader.displayCircleImage(mActivity, mOneIv, CDNImageArguments.getSmallAvatarUrl(data.get(0).avatar), mOptions);
                    ImageLoader.displayCircleImage(mActivity, mTwoIv, CDNImageArguments.getSmallAvatarUrl(data.get(1).avatar), mOptions);
                    ImageLoader.displayCircleImage(mActivity, mThreeIv, CDNImageArguments.getSmallAvatarUrl(data.get(2).avatar), mOptions);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
