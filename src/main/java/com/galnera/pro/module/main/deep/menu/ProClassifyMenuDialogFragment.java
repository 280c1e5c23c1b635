/*
 * Full-screen dialog that lists Classify entries and reports the chosen position. Callers supply
 * the list with setClassifies, either before or after the view exists, and can register a
 * listener. Tapping a row marks it selected, notifies the listener and dismisses, while tapping
 * the root layout just dismisses. When the view is created, the list starts hidden, and after a
 * short post each visible row's title slides in from the left in staggered order. The status bar
 * is made transparent, so the root is padded by its height.
 */
package com.galnera.pro.module.main.deep.menu;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.BaseDialogFragment;
import com.galnera.pro.module.main.choice.menu.widget.MaxHeightSupportRecyclerView;
import com.galnera.pro.module.main.deep.model.Classify;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 Pro 大类切换 menu
 */
public class ProClassifyMenuDialogFragment extends BaseDialogFragment {


    @Bind(R.id.recycler_view)
    MaxHeightSupportRecyclerView mRecyclerView;

    @Bind(R.id.cl_root)
    ConstraintLayout mRootCl;

    /**
     * The dialog's own copy of the entries. It is the list handed to the adapter on every refresh.
     */
    private List<Classify> mClassifies = new ArrayList<>();
    private MenuListAdapter mAdapter;

    public static ProClassifyMenuDialogFragment newInstance() {
        Bundle args = new Bundle();
        ProClassifyMenuDialogFragment fragment = new ProClassifyMenuDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requesting the no-title feature must happen before the content view is inflated.
        if (getDialog() != null
                && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.pro_dialog_fragment_classify_menu, container);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // There is no dialog when the fragment is hosted as a plain fragment, so window setup is
        // skipped.
        if (getDialog() == null) {
            return;
        }

        // 设置Dialog的动画、宽高
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.MenuDialogAnimationTheme);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = getDimAmount();
            // Matching the parent in both directions lets the root layout cover the screen, so
            // taps outside the list reach the close handler.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            ImmersionBar.with(this).transparentStatusBar().navigationBarDarkIcon(true).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initViews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-animation style here is set at creation. The menu animation is applied to the
        // window later, in onStart.
        setStyle(STYLE_NO_TITLE, R.style.FragmentDialogNoAnim);
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    private OnItemSelectListener mItemSelectListener;

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.mItemSelectListener = listener;
    }

    @Nullable
    public List<Classify> getClassifies() {
        return mClassifies;
    }

    /**
     * Copies entries into the internal list. If the adapter is not built yet, initViews loads them
     * later.
     */
    public void setClassifies(@NonNull List<Classify> classifies) {
        mClassifies.clear();
        mClassifies.addAll(classifies);
        if (mAdapter != null) {
            mAdapter.setNewData(mClassifies);
        }
    }

    private float getDimAmount() {
        return ColorUtils.getDimAmount();
    }

    private void initViews() {
        ViewClickUtils.setDefaultDebouncedClickListener(mRootCl, this::onCloseClick);
        mAdapter = new MenuListAdapter();
        mAdapter.setOnItemChildClickListener(this::onItemClick);
        mRecyclerView.setAdapter(mAdapter);
        // Caps the list at 440dp tall. Longer lists scroll within that height.
        mRecyclerView.setMaxHeight(ConvertUtils.dp2px(440.0F));

        if (ObjectUtils.isNotEmpty(mClassifies)) {
            mAdapter.setNewData(mClassifies);
        }

        // Hidden until animateItemsIn runs. The 20 ms post gives layout time, so visible positions
        // can be found.
        mRecyclerView.setVisibility(View.INVISIBLE);
        mRecyclerView.postDelayed(this::animateItemsIn, 20);

        // Pushes content below the transparent status bar.
        mRootCl.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
    }

    private void onCloseClick(@SuppressWarnings("unused") View v) {
        dismissAllowingStateLoss();
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, @SuppressWarnings("unused") View view, int position) {
        // Selection is updated before the listener runs, and the dialog dismisses last.
        updateSelection(position);
        if (this.mItemSelectListener != null) {
            mItemSelectListener.onItemSelected(position);
        }
        dismissAllowingStateLoss();
    }


    private void updateSelection(int selectedPosition) {
        // Positions at or past the end are ignored. Example: with three items and position 1, the
        // flags become false, true, false.
        if (mAdapter == null || mAdapter.getData().size() <= selectedPosition) {
            return;
        }

        for (int i = 0; i < mAdapter.getData().size(); i++) {
            Classify item = mAdapter.getData().get(i);
            if (item != null) {
                item.selected = i == selectedPosition;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void animateItemsIn() {
        animateVisibleItems(mRecyclerView);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void animateVisibleItems(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) layoutManager);
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

        if (firstVisibleItemPosition == RecyclerView.NO_POSITION
                || lastVisibleItemPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // Titles start after 300 ms and each later one waits 40 ms more, giving 300, 340, 380 and
        // so on.
        int startDelay = 300;

        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            View itemView = mRecyclerView.getChildAt(i);
            View moduleTitleTv = itemView == null ? null : itemView.findViewById(R.id.tv_name);

            if (itemView != null) {
                animateSlideIn(moduleTitleTv, startDelay);
                startDelay += 40;
            }
        }

    }

    private void animateSlideIn(@NonNull View itemView, long delay) {
        itemView.setVisibility(View.INVISIBLE);
        // Measuring with unspecified specs gives the title's natural width, so it starts exactly
        // one width to the left of its resting place.
        itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        ObjectAnimator animator = ObjectAnimator.ofFloat(itemView, "translationX", -itemView.getMeasuredWidth(), 0);
        animator.setDuration(600);
        animator.setStartDelay(delay);
        // A tension of 1.1 makes the title pass slightly beyond its final spot and settle back.
        animator.setInterpolator(new OvershootInterpolator(1.1f));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Showing the title only once the animation starts keeps it hidden during its
                // start delay.
                itemView.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

}
