package com.galnera.common;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.component.net.model.CommentItem;
import com.galnera.component.net.model.FeedItem;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.moment.live.model.LiveInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A user's page: one section per kind of the user's content; Answer is an item of the answer list. */
public class ProUserCenter implements Serializable {
    public ProUserCenterWrapper<Answer> answer;
    public ProUserCenterWrapper<FeedItem> column;
    public ProUserCenterWrapper<Dynamic> research;
    public ProUserCenterWrapper<LiveInfo> live;
    public ProUserCenterWrapper<CommentItem> comment;
    public ProUserCenterWrapper<Trend> trend;

    /** The sections that hold items, in page order, each typed for ProUserCenterAdapter (10 answers ... 60 trends). */
    public List<MultiItemEntity> sections() {
        List<MultiItemEntity> list = new ArrayList<>();
        ProUserCenterWrapper<?>[] all = {answer, column, research, live, comment, trend};
        for (int i = 0; i < all.length; i++) {
            if (all[i] != null && all[i].datalist != null && !all[i].datalist.isEmpty()) {
                all[i].itemType = (i + 1) * 10;
                list.add(all[i]);
            }
        }
        return list;
    }

    public static class Answer implements Serializable {
        public String id;
        public String question;
        public String time;
    }
}
