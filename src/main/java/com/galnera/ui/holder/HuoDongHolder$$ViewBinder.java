/*
 * Fills HuoDongHolder's seven view fields from the source layout by id, casting each one to its
 * declared widget type. findRequiredView fails with the given field description if an id is
 * missing from the layout. unbind sets the same seven fields back to null.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class HuoDongHolder$$ViewBinder<T extends HuoDongHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.image = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
		target.title = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
		target.item_state = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.item_state, "field 'item_state'"), R.id.item_state, "field 'item_state'");
		target.time = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
		target.place = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.place, "field 'place'"), R.id.place, "field 'place'");
		target.stage = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.stage, "field 'stage'"), R.id.stage, "field 'stage'");
		// Only the lookup happens here; the click listener on item_all is installed by
		// HuoDongHolder's constructor after bind returns.
		target.item_all = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.item_all, "field 'item_all'"), R.id.item_all, "field 'item_all'");
	}

	@Override public void unbind(T target) {
		target.image = null;
		target.title = null;
		target.item_state = null;
		target.time = null;
		target.place = null;
		target.stage = null;
		target.item_all = null;
	}
}
