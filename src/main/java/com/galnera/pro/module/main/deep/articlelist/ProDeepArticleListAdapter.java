package com.galnera.pro.module.main.deep.articlelist;

import com.galnera.pro.module.main.choice.bean.ProChoice;

/**
 * Deep article rows (see ProDeepArticleAdapter) for the article lists and for the articles recommended under a
 * choice item, which also keeps the choice they belong to and whether the list shows its header.
 */
public class ProDeepArticleListAdapter extends ProDeepArticleAdapter {
    private ProChoice choice;
    private boolean showHeader = true;

    public void setChoice(ProChoice choice) {
        this.choice = choice;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }
}
