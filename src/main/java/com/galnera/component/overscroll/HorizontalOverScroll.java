/*
 * Horizontal variant of OverScrollHelper, which supplies the parts that work along X. It provides
 * a state that reads translationX and width, and a touch handler that claims moves that are mostly
 * horizontal. It moves the view with setTranslationX. OverScroll creates it for horizontal scroll
 * views, view pagers, and horizontal recycler views and plain views.
 */
package com.galnera.component.overscroll;

import android.view.MotionEvent;
import android.view.View;

import com.galnera.component.overscroll.adapters.ScrollAdapter;

/**
 * Applies the over-scroll effect horizontally by translating the view along X.
 */
public class HorizontalOverScroll extends OverScrollHelper {
    /**
     * Uses drag and over-scroll friction of 1.8 and a displacement of -2.0.
     */
    public HorizontalOverScroll(ScrollAdapter adapter) {
        this(adapter, 1.8f, 1.8f, -2.0f);
    }

    /**
     * The superclass takes displacement before the two friction values, so the arguments are
     * reordered here.
     */
    public HorizontalOverScroll(ScrollAdapter adapter, float dragFriction, float overScrollFriction, float displacement) {
        super(adapter, displacement, dragFriction, overScrollFriction);
    }

    @Override
    protected State createState() {
        return new HorizontalState();
    }

    @Override
    protected TouchHandler createTouchHandler() {
        return new HorizontalTouchHandler();
    }

    @Override
    protected void applyOffset(View view, float offset) {
        view.setTranslationX(offset);
    }

    /**
     * Shifts the event so pointer 0's X equals the offset: with X at 40 and an offset of 15, it
     * moves by -25 to 15.
     */
    @Override
    protected void applyOffsetWithEvent(View view, float offset, MotionEvent event) {
        view.setTranslationX(offset);
        event.offsetLocation(offset - event.getX(0), 0.f);
    }

    /**
     * Animates through TRANSLATION_X, and captureState records the current translation as position
     * and the width as size.
     */
    protected static class HorizontalState extends State {
        public HorizontalState() {
            property = View.TRANSLATION_X;
        }

        @Override
        protected void captureState(View view) {
            position = view.getTranslationX();
            size = view.getWidth();
        }
    }

    protected static class HorizontalTouchHandler extends TouchHandler {
        /**
         * Returns false when the event has no historical samples, because the delta needs at least
         * one earlier point.
         */
        @Override
        public boolean handleMove(View view, MotionEvent event) {
            if (event.getHistorySize() == 0) {
                return false;
            }

            // Measures from the oldest historical sample of pointer 0 to its current position.
            float deltaY = event.getY(0) - event.getHistoricalY(0, 0);
            float deltaX = event.getX(0) - event.getHistoricalX(0, 0);

            // Equal magnitudes still count as horizontal. For example, deltaX 12 and deltaY 5
            // pass, setting distance to 12 with forward true.
            if (Math.abs(deltaX) < Math.abs(deltaY)) {
                return false;
            }

            startOffset = view.getTranslationX();
            distance = deltaX;
            forward = deltaX > 0;

            return true;
        }
    }
}
