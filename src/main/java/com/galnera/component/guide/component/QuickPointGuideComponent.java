/*
 * Guide content that points at the publish button of a ProDynamicContainerFragment. When the view
 * is bound, ButterKnife fills the fields and the "i know" image is made to dismiss the guide
 * through the listener. Once the publish button has been laid out, mTopRightIv's margins are set
 * so the top guide drawable is centred on the button's screen position. Nothing is done if the
 * activity is gone at binding time or when the layout callback fires.
 */
package com.galnera.component.guide.component;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.R;
import com.galnera.component.guide.GuideComponent;
import com.galnera.pro.module.main.dynamic.ProDynamicContainerFragment;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;

public class QuickPointGuideComponent extends GuideComponent {

    @Bind(R.id.iv_i_know)
    ImageView mIKnowIv;
    @Bind(R.id.iv_top_right)
    View mTopRightIv;
    @Bind(R.id.iv_center_hint)
    ImageView mCenterHintIv;


    public static final int LAYOUT_ID = R.layout.pro_layout_quick_point_left_menu_guide;

    /**
     * Only notifies the listener. With no listener set, the click has no effect, and the clicked
     * view is ignored.
     */
    private void dismissGuide(View view) {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        // If the activity is not alive, nothing is bound, so the fields stay null and no click
        // listener is set.
        if (!ActivityUtils.isActivityAlive(view.getContext())) {
            return;
        }
        ButterKnife.bind(this, view);
        ViewClickUtils.setDefaultDebouncedClickListener(mIKnowIv, v -> dismissGuide(v));

        ProDynamicContainerFragment containerFragment =
                FragmentUtils.findFragment(view.getContext(), ProDynamicContainerFragment.class);
        // Returning here, or on a missing drawable, leaves the image unpositioned.
        if (containerFragment == null || containerFragment.getBinding() == null) return;

        final Drawable topDrawable =
                ContextCompat.getDrawable(view.getContext(), R.drawable.pro_ic_guide_quick_point_top);
        if (topDrawable == null) return;
        final View publishView = containerFragment.getBinding().ivPublish;
        // The position is computed in a layout callback because the button's screen location and
        // measured size are only valid after layout.
        ViewUtils2.runWhenMeasured(publishView, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!ActivityUtils.isActivityAlive(view.getContext())) {
                    return;
                }
                // getLocationOnScreen writes x into index 0 and y into index 1.
                final int viewLocation[] = new int[2];
                publishView.getLocationOnScreen(viewLocation);
                final int viewX = viewLocation[0];
                final int viewY = viewLocation[1];
                // Margins can only be set through MarginLayoutParams. With any other parent type,
                // the image keeps its place.
                if (!(mTopRightIv.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                    return;
                }

                int guideWidth = topDrawable.getIntrinsicWidth();
                int guideHeight = topDrawable.getIntrinsicHeight();
                final ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) mTopRightIv.getLayoutParams();
                // Offsets the image by half the size difference. For example, viewY 1000,
                // guideHeight 120 and a 60 px tall button give a top margin of 1000 - (120 - 60) /
                // 2 = 970.
                layoutParams.topMargin = viewY - (guideHeight - publishView.getMeasuredHeight()) / 2;
                // Same centring along x. For example, viewX 40, guideWidth 100 and a 61 px wide
                // button give 40 - 39 / 2 = 40 - 19 = 21, because the integer division drops the
                // half pixel.
                layoutParams.leftMargin = viewX - (guideWidth - publishView.getMeasuredWidth()) / 2;
            }
        });

    }
}
