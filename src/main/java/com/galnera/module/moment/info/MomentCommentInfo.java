/*
 * Comment preview container that picks which comments appear under a moment.
 */
package com.galnera.module.moment.info;

import android.text.TextUtils;

import com.galnera.component.net.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class MomentCommentInfo extends BaseModel {
    private final int maxShowNumber = 2;
    public List<MomentSingleCommentInfo> datalist;
    public void addComment(){
    }
    /**
     * Sets the delete permissions on every entry it visits. Folded comments are skipped for
     * origins 6001, 6019, 6103 and 6102. The loop stops after two shown comments whose add flag is
     * false, while entries with add set are shown without being counted. For example, entries add,
     * normal, normal, normal return the first three. A null list gives an empty list.
     */
    public List<MomentSingleCommentInfo> getAllowShowComments(boolean isAllowDelete, boolean isShowDeleteReason,String origin) {
        List<MomentSingleCommentInfo> momentSingleCommentInfoList = new ArrayList<>();
        int loop = 0;
        if (datalist == null) {
            return momentSingleCommentInfoList;
        }
        for (MomentSingleCommentInfo info : datalist) {
            info.isAllowDeleteComment = isAllowDelete;
            info.isShowDeleteReason = isShowDeleteReason;
            if (info.isFold && judgeWhetherNeedFilterByOrigin(origin)) {
                continue;
            }
            momentSingleCommentInfoList.add(info);
            if (!info.add && ++loop == maxShowNumber) {
                break;
            }
        }

        return momentSingleCommentInfoList;

    }

    private boolean judgeWhetherNeedFilterByOrigin(String origin) {
        return TextUtils.equals(String.valueOf(6001), origin) ||
                TextUtils.equals(String.valueOf(6019), origin) ||
                TextUtils.equals(String.valueOf(6103), origin) ||
                TextUtils.equals(String.valueOf(6102), origin);
    }
}
