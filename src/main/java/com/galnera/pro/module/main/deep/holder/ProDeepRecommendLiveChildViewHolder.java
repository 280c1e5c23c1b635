/*
 * Shows one live entry in a list: a title, a status badge with an animated indicator, a blurred
 * cover sized from the screen width, and a count badge. The constructor styles the count badge and
 * subscribes to item clicks once. setData then refills the views on every bind, updating the
 * status from the stored data before the title, cover and count. A click opens the live room for
 * the bound entry's moment_live_id and then sends click tracking built from the same data and the
 * holder's adapter position.
 */
package com.galnera.pro.module.main.deep.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import butterknife.Bind;

import app.ui.drawable.DrawableFactory;
import app.tracking2.EventTracker;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galnera.R;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.module.live.liveroom.LiveRoomActivity;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.SignalAnimationView;

import subscriber.ClickConsumer;

/**
 * 直播的 item
 */
public class ProDeepRecommendLiveChildViewHolder extends BaseAdvancedViewHolder<LiveInfo> {
    public static final String TAG = "ProDeepLiveChildViewHolder";

    @Bind(R.id.iv_live_picture)
    ImageView mLivePictureIv;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.live_loading_view)
    SignalAnimationView mLiveLoadingView;
    @Bind(R.id.tv_live_status)
    TextView mLiveStatusTv;
    @Bind(R.id.ll_live_status)
    View mLiveStatusLl;
    @Bind(R.id.tv_people_num)
    TextView mPeopleNumTv;

    public ProDeepRecommendLiveChildViewHolder(View itemView) {
        super(itemView);
        float roundSize = SizeUtils.dp2px(4f);
        ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(context, roundSize, roundSize, roundSize, roundSize,
                ColorUtils.resolveResId(context, R.color.pro_standard_golden_e8c295_dark)), mPeopleNumTv);

        ViewClickUtils.clicks(itemView).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void unused) {
                // Clicks before the first bind, or while the context's activity is no longer
                // alive, do nothing, so neither navigation nor tracking runs then.
                if (data != null && ActivityUtils.isActivityAlive(context)) {
                    LiveRoomActivity.start(context, data.moment_live_id);
                    trackItemClick();
                }
            }
        });
    }

    @Override
    public void setData(LiveInfo data) {
        super.setData(data);
        updateLiveStatus();
        ViewUtils2.setTextAll(data.title, mTitleTv);
        ViewGroup.LayoutParams layoutParams = mLivePictureIv.getLayoutParams();
        // The cover width is the screen width minus 65 dp. For example, a 1080 px screen at
        // density 3 gives 1080 - 195 = 885 px. The height is derived from that width by
        // getHeightFor16x9, and both values are written into the layout params and passed to the
        // URL builder on every bind.
        layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30 + 17 + 18);
        layoutParams.height = ProDetailUtils.getHeightFor16x9(layoutParams.width);
        final String url = ImageUrlBuilder.buildInterlacedUrl(data.img_path, layoutParams.width, layoutParams.height);
        DisplayOptions options = new DisplayOptions();
        options.setErrorResId(ProDetailUtils.getPanelBackgroundColor()).setPlaceholderResId(ProDetailUtils.getDefaultTextColor());
        ImageLoader.displayBlurredWithOptions(context, mLivePictureIv, url, options);

        // A status_int of 0 shows reservation_num; every other status shows join_num.
        ViewUtils2.setCountText(data.status_int == 0 ? data.reservation_num : data.join_num, mPeopleNumTv);
    }

    /**
     * Sends the click count event before the null check, then an HA log whose subscribe is
     * 1-based. Adapter position 0 gives "1", and a holder with no position (-1) gives "0".
     * without_columns holds the pro_yes or pro_no string, chosen by is_recommend. Exceptions are
     * printed and swallowed.
     */
    private void trackItemClick() {
        // 推荐页面，直播栏目的点击次数，为页面栏目下每个模块的点击次数
        try {
            EventTracker.onEvent("miaotou_deep_recommend", "直播栏目的点击次数，为页面栏目下每个模块的点击次数");
            if (data == null) {
                return;
            }
            HaUploader.addLog(LogBuilderFactory.create()
                            .from(context)
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addCustomParam("page_position", "直播_推荐位")
                            .addCustomParam("live_id", String.valueOf(data.moment_live_id))
                            .addCustomParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                            .addCustomParam("without_columns", context.getString(data.is_recommend ? R.string.pro_yes : R.string.pro_no))
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateLiveStatus() {
        if (data == null) {
            return;
        }
        int roundSize = SizeUtils.dp2px(4f);
        ViewUtils2.setTextAll(data.status_label_text, mLiveStatusTv);
        ViewUtils2.setTextColorAll(ContextCompat.getColor(context, data.getLiveStatusTextColorRes()), mLiveStatusTv);
        ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(context, roundSize, roundSize, roundSize, roundSize,
                data.getLiveStatusBackgroundColorRes()), mLiveStatusLl);

        // Status 1 shows the indicator, colours it with color_ffee2020 and starts it; 0 and 2 stop
        // and hide it. Any other value leaves the indicator as the previous bind left it.
        switch (data.status_int) {
            case 1:
                if (mLiveLoadingView != null) {
                    mLiveLoadingView.setVisibility(View.VISIBLE);
                    mLiveLoadingView.setColor(ContextCompat.getColor(context, R.color.color_ffee2020));
                    mLiveLoadingView.startAnimation();
                }
                break;
            case 0:
            case 2:
                if (mLiveLoadingView != null) {
                    mLiveLoadingView.stopAnimation();
                    mLiveLoadingView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Layout this holder inflates; it must contain the six ids the binder looks up.
     */
    @LayoutRes
    public static final int LAYOUT_RES = R.layout.pro_list_item_recommend_live_child;
}
