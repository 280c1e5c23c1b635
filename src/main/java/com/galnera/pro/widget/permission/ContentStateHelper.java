/*
 * Switches a MultiStateLayout between its normal states and a locked custom state, keyed 2000,
 * that holds the paywall view for an article. applyContentState uses the ArticleContent's access
 * flags to pick either the requested state or the locked view. When locked, it fills in the price
 * labels and adjusts spacing for audio items. resetCustomState and setStateWithPermission read the
 * layout's private mCurState and mCurCustomStateKey fields by reflection so they don't reapply the
 * locked state when it is already shown. Each method does nothing for a null layout and prints and
 * swallows any exception.
 */
package com.galnera.pro.widget.permission;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.utils.UserManager;

public class ContentStateHelper {
    public static void applyContentState(MultiStateLayout multiStateLayout, int state, ArticleContent item) {
        if (multiStateLayout == null) {
            return;
        }

        // Content is shown only for a non-null item that is readable, bought through a VIP column,
        // or free; a null item always takes the locked path.
        boolean showContentLayout = item != null && (item.is_allow_read || item.is_buy_vip_column || item.isFree());
        try {
            // Only state 0 is gated; any other state value is passed straight to setState at the
            // end.
            if (state == 0) {
                if (showContentLayout) {
                    multiStateLayout.setState(state);
                } else {
                    // Animation is switched off only around the switch to custom state 2000, so
                    // the locked view appears without a transition, then switched back on for
                    // later changes.
                    multiStateLayout.setAnimEnable(false);
                    multiStateLayout.setCustomState(2000, true);
                    multiStateLayout.setAnimEnable(true);
                    if (item == null) {
                        return;
                    }
                    TextView tvPrice = multiStateLayout.findViewById(R.id.tv_price);
                    tvPrice.setText(StringUtils.getString(R.string.pro_yuan_sign, item.getColumnPrice()));

                    TextView tvOriginalPrice = multiStateLayout.findViewById(R.id.tv_original_price);
                    // The two branches below pair up: with an original price, the current price
                    // gets an 18 dp top margin and the original price is chained under it; without
                    // one, the current price is anchored to the parent bottom with no margin.
                    // dp2px scales by screen density, so 18 dp is 54 px at density 3.
                    ConstraintLayout.LayoutParams priceLayoutParams = (ConstraintLayout.LayoutParams) tvPrice.getLayoutParams();
                    if (ObjectUtils.isNotEmpty(item.getColumnOriginalPrice())) {
                        ConstraintLayout.LayoutParams originalPriceLayoutParams = (ConstraintLayout.LayoutParams) tvOriginalPrice.getLayoutParams();
                        tvOriginalPrice.setText(App.getInstance().getString(R.string.pro_original_price_sign, item.getColumnOriginalPrice()));
                        tvOriginalPrice.setVisibility(View.VISIBLE);
                        tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        originalPriceLayoutParams.topToBottom = R.id.tv_price;
                        originalPriceLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
                        originalPriceLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;

                        priceLayoutParams.topMargin = ConvertUtils.dp2px(18.0f);
                        priceLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                    } else {
                        tvOriginalPrice.setVisibility(View.GONE);
                        priceLayoutParams.topMargin = 0;
                        priceLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    }

                    // Non-audio items return here, so from the locked path the recycler_view
                    // margin step further down is reached only for audio items whose cv view has
                    // margin layout params.
                    if (!item.isAudio()) {
                        return;
                    }
                    View cv = multiStateLayout.findViewById(R.id.cv);
                    if (!(cv.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                        return;
                    }
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cv.getLayoutParams();
                    // requestLayout makes the changed bottom margin take effect on the next layout
                    // pass.
                    params.bottomMargin = ConvertUtils.dp2px(87.0f);
                    cv.requestLayout();
                }
                // item is non-null here on both paths: showContentLayout implies it, and the
                // locked path returned earlier when it was null.
                if (item.isAudio()) {
                    View recyclerView = multiStateLayout.findViewById(R.id.recycler_view);
                    if (recyclerView != null && recyclerView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
                        // No requestLayout follows, so this margin applies whenever the view is
                        // next laid out.
                        params.bottomMargin = ConvertUtils.dp2px(61.0f);
                    }

                }
            } else {
                multiStateLayout.setState(state);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void resetCustomState(MultiStateLayout multiStateLayout) {
        if (multiStateLayout == null) {
            return;
        }
        try {
            ReflectUtils layoutReflect = ReflectUtils.reflect(multiStateLayout);
            // These private fields are read by name; if the lookup fails or the value is not an
            // int, the exception is caught and the state is left unchanged.
            int mCurState = (int) layoutReflect.field("mCurState").get();
            int mCurCustomStateKey = (int) layoutReflect.field("mCurCustomStateKey").get();
            // The locked state is reapplied unless the layout is already at state 0 and showing
            // custom state 2000 according to isCustomizeState.
            if (!(mCurState == 0 && mCurCustomStateKey == 2000 && multiStateLayout.isCustomizeState())) {
                multiStateLayout.setCustomState(2000, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setStateWithPermission(MultiStateLayout multiStateLayout, int state) {
        if (multiStateLayout == null) {
            return;
        }
        // isUserHasPermission is true when UserManager reports the user is not a VIP.
        boolean isUserHasPermission = !UserManager.getInstance().isVip();
        try {
            ReflectUtils layoutReflect = ReflectUtils.reflect(multiStateLayout);
            int mCurState = (int) layoutReflect.field("mCurState").get();
            int mCurCustomStateKey = (int) layoutReflect.field("mCurCustomStateKey").get();
            // The flag decides only one case: a request for state 0 while the locked custom state
            // 2000 is current. When true it keeps the locked view without animation, and when
            // false it shows state 0. Every other combination goes straight to setState.
            if (mCurState == 0 && mCurCustomStateKey == 2000 && state == 0) {
                if (isUserHasPermission) {
                    multiStateLayout.setAnimEnable(false);
                    multiStateLayout.setCustomState(2000, true);
                    multiStateLayout.setAnimEnable(true);
                } else {
                    multiStateLayout.setState(state);
                }
            } else {
                multiStateLayout.setState(state);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
