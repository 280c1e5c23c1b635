/*
 * Provides an empty rank page that fetches nothing and turns any tap on its root view into a
 * single-tap callback on the enclosing HoleNormalFragment.
 */
package com.galnera.module.hole.fragment;

import android.os.Bundle;
import android.view.View;

import com.galnera.R;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.utils.viewclicks.ViewClick;

/**
 * Empty transparent page that forwards clicks to the parent HoleNormalFragment.
 */
public class TransparentFragment extends BaseRankFragment {

    public static TransparentFragment newInstance() {
        return new TransparentFragment();
    }

    @Override
    public int getType() {
        // Always reports type 0.
        return 0;
    }

    @Override
    public void fetchRankList() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transparent;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Clicks are observed on the fragment's whole root view. If the parent is not a
        // HoleNormalFragment (or there is none), the tap is ignored.
        ViewClick.clicks(v).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (getParentFragment() instanceof HoleNormalFragment) {
                    ((HoleNormalFragment) getParentFragment()).onSingleTapConfirmed();
                }
            }
        });
    }
}
