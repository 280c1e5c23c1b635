/*
 * Hosts one page per tag in a ViewPager and keeps the binder for each created page, keyed by
 * position. Each page is built in instantiateItem: a layout is inflated, a ProEditQuotesViewBinder
 * is attached to it and given the tag, and the binder is stored before the view is added.
 * getBinder, getBinders and refreshStateViews read that store. Entries are only added or replaced.
 * destroyItem detaches the view but leaves its binder stored.
 */
package com.galnera.pro.module.main.optional;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.utils.UserCache;

import java.util.ArrayList;
import java.util.List;

public class ProEditQuotesPagerAdapter extends PagerAdapter {

    /**
     * Keyed by page position and filled only in instantiateItem. A later instantiateItem for the
     * same position replaces the earlier binder.
     */
    private SparseArray<ProEditQuotesViewBinder> binders = new SparseArray<>();

    /**
     * getCount treats null as zero pages, but getPageTitle and instantiateItem index this list
     * directly.
     */
    private List<ProTag> tags;

    public ProEditQuotesPagerAdapter( List<ProTag> tags ) {
        this.tags = tags;
    }

    public List<ProEditQuotesViewBinder> getBinders() {
        // SparseArray keeps its keys sorted, so the list follows ascending position. An index
        // matches a page position only when every position from 0 up has been instantiated.
        List<ProEditQuotesViewBinder> binders = new ArrayList<>( this.binders.size() );
        for ( int i = 0; i < this.binders.size(); i++ ) {
            ProEditQuotesViewBinder binder = this.binders.valueAt( i );
            binders.add( binder );
        }
        return binders;
    }

    public ProEditQuotesViewBinder getBinder( int position ) {
        if ( ObjectUtils.isEmpty( binders ) ) return null;
        // Returns null when no page has been created yet or position falls outside the page range.
        if ( position < 0 || position >= getCount() ) return null;
        // Within range, this is still null for a position whose page has not been instantiated
        // yet.
        return binders.get( position );
    }

    /**
     * Every stored binder gets resetViews(). Only pages whose layout shows state 1 first get their empty
     * view swapped for the dark or light variant, chosen by UserCache.isDarkMode.
     */
    public void refreshStateViews() {
        if ( ObjectUtils.isEmpty( binders ) ) return;
        for ( int i = 0; i < binders.size(); i++ ) {
            ProEditQuotesViewBinder binder = binders.valueAt( i );
            // Only a binder whose root view is a MultiStateLayout gets the theme swap; resetViews
            // below runs for every stored binder.
            if ( binder.getView() instanceof MultiStateLayout ) {
                MultiStateLayout stateLayout = (MultiStateLayout) binder.getView();
                // re-apply the empty view so it follows the current theme
                if ( stateLayout.getState() == MultiStateLayout.State.EMPTY ) {
                    stateLayout.setEmptyView( UserCache.isDarkMode ? R.layout.pro_layout_common_state_empty_dark : R.layout.pro_layout_common_state_empty_light );
                    // The state is set again after the empty view is replaced, so the page keeps
                    // showing the empty state.
                    stateLayout.setState( MultiStateLayout.State.EMPTY );
                }
            }
            binder.resetViews();
        }
    }

    @Override
    public void destroyItem( ViewGroup container, int position, @NonNull Object object ) {
        // The binder for this position stays in binders, so getBinders and refreshStateViews still
        // reach it.
        container.removeView( (View) object );
    }

    @Override
    public int getCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public CharSequence getPageTitle( int position ) {
        // Called only for positions below getCount, which is zero when tags is null.
        return tags.get( position ).tag;
    }

    @Override
    public Object instantiateItem( ViewGroup container, int position ) {
        // Inflated with attachToRoot false, because the view is added to the container explicitly
        // below.
        View itemView = LayoutInflater.from( container.getContext() ).inflate( R.layout.pro_edit_quotes_view_binder, container, false );
        cn.refactor.viewbinder.ViewBinder binder = ProEditQuotesViewBinder.create();
        // The view must be attached before setData, so the binder has views to fill.
        binder.attachView( itemView );
        binder.setData( tags.get( position ) );
        ( (SparseArray) binders ).put( position, binder );
        container.addView( itemView );
        // The view itself is the page key, which isViewFromObject compares by identity.
        return itemView;
    }

    @Override
    public boolean isViewFromObject( @NonNull View view, @NonNull Object object ) {
        return view == object;
    }

}
