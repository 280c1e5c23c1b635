/*
 * Wires the share preview layout into a SharePreviewFragment: bind looks up each view by id,
 * stores six of them in the fragment's fields and sends clicks from nine views to the fragment's
 * single onClick(View), which switches on the view id. unbind clears those six fields so the
 * fragment stops holding destroyed views, while the click listeners stay on the views. Every
 * lookup uses findRequiredView, so a layout without one of these ids makes bind throw, with the
 * quoted field or method description in the message.
 */
package com.galnera.component.sharecard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class SharePreviewFragment$$ViewBinder<T extends SharePreviewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The view local is reused for each lookup that also needs a click listener; views that
        // only fill a field skip it.
        View view;
        view = finder.findRequiredView(source, R.id.iv_save, "field 'mTvSave' and method 'onClick'");
        // castView casts to the declared field type, so iv_save must be a TextView (and
        // ll_more_all a LinearLayout below); a different type throws here rather than later in the
        // fragment.
        target.mTvSave = finder.castView(view, R.id.iv_save, "field 'mTvSave'");
        // DebouncingOnClickListener ignores further clicks until the main looper re-enables it
        // after the current one, so a rapid double tap on any of these views reaches onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRlClose = finder.findRequiredView(source, R.id.rl_close, "field 'mRlClose'");
        target.mBottomLayout = finder.findRequiredView(source, R.id.share_preview_bottom_layout, "field 'mBottomLayout'");
        view = finder.findRequiredView(source, R.id.tv_switch_bg, "field 'mSwitchBgView' and method 'onClick'");
        target.mSwitchBgView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLoadingContainer = finder.findRequiredView(source, R.id.loading_container, "field 'mLoadingContainer'");
        target.mMoreLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_more_all, "field 'mMoreLayout'"), R.id.ll_more_all, "field 'mMoreLayout'");
        // The close button and the share-platform icons are only click sources and are never
        // stored in fields.
        view = finder.findRequiredView(source, R.id.iv_share_close, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_wechat_friend, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_wechat_cycle, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_qq, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_weibo, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_wechat_work, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_more, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvSave = null;
        target.mRlClose = null;
        target.mBottomLayout = null;
        target.mSwitchBgView = null;
        target.mLoadingContainer = null;
        target.mMoreLayout = null;
    }
}
