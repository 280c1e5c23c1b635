/*
 * Shows one MyOrderItem in a list row: title, a coloured status label, formatted creation time,
 * address and a CDN-sized picture. bind stores the item in mItem, and the click listener set up in
 * the constructor reads mItem when a click happens. Because of that, bind must run before the row
 * is clicked. The click path chooses a target screen from join_type first and then from
 * pay_state_int.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.CDNImageArguments;
import com.galnera.component.net.model.MyOrderItem;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.ui.activity.DetailHuoDongActivity;
import com.galnera.ui.activity.DetailOrderActivity;
import com.galnera.ui.activity.TicketPayActivity;
import com.galnera.utils.UMEvent;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ViewUtils;

public class OtherOrderViewHolder extends BaseViewHolder implements IViewHolder<MyOrderItem> {
    /**
     * Package-private so the generated ViewBinder can assign it during ButterKnife.bind in the
     * constructor.
     */
    ImageView mImageIv;
    TextView  mTitleTv;
    TextView  mStatusTv;
    TextView  mTimeTv;
    TextView  mPlaceTv;
    /**
     * Context of the row view, used both to start activities and to resolve colours and drawables.
     */
    private Context  mContext;
    /**
     * The last item passed to bind; it is read at click time.
     */
    private MyOrderItem mItem;

    public OtherOrderViewHolder(View view) {
        super(view);
        // Must come before anything that touches the view fields, since they are null until the
        // binder fills them.
        ButterKnife.bind(this, view);
        mContext = view.getContext();
        // The listener is installed once per holder, so a recycled holder opens whatever item it
        // currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged on every click, before any branch decides the target.
                UMEvent.eventMap(App.getInstance(), "app_my_order", "订单列表页-点击");
                // join_type 1 opens the detail screen by hid, whatever the pay state is.
                if (mItem.join_type == 1) {
                    Intent intent = new Intent(mContext, DetailHuoDongActivity.class);
                    intent.putExtra("hid",mItem.hid);
                    mContext.startActivity(intent);
                } else {
                    // States 1 and 3 open TicketPayActivity with the picture url, order number and
                    // list marker 2. States 2 and 4 open DetailOrderActivity. Any other value,
                    // such as 5, starts nothing.
                    if (mItem.pay_state_int == 1 ) {
                        Intent intent = new Intent(mContext, TicketPayActivity.class);
                        intent.putExtra("url",mItem.pic);
                        intent.putExtra("isMyOderList",2);
                        intent.putExtra("order_num",mItem.order_id);
                        // startActivityForResult with request code 100 needs an Activity, so the
                        // launch is skipped for any other kind of context.
                        if (mContext instanceof Activity) {
                            ((Activity) mContext).startActivityForResult(intent,100);
                        }
                    } else if (mItem.pay_state_int == 2) {
                        Intent intent = new Intent(mContext, DetailOrderActivity.class);
                        intent.putExtra("order_num",mItem.order_id);
                        // The same Activity check also guards states 2, 3 and 4, so they too start
                        // nothing from a non-Activity context.
                        if (mContext instanceof Activity) {
                            mContext.startActivity(intent);
                        }
                    } else if (mItem.pay_state_int == 3) {
                        Intent intent = new Intent(mContext, TicketPayActivity.class);
                        intent.putExtra("url",mItem.pic);
                        intent.putExtra("isMyOderList",2);
                        intent.putExtra("order_num",mItem.order_id);
                        if (mContext instanceof Activity) {
                            mContext.startActivity(intent);
                        }
                    } else if (mItem.pay_state_int == 4) {
                        Intent intent = new Intent(mContext, DetailOrderActivity.class);
                        intent.putExtra("order_num",mItem.order_id);
                        if (mContext instanceof Activity) {
                            mContext.startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void bind(MyOrderItem item) {
        // A null item returns early, leaving the previous content and mItem in place.
        if (item == null) {
            return;
        }
        mItem = item;
        mTitleTv.setText(item.title);
        // This visibility can be overridden below: an unknown pay state hides the label even when
        // join_type is not 1.
        if (item.join_type == 1) {
            mStatusTv.setVisibility(View.GONE);
        } else {
            mStatusTv.setVisibility(View.VISIBLE);
        }
        // The text always comes from pay_state. States 1 and 5 use the red style with dn_btn_13,
        // and states 2 to 4 use the gray style with dn_btn_15. For join_type 1 the styling is
        // applied but the label stays hidden.
        if (item.pay_state_int == 1 ) {
            mStatusTv.setText(item.pay_state);
            mStatusTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_btn_13));
            mStatusTv.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.shape_btn_order_status_red));
        } else if (item.pay_state_int == 2) {
            mStatusTv.setText(item.pay_state);
            mStatusTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_btn_15));
            mStatusTv.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.shape_btn_order_status_gray));
        } else if (item.pay_state_int == 3) {
            mStatusTv.setText(item.pay_state);
            mStatusTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_btn_15));
            mStatusTv.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.shape_btn_order_status_gray));
        } else if (item.pay_state_int == 4) {
            mStatusTv.setText(item.pay_state);
            mStatusTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_btn_15));
            mStatusTv.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.shape_btn_order_status_gray));
        }  else if (item.pay_state_int == 5) {
            mStatusTv.setText(item.pay_state);
            mStatusTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_btn_13));
            mStatusTv.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.shape_btn_order_status_red));
        } else {
            mStatusTv.setVisibility(View.GONE);
        }
        // create_time is shown through CommonUtils.formatDate, not raw.
        mTimeTv.setText(CommonUtils.formatDate(item.create_time));
        mPlaceTv.setText(item.address);
        // The placeholder drawable is also shown when loading fails.
        Options options = new Options()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes())
                .scaleType(0);
        // Requests the picture at 120x80 dp converted to pixels, so a density-2 screen gets a
        // 240x160 spec.
        ImageLoader.displayImage(mContext, mImageIv, CDNImageArguments.getUrlBySpec(item.pic,
                ConvertUtils.dp2px(120),
                ConvertUtils.dp2px(80)
        ), options);
    }

}
