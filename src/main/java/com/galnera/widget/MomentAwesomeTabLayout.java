/*
 * Shows a two-tab header (newest and hottest) inside a horizontal scroll view and marks the
 * selected tab by swapping the two labels' colours and styled text. Taps on either tab frame and
 * page selections from a linked ViewPager both go through setCurrentItem. setCurrentItem restyles
 * both labels, stores the position and then notifies the optional OnTabChangedListener. Taps do
 * not move the linked pager themselves; only the listener is told.
 */
package com.galnera.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galnera.R;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ColorUtils;

public class MomentAwesomeTabLayout extends HorizontalScrollView {

    public static final int TAB_NEWEST = 0;

    public static final int TAB_HOTTEST = 1;

    private TextView newestTab;

    private TextView hottestTab;

    private ViewPager viewPager;

    /**
     * Starts as TAB_NEWEST, but the labels keep their layout styling until setCurrentItem is first
     * called.
     */
    private int currentItem = TAB_NEWEST;

    private OnTabChangedListener tabChangedListener;

    /**
     * A tap on the tab that is already selected returns early, so the text is not rebuilt and the
     * listener is not fired again. Views with any other id are ignored.
     */
    private OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fl_newest:
                    if (currentItem == TAB_NEWEST) {
                        return;
                    }
                    setCurrentItem(TAB_NEWEST);
                    break;
                case R.id.fl_hottest:
                    if (currentItem == TAB_HOTTEST) {
                        return;
                    }
                    setCurrentItem(TAB_HOTTEST);
                    break;
            }
        }
    };

    public MomentAwesomeTabLayout(Context context) {
        this(context, null);
    }

    public MomentAwesomeTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomentAwesomeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MomentAwesomeTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Inflating with this as the root attaches the layout's children directly to the scroll view.
     * This must run before any setCurrentItem call, because it assigns the two TextViews that
     * setCurrentItem dereferences. The 16 dip text size is set here and overrides whatever the
     * layout declares.
     */
    private void initView() {
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        View view = View.inflate(getContext(), R.layout.layout_awesome_tablayout, this);
        view.findViewById(R.id.fl_newest).setOnClickListener(tabClickListener);
        view.findViewById(R.id.fl_hottest).setOnClickListener(tabClickListener);
        newestTab = (TextView) view.findViewById(R.id.tv_newest);
        hottestTab = (TextView) view.findViewById(R.id.tv_hottest);
        newestTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        hottestTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Any position other than TAB_NEWEST is treated as hottest; for example, 2 highlights the
     * hottest tab and stores 2. There is no same-position check, so each call restyles and
     * notifies. The unselected label is reset to the toString of its current text, which drops any
     * spans, while the selected label is passed through CommonUtils.buildStrokeText.
     */
    public void setCurrentItem(int position) {
        if (position == TAB_NEWEST) {
            newestTab.setTextColor(ColorUtils.getColor(getContext(), R.color.dn_channel_name));
            hottestTab.setTextColor(ColorUtils.getColor(getContext(), R.color.dn_channel_name_2));
        } else {
            newestTab.setTextColor(ColorUtils.getColor(getContext(), R.color.dn_channel_name_2));
            hottestTab.setTextColor(ColorUtils.getColor(getContext(), R.color.dn_channel_name));
        }

        final boolean newestSelected = (position == TAB_NEWEST);
        newestTab.setText(
                newestSelected ? CommonUtils.buildStrokeText(newestTab.getText().toString()) : newestTab.getText()
                        .toString()
        );
        hottestTab.setText(
                newestSelected ? hottestTab.getText().toString() : CommonUtils.buildStrokeText(hottestTab.getText()
                        .toString())
        );
        // The position is stored before the listener runs, so a listener that calls getCurrentItem
        // sees the new value.
        currentItem = position;
        if (tabChangedListener != null) {
            tabChangedListener.onTabChanged(position);
        }
    }

    public void setOnTabChangedListener(OnTabChangedListener tabChangedListener) {
        this.tabChangedListener = tabChangedListener;
    }

    /**
     * Null is ignored and leaves any earlier pager attached. Each call adds a new page listener,
     * and a pager set earlier keeps its own listener.
     */
    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page index is passed through unchanged, so pages past index 1 highlight the
                // hottest tab.
                setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Receives the position after both labels have been restyled and currentItem has been updated.
     */
    public interface OnTabChangedListener {

        void onTabChanged(int position);
    }
}
