/*
 * Shows one image in a staggered grid cell and lets the user like or unlike it. bind sizes the
 * image to an equal share of the screen width, keeps the source aspect ratio (16:9 when it is
 * unknown), loads it with Glide, and fills in the description and like count. A click on the cell
 * opens the picture screen at this item's position. A click on the like wrapper flips the icon and
 * count at once, sends the request, and restores the count if it fails. mLikePending is shared
 * between the click handler and the request callbacks so that only one request runs at a time.
 */
package com.galnera.module.extrav3;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.CDNImageArguments;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.transition.ScaleInPraiseViewController;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.extra.model.ExtraDataRepo;
import com.galnera.component.net.model.CommonResponse;
import com.galnera.utils.LogUtil;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.functions.Action1;

public class CloseUpViewHolder extends AbstractViewHolder<Image> {

    private static final String TAG = "CloseUpViewHolder";

    ImageView mCloseUpIv;
    ImageView mLikeIv;
    TextView mDescTv;
    TextView mLikeCountTv;

    View mLikeWrapperFl;
    View mDescWrapperFl;

    /**
     * Set just before a like or unlike request is subscribed and cleared in both onNext and
     * onError, so like() ignores taps while a request is in flight.
     */
    private boolean mLikePending;

    /**
     * Values are in dp and converted to pixels in bind; START is counted twice, once for each
     * outer edge.
     */
    private static final int MARGIN_START = 16;
    private static final int MARGIN_MID = 16;
    private static final int MARGIN_END = 16;

    CloseUpViewHolder(View itemView) {
        super(itemView);
        ViewClick.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Needs a non-empty adapter data list, or the modulo below would divide by zero.
                if (ObjectUtils.isNotEmpty(mParentAdapter) && ObjectUtils.isNotEmpty(mParentAdapter.getData())) {
                    // A position of -1 (no layout position) maps to 0; otherwise the modulo keeps
                    // the index inside the data, e.g. position 7 with 5 items opens index 2.
                    ExtraPictureActivity.launchActivity(mContext, mParentAdapter.getData()
                            , getLayoutPosition() < 0 ? 0 : getLayoutPosition() % mParentAdapter.getData().size(), null);
                    BaseUMTracker.track("event_detail", "在特写列表，点击图片的次数");
                }
            }
        });
        ViewClick.clicks(mLikeWrapperFl).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                like();
            }
        });
    }

    @Override
    public void bind(Image item) {
        super.bind(item);
        // Sizing depends on the span count, so cells outside a StaggeredGridLayoutManager are left
        // unsized and unloaded.
        if (mParentRecyclerView == null) {
            return;
        }
        if (!(mParentRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            return;
        }
        ViewGroup.LayoutParams params = mCloseUpIv.getLayoutParams();

        int spanCount = ((StaggeredGridLayoutManager) mParentRecyclerView.getLayoutManager()).getSpanCount();
        int width = ScreenUtils.getScreenWidth();

        // Example: a 1080px screen, 2 spans and density 3 give (16 + 32)dp = 144px of margins, so
        // each cell is (1080 - 144) / 2 = 468px wide.
        width = width - ConvertUtils.dp2px(((spanCount - 1) * MARGIN_MID + MARGIN_START * 2));
        width = width / spanCount;

        params.width = width;

        // A zero original width or height means the source size is unknown, so the ratio cannot be
        // used.
        boolean isNoSize = (item.getOriginalWidth() == 0 || item.getOriginalHeight() == 0);

        if (isNoSize) {
            params.height = (int) (width * 9.0f / 16.0f);// 16:9
        } else {
            try {
                // Height follows the source ratio: an 800x1200 image at width 468 gives 468 * 1200
                // / 800 = 702px.
                float height = width * item.getOriginalHeight();
                params.height = (int) (height / item.getOriginalWidth());
            } catch (Exception e) {
                params.height = 0;
            }
        }
        mCloseUpIv.setLayoutParams(params);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes());
        // When the size is unknown, the cell width is passed in place of the original width.
        Glide.with(mCloseUpIv)
                .load(CDNImageArguments.getUrlByWidthHeight(item.getOriginalUrl(),
                        isNoSize ? params.width : item.getOriginalWidth(), params.width, params.height))
                .apply(options)
                .into(mCloseUpIv);

        mDescTv.setText(item.desc);

        // An empty description hides the text view entirely rather than leaving a blank line.
        mDescTv.setVisibility(TextUtils.isEmpty(item.desc) ? View.GONE : View.VISIBLE);

        mLikeCountTv.setText(Utils.affectNumConvert(item.likeCount));
        mLikeCountTv.setTextColor(ContextCompat.getColor(mContext, item.isLike ? R.color.red_ff6060 : R.color.white));
        // A count of zero hides the number and leaves only the icon.
        mLikeCountTv.setVisibility(item.likeCount > 0 ? View.VISIBLE : View.GONE);
        mLikeIv.setImageResource(ViewUtils.getResource(mContext, item.isLike ? R.drawable.ic_like_red : R.drawable.ic_like_white));
    }

    /**
     * Works on mItem, the item last passed to bind, and chooses unlike or like from its current
     * isLike flag.
     */
    private void like() {
        int position = getLayoutPosition();
        // Drops the tap when the holder has no position or a request is still pending.
        if (position == -1 || mLikePending) {
            return;
        }

        if (mItem.isLike) {
            disagree();
            mLikeIv.setImageResource(R.drawable.ic_like_white);
            BaseUMTracker.track("event_detail", "在特写列表，取消点赞图片的次数");
        } else {
            agree();
            mLikeIv.setImageResource(R.drawable.ic_like_red);
            BaseUMTracker.track("event_detail", "在特写列表，点赞图片的次数");

        }
        // The scale animation runs whichever way the like was toggled.
        new ScaleInPraiseViewController().start(mLikeIv);
    }

    /**
     * Bumps the count and colours it at once, then asks the server to like the item; isLike only
     * becomes true once the server reports success.
     */
    private void agree() {
        if (mItem.isLike) {
            return;
        }
        mItem.likeCount++;
        mLikeCountTv.setText(Utils.affectNumConvert(mItem.likeCount));
        mLikeCountTv.setVisibility(mItem.likeCount > 0 ? View.VISIBLE : View.GONE);
        mLikeCountTv.setTextColor(ContextCompat.getColor(mContext, R.color.red_ff6060));
        Observable<Response<HttpResponse<CommonResponse>>> observable = ExtraDataRepo.newInstance().likeOrCancel(mItem.material_id, true);
        // When hosted in a BaseActivity, the request is tied to that activity's lifecycle and is
        // dropped at DESTROY.
        if (mContext instanceof BaseActivity) {
            observable = observable.compose(((BaseActivity) mContext).<Response<HttpResponse<CommonResponse>>>bindUntilEvent(ActivityEvent.DESTROY));
        }
        // Captures the item, because the holder may be rebound to another item before the response
        // arrives.
        final Image item = mItem;
        mLikePending = true;
        observable.subscribe(new ResponseSubscriber<Response<HttpResponse<CommonResponse>>>() {

            @Override
            public void onNext(Response<HttpResponse<CommonResponse>> httpResponseResponse) {
                mLikePending = false;

                // On a failed or empty response, the views are put back only if the holder still
                // shows the same item, while the count on the item itself is always rolled back.
                if (httpResponseResponse == null || httpResponseResponse.body() == null || !httpResponseResponse.body().success) {
                    if (mLikeIv != null && mItem == item) {
                        mLikeIv.setImageResource(R.drawable.ic_like_white);
                    }
                    item.likeCount--;
                    if (mLikeCountTv != null && mItem == item) {
                        mLikeCountTv.setText(Utils.affectNumConvert(item.likeCount));
                        mLikeCountTv.setVisibility(item.likeCount > 0 ? View.VISIBLE : View.GONE);
                        mLikeCountTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    }

                }
                // Only a successful response marks the item liked, so a later tap on it runs
                // disagree.
                if (httpResponseResponse != null && httpResponseResponse.body() != null && httpResponseResponse.body().success) {
                    item.isLike = true;
                }

                if (httpResponseResponse != null && httpResponseResponse.body() != null && httpResponseResponse.body().data != null) {
                    LogUtil.e(TAG, httpResponseResponse.body().data.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Clearing the flag here as well keeps an error from blocking later taps.
                mLikePending = false;
                if (mLikeIv != null && mItem == item) {
                    mLikeIv.setImageResource(R.drawable.ic_like_white);
                }
                item.likeCount--;
                if (mLikeCountTv != null && mItem == item) {
                    mLikeCountTv.setText(Utils.affectNumConvert(item.likeCount));
                    mLikeCountTv.setVisibility(item.likeCount > 0 ? View.VISIBLE : View.GONE);
                    // isLike is still false here, since agree never set it, so the count goes back
                    // to white.
                    mLikeCountTv.setTextColor(ContextCompat.getColor(mContext, item.isLike ? R.color.red_ff6060 : R.color.white));
                }
            }
        });
    }

    /**
     * Mirror of agree: lowers the count at once, asks the server to remove the like, and clears
     * isLike only when the server reports success.
     */
    private void disagree() {
        if (!mItem.isLike) {
            return;
        }

        // Keeps the count from going below zero, e.g. a count of 0 stays 0.
        if (mItem.likeCount > 0) {
            mItem.likeCount--;
        }
        mLikeCountTv.setText(Utils.affectNumConvert(mItem.likeCount));
        mLikeCountTv.setVisibility(mItem.likeCount > 0 ? View.VISIBLE : View.GONE);
        mLikeCountTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        Observable<Response<HttpResponse<CommonResponse>>> observable = ExtraDataRepo.newInstance().likeOrCancel(mItem.material_id, false);
        if (mContext instanceof BaseActivity) {
            observable = observable.compose(((BaseActivity) mContext).<Response<HttpResponse<CommonResponse>>>bindUntilEvent(ActivityEvent.DESTROY));
        }
        final Image item = mItem;
        mLikePending = true;
        observable.subscribe(new ResponseSubscriber<Response<HttpResponse<CommonResponse>>>() {

            @Override
            public void onNext(Response<HttpResponse<CommonResponse>> httpResponseResponse) {
                mLikePending = false;
                // A failed unlike restores the red icon and adds the count back on the captured
                // item.
                if (httpResponseResponse == null || httpResponseResponse.body() == null || !httpResponseResponse.body().success) {
                    if (mLikeIv != null && mItem == item) {
                        mLikeIv.setImageResource(R.drawable.ic_like_red);
                    }
                    item.likeCount++;
                    if (mLikeCountTv != null && mItem == item) {
                        mLikeCountTv.setText(Utils.affectNumConvert(item.likeCount));
                        mLikeCountTv.setVisibility(item.likeCount > 0 ? View.VISIBLE : View.GONE);
                        // isLike is still true here, so the restored count turns red.
                        mLikeCountTv.setTextColor(ContextCompat.getColor(mContext, item.isLike ? R.color.red_ff6060 : R.color.white));
                    }
                }
                // Only a successful response clears isLike, so the next tap runs agree.
                if (httpResponseResponse != null && httpResponseResponse.body() != null && httpResponseResponse.body().success) {
                    item.isLike = false;
                }
                // Unlike agree, this logs the error message of the body rather than its data
                // message.
                if (httpResponseResponse != null && httpResponseResponse.body() != null && httpResponseResponse.body().error != null) {
                    LogUtil.e(TAG, httpResponseResponse.body().error.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error path undoes the optimistic decrement the same way onNext does on
                // failure.
                mLikePending = false;
                if (mLikeIv != null && mItem == item) {
                    mLikeIv.setImageResource(R.drawable.ic_like_red);
                }
                item.likeCount++;
                if (mLikeCountTv != null && mItem == item) {
                    mLikeCountTv.setText(Utils.affectNumConvert(item.likeCount));
                    mLikeCountTv.setVisibility(item.likeCount > 0 ? View.VISIBLE : View.GONE);
                    mLikeCountTv.setTextColor(ContextCompat.getColor(mContext, item.isLike ? R.color.red_ff6060 : R.color.white));
                }
            }
        });
    }

}
