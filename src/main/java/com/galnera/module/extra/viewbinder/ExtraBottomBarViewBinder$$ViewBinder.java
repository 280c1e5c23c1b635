/*
 * Wires the bottom bar's views into an ExtraBottomBarViewBinder using ButterKnife. bind looks up
 * each required view by id and stores it in the matching package-visible field. For five clickable
 * views it also routes clicks to the target's single onClick, and unbind clears the stored fields
 * again. The fields must be bound before onDataBinding touches them, and every id must exist in
 * the inflated layout.
 */
package com.galnera.module.extra.viewbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class ExtraBottomBarViewBinder$$ViewBinder<T extends ExtraBottomBarViewBinder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description if the id is absent from source, so
        // every id here is mandatory in the layout. castView then checks the found view's type
        // against the field's type.
        target.mPraiseLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.agree_all,
                "field 'mPraiseLayout'"), R.id.agree_all, "field 'mPraiseLayout'");
        // view is reused for each id that also needs a click listener, so one lookup serves both
        // the field and its listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.footer_message_all,
                "field 'mCommentLayout' and method 'onClick'");
        target.mCommentLayout = (RelativeLayout) finder.castView(view, R.id.footer_message_all, "field 'mCommentLayout'");
        // DebouncingOnClickListener drops rapid repeated clicks before they reach onClick. onClick
        // then tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCommentIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_articletocomment,
                "field 'mCommentIv'"), R.id.iv_articletocomment, "field 'mCommentIv'");
        target.mCommentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_comment,
                "field 'mCommentTv'"), R.id.text_comment, "field 'mCommentTv'");
        target.mCommentNumTv = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.text_commment_num,
                "field 'mCommentNumTv'"), R.id.text_commment_num, "field 'mCommentNumTv'");
        view = (View) finder.findRequiredView(source, R.id.img_share, "field 'mIvShare' and method " +
                "'onClick'");
        target.mIvShare = (ImageView) finder.castView(view, R.id.img_share, "field 'mIvShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mFavoriteIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_favorite,
                "field 'mFavoriteIv'"), R.id.iv_favorite, "field 'mFavoriteIv'");
        target.mFavoriteNumTv = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_favorite_num,
                "field 'mFavoriteNumTv'"), R.id.tv_favorite_num, "field 'mFavoriteNumTv'");
        view = (View) finder.findRequiredView(source, R.id.rl_favorite_all, "field 'mFavoriteView' and" +
                " method 'onClick'");
        // Stored as a plain View, so no cast is needed.
        target.mFavoriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // footer_back and bottom_bar only get listeners; no field keeps them.
        view = (View) finder.findRequiredView(source, R.id.footer_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bottom_bar, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled here; the click listeners stay attached to the views.
        target.mPraiseLayout = null;
        target.mCommentLayout = null;
        target.mCommentIv = null;
        target.mCommentTv = null;
        target.mCommentNumTv = null;
        target.mIvShare = null;
        target.mFavoriteIv = null;
        target.mFavoriteNumTv = null;
        target.mFavoriteView = null;
    }
}
