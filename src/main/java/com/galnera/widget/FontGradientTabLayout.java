/*
 * A TabLayout that blends tab title colors between two color resources as a bound ViewPager
 * scrolls, forwards its own scroll to TabScrollListeners, and only scrolls when its tabs overflow.
 * setupWithViewPager adds a page-change listener that records where a drag began and which page is
 * selected. On each scroll frame, that listener recolors the titles of tabs position and position
 * + 1 by the offset. Titles are found by tabTextId inside each tab's custom view, so tabs without
 * such a view are never recolored.
 */
package com.galnera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.CollectionUtils;
import com.google.android.material.tabs.TabLayout;
import com.galnera.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class FontGradientTabLayout extends TabLayout {
    private int selectedColor;
    private int unselectedColor;
    @ColorRes
    private int unSelectRes;
    @ColorRes
    private int selectedRes;
    @IdRes
    private int tabTextId;
    /**
     * 本次滑动开始时在那一个tab
     */
    private int dragStartPosition;
    /**
     * 当前选择的是哪一个tab
     */
    private int selectedPosition;
    private ArgbGammaEvaluator colorEvaluator = ArgbGammaEvaluator.getInstance();
    /**
     * Created on first add; addScrollListener rejects null, so dispatch needs no null check.
     */
    private List<TabScrollListener> scrollListeners;
    /**
     * Remembered with colorPageListener, so the next setupWithViewPager can detach the old
     * listener.
     */
    private ViewPager colorPager;
    private ViewPager.OnPageChangeListener colorPageListener;

    public FontGradientTabLayout(Context context) {
        super(context);
    }

    public FontGradientTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontGradientTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        dispatchTabScrolled(l, t, oldl, oldt);
    }

    private void dispatchTabScrolled(int left, int top, int oldLeft, int oldTop) {
        if (CollectionUtils.isEmpty(scrollListeners)) {
            return;
        }
        for (TabScrollListener scrollListener : scrollListeners) {
            // Listeners are called in the order they were added.
            scrollListener.onTabScrolled(left, top, oldLeft, oldTop);
        }
    }

    public ImageView getSelectRedPointView() {
        // selectedPosition changes only in the bound pager's onPageSelected, so it stays 0 until a
        // pager selects a page.
        TabLayout.Tab tab = getTabAt(selectedPosition);
        View customView;
        if (tab == null || tab.getCustomView() == null) {
            return null;
        }
        customView = tab.getCustomView();
        return customView.findViewById(tabTextId);
    }

    public TextView getSelectTab() {
        TabLayout.Tab tab = getTabAt(selectedPosition);
        View customView;
        if (tab == null || tab.getCustomView() == null) {
            return null;
        }
        customView = tab.getCustomView();
        // Returns null when the tab is missing, has no custom view, or holds no view with
        // tabTextId.
        return customView.findViewById(tabTextId);
    }

    public void setSelectedRes(@ColorRes int selectedRes) {
        this.selectedRes = selectedRes;
    }

    public void setUnSelectRes(@ColorRes int unSelectRes) {
        this.unSelectRes = unSelectRes;
    }

    public void setTabId(@IdRes int tabTextId) {
        this.tabTextId = tabTextId;
    }

    /**
     * 添加滚动监听器
     */
    public void addScrollListener(TabScrollListener listener) {
        if (listener == null) {
            return;
        }
        if (scrollListeners == null) {
            scrollListeners = new ArrayList<>();
        }
        scrollListeners.add(listener);
    }

    @Override
    public void scrollTo(int x, int y) {
        try {
            // Sums the measured widths of all tab views.
            int count = getTabCount();
            int totalWidth = 0;
            for (int i = 0; i < count; i++) {
                TabLayout.Tab tab = getTabAt(i);
                if (tab != null) {
                    if (tab.view != null) {
                        totalWidth += tab.view.getMeasuredWidth();
                    }
                }
            }
            // Scrolls only when the tabs are wider than the inner width; for example, three 300 px
            // tabs in a 1080 px bar without padding ignore scrollTo and stay put.
            if ((totalWidth > (getMeasuredWidth() - getPaddingStart() - getPaddingEnd()))) {
                super.scrollTo(x, y);
            }
        } catch (Exception e) {
            // If anything above throws, it falls back to an ordinary scroll.
            super.scrollTo(x, y);
        }
    }

    /**
     * 查找tab所属位置
     *
     * @param targetTab 要查找的tab
     * @return tab的位置，未找到时为-1
     */
    public int findTabPosition(TabLayout.Tab targetTab) {
        int count = getTabCount();
        int targetIndex = -1;
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = getTabAt(i);
            // Matches by identity, not equality; the result is -1 when absent.
            if (tab == targetTab) {
                targetIndex = i;
                break;
            }
        }
        return targetIndex;
    }

    /**
     * 移除滚动监听器
     */
    public void removeScrollListener(TabScrollListener listener) {
        if (listener == null) {
            return;
        }
        if (scrollListeners == null) {
            return;
        }
        scrollListeners.remove(listener);
    }

    @Override
    public void setupWithViewPager(@Nullable final ViewPager viewPager) {
        // Each call adds a color listener on top of the standard wiring, replacing the one
        // added by the previous call.
        super.setupWithViewPager(viewPager);
        if (colorPager != null && colorPageListener != null) {
            colorPager.removeOnPageChangeListener(colorPageListener);
        }
        colorPager = null;
        colorPageListener = null;
        // Passing null leaves the view unbound, with the previous color listener already removed.
        if (viewPager == null) {
            return;
        }
        colorPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int _position, float _positionOffset, int _positionOffsetPixels) {
                boolean onPageScrolledLeft = false;
                boolean onPageScrolledRight = false;
                // position is the left page of the visible pair and the offset runs from 0 to 1;
                // both branches recolor the same two tabs, so at offset 0 nothing changes.
                if (dragStartPosition == _position && _positionOffset > 0) {
                    //说明正在向左侧切换
                    onPageScrolledLeft = true;
                } else if (dragStartPosition != _position && _positionOffset > 0) {
                    //说明正在向右侧切换
                    onPageScrolledRight = true;
                }
                TextView currentTextView = null;
                TextView toTextView = null;

                if (onPageScrolledLeft || onPageScrolledRight) {
                    if (getTabAt(_position) != null && getTabAt(_position).getCustomView() != null
                            && getTabAt(_position).getCustomView().findViewById(tabTextId) != null) {
                        currentTextView = (TextView) getTabAt(_position).getCustomView().findViewById(tabTextId);
                    }
                    // On the last page getTabAt(position + 1) is null, so only the current title
                    // is recolored.
                    if (getTabAt(_position + 1) != null && getTabAt(_position + 1).getCustomView() != null
                            && getTabAt(_position + 1).getCustomView().findViewById(tabTextId) != null) {
                        toTextView = (TextView) getTabAt(_position + 1).getCustomView().findViewById(tabTextId);
                    }
                }

                // Colors are reread from the resources on each frame, so a new setSelectedRes or
                // setUnSelectRes applies on the next frame.
                selectedColor = ColorUtils.getColor(getContext(), selectedRes);
                unselectedColor = ColorUtils.getColor(getContext(), unSelectRes);
                if (currentTextView != null) {
                    // At offset 0.25 the current title takes fraction 0.25 from selected toward
                    // unselected and the next title takes 0.75; at offset 1 the two have swapped.
                    currentTextView.setTextColor((Integer) colorEvaluator.evaluate(
                            _positionOffset,
                            selectedColor,
                            unselectedColor
                    ));
                }
                if (toTextView != null) {
                    toTextView.setTextColor((Integer) colorEvaluator.evaluate(
                            1 - _positionOffset,
                            selectedColor,
                            unselectedColor
                    ));
                }
            }

            @Override
            public void onPageScrollStateChanged(int _state) {
                if (_state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Only a user drag sets this; a programmatic page change does not enter
                    // DRAGGING, so the last value is kept.
                    dragStartPosition = viewPager.getCurrentItem();
                }
            }

            @Override
            public void onPageSelected(int _position) {
                selectedPosition = _position;
            }
        };
        // Added on top of the listeners installed by super.setupWithViewPager.
        viewPager.addOnPageChangeListener(colorPageListener);
        colorPager = viewPager;
    }

    public interface TabScrollListener {
        void onTabScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
