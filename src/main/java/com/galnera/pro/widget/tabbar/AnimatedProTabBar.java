/*
 * A four-tab bottom bar that inflates its own layout, tracks which tab is selected, and tells
 * registered listeners when the selection changes or the selected tab is tapped again. Taps on the
 * four tab containers go through onClick and changeByClickInternal. A tap on a new tab, or a call
 * to setCurrentIndex, goes to changeInternal. That method stores the index, may vibrate, swaps the
 * static and animated icons in changeIconSelectedStatus, and then calls each listener in the order
 * it was added. On API 26 and above, three tabs show Lottie icons, and each plays after a 300 ms
 * wait the first time; below that level only the static images are used.
 */
package com.galnera.pro.widget.tabbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.galnera.R;
import com.galnera.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnimatedProTabBar extends LinearLayout implements View.OnClickListener {

    /**
     * These indexes are shared by listener callbacks, red-point calls and icon switching.
     * Red-point calls and icon switching ignore any value outside 0..3, but setCurrentIndex still
     * stores such a value and passes it to listeners.
     */
    public static final int TAB_QUICK_POINT = 0; // 快点
    public static final int TAB_OPTIONAL  = 1; // 自选
    public static final int TAB_CHOICE = 2; // 精选
    public static final int TAB_MINE = 3; // 我的

    /**
     * Asset paths are loaded only when isEnableAnimatedIcon is true. The choice tab has no
     * animation asset.
     */
    private static final String ASSETS_FILE_NAME_QUICK_POINT_ANIMATION = "lottie/lottie_tab_bar_quick_point.json";
    private static final String ASSETS_FILE_OPTIONAL_ANIMATION = "lottie/lottie_tab_bar_optional.json";
    private static final String ASSETS_FILE_NAME_MINE_ANIMATION = "lottie/lottie_tab_bar_mine.json";
    /**
     * 当再次点高亮Tab时，播放Lottie动画的Tab index
     */
    private static final List<Integer> SUPPORT_PLAY_ANIMATION_WHEN_RESELECT_CURRENT_TAB_LIST = Arrays.asList(TAB_QUICK_POINT, TAB_CHOICE);

    /**
     * 保存每个Tab Lottie动画的初始化状态
     */
    private SparseBooleanArray mInitializedAnimationStates = new SparseBooleanArray();

    private View mBgView;
    private View mBgLine;
    private FrameLayout mQuickPointFl;
    private FrameLayout mOptionalFl;
    private FrameLayout mDeepFl;
    private FrameLayout mMineFl;

    private View mQuickPointView;
    private View mOptionalPointView;
    private View mDeepPointView;
    private View mMinePointView;

    private ImageView mQuickPointStaticIv;
    private ImageView mOptionalStaticIv;
    private ImageView mDeepStaticIv;
    private ImageView mMineStaticIv;

    /**
     * 快点 Tab 动画 LottieAnimationView
     */
    private LottieAnimationView mQuickPointLav;
    /**
     * 自选 Tab 动画 LottieAnimationView
     */
    private LottieAnimationView mOptionalLav;
    /**
     * 我的 Tab 动画 LottieAnimationView
     */
    private LottieAnimationView mMineLav;

    public interface OnTabChangedListener {

        void onChanged(int index);

        void onClickSelectedTab(int index);
    }

    private List<OnTabChangedListener> mOnTabChangedListeners;
    /**
     * Stays -1 only while the constructor is running. setupViews selects TAB_QUICK_POINT, so
     * getCurrentIndex returns 0 once the view is built.
     */
    private int mCurrentIndex = -1;

    // 点击触动效果
    private boolean mOpenClickVibrator = true;

    /**
     * Both constructors run init after super, so the inner layout and all child fields exist
     * before any public method can be called.
     */
    public AnimatedProTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AnimatedProTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The three background overrides paint the inflated bg view instead of the bar itself, so the
     * bar's own background stays as inflated.
     */
    public void setBackground(Drawable background) {
        mBgView.setBackground(background);
    }

    public void setBackgroundColor(int color) {
        mBgView.setBackgroundColor(color);
    }

    public void setBackgroundResource(int background) {
        mBgView.setBackgroundResource(background);
    }

    private void init() {
        setupViews();
        setupListeners();
    }

    private void setupViews() {
        // Passing this as the root attaches the inflated children directly to the bar. The
        // findViewById calls below depend on this running first.
        View.inflate(getContext(), R.layout.pro_layout_animated_hx_tab_bar, this);

        mBgView = findViewById(R.id.bg_view);
        mQuickPointFl = findViewById(R.id.fl_quick_point);
        mOptionalFl = findViewById(R.id.fl_optional);
        mDeepFl = findViewById(R.id.fl_choice);
        mMineFl = findViewById(R.id.fl_mine);

        mQuickPointView = findViewById(R.id.quick_point_point_view);
        mOptionalPointView = findViewById(R.id.optional_point_view);
        mDeepPointView = findViewById(R.id.choice_point_view);
        mMinePointView = findViewById(R.id.mine_point_view);

        mQuickPointStaticIv = findViewById(R.id.iv_quick_point_static);
        mOptionalStaticIv = findViewById(R.id.iv_optional_static);
        mDeepStaticIv = findViewById(R.id.iv_deep_static);
        mMineStaticIv = findViewById(R.id.iv_mine_static);

        // The Lottie fields stay null below API 26. Every later use is guarded, either by
        // isEnableAnimatedIcon or by a null check in playAnimationByIndex.
        if (isEnableAnimatedIcon()) {
            mQuickPointLav = findViewById(R.id.lav_quick_point_selected);
            mOptionalLav = findViewById(R.id.lav_optional_selected);
            mMineLav = findViewById(R.id.lav_mine_selected);

            // A repeat count of 0 makes each playAnimation call run the animation once and then
            // stop.
            mQuickPointLav.setRepeatCount(0);
            mQuickPointLav.setAnimation(ASSETS_FILE_NAME_QUICK_POINT_ANIMATION);
            mOptionalLav.setRepeatCount(0);
            mOptionalLav.setAnimation(ASSETS_FILE_OPTIONAL_ANIMATION);
            mMineLav.setRepeatCount(0);
            mMineLav.setAnimation(ASSETS_FILE_NAME_MINE_ANIMATION);
        }
        // The initial selection runs before setupListeners, so the listener list is still null and
        // no one gets onChanged(0). The false argument also skips the vibration.
        changeInternal(TAB_QUICK_POINT, false);
    }

    private void setupListeners() {
        mQuickPointFl.setOnClickListener(this);
        mOptionalFl.setOnClickListener(this);
        mDeepFl.setOnClickListener(this);
        mMineFl.setOnClickListener(this);
        // This empty listener makes the list non-null from construction on. The null checks before
        // notifying only matter during the initial selection.
        addOnTabChangedListener(new OnTabChangedListener() {
            @Override
            public void onChanged(int index) {

            }

            @Override
            public void onClickSelectedTab(int index) {

            }
        });
    }

    public void setTabBackground() {
        if (mBgView != null && mBgLine != null) {
            mBgView.setBackgroundColor(ViewUtils.getColor(getContext(), R.color.dn_white));
            mBgLine.setBackgroundColor(ViewUtils.getColor(getContext(), R.color.dn_line_frame));
        }
    }

    /**
     * This path never vibrates. It also does not check the current index: calling
     * setCurrentIndex(1) while tab 1 is selected still sends onChanged(1) and restarts its icon
     * animation.
     */
    public void setCurrentIndex(int index) {
        changeInternal(index, false);
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public void setClickVibratorEnable(boolean openClickVibrator) {
        mOpenClickVibrator = openClickVibrator;
    }

    public void refreshCompleted() {
        stopRefreshedAnimation();
    }

    public void refreshBegin() {
        beginRefreshingAnimation();
    }

    /**
     * An index outside the four constants matches no case in handleRedPointVisibility, so the call
     * has no effect.
     */
    public void showRedPoint(int index) {
        handleRedPointVisibility(index, true);
    }

    public void hideRedPoint(int index) {
        handleRedPointVisibility(index, false);
    }

    public void hideAllRedPoint() {
        hideRedPoint(TAB_QUICK_POINT);
        hideRedPoint(TAB_OPTIONAL);
        hideRedPoint(TAB_CHOICE);
        hideRedPoint(TAB_MINE);
    }

    private void handleRedPointVisibility(int index, boolean show) {
        switch (index) {
            case TAB_QUICK_POINT: {
                mQuickPointView.setVisibility(show ? View.VISIBLE : View.GONE);
                break;
            }
            case TAB_OPTIONAL: {
                mOptionalPointView.setVisibility(show ? View.VISIBLE : View.GONE);
                break;
            }
            case TAB_CHOICE: {
                mDeepPointView.setVisibility(show ? View.VISIBLE : View.GONE);
                break;
            }
            case TAB_MINE: {
                mMinePointView.setVisibility(show ? View.VISIBLE : View.GONE);
                break;
            }
        }
    }

    /**
     * Duplicates are not filtered, so a listener added twice is notified twice. A single remove
     * call takes away only the first occurrence.
     */
    public void addOnTabChangedListener(OnTabChangedListener listener) {
        if (mOnTabChangedListeners == null) {
            mOnTabChangedListeners = new ArrayList<>();
        }
        mOnTabChangedListeners.add(listener);
    }

    public void removeOnTabChangedListener(OnTabChangedListener listener) {
        if (mOnTabChangedListeners != null && mOnTabChangedListeners.contains(listener)) {
            mOnTabChangedListeners.remove(listener);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the four tab containers have this view as their click listener. Any other id falls
        // through without action.
        switch (view.getId()) {
            case R.id.fl_quick_point: {
                changeByClickInternal(TAB_QUICK_POINT);
                break;
            }
            case R.id.fl_optional: {
                changeByClickInternal(TAB_OPTIONAL);
                break;
            }
            case R.id.fl_choice: {
                changeByClickInternal(TAB_CHOICE);
                break;
            }
            case R.id.fl_mine: {
                changeByClickInternal(TAB_MINE);
                break;
            }
        }
    }

    private void changeByClickInternal(int index) {
        // Tapping the highlighted tab replays its icon animation if the tab is in the reselect
        // list, and sends onClickSelectedTab instead of onChanged. mCurrentIndex stays the same.
        if (mCurrentIndex == index) {
            if (SUPPORT_PLAY_ANIMATION_WHEN_RESELECT_CURRENT_TAB_LIST.contains(index)) {
                changeIconSelectedStatus(index);
            }
            if (mOnTabChangedListeners != null) {
                for (OnTabChangedListener listener : mOnTabChangedListeners) {
                    listener.onClickSelectedTab(index);
                }
            }
            return;
        }
        // A new index goes through the overload that uses the current vibration setting from
        // setClickVibratorEnable.
        changeInternal(index);
    }

    private void changeInternal(int index) {
        changeInternal(index, mOpenClickVibrator);
    }

    private void changeInternal(int index, boolean withVibrate) {
        // The index is stored before listeners run, so getCurrentIndex called inside onChanged
        // already returns the new tab.
        mCurrentIndex = index;
        if (withVibrate) {
            vibrator();
        }
        changeIconSelectedStatus(index);
        if (mOnTabChangedListeners != null) {
            for (OnTabChangedListener listener : mOnTabChangedListeners) {
                listener.onChanged(index);
            }
        }
    }

    /**
     * For each animated tab, the selected one hides its static image and shows its Lottie view.
     * INVISIBLE keeps the layout space, so the two views can swap without the bar shifting.
     * Unselected tabs go back to the static image. Below API 26, every static image stays visible
     * and only the selected state changes.
     */
    private void changeIconSelectedStatus(int index) {
        mQuickPointFl.setSelected(index == TAB_QUICK_POINT);
        if (index == TAB_QUICK_POINT) {
            mQuickPointStaticIv.setVisibility(isEnableAnimatedIcon() ? View.INVISIBLE : View.VISIBLE);
            if (isEnableAnimatedIcon()) {
                mQuickPointLav.setVisibility(View.VISIBLE);
                checkPlayAnimationByIndex(index);
            }
        } else {
            mQuickPointStaticIv.setVisibility(View.VISIBLE);
            if (isEnableAnimatedIcon()) {
                mQuickPointLav.setVisibility(View.INVISIBLE);
            }
        }
        mOptionalFl.setSelected(index == TAB_OPTIONAL);
        if (index == TAB_OPTIONAL) {
            mOptionalStaticIv.setVisibility(isEnableAnimatedIcon() ? View.INVISIBLE : View.VISIBLE);
            if (isEnableAnimatedIcon()) {
                mOptionalLav.setVisibility(View.VISIBLE);
                checkPlayAnimationByIndex(index);
            }
        } else {
            mOptionalStaticIv.setVisibility(View.VISIBLE);
            if (isEnableAnimatedIcon()) {
                mOptionalLav.setVisibility(View.INVISIBLE);
            }
        }
        // The choice tab only toggles its selected state. Its static image visibility is never
        // changed, and no animation is started for it.
        mDeepFl.setSelected(index == TAB_CHOICE);
        mMineFl.setSelected(index == TAB_MINE);
        if (index == TAB_MINE) {
            mMineStaticIv.setVisibility(isEnableAnimatedIcon() ? View.INVISIBLE : View.VISIBLE);
            if (isEnableAnimatedIcon()) {
                mMineLav.setVisibility(View.VISIBLE);
                checkPlayAnimationByIndex(index);
            }
        } else {
            mMineStaticIv.setVisibility(View.VISIBLE);
            if (isEnableAnimatedIcon()) {
                mMineLav.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 根据Tab Index播放动画
     * <p>
     * 该部分代码的意思是当第一次初始化某个Tab的动画时，需要延迟 300 毫秒，
     * 但是再次切换到当前 Tab 时，就可以直接播放动画而不需要延迟
     */
    private void checkPlayAnimationByIndex(int index) {
        // SparseBooleanArray.get returns false for a missing key, so a tab's first play waits 300
        // ms. The flag is set when playback actually runs, not when it is scheduled. If a tab is
        // selected twice within those 300 ms, both runs are posted with the delay.
        final long delayedDuration = mInitializedAnimationStates.get(index) ? 0 : 300;
        // postDelayed runs the block on the view's UI thread. A tab switch during the delay does
        // not cancel the pending play, and the animation then plays on a view that may already be
        // invisible.
        postDelayed(() -> {
            if (getContext() == null) {
                return;
            }
            playAnimationByIndex(index);
        }, delayedDuration);
    }

    /**
     * 根据Tab Index播放动画
     */
    private void playAnimationByIndex(int index) {
        // This marks the index even for TAB_CHOICE, which has nothing to play, so later selections
        // of that tab post with no delay.
        mInitializedAnimationStates.put(index, true);
        switch (index) {
            case TAB_QUICK_POINT: {
                if (mQuickPointLav != null) {
                    mQuickPointLav.playAnimation();
                }
                break;
            }
            case TAB_OPTIONAL: {
                if (mOptionalLav != null) {
                    mOptionalLav.playAnimation();
                }
                break;
            }
            case TAB_CHOICE: {
                break;
            }
            case TAB_MINE: {
                if (mMineLav != null) {
                    mMineLav.playAnimation();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Chooses between the two colours from the view's own selected state. Call it after
     * setSelected, or the colour will match the old state.
     */
    private void setTextColor(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(ContextCompat.getColor(getContext(), textView.isSelected() ? R.color.pro_standard_white_ffffff_dark : R.color.pro_standard_gray_747b89_dark));
    }

    private void beginRefreshingAnimation() {
    }

    private void stopRefreshedAnimation() {
    }

    /**
     * Sends a single 20 ms pulse. API 26 and above use VibrationEffect at the default amplitude;
     * older versions use the long-duration vibrate overload. If the system returns no Vibrator
     * service, nothing happens.
     */
    private void vibrator() {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(20);
        }
    }

    /**
     * Uses the same API 26 level as the VibrationEffect branch. This value decides both whether
     * the Lottie views are looked up and whether they are shown.
     */
    private boolean isEnableAnimatedIcon() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28 px.
     */
    private int dp2px(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
