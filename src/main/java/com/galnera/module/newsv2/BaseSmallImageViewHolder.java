/*
 * Shows one feed item as a row with a small thumbnail, an optional video thumbnail, labels, a
 * collection count and a dislike control, and handles clicks on those parts. bind runs a fixed
 * sequence of overridable handle steps and branches on whether the item's bcData has content.
 * Items with that content take the hard-ad path; other items go through title, image, label, video
 * and tracking. Click subscriptions are set up once in the constructor and read mItem at click
 * time, so they act on the item most recently bound. A dislike choice comes back from
 * DislikeManager into onSelect, which slides the row away, stores the hidden item in the parent
 * adapter and reports the reason. The collection toggle changes the item only after a successful
 * server response.
 */
package com.galnera.module.newsv2;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.ActivityManager;
import com.galnera.component.baichuan.BcUtils;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommonEntity;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.video.player.VideoPlayerFullActivity;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import android.animation.AnimatorListenerAdapter;
import com.galnera.module.article.model.ArticleRepository;
import com.galnera.module.favorite.MyFavoriteActivity;
import com.galnera.utils.Global;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.playerstatusbutton.PlayerStatusButton;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 单图小图
 */
public class BaseSmallImageViewHolder<T extends FeedItem> extends AbstractViewHolder<T> implements DislikeManager.DislikeManagerListener {
    /**
     * Usernames longer than this many characters make handleChoiceLabel hide the time text.
     */
    protected static final int MAX_LENGTH = 8;

    /**
     * Resolved from the item view in the constructor. It is used to start activities, load
     * thumbnails, show the dislike window and read colors.
     */
    protected Activity mActivity;
    protected ImageView mImage;
    protected TextView mTitleTv;
    protected TextView mAuthorNameTv;
    protected TextView mTimeTv;
    protected TextView mItemAdTv;
    protected TextView mAdLabelIv;
    protected RelativeLayout mItemVideo;
    protected ImageView mVideoIv;
    protected TextView mVideoTv;
    protected View mImageAll;
    protected ImageView mCollectionIv;
    protected LinearLayout mCollectionAll;
    protected TextView mItemCollectionTv;
    protected LinearLayout mChoiceLabelLl;
    protected LinearLayout mLlLabelAll;
    protected View mDislikeIv;
    protected View mDislikeFl;
    protected View mContentLayout;
    protected ProgressBar mProgressBar;
    protected PlayerStatusButton psBtn;
    protected TextView mLabelTv;

    /**
     * Click streams are attached once per holder here, not on each bind, so the view fields must
     * already be assigned when setupClickListener runs.
     */
    public BaseSmallImageViewHolder(View itemView) {
        super(itemView);
        mActivity = ContextCompactUtils.getActivityFromView(itemView);
        setupClickListener();
    }

    @Override
    public void bind(T item) {
        super.bind(item);
        handleVisibility();
        handleImageView();
        handleDislike();
        // Items whose bcData has content skip the whole handleOther chain, so title, image, label,
        // video and tracking are not applied to them. handleAudio still runs for both paths.
        if (null != item.bcData && null != item.bcData.content) {
            handleHardAd();
        } else {
            handleOther();
        }
        handleAudio();
    }

    private void handleImageView() {
        if (null != mImageAll) {
            ViewGroup.LayoutParams params = mImageAll.getLayoutParams();
            // Keeps the image frame at a 3:2 width-to-height ratio. A height of 74 gives 74 / 2 *
            // 3 = 111, so the width becomes 111. With an odd height such as 75 the target is
            // 112.5, which an int width never equals, so the params are set again on every bind.
            if (null != params && params.width != (params.height / 2d * 3)) {
                params.width = (int) (params.height / 2d * 3);
                mImageAll.setLayoutParams(params);
            }
        }
    }

    /**
     * Empty hook that bind runs first, so subclasses can adjust view visibility.
     */
    protected void handleVisibility() {

    }

    /**
     * The dislike container is hidden by default, and a GONE view takes no clicks. A subclass must
     * override this to show it before its click subscription can fire.
     */
    protected void handleDislike() {
        if (null != mDislikeFl) {
            mDislikeFl.setVisibility(View.GONE);
        }
    }

    /**
     * Only the label is changed for hard-ad items. All other views keep whatever state earlier
     * binds left on them unless a subclass resets them.
     */
    protected void handleHardAd() {
        mLabelTv.setVisibility(View.GONE);
    }

    /**
     * handleLabel runs after handleTitle and can set mTimeTv's text and visibility again, so time
     * handling done in handleTitle may be overridden.
     */
    protected void handleOther() {
        handleTitle();
        handleRetweet();
        handleImageLoad();
        handleLabel();
        handleVideo();
        handleTrack();
    }

    protected void handleRetweet() {

    }

    protected void handleTitle() {
        mLabelTv.setVisibility(View.GONE);
    }

    protected void handleImageLoad() {
        // Requests the thumbnail at a fixed 110 x 74 dp, converted to pixels, whatever the view's
        // measured size. The same resource serves as both the placeholder and the error image.
        int width = ConvertUtils.dp2px(110);
        int height = ConvertUtils.dp2px(74);

        Options options = new Options()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes());

        ImageLoader.displayImage(mActivity, mImage, CDNImageArguments.getUrlBySpec(mItem.pic_path, width, height), options);
    }

    protected void handleLabel() {
        // A null or empty label selects the article hook and a non-empty one selects the soft-ad
        // hook. The choice label is handled in both cases.
        if (TextUtils.isEmpty(mItem.label)) {
            handleArticle();
        } else {
            handleSoftAd();
        }
        handleChoiceLabel();
    }

    protected void handleArticle() {

    }

    protected void handleVideo() {
        // The video block is shown only when the item has a video with a non-empty sd_link.
        // Because a GONE view takes no clicks, this also keeps clickVideo from running on an item
        // without a video.
        if (mItem.video == null || TextUtils.isEmpty(mItem.video.sd_link)) {
            mItemVideo.setVisibility(View.GONE);
        } else {
            mItemVideo.setVisibility(View.VISIBLE);
            int imageWidth = mVideoIv.getWidth();
            int imageHeight = mVideoIv.getHeight();
            // 视图尚未测量时使用默认尺寸
            if (imageWidth == 0 || imageHeight == 0) {
                // These defaults match the size handleImageLoad requests, so an unmeasured view
                // asks for the same image spec.
                imageWidth = Utils.dip2px(110);
                imageHeight = Utils.dip2px(74);
            }
            Options options = new Options()
                    .placeholder(ViewUtils.getPlaceholderRes())
                    .error(ViewUtils.getPlaceholderRes());
            // Loads with the application instance rather than mActivity and uses the item's
            // pic_path as the video thumbnail.
            ImageLoader.displayImage(App.getInstance(), mVideoIv, CDNImageArguments.getUrlBySpec(mItem.pic_path, imageWidth, imageHeight), options);
            mVideoTv.setText(mItem.video.duration);
        }
    }

    protected void handleTrack() {

    }

    protected void handleSoftAd() {

    }

    /**
     * 处理精选标签
     */
    private void handleChoiceLabel() {
        // When either container is null, the method returns before it touches mTimeTv or
        // mAdLabelIv.
        if (mChoiceLabelLl == null || mCollectionAll == null) return;

        if (ObjectUtils.isNotEmpty(mItem.vip_column)) {
            // Single paid articles hide the choice label, but they still lose the collection block
            // and the ad label below.
            if (mItem.isSinglePaidArticle) {
                mChoiceLabelLl.setVisibility(View.GONE);
            } else {
                String userName = mItem.user_info == null ? null : mItem.user_info.username;
                // A username of 9 or more characters hides the time. With 8 or fewer characters,
                // the time is shown only if dateline is positive.
                if (userName != null && userName.length() > MAX_LENGTH) {
                    mTimeTv.setVisibility(View.GONE);
                } else {
                    if (mItem.dateline > 0) {
                        mTimeTv.setText(Utils.getDateString(mItem.dateline));
                        mTimeTv.setVisibility(View.VISIBLE);
                    } else {
                        mTimeTv.setVisibility(View.GONE);
                    }
                }
                mChoiceLabelLl.setVisibility(View.VISIBLE);
            }
            // Every vip-column item hides the collection block and, when present, the ad label.
            mCollectionAll.setVisibility(View.GONE);

            if (mAdLabelIv != null) {
                mAdLabelIv.setVisibility(View.GONE);
            }

        } else {
            // Without a vip column only the choice label is hidden; mCollectionAll and mTimeTv are
            // left as they were.
            mChoiceLabelLl.setVisibility(View.GONE);
        }
    }

    protected void handleAudio() {
        // Audio controls are hidden by default for every item, and subclasses override this to
        // show them.
        psBtn.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    private void setupClickListener() {
        // Each handler reads mItem when the click happens, so after a rebind it acts on the new
        // item.
        ViewClick.clicks(mCollectionAll).subscribe(aVoid -> {
            clickCollection();
        });
        ViewClick.clicks(mItemVideo).subscribe(aVoid -> {
            clickVideo();
        });
        // mAdLabelIv and mDislikeFl get listeners only when they are non-null. The other three
        // views are subscribed without a check.
        if (null != mAdLabelIv) {
            ViewClick.clicks(mAdLabelIv).subscribe(aVoid -> {
                clickProject();
            });
        }
        ViewClick.clicks(itemView).subscribe(aVoid -> {
            clickItem();
        });
        if (null != mDislikeFl) {
            ViewClick.clicks(mDislikeFl).subscribe(aVoid -> {
                showDislikeWindow();
            });
        }
    }

    protected void clickItem() {

    }

    protected void clickProject() {

    }

    private void showDislikeWindow() {
        // A new DislikeManager is created on each click and replaces the previous reference. This
        // holder is registered on it, so the chosen reason arrives in onSelect.
        mDislikeManager = new DislikeManager(mActivity, mDislikeIv, itemView);
        mDislikeManager.addDislikeManagerListener(this);
        mDislikeManager.showDislikeWindow();

        BaseUMTracker.track("app_index", "点击“不喜欢”的次数");
    }

    private DislikeManager mDislikeManager;

    /**
     * Does nothing if the dislike window was never opened.
     */
    private void dismissDislikeWindow() {
        if (null != mDislikeManager) {
            mDislikeManager.dismissDislikeWindow();
        }
    }

    /**
     * Marks the item model GONE, then slides the content one screen width to the left over 600 ms.
     * When the animation ends, the row view is hidden and the content's translation is reset at
     * once so it is not left offscreen. The marked item is then written back to the adapter at
     * this row's data position.
     */
    public void animate(boolean showHint) {
        if (null != mItem) {
            mItem.visibility = View.GONE;
        }
        if (null != mContentLayout) {
            mContentLayout
                    .animate()
                    .translationX(-ScreenUtils.getScreenWidth())
                    .setDuration(600)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (ObjectUtils.isNotEmpty(itemView)) {
                                itemView.setVisibility(View.GONE);
                            }
                            if (null != mContentLayout) {
                                mContentLayout.animate()
                                        .setListener(null)
                                        .translationX(0)
                                        .setDuration(0)
                                        .start();
                            }
                            if (null != mParentAdapter) {
                                // Adapter positions include header rows, so a holder at adapter
                                // position 3 under one header maps to data index 2. Negative or
                                // out-of-range results, such as a holder with no position, skip
                                // the write.
                                int position = getAdapterPosition() - mParentAdapter.getHeaderLayoutCount();
                                if (ObjectUtils.isNotEmpty(mParentAdapter.getData())
                                        && position >= 0 && position < mParentAdapter.getData().size()) {
                                    mParentAdapter.setData(position, mItem);
                                }
                            }
                            // The toast appears only when showHint is true, which is the value
                            // onSelect passes.
                            if (showHint) {
                                Toasts.showShort(R.string.dislike_text);
                            }
                            BcUtils.recalculateParallaxADPosition(1, mParentAdapter.getData());
                        }
                    })
                    .start();
        }
    }

    private void requestInterface(int which) {
        // Sends the chosen reason for this item's aid. The response is not examined, so the row
        // stays removed whatever the server returns.
        new ArticleRepository().submitCommentAction(mItem.aid, which, 1)
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommonEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommonEntity>> response) {
                    }
                });
    }

    protected void updateFavoriteStatus() {
        if (null == mCollectionIv || null == mItemCollectionTv || null == mCollectionAll) {
            return;
        }
        // The icon and text color follow is_favorite. The count text is cleared when fav_num is
        // zero or negative instead of showing 0.
        if (mItem.is_favorite) {
            mCollectionIv.setImageResource(ViewUtils.getResource(mContext, R.drawable.collenction_icon));
            mItemCollectionTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_number_2));
        } else {
            mCollectionIv.setImageResource(ViewUtils.getResource(mContext, R.drawable.ic_collenction_nor));
            mItemCollectionTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_number_1));
        }

        mCollectionAll.setVisibility(View.VISIBLE);
        mItemCollectionTv.setVisibility(View.VISIBLE);

        if (mItem.fav_num <= 0) {
            mItemCollectionTv.setText(null);
        } else {
            mItemCollectionTv.setText(Utils.affectNumConvert(mItem.fav_num));
        }
    }

    protected void clickVideo() {
        UMEvent.eventMap(App.getInstance(), "app_video", "信息流视频-图片");
        Global.mVideoFrom = 4;
        // Copies the item's title, picture path and aid onto its video object before handing it to
        // the full-screen player. This writes into the item itself.
        mItem.video.title = mItem.title;
        mItem.video.pic_path = mItem.pic_path;
        mItem.video.aid = mItem.aid;
        Intent intent = VideoPlayerFullActivity.getStartIntent(mActivity, mItem.video, "home_list");
        mActivity.startActivity(intent);
    }

    protected void clickCollection() {
        // Stops when checkLogin returns false and leaves the item unchanged.
        if (!LoginUtils.checkLogin(mActivity)) {
            return;
        }
        // The item and the desired state are captured before the request. The response therefore
        // updates the item that was clicked, even if the holder has since been bound to another
        // one.
        final T item = mItem;
        final boolean target = !item.is_favorite;
        new ArticleRepository().updateFavorite(item.aid, ObjectType.ARTICLE, target)
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                        // Ignores failed or empty responses, and responses whose target state the
                        // item already has. A repeated response therefore does not change fav_num
                        // twice.
                        if (response == null || response.body() == null || !response.body().success
                                || item.is_favorite == target) {
                            return;
                        }
                        item.is_favorite = target;
                        if (item.is_favorite) {
                            item.fav_num++;
                        } else {
                            item.fav_num--;
                        }
                        // The views are refreshed only while this holder still shows the same
                        // item. Otherwise only the item data changes.
                        if (item == mItem) {
                            updateFavoriteStatus();
                        }
                        // Add and delete events are posted only while the favorites screen is
                        // running, and the delete event carries the item's aid.
                        if (ActivityManager.getInstance().isRunning(MyFavoriteActivity.class.getName())) {
                            if (item.is_favorite) {
                                EventBus.getDefault().post(new Event("com.galnera.actions_favorite_add"));
                            } else {
                                Event event = new Event("com.galnera.actions_favorite_del");
                                event.getBundle().putString("com.galnera.arg_id", item.aid);
                                EventBus.getDefault().post(event);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error leaves the item and the views unchanged.
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void onSelect(int which) {
        // With a connection, the window closes, the row animates away with a hint and the reason
        // is sent. Without one, the window closes and the generic_check toast is shown, and the
        // row stays in place.
        if (NetworkUtils.isConnected()) {
            dismissDislikeWindow();
            animate(true);
            requestInterface(which);
        } else {
            dismissDislikeWindow();
            Toasts.showShort(R.string.generic_check);
        }
    }
}
