/*
 * Article row used in browse-history and other article lists. On click it opens the article detail
 * screen with the article id, an optional video bean and a "from" code chosen from the origin
 * argument. It then posts a ReadEvent on the default EventBus and logs analytics chosen by the
 * same origin. Most logging helpers guard against null data and catch their own exceptions, so a
 * failed log does not interrupt navigation. It also fixes the row padding and logs a moduleClick
 * from initTimeView.
 */
package com.galnera.module.browserecord;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.tracking2.EventTracker;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.component.event.subevent.ReadEvent;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.model.FeedItem;
import com.galnera.pro.module.columnarticle.CommonArticleViewHolderSince264;
import com.galnera.ui.activity.ArticleDetailActivity;

import org.greenrobot.eventbus.EventBus;

public class ProBrowseColumnArticleViewHolder extends CommonArticleViewHolderSince264<FeedItem> {

    public ProBrowseColumnArticleViewHolder(View itemView) {
        super(itemView, false);
    }

    @Override
    protected void openArticleDetail() {
        FeedItem feedItem = getData();
        if (feedItem == null) {
            return;
        }
        // Bundle.getInt returns 0 for a missing key, and 0 matches no branch below, so the intent
        // gets no "from" extra and no origin-specific logging runs.
        int origin = getArguments().getInt("com.galnera.arg_origin");
        Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
        intent.putExtra("article_id", feedItem.aid);
        // The video bean is filled from the feed item before being serialized, so the detail
        // screen receives title, picture and aid with it; this changes the shared video object in
        // place.
        if (feedItem.video != null) {
            feedItem.video.title = feedItem.title;
            feedItem.video.pic_path = feedItem.pic_path;
            feedItem.video.aid = feedItem.aid;
            Bundle bundle = new Bundle();
            bundle.putSerializable("video_bean", feedItem.video);
            intent.putExtras(bundle);
        }
        // Origin to "from" code: 9200→1, 9201→2, 9300→3, 9301→4, 9800→5, 9600→8, 9700→9. Any other
        // origin, 9400 included, sends no code.
        if (origin == 9200) {
            intent.putExtra("com.galnera.arg_from", 1);
        } else if (origin == 9300) {
            intent.putExtra("com.galnera.arg_from", 3);
        } else if (origin == 9301) {
            intent.putExtra("com.galnera.arg_from", 4);
        } else if (origin == 9201) {
            intent.putExtra("com.galnera.arg_from", 2);
        } else if (origin == 9800) {
            intent.putExtra("com.galnera.arg_from", 5);
        } else if (origin == 9600) {
            intent.putExtra("com.galnera.arg_from", 8);
        } else if (origin == 9700) {
            intent.putExtra("com.galnera.arg_from", 9);
        }
        getContext().startActivity(intent);
        // Posted after the activity starts; the read object id and type come from the same bound
        // item.
        EventBus.getDefault().post(new ReadEvent(getData().getReadObjectId(), getData().getReadObjectType()));

        // Origins 9200, 9300, 9301 and 9400 each log a tracker event and an HA record, and 9201
        // logs only the tracker event. 9700 logs only when the class-name argument equals
        // ProBrowseColumnFragment's class name, so other hosts using origin 9700 log nothing here.
        if (origin == 9200) {
            EventTracker.onEvent("depth",
                    "\u6bcf\u4e2a\u4e13\u680f\u6587\u7ae0\u7684\u70b9\u51fb\u6b21\u6570\uff08\u6d4f\u89c8\u6b21\u6570\uff09");
            reportDepthArticleClick();
        } else if (origin == 9300) {
            EventTracker.onEvent("depth",
                    "\u6bcf\u4e2a\u7cbe\u9009\u70ed\u6587\uff0c\u70b9\u51fb\u6b21\u6570\uff08\u6d4f\u89c8\u6b21\u6570\uff09");
            reportHotArticleClick();
        } else if (origin == 9301) {
            EventTracker.onEvent("hot_news_list",
                    "\u6bcf\u4e2a\u7cbe\u9009\u70ed\u6587\uff0c\u70b9\u51fb\u6b21\u6570\uff08\u6d4f\u89c8\u6b21\u6570\uff09");
            reportHandpickArticleClick();
        } else if (origin == 9400) {
            EventTracker.onEvent("depth_classification",
                    "\u6bcf\u4e00\u4e2a\u6587\u7ae0\uff0c\u70b9\u51fb\u6b21\u6570\uff08\u6d4f\u89c8\u6b21\u6570\uff09");
            reportDepthClassificationClick();
        } else if (origin == 9201) {
            EventTracker.onEvent("miaotou_exclusive_update_list",
                    "\u5217\u8868\u4e2d\u5185\u5bb9\u7684\u70b9\u51fb\u6b21\u6570");
        } else if (origin == 9700) {
            String clazzName = getArguments().getString("com.galnera.arg_class_name");
            if (TextUtils.equals(ProBrowseColumnFragment.class.getName(), clazzName)) {
                EventTracker.onEvent("miaotou_history", "\u4e13\u680f\u5185\u5bb9\u70b9\u51fb");
                reportBrowseRecordClick();
            }
        }
    }

    /**
     * Both page names are resolved against ProBrowseRecordContainerFragment. "subscribe" is the
     * one-based position, so adapter position 0 is sent as "1".
     */
    private void reportBrowseRecordClick() {
        HaUploader.addLog(LogBuilderFactory.create()
                .newBuilder()
                .setPrePage(HaUtils.getPrePageOf(getContext(), ProBrowseRecordContainerFragment.class))
                .setCurPage(HaUtils.getPageNameOf(getContext(), ProBrowseRecordContainerFragment.class))
                .setActionType(1)
                .addParam("current_tab", "")
                .addParam("page_position", "item列表")
                .addParam("element", "item内容_热区")
                .addParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                .addParam("item_type", String.valueOf(1))
                .addParam("item_content", getData().aid)
                .build());
    }

    private void reportDepthArticleClick() {
        // The try makes a logging failure print a trace instead of breaking the click. Missing
        // title or position arguments are read as null.
        try {
            if (getData() == null) {
                return;
            }
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                    .addParam("current_tab", "")
                    .addParam("page_position", getArguments().getString("com.galnera.arg_title"))
                    .addParam("modular_index", getArguments().getString("com.galnera.arg_position"))
                    .addParam("element", "item内容_热区")
                    .addParam("item_content", getData().aid)
                    .addParam("item_type", String.valueOf(1))
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same record as the depth click, reached from origin 9300.
     */
    private void reportHotArticleClick() {
        try {
            if (getData() == null) {
                return;
            }
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                    .addParam("current_tab", "")
                    .addParam("page_position", getArguments().getString("com.galnera.arg_title"))
                    .addParam("modular_index", getArguments().getString("com.galnera.arg_position"))
                    .addParam("element", "item内容_热区")
                    .addParam("item_content", getData().aid)
                    .addParam("item_type", String.valueOf(1))
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from origin 9301; the record carries only the article id.
     */
    private void reportHandpickArticleClick() {
        try {
            if (getData() == null) {
                return;
            }
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("handpick_article_click")
                    .addParam("aid", getData().aid)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportDepthClassificationClick() {
        // An empty aid is dropped here, before the record is built.
        if (getData() == null || ObjectUtils.isEmpty(getData().aid)) {
            return;
        }
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("depth_classification_article")
                    .addParam("aid", getData().aid)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call adds a moduleClick record with the article id, column id and a fixed tracking id;
     * any exception is printed and swallowed.
     */
    @Override
    public void initTimeView() {
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addParam("aid", getData().getArticleId())
                    .addParam("column_id", getData().getColumnId())
                    .addParam("page_position", "专栏文章对应专栏")
                    .addParam("tracking_id", "a7140c850272ccfcd542dccd6af51db1")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPaddingBottom() {
        // Audio rows use 17 at the bottom instead of 20. Both values go through ConvertUtils.dp2px.
        return ConvertUtils.dp2px(getData().isAudio() ? 17.0f : 20.0f);
    }

    @Override
    public int getPaddingTop() {
        // The top is always 20 dp, whatever the item kind.
        return ConvertUtils.dp2px(20.0f);
    }
}
