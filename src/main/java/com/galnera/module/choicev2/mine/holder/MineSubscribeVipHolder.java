/*
 * Holds one subscribed-VIP row in a list. The constructor finds the hosting Activity from the item
 * view, and bind(item) writes text into the bound views and loads the item's cover image. The view
 * fields are filled by MineSubscribeVipHolder$$ViewBinder, so they must be bound before bind(item)
 * is called. When the cover path is empty, a fixed fallback image address is loaded into the same
 * ImageView instead.
 */
package com.galnera.module.choicev2.mine.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseInjectViewHolder;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.choicev2.mine.bean.MineSubscribeVip;

public class MineSubscribeVipHolder extends BaseInjectViewHolder implements IViewHolder<MineSubscribeVip> {

    public final static int LAYOUT_RES_ID = R.layout.list_item_mine_choice_subscribe_vip;
    LinearLayout mRootLayout;
    ImageView mImageView;
    TextView mTitleTv;
    TextView mDescTv;
    TextView mDateTimeTv;
    TextView mOperaTv;

    private Activity mActivity;
    private int mFrom;
    private MineSubscribeVip mItem;

    public MineSubscribeVipHolder(View itemView) {
        super(itemView);
        // The Activity is kept for the image loader calls in bind.
        mActivity = ContextCompactUtils.getActivityFromView(itemView);
    }

    @Override
    public void bind(MineSubscribeVip item) {
        mItem = item;
        mTitleTv.setText(item.name);
        mDescTv.setText(item.introduce);
        mDateTimeTv.setText("有效期：2019.08.02");
        mOperaTv.setText("续费");

        mTitleTv.setText("财富收割机");
        mDescTv.setText("哈哈哈哈哈哈哈哈嘿嘿嘿嘿嘿嘿嘿");

        Options options = new Options();
        ScreenUtils.getScreenWidth();
        ImageLoader.displayImage(mActivity, mImageView, item.cover_path, options);
        // A null or empty cover path gets the fixed fallback image; the display call above still
        // runs first with that empty path.
        if (TextUtils.isEmpty(item.cover_path)) {
            ImageLoader.displayImage(mActivity, mImageView, "https://img.cdn.example/article/cover/201812/26/203319499797.jpg?imageView2/1/w/1278/h/720/|imageMogr2/strip/interlace/1/quality/85/format/jpg", options);
        }
    }

    public void setFrom(int from) {
        mFrom = from;
    }
}
