/*
 * Inflates the binding named by the subclass's type argument in onCreateView and returns its root
 * as the sheet's content. The container is passed as the parent but the view is not attached to
 * it.
 */
package com.galnera.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lzy.okgo.OkGo;

/**
 * Bottom sheet whose view is the ViewBinding named as its type argument. OkGo requests tagged
 * with it are cancelled in onDestroy.
 */
public abstract class BaseVBBottomSheetDialogFragment<VB extends ViewBinding> extends BottomSheetDialogFragment {

    private VB binding;

    public VB getBinding() {
        return binding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ViewBindingInflater.inflate(this, inflater, container);
        // A subclass with no ViewBinding type argument gets the superclass view, and getBinding
        // stays null.
        return binding == null ? super.onCreateView(inflater, container, savedInstanceState) : binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // This cancels only requests tagged with this fragment instance, before the superclass
        // runs its own teardown.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
