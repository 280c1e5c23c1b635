/*
 * Shows the custom-amount cell of the coin list: a text label while the item is unselected and a
 * numeric EditText while it is selected. Clicking the label, focusing the field or typing posts
 * EventBus events. One event asks the adapter to refresh the selection when the item is not yet
 * selected; the other carries the current amount string. The listeners all read mItem, which bind
 * sets, so bind must run before any click, focus or text change.
 */
package com.galnera.component.largess;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.event.Event;
import com.galnera.component.net.model.CoinMolder;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class LargessCoinEditHolder extends BaseViewHolder implements IViewHolder<CoinMolder>, TextWatcher {

    /**
     * Package-private so that the generated ViewBinder can assign it.
     */
    EditText mCustomCoin;
    TextView mTvCustomCoin;

    private Activity mContext;
    private CoinMolder mItem;

    LargessCoinEditHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        try {
            mContext = (Activity) itemView.getContext();
        } catch (Exception e) {
            mContext = (Activity) itemView.getContext();
        }

        // The field always uses the selected-style background and colors, because bind makes it
        // visible only while the item is selected.
        mCustomCoin.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.v48_btn_pay_go_pay));
        mCustomCoin.setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_7));
        // TYPE_CLASS_NUMBER limits the keyboard to digits, so the text is normally an unsigned
        // digit string or empty.
        mCustomCoin.setInputType(InputType.TYPE_CLASS_NUMBER);

        initListener();
    }

    @Override
    public void bind(CoinMolder coinMolder) {
        if (coinMolder == null) {
            return;
        }
        mItem = coinMolder;

        // Rebinding a selected item clears the field. setText("") triggers onTextChanged, where
        // Integer.valueOf("") fails, so the empty raw text is posted as the amount.
        if (coinMolder.select) {
            mTvCustomCoin.setVisibility(View.GONE);
            mCustomCoin.setVisibility(View.VISIBLE);

            Utils.showKeyboard(mCustomCoin, mContext);
            mCustomCoin.setText("");
            mCustomCoin.requestFocus();
        } else {
            mTvCustomCoin.setVisibility(View.VISIBLE);
            mCustomCoin.setVisibility(View.GONE);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_custom_coin_num:
                mCustomCoin.requestFocus();
                break;
            case R.id.tv_custom_coin_num:
                // For an unselected item the field is emptied and the adapter is asked to refresh.
                // The onTextChanged fired by that setText posts nothing, because select is still
                // false; the amount posted below is the cleared text.
                if (!mItem.select) {
                    mCustomCoin.setText(mContext.getString(R.string.string_empty));

                    Event event = new Event("com.galnera.action.actions_notify_largess_adapter");
                    EventBus.getDefault().post(event);
                }
                String inputCoinNum = mCustomCoin.getText().toString();
                String largessNum = null;
                // Integer.valueOf normalizes the digits, so "007" is sent as "7". When parsing
                // fails, for example on empty text or a value beyond int range, the raw text is
                // sent instead.
                try {
                    int num = Integer.valueOf(inputCoinNum);
                    largessNum = num + "";
                } catch (Exception e) {
                    e.printStackTrace();
                    largessNum = mCustomCoin.getText().toString();
                }

                Event event = new Event("com.galnera.action.actions_largess_custom_num");
                Bundle bundle = new Bundle();
                bundle.putString("com.galnera.largess_arg_data", largessNum);
                event.setBundle(bundle);

                EventBus.getDefault().post(event);
                break;
            default:
                break;
        }
    }

    private void initListener() {
        mCustomCoin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Focus follows the same flow as a click on the label: an unselected item
                    // first asks the adapter to refresh, then the current amount is posted.
                    if (!mItem.select) {
                        Event event = new Event("com.galnera.action.actions_notify_largess_adapter");
                        EventBus.getDefault().post(event);
                    }

                    String inputCoinNum = mCustomCoin.getText().toString();
                    String largessNum = null;
                    try {
                        int num = Integer.valueOf(inputCoinNum);
                        largessNum = num + "";
                    } catch (Exception e) {
                        e.printStackTrace();
                        largessNum = mCustomCoin.getText().toString();
                    }

                    Event event = new Event("com.galnera.action.actions_largess_custom_num");
                    Bundle bundle = new Bundle();
                    bundle.putString("com.galnera.largess_arg_data", largessNum);
                    event.setBundle(bundle);

                    EventBus.getDefault().post(event);
                }
            }
        });

        // Text changes post amounts only while the item is selected; see onTextChanged.
        mCustomCoin.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence inputCoinNum, int start, int before, int count) {
        String largessNum = null;
        try {
            int num = Integer.valueOf(inputCoinNum.toString());
            largessNum = num + "";
        } catch (Exception e) {
            e.printStackTrace();
            largessNum = inputCoinNum.toString();
        }

        // The text is stored on the item only while it is shorter than four characters, so "999"
        // is kept but "1000" leaves the earlier value in place. The event still carries the full
        // amount.
        if (mItem.select) {
            if (inputCoinNum.length() < 4) {
                mItem.inputCoinNum = inputCoinNum;
            }

            Event event = new Event("com.galnera.action.actions_largess_custom_num");
            Bundle bundle = new Bundle();
            bundle.putString("com.galnera.largess_arg_data", largessNum);
            event.setBundle(bundle);

            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
