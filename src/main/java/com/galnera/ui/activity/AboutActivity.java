/*
 * Shows the about screen: the app version, the logo, a hidden developer-info line and a tappable
 * filing entry that opens a web page. onCreate reads the @Bind fields right after the super call,
 * so they must already be bound by then. Status bar colours follow the dark mode flag, and they
 * are re-applied when the mode changes. One page-view log is sent each time the activity is
 * created.
 */
package com.galnera.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import androidx.annotation.Nullable;

import subscriber.ClickConsumer;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.lib.base.imageloader.GlideBorderCornerTransform;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.UserCache;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.version)
    TextView mVersionTv;
    @Bind(R.id.tv_develop_info)
    TextView mDevelopInfoTv;
    @Bind(R.id.iv_logo)
    ImageView mLogoIv;
    @Bind(R.id.tv_about_filing)
    View mAboutFilingTv;

    @Override
    public String getPageName() {
        return "about_us";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleBar.setOnClickMenuListener(new OnTitleBarClickListener() {

            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
            }
        });

        // The version name gets a capital V in front, so a version name of 2.3.1 shows as V2.3.1.
        mVersionTv.setText(String.format("V%s", com.blankj.utilcode.util.AppUtils.getAppVersionName()));
        // getDevelopInfo returns null here, and the view stays hidden whatever text it is given.
        mDevelopInfoTv.setVisibility(View.GONE);
        mDevelopInfoTv.setText(getDevelopInfo());

        // Dark mode gets the plain resource. Day mode gets the same icon loaded through the
        // image loader with a 1 dp border and 15 dp corners.
        if (UserCache.isDarkMode) {
            mLogoIv.setImageResource(R.mipmap.ic_launcher_about_us);
        } else {
            GlideHelper.withFragmentActivity(this)
                    .asBitmap()
                    .load(R.mipmap.ic_launcher_about_us)
                    .error(ProDetailUtils.getDefaultTextColor())
                    .placeholder(ProDetailUtils.getPanelBackgroundColor())
                    .transform(new GlideBorderCornerTransform(ConvertUtils.dp2px(1.0F), ContextCompat.getColor(this, R.color.pro_standard_gray_f4f4f4), ConvertUtils.dp2px(15.0F)))
                    .into(mLogoIv);
        }

        // Clicks come through the click stream from ViewClickUtils, and each one builds a fresh
        // view intent for the filing page.
        ViewClickUtils.debouncedClicks(mAboutFilingTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void o) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://beian.miit.gov.cn"));
                // The chooser is shown only when some activity can handle the view intent.
                // Otherwise a long toast says no browser is available, and startActivity is never
                // called with an intent nothing can handle.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    intent = Intent.createChooser(intent, getString(R.string.pro_choose_browser_to_open_file));
                    startActivity(intent);
                } else {
                    ToastHelper.showLongRes(R.string.pro_no_browser);
                }
            }
        });

        reportPageView();
    }

    @Nullable
    private String getDevelopInfo() {
        return null;
    }

    /**
     * Sends one record built from this activity with action type 20 and event name pageView.
     * onCreate calls it last, so a recreated screen logs again.
     */
    private void reportPageView() {
        HaUploader.addLog(LogBuilderFactory.create()
                .from(this)
                .setActionType(20)
                .setEventName("pageView")
                .build());
    }

    /**
     * If the base setup leaves statusBarHelper null, there is nothing to style. Otherwise the bars
     * take their colours from ColorUtils, and the status bar uses dark font only in day mode.
     */
    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        if (statusBarHelper == null) {
            return;
        }
        statusBarHelper.statusBarColor(ColorUtils.getStatusBarColor()).navigationBarColor(ColorUtils.getNavigationBarColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                .init();
    }

    /**
     * Restyles the bars only while the activity is still alive, so a mode change that reaches a
     * finishing or destroyed screen leaves its window alone.
     */
    @Override
    public void onDarkModeChanged(boolean on) {
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) {
            return;
        }
        initStatusBar();
    }
}
