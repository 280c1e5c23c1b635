/*
 * Runs a left drawer menu of ProChoiceType entries together with a content-mode switch and
 * checkbox. onViewCreated binds the views, attaches the left indicator, builds the adapter and
 * mode controls in setupViews, and then wires the indicator, the background and the drawer
 * callbacks in setupListeners. Lists arrive through setDataList and are held in mDataList. They
 * reach the adapter at once unless the drawer is mid-drag or an animation flag is set; in the drag
 * case the drawer's open or close callback applies them later. Item clicks mark one entry
 * selected, notify the listener and close the drawer, and long presses pin one entry and persist
 * its typeId. Mode changes post an EventBus event, persist the simplify flag and log tracking
 * events.
 */
package com.galnera.pro.module.main.choice.viewbinder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.logic.v2.HXLog;
import com.galnera.component.umtrack.ProUmTracker;
import com.galnera.component.viewbinder.base.BaseLifeCycleViewBinder;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.pro.module.main.choice.ProChoiceFragment;
import com.galnera.pro.module.main.choice.bean.ProChoiceType;
import com.galnera.pro.module.main.choice.menu.MenuListAdapter;
import com.galnera.pro.module.main.choice.menu.ProChoiceMenuDialogFragment;
import com.galnera.pro.module.main.choice.menu.widget.MaxHeightSupportRecyclerView;
import com.galnera.pro.util.equal.ListEquals;
import com.galnera.pro.widget.checkbox.ButterballCheckBox;
import com.galnera.pro.widget.touch.EmptyImplementationOnTouchListener;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.drawer.DrawerLeftMenuLayout;
import com.galnera.widget.drawer.ProDrawerLeftMenuLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Typed on Void: onDataBinding does nothing, and the menu list comes only through setDataList.
 */
public class ProChoiceMenuDialogViewBinder extends BaseLifeCycleViewBinder<Void> {

    private static final String TAG = "ProChoiceMenuDialogView";

    /**
     * The nine view fields are package-private so ProChoiceMenuDialogViewBinder$$ViewBinder can
     * assign them; they are null before bind and after unbind.
     */
    ProDrawerLeftMenuLayout mDrawerLayout;
    RecyclerView mContentListRecyclerView;
    MaxHeightSupportRecyclerView mRecyclerView;
    ConstraintLayout mRootCl;
    SwitchCompat mContentModeSwitch;
    ButterballCheckBox mContentModeCb;
    TextView mContentModeTv;
    ImageView mLeftIndicatorIv;
    View mLeftMenuBgView;

    /**
     * The latest list given to setDataList, kept even while it is not shown yet so a deferred
     * apply can reuse it; its contents are replaced in place and the reference is never
     * reassigned.
     */
    private List<ProChoiceType> mDataList = new ArrayList<>();
    private MenuListAdapter mAdapter;
    /**
     * While true, setDataList stores the new list but neither updates the adapter nor fires the
     * setup listener.
     */
    private boolean mAnimationRunning;
    /**
     * Makes OnDataSetupListener fire at most once per binder, on the first setDataList call that
     * gets past the drag and animation checks.
     */
    private boolean mAlreadyDataSetup;
    /**
     * True when setDataList stored data during a drag without applying it.
     */
    private boolean mDataDeferredByDrag;

    private ProChoiceMenuDialogFragment.OnMenuItemSelectedListener mOnMenuItemSelectedListener;
    private ProChoiceMenuDialogFragment.OnDataSetupListener mOnDataSetupListener;
    /**
     * Swallows touches on the mode switch for one second after each toggle.
     */
    private final EmptyImplementationOnTouchListener mEmptyImplementationOnTouchListener = EmptyImplementationOnTouchListener.newInstance();
    /**
     * Moves with the drawer slide, is hidden while the drawer is open, and is shown again on close
     * or after onRefreshCompleted.
     */
    private final LeftIndicatorViewBinder mLeftIndicatorViewBinder = new LeftIndicatorViewBinder();

    @Override
    protected void onViewCreated(View view) {
        // Must come first, because setupViews and setupListeners dereference every bound field.
        ButterKnife.bind(this, view);
        // Cleared before setupViews attaches the switch listener, so the listener's skip branch is
        // not taken for toggles made after the view is created.
        mFirstSetChecked = false;

        // Attached before the drawer listener exists, because that listener moves the indicator on
        // every slide frame.
        mLeftIndicatorViewBinder.attachView(view);
        setupViews();
        setupListeners();
    }

    @Override
    protected void onDataBinding(View view, Void data) {
    }

    private void setupListeners() {
        // Opens the drawer only from the fully closed state; the click path logs its own exposure
        // here, while trackOnExposureMenu logs swipe openings only.
        ViewClick.clicks(mLeftIndicatorIv, view -> {
            if (mDrawerLayout.isClosed()) {
                mDrawerLayout.openMenu();
                trackOnExposureMenuFromClick();
            }
        });
        mLeftMenuBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerLayout != null && mDrawerLayout.isOpened()) {
                    mDrawerLayout.closeMenu();
                }
            }
        });
        mDrawerLayout.addDrawerListener(new DrawerLeftMenuLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // slideOffset runs from 0 (closed) to 1 (open), and the background alpha follows
                // it; for example 0 gives GONE, while 0.4 gives VISIBLE at alpha 0.4.
                mLeftIndicatorViewBinder.setTranslationXBySlideOffset(slideOffset);
                mLeftMenuBgView.setAlpha(slideOffset);
                int visible = slideOffset > 0f && slideOffset <= 1f ? View.VISIBLE : View.GONE;
                mLeftMenuBgView.setVisibility(visible);
                // The same offset is posted on every slide frame under the update_dim action, so
                // subscribers can track the drawer position continuously.
                Bundle args = new Bundle();
                args.putFloat("com.galnera.arg_percent_float", slideOffset);
                EventBus.getDefault().post(new Event("com.galnera.actions_click_content_update_dim", args));
            }

            @Override
            public void onDrawerOpened(View drawerView, boolean fromSwipe) {
                // The drag has ended in either direction here, so any list stored during the drag
                // is pushed to the adapter now; onDrawerClosed does the same.
                applyDataDeferredByDrag();
                mLeftIndicatorViewBinder.hide();
                mLeftMenuBgView.setAlpha(1f);
                mLeftMenuBgView.setVisibility(View.VISIBLE);
                trackOnExposureMenu(fromSwipe);
            }

            @Override
            public void onDrawerClosed(View drawerView, boolean fromSwipe) {
                applyDataDeferredByDrag();
                mLeftIndicatorViewBinder.show();
                mLeftMenuBgView.setAlpha(0f);
                mLeftMenuBgView.setVisibility(View.GONE);
                // The host ProChoiceFragment is looked up from this context and may be absent, so
                // it is null-checked before its immersion bar is initialised again.
                ProChoiceFragment fragment = FragmentUtils.getFragment(getContext(), ProChoiceFragment.class);
                if (fragment != null) {
                    fragment.initImmersionBar();
                }
            }
        });
    }

    /**
     * 点击打开抽屉时的曝光打点
     */
    private void trackOnExposureMenuFromClick() {
        // Logging failures are caught so that opening the drawer is never interrupted by tracking.
        try {
            HaAgent.onEvent(HXLog.builder()
                    .attachPage(getContext())
                    .setActionType(8)
                    .setEventName("left_menu_from_guide_imp")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 抽屉曝光
     */
    private void trackOnExposureMenu(boolean fromSwipe) {
        if (!fromSwipe) {
            // 如果不是滑动打开的抽屉, 统一交给上面的 trackOnExposureMenuFromClick 进行打点
            return;
        }
        try {
            HaAgent.onEvent(HXLog.builder()
                    .attachPage(getContext())
                    .setActionType(8)
                    .setEventName("right_slip_left_menu_imp")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDrawerLayout() {
        // Passes the full screen width as the left edge size, and names R.id.left_menu, the view
        // bound to mRootCl, as the menu layout.
        mDrawerLayout.setLeftEdgeSize(ScreenUtils.getScreenWidth());
        mDrawerLayout.setMenuLayoutId(R.id.left_menu);
    }

    private void setupViews() {
        initDrawerLayout();
        // Tapping the menu container closes the drawer; dismissAllowingStateLoss only calls
        // closeMenu.
        ViewClick.clicks(mRootCl, view -> dismissAllowingStateLoss());
        mAdapter = new MenuListAdapter();
        mAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            setSourceDataPinByPosition(position);
            return false;
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The selection is updated before the listener runs, so the listener sees the new
            // state; the listener receives the adapter position, and then the drawer closes.
            setSourceDataSelectedByPosition(position);
            if (mOnMenuItemSelectedListener != null) {
                mOnMenuItemSelectedListener.onSelected(position);
            }
            dismissAllowingStateLoss();
        });
        mRecyclerView.setAdapter(mAdapter);
        // Caps the list at 336dp when the long-to-short edge ratio is below 2.0 (1920x1080 gives
        // 1.78) and at 420dp otherwise (2400x1080 gives 2.22).
        mRecyclerView.setMaxHeight(ConvertUtils.dp2px(lessThanRadio18_9() ? 336f : 420f));
        // setDataList calls made before the adapter existed only filled mDataList, so that list is
        // handed over here.
        if (ObjectUtils.isNotEmpty(mDataList)) {
            mAdapter.setNewData(mDataList);
        }
        mRootCl.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

        // The switch shows checked when simplify mode is off; it is set before the listener is
        // attached, so this initial value does not run the listener.
        mContentModeSwitch.setChecked(!PersistenceUtils.isProQuickPointSimplifyModeSwitch());
        mContentModeSwitch.setOnCheckedChangeListener(mOnCheckedChangeListener);

        // The checkbox uses the same inverted mapping, and the hint text is set from it right
        // after.
        mContentModeCb.setChecked(!PersistenceUtils.isProQuickPointSimplifyModeSwitch());
        showContentModeHintText();
        // Clicks are throttled to one per 600 ms. The stored flag is read before the login check,
        // so onLogin acts on the pre-click value: stored false posts true, stores true and logs
        // true.
        ViewClick.clicks(mContentModeCb, 600L, view -> {
            final boolean isProQuickPointSimplifyModeSwitch = PersistenceUtils.isProQuickPointSimplifyModeSwitch();
            LoginUtils.checkLogin(getContext(), new UserListenerAdapter() {

                @Override
                public void onLogin() {
                    mContentModeCb.toggle();
                    showContentModeHintText();
                    Bundle args = new Bundle();
                    args.putBoolean("com.galnera.arg_boolean", !isProQuickPointSimplifyModeSwitch);
                    EventBus.getDefault().post(new Event("com.galnera.actions_click_content_expand_switch", args));
                    PersistenceUtils.setProQuickPointSimplifyModeSwitch(!isProQuickPointSimplifyModeSwitch);
                }
            });
            // Runs whether or not the login succeeds, and always logs the value the click would
            // set.
            trackOnClickSwitchBtn(!isProQuickPointSimplifyModeSwitch);
        });
    }

    /**
     * true selects the title hint resource as the desc parameter and false selects the all hint;
     * the same flag picks the description sent to ProUmTracker.
     */
    private void trackOnClickSwitchBtn(boolean isProQuickPointSimplifyModeSwitch) {
        try {
            // 点击QuickPoint开关按钮打点
            HaAgent.onEvent(HXLog.builder()
                    .attachPage(getContext())
                    .setActionType(1)
                    .setEventName("lfmenu_switch_all_times_click")
                    .addCustomParam("desc", App.getInstance().getString(isProQuickPointSimplifyModeSwitch ? R.string.pro_choice_menu_switch_title_hint : R.string.pro_choice_menu_switch_all_hint))
                    .build());

            String description = isProQuickPointSimplifyModeSwitch ? "列表左上角菜单中，显示标题功能，点击次数" : "列表左上角菜单中，显示全部功能，点击次数";
            ProUmTracker.track("fine_editing", description);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checked shows the all hint and unchecked shows the title hint; the method returns without
     * change while either view is unbound.
     */
    final void showContentModeHintText() {
        if (mContentModeCb == null || mContentModeTv == null) {
            return;
        }
        mContentModeTv.setText(mContentModeCb.isChecked() ? R.string.pro_choice_menu_switch_all_hint : R.string.pro_choice_menu_switch_title_hint);
    }

    private void dismissAllowingStateLoss() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeMenu();
        }
    }

    /**
     * 设置指定位置选项为选中状态
     */
    private void setSourceDataSelectedByPosition(int position) {
        // Only positions below the list size pass; for position 2 in five entries, index 2 becomes
        // selected and the other four are cleared, and null entries are skipped.
        if (mAdapter != null && mAdapter.getData().size() > position) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                ProChoiceType menuInfo = mAdapter.getData().get(i);
                if (menuInfo == null) {
                    continue;
                }
                menuInfo.selected = i == position;
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 将指定位置的选项置顶
     */
    private void setSourceDataPinByPosition(int position) {
        // Leaves exactly the long-pressed entry pinned among non-null items; only its typeId is
        // persisted, and the old pin is cleared in memory only.
        if (mAdapter != null && mAdapter.getData().size() > position) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                ProChoiceType menuInfo = mAdapter.getData().get(i);
                if (menuInfo == null) {
                    continue;
                }
                if (i == position) {
                    menuInfo.pinned = true;
                    // 更新置顶数据
                    PersistenceUtils.setProChoiceType(menuInfo.typeId);
                } else {
                    menuInfo.pinned = false;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private float getDimAmount() {
        return ViewUtils.getMaskAlpha();
    }

    private void startRecyclerViewChildEnterAnim(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            if (firstVisibleItemPosition == RecyclerView.NO_POSITION || lastVisibleItemPosition == RecyclerView.NO_POSITION) {
                return;
            }
            if (lastVisibleItemPosition > firstVisibleItemPosition) {
                mAnimationRunning = true;
            }
            int startDelay = 300;
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                View view = mRecyclerView.getChildAt(i);
                View viewChild = null;
                if (view != null) {
                    viewChild = view.findViewById(R.id.flex_layout_item);
                }
                if (viewChild != null) {
                    delayStartEnterAnim(viewChild, startDelay, i == lastVisibleItemPosition);
                    startDelay += 40;
                }
            }
        }
    }

    private void delayStartEnterAnim(View view, long startDelay, boolean isLastVisibleItemPosition) {
        view.setVisibility(View.INVISIBLE);
        view.measure(0, 0);
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(view, "translationX", -view.getMeasuredWidth(), 0);
        translationXAnimator.setDuration(600);
        translationXAnimator.setStartDelay(startDelay);
        translationXAnimator.setInterpolator(new OvershootInterpolator(1.1f));
        translationXAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
                view.requestLayout();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isLastVisibleItemPosition) {
                    mAnimationRunning = false;
                    if (mAdapter != null) {
                        ListEquals<ProChoiceType> listEquals = new ListEquals<>();
                        boolean equals = listEquals.isEquals(mAdapter.getData(), mDataList);
                        if (!equals) {
                            mAdapter.setNewData(mDataList);
                        }
                    }
                }
            }
        });
        translationXAnimator.start();
    }

    /**
     * 设置展示的数据列表数据
     */
    public void setDataList(List<ProChoiceType> mDataList) {
        // Clearing first means passing this.mDataList itself would leave it empty, which is why
        // applyDataDeferredByDrag passes a copy.
        this.mDataList.clear();
        this.mDataList.addAll(mDataList);
        // Recomputed on every call; with no bound drawer it is false, so a call made before
        // onViewCreated goes straight to the apply step.
        mDataDeferredByDrag = mDrawerLayout != null && mDrawerLayout.isDragging();
        if (!mAnimationRunning && !mDataDeferredByDrag) {
            if (mAdapter != null) {
                mAdapter.setNewData(this.mDataList);
            }
            // Fires on the first list that is applied, even when the adapter does not exist yet.
            if (mOnDataSetupListener != null) {
                if (!mAlreadyDataSetup) {
                    mAlreadyDataSetup = true;
                    mOnDataSetupListener.onSetupData();
                }
            }
        }
    }

    /**
     * Applies data that setDataList stored while the drawer was being dragged.
     */
    private void applyDataDeferredByDrag() {
        if (mDataDeferredByDrag) {
            // Cleared before the call, and setDataList sets it again if the drawer is still
            // dragging; the copy keeps the stored items from being cleared away.
            mDataDeferredByDrag = false;
            setDataList(new ArrayList<>(mDataList));
        }
    }

    /**
     * 刷新完成后延迟重新展示左侧指示器
     */
    public void onRefreshCompleted() {
        // Waits 900 ms before showing the indicator and returns instead if getContext() is null by
        // then.
        new Handler().postDelayed(() -> {
            if (getContext() == null) {
                return;
            }
            if (mLeftIndicatorViewBinder != null) {
                mLeftIndicatorViewBinder.show(true);
            }
        }, 900L);
    }

    public List<ProChoiceType> getDataList() {
        // Returns the live list rather than a copy, so changes made by callers alter what later
        // deferred applies push to the adapter.
        return mDataList;
    }

    public void setOnMenuItemSelectedListener(ProChoiceMenuDialogFragment.OnMenuItemSelectedListener onMenuItemSelectedListener) {
        this.mOnMenuItemSelectedListener = onMenuItemSelectedListener;
    }

    public void setOnDataSetupListener(ProChoiceMenuDialogFragment.OnDataSetupListener listener) {
        mOnDataSetupListener = listener;
    }

    private boolean lessThanRadio18_9() {
        boolean lessThanRadio = false;
        try {
            int theSmallerEdge = Math.min(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth());
            int theBigEdge = Math.max(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth());
            // Float division keeps the fraction, so 1920x1080 gives 1.78, which is true. If the
            // screen query throws, the result stays false, which selects the 420dp cap.
            lessThanRadio = (theBigEdge / (float) theSmallerEdge) < 2.0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lessThanRadio;
    }

    private boolean mFirstSetChecked = true;

    private final CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 跳过首次回调
            if (mFirstSetChecked) {
                mFirstSetChecked = false;
                return;
            }
            // isChecked decides the new value, its inverse, so the stored value follows the switch.
            // The posted, stored and tracked values are all the new value.
            final boolean isProQuickPointSimplifyModeSwitch = isChecked;
            Bundle args = new Bundle();
            // The event, the stored flag and the tracking all receive !isChecked; for example,
            // turning the switch on posts false, stores simplify off and logs the all hint.
            args.putBoolean("com.galnera.arg_boolean", !isProQuickPointSimplifyModeSwitch);
            EventBus.getDefault().post(new Event("com.galnera.actions_click_content_expand_switch", args));
            PersistenceUtils.setProQuickPointSimplifyModeSwitch(!isProQuickPointSimplifyModeSwitch);
            trackOnClickSwitchBtn(!isProQuickPointSimplifyModeSwitch);

            // 暂时屏蔽触摸事件，1 秒后重置 OnTouch 事件
            buttonView.setOnTouchListener(mEmptyImplementationOnTouchListener);
            // Resets the touch listener to null after one second rather than restoring an earlier
            // listener.
            buttonView.postDelayed(() -> {
                if (buttonView == null) {
                    return;
                }
                buttonView.setOnTouchListener(null);
            }, 1000);
        }
    };

    public interface OnDataSetupListener {
        void onSetupData();
    }

    public interface OnMenuItemSelectedListener {
        void onSelected(int position);
    }

}
