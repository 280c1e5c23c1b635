/*
 * Inflates the subclass's binding in onCreate only after BaseActivity's own onCreate has run,
 * installs its root as the content view, and then applies the status bar. Dark-mode changes reach
 * updateStatusBar again through onStatusBarRefresh, so the status-bar font follows the mode.
 * Immersion stays off unless a subclass overrides shouldUseImmersion.
 */
package com.galnera.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnera.utils.UserCache;
import com.gyf.barlibrary.ImmersionBar;

/**
 * BaseActivity whose content view is the ViewBinding named as its type argument. Screens that
 * use immersion get a transparent status bar with fonts for the current mode (updateStatusBar).
 */
public abstract class BaseBindingActivity<B extends ViewBinding> extends BaseActivity {

    private B binding;
    protected ImmersionBar immersionBar;

    public B getBinding() {
        return binding;
    }

    /**
     * Reports true because this class's onCreate calls setContentView itself, after super.onCreate
     * has returned.
     */
    @Override
    public boolean isContentViewDeferred() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ViewBindingInflater.inflate(this, getLayoutInflater(), null);
        // When no ViewBinding type argument is found, no content view is set here and getBinding
        // returns null.
        if (binding != null) {
            setContentView(binding.getRoot());
        }
        updateStatusBar();
    }

    protected boolean shouldUseImmersion() {
        return false;
    }

    protected boolean isImmersionEnabled() {
        return shouldUseImmersion();
    }

    public boolean isSupportSwipeBack() {
        return isSwipeBackEnabled();
    }

    protected void updateStatusBar() {
        // immersionBar is assigned only when immersion is enabled, so in other screens it stays
        // null.
        if (!isImmersionEnabled()) {
            return;
        }
        immersionBar = ImmersionBar.with(this);
        // Day mode gets dark status-bar fonts and dark mode gets light ones, read from
        // UserCache.isDarkMode on each call.
        immersionBar.transparentStatusBar()
                .statusBarDarkFont(!UserCache.isDarkMode)
                .init();
    }

    public void onStatusBarRefresh() {
        updateStatusBar();
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        onStatusBarRefresh();
    }
}
