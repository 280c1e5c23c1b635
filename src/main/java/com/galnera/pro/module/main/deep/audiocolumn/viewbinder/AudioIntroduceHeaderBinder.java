/*
 * Fills the header of a paid column's content list from a PayColumn, and lets the user switch
 * between newest-first and oldest-first ordering. After the views are bound, onDataBinding loads
 * the blurred cover and texts, shows or hides the renewal row, restores the sort order saved for
 * this column, and picks one of two constraint arrangements based on how many lines the
 * introduction takes. Tapping the sort icon saves the new order, reloads the list fragment found
 * in the same context, and may re-queue audio playback before the icon and label are updated. A
 * subscribe-status event for the bound column updates its buy status in place and notifies the
 * binder.
 */
package com.galnera.pro.module.main.deep.audiocolumn.viewbinder;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.DefaultLogBuilder;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.router.handler.ColumnRouteHandler;
import com.galnera.component.viewbinder.base.LifecycleViewBinder;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.audio.AudioColumnLoader;
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListFragment;
import com.galnera.ui.activity.ColumnIntroduceActivity;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;

import app.route.EventMessage;
import subscriber.ClickConsumer;
import app.tracking2.EventTracker;

public class AudioIntroduceHeaderBinder extends LifecycleViewBinder<PayColumn> {

    public static final int LAYOUT_RES = R.layout.pro_layout_audio_column_introduce_header;

    /**
     * Key prefix for the per-column sort preference, so column "42" is stored as "column_id_42" in
     * the "sp_column_sort" store.
     */
    public static final String COLUMN_ID_PREFIX = "column_id_";
    /**
     * These two values are both saved in preferences and passed to the list fragment's
     * reloadWithSort.
     */
    public static final String SORT_ASC = "asc";
    public static final String SORT_DESC = "desc";

    /**
     * Replaced on every bind; the click handlers read it when tapped, so they act on the latest
     * bound column.
     */
    private PayColumn       column;

    @Bind(R.id.iv_image)
    ImageView mIvPhoto;
    @Bind(R.id.tips)
    TextView  tips;
    @Bind(R.id.tv_subscribe_count)
    TextView mTvSubscribeCount;
    @Bind(R.id.tv_desc)
    TextView mTvIntroduce;
    @Bind(R.id.iv_sort)
    View mIvSort;
    @Bind(R.id.tv_sort_way)
    TextView mSortWayTv;
    @Bind(R.id.tv_sort_way_current)
    TextView mSortWayCurrentTv;
    @Bind(R.id.view_interceptor)
    View     mInterceptorView;
    @Bind(R.id.background)
    View     mBackgroundView;
    @Bind(R.id.tv_validity_period)
    TextView mValidityPeriodTv;
    @Bind(R.id.tv_renewal)
    TextView mRenewalTv;
    @Bind(R.id.cl_root)
    View mRootCl;
    @Bind(R.id.line)
    View mLineView;

    @Override
    protected void onViewCreated(@NonNull View itemView) {
        // Must run before the click subscriptions below, because they use the bound view fields.
        ButterKnife.bind(this, itemView);
        ViewClickUtils.clicks(mIvSort)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // 排序
                        toggleSortOrder();
                    }
                });
        ViewClickUtils.clicks(mRenewalTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                //跳转到续费页
                ColumnRouteHandler.openPurchasePage(getContext(), "", column.goods_id, 15, column.column_id);
            }
        });
        // Enlarges the renewal text's touch area by 16dp within the root layout.
        ViewUtils2.expandTouchArea(mRootCl, mRenewalTv, SizeUtils.dp2px(16));

    }

    @Override
    public void onEventMessage(EventMessage message) {
        super.onEventMessage(message);
        // Only the subscribe-change action matters here; every other event is left to the
        // superclass.
        if (message.getAction().equals("com.galnera.actions_column_subscribe_change")) {
            BaseBundle bundle = message.getBundle();
            String columnId = bundle.getString("com.galnera.arg_id");
            int status = bundle.getInt("com.galnera.arg_status");
            PayColumn column = getData();
            // 更新数据
            if (column != null && column.column_id.equals(columnId)) {
                column.user_buy_status.status_int = status;
                notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDataBinding(@NonNull View itemView, PayColumn column) {
        this.column = column;
        DisplayOptions options = new DisplayOptions();
        // Error and placeholder images both come from ProDetailUtils helpers.
        options.setErrorResId(ProDetailUtils.getPanelBackgroundColor())
                .setPlaceholderResId(ProDetailUtils.getDefaultTextColor());
        ImageLoader.displayBlurredWithOptions(getContext(), mIvPhoto, column.pic, options);
        // The summary is written only when it is non-null, so a null summary keeps whatever text
        // the view already has.
        if (column.summary_text != null) {
            ViewUtils2.setTextAll(column.summary_text, tips);
        }
        ViewUtils2.setTextAll(column.learn_num_text, mTvSubscribeCount);
        ViewUtils2.setTextAll(column.introduce, mTvIntroduce);
        ViewClickUtils.setOnClickListener(getView(), v -> onHeaderClick(column, v));
        // The renewal button and expiry date are shown when the column is overdue, or when it is a
        // paid column the user has bought. Every other case hides both.
        if (column.isOverdue()) {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mRenewalTv, mValidityPeriodTv);
            mValidityPeriodTv.setText(column.user_buy_status.expire_date);
        } else if (column.isPayColumn() && column.isBrought()){
            ViewUtils2.setVisibilityAll(View.VISIBLE, mRenewalTv, mValidityPeriodTv);
            mValidityPeriodTv.setText(column.user_buy_status.expire_date);
        } else if (column.isPayColumn()){
            ViewUtils2.setVisibilityAll(View.GONE, mRenewalTv, mValidityPeriodTv);
        } else {
            ViewUtils2.setVisibilityAll(View.GONE, mRenewalTv, mValidityPeriodTv);
        }

        // A missing or empty saved value counts as "desc", so a column the user never sorted shows
        // newest first with the icon unselected. The icon's selected state means ascending, and
        // toggleSortOrder reads it back from there.
        String orderWay = SPUtils.getInstance("sp_column_sort").getString(
                COLUMN_ID_PREFIX + column.column_id);
        if (TextUtils.isEmpty(orderWay) || TextUtils.equals(orderWay, SORT_DESC)) {
            mIvSort.setTag(SORT_DESC);
            mIvSort.setSelected(false);
            mSortWayCurrentTv.setText(R.string.pro_sort_way_newest);
        } else {
            mIvSort.setTag(SORT_ASC);
            mIvSort.setSelected(true);
            mSortWayCurrentTv.setText(R.string.pro_sort_way_oldest);
        }

        ViewUtils2.setVisibilityAll(View.VISIBLE, mIvSort, mSortWayTv, mSortWayCurrentTv, mBackgroundView);
        // The consumer does nothing, so a tap on the interceptor view has no effect of its own.
        ViewClickUtils.clicks(mInterceptorView).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {

            }
        });
        // Lays out the introduction with the text view's own paint, at the screen width minus
        // 165dp, to count its lines before drawing. On a 1080px screen at density 3, that width is
        // 1080 - 495 = 585px.
        int maxWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(165);
        StaticLayout layout = new StaticLayout(column.introduce, mTvIntroduce.getPaint(), maxWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        int lineCount = layout.getLineCount();
        // A value of -1 removes a constraint. In the one-line case, the validity date aligns its
        // bottom to the cover image and the divider gets a 25dp top margin. In the multi-line
        // case, the date sits 6dp below the image and the margin is 22dp. Either way, the
        // subscribe count stays 8dp above the date.
        if (lineCount == 1) {
            // 行数等于1时, 调整布局
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mValidityPeriodTv.getLayoutParams();
            layoutParams.topToBottom = -1;
            layoutParams.bottomToBottom = R.id.iv_image;

            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) mTvSubscribeCount.getLayoutParams();
            layoutParams2.bottomToTop = R.id.tv_validity_period;
            layoutParams2.bottomMargin = SizeUtils.dp2px(8);
            layoutParams2.bottomToBottom = -1;

            ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) mLineView.getLayoutParams();
            layoutParams3.topMargin = SizeUtils.dp2px(25);
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mValidityPeriodTv.getLayoutParams();
            layoutParams.topToBottom = R.id.iv_image;
            layoutParams.topMargin = SizeUtils.dp2px(6);
            layoutParams.bottomToBottom = -1;

            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) mTvSubscribeCount.getLayoutParams();
            layoutParams2.bottomToTop = R.id.tv_validity_period;
            layoutParams2.bottomMargin = SizeUtils.dp2px(8);
            layoutParams2.bottomToBottom = -1;

            ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) mLineView.getLayoutParams();
            layoutParams3.topMargin = SizeUtils.dp2px(22);
        }
    }

    private void onHeaderClick(PayColumn column, View v) {
        // The analytics event name depends on whether the bound data is an audio column; both go
        // through the same navigation.
        if (getData().isAudioColumn()) {
            EventTracker.track("miaotou_audio_column_list_play","专栏介绍页入口点击次数");
        } else {
            EventTracker.track("miaotou_column_content_list","专栏介绍页入口点击次数");
        }
        Intent intent = ColumnIntroduceActivity.createIntent(getContext(), column.column_id,
                column.getType(), null);
        getContext().startActivity(intent);
    }

    /**
     * Does nothing until a column and the sort view exist.
     */
    private void toggleSortOrder() {
        if (column == null || mIvSort == null) {
            return;
        }
        // A selected icon means the order is currently ascending, so a tap switches to "desc", and
        // the reverse.
        boolean isSelected = mIvSort.isSelected();
        // The preference is written before the fragment lookup, so the choice is saved even when
        // no fragment is found. The icon, label and tracking change only when a fragment is found.
        SPUtils.getInstance("sp_column_sort").put(
                COLUMN_ID_PREFIX + column.column_id, isSelected ? SORT_DESC : SORT_ASC
        );
        ProColumnArticleListFragment fragment = FragmentUtils.findFragment(getContext(), ProColumnArticleListFragment.class);
        if (fragment != null) {
            if (isSelected) {
                fragment.reloadWithSort(SORT_DESC);
            } else {
                fragment.reloadWithSort(SORT_ASC);
            }
            // 切换音频播放列表的排序方式
            updatePlaybackColumn();
            mIvSort.setSelected(!isSelected);
            mSortWayCurrentTv.setText(
                    isSelected ? R.string.pro_sort_way_newest : R.string.pro_sort_way_oldest
            );
            trackSortClick(true);
        }
    }

    /**
     * Re-queues this column in the audio player only when nothing is loaded or the loaded source
     * is this same column. Any other source returns early, so a different column that is playing
     * is left alone.
     */
    private void updatePlaybackColumn() {
        if (column == null || mIvSort == null) {
            return;
        }
        // Assumes the view's context resolves to a BaseActivity, since the result is cast to that
        // type.
        BaseActivity activity = (BaseActivity) ActivityUtils.getActivityByContext(mIvSort.getContext());
        String starPlayingColumnId = AudioPlayerManager.getInstance().getSource();
        if (!TextUtils.isEmpty(starPlayingColumnId)
                && !TextUtils.equals(column.column_id, starPlayingColumnId)) {
            // 不是相同的专栏
            return;
        }
        AudioColumnLoader.newInstance().playColumn(column.column_id, column, activity);
    }

    /**
     * Builds a moduleClick log with action type 1 and uploads it. The sort flag picks which of the
     * two tracking ids is used, and column_id is added only when the flag is false.
     * toggleSortOrder always passes true.
     */
    private void trackSortClick(boolean sort) {
        try {
            if (column == null) {
                return;
            }
            DefaultLogBuilder logBuilder = LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "排序按钮")
                    .addCustomParam(
                            "tracking_id",
                            sort ? "43a816bd4e8e6a3eb44e23834c8bd8fe" : "008ee95ffb22735dfa97183d0211c524"
                    );
            if (!sort) {
                logBuilder.addCustomParam("column_id", column.column_id);
            }
            HaUploader.addLog(logBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
