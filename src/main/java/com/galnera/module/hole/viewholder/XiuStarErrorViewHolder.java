/*
 * Holds an error row of the XiuStarEntity list; it binds no views of its own, and its bind only
 * passes the item to the base class.
 */
package com.galnera.module.hole.viewholder;

import android.view.View;

import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.hole.bean.XiuStarEntity;

public class XiuStarErrorViewHolder extends AbstractViewHolder<XiuStarEntity> {

    @Override
    public void bind(XiuStarEntity item) {
        super.bind(item);
    }

    public XiuStarErrorViewHolder(View itemView) {
        super(itemView);
    }


}
