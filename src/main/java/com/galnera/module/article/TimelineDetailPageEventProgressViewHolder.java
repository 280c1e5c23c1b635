/*
 * Shows a paged list of event-progress entries inside one row, through a nested RecyclerView
 * backed by EventProgressAdapter. Each bind call takes an EventProgressInfo whose
 * progressDataController supplies the page number, the newly loaded entries, the next-page flag
 * and the full list. bind clears the adapter when page 0 arrives and drops the old load-more
 * marker. It adds a fresh marker if another page exists, then uses initLine to decide which
 * content entry shows its bottom line before appending the new entries.
 */
package com.galnera.module.article;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.article.eventprogress.EventProgressAdapter;
import com.galnera.module.article.info.EventProgressInfo;
import com.galnera.module.article.info.TimelineEvent;
import com.galnera.module.article.info.TimelineEventContent;

import java.util.ArrayList;
import java.util.List;

public class TimelineDetailPageEventProgressViewHolder extends BaseViewHolder implements IViewHolder<EventProgressInfo> {
    RecyclerView mRecyclerView;
    private Context mContext;
    private EventProgressAdapter eventProgressAdapter;
    /**
     * Point width handed to the adapter through setPointWidth in the constructor.
     */
    private int mPointWidth;

    public TimelineDetailPageEventProgressViewHolder(View itemView, int mPointWidth) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mPointWidth = mPointWidth;
        this.mContext = itemView.getContext();
        // The activity is preferred as context; if the lookup throws, the item view's own context
        // is used instead.
        try {
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            mContext = itemView.getContext();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Turned off so the inner list does not take part in nested scrolling with its parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        eventProgressAdapter = new EventProgressAdapter();
        mRecyclerView.setAdapter(eventProgressAdapter);
        eventProgressAdapter.setPointWidth(mPointWidth);
    }

    @Override
    public void bind(EventProgressInfo item) {
        if (item == null) {
            return;
        }

        if (item.progressDataController != null) {
            // Page 0 means a fresh load, so entries left from an earlier bind are dropped first.
            if (item.progressDataController.getCurrentPage() == 0) {
                if (eventProgressAdapter != null && eventProgressAdapter.getData().size() > 0) {
                    eventProgressAdapter.getData().clear();
                    eventProgressAdapter.notifyDataSetChanged();
                }
            }
        }
        if (item.progressDataController == null) {
            return;
        }
        List<BaseMultiItemModel> resultList = new ArrayList<>();
        // Only a pending load-more event brings in new entries. The flag is reset so binding the
        // same item again adds nothing; otherwise resultList stays empty.
        if (item.loadMoreEvent) {
            item.loadMoreEvent = false;
            resultList = item.progressDataController.getData();
        }

        // 遍历，  判断 老数据列里面是否有 加载更多 的Point，  有则删除
        for (int i = 0; i < eventProgressAdapter.getData().size(); i++) {
            if (eventProgressAdapter.getData().get(i).getItemType() == 3004) {
                eventProgressAdapter.remove(i);
            }
        }
        //判断数据列表最后  还有没有下一页；
        if (item.progressDataController.alsoNextPage()) {
            // A marker of type 3004 goes last, so the load-more row follows the new entries.
            resultList.add(new TimelineEvent(3004));
        }


        // Example: the full list holds 10, the adapter 6 and resultList 4; the sums match, so the
        // last old content entry shows its bottom line. Otherwise, when the only new entry is the
        // marker, the last old content entry hides its line.
        if (item.progressDataController.getlist().size() == eventProgressAdapter.getData().size() + resultList.size()) {
            initLine(eventProgressAdapter.getData(), false);
        } else {
            if (resultList.size() == 1 && resultList.get(0).getItemType() == 3004) {
                initLine(eventProgressAdapter.getData(), true);
            } else {
                //恢复 老数据 最后一条 数据的 底部 line。
                initLine(eventProgressAdapter.getData(), false);
                //给 新添加 的数据的最后一条 数据去掉 底部 line。
                initLine(resultList, true);
            }
        }

        // With nothing new, the last content entry keeps its line shown. On the first page, the
        // first TimelineEvent among the new entries takes the controller's status_text before all
        // of them are appended.
        if (ObjectUtils.isEmpty(resultList)) {
            initLine(eventProgressAdapter.getData(), false);
        } else {
            if (eventProgressAdapter.getData().size() <= 0) {
                for (BaseMultiItemModel model : resultList) {
                    if (model instanceof TimelineEvent) {
                        ((TimelineEvent) model).status_text = item.progressDataController.status_text;
                        break;
                    }
                }
            }
            eventProgressAdapter.addData(resultList);
        }

    }

    /**
     * Walks back from the end to the last entry of type 3002, a TimelineEventContent, and sets its
     * hideBottomLine. Only showing the line calls notifyItemChanged for position i, and entries
     * after it, such as the marker, are left as they are. A null list is ignored.
     */
    private void initLine(List<BaseMultiItemModel> list, boolean isHide) {//true 则隐藏， false 则显示
        if (list == null) {
            return;
        }
        //只处理 最后一条 内容数据 的底部 line。
        for (int i = list.size() - 1; i >= 0; i--) {
            BaseMultiItemModel model = list.get(i);
            if (model.getItemType() == 3002) {
                ((TimelineEventContent) model).hideBottomLine = isHide;
                if (!isHide) {
                    if (eventProgressAdapter != null) {
                        eventProgressAdapter.notifyItemChanged(i);
                    }
                }
                break;
            }
        }
    }
}
