/*
 * Sets its own scroll position from where it sits on screen, so the image inside appears to slide
 * as the surrounding page scrolls. Before scrolling starts, callers must set the top and bottom
 * screen Y of the band where the effect runs, the item height and the direction. On every scroll
 * in the window, onScrollChanged reads the view's screen Y and picks one of three mappings. The
 * reverse mappings may show spacer views above and below the image, which changes how far the
 * content can scroll.
 */
package com.galnera.widget.parallax;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;

import com.galnera.R;

public class ParallaxNestedScrollView extends NestedScrollView implements ViewTreeObserver.OnScrollChangedListener {
    private ImageView mImageView;
    private Space mSpaceTop;
    private Space mSpaceBottom;
    /**
     * Selects the reverse mappings; false scrolls forward.
     */
    private boolean mReverse;
    /**
     * Screen Y values that bound the band. The mapping divisors are built from them and
     * mItemHeight, so they must keep those divisors non-zero.
     */
    private int mTopY;
    private int mBottomY;
    private int mItemHeight;

    public ParallaxNestedScrollView(Context context) {
        super(context);
    }

    public ParallaxNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onScrollChanged uses all three views, so the inflated layout must contain these ids.
        mImageView = findViewById(R.id.iv);
        mSpaceTop = findViewById(R.id.space_top);
        mSpaceBottom = findViewById(R.id.space_bottom);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnScrollChangedListener(this);
    }

    @Override
    public void onScrollChanged() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        int viewLocationY = location[1];

        int imageHeight = this.mImageView.getHeight();
        if (mReverse) {

            // Reverse-in is used when the image is taller than the band, for example a 1000px
            // image with a band from 200 to 1000. It pads both ends with a spacer one item high.
            if (imageHeight > mBottomY - mTopY) {
                mSpaceTop.setVisibility(VISIBLE);
                mSpaceBottom.setVisibility(VISIBLE);
                mSpaceTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
                mSpaceBottom.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
                scrollReverseIn(viewLocationY, imageHeight);
            } else {
                // Both spacers are hidden before scrollReverseOut, which re-shows only the one the
                // current position needs.
                mSpaceTop.setVisibility(GONE);
                mSpaceBottom.setVisibility(GONE);
                scrollReverseOut(viewLocationY, imageHeight);
            }
        } else {
            mSpaceTop.setVisibility(GONE);
            mSpaceBottom.setVisibility(GONE);
            scrollForward(viewLocationY, imageHeight);
        }
    }

    /**
     * Maps the band linearly onto scroll offsets. The offset is 0 below mBottomY and holds at the
     * maximum, imageHeight - mItemHeight, above mTopY - mItemHeight. With mTopY 200, mBottomY
     * 1000, mItemHeight 200 and imageHeight 1000, Y 500 gives 800 - (500*800/1000) = 400.
     */
    private void scrollForward(int viewLocationY, int imageHeight) {
        if (viewLocationY <= mBottomY) {
            if (viewLocationY < mTopY - mItemHeight) {
                setScrollY(imageHeight - mItemHeight);
            } else {
                // Multiplying before dividing keeps integer precision.
                setScrollY(imageHeight - mItemHeight - ((viewLocationY - mTopY + mItemHeight) * (imageHeight - mItemHeight) / (mBottomY - mTopY + mItemHeight)));
            }
        } else {
            setScrollY(0);
        }
    }

    /**
     * Handles an image shorter than the band, and the middle stretch scrolls from 0 to imageHeight
     * - mItemHeight. Above mTopY, a top spacer grows with the overshoot, so the image drops while
     * the scroll stays 0. Past mBottomY - mItemHeight, a bottom spacer grows and the scroll
     * follows it.
     */
    private void scrollReverseOut(int viewLocationY, int imageHeight) {
        if (viewLocationY <= mBottomY) {
            if (viewLocationY < mTopY) {
                int topScrollY = ((viewLocationY - mTopY) * (imageHeight - mItemHeight) / (mBottomY - mTopY));
                mSpaceTop.setVisibility(VISIBLE);
                mSpaceTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.abs(topScrollY)));
                setScrollY(0);
            }
            if (viewLocationY >= mTopY && viewLocationY <= mBottomY - mItemHeight) {
                setScrollY(((viewLocationY - mTopY) * (imageHeight - mItemHeight) / (mBottomY - mItemHeight - mTopY)));
            }
            if (viewLocationY > mBottomY - mItemHeight) {
                // The same mapping as the middle stretch, minus that stretch's end value, so the
                // spacer height equals how far the mapping has run past it.
                int spaceY = ((viewLocationY - mTopY) * (imageHeight - mItemHeight) / (mBottomY - mItemHeight - mTopY)) - (imageHeight - mItemHeight);
                mSpaceBottom.setVisibility(VISIBLE);
                mSpaceBottom.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spaceY));
                setScrollY(imageHeight + spaceY);
            }
        } else {
            setScrollY(imageHeight);
        }
    }

    private void scrollReverseIn(int viewLocationY, int imageHeight) {
        if (viewLocationY <= mBottomY) {
            if (viewLocationY < mTopY - mItemHeight) {
                setScrollY(0);
            } else {
                // Scales the band onto offsets from 0 up to imageHeight + mItemHeight, the extra
                // mItemHeight covering one spacer.
                setScrollY((viewLocationY - mTopY + mItemHeight) * (imageHeight + mItemHeight * 2 - mItemHeight) / (mBottomY - mTopY + mItemHeight));
            }
        } else {
            // Beyond the band, the offset is the full content height: the image plus both spacers.
            setScrollY(imageHeight + 2 * mItemHeight);
        }
    }

    public void setTopY(int topY) {
        mTopY = topY;
    }

    public void setBottomY(int bottomY) {
        mBottomY = bottomY;
    }

    public void setReverse(boolean isReverse) {
        mReverse = isReverse;
    }

    public void setItemHeight(int itemHeight) {
        mItemHeight = itemHeight;
    }
}
