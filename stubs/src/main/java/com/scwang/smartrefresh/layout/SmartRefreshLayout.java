// Stand-in for the unserved SmartRefreshLayout 1 library: a pull-to-refresh and load-more layout around
// one content view. A pull down past the header's trigger height refreshes, a pull up past the footer's
// loads more (also when the list is scrolled to its end); headers and footers follow every move and state.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Lays out one content view between an optional header placed above it and an optional footer
 * placed below it. Vertical drags that the content cannot absorb become a damped spinner offset,
 * and that offset translates the content, header and footer. The RefreshState machine runs from
 * pull through release, then refreshing or loading, then finish and back to None, and each move
 * and state change goes to the header, footer and multi-purpose listener. Only FixedBehind gets
 * its own placement here; every other SpinnerStyle moves as Translate does, unlike the library,
 * which lays out Scale, FixedFront and MatchLayout parts differently.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    protected int mTouchSlop;
    private RefreshHeader header;
    private RefreshFooter footer;
    private RefreshState state = RefreshState.None;
    private int spinner, headerHeight, footerHeight, reboundDuration = 300;
    private float dragRate = .5f, headerMaxDragRate = 2.5f, footerMaxDragRate = 2.5f, headerTriggerRate = 1f, footerTriggerRate = 1f;
    private Interpolator reboundInterpolator = new DecelerateInterpolator();
    private boolean enableRefresh = true, enableLoadMore, autoLoadMore = true, pureScroll, nestedScroll, overScrollBounce = true,
            scrollWhenLoaded = true, headerTranslate = true, footerTranslate = true, loadWhenNotFull = true, footerFollow,
            overScrollDrag, scrollWhenRefreshed = true, clipHeader, clipFooter, noMoreData;
    private int[] primaryColors;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiListener;
    private ValueAnimator animator;
    private float downX, downY;
    private boolean dragging;
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::autoLoadIfAtEnd;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(100);
        footerHeight = dp(60);
        setClipToPadding(false);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) { sHeaderCreator = creator; }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) { sFooterCreator = creator; }

    // ---- settings
    @Override public RefreshLayout setPrimaryColorsId(int... colorRes) {
        int[] colors = new int[colorRes.length];
        for (int i = 0; i < colors.length; i++) colors[i] = ContextCompat.getColor(getContext(), colorRes[i]);
        primaryColors = colors;
        if (header != null) header.setPrimaryColors(colors);
        if (footer != null) footer.setPrimaryColors(colors);
        return this;
    }
    public RefreshLayout setDragRate(float rate) { dragRate = rate; return this; }
    public RefreshLayout setReboundDuration(int duration) { reboundDuration = duration; return this; }
    public RefreshLayout setReboundInterpolator(Interpolator interpolator) { reboundInterpolator = interpolator; return this; }
    public RefreshLayout setHeaderHeight(float dp) { headerHeight = dp(dp); requestLayout(); return this; }
    public RefreshLayout setFooterHeight(float dp) { footerHeight = dp(dp); requestLayout(); return this; }
    public RefreshLayout setHeaderMaxDragRate(float rate) { headerMaxDragRate = rate; return this; }
    public RefreshLayout setFooterMaxDragRate(float rate) { footerMaxDragRate = rate; return this; }
    public RefreshLayout setHeaderTriggerRate(float rate) { headerTriggerRate = rate; return this; }
    public RefreshLayout setFooterTriggerRate(float rate) { footerTriggerRate = rate; return this; }
    @Override public RefreshLayout setEnableRefresh(boolean enabled) { enableRefresh = enabled; return this; }
    @Override public RefreshLayout setEnableLoadMore(boolean enabled) { enableLoadMore = enabled; return this; }
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) { autoLoadMore = enabled; return this; }
    /** Pulls only bounce the content: nothing refreshes or loads. */
    public RefreshLayout setEnablePureScrollMode(boolean enabled) { pureScroll = enabled; return this; }
    /**
     * This stub implements none of the nested-scrolling parent callbacks, unlike the library,
     * which moves the header and footer from nested scrolls. So apart from View's own switch,
     * enabling this changes nothing: pulls come only from this layout's own touch events.
     */
    public RefreshLayout setEnableNestedScroll(boolean enabled) { nestedScroll = enabled; setNestedScrollingEnabled(enabled); return this; }
    /**
     * Nothing in this stub reads the stored flag, unlike the library, where it makes a fling that
     * hits the content's end bounce past it. Content here stops at its ends whatever the value.
     */
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) { overScrollBounce = enabled; return this; }
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) { scrollWhenLoaded = enabled; return this; }
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) { headerTranslate = enabled; return this; }
    public RefreshLayout setEnableFooterTranslationContent(boolean enabled) { footerTranslate = enabled; return this; }
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) { loadWhenNotFull = enabled; return this; }
    /**
     * The flag is stored but never read here, unlike the library, where the footer stays visible
     * under the content once there is no more data. In this stub the footer hides whenever the
     * spinner is not negative and the state is not Loading.
     */
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) { footerFollow = enabled; return this; }
    /** Lets the content be pulled past its ends even where refresh or load-more is off. */
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) { overScrollDrag = enabled; return this; }
    /**
     * Nothing in this stub reads this flag, unlike the library, where it controls whether the
     * content is scrolled after a refresh finishes. finishRefresh here only animates the spinner
     * back to zero.
     */
    public RefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) { scrollWhenRefreshed = enabled; return this; }
    /**
     * The clip flag is stored but ignored: a FixedBehind header is laid out at the top edge and is
     * never clipped, whereas the library clips it to the revealed area when the flag is set.
     */
    public RefreshLayout setEnableClipHeaderWhenFixedBehind(boolean enabled) { clipHeader = enabled; return this; }
    /**
     * This flag is ignored too: a FixedBehind footer sits at the bottom edge unclipped, whereas
     * the library clips it to the revealed area when enabled.
     */
    public RefreshLayout setEnableClipFooterWhenFixedBehind(boolean enabled) { clipFooter = enabled; return this; }
    @Override public RefreshLayout setOnRefreshListener(OnRefreshListener listener) { refreshListener = listener; return this; }
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) { loadMoreListener = listener; enableLoadMore = enableLoadMore || listener != null; return this; }
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) { multiListener = listener; return this; }

    @Override public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) footer.setNoMoreData(noMoreData);
        return this;
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (this.header != null) removeView(this.header.getView());
        this.header = header;
        attachPart(header, 0);
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (this.footer != null) removeView(this.footer.getView());
        this.footer = footer;
        attachPart(footer, -1);
        footer.setNoMoreData(noMoreData);
        return this;
    }

    private void attachPart(RefreshInternal part, int index) {
        View view = part.getView();
        if (view.getParent() != this) addView(view, index, view.getLayoutParams() != null ? view.getLayoutParams()
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (primaryColors != null) part.setPrimaryColors(primaryColors);
        boolean isHeader = part == header;
        part.onInitialized(this, isHeader ? headerHeight : footerHeight, maxDrag(isHeader));
    }

    @NonNull @Override public RefreshLayout getRefreshLayout() { return this; }
    @Override public RefreshState getState() { return state; }
    @Override public RefreshHeader getRefreshHeader() { return header; }
    @Override public boolean isRefreshing() { return state == RefreshState.Refreshing; }

    private int maxDrag(boolean isHeader) {
        return (int) (isHeader ? headerHeight * headerMaxDragRate : footerHeight * footerMaxDragRate);
    }

    // ---- children
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof RefreshHeader) { header = (RefreshHeader) child; attachPart(header, 0); }
            else if (footer == null && child instanceof RefreshFooter) { footer = (RefreshFooter) child; attachPart(footer, -1); }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (header == null && sHeaderCreator != null) setRefreshHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        if (footer == null && sFooterCreator != null) setRefreshFooter(sFooterCreator.createRefreshFooter(getContext(), this));
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) return child;
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec), height = MeasureSpec.getSize(heightSpec);
        View content = content();
        if (content != null) measureChildWithMargins(content, widthSpec, 0, heightSpec, 0);
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY && content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin;
        }
        if (MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED && content != null) width = content.getMeasuredWidth();
        measurePart(header, true, width);
        measurePart(footer, false, width);
        setMeasuredDimension(width, height);
    }

    private void measurePart(RefreshInternal part, boolean isHeader, int width) {
        if (part == null) return;
        View view = part.getView();
        int base = isHeader ? headerHeight : footerHeight;
        LayoutParams lp = view.getLayoutParams();
        int h = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : lp != null && lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(base, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(Math.max(base, maxDrag(isHeader)), MeasureSpec.AT_MOST);
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        int w = r - l, h = b - t;
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin, top = getPaddingTop() + lp.topMargin;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (header != null) {
            View v = header.getView();
            int top = header.getSpinnerStyle() == SpinnerStyle.FixedBehind ? 0 : -v.getMeasuredHeight();
            v.layout(0, top, w, top + v.getMeasuredHeight());
        }
        if (footer != null) {
            View v = footer.getView();
            int top = footer.getSpinnerStyle() == SpinnerStyle.FixedBehind ? h - v.getMeasuredHeight() : h;
            v.layout(0, top, w, top + v.getMeasuredHeight());
        }
        applySpinner();
    }

    @Override protected boolean checkLayoutParams(LayoutParams p) { return p instanceof MarginLayoutParams; }
    @Override protected LayoutParams generateDefaultLayoutParams() { return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); }
    @Override protected LayoutParams generateLayoutParams(LayoutParams p) { return new MarginLayoutParams(p); }
    @Override public LayoutParams generateLayoutParams(AttributeSet attrs) { return new MarginLayoutParams(getContext(), attrs); }

    // ---- touch
    /** True when a view under (x, y) inside v can still scroll in direction (negative: up). */
    private static boolean canScroll(View v, float x, float y, int direction) {
        if (v.getVisibility() != VISIBLE) return false;
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View c = group.getChildAt(i);
                float cx = x + group.getScrollX() - c.getLeft() - c.getTranslationX(), cy = y + group.getScrollY() - c.getTop() - c.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight() && canScroll(c, cx, cy, direction)) return true;
            }
        }
        return false;
    }

    private boolean canPullDown() { return (enableRefresh && header != null) || pureScroll || overScrollDrag; }

    private boolean canPullUp(View content, float x, float y) {
        boolean full = loadWhenNotFull || canScroll(content, x, y, -1);
        return (enableLoadMore && !noMoreData && full) || pureScroll || overScrollDrag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) { downX = ev.getX(); downY = ev.getY(); dragging = false; }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev);
    }

    /** Starts a drag once the finger has moved vertically past the slop and the content can't scroll that way. */
    private boolean startDrag(MotionEvent ev) {
        View content = content();
        if (content == null || !isEnabled() || (state != RefreshState.None && !isDragState())) return false;
        float dy = ev.getY() - downY, dx = ev.getX() - downX;
        if (Math.abs(dy) < mTouchSlop || Math.abs(dy) < Math.abs(dx)) return false;
        float cx = ev.getX() - content.getLeft(), cy = ev.getY() - content.getTop();
        if (dy > 0 && canPullDown() && !canScroll(content, cx, cy, -1)) { dragging = true; downY += mTouchSlop; }
        else if (dy < 0 && canPullUp(content, cx, cy) && !canScroll(content, cx, cy, 1)) { dragging = true; downY -= mTouchSlop; }
        return dragging;
    }

    private boolean isDragState() {
        return state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh
                || state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) { downX = ev.getX(); downY = ev.getY(); dragging = false; return true; }
        if (!dragging && (ev.getActionMasked() != MotionEvent.ACTION_MOVE || !startDrag(ev))) return true;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float raw = (ev.getY() - downY) * dragRate;
                boolean down = raw > 0;
                if (down ? !canPullDown() : !(enableLoadMore || pureScroll || overScrollDrag)) raw = 0;
                float max = Math.max(1, maxDrag(down));
                int offset = (int) (Math.signum(raw) * max * (1 - Math.exp(-Math.abs(raw) / max)));
                if (animator != null) animator.cancel();
                moveSpinner(offset, true);
                if (!pureScroll) {
                    if (offset > 0 && enableRefresh) setState(offset >= headerHeight * headerTriggerRate ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    else if (offset < 0 && enableLoadMore && !noMoreData) setState(-offset >= footerHeight * footerTriggerRate ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    else setState(RefreshState.None);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh) startRefresh(true);
                else if (state == RefreshState.ReleaseToLoad) startLoad();
                else { setState(RefreshState.None); animateSpinner(0, reboundDuration, null); }
                return true;
            default:
                return true;
        }
    }

    // ---- moving and states
    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) return;
        state = newState;
        if (header != null) header.onStateChanged(this, old, newState);
        if (footer != null) footer.onStateChanged(this, old, newState);
        if (multiListener != null) multiListener.onStateChanged(this, old, newState);
    }

    private void moveSpinner(int offset, boolean isDragging) {
        if (spinner == offset) return;
        spinner = offset;
        applySpinner();
        if (offset >= 0 && header != null) {
            header.onMoving(isDragging, offset / (float) headerHeight, offset, headerHeight, maxDrag(true));
            if (multiListener != null) multiListener.onHeaderMoving(header, isDragging, offset / (float) headerHeight, offset, headerHeight, maxDrag(true));
        }
        if (offset <= 0 && footer != null) {
            footer.onMoving(isDragging, -offset / (float) footerHeight, -offset, footerHeight, maxDrag(false));
            if (multiListener != null) multiListener.onFooterMoving(footer, isDragging, -offset / (float) footerHeight, -offset, footerHeight, maxDrag(false));
        }
    }

    private void applySpinner() {
        View content = content();
        if (content != null) content.setTranslationY(spinner > 0 ? (headerTranslate ? spinner : 0) : (footerTranslate ? spinner : 0));
        if (header != null && header.getSpinnerStyle() != SpinnerStyle.FixedBehind) header.getView().setTranslationY(Math.max(spinner, 0));
        if (footer != null && footer.getSpinnerStyle() != SpinnerStyle.FixedBehind) footer.getView().setTranslationY(Math.min(spinner, 0));
        if (header != null) header.getView().setVisibility(spinner > 0 || state == RefreshState.Refreshing ? VISIBLE : INVISIBLE);
        if (footer != null) footer.getView().setVisibility(spinner < 0 || state == RefreshState.Loading ? VISIBLE : INVISIBLE);
    }

    private void animateSpinner(int to, int duration, Runnable end) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(spinner, to);
        animator.setDuration(duration);
        animator.setInterpolator(reboundInterpolator);
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;
            @Override public void onAnimationCancel(Animator animation) { cancelled = true; }
            @Override public void onAnimationEnd(Animator animation) {
                if (!cancelled && end != null) end.run();
            }
        });
        animator.start();
    }

    private void startRefresh(boolean notify) {
        setState(RefreshState.RefreshReleased);
        if (header != null) header.onReleased(this, headerHeight, maxDrag(true));
        if (multiListener != null && header != null) multiListener.onHeaderReleased(header, headerHeight, maxDrag(true));
        animateSpinner(headerHeight, reboundDuration, () -> {
            setState(RefreshState.Refreshing);
            if (header != null) header.onStartAnimator(this, headerHeight, maxDrag(true));
            if (multiListener != null && header != null) multiListener.onHeaderStartAnimator(header, headerHeight, maxDrag(true));
            if (!notify) return;
            if (refreshListener != null) refreshListener.onRefresh(this);
            if (multiListener != null) multiListener.onRefresh(this);
        });
    }

    private void startLoad() {
        setState(RefreshState.LoadReleased);
        if (footer != null) footer.onReleased(this, footerHeight, maxDrag(false));
        if (multiListener != null && footer != null) multiListener.onFooterReleased(footer, footerHeight, maxDrag(false));
        animateSpinner(-footerHeight, reboundDuration, () -> {
            setState(RefreshState.Loading);
            if (footer != null) footer.onStartAnimator(this, footerHeight, maxDrag(false));
            if (multiListener != null && footer != null) multiListener.onFooterStartAnimator(footer, footerHeight, maxDrag(false));
            if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
            if (multiListener != null) multiListener.onLoadMore(this);
        });
    }

    /** Starts a load when the content, scrolled by the user, reaches its end. */
    private void autoLoadIfAtEnd() {
        View content = content();
        if (!autoLoadMore || !enableLoadMore || noMoreData || pureScroll || state != RefreshState.None || content == null || !isShown()) return;
        float x = content.getWidth() / 2f, y = content.getHeight() / 2f;
        if (content.getHeight() > 0 && canScroll(content, x, y, -1) && !canScroll(content, x, y, 1)) startLoad();
    }

    // ---- commands
    @Override public boolean autoRefresh() {
        return autoRefresh(0, reboundDuration, (headerMaxDragRate + headerTriggerRate) / 2, false);
    }

    /** Pulls the header down by itself and refreshes; with animationOnly the listeners are not called. */
    public boolean autoRefresh(int delayed, int duration, float dragRate, boolean animationOnly) {
        if (state != RefreshState.None || !enableRefresh) return false;
        postDelayed(() -> {
            setState(RefreshState.PullDownToRefresh);
            animateSpinner((int) (headerHeight * dragRate), duration, () -> {
                setState(RefreshState.ReleaseToRefresh);
                startRefresh(!animationOnly);
            });
        }, delayed);
        return true;
    }

    @Override public RefreshLayout finishRefresh() { return finishRefresh(0); }

    @Override public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            if (state != RefreshState.Refreshing && state != RefreshState.RefreshReleased && state != RefreshState.PullDownToRefresh) return;
            // This stub always passes true for success to onFinish, so a header never shows a
            // failed-refresh look. The library also offers finishRefresh overloads that report
            // failure.
            int hold = header != null ? header.onFinish(this, true) : 0;
            if (multiListener != null && header != null) multiListener.onHeaderFinish(header, true);
            setState(RefreshState.RefreshFinish);
            postDelayed(() -> animateSpinner(0, reboundDuration, () -> setState(RefreshState.None)), Math.max(hold, 0));
        }, delayed);
        return this;
    }

    @Override public RefreshLayout finishLoadMore() { return finishLoadMore(0); }

    @Override public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> {
            if (state != RefreshState.Loading && state != RefreshState.LoadReleased) return;
            int hold = footer != null ? footer.onFinish(this, true) : 0;
            if (multiListener != null && footer != null) multiListener.onFooterFinish(footer, true);
            setState(RefreshState.LoadFinish);
            postDelayed(() -> {
                View content = content();
                int shown = -spinner;
                animateSpinner(0, reboundDuration, () -> setState(RefreshState.None));
                if (scrollWhenLoaded && content != null && content.canScrollVertically(1)) content.scrollBy(0, shown);
            }, Math.max(hold, 0));
        }, delayed);
        return this;
    }
}
