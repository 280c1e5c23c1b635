/*
 * Places a guide image over the filter icon of the enclosing ProDeepLiveFragment, and closes the
 * guide on a tap. After binding, onViewBound waits until the icon is measured. It then sets the
 * top-right image's margins from the icon's screen position so the two share a centre. A tap on
 * mIKnowIv calls the inherited listener's onDismiss. If the activity is gone, the fragment or its
 * icon is missing, or the drawable does not load, the method returns before the click handler is
 * attached.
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
import com.galnera.pro.module.main.deep.ProDeepLiveFragment;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.viewclicks.ViewClick;

public class LiveFilterGuideComponent extends GuideComponent {

    public static final int LAYOUT_ID = R.layout.pro_layout_live_filter_guide;

    @Bind(R.id.iv_top_right)
    View mTopRightIv;
    @Bind(R.id.iv_i_know)
    ImageView mIKnowIv;

    @Override
    protected void onViewBound(@NonNull View view) {
        // Nothing is bound when the context's activity is no longer alive.
        if (!ActivityUtils.isActivityAlive(view.getContext())) {
            return;
        }

        // Fields must be bound first, because the layout callback reads mTopRightIv and the click
        // setup uses mIKnowIv.
        ButterKnife.bind(this, view);
        ProDeepLiveFragment mProDeepLiveFragment = FragmentUtils.findFragment(view.getContext(), ProDeepLiveFragment.class);
        if(null != mProDeepLiveFragment && null != mProDeepLiveFragment.mIvFilter){
            // Loaded only to read its intrinsic width and height for the centring offsets.
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.pro_ic_guide_live_filter_top);
            if(null == drawable){
                return;
            }
            final View mFilterView = mProDeepLiveFragment.mIvFilter;
            // Position the guide image over the filter icon once the layout is known
            ViewUtils2.runWhenMeasured(mFilterView, new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The callback runs after a later layout pass, by which time the activity may
                    // have died.
                    if (!ActivityUtils.isActivityAlive(view.getContext())) {
                        return;
                    }

                    int[] locations = new int[2];
                    mFilterView.getLocationOnScreen(locations);
                    int locationX = locations[0];
                    int locationY = locations[1];
                    // Margins can only be set through MarginLayoutParams; with any other params
                    // the image stays where it is.
                    if (mTopRightIv.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        int imageWidth = drawable.getIntrinsicWidth();
                        int imageHeight = drawable.getIntrinsicHeight();
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mTopRightIv.getLayoutParams();
                        // Worked example: y 200, drawable height 100 and icon height 40 give 200 -
                        // 30 = 170.
                        marginLayoutParams.topMargin = (locationY - (imageHeight - mFilterView.getMeasuredHeight()) / 2);
                        // Same centring horizontally: x 50, drawable width 80 and icon width 40
                        // give 50 - 20 = 30.
                        marginLayoutParams.leftMargin = (locationX - (imageWidth - mFilterView.getMeasuredWidth()) / 2);
                        // Needed so the changed margins take effect.
                        mTopRightIv.requestLayout();
                    }
                }
            });
        }else {
            return;
        }

        ViewClick.clicks(mIKnowIv, v -> {
            dismissGuide(v);
        });
    }

    private void dismissGuide(View view) {
        // With no listener set, the tap has no effect.
        if (this.listener != null) {
            this.listener.onDismiss();
        }
    }

}
