package com.galnera.component.overscroll;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galnera.component.overscroll.adapters.AbsListViewAdapter;
import com.galnera.component.overscroll.adapters.HorizontalScrollViewAdapter;
import com.galnera.component.overscroll.adapters.RecyclerViewAdapter;
import com.galnera.component.overscroll.adapters.ScrollViewAdapter;
import com.galnera.component.overscroll.adapters.ViewAdapter;
import com.galnera.component.overscroll.adapters.ViewPagerAdapter;

/**
 * Entry point for building the over-scrolling effect for
 * {@link RecyclerView}, {@link ScrollView}, {@link HorizontalScrollView}, {@link ViewPager}, {@link ListView},
 * {@link GridView} and any {@link View}.
 * <p/>
 * Sample usage: <code>{@link OverScroll}.{@link #attachListView(ListView) attachListView(myListView)}.
 * {@link OverScrollView#addStateListener(OnStateChangeListener) addStateListener(myStateListener)}</code>
 *
 * @see #attachGridView(GridView)
 * @see #attachHorizontalScrollView(HorizontalScrollView)
 * @see #attachListView(ListView)
 * @see #attachScrollView(ScrollView)
 * @see #attachRecyclerView(RecyclerView, int)
 * @see #attachViewPager(ViewPager)
 * @see #attachView(View, int)
 */
public class OverScroll {

    /**
     * Vertical orientation for {@link #attachRecyclerView(RecyclerView, int)} and {@link #attachView(View, int)}.
     */
    public static final int ORIENTATION_VERTICAL = 0;

    /**
     * Horizontal orientation for {@link #attachRecyclerView(RecyclerView, int)} and {@link #attachView(View, int)}.
     */
    public static final int ORIENTATION_HORIZONTAL = 1;

    /**
     * Creates an over-scroll effect on given {@link GridView}.
     *
     * @param gridView {@link GridView} to be attached.
     * @return {@link OverScrollView}, which represents initialized
     * effect
     */
    public static OverScrollView attachGridView(final GridView gridView) {
        return new VerticalOverScroll(new AbsListViewAdapter(gridView));
    }

    /**
     * Creates an over-scroll effect on given {@link HorizontalScrollView}.
     *
     * @param scrollView {@link HorizontalScrollView} to be attached.
     * @return {@link OverScrollView}, which represents initialized
     * effect
     */
    public static OverScrollView attachHorizontalScrollView(final HorizontalScrollView scrollView) {
        return new HorizontalOverScroll(new HorizontalScrollViewAdapter(scrollView));
    }

    /**
     * Creates an over-scroll effect on given {@link ListView}.
     *
     * @param listView {@link ListView} to be attached.
     * @return {@link OverScrollView}, which represents initialized
     * effect
     */
    public static OverScrollView attachListView(final ListView listView) {
        return new VerticalOverScroll(new AbsListViewAdapter(listView));
    }

    /**
     * Creates an over-scroll effect on given {@link ScrollView}.
     *
     * @param scrollView {@link ScrollView} to be attached.
     * @return {@link OverScrollView}, which represents initialized
     * effect
     */
    public static OverScrollView attachScrollView(final ScrollView scrollView) {
        return new VerticalOverScroll(new ScrollViewAdapter(scrollView));
    }

    /**
     * Creates an over-scroll effect on given {@link RecyclerView}.
     *
     * @param recyclerView {@link RecyclerView} to be attached.
     * @param orientation  orientation of {@link RecyclerView}
     * @return {@link OverScrollView}, which represents initialized
     * effect
     */
    public static OverScrollView attachRecyclerView(final RecyclerView recyclerView, final int orientation) {
        switch (orientation) {
            case ORIENTATION_VERTICAL:
                return new VerticalOverScroll(new RecyclerViewAdapter(recyclerView));
            case ORIENTATION_HORIZONTAL:
                return new HorizontalOverScroll(new RecyclerViewAdapter(recyclerView));
            default:
                throw new IllegalArgumentException("orientation");
        }
    }

    /**
     * Creates an over-scroll effect on given {@link ViewPager}.
     *
     * @param viewPager {@link ViewPager} to be attached.
     * @return {@link OverScrollView}, which represents initialized
     * effect
     */
    public static OverScrollView attachViewPager(final ViewPager viewPager) {
        return new HorizontalOverScroll(new ViewPagerAdapter(viewPager));
    }

    /**
     * Creates an over-scroll effect on given {@link View}.
     *
     * @param view        The {@link View} to be attached.
     * @param orientation The orientation of {@link View}, {@link OverScroll#ORIENTATION_VERTICAL} or {@link
     *                    OverScroll#ORIENTATION_HORIZONTAL}
     * @return {@link OverScrollView}, which represents initialized
     * effect
     */
    public static OverScrollView attachView(final View view, final int orientation) {
        switch (orientation) {
            case ORIENTATION_VERTICAL:
                return new VerticalOverScroll(new ViewAdapter(view));
            case ORIENTATION_HORIZONTAL:
                return new HorizontalOverScroll(new ViewAdapter(view));
            default:
                throw new IllegalArgumentException("orientation");
        }
    }
}
