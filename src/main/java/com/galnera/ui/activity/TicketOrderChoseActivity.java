/*
 * Shows a picker for an event's ticket types and a purchase count, then passes the chosen ticket,
 * count and total price on to TicketOkActivity. The ticket list arrives as a serializable intent
 * extra; onCreate fills a flexbox RecyclerView with it and preselects the first ticket that can be
 * sold. mCurrentTicket and mCurrentTicketSelectNum are the shared state. Add and remove taps,
 * typed input through LogMyTextWatcher, and ticket-selection events from the bus all update them,
 * and each path ends in changeCurrentSelectTicket, which refreshes the plus and minus icons. Bus
 * events for a finished purchase or an explicit close end the screen.
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.model.Ticket;
import com.galnera.module.choicev2.event.adapter.EventSelectTicketAdapter;
import com.galnera.utils.LogUtil;
import com.galnera.utils.ParseUtils;
import com.galnera.utils.TextViewUtil;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TicketOrderChoseActivity extends BaseActivity {

    RecyclerView mRecyclerView;
    LinearLayout ticket_chose_layout;
    RelativeLayout layout_add;
    RelativeLayout layout_remove;
    RelativeLayout layout_diss;

    RelativeLayout content;
    ImageView img_diss;
    ImageView mAddIv;
    ImageView mRemoveIv;
    EditText mTicketNumber;

    TextView text_alert_num;

    Button btn_sure;
    TextView ticket_tag;

    /**
     * Rebuilt on each confirm tap.
     */
    private Intent intent;
    /**
     * One label per ticket, built by initData; in the code here it only decides whether
     * ticket_chose_layout is shown.
     */
    private String[] ticket_type;

    private String startTime;
    private String title;
    private String hid;
    private String pic_url;

    private String TICKET_TYPE;
    /**
     * These keep their -1 values until the first confirm tap fills them.
     */
    private int TICKET_NUM = -1;
    private float TICKET_ALL_PRICE = -1f;
    private String app_discount_tag;

    /**
     * The add and remove handlers keep this between the ticket's minimum buy count and its
     * inventory; typed input is clamped separately in selectTicketNumberChange.
     */
    private int mCurrentTicketSelectNum = 1; // 当前选择购买的票数

    private EventSelectTicketAdapter mEventSelectTicketAdapter;
    private Ticket mCurrentTicket;
    private ArrayList<Ticket> mTickets = new ArrayList<>();


    /**
     * Only the ticket list is attached. The hid, url, title and start_time extras that onCreate
     * reads are not set by this launcher, so those fields are null when the screen is opened
     * through here.
     */
    public static void launchActivity(Context context,List<Ticket> ticketList) {
        Intent intent = new Intent(context, TicketOrderChoseActivity.class);
        intent.putExtra("com.galnera.arg_list", (java.io.Serializable) ticketList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs the extra to be an ArrayList, so callers of launchActivity have to pass
        // one.
        mTickets = (ArrayList<Ticket>) getIntent().getSerializableExtra("com.galnera.arg_list");
        // A missing or empty list means nothing is on sale: a sold-out toast is shown and the
        // screen closes before any view setup.
        if (mTickets == null || mTickets.size() == 0) {
            Toasts.showShort(R.string.sold_out);
            finish();
            return;
        }
        initData();

        hid = getIntent().getStringExtra("hid");
        pic_url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        startTime = getIntent().getStringExtra("start_time");
        // The cursor starts hidden; it is shown again when the field is tapped (mOnClick) or when
        // an edit begins in the watcher.
        mTicketNumber.addTextChangedListener( new LogMyTextWatcher());
        mTicketNumber.setTextColor(ViewUtils.getColor(this, R.color.dn_content_4));
        mTicketNumber.setCursorVisible(false);
        mTicketNumber.setSelection(mTicketNumber.length());

        //得到活动列表中需要显示的活动特权数据
        app_discount_tag = getIntent().getStringExtra("app_discount_tag");
        // An empty tag makes the label INVISIBLE rather than GONE, so it still keeps its space in
        // the layout.
        if(!Utils.isEmpty(app_discount_tag)){
            ticket_tag.setVisibility(View.VISIBLE);
            ticket_tag.setText(app_discount_tag);
        }else{
            ticket_tag.setVisibility(View.INVISIBLE);
        }

        mEventSelectTicketAdapter = new EventSelectTicketAdapter();
        mRecyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        mRecyclerView.setAdapter(mEventSelectTicketAdapter);
        mEventSelectTicketAdapter.setNewData(mTickets);

        // Preselects the first non-null ticket that canSale accepts. If none qualifies,
        // mCurrentTicket stays null, and a confirm tap shows the choose-a-type toast.
        for (Ticket ticket : mTickets) {
            if (ticket != null && ticket.canSale()) {
                mCurrentTicket = ticket;
                changeCurrentSelectTicket(ticket);
                break;
            }
        }
        // changeCurrentSelectTicket above ran while the count still held its initial 1; the count
        // moves to the ticket's minimum only here.
        if(mCurrentTicket!=null){
            mCurrentTicketSelectNum = mCurrentTicket.getMinBuyCount();
        }
    }

    /**
     * Refreshes the plus and minus icons for the given ticket from mCurrentTicketSelectNum: minus
     * is disabled at the minimum and plus at the inventory. For example, with min 2 and inventory
     * 5, count 2 gives minus off and plus on, count 4 gives both on, and count 5 gives minus on
     * and plus off. A ticket that allowBuy rejects gets both off. A count below the minimum or
     * above the inventory leaves the icons unchanged. The early return checks mCurrentTicket, not
     * the argument.
     */
    public void changeCurrentSelectTicket(Ticket ticket) {
        if (mCurrentTicket == null) return;
        if (ticket.allowBuy()) {
            if ((mCurrentTicketSelectNum == ticket.getMinBuyCount()) && (mCurrentTicketSelectNum <= ticket.getInventory())) {
                mRemoveIv.setBackgroundResource(ViewUtils.getResource(this, R.drawable.icon_remove_false));
                if (mCurrentTicketSelectNum == ticket.getInventory()) {
                    mAddIv.setBackgroundResource(ViewUtils.getResource(this, R.drawable.icon_add_false));
                } else {
                    mAddIv.setBackgroundResource(ViewUtils.getResource(this, R.drawable.icon_add_true));
                }
            } else if ((mCurrentTicketSelectNum > ticket.getMinBuyCount()) && (mCurrentTicketSelectNum <= ticket.getInventory())) {
                mRemoveIv.setBackgroundResource(ViewUtils.getResource(this, R.drawable.icon_remove_true));
                if (mCurrentTicketSelectNum == ticket.getInventory()) {
                    mAddIv.setBackgroundResource(ViewUtils.getResource(this, R.drawable.icon_add_false));
                } else {
                    mAddIv.setBackgroundResource(ViewUtils.getResource(this, R.drawable.icon_add_true));
                }
            }
        } else {
            mAddIv.setBackgroundResource(ViewUtils.getResource(this, R.drawable.icon_add_false));
            mRemoveIv.setBackgroundResource(ViewUtils.getResource(this, R.drawable.icon_remove_false));
        }

    }


    /**
     * Handles bus events. The purchase-success event posted by TicketPayStateActivity and the
     * finish-select event both close this screen; a select-ticket event carrying a Ticket under
     * arg_data makes it the current ticket.
     */
    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event.getAction() == null) return;
        switch (event.getAction()) {
            case "com.galnera.actions_activity_buy_success":
            case "com.galnera.actions_finish_select_ticket":
                finish();
                break;
            case "com.galnera.actions_event_select_ticket":
                Serializable serializable = event.getBundle().getSerializable("com.galnera.arg_data");
                if (serializable instanceof Ticket) {
                    mCurrentTicket = (Ticket) serializable;
                    //选择不同票，默认从该票的最少购买数起始
                    mCurrentTicketSelectNum = mCurrentTicket.getMinBuyCount();
                    // Writing the text fires LogMyTextWatcher before the icons are refreshed for
                    // the new ticket.
                    mTicketNumber.setText(String.valueOf(mCurrentTicketSelectNum));
                    changeCurrentSelectTicket(mCurrentTicket);
                }
            default:
                break;
        }
    }
    /**
     * Builds one display label per ticket from its price and name, adding the minimum count when a
     * ticket must be bought more than once. For example, min_buy_count "3" picks money_sheet_order
     * with 3, while "1" picks money_sheet. Integer.parseInt requires min_buy_count to hold an
     * integer string.
     */
    public void initData() {
        if (mTickets != null && mTickets.size() > 0) {
            ticket_type = new String[mTickets.size()];
            for (int i = 0; i < mTickets.size(); i++) {
                int num = Integer.parseInt(mTickets.get(i).min_buy_count);
                if (num > 1) {
                    ticket_type[i] = getString(R.string.money_sheet_order, mTickets.get(i).price, mTickets.get(i).name, num);
                } else {
                    ticket_type[i] = getString(R.string.money_sheet, mTickets.get(i).price, mTickets.get(i).name);
                }

            }
        }
        // The chooser row is shown only when at least one label was built.
        if (ticket_type != null && ticket_type.length > 0) {
            ticket_chose_layout.setVisibility(View.VISIBLE);
        } else {
            ticket_chose_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the clicks wired by the view binder, chosen by view id.
     */
    public void mOnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                if (mCurrentTicket == null) {
                    Toasts.showShort(getResources().getString(R.string.ticket_type_alert));
                    return;
                }
                // A confirm tap is accepted only with a positive count.
                if (mCurrentTicketSelectNum <= 0) {
                    Toasts.showShort(R.string.please_input_ticket_number);
                    return;
                }

                // Float.parseFloat accepts a trailing float-type suffix, so appending "f" still
                // parses: a price of "12.5" becomes 12.5.
                float price = Float.parseFloat(mCurrentTicket.price + "f");
                LogUtil.i("TICKET_ALL_PRICE","price" + price);
                // The count sent on is read from the text field, not from mCurrentTicketSelectNum,
                // so the field must hold a valid integer at this point.
                TICKET_NUM = Integer.parseInt(mTicketNumber.getText().toString());
                TICKET_TYPE = mCurrentTicket.name;
                // Rounds the total to cents: 3 tickets at 19.99 give about 5996.9997 after
                // multiplying by 100, Math.round makes that 5997, and dividing by 100f yields
                // 59.97.
                TICKET_ALL_PRICE = (Math.round(TICKET_NUM * price * 100)) / 100f;
                LogUtil.i("TICKET_ALL_PRICE","TICKET_ALL_PRICE" + TICKET_ALL_PRICE);
                intent = new Intent(TicketOrderChoseActivity.this,TicketOkActivity.class);
                intent.putExtra("hid", hid);
                intent.putExtra("url", pic_url);
                intent.putExtra("title", title);
                intent.putExtra("start_time", startTime);
                // The next screen gets the ticket's minimum and inventory as count bounds, plus
                // the whole Ticket under ticket_info.
                intent.putExtra("min_buy_number", mCurrentTicket.getMinBuyCount());
                intent.putExtra("max_buy_number", mCurrentTicket.getInventory());
                Bundle bundle = new Bundle();
                bundle.putSerializable("ticket_info",mCurrentTicket);
                intent.putExtras(bundle);
                intent.putExtra("ticket_one_price", price);
                intent.putExtra("ticket_num",TICKET_NUM );

                intent.putExtra("ticket_all_price", TICKET_ALL_PRICE);
                intent.putExtra("ticket_type",TICKET_TYPE);

                startActivity(intent);
                break;
            case R.id.layout_add:
                // The count rises only when the ticket's inventory exceeds its minimum and the
                // count is below the inventory; with min 1, inventory 3 and count 3, it stays 3.
                // When inventory does not exceed the minimum, the field is not rewritten.
                if (mCurrentTicket.getMinBuyCount() < mCurrentTicket.getInventory()) {
                    if (mCurrentTicketSelectNum < mCurrentTicket.getInventory()) {
                        mCurrentTicketSelectNum++;
                    }
                    mTicketNumber.setText(String.valueOf(mCurrentTicketSelectNum));
                }
                changeCurrentSelectTicket(mCurrentTicket);
                break;
            case R.id.layout_remove:
                // The count never drops below the ticket's minimum; the text is rewritten even
                // when the count did not change.
                if (mCurrentTicketSelectNum > mCurrentTicket.getMinBuyCount()) {
                    mCurrentTicketSelectNum--;
                }
                mTicketNumber.setText(String.valueOf(mCurrentTicketSelectNum));
                changeCurrentSelectTicket(mCurrentTicket);
                break;
            case R.id.img_diss:
                finish();
                break;
            case R.id.layout_diss:
                finish();
                break;
            // Tapping the count field only reveals the cursor; dispatchTouchEvent can hide it
            // again.
            case R.id.edit_num:
                mTicketNumber.setCursorVisible(true);
                break;
            default:
                break;
        }
    }

    /**
     * On each finger-down, hides the soft keyboard and the count cursor when TextViewUtil decides
     * the touch calls for it for the focused view. The event is always passed on to the normal
     * dispatch afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (TextViewUtil.isShouldHideKeyboard(v, ev)) {
                TextViewUtil.hideKeyboard(v.getWindowToken(), this);
                mTicketNumber.setCursorVisible(false);

            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * While this is false, onTextChanged skips selectTicketNumberChange, so text written by that
     * method does not re-enter it; afterTextChanged sets it back to true.
     */
    public boolean isWrite = true;

    /**
     * Clamps a non-empty typed count. A value of 40 or more is replaced by 40 with a toast, and a
     * value below the ticket minimum is replaced by the minimum. Only a value in between is stored
     * in mCurrentTicketSelectNum. For example, with min 2, typing 1 rewrites the field to 2 and
     * typing 7 stores 7. An empty field is ignored.
     */
    private void selectTicketNumberChange() {
        if (!TextUtils.isEmpty(mTicketNumber.getText().toString())) {
            int curMinBuyNum = mCurrentTicket.getMinBuyCount();
            mCurrentTicket.getInventory();

            int num = ParseUtils.parseInt(mTicketNumber.getText().toString());
            if (num >= 40) {
                Toasts.showShort("最多可购买40张");
                mTicketNumber.setText(String.valueOf(40));
            } else if (num < curMinBuyNum) {
                mTicketNumber.setText(String.valueOf(curMinBuyNum));
            } else {
                mCurrentTicketSelectNum = num;
            }
            // Set to false again after a nested afterTextChanged from the rewrite above has set it
            // to true; the outer afterTextChanged is what re-enables the watcher.
            isWrite = false;
            changeCurrentSelectTicket(mCurrentTicket);
        }
    }
    /**
     * Logs each callback and routes user edits of the count field into selectTicketNumberChange,
     * using isWrite to skip changes made during that handling.
     */
    public class LogMyTextWatcher implements TextWatcher {
        public LogMyTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            LogUtil.i("LogMyTextWatcher", "beforeTextChanged");

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            LogUtil.i("LogMyTextWatcher", "onTextChanged");
            // Only the first change of an edit runs the clamp; isWrite is cleared before the call
            // so any text the clamp writes is skipped.
            if(isWrite){
                mTicketNumber.setCursorVisible(true);
                isWrite = false;
                selectTicketNumberChange();
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Re-enables the watcher for the next edit, hides the cursor again and moves the caret
            // to the end of the text.
            isWrite = true;
            mTicketNumber.setCursorVisible(false);
            LogUtil.i("LogMyTextWatcher", "afterTextChanged");
            mTicketNumber.setSelection(mTicketNumber.length());

        }


    }

    /**
     * Every close, including those from bus events and the close icons, plays the fade-out exit
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_exit_alpha, 0);
    }

    /**
     * Layout resource for this screen; every id the view binder requires must exist in it.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_ticket_order_chose;
    }
}
