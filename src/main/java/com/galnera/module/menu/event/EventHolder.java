/*
 * Shows one Event as a list row and opens its detail screen on tap. The constructor binds the view
 * fields through ButterKnife and keeps the row's context. bind stores the event, fills the text
 * views, styles the state and time views by state_int, sizes the image to the screen and loads it.
 * onClick reads the event saved by the last bind, logs analytics through UMEvent and starts
 * DetailHuoDongActivity with the event's hid.
 */
package com.galnera.module.menu.event;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.ui.activity.DetailHuoDongActivity;
import com.galnera.utils.UMEvent;
import com.galnera.utils.ViewUtils;

public class EventHolder extends BaseViewHolder implements IViewHolder<Event> {

    ImageView mImageView;
    TextView  mTitleTv;
    TextView  mStateTv;
    TextView  mTimeTv;
    TextView  mPlaceTv;
    TextView  mPeriodNumTv;
    LinearLayout mItemLayout;


    /**
     * Event from the most recent bind; onClick reads it, so bind must run before any click.
     */
    private Event mItem;
    private Context mContext;

    public EventHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void bind(Event event) {
        this.mItem = event;
        // A null event only blanks title, place and period; the state and time views keep whatever
        // the previous bind set.
        if (event == null) {
            mTitleTv.setText(null);
            mPlaceTv.setText(null);
            mPeriodNumTv.setText(null);
        } else {
            mTitleTv.setText(mItem.title);
            mPlaceTv.setText(mItem.city);
            mPeriodNumTv.setText(mItem.period_name);
            mTimeTv.setText(mItem.time_text);
            mStateTv.setText(mItem.state);

            // state_int picks one of three style sets for the state badge and the time label; any
            // value outside these seven leaves the styling from the previous bind of this row.
            if(mItem.state_int==11 || mItem.state_int==12){
                mStateTv.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.bg_yuanzhuo_red));
                mTimeTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_number_2));
                mTimeTv.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.bg_yuanzhuo_red_time));
            }else if(mItem.state_int==21 || mItem.state_int==22){
                mStateTv.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.bg_yuanzhuo_black));
                mTimeTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_number_8));
                mTimeTv.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.bg_yuanzhuo_black_time));
            }else if(mItem.state_int==31 || mItem.state_int==32 ||mItem.state_int==33) {
                mStateTv.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.bg_yuanzhuo_gray));

                mTimeTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_number_3));
                mTimeTv.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.bg_yuanzhuo_gray_time));
            }
            //布局大小
            int width = ScreenUtils.getScreenWidth();
            // Height keeps a 16:9 ratio to the full screen width, e.g. width 1080 gives 1080 * 9 /
            // 16f = 607.5, truncated to 607.
            int height = (int) (width * 9 / 16f);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
            params.width = width;
            params.height = height;
            mImageView.setLayoutParams(params);

            //图片
            Options options = new Options().scaleType(0).placeholder(ViewUtils.getPlaceholderRes()).error(ViewUtils.getPlaceholderRes());

            // The image URL is requested for the same width and height just set on the view.
            ImageLoader.displayImage(mContext,mImageView, CDNImageArguments.getUrlBySpec(mItem.pic, width, height),options);

        }
    }

    public void onClick(View v) {
        // Image and title clicks each log their own label first; item-layout clicks skip the
        // switch but still log the join_type event and open the detail screen.
        switch (v.getId()) {
            case R.id.image:
                //点击活动图片进入活动详情的数量
                UMEvent.eventMap(mContext, "app_activity", "点击活动图片进入活动详情的数量");
                break;

            case R.id.title:
                //点击活动名称进入活动详情的数量
                UMEvent.eventMap(mContext, "app_activity", "点击活动名称进入活动详情的数量");
                break;
        }
        if ("1".equals(mItem.join_type)) {
            UMEvent.eventMap(mContext, "app_activity", "报名活动-活动列表点击");
        } else if ("2".equals(mItem.join_type)) {
            UMEvent.eventMap(mContext, "app_activity", "购票活动-活动列表点击");
        }
        Intent intent = new Intent(mContext, DetailHuoDongActivity.class);
        intent.putExtra("hid", mItem.hid);
        mContext.startActivity(intent);
    }
}
