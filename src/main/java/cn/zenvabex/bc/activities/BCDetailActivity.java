/*
 * Shows one ad's click target in a web view. An optional top bar holds a back button, the ad title
 * and a share button. The ad and its listeners arrive through BCManager's static fields, which
 * launch fills before starting the activity, so onCreate reads whatever was stored last.
 */
package cn.zenvabex.bc.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenvabex.bc.listeners.OnEventListener;
import cn.zenvabex.bc.listeners.OnShareListener;
import cn.zenvabex.bc.manager.BCManager;
import cn.zenvabex.bc.model.BCData;
import cn.zenvabex.bc.utils.StringUtils;
import cn.zenvabex.bc.widget.CustomerWebView;

/**
 * 广告详情页: 在网页中打开广告的点击地址, 可分享. 数据由BCManager的静态字段交接.
 */
public class BCDetailActivity extends Activity {
    private CustomerWebView mWebView;

    /**
     * Each launch resets the bar and share flags to shown and clears any app share listener left
     * over from an earlier launch.
     */
    public static void launch(Context context, BCData data, OnShareListener shareListener, OnEventListener eventListener) {
        BCManager.mCurrentData = data;
        BCManager.mCurrentShareListener = shareListener;
        BCManager.mCurrentAppShareListener = null;
        BCManager.mCurrentEventListener = eventListener;
        BCManager.mIsHiddenNav = false;
        BCManager.mIsHiddenShare = false;
        Intent intent = new Intent(context, BCDetailActivity.class);
        // Starting from a context that is not an activity, such as the application, needs a new
        // task, otherwise startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final BCData data = BCManager.mCurrentData;
        // With no stored ad, for example when the activity is started without launch, it closes at
        // once.
        if (data == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (!BCManager.mIsHiddenNav) {
            LinearLayout bar = new LinearLayout(this);
            Button back = new Button(this);
            back.setText("返回");
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            bar.addView(back);
            TextView title = new TextView(this);
            // A missing content block gives an empty title instead of a null dereference.
            title.setText(data.content == null ? "" : StringUtils.getInstance().getRealOrEmpty(data.content.title));
            bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            // Copied to a final local, so the click handler keeps the listener present at creation
            // even if a later launch replaces the static field.
            final OnShareListener shareListener = BCManager.mCurrentShareListener;
            if (!BCManager.mIsHiddenShare && shareListener != null) {
                Button share = new Button(this);
                share.setText("分享");
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareListener.onShare(data);
                    }
                });
                bar.addView(share);
            }
            root.addView(bar);
        }
        mWebView = new CustomerWebView(this);
        // Zero height with weight 1 lets the web view fill all space below the bar.
        root.addView(mWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        String target = data.clickTarget == null ? "" : data.clickTarget.trim();
        if (!StringUtils.getInstance().isNullOrEmpty(target)) {
            mWebView.loadUrl(target.startsWith("http") ? target : "http://" + target);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first and closes the page only when no history is left.
        if (mWebView != null && mWebView.canGoBack()) mWebView.goBack();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed with the activity, which releases it.
        if (mWebView != null) mWebView.destroy();
        super.onDestroy();
    }
}
