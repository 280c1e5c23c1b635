/*
 * Holds a plain divider row inflated from its layout resource; it binds no views and keeps the
 * base bind unchanged.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;

import com.galnera.R;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.choicev2.main.bean.ChoiceDivider;

public class ChoiceDividerHolder extends AbstractViewHolder<ChoiceDivider> {

    public static final int LAYOUT_RES_ID = R.layout.choice_divider_4dp;

    public ChoiceDividerHolder(View itemView) {
        super(itemView);
    }
}
