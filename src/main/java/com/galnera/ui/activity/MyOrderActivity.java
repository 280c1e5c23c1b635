/*
 * Opens a page with a header, a back button and a tab strip over a ViewPager. onCreate sets the
 * title and builds the two tab titles once. It hands the same titles to the pager adapter and to
 * the tab layout, so the tab labels and the pages stay in the same order.
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.ui.adapter.MyOrderPagerAdapter;

import java.util.Arrays;

/**
 * My orders: a two-tab pager of column (choice) orders and other orders, opened from the mine tab.
 */
public class MyOrderActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyOrderActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.my_order_title);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        String[] titles = {getString(R.string.my_order_tab_choice), getString(R.string.my_order_tab_other)};
        ViewPager viewPager = findViewById(R.id.viewpager);
        // The adapter must be set before setViewPager, which reads the pager's pages to build the
        // tabs.
        viewPager.setAdapter(new MyOrderPagerAdapter(this, getSupportFragmentManager(), Arrays.asList(titles)));
        ((SlidingTabLayout) findViewById(R.id.tab_layout)).setViewPager(viewPager, titles);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_order;
    }
}
