/*
 * Draws section headers for a search result RecyclerView, where consecutive positions whose
 * SectionDataProvider titles match form one section. getItemOffsets reserves space above each
 * section start, sized by the position's type code, and records that space in offsetCache.
 * Depending on stickyEnabled, either onDraw paints headers beneath the items at their own rows, or
 * onDrawOver paints them over the items, pinned to the list top and pushed up by a section's last
 * row. Both passes record each header's bottom edge in sectionTops. handleStickyTap reads
 * sectionTops to turn a tap on a header's right-hand action text into an OnSectionClickListener
 * call.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.utils.ColorUtils;

public class SearchSectionDecoration extends RecyclerView.ItemDecoration {

    /**
     * Used as dp: the left text indent, the right margin of the action text, and the 24dp top
     * offset for type 30 rows. It is doubled to 48dp as the tap-area allowance in handleStickyTap.
     */
    private static final int LEFT_PADDING = 24;
    /** 分区头部高度（dp）。 */
    private static final int HEADER_HEIGHT_DP = 52;
    /** 分区头部上方分割线高度（dp）。 */
    private static final int DIVIDER_DP = 1;
    /** 分区标题字号（dp）。 */
    private static final int TEXT_SIZE_DP = 14;
    /** 右侧操作文字字号（dp）。 */
    private static final int SMALL_TEXT_SIZE_DP = 12;
    /**
     * Pixel values computed once in the constructor; at density 3 they are 3px and 156px.
     */
    private final int dividerHeight;
    private final int headerHeight;
    // 简单缓存，提高对每个 position 判定分区起点的效率
    private final SparseIntArray startCache = new SparseIntArray();
    // 缓存每个 position 的顶部偏移
    private final SparseIntArray offsetCache = new SparseIntArray();
    /**
     * Maps the adapter position a header was drawn for to that header's bottom y; it is rebuilt on
     * every draw pass and read only by handleStickyTap.
     */
    protected final SparseIntArray sectionTops = new SparseIntArray();
    private final Rect boundsRect = new Rect();
    private final Paint textPaint;
    private final Paint actionPaint;
    private final Paint headerPaint;
    private final Paint dividerPaint;
    private final Paint bottomLinePaint;
    /**
     * Set only by the public constructor. getItemOffsets and handleStickyTap check it for null,
     * but findSectionStart, both drawing passes and isSectionEnd call it directly, so it must be
     * non-null before the list is drawn.
     */
    private SectionDataProvider sectionProvider;
    private OnSectionClickListener clickListener;
    /**
     * False draws headers under the items in onDraw; true draws sticky headers over the items in
     * onDrawOver. Each pass returns at once when the flag selects the other.
     */
    private boolean stickyEnabled;
    private GestureDetector gestureDetector;
    private RecyclerView.OnItemTouchListener touchListener;

    // 分区信息提供者接口
    public interface SectionDataProvider {
        // 获取指定 position 的分区标题（用于判定是否同一分区）
        String getTitle(int position);

        // 获取指定 position 的分区类型
        int getType(int position);
    }

    private SearchSectionDecoration() {
        dividerHeight = ConvertUtils.dp2px(DIVIDER_DP);
        headerHeight = ConvertUtils.dp2px(HEADER_HEIGHT_DP);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(ColorUtils.getColor(App.getInstance(), R.color.pro_standard_gray_e2e2e3_dark));
        textPaint.setTextSize(ConvertUtils.dp2px(TEXT_SIZE_DP));

        actionPaint = new Paint();
        actionPaint.setAntiAlias(true);
        actionPaint.setColor(ContextCompat.getColor(App.getInstance(), R.color.pro_color_1F9CE4));
        actionPaint.setTextSize(ConvertUtils.dp2px(SMALL_TEXT_SIZE_DP));

        headerPaint = new Paint();
        headerPaint.setAntiAlias(true);
        headerPaint.setColor(ColorUtils.getColor(App.getInstance(), R.color.pro_standard_black_121212_dark));

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(ColorUtils.getColor(App.getInstance(), R.color.pro_standard_black_000000_dark));

        bottomLinePaint = new Paint();
        bottomLinePaint.setAntiAlias(true);
        bottomLinePaint.setColor(ColorUtils.getColor(App.getInstance(), R.color.pro_standard_black_4d525c_dark));
    }

    /**
     * Called on every draw pass. The gesture detector and the item touch listener are each created
     * once, while sectionTops is cleared every time.
     */
    private void ensureListeners(RecyclerView recyclerView) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(@NonNull MotionEvent event) {
                    return handleStickyTap(event);
                }
            });

            // A View holds a single OnTouchListener, so this replaces any listener already set on
            // the RecyclerView.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });
        }
        sectionTops.clear();
        if (touchListener != null) {
            return;
        }
        touchListener = new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Interception is skipped unless the list is idle, so touches during scrolling
                // pass through to the rows.
                if (rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    return false;
                }
                return handleStickyTap(e);
            }
        };
        recyclerView.addOnItemTouchListener(touchListener);
    }

    /**
     * Only ACTION_UP events are considered. It returns true only when a listener exists and the
     * tap falls inside some header's action area; without a listener the loop goes on and the tap
     * is not consumed.
     */
    private boolean handleStickyTap(MotionEvent event) {
        if (event == null || event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        String actionText = App.getInstance().getString(R.string.pro_search_see_more);
        float actionWidth = actionPaint.measureText(actionText);
        // The hit area runs from screenWidth - actionWidth - 48dp to screenWidth, 24dp wider on
        // each side than the drawn label. With screenWidth 1080, density 3 and a 120px label, it
        // spans x 816 to 1080.
        int rightPadding = ConvertUtils.dp2px(LEFT_PADDING * 2);
        int screenWidth = ScreenUtils.getScreenWidth();
        for (int i = 0; i < sectionTops.size(); i++) {
            int position = sectionTops.keyAt(i);
            // Headers of type 30 or 40 never respond to taps; type 30 draws no header and type 40
            // draws no action label.
            if (sectionProvider != null && (sectionProvider.getType(position) == 30 || sectionProvider.getType(position) == 40)) {
                continue;
            }
            float x = event.getX();
            float y = event.getY();
            int top = sectionTops.valueAt(i);
            // The vertical band is the header itself, strictly between top - headerHeight and top;
            // for top 500 at density 3, that is y between 344 and 500.
            if (y < top && y > top - headerHeight
                    && x > screenWidth - actionWidth - rightPadding && x < screenWidth) {
                if (clickListener != null) {
                    clickListener.onSectionClick(sectionTops.keyAt(i));
                    return true;
                }
            }
        }
        return false;
    }

    // 找到并缓存此 position 所在 分区起始处的 position
    protected int getSectionStart(int position) {
        // A stored 0 reads the same as no entry, so positions whose section starts at 0 are looked
        // up again on each call.
        if (startCache.get(position) == 0) {
            int start = findSectionStart(position);
            startCache.put(position, start);
            return start;
        } else {
            return startCache.get(position);
        }
    }

    // 查找分区起始位置
    private int findSectionStart(int position) {
        // Recurses backward one position per step while titles match. For titles A,A,B,B,B,
        // position 4 checks 3 and then 2, and returns 2 because position 1 differs.
        if (position == 0) {
            return 0;
        } else {
            String title = sectionProvider.getTitle(position);
            String lastTitle = sectionProvider.getTitle(position - 1);
            if (TextUtils.equals(title, lastTitle)) {
                return findSectionStart(position - 1);
            } else {
                return position;
            }
        }
    }

    /**
     * outRect.top is the header space above the row. For position 0 it is 24dp for type 30, 66dp
     * for type 20 and headerHeight otherwise. Later rows get 0 inside a section and dividerHeight
     * + headerHeight at a title change. Each value is kept in offsetCache for onDraw.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (sectionProvider == null) return;
        final int position = parent.getChildAdapterPosition(view);
        final int source = sectionProvider.getType(position);
        if (position == 0) {
            // 保证第一项也能展示分区头
            if (source == 30) {
                outRect.top = ConvertUtils.dp2px(LEFT_PADDING);
            } else {
                outRect.top = source == 20 ? ConvertUtils.dp2px(66) : headerHeight;
            }
            offsetCache.put(position, outRect.top);
            return;
        }

        // A type 30 row directly after a type 20 first row gets only 24dp, since type 30 draws no
        // header.
        if (position == 1 && sectionProvider.getType(0) == 20 && sectionProvider.getType(1) == 30) {
            outRect.top = ConvertUtils.dp2px(LEFT_PADDING);
            offsetCache.put(position, outRect.top);
            return;
        }

        // 检查为同一分区块
        String lastTitle = sectionProvider.getTitle(position - 1);
        String title = sectionProvider.getTitle(position);
        boolean isSect = TextUtils.equals(lastTitle, title);
        // A type 40 row after a type 30 row gets an extra 8dp on top of the divider and header,
        // even when the titles match; at density 3 that is 3 + 156 + 24 = 183px.
        if (sectionProvider.getType(position) == 40 && position > 0 && sectionProvider.getType(position - 1) == 30) {
            outRect.top = dividerHeight + headerHeight + ConvertUtils.dp2px(8f);
        } else {
            outRect.top = isSect ? 0 : dividerHeight + headerHeight;
        }
        offsetCache.put(position, outRect.top);
    }

    public void setStickyEnabled(boolean stickyEnabled) {
        this.stickyEnabled = stickyEnabled;
    }

    public void setClickListener(OnSectionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Non-sticky pass: headers are painted before the children, in the space getItemOffsets
     * reserved above each section's first row.
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (stickyEnabled) {
            return;
        }
        if (parent.getLayoutManager() == null) {
            return;
        }
        ensureListeners(parent);
        sectionTops.clear();
        super.onDraw(c, parent, state);
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(view);
            if (position < 0) {
                continue;
            }
            final String sectionName = sectionProvider.getTitle(position);
            // The first visible child always counts as a section start, so a header is drawn even
            // when the list is scrolled into the middle of a section.
            final String lastTitle = (i == 0) ? sectionName : sectionProvider.getTitle(position - 1);
            if (i == 0 || !TextUtils.equals(lastTitle, sectionName)) {
                int type = sectionProvider.getType(position);
                parent.getLayoutManager().getDecoratedBoundsWithMargins(view, boundsRect);
                // The decorated bounds include the reserved top offset, so adding offsetCache back
                // gives the row's own top edge, less any top margin, which becomes the header's
                // bottom edge.
                final int top = boundsRect.top + offsetCache.get(position);
                boolean showHeader = type != 30;
                // The two-colour divider above the header is drawn only for sections other than
                // the first visible one, and not for types 20, 30 and 40.
                boolean showBottomLine = i != 0 && (type != 20 && type != 30 && type != 40);
                if (showBottomLine) {
                    // The divider fills the dividerHeight strip above the header, split in half.
                    // With dividerHeight 3 and headerHeight 156, dividerPaint covers top - 159 to
                    // top - 157.5 and bottomLinePaint covers top - 157.5 to top - 156.
                    c.drawRect(left,
                            top - headerHeight - dividerHeight,
                            right,
                            top - headerHeight - dividerHeight / 2f,
                            dividerPaint);
                    c.drawRect(left,
                            top - headerHeight - dividerHeight / 2f,
                            right,
                            top - headerHeight,
                            bottomLinePaint);
                }
                if (showHeader) {
                    c.drawRect(left,
                            top - headerHeight,
                            right,
                            top,
                            headerPaint);
                    // 绘制分区标题
                    Paint.FontMetrics metrics = textPaint.getFontMetrics();
                    float textHeight = metrics.bottom - metrics.top;
                    boolean expanded = type == 20;
                    boolean classicSection = expanded || type == 40;
                    // The title baseline sits 22dp above the header bottom for type 20, 20dp for
                    // type 40 and 12dp for other types.
                    float textBottom = top - ConvertUtils.dp2px(expanded ? 22 : (classicSection ? 20 : 12));
                    c.drawText(sectionName,
                            ConvertUtils.dp2px(LEFT_PADDING),
                            textBottom,
                            textPaint);
                    // Since type 20 is never 40, this reduces to type != 40. Type 20 shows the
                    // clean-history label in one colour, and every other non-40 type shows the
                    // see-more label in the link colour, which rewrites the shared actionPaint.
                    if (expanded || type != 40) {
                        String actionText = App.getInstance().getString(expanded
                                ? R.string.pro_search_clean_history_record
                                : R.string.pro_search_see_more);
                        actionPaint.setColor(ColorUtils.getColor(App.getInstance(),
                                expanded ? R.color.pro_standard_gray_ffffff_dark : R.color.pro_color_1F9CE4));
                        float actionWidth = actionPaint.measureText(actionText);
                        Paint.FontMetrics actionMetrics = actionPaint.getFontMetrics();
                        float actionHeight = actionMetrics.bottom - actionMetrics.top;
                        // The action label is right-aligned 24dp from the screen width rather than
                        // from the RecyclerView's padding, matching the screen-width hit test in
                        // handleStickyTap.
                        c.drawText(actionText,
                                ScreenUtils.getScreenWidth() - actionWidth - ConvertUtils.dp2px(LEFT_PADDING),
                                top - ConvertUtils.dp2px(expanded ? 22 : 10) - textHeight + actionHeight,
                                actionPaint);
                    }
                }
                sectionTops.put(position, top);
            }
        }
    }

    /**
     * Sticky pass: headers are painted over the children, and the header of the first visible
     * child's section stays pinned at the top.
     */
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!stickyEnabled) {
            return;
        }
        ensureListeners(parent);
        sectionTops.clear();
        startCache.clear();
        super.onDrawOver(c, parent, state);
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int itemCount = state.getItemCount();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(view);
            if (position < 0) {
                continue;
            }
            final String sectionName = sectionProvider.getTitle(position);
            final String lastTitle = (i == 0) ? sectionName : sectionProvider.getTitle(position - 1);
            if (i == 0 || !TextUtils.equals(lastTitle, sectionName)) {
                int type = sectionProvider.getType(position);
                // The header bottom is at least headerHeight, so a header whose row has scrolled
                // above the top stays fully visible at the list top.
                int top = Math.max(headerHeight, view.getTop());
                boolean showHeader = type != 30;
                if (position + 1 < itemCount) {
                    int targetTop = view.getBottom();
                    // When the row is the last of its section and its bottom is above that pinned
                    // edge, the header follows the row out. At density 3, a row with bottom 100
                    // moves the header to span -56 to 100.
                    if (isSectionEnd(parent, position) && targetTop < top) {
                        top = targetTop;
                    }
                }
                boolean showBottomLine = i != 0 && (type != 20 && type != 30 && type != 40);
                if (showBottomLine) {
                    c.drawRect(left,
                            top - headerHeight - dividerHeight,
                            right,
                            top - headerHeight - dividerHeight / 2f,
                            dividerPaint);
                    c.drawRect(left,
                            top - headerHeight - dividerHeight / 2f,
                            right,
                            top - headerHeight,
                            bottomLinePaint);
                }
                if (showHeader) {
                    c.drawRect(left,
                            top - headerHeight,
                            right,
                            top,
                            headerPaint);
                    // 绘制分区标题
                    Paint.FontMetrics metrics = textPaint.getFontMetrics();
                    float textHeight = metrics.bottom - metrics.top;
                    boolean expanded = type == 20;
                    float textBottom = top - ConvertUtils.dp2px(expanded ? 22 : (type == 40 ? 20 : 12));
                    c.drawText(sectionName,
                            ConvertUtils.dp2px(LEFT_PADDING),
                            textBottom,
                            textPaint);
                    if (expanded || type != 40) {
                        String actionText = App.getInstance().getString(expanded
                                ? R.string.pro_search_clean_history_record
                                : R.string.pro_search_see_more);
                        actionPaint.setColor(ColorUtils.getColor(App.getInstance(),
                                expanded ? R.color.pro_standard_gray_ffffff_dark : R.color.pro_color_1F9CE4));
                        float actionWidth = actionPaint.measureText(actionText);
                        Paint.FontMetrics actionMetrics = actionPaint.getFontMetrics();
                        float actionHeight = actionMetrics.bottom - actionMetrics.top;
                        c.drawText(actionText,
                                ScreenUtils.getScreenWidth() - actionWidth - ConvertUtils.dp2px(LEFT_PADDING),
                                top - ConvertUtils.dp2px(expanded ? 22 : 10) - textHeight + actionHeight,
                                actionPaint);
                    }
                }
                // Stores the pinned or pushed edge, so taps are matched to where the header is
                // actually drawn.
                sectionTops.put(position, top);
            }
        }
    }

    /**
     * 判断 position 所在行是否为其分区的最后一行。
     *
     * @param view     RecyclerView
     * @param position 子 View 在列表中的位置
     */
    protected boolean isSectionEnd(RecyclerView view, int position) {
        String currentStr = sectionProvider.getTitle(position);
        int spanCount = 1;
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // In a grid the step reaches the first cell of the next row. With 3 spans and a
            // section starting at 4, position 8 is at offset 4, and 4 % 3 = 1, so the step is 2
            // and position 10 is compared. A linear list uses step 1.
            spanCount = spanCount - ((position - getSectionStart(position)) % spanCount);
        }
        String nextStr;
        // If getTitle throws for the looked-up position, it is treated as the same title, so the
        // row is not a section end.
        try {
            nextStr = sectionProvider.getTitle(position + spanCount);
        } catch (Exception e) {
            nextStr = currentStr;
        }
        return !TextUtils.equals(currentStr, nextStr);
    }

    public interface OnSectionClickListener {
        /**
         * 点击对应分区触发的回调。
         *
         * @param index 分区对应的起始 position
         */
        void onSectionClick(int index);
    }

    /**
     * The only public way to create the decoration; it chains to the private constructor for sizes
     * and paints, then stores the provider.
     */
    public SearchSectionDecoration(SectionDataProvider sectionProvider) {
        this();
        this.sectionProvider = sectionProvider;
    }
}
