/*
 * Adapts a ProSearchComplexInvestmentResearchResultViewHolder to SectionTextProvider. The item id
 * comes from the holder's static momentIdOf, and the secondary id from SearchTitleResolver, which
 * as shown returns null.
 */
package com.galnera.pro.module.main.search;

public final class ProSearchResultTextProvider implements SectionTextProvider {
    public final ProSearchComplexInvestmentResearchResultViewHolder holder;

    public ProSearchResultTextProvider(ProSearchComplexInvestmentResearchResultViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final String getItemId(int pos) {
        return ProSearchComplexInvestmentResearchResultViewHolder.momentIdOf(holder, pos);
    }

    @Override
    public String getSecondaryId(int pos) {
        return SearchTitleResolver.resolveTitle(this, pos);
    }
}
