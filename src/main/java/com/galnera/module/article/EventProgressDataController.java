/*
 * Flattens TimelineEvent groups into one list and hands it out in pages. setData runs convert,
 * which puts a group item before each event's contents, marks group and list ends, and appends an
 * item of type 3005. getData returns successive slices sized by counting items of type 3002, with
 * currentIndex marking the last item already returned. getToSharePageData and getListNumber read
 * the same list.
 */
package com.galnera.module.article;

import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.module.article.info.TimelineEvent;
import com.galnera.module.article.info.TimelineEventContent;
import com.galnera.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class EventProgressDataController {

    /**
     * Page sizes count only items of type 3002: three on the first page, eight on each later one.
     */
    private final int singleLoadNum = 8;
    private final int firstLoadNum = 3;
    private int currentPage = 0;
    private int currentIndex = 0;
    private List<BaseMultiItemModel> mlist;
    private boolean alsoNextPage = true;
    public String status_text;

    /**
     * True while an item lies after currentIndex; setData must come first, since mlist is read
     * without a null check.
     */
    public boolean alsoNextPage() {
        return mlist.size() > currentIndex + 1;
    }

    public EventProgressDataController setData(List<TimelineEvent> timelineEvents) {
        mlist = convert(timelineEvents);
        return this;
    }

    public List<BaseMultiItemModel> getData() {

        // currentPage rises on every call, even with no data set, so only the very first call
        // takes the first-page branch.
        currentPage++;
        List<BaseMultiItemModel> list = new ArrayList<>();
        if (mlist == null) {
            return list;
        }
        // Takes items from the start up to and including the third 3002 item, or the whole list if
        // there are fewer. Example: with 3002 items at indices 1, 2 and 4, indices 0 to 4 are
        // returned and currentIndex becomes 4.
        if (currentPage == 1) { //首次加载数据
            if (mlist.size() > firstLoadNum) {
                int i = 0;
                for (BaseMultiItemModel model : mlist) {
                    if (model.getItemType() == 3002) {
                        ++i;
                    }
                    list.add(model);
                    if (i == firstLoadNum) {
                        break;
                    }
                }
            } else {
                list.addAll(mlist);
            }
            currentIndex = list.size() - 1;
        } else { //获取更多数据
            if (mlist.size() - (currentIndex + 1) == 0) { // 已经没有数据了
                currentIndex = mlist.size() - 1;
            } else if (mlist.size() - (currentIndex + 1) > singleLoadNum) { //可以加载超过单次加载个数的数据
                int i = 0;
                // currentIndex advances with each item added and steps back on the eighth 3002
                // item so it points at that item; if fewer than eight remain, the loop leaves it
                // equal to the list size.
                currentIndex++;
                for (int k = currentIndex; k < mlist.size(); k++) {
                    BaseMultiItemModel model = mlist.get(k);
                    if (model.getItemType() == 3002) {
                        ++i;
                    }
                    list.add(model);
                    currentIndex++;
                    if (i == singleLoadNum) {
                        --currentIndex;
                        break;
                    }
                }
            } else { //可以加载的数据少于单次加载个数
                // Returns every remaining item. Example: size 12 and currentIndex 4 give indices 5
                // to 11 and leave currentIndex at 11.
                currentIndex++;
                for (int j = currentIndex; j < mlist.size(); j++) {
                    list.add(mlist.get(j));
                    currentIndex++;
                }
                --currentIndex;
            }
        }
        // A single leftover item joins this page instead of needing a call of its own; after
        // convert that item is the 3005 item.
        if (currentIndex + 1 == mlist.size() - 1) { // 增加最终加载状态item
            ++currentIndex;
            list.add(mlist.get(currentIndex));
        }
        if (currentIndex + 1 == mlist.size()) {
            alsoNextPage = false;
        } else if (currentIndex + 1 < mlist.size()) {
            alsoNextPage = true;
        } else {
            alsoNextPage = false;
        }
        return list;
    }


    /**
     * Sets groupEnd and lastContentType on the passed contents themselves and needs every
     * event_list non-null. Example: events with contents [a, b] and [c] give [group, a, b, group,
     * c, end]. Here b and c are marked groupEnd and c lastContentType. An empty input gives only
     * the end item.
     */
    public List<BaseMultiItemModel> convert(List<TimelineEvent> timelineEvents) {
        List<BaseMultiItemModel> list = new ArrayList<>();

        for (int i = 0; i < timelineEvents.size(); i++) {
            TimelineEvent timelineEvent = timelineEvents.get(i);
            TimelineEvent group;
            if (i == 0) {
                group = new TimelineEvent(3003);
                group.title = timelineEvent.title;
            } else {
                group = new TimelineEvent(timelineEvent.title);
            }
            list.add(group);
            List<TimelineEventContent> event_list = timelineEvent.event_list;
            if (event_list.size() > 0) {
                TimelineEventContent content = event_list.get(event_list.size() - 1);
                content.groupEnd = true;
            }
            list.addAll(event_list);
        }

        if (list.size() > 0) { //最终时间轴类型设置
            BaseMultiItemModel info = list.get(list.size() - 1);
            if (info instanceof TimelineEventContent) {
                TimelineEventContent content = (TimelineEventContent) info;
                content.lastContentType = true;
            }
        }

        TimelineEvent end = new TimelineEvent(3005);
        if (list.size() > 0) {
            try {
                // If the final event has no contents the last item is a group, so the cast fails,
                // the error is logged and create_time keeps its constructor value.
                end.create_time = ((TimelineEventContent) list.get(list.size() - 1)).publish_time;
            } catch (ClassCastException e) {
                e.printStackTrace();
                LogUtil.e("timelinde_detail_progress", "添加最后一条类型的时候转换");
            }
        }
        list.add(end);
        return list;
    }

    private static final int TIMELINE_SHARE_NEED_NUMBER = 10;

    /**
     * Copies items up to the tenth 3002 item, plus the next item if it has type 3005; with fewer
     * than ten, the whole list is copied.
     */
    public List<BaseMultiItemModel> getToSharePageData() {
        //获取10条数据就行
        List<BaseMultiItemModel> list = new ArrayList<>();
        int numb = 0;
        for (int i = 0; i < mlist.size(); i++) {
            BaseMultiItemModel model = mlist.get(i);
            list.add(model);
            if (model.getItemType() == 3002) {
                ++numb;
                if (numb == TIMELINE_SHARE_NEED_NUMBER) {
                    if (mlist.size() > i + 1 && mlist.get(i + 1).getItemType() == 3005) {
                        list.add(mlist.get(i + 1));
                    }
                    break;
                }
            }
        }
        return list;
    }

    public List<BaseMultiItemModel> getlist() {
        return mlist;
    }

    /**
     * -1 means no data; otherwise the size, reduced by one if any item has type 3004, however many
     * there are.
     */
    public int getListNumber() {
        if (mlist == null) {
            return -1;
        }
        boolean isStatusFull = false;
        for (BaseMultiItemModel model : mlist) {
            if (model.getItemType() == 3004) {
                isStatusFull = true;
            }
        }
        int size = mlist.size();
        return isStatusFull ? size - 1 : size;
    }


    public int getCurrentPage() {
        return currentPage;
    }

}
