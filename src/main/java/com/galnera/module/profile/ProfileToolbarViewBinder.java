/*
 * Fades a profile toolbar in as the page scrolls: each scroll offset becomes a fraction of a
 * 200-pixel span, which drives the bar background color, the icon images and alpha, and the
 * username label. ButterKnife fills the view fields when the root view is created, so
 * onViewCreated must run before any scroll or data call. The last offset is kept so that a later
 * data binding repaints the same state.
 */
package com.galnera.module.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.galnera.R;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.Global;
import com.galnera.utils.LogUtil;
import com.galnera.utils.ViewUtils;

public class ProfileToolbarViewBinder extends ViewBinder<Object> {

    RelativeLayout mSettingsBarLayout;
    TextView       mToolbarUsernameTv;
    ImageView      mSettingIv;
    ImageView      mMessageIv;
    ImageView      mShareIv;

    /**
     * Latest offset from onScrollChanged; it starts at 0, so a data binding before any scroll
     * draws the percent 0 state: username hidden and white icons at full alpha.
     */
    private int mScrollY;

    @Override
    protected void onViewCreated(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void onDataBinding(View rootView, Object data) {
        handleToolbarAnim(mScrollY);
    }

    public void onScrollChanged(int scrollY) {
        this.mScrollY = scrollY;
        LogUtil.i("ProfileToolbar", "scrollY-->>" + scrollY);
        handleToolbarAnim(scrollY);
    }

    /**
     * Splits the offset into three bands. With the 200 span: scrollY 60 gives percent 0.3, white
     * icons at alpha 0.4 and the username hidden; 150 gives 0.75, with icons and name at alpha
     * 0.5; 260 gives 1.3, a solid background with everything at alpha 1.
     */
    private void handleToolbarAnim(int scrollY) {
        // 暂定顶部状态栏高度
        int headerHeight = 0;
        // headerHeight is 0, so the offset is used unchanged; raising it shifts where the fade
        // starts.
        scrollY -= headerHeight;
        if (scrollY >= 0) {
            // 滑动距离200 状态栏全部不透明
            float percent = scrollY / 200f;
            LogUtil.i("ProfileToolbar", "percent-->>" + percent);
            int messageIconRes = R.drawable.ic_setting_message_black;
            int shareIconRes = R.drawable.ic_setting_share_black;
            int settingIconRes = R.drawable.ic_setting_black;
            if (percent <= 1) {
                // 自定义渐变色变化
                int resultColor = ColorUtils.getGradientColor(
                    ContextCompat.getColor(getContext(), R.color.tranparnt),
                    ViewUtils.getColor(getContext(), R.color.dn_white),
                    percent
                );
                mSettingsBarLayout.setBackgroundColor(resultColor);
                // At the midpoint the icon alpha reaches 0, so the swap from white icons to the
                // dark-mode icons happens while they are invisible.
                if (percent <= 0.5f) {

                    mToolbarUsernameTv.setVisibility(View.GONE);

                    // 0 - 0.5 图标透明度由1-0
                    mSettingIv.setImageResource(Global.DARK_MODE ? R.drawable.ic_setting_white : R.drawable.ic_setting_white);
                    mShareIv.setImageResource(Global.DARK_MODE ? R.drawable.ic_setting_share_white : R.drawable.ic_setting_share_white);
                    mMessageIv.setImageResource(Global.DARK_MODE ? R.drawable.ic_setting_message_white : R.drawable.ic_setting_message_white);
                    float v = 1f - percent * 2f;
                    mSettingIv.setAlpha(v);
                    mShareIv.setAlpha(v);
                    mMessageIv.setAlpha(v);
                } else {
                    mToolbarUsernameTv.setVisibility(View.VISIBLE);

                    // 0.5 - 1 图标 名称 透明度从0-1
                    mSettingIv.setImageResource(Global.DARK_MODE ? settingIconRes : R.drawable.ic_setting_white);
                    mShareIv.setImageResource(Global.DARK_MODE ? shareIconRes : R.drawable.ic_setting_share_white);
                    mMessageIv.setImageResource(Global.DARK_MODE ? messageIconRes : R.drawable.ic_setting_message_white);
                    float v = (percent - 0.5f) * 2f;
                    mSettingIv.setAlpha(v);
                    mShareIv.setAlpha(v);
                    mMessageIv.setAlpha(v);
                    mToolbarUsernameTv.setAlpha(v);
                }
            } else {
                // Past 200 the background and alphas are pinned to their final values instead of
                // carrying the gradient beyond 1.
                mSettingsBarLayout.setBackgroundColor(ViewUtils.getColor(getContext(), R.color.dn_white));

                mToolbarUsernameTv.setVisibility(View.VISIBLE);

                mSettingIv.setImageResource(Global.DARK_MODE ? settingIconRes : R.drawable.ic_setting_white);
                mShareIv.setImageResource(Global.DARK_MODE ? shareIconRes : R.drawable.ic_setting_share_white);
                mMessageIv.setImageResource(Global.DARK_MODE ? messageIconRes : R.drawable.ic_setting_message_white);
                mSettingIv.setAlpha(1);
                mShareIv.setAlpha(1);
                mMessageIv.setAlpha(1);
                mToolbarUsernameTv.setAlpha(1);
            }
        } else {
            // A negative offset only resets the background; icon images, alpha and username
            // visibility keep whatever the last nonnegative offset set.
            mSettingsBarLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.tranparnt));
        }
    }
}
