/*
 * Drives autoplay for a vertical RecyclerView list of video items. A touch listener records where
 * the finger went down and where it lifted, and check() uses that direction to pick one item to
 * start. check() first clears the try-playing flag on every VideoPlayable item outside the visible
 * range. It then clears the flag on playing items whose player is not at least a quarter inside
 * the viewport, and returns if a video inside that region is still playing. Otherwise it flags the
 * first or last qualifying item and pushes each change with notifyItemChanged. Data indexes and
 * adapter positions differ by the adapter's header count, and subclasses supply the player view id
 * and how its visibility is read.
 */
package com.galnera.component.videochecker;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.component.video.gsy.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractVideoChecker<T> implements VideoCheckerFeature {

    private RecyclerView                                    mRecyclerView;
    private LinearLayoutManager                             mLayoutManager;
    private BaseQuickAdapter<T, ?>                          mAdapter;
    /**
     * Y of the last ACTION_DOWN, and of the last ACTION_UP or ACTION_CANCEL; both start at 0 and
     * are only compared by getDirection().
     */
    private float                                           mActionDownY;
    private float                                           mActionUpY;

    /**
     * Hidden so every instance goes through the constructor that stores the list pieces and
     * installs the touch listener.
     */
    private AbstractVideoChecker() {}

    public AbstractVideoChecker(RecyclerView recyclerView, LinearLayoutManager layoutManager, BaseQuickAdapter<T, ?> adapter) {
        this.mRecyclerView = recyclerView;
        this.mLayoutManager = layoutManager;
        this.mAdapter = adapter;
        // Runs last so init() sees the stored RecyclerView; with a null RecyclerView no listener
        // is installed and the direction stays 0.
        init();
    }

    @Override
    public void check() {
        // Runs before the null checks below because it has its own, so with a missing collaborator
        // both steps return without work.
        refreshOutScreenVideo();

        if (mLayoutManager == null || mAdapter == null || mRecyclerView == null) {
            return;
        }

        int firstIndex = mLayoutManager.findFirstVisibleItemPosition();
        int lastIndex = mLayoutManager.findLastVisibleItemPosition();
        // -1 means no item is laid out, as with an empty list, so there is nothing to start or
        // stop.
        if (firstIndex == -1 || lastIndex == -1) {
            return;
        }
        // Adapter positions whose flag changed in this call, kept for the refresh at the end.
        List<Integer> set = new ArrayList<>();
        boolean isNeedNotifyData = false;

        // Adapter positions from first to last visible whose player passes canBePlayingInWindow,
        // in ascending order.
        Integer[] itemPositions = getInActiveRegionItemPositions(firstIndex, lastIndex);
        List<T> data = mAdapter.getData();
        // 停止不在活动区域内的视频
        for (int i = 0; i < data.size(); i++) {
            // contains() subtracts the header count, so data index i matches adapter position i +
            // header count; with 1 header, index 3 is position 4.
            if (contains(i, itemPositions, mAdapter.getHeaderLayoutCount())) {
                continue;
            }

            // isVideoPlaying takes an adapter position, hence the added header count.
            if (data.get(i) instanceof VideoPlayable && isVideoPlaying(i + mAdapter.getHeaderLayoutCount())) {
                ((VideoPlayable) data.get(i)).setTryPlaying(false);
                set.add(i + mAdapter.getHeaderLayoutCount());
                isNeedNotifyData = true;
            }
        }

        // 当前屏幕内存在正在播放的视频，无须再做处理
        for (Integer position : itemPositions) {
            // Converts the adapter position back to a data index to test the item type.
            int index = position - mAdapter.getHeaderLayoutCount();
            if (data.get(index) instanceof VideoPlayable &&
                    isVideoPlaying(position)) {
                // Returning here also skips the notify step below, so flags cleared by the first
                // loop are not refreshed in this call.
                return;
            }
        }

        // 按滑动方向选择要自动播放的视频
        int direction = getDirection();
        // Adapter position of the first active item, or the last when the direction is 2; -1 when
        // no item is in the active region.
        int tryPlayingIndex = getTryPlayingPositionByDirection(direction, itemPositions);
        if (tryPlayingIndex > -1) {
            // Only a VideoPlayable item whose player is not already playing gets flagged.
            if (data.get(tryPlayingIndex - mAdapter.getHeaderLayoutCount()) instanceof VideoPlayable
                    && !isVideoPlaying(tryPlayingIndex)) {
                ((VideoPlayable) data.get(tryPlayingIndex - mAdapter.getHeaderLayoutCount())).setTryPlaying(true);
                set.add(tryPlayingIndex);
                isNeedNotifyData = true;
            }
        }

        if (isNeedNotifyData) {
            // 仅刷新在当前屏幕内的 Item，超出屏幕上下范围无须刷新
            for (Integer item : set) {
                if (item >= firstIndex && item <= lastIndex) {
                    mAdapter.notifyItemChanged(item);
                }
            }

        }
    }

    /**
     * With reset true the direction becomes 0 before checking, so the first active item is the one
     * chosen.
     */
    public void check(boolean reset) {
        if (reset) {
            clearDirectionInfo();
        }
        check();
    }

    /**
     * Equal values make getDirection() return 0.
     */
    public void clearDirectionInfo() {
        mActionDownY = 0;
        mActionUpY = 0;
    }

    /**
     * 返回处于活动区域内的所有 Item position
     */
    private Integer[] getInActiveRegionItemPositions(int startIndex, int endIndex) {
        if (startIndex == -1 || endIndex == -1) {
            return new Integer[]{};
        }
        List<Integer> itemPosition = new ArrayList<>();
        View view;
        for (int i = startIndex; i <= endIndex; i++) {
            // Positions with no attached view are skipped.
            view = mLayoutManager.findViewByPosition(i);
            if (view != null) {
                if (canBePlayingInWindow(view)) {
                    itemPosition.add(i);
                }
            }
        }
        return itemPosition.toArray(new Integer[itemPosition.size()]);
    }

    /**
     * Returns a value taken from itemPositions, or -1 when it is null or empty; with positions [2,
     * 3, 5], direction 2 gives 5 and direction 0 or 1 gives 2.
     */
    private int getTryPlayingPositionByDirection(int direction, Integer[] itemPositions) {
        int position = -1;
        // 方向为 2 时取最后一个，否则取第一个
        if (2 == direction) {
            return itemPositions == null || itemPositions.length == 0 ? position : itemPositions[itemPositions.length - 1];
        } else {
            return itemPositions == null || itemPositions.length == 0 ? position : itemPositions[0];
        }
    }

    @Override
    public int getDirection() {
        // 0 before any touch or after clearDirectionInfo(); 1 when the finger lifted higher on
        // screen than it went down (down Y 800, up Y 300); 2 when it lifted lower.
        if (mActionDownY == mActionUpY) {
            return 0;
        } else if (mActionDownY > mActionUpY) {
            return 1;
        }
        return 2;
    }

    private void init() {
        if (mRecyclerView == null) {
            return;
        }
        // setOnTouchListener replaces any touch listener set earlier on this RecyclerView.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {//获取当前触摸事件监听
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN://如果是按下
                                mActionDownY = event.getY();//获取按下时的坐标
                                break;
                            case MotionEvent.ACTION_UP://如果是离开
                            // A cancelled gesture also counts as the end point, so its Y is
                            // recorded as the up position.
                            case MotionEvent.ACTION_CANCEL:
                                mActionUpY = event.getY();//获取离开时的坐标
                                break;
                        }
                        return false;//经过以上操作之后 RecyclerView依旧可以正常滑动
                    }
                }
        );
    }

    /**
     * 当前 Item 是否处于可以自动播放视频的可见窗口范围内
     */
    public boolean canBePlayingInWindow(View view) {
        StandardGSYVideoPlayer videoPlayer = view.findViewById(getVideoViewId());
        // A missing player, one the subclass reports as GONE, or one not yet measured (height 0)
        // never qualifies.
        if (videoPlayer == null || getVideoViewVisibility(videoPlayer) == View.GONE || videoPlayer.getHeight() == 0) {
            return false;
        } else {
            return isInActiveRegion(videoPlayer);
        }
    }

    /**
     * 如果超过视频控件高度的 25% 在活动区域内，才认为处于活动区域内。
     */
    private boolean isInActiveRegion(View view) {
        int videoViewHeight = view.getHeight();
        Rect rect = new Rect();
        // Fills rect with the visible part of the view, in the view's own coordinates.
        view.getLocalVisibleRect(rect);
        if (rect.top < 0 || rect.bottom < 0) {
            return false;
        }
        // Visible coordinates beyond the view's own height are treated as outside the region.
        if (videoViewHeight > 0 && (rect.top > videoViewHeight || rect.bottom > videoViewHeight)) {
            return false;
        }
        int stayTop = rect.top;
        int stayBottom = rect.bottom;
        int stayHeight = Math.abs(stayTop - stayBottom);
        // Height 400 with visible top 300 and bottom 400 gives 100, equal to 400 * 0.25, so it
        // passes; a top of 320 gives 80 and fails.
        if (stayHeight < videoViewHeight * 0.25f) {
            return false;
        }
        return true;
    }

    /**
     * Compares the data index against adapter positions after removing the header count.
     */
    private boolean contains(int position, Integer[] itemPositions, int headerLayoutCount) {
        if (itemPositions == null || itemPositions.length == 0) {
            return false;
        }
        for (Integer item : itemPositions) {
            if (item - headerLayoutCount == position) {
                return true;
            }
        }
        return false;
    }

    private boolean isVideoPlaying(int position) {
        // The bound is the data size plus the header count, since position is an adapter position.
        if (position < 0 || position >= mAdapter.getData().size() + mAdapter.getHeaderLayoutCount()) {
            return false;
        }
        boolean isPlaying = false;
        // Only a laid-out item view can report playing, so a position with no view returns false.
        View anchor = mLayoutManager.findViewByPosition(position);
        if (anchor != null) {
            StandardGSYVideoPlayer videoView = anchor.findViewById(getVideoViewId());
            if (videoView != null) {
                isPlaying = videoView.isInPlayingState();
            }
        }
        return isPlaying;
    }

    /**
     * 停止移出屏幕内的视频
     */
    private void refreshOutScreenVideo() {
        if (mLayoutManager == null || mAdapter == null || mRecyclerView == null) {
            return;
        }

        int firstIndex = mLayoutManager.findFirstVisibleItemPosition();
        int lastIndex = mLayoutManager.findLastVisibleItemPosition();
        if (firstIndex == -1 || lastIndex == -1) {
            return;
        }
        int headerLayoutCount = mAdapter.getHeaderLayoutCount();
        List<Integer> set = new ArrayList<>();
        List<T> dataLists = mAdapter.getData();
        boolean isNeedNotifyData = false;
        for (int i = 0; i < dataLists.size(); i++) {
            // Keeps data indexes inside the visible range once shifted by the header count; with 1
            // header and visible positions 2..5, indexes 1..4 are kept and all others are cleared.
            if (i < firstIndex - headerLayoutCount || i > lastIndex - headerLayoutCount) {
                T object = dataLists.get(i);
                if (object instanceof VideoPlayable) {
                    ((VideoPlayable) object).setTryPlaying(false);
                    set.add(i + headerLayoutCount);
                    isNeedNotifyData = true;
                }
            }
        }
        if (isNeedNotifyData) {
            for (Integer item : set) {
                // Unlike check(), every changed position is notified here, including positions off
                // screen.
                mAdapter.notifyItemChanged(item);
            }
        }
    }

    /**
     * Id passed to findViewById on each item view to find its player.
     */
    public abstract int getVideoViewId();

    /**
     * Visibility used to decide eligibility; View.GONE excludes the player from autoplay.
     */
    public abstract int getVideoViewVisibility(StandardGSYVideoPlayer videoView);

}
