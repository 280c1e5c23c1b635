/*
 * Activity that hosts a share bottom sheet for one BCData item. onCreate reads the item from the
 * intent, then builds and shows the sheet at once. Picking a platform builds a ShareHelper from
 * BCManager's title, URL and image for that item, with this activity as its UMShareListener. The
 * activity closes when the sheet is dismissed, and share results, errors, cancels and taps on the
 * root frame all lead there.
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.zenvabex.bc.manager.BCManager;
import cn.zenvabex.bc.model.BCData;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.Utils;
import com.galnera.widget.bottomsheet.sharev2.OnClickSharePlatformListener;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareOverlayActivity extends BaseActivity implements UMShareListener {

    private BCData                mBcData;
    private ShareBottomDialog     bottomSheetDialog;

    /**
     * context must be a BaseActivity, since it is cast to apply the overlay enter and exit
     * animations right after this activity is started.
     */
    public static void launchActivity(Context context, BCData bcData) {
        Intent intent = new Intent(context, ShareOverlayActivity.class);
        intent.putExtra("com.galnera.arg_data", bcData);

        context.startActivity(intent);
        ((BaseActivity) context).overridePendingTransition(R.anim.anim_overlay_in, R.anim.anim_overlay_out);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_share_overlay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseArguments runs first because the platform callback built in setupViews reads
        // mBcData.
        parseArguments();
        setupViews();
    }

    private void setupViews() {
        bottomSheetDialog = new ShareBottomDialog(this);
        bottomSheetDialog.setOnClickSharePlatformListener(new OnClickSharePlatformListener() {
            @Override
            public void onPlatformShare(ShareBottomDialog dialog, com.umeng.socialize.bean.SHARE_MEDIA platform) {
                ShareHelper shareHelper = new ShareHelper(ShareOverlayActivity.this);
                String title = BCManager.getInstance(ShareOverlayActivity.this).getShareTitle(mBcData);
                // The share title goes through Utils.subString before it is set; the body text is
                // a fixed string resource.
                shareHelper.setTitle(Utils.subString(title));
                shareHelper.setContent(getString(R.string.share_from_galnera_app));
                shareHelper.setLink(BCManager.getInstance(ShareOverlayActivity.this).getShareUrl(mBcData));
                shareHelper.setImageUrl(BCManager.getInstance(ShareOverlayActivity.this).getShareImgUrl(mBcData));
                shareHelper.setPlatform(platform);
                shareHelper.setListener(ShareOverlayActivity.this);
                shareHelper.shareLink();
            }
        });

        // Any dismissal, from clickOutside, onStop or a share callback, ends the activity through
        // this listener.
        bottomSheetDialog.addOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ShareOverlayActivity.this.finish();
            }
        });

        bottomSheetDialog.show();
    }

    private void parseArguments() {
        mBcData = (BCData) getIntent().getSerializableExtra("com.galnera.arg_data");
    }

    void clickOutside() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies anim_exit_alpha on every close, including those from the dismiss listener and
        // the share callbacks.
        overridePendingTransition(0, R.anim.anim_exit_alpha);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing when the activity leaves the screen also finishes it through the dismiss
        // listener, so the overlay is not left behind.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        finish();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        finish();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        finish();
    }
}
