/*
 * Describes one prize from a shake draw, mapped field by field from JSON names where
 * SerializedName is given. The int constants name the values the type field can take, six in all.
 * isAd classes a prize as sponsored by its logo alone.
 */
package com.galnera.module.hole.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;

public class UserPrizeInfoEntity extends BaseModel {
    public static final int HX_COIN = 1;
    public static final int VIP = 2;
    public static final int ACTIVATION_CODE = 3;
    public static final int RMB = 4;
    public static final int FU_CARD = 5;
    public static final int NO = 6;

    @SerializedName("prize_id")
    public String prizeId;
    @SerializedName("sponsor_name")
    public String sponsorName;
    public String shakeId;
    @SerializedName("code")
    public String code;
    public String name;
    public int type; // 1：虎嗅币； 2：vip； 3：激活码； 4：红包；5: 福卡; 6:非中奖
    public int btnMsg;
    public int title;
    @SerializedName("receive_text")
    public String receiveText;
    public DescInfo desc;

    @SerializedName("sponsor_logo")
    public String sponsorLogo;

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }

    /**
     * True only when sponsorLogo is neither null nor empty, so a prize with a blank logo string
     * counts as not sponsored even if sponsorName is set.
     */
    public boolean isAd() {
        return !TextUtils.isEmpty(sponsorLogo);
    }
}
