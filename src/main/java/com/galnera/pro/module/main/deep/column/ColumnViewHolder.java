/*
 * Binds one ChoiceColumn into a list row and handles its two click targets. setData fills the
 * static views, then calls refreshStatusViews, which picks the unlock button's label and style and
 * the price-or-expiry text from user_buy_status; darkModeChange reruns that step. A row click
 * opens the article list or the introduction page and logs analytics. An unlock click, after a
 * login check, goes through onUnlockClick to a purchase page or to subscribeColumn. A successful
 * subscribe request flips the local status, redraws the row, may offer a notification dialog, and
 * posts the change on EventBus.
 */
package com.galnera.pro.module.main.deep.column;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.common.ToastHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommonEntity;
import com.galnera.component.router.handler.ColumnRouteHandler;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.module.choicev2.bean.UserBuyStatus;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.module.choicev2.main.bean.ChoiceColumn;
import com.galnera.module.push.Callback;
import com.galnera.module.push.PushChannelGuideManager;
import com.galnera.module.push.PushChannelsKt;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.action.ProDataApi;
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListActivity;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.ui.activity.ColumnIntroduceActivity;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.NumberParser;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.lzy.okgo.model.Response;

import darkmode.DarkModeAware;
import app.ui.drawable.DrawableFactory;
import app.route.EventMessage;
import subscriber.HttpSubscriber;
import subscriber.ClickConsumer;
import app.tracking2.EventTracker;

import org.greenrobot.eventbus.EventBus;

/**
 * The holder reads and writes its bound item through both getData() and the inherited data field.
 * The methods here treat the two as the same object.
 */
public class ColumnViewHolder extends BaseAdvancedViewHolder<ChoiceColumn> implements DarkModeAware {

    /**
     * These fields are filled by ColumnViewHolder$$ViewBinder, which requires every id to exist in
     * the row layout.
     */
    @Bind(R.id.iv_image)
    ImageView mImageIv;
    @Bind(R.id.tv_column_name)
    TextView mColumnNameTv;
    @Bind(R.id.tv_desc)
    TextView mDescTv;
    @Bind(R.id.tv_view_num)
    TextView mViewNumTv;
    @Bind(R.id.tv_new_label)
    TextView mNewLabelTv;
    @Bind(R.id.tv_unlock_text)
    TextView mUnlockTextTv;
    /**
     * This field is typed as View, not TextView, because only its visibility is changed.
     */
    @Bind(R.id.tv_has_update)
    View mHasUpdateTv;
    @Bind(R.id.tv_validity_period_or_price)
    TextView mValidityPeriodOrPriceTv;
    @Bind(R.id.tv_limited_time_offer)
    TextView mLimitedTimeOfferTv;

    public ColumnViewHolder(View itemView) {
        super(itemView);
        // A row click goes to onColumnClick through a debounced listener, so repeated taps in
        // quick succession do not open several pages.
        ViewClickUtils.setDefaultDebouncedClickListener(itemView, this::onColumnClick);

        // This needs mUnlockTextTv to be bound by the time super(itemView) returns. A login
        // failure stops the click before any subscribe or purchase action runs.
        ViewClickUtils.debouncedClicks(mUnlockTextTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void v) {
                if (!LoginUtils.checkLogin(getContext())) {
                    return;
                }
                onUnlockClick();
            }
        });
    }

    /**
     * The three branches match the ones in onUnlockClick, so the label shown always matches the
     * action a tap performs. If user_buy_status is null, or matches none of the three states, only
     * the offer label is hidden and the other two views keep what they last showed.
     */
    private void refreshStatusViews(ChoiceColumn item) {
        // At a density of 2.0, the 2dp stroke is 4px, the 3dp vertical padding is 6px, and the
        // 12dp side padding used in the buy states is 24px.
        final int strokeWidth = ConvertUtils.dp2px(2.0F);
        int margin2Px = ConvertUtils.dp2px(3.0F);
        int margin6Px = ConvertUtils.dp2px(6.0F);
        int margin7Px = ConvertUtils.dp2px(7.0F);
        int margin12Px = ConvertUtils.dp2px(12.0F);
        // The offer label is hidden first so that only the two buy-now paths below show it again,
        // which clears it when a row is rebound.
        mLimitedTimeOfferTv.setVisibility(View.GONE);
        if (item.user_buy_status != null && item.user_buy_status.isSubscribed()) {
            mUnlockTextTv.setText(R.string.pro_subscribed);
            mUnlockTextTv.setTextColor(ColorUtils.getColor(getContext(), R.color.pro_standard_gray_ffffff_dark));
            mUnlockTextTv.setPadding(margin7Px, margin2Px, margin7Px, margin2Px);
            ColorUtils.setBackgroundResource(mUnlockTextTv, R.drawable.pro_shape_bg_column_subscribed_dark);
            mValidityPeriodOrPriceTv.setText(item.user_buy_status.expire_date);
            mValidityPeriodOrPriceTv.setTextColor(ColorUtils.getColor(getContext(), R.color.pro_color_5_dark));
            mValidityPeriodOrPriceTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        } else if (item.user_buy_status != null && item.user_buy_status.isNotSubscribed()) {
            // A paid column the user has not bought shows the price and a buy button. A free or
            // already bought column shows a subscribe button with the expiry text.
            if (!item.isFree() && item.user_buy_status.isNotPurchased()) {
                mUnlockTextTv.setText(R.string.pro_buy_now);
                mUnlockTextTv.setTextColor(ColorUtils.getColor(getContext(), R.color.pro_standard_black_121212_dark));
                mUnlockTextTv.setPadding(margin12Px, margin2Px, margin12Px, margin2Px);
                // The same value is used for every corner argument, and strokeWidth is passed
                // alongside it to cornerGradientDrawable.
                float radius = margin6Px;
                mUnlockTextTv.setBackground(DrawableFactory.cornerGradientDrawable(radius, radius, strokeWidth, radius, ColorUtils.getColor(getContext(), R.color.pro_color_3_dark)));
                mValidityPeriodOrPriceTv.setText(StringUtils.getString(R.string.pro_yuan_sign, item.price));
                mValidityPeriodOrPriceTv.setTextColor(ContextCompat.getColor(getContext(), R.color.pro_standard_red_f53452));
                mValidityPeriodOrPriceTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

                mLimitedTimeOfferTv.setText(item.origin_price_label);
                mLimitedTimeOfferTv.setVisibility(View.VISIBLE);
            } else {
                mUnlockTextTv.setText(R.string.pro_subscribe);
                mUnlockTextTv.setTextColor(ColorUtils.getColor(getContext(), R.color.pro_standard_black_121212_dark));
                mUnlockTextTv.setPadding(margin7Px, margin2Px, margin7Px, margin2Px);
                ColorUtils.setBackgroundResource(mUnlockTextTv, R.drawable.pro_shape_bg_column_subscribe_dark);
                mValidityPeriodOrPriceTv.setText(item.user_buy_status.expire_date);
                mValidityPeriodOrPriceTv.setTextColor(ColorUtils.getColor(getContext(), R.color.pro_color_5_dark));
                mValidityPeriodOrPriceTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }
        } else if (item.user_buy_status != null && item.user_buy_status.isOverdue()) {
            mUnlockTextTv.setText(R.string.pro_buy_now);
            mUnlockTextTv.setTextColor(ColorUtils.getColor(getContext(), R.color.pro_standard_black_121212_dark));
            mUnlockTextTv.setPadding(margin12Px, margin2Px, margin12Px, margin2Px);
            float radius = margin6Px;
            mUnlockTextTv.setBackground(DrawableFactory.cornerGradientDrawable(radius, radius, strokeWidth, radius, ColorUtils.getColor(getContext(), R.color.pro_color_3_dark)));
            mValidityPeriodOrPriceTv.setText(StringUtils.getString(R.string.pro_yuan_sign, item.price));
            mValidityPeriodOrPriceTv.setTextColor(ContextCompat.getColor(getContext(), R.color.pro_standard_red_f53452));
            mValidityPeriodOrPriceTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            mLimitedTimeOfferTv.setText(item.origin_price_label);
            mLimitedTimeOfferTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * startTime is the moment the success dialog was shown. It is handed to the guide manager with
     * the callback.
     */
    private void checkNoticeSetting(long startTime) {
        // When the push check or the Android 8.0+ check fails, no guide is attempted and the
        // dialog is dismissed straight away.
        if (!PushChannelsKt.isPushAvailable() || !PushChannelsKt.isOreoOrLater()) {
            ProCommonDialog.dismissDialog(getContext());
            return;
        }

        PushChannelGuideManager.INSTANCE.showColumnPushGuideDialogIfNeed(getContext(), startTime, new Callback() {
            @Override
            public void callback(@NonNull Callback.FlowStatus status) {
                // A NOT_OPEN status returns early and leaves the dialog open. Every other status
                // dismisses it.
                if (status == Callback.FlowStatus.NOT_OPEN) {
                    return;
                }
                ProCommonDialog.dismissDialog(getContext());
            }
        });
    }

    private void onColumnClick(final View v) {
        // An off-shelf column shows a toast and returns before any navigation, clearing of the new
        // flag, or tracking.
        if (getData() == null) return;

        if (getData().isOffShelf()) {
            ToastHelper.showShortRes(R.string.pro_this_column_is_off_shelf);
            return;
        }

        // type is only needed for the introduction intent. It is parsed from the column's string
        // type field.
        int type = NumberParser.parseInt(getData().type);
        boolean isSubscribed = getData().user_buy_status != null && getData().user_buy_status.isSubscribed();

        // Subscribed columns go straight to their article list. All others, including a null
        // status, open the introduction page.
        if (isSubscribed) {
            ProColumnArticleListActivity.start(getContext(), getData().id, getData().short_name);
        } else {
            Intent intent = ColumnIntroduceActivity.createIntent(getContext(), getData().id, type, null);
            getContext().startActivity(intent);
        }

        // The new flag is cleared on the model itself, so the update dot stays hidden if this same
        // item is bound again. The visibility is then recomputed from the model.
        if (data.isNew()) {
            data.is_new = 0;
            ViewUtils2.setVisibilityAll(data.isNew() ? View.VISIBLE : View.GONE, mHasUpdateTv);
        }

        Bundle bundle = getArguments();
        // Each click sends the HaUploader log through trackColumnClick and one EventTracker event.
        // The event is chosen by the origin argument first, then by the hosting fragment's class
        // name, and otherwise falls back to a default label.
        trackColumnClick(bundle.getInt("com.galnera.arg_origin", 0));
        if (bundle.getInt("com.galnera.arg_origin", 0) == 9950) {
            EventTracker.track("miaotou_deep_column_list", "专栏点击");
        } else if (bundle.getInt("com.galnera.arg_origin", 0) == 9951) {
            EventTracker.track("miaotou_deep_subscription", "单个专栏点击");
        } else if (ObjectUtils.equals(bundle.getString("com.galnera.arg_class_name"), ColumnSubscribeListFragment.class.getSimpleName())) {
            EventTracker.track("miaotou_column_list", "订阅专栏列表中每个专栏的点击次数");
        } else {
            EventTracker.track("miaotou_column_list", "列表中的专栏内容点击次数");
        }
    }

    /**
     * This turns notices off for the column on the server. The response is not used locally.
     */
    private void cancelNoticeRequest(String id) {
        ProDataApi.newInstance().switchColumnNotice(id, false).subscribe(new HttpSubscriber<Response<HttpResponse<Object>>>(true) {
            @Override
            public void onSuccess(Response<HttpResponse<Object>> result) {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void onUnlockClick() {
        // The branches mirror refreshStatusViews. Subscribed means unsubscribe. Paid and not
        // purchased, or overdue, opens the purchase page. Any other not-subscribed state means
        // subscribe. A null item or status does nothing.
        if (data != null && data.user_buy_status != null) {
            if (data.user_buy_status.isSubscribed()) {
                subscribeColumn(data.id, false);
            } else if (data.user_buy_status.isNotSubscribed()) {
                if (!data.isFree() && data.user_buy_status.isNotPurchased()) {
                    ColumnRouteHandler.openPurchasePage(getContext(), "", data.goods_id, 15, data.id);
                } else {
                    subscribeColumn(data.id, true);
                }
            } else if (data.user_buy_status.isOverdue()) {
                ColumnRouteHandler.openPurchasePage(getContext(), "", data.goods_id, 15, data.id);
            }
        }
    }

    private void subscribeColumn(String id, boolean isSubscribe) {
        // The column is captured when the request is sent because the row may be rebound
        // meanwhile, and the dialog callbacks below use column.id after this method returns.
        final ChoiceColumn column = data;
        ChoiceDataRepo.newInstance().getVipColumnSubscribe(id, isSubscribe).subscribe(new HttpSubscriber<Response<HttpResponse<CommonEntity>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<CommonEntity>> result) {
                // Each guard returns silently: a dead activity, a missing response or body, a body
                // without success, or no captured column. In those cases no state changes and no
                // event is posted.
                if (!ActivityUtils.isActivityAlive(getContext())) {
                    return;
                }
                if (result == null) return;
                if (result.body() == null) return;
                if (!result.body().success) return;
                if (column == null) return;

                UserBuyStatus status = column.user_buy_status;
                // Flip the local subscribe state between 2 and 1
                if (status.status_int != 2) {
                    status.status_int = 2;
                } else {
                    status.status_int = 1;
                }
                // The row is redrawn only if it still shows the captured column. A recycled row
                // bound to another item keeps that item's views.
                if (data == column) {
                    refreshStatusViews(column);
                }

                // Only a result of 2 after the flip offers the notification dialog. Either way,
                // the change event below is posted.
                if (column.user_buy_status.status_int == 2) {
                    // This time is captured when the dialog opens, and the positive button later
                    // hands it to checkNoticeSetting.
                    final long time = System.currentTimeMillis();
                    new ProCommonDialog.Builder(getContext())
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .setTitleRes(R.string.pro_notice_success)
                            .setMessageRes(R.string.pro_notice_dialog_desc)
                            .setPositiveButton(R.string.pro_please_notice_me, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int position) {
                                    trackNoticeClick(true);
                                    EventTracker.track("miaotou_column_list", "请通知我按钮点击次数");
                                    // The dialog is not dismissed here. checkNoticeSetting decides
                                    // whether it closes, depending on push availability and the
                                    // guide's result.
                                    checkNoticeSetting(time);
                                }
                            })
                            .setNegativeButton(R.string.pro_not_notice_me, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int position) {
                                    // The dialog is closed before the cancel request goes out. The
                                    // request uses the captured column's id, not the row's current
                                    // data.
                                    ProCommonDialog.dismissCurrentDialog();
                                    cancelNoticeRequest(column.id);
                                    trackNoticeClick(false);
                                    EventTracker.track("miaotou_column_list", "无需通知按钮点击次数");
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // Cancelling and dismissing both show the settings tip;
                                    // ProCommonDialog runs only one of the two for a close.
                                    ToastHelper.showShortText(StringUtils.getString(R.string.pro_notice_setting_tips));
                                }
                            })
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    ToastHelper.showShortText(StringUtils.getString(R.string.pro_notice_setting_tips));
                                }
                            })
                            .create()
                            .showDialog();
                }

                // The event carries the column id and its new status so that other screens
                // listening on EventBus can update their copy of the column.
                Bundle bundle = new Bundle();
                bundle.putString("com.galnera.arg_id", column.id);
                bundle.putInt("com.galnera.arg_status", column.user_buy_status.status_int);
                EventMessage event = new EventMessage("com.galnera.actions_column_subscribe_change", bundle);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * The log is built inside try/catch, so a failure while building or sending it is only printed
     * and does not break the dialog's click handling.
     */
    private void trackNoticeClick(boolean isNoticeClick) {
        try {
            String content;
            content = isNoticeClick ? "请通知我" : "无需通知";
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "专栏列表_订阅")
                    .addCustomParam("column_id", data.id)
                    .addCustomParam("column_type", data.isAudioColumn() ? "有声专栏" : "普通专栏")
                    .addCustomParam("content", content)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Origin 9951 sends a single moduleClick log with a fixed tracking id. Every other origin
     * sends two logs, a cover-click event and a moduleClick.
     */
    private void trackColumnClick(int origin) {
        if (getData() == null) {
            return;
        }
        if (origin == 9951) {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("tracking_id", "6d16c2ea74bbcc97d291b264051004f8")
                    .addCustomParam("column_id", getData().id)
                    .addCustomParam("page_position", "单个专栏点击")
                    .build());
        } else {
            try {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("column_list_cover")
                        .addCustomParam("column_id", getData().id)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each log has its own try/catch, so an exception while building the first one does
            // not stop the second from being sent.
            try {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("page_position", "专栏列表_点击专栏")
                        .addCustomParam("column_id", getData().id)
                        .addCustomParam("column_type", getData().isAudioColumn() ? "有声专栏" : "普通专栏")
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setData(ChoiceColumn item) {
        // super.setData runs before the null check, so a null item is still stored as the holder's
        // data. The views then keep their previous content.
        super.setData(item);
        if (item == null) return;

        int paddingTop = ConvertUtils.dp2px(20.0f);
        int paddingLR = ConvertUtils.dp2px(24.0f);
        int paddingBottom = ConvertUtils.dp2px(20.0f);
        // The first adapter position gets no top padding. For example, position 0 gets padding of
        // 24dp, 0, 24dp, 20dp, and every later row gets 20dp on top.
        itemView.setPadding(paddingLR, getAdapterPosition() == 0 ? 0 : paddingTop, paddingLR, paddingBottom);

        // The image URL asks for a center-cropped 96x128dp image, converted to pixels for the
        // current density.
        int width = ConvertUtils.dp2px(96.0f);
        int height = ConvertUtils.dp2px(128.0f);
        DisplayOptions options = new DisplayOptions();
        options.setErrorResId(ProDetailUtils.getPanelBackgroundColor())
                .setPlaceholderResId(ProDetailUtils.getDefaultTextColor());
        ImageLoader.displayBlurredWithOptions(mImageIv.getContext(), mImageIv, ImageUrlBuilder.buildCenterCropUrl(item.pic_path, width, height), options);
        mColumnNameTv.setText(item.name);
        mDescTv.setText(item.summaryText);
        mViewNumTv.setText(item.learnNumText);
        // Only the first tag is shown. The label is hidden when the array is empty or its first
        // entry is empty.
        if (ObjectUtils.isNotEmpty(item.tag_list) && ObjectUtils.isNotEmpty(item.tag_list[0])) {
            mNewLabelTv.setVisibility(View.VISIBLE);
            mNewLabelTv.setText(item.tag_list[0]);
        } else {
            mNewLabelTv.setVisibility(View.GONE);
        }
        ViewUtils2.setVisibilityAll(item.isNew() ? View.VISIBLE : View.GONE, mHasUpdateTv);

        // The status views are refreshed last, after the static fields, so they reflect the item's
        // user_buy_status.
        refreshStatusViews(item);
    }

    @Override
    public void darkModeChange(boolean isDarkModel) {
        // Only the status views are redone on a theme change, because their colors and backgrounds
        // are set in code when refreshStatusViews runs. Nothing happens if no item is bound.
        if (data == null) return;
        refreshStatusViews(data);
    }
}
