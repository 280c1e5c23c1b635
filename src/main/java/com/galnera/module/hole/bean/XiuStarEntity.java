/*
 * Row model for rank lists whose type field is handed back as the adapter item type, so rows of
 * the different kinds named by the constants 256 to 263 can share one list. Helpers on the same
 * object format the rank label, choose a tint from position and dark mode, and tell whether the
 * current user owns the entry.
 */
package com.galnera.module.hole.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.R;
import com.galnera.component.net.model.BaseModel;
import com.galnera.module.share.HxShareInfo;
import com.galnera.utils.Global;
import com.galnera.utils.UserManager;

import java.util.List;

public class XiuStarEntity extends BaseModel implements MultiItemEntity {

    public static final int WAIT = 256;

    public static final int EMPTY = 257;

    public static final int NORMAL = 258;

    public static final int TITLE = 259;

    public static final int DESC = 260;

    public static final int ERROR = 261;

    public static final int BTN = 262;

    public static final int USER = 263;

    public static final int MAX_FIRE_COUNT = 7;

    public int type;

    public int rank_id; // 秀星 id

    public int object_id; // 文章 id

    public int rank_r_id; // 证书 id

    public boolean is_support;

    public int object_type;

    public String object_pic_path;

    public String object_title;

    public int hot_num;

    public int rank;

    public boolean first; // 是否是第一个

    public boolean last; // 是否是最后一个

    public List<String> articleList;

    public HxShareInfo userShareInfo;

    public UserInfoBean user_info;

    public int position; // 用于选择颜色

    /**
     * Returns type unchanged, so whatever the caller stores there is the view type the multi-type
     * adapter uses to pick the row layout.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Below 4 the label gets a No.0 prefix, as rank 2 gives "No.02"; 4 to 9 get only a leading
     * zero, as 7 gives "07"; 10 and up print as is, as 12 gives "12".
     */
    public String getTopString() {
        if (rank < 4) {
            return "No.0" + rank;
        } else if (rank < 10) {
            return "0" + rank;
        } else {
            return String.valueOf(rank);
        }
    }

    /**
     * Positions 1 to 3 get red tints that fade with position, each one step stronger in dark mode,
     * as position 2 gives the 70 variant in light and the 80 variant in dark; any other position,
     * including 0, gets grey.
     */
    public int getColorRes() {
        int colorRes;
        if (position == 1) {
            colorRes = R.color.color_ee2222_80;
            if (Global.DARK_MODE) {
                colorRes = R.color.color_ee2222_100;
            }
        } else if (position == 2) {
            colorRes = R.color.color_ee2222_70;
            if (!Global.DARK_MODE) {
                colorRes = R.color.color_ee2222_70;
            } else {
                colorRes = R.color.color_ee2222_80;
            }
        } else if (position == 3) {
            colorRes = R.color.color_ee2222_60;
            if (!Global.DARK_MODE) {
                colorRes = R.color.color_ee2222_60;
            } else {
                colorRes = R.color.color_ee2222_70;
            }
        } else {
            colorRes = R.color.color_a0a0a0_80;
            if (Global.DARK_MODE) {
                colorRes = R.color.color_a0a0a0;
            }
        }
        return colorRes;
    }

    /**
     * A null uid or "0" is treated as no user and gives false; otherwise the uid must equal
     * user_info.uid, and a missing user_info also gives false.
     */
    public boolean isMineArticle() {
        String uid = UserManager.getInstance().getUid();
        if (uid == null || uid.equals("0")) {
            return false;
        }
        if (user_info != null && uid.equals(user_info.uid)) {
            return true;
        }
        return false;
    }

    public static class UserInfoBean extends BaseModel {
        public String username;
        public String uid;
    }
}
