/*
 * Drives the bottom bar of the ad video page. After the views are bound, the back button finishes
 * the hosting BaseActivity and the share button opens a platform share sheet. The share sheet is
 * filled with the title, link and image that BCManager derives from the bound entity's bcData.
 * Both buttons ignore repeat taps for one second, and sharing waits until onDataBinding has
 * supplied an entity.
 */
package com.galnera.module.news.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.zenvabex.bc.manager.BCManager;
import cn.refactor.viewbinder.ViewBinder;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ContextCompactUtils;
import com.galnera.module.news.NewsAdVideoEntity;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.Utils;
import com.galnera.widget.bottomsheet.sharev2.OnClickSharePlatformListener;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.concurrent.TimeUnit;

public class AdVideoBottomViewBinder extends ViewBinder<NewsAdVideoEntity> {

    /**
     * Holds the activity when ContextCompactUtils can find one, otherwise the view's own context.
     */
    private Context mContext;
    RelativeLayout mPageBack;
    RelativeLayout mShare;
    private NewsAdVideoEntity mItem;

    @Override
    protected void onViewCreated(View view) {
        // Binding has to come first because initListener subscribes to mPageBack and mShare, which
        // are null until then.
        ButterKnife.bind(this, view);
        try {
            mContext = ContextCompactUtils.getActivity(view.getContext());
        } catch (Exception e) {
            mContext = view.getContext();
        }
        initListener();
    }

    @Override
    protected void onDataBinding(View view, NewsAdVideoEntity item) {
        mItem = item;
    }

    private void initListener() {
        // throttleFirst passes only the first tap in each one-second window, and the empty error
        // handler swallows stream errors. Back finishes the activity only if it is not already
        // finishing.
        RxView.clicks(mPageBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            if(mContext != null && mContext instanceof BaseActivity){
                if(!((BaseActivity)mContext).isFinishing()){
                    ((BaseActivity)mContext).finish();
                }
            }
        },e->{});
        RxView.clicks(mShare).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            share();
        },e->{});
    }

    private void share(){
        // Assumes mContext is an Activity; does nothing until onDataBinding has set mItem.
        if (mItem == null) {
            return;
        }
        // The same dialog instance is captured by the listener, so it can be dismissed after the
        // user picks a platform.
        ShareBottomDialog bottomSheetDialog = new ShareBottomDialog((Activity)mContext);
        bottomSheetDialog.setOnClickSharePlatformListener(new OnClickSharePlatformListener() {
            @Override
            public void onPlatformShare(ShareBottomDialog bottomSheet, SHARE_MEDIA platform) {
                ShareHelper shareHelper = new ShareHelper((Activity) mContext);
                // The share title is passed through Utils.subString before it is set; the content
                // text is a fixed app string resource.
                shareHelper.setTitle(Utils.subString(BCManager.getInstance(mContext).getShareTitle(mItem.bcData)));
                shareHelper.setContent(mContext.getString(R.string.share_from_galnera_app));
                shareHelper.setLink(BCManager.getInstance(mContext).getShareUrl(mItem.bcData));
                shareHelper.setImageUrl(BCManager.getInstance(mContext).getShareImgUrl(mItem.bcData));
                shareHelper.setPlatform(platform);
                shareHelper.shareLink();
                // Closes the sheet once the share for the chosen platform has started.
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }
}
