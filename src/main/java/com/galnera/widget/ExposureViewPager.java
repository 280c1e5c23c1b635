/*
 * Extends DnViewPager with PageSelectListeners that hear of every selected page, including a first
 * page 0 that ViewPager itself does not report. A page-change listener registered in initAttrs
 * forwards ViewPager's onPageSelected. setCurrentItem adds one manual dispatch for item 0 while
 * firstSelectPending is still set.
 */
package com.galnera.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CollectionUtils;
import com.galnera.widget.base.DnViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面曝光
 * 此ViewPager解决初始化时未调用onPageSelected(int position)的问题
 */
public class ExposureViewPager extends DnViewPager {
    /**
     * Cleared by any dispatch, so the manual page-0 dispatch happens at most once, and not at all
     * if a real selection came first.
     */
    private boolean firstSelectPending = true;
    /**
     * Created on first add; an ArrayList allows duplicates, so a listener added twice is called
     * twice.
     */
    private List<PageSelectListener> pageSelectListeners;
    private SimpleOnPageChangeListener pageChangeListener;

    public ExposureViewPager(Context context) {
        super(context);
    }

    public ExposureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initAttrs(Context context, AttributeSet attrs) {
        super.initAttrs(context, attrs);
        pageChangeListener = new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                dispatchPageSelected(position);
            }
        };
        addOnPageChangeListener(pageChangeListener);
    }

    public void addPageSelectListener(@NonNull PageSelectListener selectListener) {
        if (pageSelectListeners == null) {
            pageSelectListeners = new ArrayList<>();
        }
        pageSelectListeners.add(selectListener);
    }

    public void clearPageSelectListeners() {
        if (pageSelectListeners != null) {
            pageSelectListeners.clear();
        }
    }

    public void removePageSelectListener(@NonNull PageSelectListener selectListener) {
        if (pageSelectListeners != null) {
            pageSelectListeners.remove(selectListener);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        //首次选中第0页时不会回调onPageSelected，此处手动分发
        if (firstSelectPending && item == 0) {
            // On a fresh pager setCurrentItem(0) dispatches once; going back to 0 later is
            // reported only through the page-change listener.
            dispatchPageSelected(item);
        }
    }

    private void dispatchPageSelected(int position) {
        firstSelectPending = false;
        // The flag is already cleared even when no listener is registered.
        if (CollectionUtils.isEmpty(pageSelectListeners)) {
            return;
        }
        for (PageSelectListener pageSelectListener : pageSelectListeners) {
            if (pageSelectListener == null) {
                continue;
            }
            pageSelectListener.onPageSelected(position);
        }
    }

    public interface PageSelectListener {
        void onPageSelected(int position);
    }
}
