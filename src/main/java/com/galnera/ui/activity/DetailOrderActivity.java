/*
 * Shows one order's details: the event header, QR-code tickets, ticket type rows, price, coupon,
 * buyer data and invoice data. onCreate reads the order number from the intent and sets the title.
 * It then calls initData, which either shows the reload panel when offline or calls getData, and
 * initRecycle prepares the horizontal ticket list. getData fetches the order on an IO thread and
 * handles the result on the main thread: it stores the header strings and order in fields, renders
 * them through initView, appends QR tickets to mQRCodes for RecycletTicketAdapter and ticket types
 * to mTiekctTypes for bindOldBanner. Tapping the reload panel runs initData again, and back
 * finishes the activity.
 */
package com.galnera.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.MyOrderDetail;
import com.galnera.component.net.model.MyOrderInfo;
import com.galnera.component.net.model.Ticket;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.menu.event.EventModel;
import com.galnera.ui.holder.OrDerTypeViewHolder;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单详情
 */
public class DetailOrderActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView header_title;
    @Bind(R.id.top_title)
    TextView top_title;
    @Bind(R.id.top_place)
    TextView top_place;
    @Bind(R.id.top_time)
    TextView top_time;
    @Bind(R.id.ticket_num)
    TextView ticket_num;
    @Bind(R.id.rl_recyclerview_horizontal)
    RelativeLayout rl_recyclerview_horizontal;
    @Bind(R.id.recyclerview_horizontal)
    RecyclerView mRecyclerView;
    @Bind(R.id.order_type_list)
    LinearLayout order_type_list;
    @Bind(R.id.express)
    LinearLayout express;
    @Bind(R.id.express_price)
    TextView express_price;
    @Bind(R.id.express_line)
    View express_line;
    @Bind(R.id.layout_pay_discount)
    LinearLayout layout_pay_discount;
    @Bind(R.id.discount_name)
    TextView discount_name;
    @Bind(R.id.discount_money)
    TextView discount_money;
    @Bind(R.id.ticket_all_price)
    TextView ticket_all_price;
    @Bind(R.id.ticket_time)
    TextView ticket_time;
    @Bind(R.id.buyer_name)
    TextView buyer_name;
    @Bind(R.id.buyer_phone)
    TextView buyer_phone;
    @Bind(R.id.buyer_email)
    TextView buyer_email;
    @Bind(R.id.buyer_industry)
    TextView buyer_industry;
    @Bind(R.id.buyer_company)
    TextView buyer_company;
    @Bind(R.id.buyer_position)
    TextView buyer_position;
    @Bind(R.id.invoice_header_ll)
    LinearLayout invoice_header_ll;
    @Bind(R.id.invoice_header_line)
    View invoice_header_line;
    @Bind(R.id.invoice_header)
    TextView invoice_header;

    @Bind(R.id.tv_discount_coupon)
    TextView mDiscountCouponTv;
    @Bind(R.id.tv_discount_coupon_title)
    TextView mDiscountCouponTitleTv;
    @Bind(R.id.ll_discount_coupon)
    LinearLayout mDiscountCouponLl;


    @Bind(R.id.reload_ok)
    LinearLayout reload_ok;
    @Bind(R.id.reLoadView)
    LinearLayout reLoadView;

    String order_id;
    /**
     * Header strings copied by getData from the response's active block. initView reads them, so
     * it must run after they are set.
     */
    String topTitle,topAddress,topTime;

    int REQ_CODE = 100;

    /**
     * 存放二维码票
     */
    public List<Ticket> mQRCodes = new ArrayList<>();
    /**
     * Ticket type entries of the order, each shown as one inflated row in order_type_list.
     */
    public List<Ticket> mTiekctTypes = new ArrayList<>();

    private RecycletTicketAdapter mAdapter;
    private List<Integer> mDatas;

    /**
     * Starts as an empty object and is replaced by the response's order, which may be null;
     * initView checks for that.
     */
    MyOrderDetail mOrder = new MyOrderDetail();
    Ticket mOrderDetail = new Ticket();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views, header_title first, are used right after this call, so they must
        // already be bound when it returns.
        super.onCreate(savedInstanceState);
        header_title.setText(R.string.ticket_pay_success_orderxiangqing);
        // getStringExtra gives null when the intent carries no order_num extra, and that null is
        // passed on to the request.
        order_id = getIntent().getStringExtra("order_num");//订单号;
        // The request is asynchronous and its result is posted to the main thread, so
        // initRecycle's layout manager is in place before any response attaches the adapter.
        initData();
        initRecycle();
    }

    /**
     * 获取详细订单信息
     */
    public void getData(){
        // The request runs on an IO thread and its result is delivered on the main thread because
        // onNext touches views. bindUntilEvent(DESTROY) unsubscribes when the activity is
        // destroyed, so no result reaches views after that.
        new EventModel().reqOrderDetail(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MyOrderInfo>>>(){
                    @Override
                    public void onNext(Response<HttpResponse<MyOrderInfo>> response) {
                        // A missing response, body or data leaves the screen as it is, with no
                        // message shown from here.
                        if (response!=null&&response.body()!=null&&response.body().data!=null){
                            // Shows the content panel and hides the reload panel, undoing whatever
                            // a failed earlier check had set.
                            reload_ok.setVisibility(View.VISIBLE);
                            reLoadView.setVisibility(View.GONE);
                            topTitle=response.body().data.active.title;
                            topAddress=response.body().data.active.address;
                            topTime=response.body().data.active.date;
                            mOrder=response.body().data.order;
                            // initView reads topTitle, topAddress, topTime and mOrder, so it has
                            // to come after these four assignments.
                            initView();

                            if (response.body().data.qr_ticket != null) {
                                // Tickets are appended to the same list object that the adapter
                                // below is given, so the adapter shows whatever mQRCodes holds.
                                Collections.addAll(mQRCodes, response.body().data.qr_ticket);
                                //票的数量
                                ticket_num.setText(getString(R.string.total_count,mQRCodes.size()));

                                // An empty qr_ticket array hides the horizontal list. One or more
                                // tickets create a new adapter over mQRCodes and attach it.
                                if (mQRCodes.size() > 0) {
                                    rl_recyclerview_horizontal.setVisibility(View.VISIBLE);
                                    mAdapter = new RecycletTicketAdapter(DetailOrderActivity.this, mQRCodes);
                                    mRecyclerView.setAdapter(mAdapter);

                                } else {
                                    rl_recyclerview_horizontal.setVisibility(View.GONE);
                                }
                            }

                            //订单票类型
                            order_type_list.removeAllViews();
                            // Rows are removed before the null and length checks, so an order
                            // without ticket types ends with an empty list.
                            if (response.body().data.order_detail != null && response.body().data.order_detail.length > 0) {
                                Collections.addAll(mTiekctTypes, response.body().data.order_detail);
                                bindOldBanner(mTiekctTypes);
                            }
                        }
                    }
                });
    }

    /**
     * The header texts are set before the mOrder null check, so the event title, place and time
     * still show when the response carries no order.
     */
    private void initView() {
        top_title.setText(topTitle);
        top_place.setText(topAddress);
        top_time.setText(topTime);
        if (mOrder == null) {
            return;
        }
        // total_fee is placed after a ¥ sign as received; for example, 120.00 shows as ¥120.00.
        ticket_all_price.setText("¥"+mOrder.total_fee);
        ticket_time.setText(CommonUtils.formatDateMinute(mOrder.create_time));

        //优惠
        layout_pay_discount.setVisibility(View.GONE);

        //优惠券
        if(mOrder != null
                && mOrder.coupon_info != null) {
            // The coupon row shows the discount as -¥ followed by coupon_discount_money and uses
            // the coupon's state name as its title. Without coupon_info, the else branch hides the
            // row.
            mDiscountCouponLl.setVisibility(mOrder.coupon_info == null ? View.GONE : View.VISIBLE);
            mDiscountCouponTv.setText("-¥" + (mOrder.coupon_info == null ? "0.00" : mOrder.coupon_info.coupon_discount_money));
            mDiscountCouponTitleTv.setText(mOrder.coupon_info == null ? null : mOrder.coupon_info.coupon_state_name);
        } else {
            mDiscountCouponLl.setVisibility(View.GONE);
        }

        //收件人信息
        if (TextUtils.isEmpty(mOrder.address)) {
            // Empty address, company and position are replaced with the no_text string on mOrder
            // itself, so later reads of these fields see the placeholder instead of an empty
            // value.
            mOrder.address = getString(R.string.no_text);
        }
        if (TextUtils.isEmpty(mOrder.company)) {
            mOrder.company = getString(R.string.no_text);
        }
        if (TextUtils.isEmpty(mOrder.position)) {
            mOrder.position = getString(R.string.no_text);
        }

        // Name, mobile, email and profession are shown as received, with no placeholder when they
        // are empty.
        buyer_name.setText(mOrder.name);
        buyer_phone.setText(mOrder.mobile);
        buyer_email.setText(mOrder.email);
        buyer_industry.setText(mOrder.profession);
        buyer_company.setText(mOrder.company);
        buyer_position.setText(mOrder.position);

        //发票
        if ("0".equals(mOrder.invoice_type)) {
            // invoice_type "0" hides the invoice row and its divider whatever invoice holds.
            invoice_header_ll.setVisibility(View.GONE);
            invoice_header_line.setVisibility(View.GONE);
        } else if ("1".equals(mOrder.invoice_type)) {
            // For type "1", and in the else branch for any other value including null, the row,
            // divider and header text are shown only when invoice is non-empty.
            invoice_header_ll.setVisibility(TextUtils.isEmpty(mOrder.invoice) ? View.GONE : View.VISIBLE);
            invoice_header_line.setVisibility(TextUtils.isEmpty(mOrder.invoice) ? View.GONE : View.VISIBLE);
            invoice_header.setText(mOrder.invoice);
            invoice_header.setVisibility(TextUtils.isEmpty(mOrder.invoice) ? View.GONE : View.VISIBLE);
        } else {
            invoice_header_ll.setVisibility(TextUtils.isEmpty(mOrder.invoice) ? View.GONE : View.VISIBLE);
            invoice_header_line.setVisibility(TextUtils.isEmpty(mOrder.invoice) ? View.GONE : View.VISIBLE);
            invoice_header.setText(mOrder.invoice);
            invoice_header.setVisibility(TextUtils.isEmpty(mOrder.invoice) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Inflates ticket_type_list_item once per entry with attachToRoot false, lets
     * OrDerTypeViewHolder fill it from the entry and its index, then adds it to order_type_list,
     * so rows appear in list order.
     */
    private void bindOldBanner(List<Ticket> mOrderDetails) {
        int size = mOrderDetails.size();
        for (int i = 0; i < size; i++) {
            Ticket item = mOrderDetails.get(i);
            View view = getLayoutInflater().inflate(R.layout.ticket_type_list_item, order_type_list, false);
            OrDerTypeViewHolder.bindOrderTypeView(this, i, item, view);
            order_type_list.addView(view);
        }
    }

    private void initRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the QR tickets side by side. The adapter itself is attached
        // later by getData once tickets arrive.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @OnClick({R.id.back,R.id.reLoadView})
    public void mOnClick(View view) {
        // Back closes the screen. reLoadView hides itself and runs initData again, which decides
        // afresh between the reload panel and a new request.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.reLoadView:
                reLoadView.setVisibility(View.GONE);
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化订单数据
     */
    private void initData() {
        // 检测网络状态
        boolean connected = NetworkChecker.isNetworkAvailable(this);
        // When offline, a toast asks the user to check the network and the reload panel replaces
        // the content, with no request sent. When online, the content panel is shown and getData
        // starts the request.
        if (!connected) {
            Toasts.showShort(R.string.generic_check);
            reLoadView.setVisibility(View.VISIBLE);
            reload_ok.setVisibility(View.GONE);
            return;
        }else{
            reload_ok.setVisibility(View.VISIBLE);
            reLoadView.setVisibility(View.GONE);
            getData();
        }
    }

    /**
     * The back key finishes the activity before the event is passed to the superclass, and the
     * superclass's result is returned.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE && resultCode == Activity.RESULT_OK) {
            String value = data.getStringExtra("industry");
            if (!TextUtils.isEmpty(value)) {
            }
        }
    }

    /**
     * Returns activity_detail_order, the layout that holds every id the bound fields refer to.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_detail_order;
    }


    /**
     * Shows each QR ticket as an image with a caption in the horizontal list. It keeps a reference
     * to the list it is given, so getItemCount and binding follow whatever that list holds.
     */
    public class RecycletTicketAdapter extends RecyclerView.Adapter<RecycletTicketAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private List<Ticket> mDatas;

        public RecycletTicketAdapter(Context context, List<Ticket> datats) {
            mInflater = LayoutInflater.from(context);
            mDatas = datats;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = mInflater.inflate(R.layout.item_recycle_ticket, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.mImg = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
            viewHolder.mTxt = (TextView) view.findViewById(R.id.id_index_gallery_item_text);
            // The caption's original colors are saved once per holder, so onBindViewHolder can
            // restore them after a recycled holder was greyed out for a used ticket.
            viewHolder.mDefaultColors = viewHolder.mTxt.getTextColors();
            viewHolder.item_recyle = (RelativeLayout) view.findViewById(R.id.item_recyle);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
            // A single ticket is pushed right by a left margin of half the screen width minus
            // Utils.dip2px(70). For example, on a 1080 px wide screen where dip2px(70) returns
            // 210, the margin is 540 - 210 = 330.
            if (mDatas.size() == 1) {
                int width = ScreenUtils.getScreenWidth() / 2 - Utils.dip2px(70);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.item_recyle.getLayoutParams();
                layoutParams.leftMargin = width;
                viewHolder.item_recyle.setLayoutParams(layoutParams);

            } else {
                // With two or more tickets, each item's left margin is set to 0 so the items start
                // flush left.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.item_recyle.getLayoutParams();
                layoutParams.leftMargin = 0;
                viewHolder.item_recyle.setLayoutParams(layoutParams);

            }

            // Tapping any ticket opens TicketImageActivity with the whole list, not only the
            // tapped ticket, passed as a Serializable extra under tickets. The cast holds for the
            // ArrayList that getData hands in.
            viewHolder.item_recyle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent intent = new Intent(DetailOrderActivity.this, TicketImageActivity.class);
                    if (mDatas != null && mDatas.size() > 0) {
                        intent.putExtra("tickets", (Serializable) mDatas);
                    }
                    startActivity(intent);
                }
            });

            // The same placeholder image is shown while the QR image loads and again if loading
            // fails.
            Options options = new Options()
                    .placeholder(ViewUtils.getPlaceholderRes())
                    .error(ViewUtils.getPlaceholderRes())
                    .diskCacheStrategy(4);
            ImageLoader.displayImage(DetailOrderActivity.this, viewHolder.mImg, mDatas.get(i).qr_url + "", options);
            // is_check 0 shows the ticket's qr_info in the saved default colors. Any other value
            // greys the caption with 0xffbbbbbb and shows already_invalid instead.
            if (mDatas.get(i).is_check == 0) {
                viewHolder.mTxt.setTextColor(viewHolder.mDefaultColors);
                viewHolder.mTxt.setText(mDatas.get(i).qr_info);
            } else {
                viewHolder.mTxt.setTextColor(0xffbbbbbb);
                viewHolder.mTxt.setText(R.string.already_invalid);
            }
        }

        /**
         * Holds the views looked up in onCreateViewHolder plus the caption's original colors. The
         * constructor only passes the item view up to RecyclerView.ViewHolder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mImg;
            TextView mTxt;
            ColorStateList mDefaultColors;
            RelativeLayout item_recyle;

            public ViewHolder(View itemView) {
                super(itemView);
            }

        }

    }
}
