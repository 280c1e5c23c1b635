/*
 * Supplies a live-result holder to SectionTextProvider: item ids are the holder's live ids by
 * index, and secondary ids are resolved by SearchTitleResolver using this delegate.
 */
package com.galnera.pro.module.main.search;

public final class ProSearchLiveResultDelegate implements SectionTextProvider {
    public final ProSearchLiveResultViewHolder viewHolder;

    public ProSearchLiveResultDelegate(ProSearchLiveResultViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public String getSecondaryId(int positionValid) {
        return SearchTitleResolver.resolveTitle(this, positionValid);
    }

    @Override
    public final String getItemId(int index) {
        return ProSearchLiveResultViewHolder.getLiveId(viewHolder, index);
    }
}
