/*
 * Supplies a news-result holder to SectionTextProvider: item ids are the holder's article ids by
 * index, and secondary ids are resolved by SearchTitleResolver using this delegate.
 */
package com.galnera.pro.module.main.search;

public final class ProSearchNewsResultDelegate implements SectionTextProvider {
    public final ProSearchNewsResultViewHolder viewHolder;

    public ProSearchNewsResultDelegate(ProSearchNewsResultViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public String getSecondaryId(int positionValid) {
        return SearchTitleResolver.resolveTitle(this, positionValid);
    }

    @Override
    public final String getItemId(int index) {
        return ProSearchNewsResultViewHolder.getArticleId(viewHolder, index);
    }
}
