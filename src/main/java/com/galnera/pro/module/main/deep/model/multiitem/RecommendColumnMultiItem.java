/*
 * Holds the recommended-column wrapper for one list row (default type 5) and supplies its group
 * heading.
 */
package com.galnera.pro.module.main.deep.model.multiitem;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.pro.module.main.deep.model.RecommendColumnWrapper;

public class RecommendColumnMultiItem extends ProDeepMultiItem {
    public RecommendColumnWrapper recommendColumnWrapper;

    public RecommendColumnMultiItem() {
        this(5);
    }

    public RecommendColumnMultiItem(int type) {
        super(type);
    }

    /**
     * Uses the wrapper's title when the wrapper exists and the title is non-empty; otherwise falls
     * back to the recommend string resource through the application instance.
     */
    public String getGroupTitle() {
        return recommendColumnWrapper != null && ObjectUtils.isNotEmpty(recommendColumnWrapper.title)
                ? recommendColumnWrapper.title : App.getInstance().getString(R.string.pro_main_deep_editor_recommend);
    }
}
