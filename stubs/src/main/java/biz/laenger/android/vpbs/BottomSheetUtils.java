// Stand-in for the unserved ViewPagerBottomSheet library (biz.laenger.android.vpbs): lets a bottom sheet scroll
// with the list of the ViewPager page in view. The material behaviour takes the first nested-scrolling view it
// finds at layout, so only the current page keeps nested scrolling and the sheet is laid out again.
package biz.laenger.android.vpbs;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.view.ScrollingView;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public final class BottomSheetUtils {

    private BottomSheetUtils() {
    }

    public static void setupViewPager(final ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    followCurrentPage(viewPager);
                }
            }
        });
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                followCurrentPage(viewPager);
            }
        });
    }

    private static void followCurrentPage(ViewPager viewPager) {
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            setNestedScrolling(page, page.getLeft() == viewPager.getScrollX());
        }
        ViewParent parent = viewPager.getParent();
        while (parent instanceof View) {
            View view = (View) parent;
            if (view.getId() == com.google.android.material.R.id.design_bottom_sheet) {
                view.requestLayout();
                return;
            }
            parent = view.getParent();
        }
    }

    private static void setNestedScrolling(View view, boolean enabled) {
        if (view instanceof ScrollingView) {
            ViewCompat.setNestedScrollingEnabled(view, enabled);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setNestedScrolling(((ViewGroup) view).getChildAt(i), enabled);
            }
        }
    }
}
