/*
 * Hosts an ExcellentCommentListFragment in the activity's root content view and passes it the
 * showHeader flag read from the launching intent, which is false when the extra is absent. The
 * status bar is made transparent, with its font following dark mode, and setStatusBarFontColor
 * lets other code change the font later.
 */
package com.galnera.module.hole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.module.hole.fragment.ExcellentCommentListFragment;
import com.galnera.utils.Global;
import com.galnera.utils.ViewUtils;

/**
 * 精彩评论列表
 */
public class ExcellentCommentListActivity extends BaseActivity {

    /**
     * No extra is set, so the fragment gets showHeader false.
     */
    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, ExcellentCommentListActivity.class));
    }

    public static void launchActivity(Context context, boolean showHeader, int flag) {
        Intent intent = new Intent(context, ExcellentCommentListActivity.class);
        intent.putExtra("com.galnera.arg_flag", showHeader);
        // Only positive flags are added.
        if (flag > 0) {
            intent.addFlags(flag);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean showHeader = getIntent().getBooleanExtra("com.galnera.arg_flag", false);
        // The fragment goes into the root content view rather than into a view of the inflated
        // layout.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, ExcellentCommentListFragment.newInstance(showHeader))
                .commitAllowingStateLoss();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (mImmersionBar == null) {
            return;
        }
        mImmersionBar.transparentStatusBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(Global.DARK_MODE)
                .navigationBarColor(ViewUtils.getNavigationBarColorRes())
                .navigationBarDarkIcon(Global.DARK_MODE)
                .init();
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        // A mode change refreshes only the navigation bar; the status bar font keeps its last
        // value.
        if (mImmersionBar == null) {
            return;
        }
        mImmersionBar.navigationBarColor(ViewUtils.getNavigationBarColorRes())
                .navigationBarDarkIcon(Global.DARK_MODE)
                .init();
    }

    public void setStatusBarFontColor(boolean isDarkFont) {
        if (mImmersionBar == null) {
            return;
        }
        // Does nothing until the immersion bar exists.
        mImmersionBar.statusBarDarkFont(isDarkFont).init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }
}
