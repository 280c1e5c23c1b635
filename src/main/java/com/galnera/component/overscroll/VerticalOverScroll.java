/*
 * Vertical variant of OverScrollHelper, which supplies the parts that work along Y. It provides a
 * state that reads translationY and height, and a touch handler that claims moves that are mostly
 * vertical. It moves the view with setTranslationY. OverScroll creates it for grid, list and
 * scroll views, and for vertical recycler views and plain views.
 */
package com.galnera.component.overscroll;

import android.view.MotionEvent;
import android.view.View;

import com.galnera.component.overscroll.adapters.ScrollAdapter;

/**
 * Applies the over-scroll effect vertically by translating the view along Y.
 */
public class VerticalOverScroll extends OverScrollHelper {
    /**
     * Uses drag and over-scroll friction of 1.8 and a displacement of -2.0.
     */
    public VerticalOverScroll(ScrollAdapter adapter) {
        this(adapter, 1.8f, 1.8f, -2.0f);
    }

    /**
     * The superclass takes displacement before the two friction values, so the arguments are
     * reordered here.
     */
    public VerticalOverScroll(ScrollAdapter adapter, float dragFriction, float overScrollFriction, float displacement) {
        super(adapter, displacement, dragFriction, overScrollFriction);
    }

    @Override
    protected State createState() {
        return new VerticalState();
    }

    @Override
    protected TouchHandler createTouchHandler() {
        return new VerticalTouchHandler();
    }

    @Override
    protected void applyOffset(View view, float offset) {
        view.setTranslationY(offset);
    }

    /**
     * Shifts the event so pointer 0's Y equals the offset: with Y at 100 and an offset of 30, it
     * moves by -70 to 30.
     */
    @Override
    protected void applyOffsetWithEvent(View view, float offset, MotionEvent event) {
        view.setTranslationY(offset);
        event.offsetLocation(0.f, offset - event.getY(0));
    }

    /**
     * Animates through TRANSLATION_Y, and captureState records the current translation as position
     * and the height as size.
     */
    protected static class VerticalState extends State {
        public VerticalState() {
            property = View.TRANSLATION_Y;
        }

        @Override
        protected void captureState(View view) {
            position = view.getTranslationY();
            size = view.getHeight();
        }
    }

    protected static class VerticalTouchHandler extends TouchHandler {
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

            // Equal magnitudes still count as vertical. For example, deltaY -9 and deltaX 4 pass,
            // setting distance to -9 with forward false.
            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                return false;
            }

            startOffset = view.getTranslationY();
            distance = deltaY;
            forward = deltaY > 0;

            return true;
        }
    }
}
