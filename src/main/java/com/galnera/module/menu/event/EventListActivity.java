/*
 * Screen that hosts the event list: onCreate hooks the title bar's left button to back navigation
 * and its right button to sharing, then puts an EventListFragment into fragment_container. Sharing
 * pulls the share data from that fragment and shows a bottom sheet; picking a platform builds and
 * sends a link share.
 */
package com.galnera.module.menu.event;

import android.os.Bundle;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.module.menu.EventListFragment;
import com.galnera.umeng.ShareHelper;
import com.galnera.umeng.SharePlatformDispatcher;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;
import com.galnera.widget.bottomsheet.sharev2.OnClickSharePlatformListener;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class EventListActivity extends BaseActivity{

    TitleBar mTitleBar;

    private EventListFragment mEventListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mTitleBar is used right after super.onCreate, so it must already be bound by then.
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {
                doShare();
            }
        });
        mEventListFragment = EventListFragment.newInstance();
        // commitAllowingStateLoss lets the transaction go through even if the activity state was
        // already saved, in which case this change can be lost.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mEventListFragment).commitAllowingStateLoss();
    }
    private void doShare() {
        if (Utils.isFastClick(1000)) {
            return;
        }
        // Logged before the null check, so the event counts even when no dialog is shown.
        UMEvent.eventMap(this,"app_activity","活动列表点击右上角分享");

        final EventListResp eventListResp = mEventListFragment.getShareEntity();
        // Without share data from the fragment no dialog opens.
        if (eventListResp == null) {
            return;
        }
        ShareBottomDialog dialog = new ShareBottomDialog(this);
        dialog.setOnClickSharePlatformListener(new OnClickSharePlatformListener() {
            @Override
            public void onPlatformShare(ShareBottomDialog dialog, SHARE_MEDIA media) {
                ShareHelper shareHelper = new ShareHelper(EventListActivity.this);
                shareHelper.setTitle(eventListResp.title);
                shareHelper.setContent(Utils.subString(Utils.subString( eventListResp.desc)));
                shareHelper.setLink(eventListResp.share_url);
                shareHelper.setImageUrl(eventListResp.share_pic);
                shareHelper.setPlatform(media);
                // The same type, 14, is passed to the dispatcher right after the share starts.
                shareHelper.setShareType(14);
                shareHelper.shareLink();
                SharePlatformDispatcher.INSTANCE.onShareSuccess(media,14);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    @Override
    public int getLayoutResId() {
        return R.layout.activity_event_list;
    }
}
