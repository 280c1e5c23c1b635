/*
 * A ViewFlipper that reports the index of the newly displayed child to an optional listener after
 * each showNext call.
 */
package com.galnera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class NewsRecommendViewFlipper extends ViewFlipper {

    private OnViewCountListener viewCountListener;

    public NewsRecommendViewFlipper(Context context) {
        super(context);
    }

    public NewsRecommendViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewCountListener(OnViewCountListener viewCountListener) {
        this.viewCountListener = viewCountListener;
    }

    /**
     * Only showNext notifies; showPrevious and setDisplayedChild do not. The index is read after
     * super, so the wrap-around is reported: with 3 children, moving on from index 2 reports 0.
     */
    @Override
    public void showNext() {
        super.showNext();
        if (viewCountListener != null) {
            viewCountListener.onDisplayedChildChanged(getDisplayedChild());
        }
    }

    public interface OnViewCountListener {
        void onDisplayedChildChanged(int position);
    }
}
