/*
 * Builds a focus ad from mData after the base create has inflated the layout, picking one child
 * view by adStyle. GIF gets an HTML-wrapped image in a web view, IMG a cropped ImageView, H5 the
 * data's own page, and MP4 a BCFocusMediaView cover. Any other style, a missing style or missing
 * content leaves the container untouched. Tapping the MP4 cover's start button runs startMedia. It
 * checks the network, may ask the user to confirm mobile data, then releases the shared player in
 * BCPlayerInstance and opens MediaPlayActivity.
 */
package cn.zenvabex.bc.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.zenvabex.bc.activities.MediaPlayActivity;
import cn.zenvabex.bc.api.BCApi;
import cn.zenvabex.bc.player.utils.BCPlayerInstance;
import cn.zenvabex.bc.utils.BCConfigUtils;
import cn.zenvabex.bc.utils.ImageUtils;
import cn.zenvabex.bc.utils.NetworkUtils;
import cn.zenvabex.bc.utils.StringUtils;
import cn.zenvabex.bc.utils.Utils;
import cn.zenvabex.bc.widget.CustomerWebView;

/**
 * 焦点广告View
 */
public class BCFocusView extends BCView {
    private LinearLayout mContainerLayout;

    public BCFocusView(Context context) {
        super(context);
    }

    public BCFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentLayout() {
        return Utils.getLayoutId(mContext, "bc_layout_focus_view");
    }

    /**
     * super.create must run first because it supplies mRootView and mData, which are used below.
     */
    public void create() {
        super.create();

        if (mData == null || StringUtils.getInstance().isNullOrEmpty(mData.adStyle)) {
            return;
        }

        if (mData.content == null) {
            return;
        }
        // Looked up only after the data checks, so it stays null whenever create returns early.
        mContainerLayout = (LinearLayout) mRootView.findViewById(Utils.getId(mContext, "layout_container"));

        int screenWidth = BCConfigUtils.getScreenWidth();
        // Every style uses this size: at a 1080 px screen width the child is 1080 x 810 px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth * 0.75f));
        final String adStyle = mData.adStyle;
        if (adStyle.equals("GIF")) {
            CustomerWebView webView = new CustomerWebView(mContext);
            String url = BCApi.getInstance(mContext).getImageUrl(mData);
            if (!StringUtils.getInstance().isNullOrEmpty(url)) {
                // The URL is HTML-escaped so quotes or angle brackets in it cannot break out of
                // the src attribute. When the URL is empty, the web view is still added, just
                // without content.
                String html = "<head> <meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><body style=\"max-width:100%;margin:0 auto\"><img src=\"" + TextUtils.htmlEncode(url) + "\"style=\"width:100% height:100%\"/></body></head>\n";
                webView.setData(html, null);
            }
            // Removing all views before each addView keeps a single ad child, even if create runs
            // again.
            mContainerLayout.removeAllViews();
            mContainerLayout.addView(webView, lp);
        } else if (adStyle.equals("IMG")) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String url = BCApi.getInstance(mContext).getImageUrl(mData);
            ImageUtils.setImage(mContext, url, imageView, 0, 0);
            imageView.setLayoutParams(lp);
            mContainerLayout.removeAllViews();
            mContainerLayout.addView(imageView);
        } else if (adStyle.equals("H5")) {
            CustomerWebView webView = new CustomerWebView(mContext);
            webView.setData(mData);
            mContainerLayout.removeAllViews();
            mContainerLayout.addView(webView, lp);
        } else if (adStyle.equals("MP4")) {
            BCFocusMediaView sbView = new BCFocusMediaView(mContext);
            sbView.setData(mData);
            // The cover has no click handling of its own here; playback starts only from its start
            // button.
            sbView.setListener(new BCFocusMediaView.AdFocusMediaViewListener() {
                @Override
                public void onStart() {
                    startMedia();
                }
            });
            mContainerLayout.removeAllViews();
            mContainerLayout.addView(sbView, lp);
        }
    }

    /**
     * Without a connection only a toast is shown. A known network type other than WIFI asks for
     * confirmation first. An empty or null type, like WIFI, goes straight to playback.
     */
    private void startMedia() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "暂无网络，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }

        String network = BCConfigUtils.getNet(mContext);
        if (!StringUtils.getInstance().isNullOrEmpty(network) && !network.equals("WIFI")) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
            alertDialogBuilder.setMessage("正在使用移动数据网络，流量费用请咨询当地运营商");
            alertDialogBuilder.setPositiveButton("继续欣赏", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Checked again at tap time, because the dialog is answered some time after it
                    // was shown.
                    if (mData == null || mData.content == null) {
                        return;
                    }

                    // The player in BCPlayerInstance is shared between views, so it is detached
                    // and released before MediaPlayActivity is opened.
                    if (BCPlayerInstance.mPlayerView != null) {
                        BCPlayerInstance.mPlayerView.removeFromSuperView();
                    }
                    BCPlayerInstance.release();
                    MediaPlayActivity.forward(mContext, mData, mShareListener, 0);
                }
            });
            alertDialogBuilder.setNegativeButton("放弃欣赏", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // Back presses and outside taps cannot dismiss the dialog, so the user must pick one
            // of the two buttons.
            alertDialogBuilder.setCancelable(false);
            // Showing can throw, for example when the context cannot host a window; the exception
            // is printed and nothing is played.
            try {
                alertDialogBuilder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The same steps as the confirm button, taken at once without asking.
            if (mData == null || mData.content == null) {
                return;
            }

            if (BCPlayerInstance.mPlayerView != null) {
                BCPlayerInstance.mPlayerView.removeFromSuperView();
            }
            BCPlayerInstance.release();
            MediaPlayActivity.forward(mContext, mData, mShareListener, 0);
        }

    }
}
