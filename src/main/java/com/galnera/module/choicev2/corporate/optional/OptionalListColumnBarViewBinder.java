/*
 * Drives the two sortable column headers above the optional-company list. A debounced tap on the
 * price or price-change container advances that column's sort state. It then lights the matching
 * up or down icon, clears the other column's icons and notifies every registered
 * OnSortChangeListener. resetSortState returns both columns to unsorted without notifying anyone,
 * and the list fragment reads the states back through getSortState.
 */
package com.galnera.module.choicev2.corporate.optional;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import cn.refactor.viewbinder.ViewBinder;

import com.galnera.R;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class OptionalListColumnBarViewBinder extends ViewBinder<Object> {

    @Bind(R.id.ll_price)
    DnLinearLayout mPriceLl;
    @Bind(R.id.iv_price_sort_up)
    DnImageView mPriceSortUpIv;
    @Bind(R.id.iv_price_sort_down)
    DnImageView mPriceSortDownIv;
    @Bind(R.id.ll_price_limit)
    DnLinearLayout mPriceLimitLl;
    @Bind(R.id.iv_price_limit_sort_up)
    DnImageView mPriceLimitSortUpIv;
    @Bind(R.id.iv_price_limit_sort_down)
    DnImageView mPriceLimitSortDownIv;

    /**
     * Created on the first addSortListener call; while it is null, nobody is notified.
     */
    private List<OnSortChangeListener> sortListeners;
    private int priceSortState = OnSortChangeListener.STATE_NONE;
    private int priceLimitSortState = OnSortChangeListener.STATE_NONE;

    /**
     * These column and state codes are shared with listeners. DOWN is odd and UP is even, and the
     * tap handlers rely on that parity to alternate between them.
     */
    public interface OnSortChangeListener {
        int NO_COLUMN = -1;
        int STATE_NONE = 0;
        int STATE_UP = 2;
        int STATE_DOWN = 1;

        int COLUMN_PRICE = 0;
        int COLUMN_PRICE_LIMIT = 1;

        void onSortChanged(int column, int state);
    }

    private void onPriceSortClick(View v) {
        // Each tap advances the cycle: NONE (0) becomes DOWN (1), and after that the parity test
        // flips it, so DOWN (1, odd) becomes UP (2) and UP (2, even) becomes DOWN. Clicks never
        // return the state to NONE.
        if (priceSortState == OnSortChangeListener.STATE_NONE) {
            priceSortState = OnSortChangeListener.STATE_DOWN;
        } else {
            priceSortState = priceSortState % 2 == 0 ? OnSortChangeListener.STATE_DOWN : OnSortChangeListener.STATE_UP ;
        }
        updateSortState(OnSortChangeListener.COLUMN_PRICE, priceSortState, true);
    }

    private void onPriceLimitSortClick(View v) {
        if (priceLimitSortState == OnSortChangeListener.STATE_NONE) {
            priceLimitSortState = OnSortChangeListener.STATE_DOWN;
        } else {
            // This is the same cycle as the price column: NONE goes to DOWN, then the state
            // alternates between UP and DOWN.
            priceLimitSortState = priceLimitSortState % 2 == 0 ? OnSortChangeListener.STATE_DOWN : OnSortChangeListener.STATE_UP ;
        }
        updateSortState(OnSortChangeListener.COLUMN_PRICE_LIMIT, priceLimitSortState, true);
    }

    /**
     * The icons of the column not passed are always deselected, so at most one column shows a
     * direction. An unknown column such as NO_COLUMN deselects all four icons.
     */
    private void updateSortState(int column, int state, boolean isNotify) {
        if (column == OnSortChangeListener.COLUMN_PRICE) {
            mPriceSortUpIv.setSelected(state == OnSortChangeListener.STATE_UP);
            mPriceSortDownIv.setSelected(state == OnSortChangeListener.STATE_DOWN);
        } else {
            mPriceSortUpIv.setSelected(false);
            mPriceSortDownIv.setSelected(false);
        }

        if (column == OnSortChangeListener.COLUMN_PRICE_LIMIT) {
            mPriceLimitSortUpIv.setSelected(state == OnSortChangeListener.STATE_UP);
            mPriceLimitSortDownIv.setSelected(state == OnSortChangeListener.STATE_DOWN);
        } else {
            mPriceLimitSortUpIv.setSelected(false);
            mPriceLimitSortDownIv.setSelected(false);
        }

        // isNotify is false for resets, so clearing the icons does not make listeners start
        // another load.
        if (isNotify && sortListeners != null) {
            for (OnSortChangeListener item : sortListeners) {
                item.onSortChanged(column, state);
            }
        }
    }

    @Override
    protected void onViewCreated(@NonNull View rootView) {
        // The fields must be bound before click listeners are attached to them.
        ButterKnife.bind(this, rootView);
        ViewClickUtils.setDefaultDebouncedClickListener(mPriceLl, (v) -> onPriceSortClick(v));
        ViewClickUtils.setDefaultDebouncedClickListener(mPriceLimitLl, (v) -> onPriceLimitSortClick(v));
    }

    @Override
    protected void onDataBinding(@NonNull View v, Object entry) {

    }

    public void addSortListener(@NonNull OnSortChangeListener listener) {
        if (sortListeners == null) {
            sortListeners = new ArrayList<>();
        }
        // There is no duplicate check, so a listener added twice is notified twice.
        sortListeners.add(listener);
    }

    /**
     * Any column other than PRICE or PRICE_LIMIT, including NO_COLUMN, reports STATE_NONE.
     */
    public int getSortState(int column) {
        if (column == OnSortChangeListener.COLUMN_PRICE) {
            return priceSortState;
        } else if (OnSortChangeListener.COLUMN_PRICE_LIMIT == column) {
            return priceLimitSortState;
        }
        return OnSortChangeListener.STATE_NONE;
    }

    public void resetSortState() {
        priceSortState = OnSortChangeListener.STATE_NONE;
        priceLimitSortState = OnSortChangeListener.STATE_NONE;

        updateSortState(OnSortChangeListener.COLUMN_PRICE, priceSortState, false);
        updateSortState(OnSortChangeListener.COLUMN_PRICE_LIMIT, priceLimitSortState, false);
    }
}
