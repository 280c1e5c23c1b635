/*
 * Displays one company announcement row and opens its detail page when tapped. A tap opens a web
 * page with the detail URL, tracks the click, saves a local read record and posts a ReadEvent.
 * onReceivedReadEvent marks the item read when an event matches it and dims the row, so any holder
 * showing the same item can update. The tap handler and the event handler both read mItem, so bind
 * must run first.
 */
package com.galnera.module.choicev2.company;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.common.HtmlShowActivity;
import com.galnera.common.ObjectType;
import com.galnera.component.event.subevent.ReadEvent;
import com.galnera.component.readrecorder.HxReadRecord;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.choicev2.bean.Announcement;
import com.galnera.pro.base.ProUtils;
import com.galnera.utils.viewclicks.ViewClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class AnnouncementViewHolder extends AbstractViewHolder<Announcement> {

    /**
     * The same layout the announcement adapter inflates for each row.
     */
    public static final int LAYOUT_RES_ID = R.layout.item_announcement_content;

    /**
     * These three are filled by the view binder from tv_time, tv_title and divider, and stay null
     * until it runs.
     */
    TextView mTimeTv;
    TextView mTitleTv;
    View mDividerView;

    /**
     * The root view is kept so the read state can be shown through its alpha.
     */
    private View mItemView;

    AnnouncementViewHolder(View itemView) {
        super(itemView);
        mItemView = itemView;
        ViewClick.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A tap does nothing when the item has no detailUrl or the holder has no context.
                if (ObjectUtils.isNotEmpty(mItem.detailUrl) && ObjectUtils.isNotEmpty(mContext)) {
                    // The page title falls back to the generic announcement string when
                    // companyName is empty. Otherwise it is formatted with the company name.
                    HtmlShowActivity.launchActivity(mContext, mItem.detailUrl, TextUtils.isEmpty(mItem.companyName) ? mContext.getString(R.string.announcement): mContext.getString(R.string.announcement_detail_title, mItem.companyName));
                    BaseUMTracker.track("company_detail_page", "\u70b9\u51fb\u516c\u53f8\u516c\u544a\u8be6\u60c5\u9875");
                    recordRead(mItem);
                    if (mItem != null) {
                        EventBus.getDefault().post(new ReadEvent(mItem.getReadObjectId(), mItem.getReadObjectType()));
                    }
                }
            }
        });
    }

    /**
     * 阅读记录保存
     */
    private void recordRead(Announcement announcement) {
        // Items without an id get no read record.
        if (announcement == null || TextUtils.isEmpty(mItem.id)) {
            return;
        }
        // The record is built from the item id, the company-announcement object type and the
        // title, then saved through the recorder for this context.
        HxReadRecord record = HxReadRecord.newInstance(mItem.id, ObjectType.COMPANY_ANNOUNCEMENT, 10001, mItem.title);
        HxReadRecorder.newInstance(mContext).insertOrReplaceTx(record);
    }

    @Override
    public void bind(Announcement announcement) {
        // super.bind is called before handleReadStatus, because handleReadStatus reads mItem
        // rather than the argument.
        super.bind(announcement);
        mTitleTv.setText(announcement.title);
        mTimeTv.setText(announcement.date);
        // The divider is hidden only when noMarginTop is true and shown otherwise, so recycled
        // rows never keep a stale visibility.
        mDividerView.setVisibility(announcement.noMarginTop ? View.GONE : View.VISIBLE);
        handleReadStatus();
    }


    private void handleReadStatus() {
            if (mItemView == null || mItem == null) {
                return;
            }
            // The alpha comes from the item's read flag, so read and unread rows look different. A
            // missing view or item leaves the alpha unchanged.
            mItemView.setAlpha(ProUtils.getReadItemViewAlphaValue(mItem.isRead()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedReadEvent(ReadEvent readEvent) {
        if (readEvent == null) {
            return;
        }
        if (mItem == null) {
            return;
        }
        if (readEvent.equalsObject(mItem.getReadObjectId(), mItem.getReadObjectType())) {
            mItem.setRead(true);
            handleReadStatus();
        }
    }
}
