/*
 * Shows the result of a ticket purchase. onCreate reads the order number, image URL, title, time
 * and event hid from intent extras and fills the header. Leaving through any tapped control or the
 * back key goes through paySuccess, which posts the purchase-success event on EventBus before
 * finishing. TicketOrderChoseActivity closes itself on that event.
 */
package com.galnera.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.event.Event;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class TicketPayStateActivity extends BaseActivity {

    RelativeLayout layout_success;
    ImageView img_success;
    TextView text_success;

    ImageView image_top;
    TextView title_top;
    TextView time_top;
    Button text_huodonginfo;
    Button text_orderinfo;
    /**
     * Holds this activity so the order-detail intent can be built from it.
     */
    private TicketPayStateActivity instance;
    private String order_id;
    private String topTitle;
    private int isMyOderList;//是否从我的订单页面进入
    private String pic_url;
    private String topTime;
    private String hidStr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order_id = getIntent().getStringExtra("order_num");
        pic_url = getIntent().getStringExtra("pic_url");
        topTitle = getIntent().getStringExtra("ticket_type");
        topTime = getIntent().getStringExtra("time");
        // Set to 0 when the extra is absent.
        isMyOderList = getIntent().getIntExtra("isMyOderList",0);
        hidStr = getIntent().getStringExtra("hid");
        instance = this;
        time_top.setText(topTime);
        title_top.setText(topTitle);
        Options options = new Options()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes())
                .diskCacheStrategy(4);

        // Appending an empty string turns a missing URL into the text "null" instead of a null
        // reference.
        ImageLoader.displayImage(this, image_top, pic_url + "", options);

    }
    /**
     * Posting before finish lets listening screens, such as the ticket chooser, close together
     * with this one.
     */
    private void paySuccess() {
        EventBus.getDefault().post(new Event("com.galnera.actions_activity_buy_success"));
        finish();
    }

    /**
     * Every click, whatever its id, ends in paySuccess, so opening the event or order detail also
     * closes this screen.
     */
    public void mOnClick(View view) {
        switch (view.getId()) {
            case R.id.text_huodonginfo:
                Intent mIntent = new Intent(this, DetailHuoDongActivity.class);
                mIntent.putExtra("hid", hidStr);
                startActivity(mIntent);
                break;
            case R.id.text_orderinfo:
                Intent intent = new Intent(instance, DetailOrderActivity.class);
                intent.putExtra("order_num", order_id);
                startActivity(intent);
                break;
            default:
                break;
        }
        paySuccess();
    }
    /**
     * 监视返回键
     *
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The back key posts success and finishes, and the key event is still passed to the
            // default handling below.
            paySuccess();
        }
            return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Layout resource for this screen; the view binder requires all of its bound ids to exist in
     * it.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_pay_state;
    }
}
