/*
 * Shows one subscribed timeline as a list row and lets the user open it or unsubscribe from it.
 * The constructor binds the views and attaches click and long-click streams to the root view once,
 * and both streams print any stream error. bind stores the item in mItem and fills the title,
 * label, update time and cover image. The streams read mItem when they fire, so they always act on
 * the item bound last. Choosing removal from the long-click sheet calls reqRemoveTimeline, which
 * posts a status event when the request succeeds.
 */
package com.galnera.ui.holder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.mysubscribe.entity.TimelineEntity;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FourDeleteMessageEntity;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.dialog.HxActionSheet;
import com.galnera.dialog.model.HxActionData;
import com.galnera.module.article.ui.TimelineDetailActivity;
import com.galnera.module.moment.model.SubscribeModel;
import com.galnera.ui.fragments.LongClickFragment;
import com.galnera.utils.CommonUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MySubscribeTimelineHolder extends BaseViewHolder implements IViewHolder<TimelineEntity> {
    FrameLayout mRootView;
    ImageView   mTvImage;
    View        mViewMask;
    TextView    mLabel;
    TextView    textContent;
    TextView    mTvTime;

    private Context                              mContext;
    private TimelineEntity                       mItem;

    /**
     * Builds a one-element list holding a long-click entry with the btn_option1 id and the
     * remove_timeline text.
     */
    private ArrayList<LongClickFragment.LongClickItem> generateData() {
        ArrayList<LongClickFragment.LongClickItem> list = new ArrayList<>(1);
        LongClickFragment.LongClickItem item4 = new LongClickFragment.LongClickItem();
        item4.idRes = R.id.btn_option1;
        item4.stringResId = R.string.remove_timeline;
        Collections.addAll(list, item4);
        return list;
    }

    public MySubscribeTimelineHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        // Only the first long click in each one-second window gets through, so a repeated press
        // opens one sheet.
        RxView.longClicks(mRootView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Returns early while the hosting BaseActivity is finishing, so no sheet
                        // appears on a closing screen.
                        if (mContext instanceof BaseActivity && ((BaseActivity) mContext).isFinishing()) {
                            return;
                        }
                        FragmentActivity activity = (FragmentActivity) mContext;
                        if (activity == null) {
                            return;
                        }
                        ArrayList<HxActionData> hxActionDataList = new ArrayList<>();
                        // The id 613 must match the value the click listener checks below, or
                        // choosing the entry does nothing.
                        hxActionDataList.add(new HxActionData(613, activity.getString(R.string.remove_timeline)));
                        HxActionSheet prizeActionSheet = HxActionSheet.newInstance(hxActionDataList, false);
                        // Every choice dismisses the sheet, but only the 613 entry sends the
                        // removal request.
                        prizeActionSheet.setItemClickListener((index, action, dialog) -> {
                            if (action.id == 613) {
                                reqRemoveTimeline();
                            }
                            dialog.dismiss();
                        });
                        prizeActionSheet.showInActivity(activity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        // A tap opens the timeline detail screen for mItem's id as a string. The one-second
        // throttle drops rapid repeat taps.
        RxView.clicks(mRootView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        TimelineDetailActivity.launchActivity(mContext, String.valueOf(mItem.id));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Calls the same subscribeColumn request as the column holder, with false, the timeline id and
     * 3 as the last argument. The request runs on the IO scheduler, and its result is delivered on
     * the main thread.
     */
    private void reqRemoveTimeline() {
        final String timelineId = String.valueOf(mItem.id);
        new SubscribeModel().subscribeColumn(false, timelineId, String.valueOf(3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<HttpResponse<FourDeleteMessageEntity>>>() {
                    @Override
                    public void call(Response<HttpResponse<FourDeleteMessageEntity>> response) {
                        // The toast and event happen only for a non-null response whose body
                        // reports success. Failures and errors leave the row and other screens
                        // unchanged.
                        if (response != null && response.body() != null ) {
                            if (response.body().success) {
                                Toasts.showShort(mContext.getString(R.string.un_subscribe));
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("com.galnera.arg_boolean",false);
                                bundle.putString("com.galnera.arg_id",timelineId);
                                // The bundle carries false and the timeline id under fixed keys,
                                // telling listeners for actions_timeline_subscribe_status which
                                // timeline was unsubscribed.
                                EventBus.getDefault().post(new Event("com.galnera.actions_timeline_subscribe_status",bundle));
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void bind(TimelineEntity item) {
        mItem = item;
        textContent.setText(item.name);
        if (!TextUtils.isEmpty(item.label)) {
            mLabel.setText(item.label);
        } else {
            // Setting null clears a label left from an earlier item when the row is reused.
            mLabel.setText(null);
        }
        String date = CommonUtils.formatDate(item.show_time);
        // The time view is hidden when formatDate returns empty. Otherwise the date is shown
        // inside the update_time template.
        if (TextUtils.isEmpty(date)) {
            mTvTime.setVisibility(View.GONE);
        } else {
            mTvTime.setVisibility(View.VISIBLE);
            mTvTime.setText(mContext.getString(R.string.update_time, date));
        }
        // The cover width is the screen width minus the root view's left and right padding, and
        // the height is two fifths of it. For 1000 px, the height is 1000 / 5 = 200, times 2 =
        // 400, and integer division truncates any remainder first.
        int wholePaddingPix = mRootView.getPaddingRight() + mRootView.getPaddingLeft();
        int screenWidth = ScreenUtils.getScreenWidth() - wholePaddingPix;
        int screenHeight = (screenWidth / 5) * 2;
        RequestOptions options = new RequestOptions()
                .centerCrop();
        // The URL is built from cover_path for the computed size, and centerCrop fills the image
        // view without stretching.
        String url = CDNImageArguments.getUrlBySpec(item.cover_path,screenWidth,screenHeight);
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(mTvImage);
    }
}
