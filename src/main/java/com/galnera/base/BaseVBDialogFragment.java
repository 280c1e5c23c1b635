/*
 * Inflates the subclass's binding in onCreateView, with the container passed as the parent but not
 * attached. Its root is returned as the dialog's view.
 */
package com.galnera.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * BaseDialogFragment whose view is the ViewBinding named as its type argument.
 */
public abstract class BaseVBDialogFragment<VB extends ViewBinding> extends BaseDialogFragment {

    private VB binding;

    public VB getBinding() {
        return binding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ViewBindingInflater.inflate(this, inflater, container);
        // Without a binding type argument, BaseDialogFragment's own view is used and getBinding
        // returns null.
        return binding == null ? super.onCreateView(inflater, container, savedInstanceState) : binding.getRoot();
    }
}
