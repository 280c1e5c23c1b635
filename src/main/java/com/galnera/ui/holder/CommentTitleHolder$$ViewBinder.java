/*
 * Binds the view fields of a CommentTitleHolder to the views in its layout, and clears them again.
 * bind looks up each view by id with findRequiredView and casts it where the field type is
 * narrower than View. The ll_say view also gets a click listener that forwards to the holder's
 * onClick. unbind sets to null every field that bind assigned.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class CommentTitleHolder$$ViewBinder<T extends CommentTitleHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.llGrouptitle = (RelativeLayout) finder.castView(finder.<View>findRequiredView(source, R.id.ll_grouptitle, "field 'llGrouptitle'"), R.id.ll_grouptitle, "field 'llGrouptitle'");
		target.viewline = finder.<View>findRequiredView(source, R.id.viewline, "field 'viewline'");
		target.tvGrouptitle = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_grouptitle, "field 'tvGrouptitle'"), R.id.tv_grouptitle, "field 'tvGrouptitle'");
		View view;
		// The ll_say view is kept in a local because it is used twice: it is cast into llSay and
		// it receives the click listener.
		view = finder.<View>findRequiredView(source, R.id.ll_say, "field 'llSay' and method 'onClick'");
		target.llSay = (LinearLayout) finder.castView(view, R.id.ll_say, "field 'llSay'");
		// ButterKnife's debouncing listener filters repeated rapid clicks before calling doClick.
		// The actual click handling therefore lives in CommentTitleHolder.onClick, which checks
		// the view id itself.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.tvSaywhy = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_saywhy, "field 'tvSaywhy'"), R.id.tv_saywhy, "field 'tvSaywhy'");
		target.tv_extra_style = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_extra_style, "field 'tv_extra_style'"), R.id.tv_extra_style, "field 'tv_extra_style'");
		target.downCorners = finder.<View>findRequiredView(source, R.id.down_corners, "field 'downCorners'");
		target.upCorners = finder.<View>findRequiredView(source, R.id.up_corners, "field 'upCorners'");
		target.rootView = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.ll_rootview, "field 'rootView'"), R.id.ll_rootview, "field 'rootView'");
	}

	/**
	 * Only the fields are cleared here; the listener that bind set on the ll_say view stays
	 * attached to that view.
	 */
	@Override public void unbind(T target) {
		target.llGrouptitle = null;
		target.viewline = null;
		target.tvGrouptitle = null;
		target.llSay = null;
		target.tvSaywhy = null;
		target.tv_extra_style = null;
		target.downCorners = null;
		target.upCorners = null;
		target.rootView = null;
	}
}
