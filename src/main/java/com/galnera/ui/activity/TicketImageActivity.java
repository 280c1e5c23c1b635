/*
 * Pages through the tickets passed in the intent, one page per ticket, each showing its name, QR
 * image and code text. A row of dots tracks the pages, and a red dot slides along the row as the
 * pager scrolls. initData reads the list and builds one dot per ticket, Myadapter inflates pages
 * from mTickets, and MyOnPageChangeListener moves the red dot at the same dp step the dots are
 * laid out with.
 */
package com.galnera.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.net.model.Ticket;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.utils.ViewUtils;

import java.util.ArrayList;

/**
 * 门票二维码显示
 */
public class TicketImageActivity extends BaseActivity {

    ViewPager pager;
    LinearLayout ll_guide_points;
    ImageView iv_guide_redPoint;
    private ArrayList<Ticket> mTickets = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before the adapter is set, so mTickets is settled when the pager first
        // asks for pages. pager and ll_guide_points must already be set when super.onCreate
        // returns.
        initData();
        pager.setAdapter(new Myadapter());
        pager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
        }
    }

    private void initData() {
        mTickets = (ArrayList<Ticket>) getIntent().getSerializableExtra("tickets");
        // An intent without the tickets extra gives an empty list and no dots, so the pager shows
        // zero pages.
        if (mTickets == null) {
            mTickets = new ArrayList<>();
            return;
        }
        for (int i = 0; i < mTickets.size(); i++) {
            View view = new View(getApplicationContext());
            view.setBackgroundResource(R.drawable.guide_point_nomal);
            // Each dot is a 7dp square, and every dot after the first has a 7dp left margin,
            // giving a 14dp step. At density 2 that is 14px dots with a 28px step.
            int padding = dp2px(7);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(padding, padding);
            if (i != 0) {
                params.leftMargin = padding;
            }
            view.setLayoutParams(params);
            ll_guide_points.addView(view);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_view_image;
    }

    class Myadapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mTickets == null ? 0 : mTickets.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = getLayoutInflater().inflate(R.layout.view_image_item, container, false);
            TextView title = (TextView) view.findViewById(R.id.title);
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            TextView num = (TextView) view.findViewById(R.id.num);
            title.setText(mTickets.get(position).name);
            Options MovieOptions = new Options()
                    .placeholder(ViewUtils.getPlaceholderRes())
                    .error(ViewUtils.getPlaceholderRes())
                    .diskCacheStrategy(4);
            ImageLoader.displayImage(TicketImageActivity.this, imageView, mTickets.get(position).qr_url, MovieOptions);
            // is_check 0 shows the ticket's qr_info; any other value turns the text light grey and
            // replaces it with the already_invalid string.
            if (mTickets.get(position).is_check == 0) {
                num.setText(mTickets.get(position).qr_info);
            } else {
                num.setTextColor(0xffbbbbbb);
                num.setText(R.string.already_invalid);
            }
            container.addView(view);

            return view;
        }
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // Position plus offset gives a fractional page index, which is multiplied by the 14dp
            // dot step. For example, at density 2, halfway from page 1 to page 2 gives 28 * 1.5 =
            // 42px.
            int leftMargin = (int) (dp2px(14) * (arg1 + arg0));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_guide_redPoint.getLayoutParams();
            params.leftMargin = leftMargin;
            iv_guide_redPoint.setLayoutParams(params);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    private int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 7dp at density
        // 1.5 gives 10.5 + 0.5 = 11px.
        return (int) (dp * density + 0.5f);
    }
}
