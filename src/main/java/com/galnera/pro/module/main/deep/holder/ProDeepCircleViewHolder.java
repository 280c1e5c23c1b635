/*
 * A view holder for a circle row. setData rebuilds the flipper with one TextView per circle and
 * starts flipping only when there is more than one. A tap on the flipper maps its displayed child
 * index back to the same position in the bound item's list. startFlipping and stopFlipping are
 * public so the owner can pause and resume the animation.
 */
package com.galnera.pro.module.main.deep.holder;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galnera.common.Circle;
import com.galnera.component.viewholder.BaseVBViewHolder;
import com.galnera.databinding.ProListItemCircleBinding;
import com.galnera.module.circle.detail.CircleDetailActivity;
import com.galnera.pro.module.main.deep.model.multiitem.ProDeepMultiItem;

/**
 * Research-circle row: the section title and a flipper that cycles through the circles; a tap opens the circle shown.
 */
public class ProDeepCircleViewHolder extends BaseVBViewHolder<ProDeepMultiItem<Circle>, ProListItemCircleBinding> {

    public ProDeepCircleViewHolder(ProListItemCircleBinding binding) {
        super(binding);
        // The listener is set once and reads the displayed child at tap time, so it opens
        // whichever circle is visible at that moment.
        binding.viewFlipper.setOnClickListener(v -> openCircle(binding.viewFlipper.getDisplayedChild()));
    }

    public ViewBinding getBinding() {
        return getViewBinding();
    }

    @Override
    public void setData(ProDeepMultiItem<Circle> item) {
        super.setData(item);
        ProListItemCircleBinding binding = getViewBinding();
        binding.includeHeaderGroup.tvTitle.setText(item == null ? null : item.title);
        // Old children are removed first so a recycled holder does not keep the previous item's
        // circles.
        binding.viewFlipper.removeAllViews();
        if (item == null || item.dataList == null) {
            return;
        }
        for (Circle circle : item.dataList) {
            TextView tv = new TextView(getContext());
            tv.setText(circle.title);
            binding.viewFlipper.addView(tv);
        }
        // A single circle stays still, since flipping would only redisplay the same view.
        if (binding.viewFlipper.getChildCount() > 1) {
            startFlipping();
        }
    }

    public void startFlipping() {
        getViewBinding().viewFlipper.startFlipping();
    }

    public void stopFlipping() {
        getViewBinding().viewFlipper.stopFlipping();
    }

    private void openCircle(int index) {
        // The bounds check keeps a tap on an empty flipper, or an index outside the bound list,
        // away from get.
        if (data != null && data.dataList != null && index >= 0 && index < data.dataList.size()) {
            CircleDetailActivity.Companion.start(getContext(), data.dataList.get(index).id);
        }
    }
}
