/*
 * Hosts a React Native page inside a fragment with its own ReactInstanceManager.
 * getReactInstanceManager builds the manager on first use, and the view and every lifecycle
 * callback go through it. onCreateView mounts the "FontScaleDebugView" page under the base
 * activity's root component, and onResume and onPause pass the host state on. onDestroyView
 * unmounts the page and reports host destroy. onDestroy then releases the manager and clears the
 * field, so a later call builds a new one.
 */
package com.galnera.module.rn.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.hermes.reactexecutor.HermesExecutorFactory;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.galnera.module.rn.base.BaseRNActivity;
import com.galnera.module.rn.base.RnBundle;
import com.galnera.module.rn.reactpackage.RNCommonParamsPackage;
import com.galnera.module.rn.reactpackage.RNThemeSchemePackage;
import com.microsoft.codepush.react.CodePush;

import java.util.Arrays;

/**
 * Shows the React Native font scale debug page beside DebugFontSizeActivity's native text; the
 * activity sends the chosen size through this fragment's React instance.
 */
public class DebugRNFontSizeFragment extends Fragment {

    private ReactInstanceManager reactInstanceManager;
    private ReactRootView rootView;

    /** Built on first use, so the activity may ask for it before the view exists. */
    public ReactInstanceManager getReactInstanceManager() {
        // Developer support is off, so the page runs from the configured bundle file or asset
        // rather than a dev server. Only the three listed packages are available to the page. The
        // instance starts in BEFORE_RESUME because the fragment is not resumed yet; onResume moves
        // it on.
        if (reactInstanceManager == null) {
            reactInstanceManager = ReactInstanceManager.builder()
                    .setApplication(requireActivity().getApplication())
                    .setCurrentActivity(requireActivity())
                    .setBundleAssetName("index.android.bundle")
                    .setJSMainModulePath("index")
                    .setJSBundleFile(CodePush.getJSBundleFile())
                    .addPackages(Arrays.<ReactPackage>asList(new MainReactPackage(), new RNCommonParamsPackage(), new RNThemeSchemePackage()))
                    .setUseDeveloperSupport(false)
                    .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
                    .setJavaScriptExecutorFactory(new HermesExecutorFactory())
                    .build();
        }
        return reactInstanceManager;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = new ReactRootView(requireContext());
        rootView.startReactApplication(getReactInstanceManager(), BaseRNActivity.rootComponent,
                RnBundle.newInstance("FontScaleDebugView").bundle);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getReactInstanceManager().onHostResume(getActivity());
    }

    @Override
    public void onPause() {
        // Host pause is reported before the fragment's own pause, the reverse of onResume, where
        // super runs first.
        getReactInstanceManager().onHostPause(getActivity());
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The page is unmounted before host destroy is reported. The manager itself lives on until
        // onDestroy, so a view recreated in between reuses it.
        rootView.unmountReactApplication();
        getReactInstanceManager().onHostDestroy(getActivity());
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The field is null when the manager was already released, so destroy runs at most once
        // per built instance.
        if (reactInstanceManager != null) {
            reactInstanceManager.destroy();
            reactInstanceManager = null;
        }
        super.onDestroy();
    }
}
