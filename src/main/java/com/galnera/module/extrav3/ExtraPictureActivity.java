/*
 * Shows a horizontally paged, full-screen viewer of pictures with back, save, link and like
 * controls over it. A static launcher drops unusable entries and passes the list and start index
 * through the Intent. setupViews reads them back and attaches a snapping horizontal list, and its
 * scroll listener refreshes the caption, link button and like state for whichever item is fully
 * visible. The save, link and like actions resolve that same item through getRealPosition. Likes
 * are shown on screen first and sent to the server, rolled back on failure, and every outcome is
 * broadcast on EventBus. toggleVisible hides or shows the overlay controls, and mVisibility
 * remembers which state is current so scrolling does not re-show hidden controls.
 */
package com.galnera.module.extrav3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.component.ActivityManager;
import com.galnera.component.event.Event;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.transition.ScaleInPraiseViewController;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.extra.model.ExtraDataRepo;
import com.galnera.component.net.model.CommonResponse;
import com.galnera.module.picture.AbstractPictureViewHolder;
import com.galnera.module.picture.ISharedElement;
import com.galnera.module.picture.Picture;
import com.galnera.utils.LogUtil;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExtraPictureActivity extends BaseActivity {

    private static final String ARG_INDEX = "ARG_INDEX";
    private static final String ARG_DATA_LIST = "ARG_DATA_LIST";
    private static final String TAG = "ExtraPictureActivity";
    private static final int DELAYED = 300;
    private static final String SHARED_ELEMENT_NAME = "picture";

    /**
     * Maps the shared-element transition to a view chosen by position. The position starts from
     * the constructor and is replaced by any Integer posted on the default EventBus while
     * registered. Registration lasts from construction until onSharedElementEnd.
     */
    static class ExitSharedElementCallback extends SharedElementCallback {

        private int mTargetPosition;
        private ISharedElement iSharedElement;

        ExitSharedElementCallback(int position, ISharedElement iSharedElement) {
            this.mTargetPosition = position;
            this.iSharedElement = iSharedElement;
            EventBus.getDefault().register(this);
        }

        @org.greenrobot.eventbus.Subscribe()
        public void fetchPosition(Integer position) {
            this.mTargetPosition = position;
        }

        @Override
        public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
            super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
            EventBus.getDefault().unregister(this);
        }

        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            super.onMapSharedElements(names, sharedElements);
            // The mapping is replaced only while ActivityManager reports this viewer as running;
            // otherwise the framework's default mapping is kept.
            if (ActivityManager.getInstance().isRunning(ExtraPictureActivity.class.getName())) {
                View view = iSharedElement.getViewByPosition(mTargetPosition);
                // Clearing first leaves exactly one entry, keyed by the transition name picture,
                // pointing at the view for the latest position.
                sharedElements.clear();
                sharedElements.put(SHARED_ELEMENT_NAME, view);
            }
        }
    }

    /**
     * Wraps one picture in a fresh list at index 0 with a shared-element source that returns the
     * given view for any position.
     */
    public static void launchActivity(Context context, Picture picture, View view) {
        List<Picture> list = new ArrayList<>();
        list.add(picture);
        ExtraPictureActivity.launchActivity(context, list, 0, new ISharedElement() {
            @Override
            public View getViewByPosition(int position) {
                return view;
            }
        });
    }

    public static void launchActivity(Context context, List<Picture> data) {
        launchActivity(context, data, 0, null);
    }

    public static void launchActivity(Context context, List<Picture> data, int index, ISharedElement iSharedElement) {
        launchActivity(context, data, index, iSharedElement, -1);
    }

    /**
     * The caller's list is filtered in place through its iterator, so it must support removal;
     * null entries and pictures with neither an original nor a thumbnail URL are dropped. For
     * example, [a, null, b without any URL] leaves [a]. If nothing is left the method returns
     * without starting anything. The list is cast to Serializable for the extra, so it must be
     * serializable.
     */
    public static void launchActivity(Context context, List<Picture> data, int index, ISharedElement iSharedElement, int origin) {
        Iterator<Picture> iterator = data.iterator();
        while (iterator.hasNext()) {
            Picture picture = iterator.next();
            if (picture == null) {
                iterator.remove();
                continue;
            }

            if (TextUtils.isEmpty(picture.getOriginalUrl()) && TextUtils.isEmpty(picture.getThumbnailUrl())) {
                iterator.remove();
            }
        }

        if (data.isEmpty()) {
            return;
        }

        Intent intent = new Intent(context, ExtraPictureActivity.class);
        intent.putExtra(ARG_INDEX, index);
        intent.putExtra(ARG_DATA_LIST, (Serializable) data);
        // Overloads without an origin pass -1 here.
        intent.putExtra("com.galnera.arg_origin", origin);
        context.startActivity(intent);
        // The zoom-in transition can only be overridden from an Activity, so other contexts start
        // with the default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.zoom_enter, 0);
        }
    }

    /**
     * Filled by the generated binder and cleared again on unbind; the network callbacks null-check
     * mLikeIv and mLikeCountTv for that reason.
     */
    RecyclerView mRecyclerView;
    View mBackIv;
    View mSaveIv;
    View mLinkIv;
    ImageView mLikeIv;
    TextView mDescTv;
    View mMaskView;
    TextView mLikeCountTv;
    View mLikeCountWrapperView;


    /**
     * Current state of the overlay controls, only ever VISIBLE or GONE. Scroll updates use it
     * instead of VISIBLE, so controls hidden by toggleVisible stay hidden while paging.
     */
    private int mVisibility = View.VISIBLE;
    /**
     * Read from the Intent in setupViews. getRealPosition divides by its size, and the launchers
     * here return without starting when the filtered list is empty.
     */
    private List<Image> mData;
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both adjustments are posted to mBackIv's queue, so they run after onCreate returns, and
        // each first checks that the activity is not finishing or destroyed.
        handleNotchScreen();

        handleNavigationBar();

        setupViews();
    }

    private void handleNotchScreen() {
        mBackIv.post(new Runnable() {
            @Override
            public void run() {
                if (ExtraPictureActivity.this.isFinishing()
                        || ExtraPictureActivity.this.isDestroyed()) {
                    return;
                }

                // 处理全面屏
                if (ImmersionBar.hasNotchScreen(ExtraPictureActivity.this)) {
                    // On notched screens the back button is pushed down by the status bar height
                    // so it is not covered by the notch.
                    int marginTop = ImmersionBar.getStatusBarHeight(ExtraPictureActivity.this);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBackIv.getLayoutParams();
                    layoutParams.topMargin = marginTop;
                    mBackIv.requestLayout();
                }
            }
        });
    }

    private void handleNavigationBar() {
        mBackIv.post(new Runnable() {
            @Override
            public void run() {
                if (ExtraPictureActivity.this.isFinishing()
                        || ExtraPictureActivity.this.isDestroyed()) {
                    return;
                }

                // 处理底部导航栏
                if (ImmersionBar.hasNavigationBar(ExtraPictureActivity.this)) {
                    // Each bottom control gets 20dp plus the navigation bar height; for example,
                    // at density 3 with a 126px bar that is 60 + 126 = 186px.
                    int standrdMargin = ConvertUtils.dp2px(20);
                    int navigationHeight = ImmersionBar.getNavigationBarHeight(ExtraPictureActivity.this);

                    ConstraintLayout.LayoutParams saveLayoutParams = (ConstraintLayout.LayoutParams) mSaveIv.getLayoutParams();
                    saveLayoutParams.bottomMargin = standrdMargin + navigationHeight;

                    ConstraintLayout.LayoutParams linkLayoutParams = (ConstraintLayout.LayoutParams) mLinkIv.getLayoutParams();
                    linkLayoutParams.bottomMargin = standrdMargin + navigationHeight;

                    ConstraintLayout.LayoutParams likeLayoutParams = (ConstraintLayout.LayoutParams) mLikeIv.getLayoutParams();
                    likeLayoutParams.bottomMargin = standrdMargin + navigationHeight;
                    mSaveIv.requestLayout();
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // The builder is initialised once with defaults and then again after hiding the status bar
        // and making both bars transparent.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .transparentStatusBar()
                .transparentNavigationBar()
                .init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_picture_extra_v3;
    }

    /**
     * Called by the binder's debounced listeners; each id maps to one action and other ids are
     * ignored.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_save:
                save();
                break;
            case R.id.iv_link:
                link();
                break;
            case R.id.iv_like:
                like();
                break;

            default:
                break;
        }
    }

    private void save() {
        // Acts on the first fully visible item. Mid-swipe there may be none, giving NO_POSITION,
        // and the tap then does nothing.
        int firstVisibleItem = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstVisibleItem == RecyclerView.NO_POSITION) {
            return;
        }

        int position = getRealPosition(firstVisibleItem);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // If the item's view is not attached no save is attempted, but the button animation and
        // tracking below still run.
        View view = mLinearLayoutManager.findViewByPosition(firstVisibleItem);
        if (view != null) {
            AbstractPictureViewHolder viewHolder = (AbstractPictureViewHolder) (mRecyclerView.getChildViewHolder(view));
            viewHolder.checkPermissionAndSave(mData.get(position).getOriginalUrl());
        }

        new ScaleInPraiseViewController().start(mSaveIv);
        BaseUMTracker.track("event_detail", "在特写-图片详情，点击下载图片的次数");
    }

    private void link() {
        int firstVisibleItem = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstVisibleItem == RecyclerView.NO_POSITION) {
            return;
        }

        final int position = getRealPosition(firstVisibleItem);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        ScaleInPraiseViewController controller = new ScaleInPraiseViewController();
        controller.start(mLinkIv);

        // Opening the link waits for the button animation's duration, and the index is checked
        // against mData again when the delayed task runs.
        App.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ObjectUtils.isEmpty(mData)
                        || position < 0
                        || position >= mData.size()) {
                    return;
                }

                Router.start(ExtraPictureActivity.this, mData.get(position).link, null);
            }
        }, controller.getDuration());

        BaseUMTracker.track("event_detail", "在特写-图片详情，点击图片链接的次数");
    }

    private void like() {
        int firstVisibleItem = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstVisibleItem == RecyclerView.NO_POSITION) {
            return;
        }

        int position = getRealPosition(firstVisibleItem);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The icon is switched before the request returns; agree and disagree restore it if the
        // server call fails.
        Image image = mData.get(position);
        if (image.isLike) {
            disagree(image, position);
            mLikeIv.setImageResource(R.drawable.ic_like_nor_extra);
            BaseUMTracker.track("event_detail", "在特写-图片详情，取消点赞图片的次数");
        } else {
            agree(image, position);
            mLikeIv.setImageResource(R.drawable.ic_like_extra);
            BaseUMTracker.track("event_detail", "在特写-图片详情，点赞图片的次数");
        }
        new ScaleInPraiseViewController().start(mLikeIv);
    }

    /**
     * Acts only when the item is not already liked. The count goes up and shows at once, e.g. 4
     * becomes 5 and the wrapper becomes visible. The request is tied to the activity's lifetime
     * through bindUntilEvent(DESTROY).
     */
    private void agree(Image data, final int position) {
        if (!data.isLike) {
            data.likeCount++;
            mLikeCountTv.setText(Utils.affectNumConvert(data.likeCount));
            mLikeCountWrapperView.setVisibility(data.likeCount > 0 ? View.VISIBLE : View.GONE);

            ExtraDataRepo.newInstance()
                    .likeOrCancel(data.material_id, true)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResponseSubscriber<Response<HttpResponse<CommonResponse>>>() {
                        @Override
                        public void onNext(Response<HttpResponse<CommonResponse>> response) {
                            // A null or unsuccessful reply undoes the optimistic change: the icon
                            // goes back to not-liked and, while the count view is still bound, the
                            // count drops back, e.g. 5 to 4.
                            if (response == null
                                    || response.body() == null
                                    || !response.body().success) {
                                if (mLikeIv != null) {
                                    mLikeIv.setImageResource(R.drawable.ic_like_nor_extra);
                                }

                                if (mLikeCountTv != null) {
                                    data.likeCount--;
                                    mLikeCountTv.setText(Utils.affectNumConvert(data.likeCount));
                                    mLikeCountWrapperView.setVisibility(data.likeCount > 0 ? View.VISIBLE : View.GONE);
                                }
                            }
                            // isLike flips only on a confirmed success, so until the reply arrives
                            // the item still reads as not liked.
                            if (response != null
                                    && response.body() != null
                                    && response.body().success) {
                                data.isLike = true;
                            }
                            if (response != null
                                    && response.body() != null
                                    && response.body().data != null) {
                                LogUtil.e(TAG, response.body().data.message);
                            }

                            // Every reply, successful or not, is broadcast with the item and its
                            // position so other listeners can refresh their like state.
                            Event event = new com.galnera.component.event.Event("com.galnera.actions_extra_praise_refresh");
                            event.getBundle().putSerializable("com.galnera.arg_data", data);
                            event.getBundle().putInt("com.galnera.arg_position", position);
                            EventBus.getDefault().post(event);
                        }

                        // A transport error rolls back the same way as an unsuccessful reply and
                        // still posts the refresh event.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (mLikeIv != null) {
                                mLikeIv.setImageResource(R.drawable.ic_like_nor_extra);
                            }

                            if (mLikeCountTv != null) {
                                data.likeCount--;
                                mLikeCountTv.setText(Utils.affectNumConvert(data.likeCount));
                                mLikeCountWrapperView.setVisibility(data.likeCount > 0 ? View.VISIBLE : View.GONE);
                            }

                            Event event = new com.galnera.component.event.Event("com.galnera.actions_extra_praise_refresh");
                            event.getBundle().putSerializable("com.galnera.arg_data", data);
                            event.getBundle().putInt("com.galnera.arg_position", position);
                            EventBus.getDefault().post(event);
                        }
                    });
        }
    }

    /**
     * Mirror of agree for removing a like: it acts only when liked, lowers the count without going
     * below zero, then sends the cancel request. For example, 1 becomes 0 and the count wrapper
     * hides.
     */
    private void disagree(Image data, final int position) {
        if (data.isLike) {
            if (data.likeCount > 0) {
                data.likeCount--;
            }
            mLikeCountTv.setText(Utils.affectNumConvert(data.likeCount));
            mLikeCountWrapperView.setVisibility(data.likeCount > 0 ? View.VISIBLE : View.GONE);

            ExtraDataRepo.newInstance()
                    .likeOrCancel(data.material_id, false)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResponseSubscriber<Response<HttpResponse<CommonResponse>>>() {
                        @Override
                        public void onNext(Response<HttpResponse<CommonResponse>> response) {
                            // On failure the liked icon and the count are restored, e.g. 0 back to
                            // 1; isLike is cleared only on confirmed success.
                            if (response == null
                                    || response.body() == null
                                    || !response.body().success) {
                                if (mLikeIv != null) {
                                    mLikeIv.setImageResource(R.drawable.ic_like_extra);
                                }

                                if (mLikeCountTv != null) {
                                    data.likeCount++;
                                    mLikeCountTv.setText(Utils.affectNumConvert(data.likeCount));
                                    mLikeCountWrapperView.setVisibility(data.likeCount > 0 ? View.VISIBLE : View.GONE);
                                }
                            }

                            if (response != null
                                    && response.body() != null
                                    && response.body().success) {
                                data.isLike = false;
                            }

                            // Unlike agree, which logs the data message, this path logs the error
                            // message when present.
                            if (response != null
                                    && response.body() != null
                                    && response.body().error != null) {
                                LogUtil.e(TAG, response.body().error.message);
                            }

                            Event event = new com.galnera.component.event.Event("com.galnera.actions_extra_praise_refresh");
                            event.getBundle().putSerializable("com.galnera.arg_data", data);
                            event.getBundle().putInt("com.galnera.arg_position", position);
                            EventBus.getDefault().post(event);
                        }

                        // Transport errors restore the liked state the same way and still post the
                        // refresh event.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (mLikeIv != null) {
                                mLikeIv.setImageResource(R.drawable.ic_like_extra);
                            }

                            if (mLikeCountTv != null) {
                                data.likeCount++;
                                mLikeCountTv.setText(Utils.affectNumConvert(data.likeCount));
                                mLikeCountWrapperView.setVisibility(data.likeCount > 0 ? View.VISIBLE : View.GONE);
                            }

                            Event event = new com.galnera.component.event.Event("com.galnera.actions_extra_praise_refresh");
                            event.getBundle().putSerializable("com.galnera.arg_data", data);
                            event.getBundle().putInt("com.galnera.arg_position", position);
                            EventBus.getDefault().post(event);
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // The exit zoom animation is applied after the back handling, and any exception from
        // either is caught and printed instead of propagating.
        try {
            super.onBackPressed();
            overridePendingTransition(0, R.anim.zoom_exit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean finishAnimation() {
        return true;
    }

    private void setupViews() {
        // Index defaults to 0 when absent.
        int index = getIntent().getIntExtra(ARG_INDEX, 0);
        mData = (List<Image>) getIntent().getSerializableExtra(ARG_DATA_LIST);
        mRecyclerView.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ExtraPictureAdapter adapter = new ExtraPictureAdapter(this, mData);
        mRecyclerView.setAdapter(adapter);
        // Snaps each swipe so one item's start edge aligns with the list's start, and
        // setSnapLastItem lets the final item snap too.
        GravityPagerSnapHelper gravityPagerSnapHelper = new GravityPagerSnapHelper(Gravity.START);
        gravityPagerSnapHelper.setSnapLastItem(true);
        gravityPagerSnapHelper.attachToRecyclerView(mRecyclerView);
        // Jumps to the requested item without animation, before the scroll listener is attached.
        mRecyclerView.scrollToPosition(index);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll callback. While no item is fully visible it returns early,
                // leaving the previous item's caption and like state on screen.
                int firstVisibleItem = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstVisibleItem == RecyclerView.NO_POSITION) {
                    return;
                }

                int position = getRealPosition(firstVisibleItem);
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                if (position >= 0 && ObjectUtils.isNotEmpty(mData) && position < mData.size()) {
                    mDescTv.setText(mData.get(position).desc);
                    // Link and count follow mVisibility, so they stay hidden while the overlay is
                    // toggled off; the link button also hides when the item has no link.
                    mLinkIv.setVisibility(TextUtils.isEmpty(mData.get(position).link) ? View.GONE : mVisibility);
                    mLikeIv.setImageResource(mData.get(position).isLike ? R.drawable.ic_like_extra : R.drawable.ic_like_nor_extra);
                    mLikeCountTv.setText(Utils.affectNumConvert(mData.get(position).likeCount));
                    mLikeCountWrapperView.setVisibility(mData.get(position).likeCount > 0 ? mVisibility : View.GONE);
                }
                // Tracked on each onScrolled call that reaches here, not once per page.
                BaseUMTracker.track("event_detail", "在特写-图片详情，左右滑动的次数");
            }
        });
    }

    /**
     * Maps a list position onto a data index by remainder, e.g. 7 with 5 items gives 2; positions
     * already below the size come back unchanged.
     */
    private int getRealPosition(int position) {
        return position % mData.size();
    }

    /**
     * Hiding covers all seven overlay views. Showing restores five directly and then decides the
     * link button and like count from the item at position, so those two reappear only when the
     * item has a link or at least one like.
     */
    public void toggleVisible(int position) {
        if (mVisibility == View.VISIBLE) {
            ViewHelper.setVisibility(View.GONE, mBackIv, mDescTv, mLinkIv, mSaveIv, mLikeIv, mMaskView, mLikeCountWrapperView);
            mVisibility = View.GONE;
        } else if (mVisibility == View.GONE) {
            ViewHelper.setVisibility(View.VISIBLE, mBackIv, mDescTv, mSaveIv, mLikeIv, mMaskView);
            mVisibility = View.VISIBLE;

            final int realPosition = getRealPosition(position);
            if (ObjectUtils.isNotEmpty(mData)
                    && realPosition >= 0
                    && realPosition < mData.size()) {
                mLinkIv.setVisibility(TextUtils.isEmpty(mData.get(realPosition).link) ? View.GONE : View.VISIBLE);
                mLikeCountWrapperView.setVisibility(mData.get(realPosition).likeCount > 0 ? mVisibility : View.GONE);
            }
        }
    }

    /**
     * Exposes mVisibility so other code can read the overlay state, VISIBLE or GONE.
     */
    public int getVisible() {
        return mVisibility;
    }
}
