/*
 * Shows a full-screen dialog menu listing ProChoiceType entries in a height-capped list, with a
 * switch for the persisted simplify-mode flag. A caller creates it with newInstance, registers
 * listeners and feeds entries through setDataList, which may arrive before or after the view
 * exists; setupViews applies whatever mDataList already holds. When the view appears, visible rows
 * slide in from the left one after another, and while two or more rows are animating, new data
 * waits in mDataList and is applied when the last row's animation ends. Tapping a row marks it
 * selected, reports its position and dismisses; long-pressing pins it and persists its type id.
 */
package com.galnera.pro.module.main.choice.menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.BaseDialogFragment;
import com.galnera.component.event.Event;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.pro.module.main.choice.bean.ProChoiceType;
import com.galnera.pro.module.main.choice.menu.widget.MaxHeightSupportRecyclerView;
import com.galnera.pro.util.equal.ListEquals;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProChoiceMenuDialogFragment extends BaseDialogFragment {

    /**
     * These view fields are assigned by ProChoiceMenuDialogFragment$$ViewBinder when
     * ButterKnife.bind runs in onCreateView, and are null before that.
     */
    MaxHeightSupportRecyclerView mRecyclerView;
    ConstraintLayout mRootCl;
    SwitchCompat mContentModeSwitch;

    private MenuListAdapter mAdapter;
    /**
     * True only while a staggered enter animation over two or more rows is running; setDataList
     * checks it to defer adapter updates.
     */
    private boolean mAnimationRunning;
    /**
     * Holds the latest entries; it is cleared and refilled, never replaced, so setupViews and the
     * end of the enter animation read the same list.
     */
    private List<ProChoiceType> mDataList = new ArrayList<>();
    /**
     * Makes the OnDataSetupListener callback one-shot: it fires on the first setDataList call not
     * deferred by a running animation.
     */
    private boolean mAlreadyDataSetup;

    private OnMenuItemSelectedListener mOnMenuItemSelectedListener;
    private OnDataSetupListener mOnDataSetupListener;
    /**
     * When true, the next switch callback is swallowed and the flag cleared; onCreate sets it to
     * false, so after creation every switch change is handled.
     */
    private boolean mFirstSetChecked = true;

    public static ProChoiceMenuDialogFragment newInstance() {
        Bundle args = new Bundle();
        ProChoiceMenuDialogFragment fragment = new ProChoiceMenuDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No-title style with the FragmentDialogNoAnim theme; the window animation actually shown
        // is set later in onStart.
        setStyle(BaseDialogFragment.STYLE_NO_TITLE, R.style.FragmentDialogNoAnim);
        mFirstSetChecked = false;
    }

    @Override
    public void onDestroyView() {
        // Releases the ImmersionBar set up in onViewCreated; exceptions are printed and ignored so
        // view teardown still completes.
        super.onDestroyView();
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // The view fields are only usable after this bind call.
        View view = inflater.inflate(R.layout.pro_dialog_fragment_menu, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 设置沉侵式状态栏,沉侵式导航栏
        try {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .navigationBarDarkIcon(true)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setupViews runs whether or not the status bar setup above succeeded.
        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog there is no window to size or animate.
        if (getDialog() == null) {
            return;
        }

        android.view.Window window = getDialog().getWindow();
        if (window != null) {
            //动画效果
            window.setWindowAnimations(R.style.MenuDialogAnimationTheme);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window fills the screen with a dim from ViewUtils.getMaskAlpha; setupViews then
            // pads the root by the status bar height so content sits below the transparent status
            // bar.
            layoutParams.dimAmount = getDimAmount();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    private void setupViews() {

        // A click on the root layout dismisses the menu; allowing state loss avoids an exception
        // if the fragment state has already been saved.
        ViewClick.clicks(mRootCl, view -> dismissAllowingStateLoss());
        mAdapter = new MenuListAdapter();
        // Long-pressing a row child pins that entry and persists its typeId; returning false
        // leaves the event unconsumed.
        mAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            setSourceDataPinByPosition(position);
            return false;
        });
        // Tapping a row child selects only that entry, reports its adapter position to the
        // listener, then closes the menu.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            setSourceDataSelectedByPosition(position);
            if (mOnMenuItemSelectedListener != null) {
                mOnMenuItemSelectedListener.onSelected(position);
            }
            dismissAllowingStateLoss();
        });
        mRecyclerView.setAdapter(mAdapter);

        // 设置最大高度
        mRecyclerView.setMaxHeight(ConvertUtils.dp2px(420));

        // Applies entries that arrived through setDataList before the view existed; an empty list
        // leaves the adapter untouched.
        if (ObjectUtils.isNotEmpty(mDataList)) {
            mAdapter.setNewData(mDataList);
        }
        // The list stays hidden for 20 ms so its rows can be laid out; if none are,
        // startRecyclerViewChildEnterAnim returns early and the list simply becomes visible.
        mRecyclerView.setVisibility(View.INVISIBLE);
        mRecyclerView.postDelayed(() -> {
            startRecyclerViewChildEnterAnim(mRecyclerView);
            mRecyclerView.setVisibility(View.VISIBLE);
        }, 20L);
        mRootCl.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

        // 初始化简洁模式开关状态
        mContentModeSwitch.setChecked(!PersistenceUtils.isProQuickPointSimplifyModeSwitch());
        // The switch shows the inverse of the stored simplify flag; attaching the listener after
        // setChecked keeps that initial state from reaching it.
        mContentModeSwitch.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    private final CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mFirstSetChecked) {
                mFirstSetChecked = false;
                return;
            }
            // Ignores isChecked and flips the stored flag instead: stored false (switch on)
            // becomes true, and the Event carries that new value under com.galnera.arg_boolean
            // before it is persisted.
            boolean original = PersistenceUtils.isProQuickPointSimplifyModeSwitch();
            Bundle bundle = new Bundle();
            bundle.putBoolean("com.galnera.arg_boolean", !original);
            EventBus.getDefault().post(new Event("com.galnera.actions_click_content_expand_switch", bundle));
            PersistenceUtils.setProQuickPointSimplifyModeSwitch(!original);
        }
    };

    /**
     * Marks the entry at position as selected and every other non-null entry as unselected, then
     * redraws the list; a position at or past the end is ignored.
     */
    private void setSourceDataSelectedByPosition(int position) {
        if (mAdapter == null) {
            return;
        }
        List<ProChoiceType> data = mAdapter.getData();
        if (data.size() <= position) {
            return;
        }
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            ProChoiceType proChoiceType = mAdapter.getData().get(i);
            if (proChoiceType != null) {
                proChoiceType.selected = i == position;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Works like the selection method but on the pinned flag: only the entry at position stays
     * pinned, and only its typeId is written to PersistenceUtils.
     */
    private void setSourceDataPinByPosition(int position) {
        if (mAdapter == null) {
            return;
        }
        List<ProChoiceType> data = mAdapter.getData();
        if (data.size() <= position) {
            return;
        }
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            ProChoiceType proChoiceType = mAdapter.getData().get(i);
            if (proChoiceType != null) {
                if (i == position) {
                    proChoiceType.pinned = true;
                    PersistenceUtils.setProChoiceType(proChoiceType.typeId);
                } else {
                    proChoiceType.pinned = false;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Supplies WindowManager.LayoutParams.dimAmount in onStart.
     */
    private float getDimAmount() {
        return ViewUtils.getMaskAlpha();
    }

    /**
     * 开始开场动画
     * 弹簧动画（springback）
     */
    private void startRecyclerViewChildEnterAnim(final RecyclerView recyclerView) {
        // Needs a LinearLayoutManager and at least one visible position; otherwise no row animates
        // and mAnimationRunning is left unchanged.
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION || lastVisibleItemPosition == RecyclerView.NO_POSITION) {
            return;
        }

        if (lastVisibleItemPosition > firstVisibleItemPosition) {
            // 存在多个 item 时，标记开场动画进行中
            mAnimationRunning = true;
        }
        // Each row that has a flex_layout_item view starts 40 ms after the previous one: with
        // three such rows the delays are 300, 340 and 380 ms, and with 600 ms each the last ends
        // at 980 ms, when mAnimationRunning is cleared.
        long startDelay = 300L;
        long delayIncrement = 40L;
        boolean isLastVisibleItemPosition;
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            View child = mRecyclerView.getChildAt(i);
            // Rows lacking a flex_layout_item view are skipped and do not use up a delay step.
            View target = child == null ? null : child.findViewById(R.id.flex_layout_item);
            if (target != null) {
                isLastVisibleItemPosition = (i == lastVisibleItemPosition);
                delayStartEnterAnim(target, startDelay, isLastVisibleItemPosition);
                startDelay += delayIncrement;
            }
        }
    }

    /**
     * 延迟开始动画
     *
     * @param view                    需要做动画的 view
     * @param startDelay              延迟时长，实际上是针对的 startDelay 特性
     * @param isLastVisibleItemPosition 是否是最后一个可见的 position
     */
    private void delayStartEnterAnim(final View view, final long startDelay, final boolean isLastVisibleItemPosition) {
        view.setVisibility(View.INVISIBLE); // 立马隐藏
        // Measuring with 0 specs (UNSPECIFIED) gives the view's natural width, used as the slide's
        // start offset.
        view.measure(0, 0);

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", -view.getMeasuredWidth(), 0); // 向左移动的位移
        animator.setDuration(600L);
        animator.setStartDelay(startDelay);
        // Slides from one full width left of its place to 0, overshooting slightly with tension
        // 1.1 before settling.
        animator.setInterpolator(new OvershootInterpolator(1.1f));
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The view stays hidden through its start delay and appears only once the slide
                // begins at the offset position.
                view.setVisibility(View.VISIBLE);
                view.requestLayout();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isLastVisibleItemPosition) { // 最后一个可见的 position 动画结束，此时才可以允许业务继续逻辑
                    mAnimationRunning = false;
                    if (mAdapter != null) {
                        ListEquals<ProChoiceType> listEquals = new ListEquals<>();
                        // Data passed to setDataList during the animation is applied here only if
                        // it differs from what the adapter shows; the OnDataSetupListener is not
                        // called on this path.
                        if (!listEquals.isEquals(mAdapter.getData(), mDataList)) {
                            mAdapter.setNewData(mDataList);
                        }
                    }
                }
            }
        });
        animator.start();
    }

    /**
     * Copies the entries into mDataList rather than keeping the caller's list. While the enter
     * animation runs, the adapter update is left to the last row's onAnimationEnd and this call
     * does not fire the setup callback.
     */
    public void setDataList(List<ProChoiceType> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        if (mAnimationRunning) {
            return;
        }
        // Before setupViews there is no adapter, so the data waits in mDataList until setupViews
        // applies it.
        if (mAdapter != null) {
            mAdapter.setNewData(mDataList);
        }
        // Fires once per fragment instance, on the first call that gets past the animation check.
        if (mOnDataSetupListener != null && !mAlreadyDataSetup) {
            mAlreadyDataSetup = true;
            mOnDataSetupListener.onSetupData();
        }
    }

    /**
     * Returns the internal list itself, so changes through it affect what setupViews and the
     * animation end apply.
     */
    public List<ProChoiceType> getDataList() {
        return mDataList;
    }

    public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener onMenuItemSelectedListener) {
        mOnMenuItemSelectedListener = onMenuItemSelectedListener;
    }

    /**
     * The registered listener is called at most once, from setDataList.
     */
    public void setOnDataSetupListener(OnDataSetupListener onDataSetupListener) {
        mOnDataSetupListener = onDataSetupListener;
    }

    /**
     * Receives the adapter position of a tapped row after that entry has been marked selected.
     */
    @FunctionalInterface
    public interface OnMenuItemSelectedListener {
        void onSelected(int position);
    }

    /**
     * Signals the first setDataList call that was not deferred by the enter animation.
     */
    @FunctionalInterface
    public interface OnDataSetupListener {
        void onSetupData();
    }
}
