/*
 * Holds an empty-state row of the XiuStarEntity list; it binds no views of its own and subscribes
 * a no-op handler to clicks on the whole item.
 */
package com.galnera.module.hole.viewholder;

import android.view.View;

import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.hole.bean.XiuStarEntity;
import com.galnera.utils.viewclicks.ViewClick;

public class XiuStarEmptyViewHolder extends AbstractViewHolder<XiuStarEntity> {

    public XiuStarEmptyViewHolder(View itemView) {
        super(itemView);
        // Consume clicks on the item without any action
        ViewClick.clicks(itemView).subscribe(v -> {
        });
    }


}
