/*
 * Shows one company row in the quotes editor and turns its two gestures into EventBus messages. A
 * long-press on the drag handle posts a drag message with the company id, the adapter position and
 * the list's arg_index, and ProEditQuotesViewBinder uses that message to start the drag. It also
 * logs the drag. A debounced tap on the select icon flips the company's selected flag, redraws the
 * row and posts a selection message. setData fills in the name, the market type with a tinted
 * badge, and the symbol.
 */
package com.galnera.pro.module.main.optional;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.galnera.R;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.jakewharton.rxbinding.view.RxView;

import drag.ItemDragStateListener;

import app.route.EventMessage;

import org.greenrobot.eventbus.EventBus;

import subscriber.ClickConsumer;

import app.tracking2.EventTracker;

public class ProEditQuotesViewHolder extends BaseAdvancedViewHolder<Company> implements ItemDragStateListener {

    @Bind(R.id.iv_select)
    ImageView mSelectIv;
    @Bind(R.id.tv_company_name)
    TextView mCompanyNameTv;
    @Bind(R.id.tv_market_type)
    TextView mMarketTypeTv;
    @Bind(R.id.tv_symbol)
    TextView mSymbolTv;
    @Bind(R.id.iv_drag)
    ImageView mDrayIv;

    public ProEditQuotesViewHolder(View itemView) {
        super(itemView);
        // Both handlers are set once, in the constructor. They read data and getAdapterPosition
        // only when tapped, so they follow whichever company the holder is bound to after
        // recycling.
        RxView.longClicks(mDrayIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        final EventMessage event = new EventMessage("com.galnera.actions_optional_quotes_edit_drag");
                        event.getBundle().putString("com.galnera.arg_id", data.companyId);
                        event.getBundle().putInt("com.galnera.arg_position", getAdapterPosition());
                        // The receiving ProEditQuotesViewBinder compares this arg_index with its
                        // tag id and ignores drags from other tags' lists.
                        event.getBundle().putString("com.galnera.arg_index", getArguments().getString("com.galnera.arg_index"));
                        EventBus.getDefault().post(event);
                        reportDragClick();
                    }
                });
        ViewClickUtils.debouncedClicks(mSelectIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (getOwnerAdapter() != null && data != null) {
                            // The flag is flipped on the Company object held by the adapter's
                            // list, so the selection stays in place when the row is rebound.
                            data.selected = !data.selected;
                            getOwnerAdapter().notifyItemChanged(getAdapterPosition());
                            EventBus.getDefault().post(new EventMessage("com.galnera.actions_optional_quotes_edit_selected"));
                        }
                    }
                });
    }

    /**
     * Records each drag twice: once in HaUploader's log with action type 1 and event name
     * drag_click, and once through EventTracker.
     */
    private void reportDragClick() {
        HaUploader.addLog(LogBuilderFactory.create()
                .from(context)
                .setActionType(1)
                .setEventName("drag_click")
                .build());
        EventTracker.onEvent("optional_editor", "进行拖动次数");
    }

    /**
     * Clears the drag highlight that ProEditQuotesViewBinder sets when a drag starts.
     */
    @Override
    public void resetColor() {
        ViewUtils2.setBackgroundColorRes(R.color.pro_standard_transparent, itemView);
    }

    @Override
    public void onViewRecycled() {

    }

    @Override
    public void setData(Company data) {
        super.setData(data);
        mSelectIv.setSelected(data.selected);
        mCompanyNameTv.setText(data.name);
        mMarketTypeTv.setText(this.data.marketType);
        // ProDetailUtils maps the market type to a colour resource; that colour is resolved here
        // and tints the badge shape behind the market-type text.
        final int colorId = ContextCompat.getColor(getContext(), ProDetailUtils.getMarketColor(this.data.marketType));
        final Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.pro_shape_quotes_market_type_bg);
        if (drawable == null) {
            return;
        }
        mMarketTypeTv.setBackground(ProDetailUtils.tintDrawable(drawable, colorId));
        mSymbolTv.setText(data.symbol);
    }
}
