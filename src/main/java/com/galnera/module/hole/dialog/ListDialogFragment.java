/*
 * Full-screen dialog that shows rank cards in a horizontal, snapping list built from a
 * RankRemindWrapper stored in its arguments: an ArticleStar card from last_rank_remind and a hint
 * card wrapping now_rank_remind. onViewCreated builds the cards and adapter, reports each shown
 * card to the server and to analytics, and may slide the view down from the top. The back key
 * slides it up and dismisses it when the animation ends. onStop saves the first fully visible
 * position, which onStart uses to reset the list when the dialog returns. Events sent from the
 * cards fade the neighbouring card or close the dialog.
 */
package com.galnera.module.hole.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.R;
import com.galnera.base.BaseDialogFragment;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.video.SimpleResponse;
import android.animation.AnimatorListenerAdapter;
import com.galnera.module.hole.adapter.ListDialogAdapter;
import com.galnera.module.hole.bean.ArticleStar;
import com.galnera.module.hole.bean.HodorDataRepo;
import com.galnera.module.hole.bean.ListHint;
import com.galnera.module.hole.bean.RankRemindWrapper;
import com.galnera.utils.Global;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListDialogFragment extends BaseDialogFragment {

    /**
     * Dim level behind the dialog, read once from the shared mask alpha when the class loads.
     */
    private static final float DIM = ViewUtils.getMaskAlpha();
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Set on the first onStart so the back-key listener and window setup run once; later starts
     * only restore the scroll position.
     */
    private boolean mAlreadyInit;
    private RecyclerView.OnScrollListener mOnScrollListener;
    /**
     * After the first back press starts the exit, later presses are not consumed here and fall to
     * the dialog's default handling.
     */
    private boolean mAlreadyClickBack;
    /**
     * First fully visible card saved in onStop; 0 makes the next onStart scroll back to the first
     * card.
     */
    private int mLastPosition;
    /**
     * Limits the scroll-based exposure event to the first time position 1 settles fully in view.
     */
    private boolean mFirstScroll = true;

    /**
     * Without the flag arguments both booleans later read false, so every last-rank card is shown
     * and the enter animation never plays.
     */
    public static ListDialogFragment newInstance(RankRemindWrapper data) {
        Bundle args = new Bundle();
        args.putSerializable("com.galnera.arg_data", data);
        ListDialogFragment fragment = new ListDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets only the animation flag; the lottery flag stays absent and reads as false.
     */
    public static ListDialogFragment newInstance(RankRemindWrapper data, boolean showAnimation) {
        Bundle args = new Bundle();
        args.putSerializable("com.galnera.arg_data", data);
        args.putSerializable("com.galnera.arg_flag", showAnimation);
        ListDialogFragment fragment = new ListDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With isLottery true, the last-rank card is shown only while its is_remind is still false.
     */
    public static ListDialogFragment newInstance(RankRemindWrapper data, boolean showAnimation, boolean isLottery) {
        Bundle args = new Bundle();
        args.putSerializable("com.galnera.arg_data", data);
        args.putSerializable("com.galnera.arg_flag", showAnimation);
        args.putSerializable("com.galnera.arg_boolean", isLottery);
        ListDialogFragment fragment = new ListDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, Global.DARK_MODE ? R.style.ListFragmentDialogNoAnim : R.style.ListFragmentDialogNoAnimNight);
    }

    @Override
    public void onStart() {
        super.onStart();
        // On later starts only scrolling is handled: if the first card was fully visible when
        // stopped, the list jumps back to position 0.
        if (mAlreadyInit) {
            if (mLastPosition == 0 && mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
            return;
        }
        mAlreadyInit = true;

        // mAlreadyInit is already set, so if the dialog or window is null here the setup is not
        // retried on a later start.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        // 防止点击两次
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The first back press is consumed and starts the upward exit; dismissal happens
                // in the animator listener.
                if (keyCode == KeyEvent.KEYCODE_BACK && !mAlreadyClickBack) {
                    mAlreadyClickBack = true;
                    exit(getView());
                    return true;
                }
                return false;
            }
        });
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.dimAmount = DIM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window spans the full width and is given the screen height in pixels rather than
        // MATCH_PARENT.
        wlp.height = ScreenUtils.getScreenHeight();
        window.setAttributes(wlp);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mRecyclerView == null) {
            return;
        }
        // Only a LinearLayoutManager can report the first fully visible position; with another or
        // no manager mLastPosition keeps its previous value.
        if (!(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // Gives -1 when no card is fully visible, which onStart treats as not being at the first
        // card.
        mLastPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_list, container, false);
        // Binding fills mRecyclerView before onViewCreated uses it; onDestroyView releases it
        // again.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void enter(View mView) {
        if (mView == null) {
            return;
        }
        // Slides the view from one screen height above down to its place over 600 ms; the
        // overshoot tension of 0.6 lets it pass slightly beyond and settle back.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, "translationY", -ScreenUtils.getScreenHeight(), 0);
        animator.setDuration(600);
        animator.setInterpolator(new OvershootInterpolator(0.6f));
        animator.start();
    }

    private void exit(View mView) {
        if (mView == null) {
            return;
        }
        // Moves the view up by one screen height over 500 ms, then dismisses on end or cancel,
        // allowing state loss so it can close after the state has been saved.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, "translationY", 0, -ScreenUtils.getScreenHeight());
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissAllowingStateLoss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                dismissAllowingStateLoss();
            }
        });
        animator.start();
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before unbinding, because unbinding sets mRecyclerView to null.
        if (mRecyclerView != null && mOnScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mOnScrollListener);
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Side padding centres a 307 dp card: on a 1080 px wide screen at 3x density, (1080 - 921)
        // / 2 = 79 px on each side.
        int mPadding = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(307.0F)) / 2;
        mRecyclerView.setPadding(mPadding, 0, mPadding, 0);

        List<MultiItemEntity> list = new ArrayList<>();

        // With no data argument the list gets no adapter, layout manager or divider.
        if (getArguments() != null && getArguments().getSerializable("com.galnera.arg_data") != null) {
            // Defaults to -1 when absent; the value is passed to the adapter in a bundle of its
            // own.
            int origin = getArguments().getInt("com.galnera.arg_origin", -1);
            Serializable serializable = getArguments().getSerializable("com.galnera.arg_data");
            // Any value that is not a RankRemindWrapper stops setup and leaves the list
            // unconfigured.
            if (!(serializable instanceof RankRemindWrapper)) {
                return;
            }
            RankRemindWrapper data = (RankRemindWrapper) serializable;

            if (data.last_rank_remind != null) {
                // In lottery mode the card is added only if not yet reminded; otherwise it is
                // always added. In both cases an unreminded card is reported as shown.
                if (getArguments().getBoolean("com.galnera.arg_boolean")) {
                    if (!data.last_rank_remind.is_remind) {
                        list.add(data.last_rank_remind);
                        if (!data.last_rank_remind.is_remind) {
                            reportShowStarCertificate(data.last_rank_remind);
                        }
                    }
                } else {
                    list.add(data.last_rank_remind);
                    if (!data.last_rank_remind.is_remind) {
                        reportShowStarCertificate(data.last_rank_remind);
                    }
                }
            }

            // One hint card holds the whole now_rank_remind list, and reportListHint sends all of
            // its object ids in one request.
            if (ObjectUtils.isNotEmpty(data.now_rank_remind)) {
                ListHint hint = new ListHint();
                hint.data = data.now_rank_remind;
                list.add(hint);
                reportListHint(hint);
                // When the hint is the only card it sits at position 0 and is already in view, and
                // position 1 is never reached by scrolling, so the exposure is tracked now.
                if (list.size() == 1) {
                    trackScrollToAuthorList();
                }
            }

            // 512 为拉票提示卡片的类型
            boolean isListHint = list.size() > 1 || (list.size() == 1 && list.get(0).getItemType() == 512);
            ListDialogAdapter adapter = new ListDialogAdapter(isListHint);
            Bundle bundle = new Bundle();
            bundle.putInt("com.galnera.arg_origin", origin);
            adapter.setBundle(bundle);
            adapter.setNewData(list);
            adapter.bindToRecyclerView(mRecyclerView);

            // Cards run horizontally, so with both cards position 0 is the last-rank card and
            // position 1 the hint card.
            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false);
            mRecyclerView.setLayoutManager(layoutManager);

            mRecyclerView.addOnScrollListener(mOnScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            break;
                        case RecyclerView.SCROLL_STATE_IDLE:
                            // Tracks the exposure the first time scrolling stops with position 1
                            // fully visible, which with two cards is the hint card.
                            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 1 && mFirstScroll) {
                                mFirstScroll = false;
                                trackScrollToAuthorList();
                            }
                            break;
                    }
                }
            });

            // 增加一个居中效果
            SnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(mRecyclerView);
            mRecyclerView.smoothScrollToPosition(0);

            // 卡片之间的透明间隔
            RecyclerViewDivider divider = new RecyclerViewDivider.Builder(getContext())
                    .setOrientation(RecyclerViewDivider.HORIZONTAL)
                    .setStyle(2)
                    .setColorRes(android.R.color.transparent)
                    .setSize(20.0F)
                    .build();
            mRecyclerView.addItemDecoration(divider);
            // With no cards the divider is still added, but the enter animation is skipped.
            if (ObjectUtils.isEmpty(list)) {
                return;
            }

            // The slide-in plays only when the caller asked for it and the hint layout is in use.
            if (isListHint && getArguments().getBoolean("com.galnera.arg_flag")) {
                enter(view);
            }
        }
    }

    @Override
    public void onEvent(Event event) {
        // Hide returns at once; show falls through to the close check, which dismisses without the
        // exit animation.
        if ("com.galnera.actions_hide_other_card".equals(event.getAction())) {
            setViewHolderVisibility(View.GONE);
            return;
        }
        if ("com.galnera.actions_show_other_card".equals(event.getAction())) {
            setViewHolderVisibility(View.VISIBLE);
        }
        if ("com.galnera.actions_close_rank_dialog".equals(event.getAction())) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Only the two-card layout is handled: with card 0 fully visible it fades card 1, with card 1
     * fully visible it fades card 0; any other result, such as -1 mid-scroll, does nothing.
     */
    private void setViewHolderVisibility(int visibility) {
        if (mRecyclerView == null || mRecyclerView.getLayoutManager() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstPosition == 0 && linearLayoutManager.findViewByPosition(firstPosition + 1) != null) {
            if (visibility == View.VISIBLE) {
                fadeIn(linearLayoutManager.findViewByPosition(firstPosition + 1));
            } else if (visibility == View.GONE) {
                fadeOut(linearLayoutManager.findViewByPosition(firstPosition + 1));
            }
        } else if (firstPosition == 1 && linearLayoutManager.findViewByPosition(firstPosition - 1) != null) {
            if (visibility == View.VISIBLE) {
                fadeIn(linearLayoutManager.findViewByPosition(firstPosition - 1));
            } else if (visibility == View.GONE) {
                fadeOut(linearLayoutManager.findViewByPosition(firstPosition - 1));
            }
        }
    }

    /**
     * Changes alpha only, with the default animation duration, so a faded card keeps its place in
     * the layout.
     */
    private void fadeIn(View view) {
        if (view == null) {
            return;
        }
        view.animate().alpha(1).start();
    }

    private void fadeOut(View view) {
        if (view == null) {
            return;
        }
        view.animate().alpha(0).start();
    }

    // 曝光上报
    private void reportListHint(ListHint hint) {
        // Joins the object ids of the non-null items with commas, as ids 11, 12 and 13 give
        // "11,12,13", and reports them as type 1 under the first item's rank_id.
        ListHint.Item mItem = hint.data.get(0);
        StringBuilder builder = new StringBuilder();
        int size = hint.data.size();
        for (int i = 0; i < size; i++) {
            ListHint.Item data = hint.data.get(i);
            if (data == null) {
                continue;
            }
            builder.append(data.object_id);
            // Stops after the last item so no comma follows it.
            if (i >= size - 1) {
                break;
            }
            builder.append(",");
        }
        // Tied to DESTROY_VIEW, so the request is unsubscribed when the view goes; the response is
        // only logged.
        HodorDataRepo.newInstance()
                .reportAuthorRankRemindLog(1, mItem.rank_id, builder.toString(), null)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new SubscriberExtension<Response<HttpResponse<SimpleResponse>>>() {
                    @Override
                    public void onCall(Response<HttpResponse<SimpleResponse>> data) {
                        LogUtils.d("dev_tag", "main thread " + (Looper.myLooper() == Looper.getMainLooper()));
                    }
                });
    }

    /**
     * Reports the last-rank card as shown, with type 2 and its rank_r_id; a response that carries
     * data sets is_remind on that same card object.
     */
    private void reportShowStarCertificate(ArticleStar data) {
        HodorDataRepo.newInstance()
                .reportAuthorRankRemindLog(2, data.rank_id, null, data.rank_r_id)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new SubscriberExtension<Response<HttpResponse<SimpleResponse>>>() {
                    @Override
                    public void onCall(Response<HttpResponse<SimpleResponse>> response) {
                        if (response != null && response.body() != null && response.body().data != null) {
                            data.is_remind = true;
                        }
                    }
                });
    }

    /**
     * Tracking is skipped when the host activity is no longer alive, since the page names are read
     * from it.
     */
    private void trackScrollToAuthorList() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        trackOnExposure();
    }

    private void trackOnExposure() {
        // Any exception while building or sending the analytics event is printed and dropped, so
        // it cannot break the dialog.
        try {
            String eventName = HaUtils.getActivityPageName(getActivity());
            String previousPage = HaUtils.getActivityPrePage(getActivity());
            // The current and previous page names come from the host activity, and the event is
            // logged as an exposure of the hint card.
            HaAgent.onEvent(GalreNiaFactory.createExposureLog(eventName, previousPage, Param.createPvParams("0", null, "拉票提示卡片（弹窗）的曝光")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
