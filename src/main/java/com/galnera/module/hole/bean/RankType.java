/*
 * Int constants for the three rank kinds, checked through the IntDef annotation.
 */
package com.galnera.module.hole.bean;

import androidx.annotation.IntDef;

@IntDef({RankType.TRANSPARENT, RankType.DAY_RANK, RankType.XIU_STAR})
public @interface RankType {

    int TRANSPARENT = 0;
    int DAY_RANK = 1;
    int XIU_STAR = 2;
}
