/*
 * Switches a FrameLayout between its own content children and state views that are inflated on
 * first use. setState and setCustomState record the current state and then call show, which walks
 * every child. State and custom views are shown only when they are the target. Ordinary children
 * are hidden into mHiddenContent when content is not wanted and made visible again from that list
 * when it is. A layout id comes from the XML attributes or the setters, and falls back to the
 * static app-wide defaults. A state set in XML is applied in onFinishInflate, after the inflated
 * content children exist.
 */
package cn.refactor.multistatelayout;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.galnera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout that shows its content or one of the state views (empty, loading, error, network error), each
 * inflated on first use from the layout set by the attributes or the setters. A custom state shows the content
 * with a view put by {@link #putCustomStateView(int, View)} on top of it.
 */
public class MultiStateLayout extends FrameLayout {

    /**
     * These are plain int ids. Any other int passed to setState goes through the same maps, and
     * with no layout registered it shows no state view and still hides the content.
     */
    public @interface State {
        int CONTENT = 0;
        int EMPTY = 1;
        int LOADING = 2;
        int ERROR = 3;
        int NETWORK_ERROR = 4;
    }

    /** App-wide layouts of the states, used where a layout names none (set at launch). */
    private static final SparseIntArray sDefaultLayoutIds = new SparseIntArray();
    /**
     * Per-instance layout ids. A value of 0 means unset, and getStateView then falls back to
     * sDefaultLayoutIds.
     */
    private final SparseIntArray mLayoutIds = new SparseIntArray();
    /**
     * A child held here or in mCustomStateViews is treated by show as a state view and never as
     * content.
     */
    private final SparseArray<View> mStateViews = new SparseArray<>();
    private final SparseArray<View> mCustomStateViews = new SparseArray<>();
    /**
     * Content children that show hid, so they can be restored. Children the caller had already set
     * GONE are not added and stay hidden. An INVISIBLE child comes back VISIBLE.
     */
    private final List<View> mHiddenContent = new ArrayList<>();
    private final List<OnStateChangedListener> mStateChangedListeners = new ArrayList<>();
    private OnStateViewCreatedListener mOnStateViewCreatedListener;
    /**
     * Each fade-in runs alpha from 0 to 1 over mAnimDuration milliseconds, and only while
     * mAnimEnable is set.
     */
    private final AnimatorFactory mAnimatorFactory = v -> ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f);
    private boolean mAnimEnable = true;
    private int mAnimDuration = 300;
    private int mCurState = State.CONTENT;
    private int mCurCustomStateKey;
    /**
     * While this is true, mCurState is CONTENT and mCurCustomStateKey names the custom view drawn
     * on top. Any setState call clears it.
     */
    private boolean mIsCustomizeState;

    /**
     * Applies to every instance from then on. It only matters for states whose instance layout id
     * is 0 and whose view has not been inflated yet.
     */
    public static void setDefaultLayout(int state, int layoutResId) {
        sDefaultLayoutIds.put(state, layoutResId);
    }

    public MultiStateLayout(Context context) {
        this(context, null);
    }

    public MultiStateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateLayout, defStyleAttr, 0);
        // A missing layout attribute reads as 0, which getStateView treats as unset.
        mLayoutIds.put(State.EMPTY, a.getResourceId(R.styleable.MultiStateLayout_layout_empty, 0));
        mLayoutIds.put(State.LOADING, a.getResourceId(R.styleable.MultiStateLayout_layout_loading, 0));
        mLayoutIds.put(State.ERROR, a.getResourceId(R.styleable.MultiStateLayout_layout_error, 0));
        mLayoutIds.put(State.NETWORK_ERROR, a.getResourceId(R.styleable.MultiStateLayout_layout_network_error, 0));
        mAnimEnable = a.getBoolean(R.styleable.MultiStateLayout_animEnable, mAnimEnable);
        mAnimDuration = a.getInt(R.styleable.MultiStateLayout_animDuration, mAnimDuration);
        // The state is only stored here. It is shown in onFinishInflate, because the content
        // children have not been added yet.
        mCurState = a.getInt(R.styleable.MultiStateLayout_state, State.CONTENT);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Forcing is required here. mCurState already equals the XML state, so a plain setState
        // would return early.
        if (mCurState != State.CONTENT) {
            setState(mCurState, true);
        }
    }

    public void setState(int state) {
        setState(state, false);
    }

    /**
     * @param force switch even when the state is already current, showing it again and calling the listeners.
     */
    public void setState(int state, boolean force) {
        // Returns early only when the same built-in state is already showing. A custom state
        // always switches back, because mCurState is CONTENT underneath it. Example: after
        // setCustomState(7), setState(CONTENT) still runs and hides the custom view.
        if (!force && state == mCurState && !mIsCustomizeState) {
            return;
        }
        mCurState = state;
        mIsCustomizeState = false;
        // For CONTENT no target is passed, so every state view hides and the hidden content is
        // restored. For other states, getStateView may inflate the view here, and a state without
        // a layout yields null, which hides everything.
        show(state == State.CONTENT ? null : getStateView(state), state == State.CONTENT);
        // Iterates over a copy, so a listener may add listeners during the callback without a
        // ConcurrentModificationException.
        for (OnStateChangedListener listener : new ArrayList<>(mStateChangedListeners)) {
            listener.onStateChanged(state);
        }
    }

    public int getState() {
        return mCurState;
    }

    public void setCustomState(int key) {
        setCustomState(key, false);
    }

    /**
     * Shows the content with the custom view of this key on top of it; the state becomes {@link State#CONTENT}.
     */
    public void setCustomState(int key, boolean force) {
        if (!force && mIsCustomizeState && key == mCurCustomStateKey) {
            return;
        }
        // getState reports CONTENT while a custom view is on top.
        mCurState = State.CONTENT;
        mCurCustomStateKey = key;
        mIsCustomizeState = true;
        // A key with no view yet passes null: the content shows and every state view hides. If
        // that key is still current when putCustomStateView runs, that call then shows the view.
        show(mCustomStateViews.get(key), true);
    }

    public boolean isCustomizeState() {
        return mIsCustomizeState;
    }

    public void putCustomStateView(int key, View view) {
        // Replacing a key removes the old view from the layout, so at most one view per key
        // remains a child.
        View old = mCustomStateViews.get(key);
        if (old != null) {
            removeView(old);
        }
        mCustomStateViews.put(key, view);
        // Added as GONE, so it stays hidden until its key is selected.
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mIsCustomizeState && key == mCurCustomStateKey) {
            show(view, true);
        }
    }

    public void setOnStateViewCreatedListener(OnStateViewCreatedListener listener) {
        mOnStateViewCreatedListener = listener;
    }

    public void addOnStateChangedListener(OnStateChangedListener listener) {
        mStateChangedListeners.add(listener);
    }

    public void setAnimEnable(boolean animEnable) {
        mAnimEnable = animEnable;
    }

    public void setEmptyView(int layoutResId) {
        setStateLayout(State.EMPTY, layoutResId);
    }

    public void setLoadingView(int layoutResId) {
        setStateLayout(State.LOADING, layoutResId);
    }

    public void setErrorView(int layoutResId) {
        setStateLayout(State.ERROR, layoutResId);
    }

    public View getEmptyView() {
        return getStateView(State.EMPTY);
    }

    public View getLoadingView() {
        return getStateView(State.LOADING);
    }

    public View getErrorView() {
        return getStateView(State.ERROR);
    }

    public View getNetworkErrorView() {
        return getStateView(State.NETWORK_ERROR);
    }

    private void setStateLayout(int state, int layoutResId) {
        mLayoutIds.put(state, layoutResId);
        View old = mStateViews.get(state);
        if (old != null) {
            mStateViews.remove(state);
            removeView(old);
        }
        // Re-shows only when this built-in state is on screen. The old view was removed above, so
        // getStateView inflates the new layout at once, or the app default when the id is 0.
        if (state == mCurState && !mIsCustomizeState) {
            show(getStateView(state), false);
        }
    }

    /** The view of a state, inflated and handed to the created listener on first use; null without a layout. */
    private View getStateView(int state) {
        View view = mStateViews.get(state);
        // The instance id wins, and 0 falls back to the default. When both are 0, the cached view
        // or null is returned.
        int layoutResId = mLayoutIds.get(state) != 0 ? mLayoutIds.get(state) : sDefaultLayoutIds.get(state);
        if (view == null && layoutResId != 0) {
            // The layout is inflated with this as parent so its XML layout params are resolved,
            // then attached by addView below.
            view = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
            // The view starts GONE so that show alone decides its visibility and fades it in.
            view.setVisibility(GONE);
            mStateViews.put(state, view);
            addView(view);
            if (mOnStateViewCreatedListener != null) {
                mOnStateViewCreatedListener.onViewCreated(view, state);
            }
        }
        return view;
    }

    private boolean isStateView(View child) {
        // SparseArray.indexOfValue compares by identity, so only the exact stored views count as
        // state views.
        return mStateViews.indexOfValue(child) >= 0 || mCustomStateViews.indexOfValue(child) >= 0;
    }

    /** Shows the given state or custom view (may be null) and the content children if asked, hiding the rest. */
    private void show(View target, boolean content) {
        if (content) {
            // Restores each child hidden earlier, with a fade when animations are on.
            for (View child : mHiddenContent) {
                child.setVisibility(VISIBLE);
                animateIn(child);
            }
            mHiddenContent.clear();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isStateView(child)) {
                // The target fades in only if it was not already visible, so repeated forced calls
                // do not restart the animation.
                boolean shown = child == target;
                if (shown && child.getVisibility() != VISIBLE) {
                    child.setVisibility(VISIBLE);
                    animateIn(child);
                } else if (!shown) {
                    child.setVisibility(GONE);
                }
            } else if (!content && child.getVisibility() != GONE) {
                child.setVisibility(GONE);
                mHiddenContent.add(child);
            }
        }
        if (target != null) {
            // Bringing the target to the front draws it above the content children, which stay
            // visible under CONTENT and custom states.
            target.bringToFront();
        }
    }

    private void animateIn(View view) {
        if (mAnimEnable) {
            ObjectAnimator animator = mAnimatorFactory.createAnimator(view);
            animator.setDuration(mAnimDuration);
            animator.start();
        }
    }
}
