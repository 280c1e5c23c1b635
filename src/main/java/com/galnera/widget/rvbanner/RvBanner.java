/*
 * Wraps a RecyclerView that has a horizontal BannerLayoutManager and a PagerSnapHelper, so swipes
 * stop on whole pages, and draws the page dots itself over the list. currentIndex changes only
 * when scrolling comes to rest on a new page, and it drives both the dots and the next auto-play
 * target. Auto-play is a Runnable that re-posts itself on the view. Detach removes it, and attach
 * posts it again if playing is still set.
 */
package com.galnera.widget.rvbanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Banner: a horizontal pager of the adapter's items with one dot per page. While playing, it moves to the next
 * page every intervalMs and wraps to the first after the last.
 */
public class RvBanner extends FrameLayout {

    /**
     * Both methods default to empty, so a caller can implement either one; every page change calls
     * both.
     */
    public interface BannerChangeListener {
        default void onBannerChanged(int position) {
        }

        default void bannerChange(int position) {
        }
    }

    /**
     * Delay between auto-play steps in milliseconds; a new value applies from the next post.
     */
    private long intervalMs = 4000;
    // left, top, right, bottom of the dot row; null keeps the dots centred 4 radii above the bottom
    private int[] indicatorMargins;

    private final RecyclerView recyclerView;
    private final BannerLayoutManager layoutManager;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedColor = Color.WHITE;
    private int normalColor = 0x80FFFFFF;
    private BannerChangeListener bannerChangeListener;
    private boolean playing;
    private int currentIndex;
    /**
     * Stops re-posting once playing is off or there are fewer than two pages. It only scrolls and
     * leaves currentIndex to the scroll listener, e.g. on page 2 of 3, (2 + 1) % 3 = 0 goes back
     * to the first page.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = getItemCount();
            if (playing && count > 1) {
                recyclerView.smoothScrollToPosition((currentIndex + 1) % count);
                postDelayed(this, intervalMs);
            }
        }
    };

    public RvBanner(Context context) {
        this(context, null);
    }

    public RvBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        recyclerView = new RecyclerView(context);
        layoutManager = new BannerLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                int position = layoutManager.getCurrentPosition();
                // Acts only at rest; the position can be −1 when no item is laid out, and a page
                // equal to currentIndex changes nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && position >= 0 && position != currentIndex) {
                    currentIndex = position;
                    invalidate();
                    if (bannerChangeListener != null) {
                        bannerChangeListener.onBannerChanged(position);
                        bannerChangeListener.bannerChange(position);
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
        // Moves the dots back to the first page for the new adapter.
        currentIndex = 0;
        invalidate();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setItemPadding(int left, int top, int right, int bottom) {
        recyclerView.setPadding(left, top, right, bottom);
    }

    public void setIndicatorColors(int selectedColor, int normalColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        invalidate();
    }

    public void setIndicatorColor(int selectedColor, int normalColor) {
        setIndicatorColors(selectedColor, normalColor);
    }

    public void setIndicatorMargin(int left, int top, int right, int bottom) {
        indicatorMargins = new int[]{left, top, right, bottom};
        invalidate();
    }

    public long getAutoPlayDuration() {
        return intervalMs;
    }

    public void setAutoPlayDuration(long durationMs) {
        intervalMs = durationMs;
    }

    public boolean isAutoPlaying() {
        return playing;
    }

    public void setBannerChangeListener(BannerChangeListener listener) {
        this.bannerChangeListener = listener;
    }

    public void setAutoPlaying(boolean autoPlaying) {
        setBannerPlaying(autoPlaying);
    }

    public void setBannerPlaying(boolean play) {
        // Removing the pending step first keeps at most one in the queue, so calling play twice
        // does not double the pace.
        removeCallbacks(nextPage);
        playing = play;
        if (play) {
            postDelayed(nextPage, intervalMs);
        }
    }

    private int getItemCount() {
        return recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts auto-play after reattachment, since detach removed the callback but left
        // playing set.
        setBannerPlaying(playing);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getItemCount();
        // Draws no dots for zero or one page.
        if (count < 2) {
            return;
        }
        // Dots have a 3 dp radius with centres 12 dp apart, e.g. at density 2 the radius is 6 px
        // and the gap 24 px.
        float radius = getResources().getDisplayMetrics().density * 3;
        float gap = radius * 4;
        int[] m = indicatorMargins == null ? new int[4] : indicatorMargins;
        // Centres the dot row between the side margins, e.g. 5 dots on a 720 px banner start at
        // (720 − 96) / 2 = 312 and run to 408.
        float x = m[0] + (getWidth() - m[0] - m[2] - gap * (count - 1)) / 2f;
        // Without margins the centres sit 4 radii above the bottom; with margins they sit the
        // bottom margin plus one radius above it.
        float y = indicatorMargins == null ? getHeight() - radius * 4 : getHeight() - m[3] - radius;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == currentIndex ? selectedColor : normalColor);
            canvas.drawCircle(x + gap * i, y, radius, dotPaint);
        }
    }
}
