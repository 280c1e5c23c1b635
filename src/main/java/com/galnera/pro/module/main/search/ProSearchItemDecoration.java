/*
 * Draws section headers for a grouped search result RecyclerView and turns taps on a header's
 * right-hand action into listener callbacks. getItemOffsets reserves space above each group's
 * first row and records it per position; onDraw paints headers in that space behind the rows, or,
 * in hover mode, onDrawOver paints them on top so the first visible group's header stays pinned
 * until the next group pushes it up. Both passes record each header's bottom y in
 * mStickyHeaderPosArray, which hit() reads to map a tap to a group. View type codes 8, 9 and 10
 * change the header height, text offsets and which parts are drawn.
 */
package com.galnera.pro.module.main.search;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.utils.ViewUtils;

public class ProSearchItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Sizes below are in dp and go through ConvertUtils.dp2px before use.
     */
    private static final int DIVIDER_HEIGHT = 1;
    private static final int GROUP_HEIGHT = 52;
    private static final int MARGIN = 24;
    private static final int GROUP_TEXT_SIZE = 14;
    private static final int SEE_MORE_TEXT_SIZE = 12;

    public interface OnClickSeeMoreListener {
        void onClick(int position);
    }

    /**
     * When true, headers are drawn as sticky headers in onDrawOver and onDraw does nothing; when
     * false, only onDraw draws them.
     */
    private boolean mHoverMode;

    private OnClickSeeMoreListener mOnGroupClickListener;

    private final int mDividerHeight = ConvertUtils.dp2px(DIVIDER_HEIGHT);
    private final int mGroupHeight = ConvertUtils.dp2px(GROUP_HEIGHT);
    /**
     * Maps each position to the first position of its group. Entries are cleared on every hover
     * draw pass.
     */
    private final SparseIntArray mFirstInGroupPosition = new SparseIntArray();
    /**
     * Pixel offset that getItemOffsets last reserved for each adapter position; onDraw adds it
     * back to a row's decorated bounds top to find the row's top, which is the header's bottom
     * edge.
     */
    private final SparseIntArray mPositionWithTop = new SparseIntArray();
    /**
     * Adapter position of each header drawn in the latest pass, mapped to that header's bottom y;
     * hit() treats the band from that y minus the group height up to that y as the header.
     */
    protected final SparseIntArray mStickyHeaderPosArray = new SparseIntArray();
    /**
     * Both touch hooks are created on the first draw pass and kept from then on, even if the
     * decoration is later drawn for another RecyclerView.
     */
    private RecyclerView.OnItemTouchListener mOnItemTouchListener;
    private GestureDetector mGestureDetector;

    private final Rect mBounds = new Rect();
    private final Paint mGroupTextPaint = new Paint();
    private final Paint mSeeMorePaint;
    private final Paint mGroupPaint;
    private final Paint mDividerTopPaint;
    private final Paint mDividerBottomPaint;

    private IGroupName mGroupName;

    /**
     * Paints are set up once here; only the see-more paint's colour changes later, per header,
     * during drawing.
     */
    private ProSearchItemDecoration() {
        super();
        mGroupTextPaint.setAntiAlias(true);
        mGroupTextPaint.setColor(ViewUtils.getColor(App.getInstance(), R.color.pro_standard_gray_e2e2e3_dark));
        mGroupTextPaint.setTextSize(ConvertUtils.dp2px(GROUP_TEXT_SIZE));

        mSeeMorePaint = new Paint();
        mSeeMorePaint.setAntiAlias(true);
        mSeeMorePaint.setColor(ContextCompat.getColor(App.getInstance(), R.color.pro_color_1F9CE4));
        mSeeMorePaint.setTextSize(ConvertUtils.dp2px(SEE_MORE_TEXT_SIZE));

        mGroupPaint = new Paint();
        mGroupPaint.setAntiAlias(true);
        mGroupPaint.setColor(ViewUtils.getColor(App.getInstance(), R.color.pro_standard_black_121212_dark));

        mDividerTopPaint = new Paint();
        mDividerTopPaint.setAntiAlias(true);
        mDividerTopPaint.setColor(ViewUtils.getColor(App.getInstance(), R.color.pro_standard_black_000000_dark));

        mDividerBottomPaint = new Paint();
        mDividerBottomPaint.setAntiAlias(true);
        mDividerBottomPaint.setColor(ViewUtils.getColor(App.getInstance(), R.color.pro_standard_black_4d525c_dark));
    }

    public void setHoverMode(boolean hoverMode) {
        this.mHoverMode = hoverMode;
    }

    public void setOnGroupClickListener(OnClickSeeMoreListener l) {
        this.mOnGroupClickListener = l;
    }

    /**
     * 分组接口
     */
    public interface IGroupName {

        /**
         * 获取组名
         * 按照索引获取组名，然后与上一个组名或下一个组名比较
         */
        String getGroupName(int position);

        /**
         * 获取ViewType
         */
        int getViewType(int position);
    }

    /**
     * Without an IGroupName every callback below returns early, so no space is reserved and
     * nothing is drawn.
     */
    public ProSearchItemDecoration(IGroupName groupName) {
        this();
        this.mGroupName = groupName;
    }

    /**
     * 为分组标题预留顶部空间，并记录每个位置的顶部偏移
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (mGroupName == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        int viewType = mGroupName.getViewType(position);
        // The first row gets only the 24dp margin for type 9, a taller 66dp band for type 8, and a
        // full header height for any other type.
        if (position == 0) {
            if (viewType == 9) {
                outRect.top = ConvertUtils.dp2px(MARGIN);
            } else {
                if (viewType == 8) {
                    outRect.top = ConvertUtils.dp2px(66);
                } else {
                    outRect.top = mGroupHeight;
                }
            }
            // Stored so onDraw can recover the row's top from its decorated bounds.
            mPositionWithTop.put(position, outRect.top);
        } else {
            // A type 9 second row after a type 8 first row only gets the margin, not a header
            // band.
            if (position == 1 && mGroupName.getViewType(0) == 8 && mGroupName.getViewType(1) == 9) {
                outRect.top = ConvertUtils.dp2px(MARGIN);
                mPositionWithTop.put(position, outRect.top);
            } else {
                String preGroupName = mGroupName.getGroupName(position - 1);
                String groupName = mGroupName.getGroupName(position);

                boolean isSameGroup = TextUtils.equals(preGroupName, groupName);
                // A type 10 row after a type 9 row gets header, divider and an extra 8dp
                // regardless of group names; at density 2 that is 104 + 2 + 16 = 122 px.
                if (mGroupName.getViewType(position) == 10 && position > 0 && mGroupName.getViewType(position - 1) == 9) {
                    outRect.top = mGroupHeight + mDividerHeight + ConvertUtils.dp2px(8);
                } else {
                    // Rows continuing the previous row's group get no offset; a new group gets
                    // room for the divider plus the header, 53 px at density 1.
                    outRect.top = isSameGroup ? 0 : (mGroupHeight + mDividerHeight);
                }
                mPositionWithTop.put(position, outRect.top);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mHoverMode) {
            return;
        }
        if (parent.getLayoutManager() == null || mGroupName == null) {
            return;
        }
        // Touch handling is registered lazily here; see addListener.
        addListener(parent);

        // Cleared so that hit() only sees headers drawn in this pass.
        mStickyHeaderPosArray.clear();
        super.onDraw(c, parent, state);

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            final View view = parent.getChildAt(index);
            int position = parent.getChildAdapterPosition(view);
            // A negative value means the child has no current adapter position, so it gets no
            // header.
            if (position < 0) {
                continue;
            }
            String groupName = mGroupName.getGroupName(position);
            // The first visible child always counts as a new group, so its header is drawn even
            // when the group began above the screen.
            String preGroupName = index == 0 ? groupName : mGroupName.getGroupName(position - 1);
            boolean newGroup = index == 0 || !TextUtils.equals(preGroupName, groupName);
            if (newGroup) {
                int viewType = mGroupName.getViewType(position);
                parent.getLayoutManager().getDecoratedBoundsWithMargins(view, mBounds);
                // Decorated bounds start the reserved offset above the row, so adding it back
                // gives the header's bottom; at density 1, bounds top 100 with offset 53 gives
                // 153, a header from 101 to 153 and a 1 px divider from 100 to 101.
                int top = mBounds.top + mPositionWithTop.get(position);
                // Type 9 rows get no background, title or action text.
                boolean showGroupBackground = viewType != 9;
                if (index != 0) {
                    // Dividers are skipped for the first visible child and for types 8, 9 and 10;
                    // the upper half uses the top paint and the lower half the bottom paint,
                    // directly above the header band.
                    boolean showDividerColor = viewType != 9 &&
                            viewType != 8 &&
                            viewType != 10;
                    if (!showDividerColor) {
                        // Do nothing
                    } else {
                        c.drawRect(left, top - mGroupHeight - mDividerHeight, right, top - mGroupHeight - mDividerHeight /*分割线顶部*/ / 2f, mDividerTopPaint);
                        c.drawRect(left, top - mGroupHeight - mDividerHeight / 2f/*分割线底部*/, right, top - mGroupHeight, mDividerBottomPaint);
                    }
                }
                if (showGroupBackground) {
                    c.drawRect(left, top - mGroupHeight, right, top, mGroupPaint);
                    Paint.FontMetrics fm = mGroupTextPaint.getFontMetrics();
                    float measuredHeight = fm.bottom - fm.top;
                    // The title baseline sits 22dp above the header bottom for type 8, 20dp for
                    // type 10 and 12dp otherwise, 24dp from the canvas edge rather than from the
                    // padding.
                    c.drawText(groupName, ConvertUtils.dp2px(MARGIN), top - ConvertUtils.dp2px(viewType == 8 ? 22 : viewType == 10 ? 20 : 12), mGroupTextPaint);
                    // Type 10 headers show only the title.
                    boolean showSeeMore = viewType != 10;
                    if (showSeeMore) {
                        // Type 8 shows the clean-history string in the white-grey colour and other
                        // types the see-more string in the blue colour; the colour is reset for
                        // every header because the paint is shared.
                        String text = App.getInstance().getString(viewType == 8 ? R.string.pro_search_clean_history_record : R.string.pro_search_see_more);
                        mSeeMorePaint.setColor(ViewUtils.getColor(App.getInstance(), viewType == 8 ? R.color.pro_standard_gray_ffffff_dark : R.color.pro_color_1F9CE4));
                        float textWidth = mSeeMorePaint.measureText(text);
                        Paint.FontMetrics fmSeeMore = mSeeMorePaint.getFontMetrics();
                        float measuredHeightSeeMore = fmSeeMore.bottom - fmSeeMore.top;
                        // Right-aligned 24dp in from the screen width, not the RecyclerView width.
                        float textX = ScreenUtils.getScreenWidth() - textWidth - ConvertUtils.dp2px(MARGIN);
                        // Subtracting the title font height and adding the smaller action font
                        // height lines the action baseline up against the title's; type 8 uses the
                        // same 22dp lift as its title.
                        float textY = top - ConvertUtils.dp2px(viewType == 8 ? 22 : 10) - measuredHeight + measuredHeightSeeMore;
                        c.drawText(text, textX, textY, mSeeMorePaint);
                    }
                }
                mStickyHeaderPosArray.put(position, top);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!mHoverMode || mGroupName == null) {
            return;
        }
        addListener(parent);

        // Both caches are reset each pass so the grid row lookup in isLastLineInGroup follows the
        // current data.
        mStickyHeaderPosArray.clear();
        mFirstInGroupPosition.clear();
        super.onDrawOver(c, parent, state);

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int itemCount = state.getItemCount();
        final int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            // 遍历可见view
            final View view = parent.getChildAt(index);
            int position = parent.getChildAdapterPosition(view);
            if (position < 0) {
                continue;
            }
            String groupName = mGroupName.getGroupName(position);
            String preGroupName = index == 0 ? groupName : mGroupName.getGroupName(position - 1);
            // 判断是否是新分组
            boolean newGroup = index == 0 || !TextUtils.equals(preGroupName, groupName);
            if (newGroup) {
                int viewType = mGroupName.getViewType(position);

                // 计算悬停标题的底部位置，分组最后一行上移时随之顶出
                int top = Math.max(mGroupHeight, view.getTop() + parent.getPaddingTop());
                boolean showGroupBackground = viewType != 9;
                // The push-up needs a following row: if this row is in its group's last line and
                // its bottom has risen above the pinned bottom, the header follows it, so bottom
                // 40 moves the header to -12..40.
                if (position + 1 < itemCount) {
                    int nextTop = view.getBottom();
                    final boolean nextIsLastLineInGroup = isLastLineInGroup(parent, position);
                    if (nextIsLastLineInGroup) {
                        if (nextTop < top) {
                            top = nextTop;
                        }
                    }
                }
                // Divider and header painting match onDraw but use the sticky top computed above.
                if (index != 0) {
                    boolean showDividerColor = viewType != 9 &&
                            viewType != 8 &&
                            viewType != 10;
                    if (!showDividerColor) {
                        // Do nothing
                    } else {
                        c.drawRect(left, top - mGroupHeight - mDividerHeight, right, top - mGroupHeight - mDividerHeight /*分割线顶部*/ / 2f, mDividerTopPaint);
                        c.drawRect(left, top - mGroupHeight - mDividerHeight / 2f/*分割线底部*/, right, top - mGroupHeight, mDividerBottomPaint);
                    }
                }

                if (showGroupBackground) {
                    c.drawRect(left, top - mGroupHeight, right, top, mGroupPaint);
                    Paint.FontMetrics fm = mGroupTextPaint.getFontMetrics();
                    float measuredHeight = fm.bottom - fm.top;
                    c.drawText(groupName, ConvertUtils.dp2px(MARGIN), top - ConvertUtils.dp2px(viewType == 8 ? 22 : viewType == 10 ? 20 : 12), mGroupTextPaint);
                    boolean showSeeMore = viewType != 10;
                    if (showSeeMore) {
                        String text = App.getInstance().getString(viewType == 8 ? R.string.pro_search_clean_history_record : R.string.pro_search_see_more);
                        mSeeMorePaint.setColor(ViewUtils.getColor(App.getInstance(), viewType == 8 ? R.color.pro_standard_gray_ffffff_dark : R.color.pro_color_1F9CE4));
                        float textWidth = mSeeMorePaint.measureText(text);
                        Paint.FontMetrics fmSeeMore = mSeeMorePaint.getFontMetrics();
                        float measuredHeightSeeMore = fmSeeMore.bottom - fmSeeMore.top;
                        float textX = ScreenUtils.getScreenWidth() - textWidth - ConvertUtils.dp2px(MARGIN);
                        float textY = top - ConvertUtils.dp2px(viewType == 8 ? 22 : 10) - measuredHeight + measuredHeightSeeMore;
                        c.drawText(text, textX, textY, mSeeMorePaint);
                    }
                }
                // The sticky top is stored, so taps match the header where it is actually drawn.
                mStickyHeaderPosArray.put(position, top);
            }
        }
    }

    /**
     * Runs at the start of each draw pass. The first call builds a GestureDetector whose
     * single-tap-up calls hit() and sets it as the RecyclerView's OnTouchListener, replacing any
     * set before; the first call also adds an item touch listener that calls hit() on intercepted
     * events while scrolling is idle.
     */
    private void addListener(RecyclerView recyclerView) {
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return hit(e);
                }
            });
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return mGestureDetector.onTouchEvent(event);
                }
            });
        }
        // The draw pass that called this method refills the map right after.
        mStickyHeaderPosArray.clear();
        if (mOnItemTouchListener != null) {
            return;
        }
        recyclerView.addOnItemTouchListener(mOnItemTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
                // RecyclerView 滚动中时不处理分组标题的点击
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    return false;
                }
                return hit(event);
            }
        });
    }

    /**
     * Looks for a header whose band contains y and whose right end contains x, then reports that
     * header's adapter position; returns true only when a listener received the click.
     */
    private boolean hit(MotionEvent event) {
        if (event == null || event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        String seeMoreText = App.getInstance().getString(R.string.pro_search_see_more);
        // The hit width is measured from the see-more string even for type 8 headers, which show
        // another string.
        float seeMoreTextWidth = mSeeMorePaint.measureText(seeMoreText);
        float clickViewWidth = ConvertUtils.dp2px(48);
        int screenWidth = ScreenUtils.getScreenWidth();
        for (int index = 0; index < mStickyHeaderPosArray.size(); index++) {
            int position = mStickyHeaderPosArray.keyAt(index);
            // Type 9 and 10 headers have no action text, so taps on them are ignored.
            if (mGroupName != null && (mGroupName.getViewType(position) == 9 || mGroupName.getViewType(position) == 10)) {
                continue;
            }
            float x = event.getX();
            float y = event.getY();
            int offset = mStickyHeaderPosArray.valueAt(index);
            // A header ending at 153 with height 52 accepts y strictly between 101 and 153; with
            // screen width 1080, text width 100 and 48dp as 144 px, x must lie between 836 and
            // 1080.
            if (y < offset && y > offset - mGroupHeight) {
                if (x > screenWidth - seeMoreTextWidth - clickViewWidth && x < screenWidth) {
                    if (mOnGroupClickListener != null) {
                        mOnGroupClickListener.onClick(mStickyHeaderPosArray.keyAt(index));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断给定position的元素是否处于其分组的最后一行。
     *
     * @param parent   RecyclerView。
     * @param position 需要判断的元素的位置索引。
     * @return 下一行属于其他分组时返回true；否则返回false。
     */
    protected boolean isLastLineInGroup(RecyclerView parent, int position) {
        String groupName = mGroupName.getGroupName(position);
        int step = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // The step reaches the first item of the next grid row in the group: span count 3,
            // group starting at 5 and position 7 give 3 - 2 % 3 = 1, so 8 is checked; position 5
            // gives step 3, also reaching 8.
            step = spanCount - (position - getFirstInGroupWithCash(position)) % spanCount;
        }
        String nextGroupName;
        // If getGroupName throws, such as past the end of the data, the row is treated as not
        // being the last line.
        try {
            nextGroupName = mGroupName.getGroupName(position + step);
        } catch (Exception e) {
            nextGroupName = groupName;
        }
        return !TextUtils.equals(groupName, nextGroupName);
    }

    /**
     * 缓存 firstInGroup
     */
    protected int getFirstInGroupWithCash(int position) {
        // A stored 0 reads the same as a missing entry, so positions whose group starts at 0 are
        // recomputed on every call, with the same result.
        if (mFirstInGroupPosition.get(position) == 0) {
            int firstInGroup = getFirstInGroup(position);
            mFirstInGroupPosition.put(position, firstInGroup);
            return firstInGroup;
        } else {
            return mFirstInGroupPosition.get(position);
        }
    }

    /**
     * 根据分组的任一元素获取该分组的第一个元素
     *
     * @param position 给定的position
     * @return 该分组的firstInGroup
     */
    private int getFirstInGroup(int position) {
        if (position == 0) {
            return 0;
        }
        String groupName = mGroupName.getGroupName(position);
        String preGroupName = mGroupName.getGroupName(position - 1);
        boolean newGroup = !TextUtils.equals(groupName, preGroupName);
        // Recurses once per earlier row in the same group, so depth grows with the group's length.
        return newGroup ? position : getFirstInGroup(position - 1);
    }
}
