/*
 * Answers per-position id queries for a ProSearchChoiceResultViewHolder. Item ids come from the
 * holder's static lookup, while secondary ids are resolved through SearchTitleResolver with this
 * delegate passed in.
 */
package com.galnera.pro.module.main.search;

/**
 * 按position从ProSearchChoiceResultViewHolder获取对应条目id的代理
 */
public final class ProSearchChoiceResultDelegate implements SectionTextProvider {

    public final ProSearchChoiceResultViewHolder viewHolder;

    public ProSearchChoiceResultDelegate(ProSearchChoiceResultViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public String getSecondaryId(int position) { return
            SearchTitleResolver.resolveTitle(this, position);
    }

    /**
     * The position is passed unchanged to the holder's lookup.
     */
    @Override
    public final String getItemId(int position) {
        return ProSearchChoiceResultViewHolder.getChoiceIdAt(viewHolder, position);
    }
}
