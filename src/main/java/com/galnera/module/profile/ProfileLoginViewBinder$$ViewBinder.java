/*
 * Binds the eight login entry views of a ProfileLoginViewBinder by resource id and clears them on
 * unbind. bind looks each one up in the given source with ButterKnife's Finder, which throws when
 * a view is missing. The layout must therefore contain all eight ids, even for entries the target
 * later hides. castView then checks each found view against its field type.
 */
package com.galnera.module.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProfileLoginViewBinder$$ViewBinder<T extends ProfileLoginViewBinder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mLoginPhoneLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_login_phone, "field 'mLoginPhoneLl'"), R.id.ll_login_phone, "field 'mLoginPhoneLl'");
        target.mLoginQQLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_login_qq, "field 'mLoginQQLl'"), R.id.ll_login_qq, "field 'mLoginQQLl'");
        target.mLoginWechatLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_login_wechat, "field 'mLoginWechatLl'"), R.id.ll_login_wechat, "field 'mLoginWechatLl'");
        target.mLoginSinaLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_login_sina, "field 'mLoginSinaLl'"), R.id.ll_login_sina, "field 'mLoginSinaLl'");
        target.mLoginAlipayLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_login_alipay, "field 'mLoginAlipayLl'"), R.id.ll_login_alipay, "field 'mLoginAlipayLl'");
        // These last three are typed as ViewGroup, so any container works for them, while the
        // first five must be LinearLayouts.
        target.mLoginHuaWei = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.denglu_huawei, "field 'mLoginHuaWei'"), R.id.denglu_huawei, "field 'mLoginHuaWei'");
        target.mLoginXiaoMi = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.denglu_xiaomi, "field 'mLoginXiaoMi'"), R.id.denglu_xiaomi, "field 'mLoginXiaoMi'");
        target.mLoginOppoAllLl = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.ll_oppo_all, "field 'mLoginOppoAllLl'"), R.id.ll_oppo_all, "field 'mLoginOppoAllLl'");
    }

    @Override
    public void unbind(T target) {
        // Every field goes back to null; the target holds no view references until bind runs
        // again.
        target.mLoginPhoneLl = null;
        target.mLoginQQLl = null;
        target.mLoginWechatLl = null;
        target.mLoginSinaLl = null;
        target.mLoginAlipayLl = null;
        target.mLoginHuaWei = null;
        target.mLoginXiaoMi = null;
        target.mLoginOppoAllLl = null;
    }
}
