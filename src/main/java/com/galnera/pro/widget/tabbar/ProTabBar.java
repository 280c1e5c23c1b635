/*
 * Bottom tab bar with four tabs inflated from a layout, each a clickable frame whose selected
 * state marks the current tab. Clicks and setCurrentIndex both go through applyIndex, which stores
 * currentIndex, optionally vibrates, updates the selected flags and then notifies every registered
 * OnTabSelectedListener. Clicking the tab that is already current sends onTabReselected instead.
 * Background setters are redirected to an inner background view, and small point views on the tabs
 * can be shown or hidden by tab index.
 */
package com.galnera.pro.widget.tabbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.R;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class ProTabBar extends LinearLayout implements View.OnClickListener {
    public static final int TAB_NEWS = 1;
    public static final int TAB_MOMENT = 2;
    public static final int TAB_MINE = 3;
    /**
     * Tab indexes used by clicks, selection and point visibility; TAB_CHOICE is the tab selected
     * during construction.
     */
    public static final int TAB_CHOICE = 0;

    public interface ImageLoader {
        void loadImage(ImageView imageView, String url);
    }

    private LinearLayout newsLayout, momentLayout, mineLayout, choiceLayout;
    private FrameLayout newsTab, momentTab, mineTab, choiceTab;
    private TextView newsText, momentText, mineText, choiceText;
    private View newsPointView, momentPointView,  minePointView, backgroundView, lineView, deepPointView;
    private List<String> tabTitles;
    /**
     * Holds -1 only until the constructor's initViews selects TAB_CHOICE, so after construction it
     * is 0.
     */
    private int currentIndex = -1;
    /**
     * Only user clicks vibrate; setCurrentIndex and the initial selection never do.
     */
    private boolean clickVibratorEnabled = true;

    /**
     * Created lazily by addOnTabSelectedListener, so it is null until the first listener is added,
     * which happens in initListeners during construction.
     */
    private List<OnTabSelectedListener> tabListeners;

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
        void onTabReselected(int index);
    }

    public ProTabBar(Context context) {
        this(context, null);
    }

    public ProTabBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProTabBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Selects the tab without vibration but still calls onTabSelected on every listener, even when
     * index already equals currentIndex.
     */
    public void setCurrentIndex(int index) {
        applyIndex(index, false);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (tabListeners == null) {
            tabListeners = new ArrayList<>();
        }
        // There is no duplicate check, so a listener added twice receives each callback twice.
        tabListeners.add(listener);
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        if (tabListeners != null && tabListeners.contains(listener)) {
            // List.remove drops only the first occurrence of a duplicated listener.
            tabListeners.remove(listener);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void updateTheme() {
        if (backgroundView != null && lineView != null) {
            backgroundView.setBackgroundColor(ColorUtils.getColor(getContext(), R.color.dn_white));
            lineView.setBackgroundColor(ColorUtils.getColor(getContext(), R.color.dn_line_frame));
        }
    }

    @Override
    public void setBackground(Drawable background) {
        backgroundView.setBackground(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Unlike setBackground and setBackgroundResource, this also paints the divider line in the
        // same color; updateTheme restores both from resources.
        backgroundView.setBackgroundColor(color);
        lineView.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundResource(int resid) {
        backgroundView.setBackgroundResource(resid);
    }

    public void showPoint(int index) {
        setPointVisible(index, true);
    }

    public void hidePoint(int index) {
        setPointVisible(index, false);
    }

    public void hideAllPoints() {
        hidePoint(TAB_CHOICE);
        hidePoint(TAB_NEWS);
        hidePoint(TAB_MOMENT);
        hidePoint(TAB_MINE);
    }

    public void setClickVibratorEnable(boolean enable) {
        clickVibratorEnabled = enable;
    }

    public void onResume() {
        resetPoints();
    }

    public void onPause() {
        onDetach();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_choice) {
            onTabClicked(TAB_CHOICE);
        } else if (id == R.id.fl_news) {
            onTabClicked(TAB_NEWS);
        } else if (id == R.id.fl_moment) {
            onTabClicked(TAB_MOMENT);
        } else if (id == R.id.fl_mine) {
            // The mine tab is not handled directly here: onMineTabClicked is handed as a callback
            // to PrivacyPolicyManager.runWhenPrivacyAgreed.
            PrivacyPolicyManager.runWhenPrivacyAgreed(this::onMineTabClicked);
        }
    }

    private void onTabClicked(int index) {
        // Example: with currentIndex 2, tapping the moment tab calls onTabReselected(2) on each
        // listener and leaves the selection untouched without vibrating, while tapping news goes
        // through selectTab(1).
        if (currentIndex == index) {
            if (tabListeners != null) {
                for (OnTabSelectedListener l : tabListeners) {
                    l.onTabReselected(index);
                }
            }
        } else {
            selectTab(index);
        }
    }

    private void selectTab(int index) {
        applyIndex(index, clickVibratorEnabled);
    }

    private void applyIndex(int index, boolean vibrate) {
        // The index is stored before the views and listeners are updated, so listeners that read
        // getCurrentIndex see the new value.
        currentIndex = index;
        if (vibrate) {
            vibrate();
        }
        updateTabSelection(index);
        if (tabListeners != null) {
            for (OnTabSelectedListener l : tabListeners) {
                l.onTabSelected(index);
            }
        }
    }

    private void updateTabSelection(int index) {
        // Skips the view updates when the tabs are not inflated or ActivityUtils reports the
        // hosting activity as not alive; currentIndex and the listener callbacks still proceed in
        // applyIndex.
        if (newsTab == null || !ActivityUtils.isActivityAlive(newsTab.getContext())) {
            return;
        }
        // Exactly one frame is selected for indexes 0 to 3; any other index clears all four.
        choiceTab.setSelected(index == TAB_CHOICE);
        newsTab.setSelected(index == TAB_NEWS);
        momentTab.setSelected(index == TAB_MOMENT);
        mineTab.setSelected(index == TAB_MINE);
    }

    /**
     * Returns Unit so the method reference fits the Kotlin function type expected by
     * runWhenPrivacyAgreed.
     */
    private Unit onMineTabClicked() {
        onTabClicked(TAB_MINE);
        return null;
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Without a vibrator service the click simply proceeds with no feedback.
        if (vibrator == null) {
            return;
        }
        // VibrationEffect exists from API 26; older devices use the duration-only vibrate, and
        // both paths vibrate for 20 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0及以上版本创建新的vibrator方法
            vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            // 旧版本继续使用vibrate方法
            vibrator.vibrate(20);
        }
    }

    private void resetPoints() {
    }

    private void onDetach() {
    }

    private void init() {
        initViews();
        // The order matters: initViews must fill the tab fields before initListeners attaches
        // click handlers to them.
        initListeners();
    }

    private void initListeners() {
        newsTab.setOnClickListener(this);
        momentTab.setOnClickListener(this);
        choiceTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }
        });
    }

    private void initViews() {
        inflate(getContext(), R.layout.pro_layout_hx_tab_bar, this);
        backgroundView = findViewById(R.id.bg_view);
        newsTab = findViewById(R.id.fl_news);
        momentTab = findViewById(R.id.fl_moment);
        choiceTab = findViewById(R.id.fl_choice);
        mineTab = findViewById(R.id.fl_mine);
        newsText = findViewById(R.id.tv_news);
        momentText = findViewById(R.id.tv_moment);
        mineText = findViewById(R.id.tv_mine);
        newsPointView = findViewById(R.id.news_point_view);
        momentPointView = findViewById(R.id.moment_point_view);
        deepPointView = findViewById(R.id.deep_point_view);
        minePointView = findViewById(R.id.mine_point_view);
        newsLayout = findViewById(R.id.ll_news);
        momentLayout = findViewById(R.id.ll_moment);
        mineLayout = findViewById(R.id.ll_mine);
        // Runs before initListeners, so tabListeners is still null and no listener hears this
        // initial selection.
        applyIndex(TAB_CHOICE, false);
    }

    private int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    private void setPointVisible(int index, boolean visible) {
        switch (index) {
            case TAB_CHOICE:
                // Hidden points use GONE, so they take no layout space.
                newsPointView.setVisibility(visible ? VISIBLE : GONE);
                break;
            case TAB_NEWS:
                momentPointView.setVisibility(visible ? VISIBLE : GONE);
                break;
            case TAB_MOMENT:
                deepPointView.setVisibility(visible ? VISIBLE : GONE);
                break;
            case TAB_MINE:
                minePointView.setVisibility(visible ? VISIBLE : GONE);
                break;
            // Indexes outside the four tab constants are ignored.
            default:
                break;
        }
    }

    private void setTextColor(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(ContextCompat.getColor(getContext(), textView.isSelected() ? R.color.pro_standard_white_ffffff_dark : R.color.pro_standard_gray_ffffff_dark));
    }
}
