/*
 * Shows one live entry with a fixed-size blurred cover, a title and a status badge with an
 * animated indicator, but no count badge. The constructor subscribes to item clicks once. setData
 * refreshes the status from the stored data and then sets the title and loads the cover. A click
 * opens the live room for the bound moment_live_id and sends click tracking whose page and column
 * values come from the holder's arguments.
 */
package com.galnera.pro.module.main.deep.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import butterknife.Bind;

import app.ui.drawable.DrawableFactory;
import app.tracking2.EventTracker;

import com.blankj.utilcode.util.ActivityUtils;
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
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.SignalAnimationView;

import subscriber.ClickConsumer;

/**
 * 直播的 item
 */
public class ProDeepRecommendLiveChildViewHolder2 extends BaseAdvancedViewHolder<LiveInfo> {
    public static final String TAG = "ProDeepRecommendLiveChildViewHolder2";

    @Bind(R.id.iv_picture)
    ImageView mLivePictureIv;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.live_loading_view)
    SignalAnimationView mLiveLoadingView;
    @Bind(R.id.tv_live_status)
    TextView mLiveStatusTv;
    @Bind(R.id.ll_live_status)
    View mLiveStatusLl;

    public ProDeepRecommendLiveChildViewHolder2(View itemView) {
        super(itemView);
        ViewClickUtils.clicks(itemView).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void unused) {
                // Ignores clicks before the first bind and while the activity behind the context
                // is no longer alive.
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

        // The cover request is always 110 dp wide, for example 330 px at density 3, with the
        // height taken from getHeightFor16x9. Unlike the first child holder, the view's layout
        // params are not changed here.
        final int width = SizeUtils.dp2px(110);
        final int height = ProDetailUtils.getHeightFor16x9(width);
        final String url = ImageUrlBuilder.buildInterlacedUrl(data.img_path, width, height);
        DisplayOptions options = new DisplayOptions();
        options.setErrorResId(ProDetailUtils.getPanelBackgroundColor()).setPlaceholderResId(ProDetailUtils.getDefaultTextColor());
        ImageLoader.displayBlurredWithOptions(context, mLivePictureIv, url, options);
    }

    /**
     * Here page_position and modular_index come from the argument keys com.galnera.arg_title and
     * com.galnera.arg_position, not from fixed strings. item_type uses the same 24 as the
     * nested-list exposure log. Exceptions are printed and swallowed.
     */
    private void trackItemClick() {
        // 推荐页面，直播栏目的点击次数，为页面栏目下每个模块的点击次数
        try {
            // The event count is sent before the null check, so it is counted even when the HA log
            // is skipped.
            EventTracker.onEvent("miaotou_deep_recommend", "直播栏目的点击次数，为页面栏目下每个模块的点击次数");
            if (data == null) {
                return;
            }
            HaUploader.addLog(LogBuilderFactory.create()
                            .from(context)
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addCustomParam("current_tab", "")
                            .addCustomParam("page_position", getArguments().getString("com.galnera.arg_title"))
                            .addCustomParam("element", "item内容_热区")
                            .addCustomParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                            // 栏目位置
                            .addCustomParam("modular_index", getArguments().getString("com.galnera.arg_position"))
                            .addCustomParam("item_type", String.valueOf(24))
                            .addCustomParam("item_content", String.valueOf(data.moment_live_id))
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once with no bound data. Otherwise it sets the status text, its colour and a
     * background with a 4 dp radius on every corner, all from the LiveInfo helpers. It then sets
     * the indicator: status 1 shows it, colours it with color_ffee2020 and starts it; 0 and 2 stop
     * and hide it; any other value leaves it as the previous bind set it.
     */
    private void updateLiveStatus() {
        if (data == null) {
            return;
        }
        int roundSize = SizeUtils.dp2px(4f);
        ViewUtils2.setTextAll(data.status_label_text, mLiveStatusTv);
        ViewUtils2.setTextColorAll(ContextCompat.getColor(context, data.getLiveStatusTextColorRes()), mLiveStatusTv);
        ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(context, roundSize, roundSize, roundSize, roundSize,
                data.getLiveStatusBackgroundColorRes()), mLiveStatusLl);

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
     * Layout this holder inflates; it must provide the five ids bound to the fields above.
     */
    @LayoutRes
    public static final int LAYOUT_RES = R.layout.pro_list_item_recommend_live_child2;
}
