/*
 * Shows the audio player's current playlist as a bottom sheet with a purchase card. create
 * inflates the layout and attaches it; onViewCreated binds the fields, installs the adapter, sizes
 * the sheet in a posted step and wires the close and buy clicks. onDataBinding reloads the
 * playlist from AudioPlayerManager, filters it off the main thread and fills the adapter and
 * title. Event messages hide the card after login or payment, slide it in on a permission event,
 * or refresh the list; the first playlist item's columnInfo supplies the price, purchase ids and
 * title throughout.
 */
package com.galnera.pro.module.audio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.router.handler.ColumnRouteHandler;
import com.galnera.component.viewbinder.base.LifecycleViewBinder;
import com.galnera.pro.widget.permission.VipGuideTracker;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import app.ui.drawable.DrawableFactory;
import app.route.EventMessage;
import app.feed.filter.Mp3ReadFilter;
import subscriber.ClickConsumer;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

public class ProAudioPlayerListViewBinder extends LifecycleViewBinder<List<FeedItem>> implements Serializable {
    /**
     * Inflated with no parent, so the root has no layout params until something adds it to a
     * parent; applySheetStyle checks for that.
     */
    public static ProAudioPlayerListViewBinder create(Context context) {
        ProAudioPlayerListViewBinder viewBinder = new ProAudioPlayerListViewBinder();
        final View view = View.inflate(context, R.layout.layout_audio_player_list, null);
        viewBinder.attachView(view);
        return viewBinder;
    }

    /**
     * With an original price, that label is shown struck through below the price, its own top and
     * bottom parent constraints are unset (-1) and the price gets an 18dp top margin. Without one,
     * the label is gone and the price is pinned to the parent bottom (0) with no top margin.
     */
    private void animateIn(@NonNull final View view, long startDelay) {
        if (adapter != null && ObjectUtils.isNotEmpty(adapter.getData())) {
            List<Mp3Info> list = adapter.getData();
            if (list.get(0) != null && list.get(0).columnInfo != null) {
                TextView tv = view.findViewById(R.id.tv_price);
                tv.setText(StringUtils.getString(R.string.pro_yuan_sign, list.get(0).columnInfo.price));
                TextView tvOriginal = view.findViewById(R.id.tv_original_price);

                ConstraintLayout.LayoutParams layoutPrams = (ConstraintLayout.LayoutParams) tv.getLayoutParams();

                if (ObjectUtils.isNotEmpty(list.get(0).columnInfo.origin_price)) {//有原价和折扣
                    ConstraintLayout.LayoutParams tvLayoutPrams = (ConstraintLayout.LayoutParams) tvOriginal.getLayoutParams();
                    tvOriginal.setText(App.getInstance().getString(R.string.pro_original_price_sign, list.get(0).columnInfo.origin_price));
                    tvOriginal.setVisibility(View.VISIBLE);
                    tvOriginal.setPaintFlags(tvOriginal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvLayoutPrams.topToBottom = R.id.tv_price;
                    tvLayoutPrams.topToTop = -1;
                    tvLayoutPrams.bottomToBottom = -1;

                    layoutPrams.topMargin = SizeUtils.dp2px(18);
                    layoutPrams.bottomToBottom = -1;
                } else {// 无原价折扣
                    tvOriginal.setVisibility(View.GONE);
                    layoutPrams.topMargin = 0;
                    layoutPrams.bottomToBottom = 0;
                }
            }
        }
        // Both specs 0 mean UNSPECIFIED, so the measured height is the natural one; a card
        // measuring 300px starts 300px below its place and rises to 0 over 1200ms.
        view.measure(0, 0);
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(view, "translationY", view.getMeasuredHeight(), 0);
        animator.setDuration(1200);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(new OvershootInterpolator(0.6f));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Shown only once the start delay has passed, so the card is not seen in its final
                // place during the delay.
                view.setVisibility(View.VISIBLE);
                view.requestLayout();
            }
        });
        animator.start();
    }

    @Bind(R.id.iv_close)
    ImageView mCloseIv;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.cv)
    CardView cardView;
    @Bind(R.id.btn_buy_vip)
    View buyVip;

    /**
     * Created in onViewCreated and null before it, which is why every reader checks it before
     * calling getData.
     */
    private AudioPlayerListAdapter adapter;

    private OnCloseListener closeListener;

    /**
     * The buy click opens the purchase page only for a logged-in user and when the first item has
     * columnInfo, passing its goods and column ids; the guide click is tracked even when no page
     * opens, including for an empty list.
     */
    private void bindClicks() {
        ViewClickUtils.debouncedClicks(mCloseIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (closeListener != null) {
                            closeListener.onClose();
                        }
                    }
                });
        ViewClickUtils.debouncedClicks(buyVip)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (adapter != null && ObjectUtils.isNotEmpty(adapter.getData())) {
                            List<Mp3Info> list = adapter.getData();
                            if (LoginUtils.checkLogin(getContext()) && list.get(0) != null && list.get(0).columnInfo != null) {
                                String goods_id = list.get(0).columnInfo.goods_id;
                                String column_id = list.get(0).columnInfo.column_id;
                                ColumnRouteHandler.openPurchasePage(getContext(), "", goods_id, 15, column_id);
                            }
                        }
                        VipGuideTracker.create().trackGuideClick();
                    }
                });
    }

    private void adjustSheet(View view) {
        applySheetStyle(view);
    }

    /**
     * Reloads column data for the first playlist item through AudioColumnLoader. It does nothing
     * when the list is empty, the item has no column id, or the context's activity is not alive;
     * that activity must be a BaseActivity or the cast fails.
     */
    private void showPurchaseDialog() {
        if (adapter != null
                && !ObjectUtils.isEmpty(adapter.getData())) {
            List<Mp3Info> list = adapter.getData();
            if (list.get(0) != null
                    && !ObjectUtils.isEmpty(list.get(0).getColumnId())) {
                AudioColumnLoader loader = new AudioColumnLoader();
                Activity activity = ActivityUtils.getActivityByContext(getContext());
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return;
                }
                loader.refreshColumn(list.get(0).getColumnId(), (BaseActivity) activity);
            }
        }
    }

    /**
     * Sets a rounded background with two of the four corner radii at 24dp and the other two at
     * zero, then sets the height to 61.8% of the screen, e.g. 1236px on a 2000px screen. Nothing
     * happens once the activity is dead, and the height is left unchanged when the view still has
     * no layout params.
     */
    private void applySheetStyle(View view) {
        if (ActivityUtils.isActivityAlive(getContext())) {
            int radiusPx = ConvertUtils.dp2px(24);
            ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(getContext(), radiusPx, radiusPx, 0, 0, R.color.pro_standard_white_ffffff_dark), view);

            int height = Math.round(ScreenUtils.getScreenHeight() * 0.618f);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams == null) return;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Fields must be bound before the adapter is set on mRecyclerView and before bindClicks
     * subscribes to mCloseIv and buyVip.
     */
    @Override
    protected void onViewCreated(@NonNull View view) {
        ButterKnife.bind(this, view);
        adapter = new AudioPlayerListAdapter();
        mRecyclerView.setAdapter(adapter);
        // Posted so sizing runs after this call returns, when the view may have received layout
        // params from a parent.
        view.post(() -> adjustSheet(view));
        notifyDataSetChanged();
        bindClicks();
    }

    @Override
    public void onEventMessage(EventMessage message) {
        super.onEventMessage(message);
        String action = message.getAction();
        if ("com.galnera.action.loginsuccess".equals(action)
                || "com.galnera.component.playpay.payok".equals(action)) {
            //登录成功或 支付成功 吧底部付费浮层隐藏
            FrameLayout.LayoutParams lpLayoutParams = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
            // Releases the bottom space reserved for the card so the list reaches the bottom of
            // the sheet.
            lpLayoutParams.bottomMargin = 0;
            ViewUtils2.setVisibilityAll(View.GONE, cardView);
            showPurchaseDialog();
        } else if ("com.galnera.actions_pro_audio_show_permission_dialog".equals(action)) {
            FrameLayout.LayoutParams lpLayoutParams = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
            // Reserves the card's measured height plus 16dp under the list so the last rows stay
            // above the card, then slides the card in after 140ms unless it is already shown.
            lpLayoutParams.setMargins(0, 0, 0, cardView.getMeasuredHeight() + SizeUtils.dp2px(16));
            if (!cardView.isShown()) {
                animateIn(cardView, 140);
            }
        } else if ("actions_audio_player_refresh".equals(action)) {
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onDataBinding(@NonNull View view, List<FeedItem> input) {

        Observable.just(AudioPlayerManager.getInstance().getPlaylist())
                .subscribeOn(Schedulers.io())
                .map(new Mp3ReadFilter())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClickConsumer<List<Mp3Info>>() {
                    @Override
                    public void accept(List<Mp3Info> list) {
                        if (ObjectUtils.isNotEmpty(list)) {
                            adapter.setNewData(list);

                            // The 30-day list (played under DEFAULT_SOURCE) gets a fixed title. Other lists take the first
                            // item's column short name, so that item must carry columnInfo here.
                            if (ObjectUtils.equals(AudioPlayerManager.getInstance().getSource(), AudioPlayerManager.DEFAULT_SOURCE)) {
                                ViewUtils2.setTextAll(getContext().getString(R.string.audio_player_list_30day_string), tvTitle);
                            } else {
                                ViewUtils2.setTextAll(list.get(0).columnInfo.short_name, tvTitle);
                            }
                        }
                    }
                });
    }

    /**
     * Only one listener is kept; a later call replaces it, and close clicks do nothing while it is
     * null.
     */
    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface OnCloseListener {
        void onClose();
    }
}
