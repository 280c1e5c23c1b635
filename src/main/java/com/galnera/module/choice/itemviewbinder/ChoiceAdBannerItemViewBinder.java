/*
 * MultiType binder that inflates the ad banner layout once per holder and leaves all binding of a
 * ChoiceAdBanner to the holder.
 */
package com.galnera.module.choice.itemviewbinder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.module.choice.bean.ChoiceAdBanner;
import com.galnera.ui.holder.ChoiceAdBannerViewHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Ad banner row of the paid column list.
 */
public class ChoiceAdBannerItemViewBinder extends ItemViewBinder<ChoiceAdBanner, ChoiceAdBannerViewHolder> {

    @NonNull
    @Override
    protected ChoiceAdBannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ChoiceAdBannerViewHolder(inflater.inflate(R.layout.list_item_choice_ad_banner, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ChoiceAdBannerViewHolder holder, @NonNull ChoiceAdBanner item) {
        // Runs on every bind, including for recycled holders.
        holder.bind(item);
    }
}
