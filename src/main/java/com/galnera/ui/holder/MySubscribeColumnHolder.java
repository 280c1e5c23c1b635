/*
 * Shows one subscribed column as a list row and lets the user open it or unsubscribe from it. The
 * constructor binds the views and attaches click and long-click streams to the root view once.
 * bind stores the current item in mItem and fills the title, label, update time and cover. Both
 * streams read mItem when they fire, so they act on the item bound last. Choosing the removal
 * entry on a long click calls reqRemoveCorpus, which posts an event when the request succeeds.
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
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FourDeleteMessageEntity;
import com.galnera.component.net.model.MySubscribeColumnEntity;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.dialog.HxActionSheet;
import com.galnera.dialog.model.HxActionData;
import com.galnera.module.article.ui.CorpusDetailActivity;
import com.galnera.module.moment.model.SubscribeModel;
import com.galnera.ui.fragments.LongClickFragment;
import com.galnera.utils.UMEvent;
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

public class MySubscribeColumnHolder extends BaseViewHolder implements IViewHolder<MySubscribeColumnEntity.ColumnEntity> {
    FrameLayout mRootView;
    ImageView   mTvImage;
    View        mViewMask;
    TextView    mLabel;
    TextView    textContent;
    TextView    mTvTime;

    private MySubscribeColumnEntity.ColumnEntity mItem;
    private Context                              mContext;

    /**
     * Builds a one-element list holding a long-click entry with the btn_option1 id and the
     * remove_corpus text.
     */
    private ArrayList<LongClickFragment.LongClickItem> generateData() {
        ArrayList<LongClickFragment.LongClickItem> list = new ArrayList<>(1);
        LongClickFragment.LongClickItem item4 = new LongClickFragment.LongClickItem();
        item4.idRes = R.id.btn_option1;
        item4.stringResId = R.string.remove_corpus;
        Collections.addAll(list, item4);
        return list;
    }

    public MySubscribeColumnHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        // throttleFirst keeps only the first long click in each one-second window, so a held or
        // repeated press opens a single sheet.
        RxView.longClicks(mRootView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Returns early while the hosting BaseActivity is finishing, so no sheet
                        // is shown on a closing screen.
                        if (mContext instanceof BaseActivity && ((BaseActivity) mContext).isFinishing()) {
                            return;
                        }
                        FragmentActivity activity = (FragmentActivity) mContext;
                        if (activity == null) {
                            return;
                        }
                        ArrayList<HxActionData> hxActionDataList = new ArrayList<>();
                        // The id 612 must match the value the item click listener checks below.
                        hxActionDataList.add(new HxActionData(612, activity.getString(R.string.remove_corpus)));
                        HxActionSheet prizeActionSheet = HxActionSheet.newInstance(hxActionDataList, false);
                        // Any choice dismisses the sheet, but only the 612 entry starts the
                        // removal request.
                        prizeActionSheet.setItemClickListener((index, action, dialog) -> {
                            if (action.id == 612) {
                                reqRemoveCorpus();
                            }
                            dialog.dismiss();
                        });
                        prizeActionSheet.showInActivity(activity);
                    }
                });
        // A tap opens the detail screen for the column in mItem, keyed by its id as a string, and
        // logs an analytics event. The one-second throttle drops rapid repeat taps.
        RxView.clicks(mRootView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        CorpusDetailActivity.launchActivity(mContext, String.valueOf(mItem.id));
                        UMEvent.eventMap(App.getInstance(), "app_usercenter", "点击专栏的数量");
                    }
                });
    }

    @Override
    public void bind(MySubscribeColumnEntity.ColumnEntity item) {
        mItem = item;
        textContent.setText(item.name);
        // An empty or null label writes an empty string, which clears text left from an earlier
        // item when the row is reused.
        if (!TextUtils.isEmpty(item.label)) {
            mLabel.setText(item.label);
        } else {
            mLabel.setText("");
        }
        String date = CommonUtils.formatDate(item.show_time);
        // Hides the time view when formatDate yields nothing. Otherwise it shows the date inside
        // the update_time template.
        if (TextUtils.isEmpty(date)) {
            mTvTime.setVisibility(View.GONE);
        } else {
            mTvTime.setVisibility(View.VISIBLE);
            mTvTime.setText(mContext.getString(R.string.update_time, date));
        }
        // The cover spans the screen width minus the root view's horizontal padding and keeps a
        // 5:2 ratio. With a 1080 px screen and 16 px padding on each side, the width is 1048. The
        // height is 1048 / 5 = 209, times 2 = 418, because the integer division truncates before
        // the multiply.
        int wholePaddingPix = mRootView.getPaddingRight() + mRootView.getPaddingLeft();
        int screenWidth = ScreenUtils.getScreenWidth() - wholePaddingPix;
        int screenHeight = (screenWidth / 5) * 2;
        RequestOptions options = new RequestOptions()
                .centerCrop();
        String url = CDNImageArguments.getUrlBySpec(item.head_img, screenWidth, screenHeight);
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(mTvImage);
    }

    /**
     * Unsubscribes from the bound column by calling subscribeColumn with false and the column id.
     * The request runs on the IO scheduler and the result is handled on the main thread.
     */
    private void reqRemoveCorpus() {
        final String columnId = String.valueOf(mItem.id);
        new SubscribeModel().subscribeColumn(false,columnId,String.valueOf(2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<HttpResponse<FourDeleteMessageEntity>>>() {
                    @Override
                    public void call(Response<HttpResponse<FourDeleteMessageEntity>> response) {
                        // Only a non-null response whose body reports success shows the toast and
                        // posts the event. Any other outcome, including an error, changes nothing.
                        if (response != null && response.body() != null ) {
                            if (response.body().success) {
                                Toasts.showShort(mContext.getString(R.string.un_subscribe));
                               Bundle bundle = new Bundle();
                               // The bundle carries false and the column id under fixed keys,
                               // telling subscribers to the actions_subscribe_column action which
                               // column was unsubscribed.
                               bundle.putBoolean("com.galnera.arg_boolean",false);
                               bundle.putString("com.galnera.arg_id",columnId);
                               EventBus.getDefault().post(new Event("com.galnera.actions_subscribe_column", bundle));
                            } 
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
