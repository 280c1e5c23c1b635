/*
 * Holds a waiting-state row of the XiuStarEntity list; bind only passes the item to the base
 * class, so mDescTv keeps its layout text.
 */
package com.galnera.module.hole.viewholder;

import android.view.View;
import android.widget.TextView;

import com.galnera.R;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.hole.bean.XiuStarEntity;
import com.galnera.utils.viewclicks.ViewClick;

import butterknife.Bind;

public class XiuStarWaitViewHolder extends AbstractViewHolder<XiuStarEntity> {


    /**
     * Set by the binder but never changed in this class.
     */
    @Bind(R.id.tv_desc)
    TextView mDescTv;

    @Override
    public void bind(XiuStarEntity item) {
        super.bind(item);
    }

    public XiuStarWaitViewHolder(View itemView) {
        super(itemView);
        // Consume clicks on the item without any action
        ViewClick.clicks(itemView).subscribe(v -> {
        });
    }


}
