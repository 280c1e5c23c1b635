/*
 * Plain holder for one row of an activity list. The constructor binds the views and makes item_all
 * open the detail screen. bindItem writes the item's texts and colours the state and time labels
 * by state_int. It also sizes the image to a full-width 16:9 box and loads the picture. The click
 * path reads mItem, so bindItem must run before the row can be clicked.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.component.net.model.ActivityList;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.listener.NoDoubleClickListener;
import com.galnera.ui.activity.DetailHuoDongActivity;
import com.galnera.utils.UMEvent;
import com.galnera.utils.ViewUtils;

import java.lang.ref.WeakReference;

public class HuoDongHolder {

    ImageView image;
    TextView title;
    TextView item_state;
    TextView time;
    TextView place;
    TextView stage;
    LinearLayout item_all;

    /**
     * The adapter is held weakly so that this holder does not keep it reachable.
     */
    private WeakReference<BaseAdapter> mAdapter;

    private Activity mContext;
    private ActivityList.ActivityItem mItem;

    public void setAdapter(BaseAdapter adapter) {
        mAdapter = new WeakReference<>(adapter);
    }

    public HuoDongHolder(View view, Context context) {
        ButterKnife.bind(this, view);
        // The context is cast to Activity, so a non-Activity context throws a ClassCastException
        // here.
        mContext = (Activity) context;
        item_all.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                super.onClick(view);
                HuoDongHolder.this.startActivity();
            }
        });
    }

    public void bindItem(ActivityList.ActivityItem item) {
        mItem = item;
        title.setText(mItem.title);
        place.setText(mItem.city);
        stage.setText(mItem.period_name);
        time.setText(mItem.time_text);
        item_state.setText(mItem.state);

        // state_int values 11 and 12 use red styling, 21 and 22 use black, and 31 to 33 use gray.
        // Any other value leaves the backgrounds and colour the views already had.
        if (mItem.state_int == 11 || mItem.state_int == 12) {
            item_state.setBackgroundResource(R.drawable.bg_yuanzhuo_red);
            time.setTextColor(0xffff6060);
            time.setBackgroundResource(R.drawable.bg_yuanzhuo_red_time);
        } else if (mItem.state_int == 21 || mItem.state_int == 22) {
            item_state.setBackgroundResource(R.drawable.bg_yuanzhuo_black);
            time.setTextColor(0xff303030);
            time.setBackgroundResource(R.drawable.bg_yuanzhuo_black_time);
        } else if (mItem.state_int == 31 || mItem.state_int == 32 || mItem.state_int == 33) {
            item_state.setBackgroundResource(R.drawable.bg_yuanzhuo_gray);
            time.setTextColor(0xffc0c0c0);
            time.setBackgroundResource(R.drawable.bg_yuanzhuo_gray_time);
        }

        int screenWidth = ScreenUtils.getScreenWidth();
        // The cast requires the image's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
        params.width = screenWidth;
        // Width times 9 is computed as an int, then divided by 16 as a float and truncated. For
        // example, a width of 1080 gives 607.5, which becomes a height of 607.
        params.height = (int) (screenWidth * 9 / 16f);
        image.setLayoutParams(params);
        // The same placeholder resource is shown both while the image loads and when loading
        // fails.
        Options options = new Options().scaleType(0)
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes());
        ImageLoader.displayImage(mContext, image, mItem.pic, options);
    }

    public void startActivity() {
        // join_type 1 and 2 log different tracking events. Any other value logs nothing, but the
        // detail screen still opens.
        if (mItem.join_type == 1) {
            UMEvent.eventMap(mContext, "app_activity", "报名活动-活动列表点击");
        } else if (mItem.join_type == 2) {
            UMEvent.eventMap(mContext, "app_activity", "购票活动-活动列表点击");
        }
        Intent intent = new Intent(mContext, DetailHuoDongActivity.class);
        // The detail screen receives only the item's hid under the key "hid".
        intent.putExtra("hid", mItem.hid);
        mContext.startActivity(intent);
    }
}
