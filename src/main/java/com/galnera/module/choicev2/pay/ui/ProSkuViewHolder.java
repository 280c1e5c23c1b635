/*
 * Row view for one ProSku. setData fills the top label, selected state, limit text, price and
 * struck-through original price. A debounced click on the row runs selectSku, which logs the
 * click, makes the tapped SKU the only selected entry in the adapter's shared list, refreshes the
 * list, and hands the SKU plus a centring offset to the member binder tagged on the RecyclerView.
 * For special-offer SKUs without a tab name, an Rx interval counts count_down down once a second
 * on the main thread and writes the remaining time into the label. stopCountDown ends that
 * interval.
 */
package com.galnera.module.choicev2.pay.ui;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import androidx.annotation.LayoutRes;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.DefaultLogBuilder;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.member.MemberViewBinder;
import com.galnera.module.choicev2.member.ProMemberViewBinder;
import com.galnera.module.choicev2.pay.entity.ProSku;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.TimeFormatUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

import subscriber.ClickConsumer;

import app.tracking2.EventTracker;

import rx.Observable;
import rx.Subscription;

public class ProSkuViewHolder extends BaseAdvancedViewHolder<ProSku> {

    /**
     * LAYOUT_SKU is the default. ProSkuAdapter switches to LAYOUT_NEW_SKU when the arguments name
     * ConfirmPayFragment.
     */
    @LayoutRes
    public static final int LAYOUT_SKU = R.layout.pro_list_item_sku;
    @LayoutRes
    public static final int LAYOUT_NEW_SKU = R.layout.pro_list_item_new_sku;

    /**
     * mLabelTv is public because ProSkuAdapter changes its background after setData.
     */
    @Bind(R.id.tv_label)
    public TextView mLabelTv;
    @Bind(R.id.tv_sku_name)
    TextView mSkuNameTv;
    @Bind(R.id.tv_rmb_symbol)
    TextView mRmbSymbolTv;
    @Bind(R.id.tv_sku_discount)
    TextView mSkuDiscountTv;
    @Bind(R.id.tv_original_price)
    TextView mOriginalPriceTv;
    @Bind(R.id.border)
    View mBorderView;

    /**
     * Kept across rebinds so a running countdown is not started a second time on the same holder.
     */
    private Subscription countDownSubscription;

    public ProSkuViewHolder(View itemView) {
        super(itemView);

        // The click subscription is made once per holder, so across rebinds it always acts on
        // whatever SKU sits at the current adapter position.
        ViewClickUtils.debouncedClicks(itemView)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        selectSku();
                    }
                });
    }

    /**
     * Each guard returns quietly: no owning adapter, empty data, a position outside the list (such
     * as -1 while the row is being removed), or a null entry.
     */
    private void selectSku() {
        ProSkuAdapter adapter = (ProSkuAdapter) getOwnerAdapter();
        if (adapter == null) {
            return;
        }

        List<ProSku> skuList = adapter.getData();
        if (ObjectUtils.isEmpty(skuList)) {
            return;
        }

        if (getAdapterPosition() < 0 || getAdapterPosition() >= skuList.size()) {
            return;
        }

        ProSku sku = skuList.get(getAdapterPosition());
        if (sku == null) {
            return;
        }

        // Tracking runs before the selected check, so tapping the already-selected SKU is still
        // logged but changes nothing else.
        trackSkuClick(sku);

        if (sku.selected) {
            return;
        }

        // Clearing every flag first leaves exactly one SKU selected. notifyDataSetChanged then
        // rebinds all rows so their selected styling follows.
        for (ProSku proSku : skuList) {
            proSku.selected = false;
        }

        sku.selected = true;
        adapter.notifyDataSetChanged();

        int[] location = new int[2];
        itemView.getLocationOnScreen(location);
        // skuCenterX is the card centre minus half of ScreenUtils.getScreenWidth(). With getScreenWidth() = 1080,
        // left 700 and width 200, it is 700 - 540 + 100 = 260.
        int centerX = ScreenUtils.getScreenWidth() / 2;
        int skuCenterX = location[0] - centerX + itemView.getWidth() / 2;
        // The RecyclerView carries its binder under this tag id: a MemberViewBinder on the confirm-pay page, a
        // ProMemberViewBinder in the member centre.
        Object binder = adapter.getRecyclerView().getTag(R.id.pro_member_view_binder);
        if (binder instanceof ProMemberViewBinder) {
            ((ProMemberViewBinder) binder).setSelectedSku(sku);
            ((ProMemberViewBinder) binder).smoothScrollBy(skuCenterX);
        } else {
            // Any tag that is not a ProMemberViewBinder is cast to MemberViewBinder, so the
            // RecyclerView must carry one of the two binders under this id.
            MemberViewBinder memberViewBinder = (MemberViewBinder) binder;
            memberViewBinder.setSelectedSku(sku);
            memberViewBinder.scrollSkuListBy(skuCenterX);
        }
    }

    /**
     * Builds one moduleClick log with the SKU id, the position counted from 1 (so the first SKU
     * logs "1") and page_position "sku". It also records an EventTracker event chosen by whether
     * price_tab_name is empty, then uploads the log. Any exception is printed and swallowed, so a
     * tracking error does not stop selectSku.
     */
    private void trackSkuClick(ProSku sku) {
        try {
            DefaultLogBuilder builderPVer2 = LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("sku_id", sku.sku_id)
                    .addCustomParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                    .addCustomParam("page_position", "sku")
                    .addCustomParam("tracking_id", "9514d79cd7b73913f991e173b5f7e384");

            if (TextUtils.isEmpty(sku.price_tab_name)) {
                EventTracker.onEvent("miaotou_premium_payment", "不带顶部展示文案的SKU点击");
                builderPVer2.addCustomParam("has_topdoc", "1");
            } else {
                EventTracker.onEvent("miaotou_premium_payment", "带顶部展示文案的SKU点击");
                builderPVer2.addCustomParam("has_topdoc", "0");
            }

            HaUploader.addLog(builderPVer2.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides unsubscribing, this nulls the field, so a later setData with count_down above 0 can
     * start a fresh countdown.
     */
    public void stopCountDown() {
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
            countDownSubscription = null;
        }
    }

    @Override
    public void setData(ProSku sku) {
        super.setData(sku);

        // Label rules: a special offer with no tab name shows a live countdown while count_down is
        // above 0 and hides the label at 0. Any SKU with a tab name shows that text on the
        // top-label background. A non-special SKU without a tab name hides the label.
        if (sku.isSpecialOffer()) {
            if (TextUtils.isEmpty(sku.price_tab_name)) {
                if (sku.count_down > 0) {
                    // The null check stops rebinding from stacking several intervals on one
                    // holder.
                    if (countDownSubscription == null) {
                        // 启动倒计时
                        countDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                                .take((int) sku.count_down)
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new ClickConsumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) {
                                        // count_down is decremented on the ProSku itself, so the
                                        // remaining time survives rebinding. For example, starting
                                        // at 3, take(3) emits at 0 s, 1 s and 2 s, and the label
                                        // shows formatMillis of 2000, 1000 and 0.
                                        sku.count_down -= 1;
                                        ViewUtils2.setTextAll(TimeFormatUtils.formatMillis(sku.count_down * 1000), mLabelTv);
                                    }
                                });
                    }
                    // In this branch the label text is written only by the interval ticks. Only
                    // visibility and background are set here.
                    ViewUtils2.setVisibilityAll(View.VISIBLE, mLabelTv);
                    ViewUtils2.setBackgroundResAll(R.drawable.pro_shape_sku_top_label, mLabelTv);
                } else {
                    if (countDownSubscription != null) {
                        countDownSubscription.unsubscribe();
                    }
                    ViewUtils2.setVisibilityAll(View.GONE, mLabelTv);
                }
            } else {
                // A tab name takes priority over the countdown for special offers.
                if (countDownSubscription != null) {
                    countDownSubscription.unsubscribe();
                }
                ViewUtils2.setTextAll(sku.price_tab_name, mLabelTv);
                ViewUtils2.setVisibilityAll(View.VISIBLE, mLabelTv);
                ViewUtils2.setBackgroundResAll(R.drawable.pro_shape_sku_top_label, mLabelTv);
            }
        } else {
            if (countDownSubscription != null) {
                countDownSubscription.unsubscribe();
            }

            if (TextUtils.isEmpty(sku.price_tab_name)) {
                ViewUtils2.setVisibilityAll(View.GONE, mLabelTv);
            } else {
                ViewUtils2.setTextAll(sku.price_tab_name, mLabelTv);
                ViewUtils2.setVisibilityAll(View.VISIBLE, mLabelTv);
                ViewUtils2.setBackgroundResAll(R.drawable.pro_shape_sku_top_label, mLabelTv);
            }
        }

        // The selected flag set by selectSku drives the styling of the name, currency symbol,
        // price and border.
        ViewUtils2.setSelectedAll(sku.selected, mSkuNameTv, mRmbSymbolTv, mSkuDiscountTv, mBorderView);

        // sku_limit is the text shown in the SKU name view, and sku_price is shown as the
        // discounted price.
        ViewUtils2.setTextAll(sku.sku_limit, mSkuNameTv);
        ViewUtils2.setTextAll(sku.sku_price, mSkuDiscountTv);

        // The original price shows only when ObjectUtils.isNotEmpty passes and the value is not numerically zero,
        // so "0" and "0.00" both hide it.
        if (ObjectUtils.isNotEmpty(sku.origin_price)) {
            BigDecimal bigDecimal = ProDetailUtils.parseBigDecimal(sku.origin_price);
            // compareTo ignores scale, whereas equals would treat 0.00 and 0 as different. This is
            // why both forms count as zero here.
            if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                mOriginalPriceTv.setVisibility(View.GONE);
            } else {
                // The raw origin_price string is formatted into pro_yuan_sign, so the text appears
                // exactly as received rather than as the parsed number.
                mOriginalPriceTv.setText(App.getInstance().getString(R.string.pro_yuan_sign, sku.origin_price));
                // The strike-through flag is added to the view's existing paint flags, keeping any
                // others already set.
                mOriginalPriceTv.setPaintFlags(mOriginalPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mOriginalPriceTv.setVisibility(View.VISIBLE);
            }
        } else {
            mOriginalPriceTv.setVisibility(View.GONE);
        }
    }
}
