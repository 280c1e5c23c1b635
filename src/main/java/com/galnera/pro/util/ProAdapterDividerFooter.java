/*
 * Helpers that add a spacer to the end of a BaseQuickAdapter list, either as a fixed-height footer
 * view or as a placeholder ProComment of item type 3 kept last in the data. Both methods first
 * look for an existing spacer, so repeated calls add no duplicate.
 */
package com.galnera.pro.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.pro.module.comment.info.ProComment;

import java.util.List;

public class ProAdapterDividerFooter {

    /**
     * Private constructor; instances come only from newInstance.
     */
    private ProAdapterDividerFooter() {
        super();
    }

    public static ProAdapterDividerFooter newInstance() {
        return new ProAdapterDividerFooter();
    }

    /**
     * 为 Adapter 添加分割线 Footer
     * @param heightPx 分割线的高度
     */
    public void addDividerFooter(BaseQuickAdapter<?, BaseViewHolder> adapter, int heightPx) {
        if (adapter == null) {
            return;
        }

        LinearLayout footerLayout = adapter.getFooterLayout();
        if (footerLayout != null) {
            int childCount = footerLayout.getChildCount();
            // The footer is recognised by its view id, so a second call with another height leaves
            // the first footer unchanged.
            for (int i = 0; i < childCount; i++) {
                View tag = footerLayout.getChildAt(i);
                if (tag != null && tag.getId() == R.id.pro_comment_divider_footer) {
                    // 已经添加
                    return;
                }
            }
        }

        // The top activity supplies the context for the new TextView; if it is no longer alive, no
        // footer is added.
        Activity activity = ActivityUtils.getTopActivity();
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        TextView footerView = new TextView(activity);
        footerView.setId(R.id.pro_comment_divider_footer);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
        footerView.setLayoutParams(params);
        adapter.addFooterView(footerView);
    }

    /**
     * 单纯为 Adapter 数据列表中添加分割线类型的数据
     * 需要将占位的分割线数据放到数据的最后
     */
    public void addDividerData(BaseQuickAdapter<ProComment, BaseViewHolder> adapter) {
        if (adapter == null) {
            return;
        }

        List<ProComment> dataList = adapter.getData();
        if (ObjectUtils.isEmpty(dataList)) {
            // 没有评论时不添加分割线数据
            return;
        }

        // 检查数据是否已经添加了这个分割线，添加过就不在添加
        boolean hasDivider = false;
        // Starts at the last index and is only used once a divider is found.
        int dividerPosition = dataList.size() - 1;
        for (int i = 0; i < dataList.size(); i++) {
            ProComment comment = dataList.get(i);
            if (comment == null) {
                continue;
            }
            // Only the first item of type 3 is taken; any later ones are left where they are.
            if (comment.getItemType() == 3) {
                // 发现我们需要的数据
                hasDivider = true;
                dividerPosition = i;
                break;
            }
        }

        if (!hasDivider) {
            // 没有
            ProComment dividerFooter = new ProComment();
            dividerFooter.setItemType(3);
            adapter.addData(dividerFooter);
        } else {
            // 找到了分割线数据，并且不在末尾，需要移动到末尾
            if (dividerPosition != dataList.size() - 1) {
                // Example: with five items and the divider at index 1, it is removed and appended
                // so it sits at index 4, and notifyItemMoved(1, 4) reports the move; this edits
                // the adapter's backing list directly.
                ProComment dividerFooter = dataList.remove(dividerPosition);
                dataList.add(dividerFooter);
                adapter.notifyItemMoved(dividerPosition, dataList.size() - 1);
            }
        }
    }
}
