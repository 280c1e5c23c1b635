package com.galnera.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * BaseFragment whose view is the ViewBinding named as its type argument. Without one it falls
 * back to BaseFragment's getLayoutId. Dark-mode changes also arrive as onDayModeChanged.
 */
public abstract class BaseVBFragment<VB extends ViewBinding> extends BaseFragment {

    private VB binding;

    public VB getBinding() {
        return binding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ViewBindingInflater.inflate(this, inflater, container);
        return binding == null ? super.onCreateView(inflater, container, savedInstanceState) : binding.getRoot();
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        onDayModeChanged(!isDarkMode);
    }

    public void onDayModeChanged(boolean isDayMode) {
    }

    /**
     * Whether the pager holding this page may be swiped to and from it.
     */
    public boolean isTabSwipeable() {
        return false;
    }
}
