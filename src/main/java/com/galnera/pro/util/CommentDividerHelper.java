/*
 * Keeps a divider after a comment list in two separate ways. ensureDividerFooter works on the
 * adapter's data: it moves the first type-3 item to the end, or appends a new one if there is
 * none. addDividerFooter adds a fixed-height empty footer view, marked by a view id so it is added
 * once per adapter. Instances carry no state, so create() can be called wherever needed.
 */
package com.galnera.pro.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.pro.module.comment.info.ProComment;

import java.util.List;

public class CommentDividerHelper {

    private CommentDividerHelper() {
    }

    public static CommentDividerHelper create() {
        return new CommentDividerHelper();
    }

    // 确保存在 divider
    public void ensureDividerFooter(BaseQuickAdapter<ProComment, BaseViewHolder> adapter) {
        if (adapter == null) {
            return;
        }

        List<ProComment> data = adapter.getData();

        // An empty or null list gets no divider at all. A non-empty list without one gets one
        // appended below.
        if (ObjectUtils.isEmpty(data)) {
            return;
        }

        // Only the first type-3 item is handled. The method returns right after it, so any later
        // type-3 items stay where they are.
        for (int i = 0; i < data.size(); i++) {
            ProComment comment = data.get(i);

            if (comment == null) {
                continue;
            }

            // item type 3 is the divider
            if (comment.getItemType() != 3) {
                continue;
            }

            if (i != data.size() - 1) {
                //不在末尾
                ProComment divider = data.remove(i);
                data.add(divider);
                adapter.notifyItemMoved(i, data.size() - 1);
            }
            return;
        }

        // No divider in the data: a new type-3 item is created and passed to adapter.addData.
        ProComment divider = new ProComment();
        divider.setItemType(3);
        adapter.addData(divider);
    }

    public void addDividerFooter(BaseQuickAdapter<?, BaseViewHolder> adapter, int height) {
        if (adapter == null) {
            return;
        }

        ViewGroup footer = adapter.getFooterLayout();
        // The footer id acts as the marker. If any footer child already has it, nothing is added,
        // so repeated calls do not stack dividers.
        if (footer != null) {
            int childCount = footer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = footer.getChildAt(i);
                if (child == null) {
                    continue;
                }
                if (child.getId() == R.id.pro_comment_divider_footer) {
                    return;
                }
            }
        }

        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        // The new view needs an activity context. If ActivityUtils reports the top activity as not
        // alive, no footer is added.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        TextView divider = new TextView(activity);
        divider.setId(R.id.pro_comment_divider_footer);
        // height is used as pixels exactly as passed, and the width fills the footer layout.
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        adapter.addFooterView(divider);
    }
}
