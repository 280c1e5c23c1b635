/*
 * Builds the search home page's three sections (search history, hot words, recent reading) as
 * multi-item models. It also stores the search history as a JSON string array in the "preferences"
 * SharedPreferences file. getData takes the hot words, rebuilds the history and recent-reading
 * entities through initData, and returns them in a fixed order. The read recorder, Gson and
 * SPUtils are created lazily and cached. clearNewlyRead and clearHistory delete what the next
 * getData call would load.
 */
package com.galnera.module.search.controller;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnera.common.HxConstants;
import com.galnera.common.ObjectType;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.model.RecentReading;
import com.galnera.component.readrecorder.HxReadRecord;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.module.search.entity.HotWordsEntity;
import com.galnera.module.search.entity.NewlyReadEntity;
import com.galnera.module.search.entity.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理搜索首页的数据展示逻辑，这里主要是数据转化成多种类型数据
 *
 */
public class SearchHomeDataController {


    /**
     * Created from mContext on first use by getReadArticle or clearNewlyRead, then reused for
     * both.
     */
    private HxReadRecorder mHxReadRecorder;

    private Gson mGson;

    private SearchHistoryEntity mSearchHistoryEntity;

    private HotWordsEntity mHotWordsEntity;

    private NewlyReadEntity mNewlyRead;

    private SPUtils mSpUtils;
    private Context mContext;

    public SearchHomeDataController(Context context) {
        mContext = context;
    }

    /**
     * Returns a new three-item list in the order history, hot words, recent reading. A null
     * hotWordsEntity becomes an empty HotWordsEntity, and every call replaces the history and
     * recent-reading objects.
     */
    public ArrayList<BaseMultiItemModel> getData(HotWordsEntity hotWordsEntity) {

        mHotWordsEntity = hotWordsEntity;
        ArrayList<BaseMultiItemModel> arrayList = new ArrayList<>();
        initData();
        arrayList.add(mSearchHistoryEntity);
        arrayList.add(mHotWordsEntity);
        arrayList.add(mNewlyRead);
        return arrayList;
    }

    /**
     * Must run before the list is filled, since it creates the history and recent-reading entities
     * that getData adds.
     */
    private void initData() {

        if (mHotWordsEntity == null) {
            mHotWordsEntity = new HotWordsEntity();
        }
        // 搜索历史
        mSearchHistoryEntity = new SearchHistoryEntity();
        mNewlyRead = new NewlyReadEntity();

        // Null when nothing is saved or reading fails; the history entity then keeps a null tag
        // list.
        List<String> localHistory = getSearchHistory();
        if (localHistory != null) {
            mSearchHistoryEntity.addSearchHistory(localHistory);
        }
        List<RecentReading> readArticle = getReadArticle();
        if (readArticle != null) {
            mNewlyRead.recentReadings = readArticle;
        }
    }



    /**
     * Maps each article read record to a RecentReading, copying objectId into aid and the title.
     * It returns an empty list, not null, when there are no records.
     */
    private List<RecentReading> getReadArticle() {
        List<RecentReading> list = new ArrayList<>();
        if (mHxReadRecorder == null) {
            mHxReadRecorder = HxReadRecorder.newInstance(mContext);
        }
        // 类型 1 为文章
        List<HxReadRecord> modelList = mHxReadRecorder.queryByPage(ObjectType.ARTICLE, 0, 10);
        if (modelList != null) {
            for (HxReadRecord row : modelList) {
                RecentReading article = new RecentReading();
                article.aid = row.objectId;
                article.title = row.title;
                list.add(article);
            }
        }
        return list;
    }

    /**
     * 清空最近阅读
     */
    public void clearNewlyRead() {
        if (mHxReadRecorder == null) {
            mHxReadRecorder = HxReadRecorder.newInstance(mContext);
        }
        // Same query as getReadArticle, so only the records the home page shows are deleted, each
        // by id with the article type.
        List<HxReadRecord> modelList = mHxReadRecorder.queryByPage(ObjectType.ARTICLE, 0, 10);
        if (ObjectUtils.isEmpty(modelList)) {
            return;
        }
        for (HxReadRecord model : modelList) {
            mHxReadRecorder.deleteByKey(model.objectId, ObjectType.ARTICLE);
        }
    }

    /**
     * 获取搜索历史
     * 最多10条
     */
    private List<String> getSearchHistory() {
        // Stays null when no history string is stored, so callers can tell "none saved" apart from
        // a parsed list.
        List<String> searchHistoryList = null;

        try {
            checkSpUtils();

            String jsonSearchHistory = mSpUtils.getString(HxConstants.SEARCH_HISTORY);

            if (!TextUtils.isEmpty(jsonSearchHistory)) {
                initGson();
                List<String> historyList = mGson.fromJson(jsonSearchHistory, new TypeToken<List<String>>() {
                }.getType());

                // Keeps only the first 10 keywords; for example, 12 stored entries give entries 0
                // to 9. Both branches copy into a new ArrayList, so callers can insert at index 0.
                if (historyList.size() >= 10) {
                    searchHistoryList = new ArrayList<>(historyList.subList(0, 10));
                } else {
                    searchHistoryList = new ArrayList<>(historyList);
                }
            }
            return searchHistoryList;
        } catch (Exception e) {
            // Any read or parse failure is swallowed here and reported to the caller as null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * After this the stored key is gone, so the next getData shows an empty history section.
     */
    public void clearHistory() {
        checkSpUtils();
        mSpUtils.remove(HxConstants.SEARCH_HISTORY);
    }

    private void initGson() {
        if (mGson == null) {
            mGson = new Gson();
        }
    }

    /**
     * 存储搜索历史
     *
     * @param item 关键字
     */
    public void saveSearchHistory(String item) {

        // Null or empty keywords are ignored and nothing is written.
        if (TextUtils.isEmpty(item)) {
            return;
        }

        initGson();

        // The reloaded list is already capped at 10. With 10 loaded, a new keyword is saved as 11
        // entries, and the next read trims them back to 10.
        List<String> searchHistoryList = getSearchHistory();

        if (searchHistoryList == null) {
            searchHistoryList = new ArrayList<>();
        }

        // A keyword already present leaves the list unchanged; it is not moved to the front.
        boolean hit = false;
        for (int i = 0; i < searchHistoryList.size(); i++) {
            if (item.equals(searchHistoryList.get(i))) {
                hit = true;
            }
        }
        if (!hit) {
            // 把当前关键字放在前面
            searchHistoryList.add(0, item);
        }

        // 保存
        String json = mGson.toJson(searchHistoryList);
        checkSpUtils();
        if (!TextUtils.isEmpty(json)) {
            mSpUtils.put(HxConstants.SEARCH_HISTORY, json);
        }
    }

    /**
     * Shared by reading, saving and clearing the history, so all three use the same preferences
     * file.
     */
    private void checkSpUtils() {
        if (mSpUtils == null) {
            // "preferences"为文件名称
            mSpUtils = SPUtils.getInstance("preferences");
        }
    }
}
