/*
 * Shows a mixed search result list in one adapter, keyed by the type constants from
 * SearchResultTypeConst. onCreateViewHolder picks a layout and holder class from the view type,
 * and convert casts both holder and item back to the classes for the item's type, so each entity's
 * getItemType must match its class. subscribeNotify keeps the follow state of authors in the list
 * in step with follow events raised elsewhere.
 */
package com.galnera.module.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.model.User;
import com.galnera.module.search.SearchResultTypeConst;
import com.galnera.module.search.entity.SearchResultArticleEntity;
import com.galnera.module.search.entity.SearchResultAuthorListEntity;
import com.galnera.module.search.entity.SearchResultCompanyEntity;
import com.galnera.module.search.entity.SearchResultMomentEntity;
import com.galnera.module.search.entity.SearchResultSpecialEntity;
import com.galnera.module.search.viewholder.SearchResultArticleViewHolder;
import com.galnera.module.search.viewholder.SearchResultAuthorViewHolder;
import com.galnera.module.search.viewholder.SearchResultCorporationViewHolder;
import com.galnera.module.search.viewholder.SearchResultMomentViewHolder;
import com.galnera.module.search.viewholder.SearchResultSpecialViewHolder;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemModel, BaseViewHolder> {

    public SearchResultAdapter() {
        // Starts with an empty ArrayList, which is mutable, so getData().clear() in clearAllData
        // can work in place.
        super(new ArrayList<>());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Five types get their own layout and holder; any other type, VIP_CONTENT included, falls
        // through to the base class's own holder creation.
        Context context = parent.getContext();
        switch (viewType) {
            case SearchResultTypeConst.ARTICLE:
                View localArticleView = LayoutInflater.from(context).inflate(
                    R.layout.item_search_result_article, parent, false);
                return new SearchResultArticleViewHolder(localArticleView);
            case SearchResultTypeConst.MOMENT:
                View localMomentView = LayoutInflater.from(context).inflate(
                    R.layout.item_search_result_moment, parent, false);
                return new SearchResultMomentViewHolder(localMomentView);
            case SearchResultTypeConst.AUTHOR:
                View localAuthorView = LayoutInflater.from(context).inflate(
                    R.layout.item_search_result_author, parent, false);
                return new SearchResultAuthorViewHolder(localAuthorView);
            case SearchResultTypeConst.CORPORATION:
                View localCorporationView = LayoutInflater.from(context).inflate(
                    R.layout.item_search_result_page_corporation, parent, false);
                return new SearchResultCorporationViewHolder(localCorporationView);
            case SearchResultTypeConst.TOPIC:
                View localTopicView = LayoutInflater.from(context).inflate(
                    R.layout.item_search_result_special, parent, false);
                return new SearchResultSpecialViewHolder(localTopicView);
            default:
                break;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemModel item) {
        if (item == null) return;

        // The casts rely on onCreateViewHolder having built the holder for the same type; an
        // entity whose type does not match its class would throw ClassCastException. Types without
        // a case, such as VIP_CONTENT, are left unbound.
        switch (item.getItemType()) {
            case SearchResultTypeConst.ARTICLE:
                SearchResultArticleViewHolder localArticleHolder = (SearchResultArticleViewHolder) helper;
                SearchResultArticleEntity articleEntity = (SearchResultArticleEntity) item;
                localArticleHolder.bind(articleEntity);
                break;
            case SearchResultTypeConst.MOMENT:
                SearchResultMomentViewHolder localMomentHolder = (SearchResultMomentViewHolder) helper;
                SearchResultMomentEntity momentEntity = (SearchResultMomentEntity) item;
                localMomentHolder.bind(momentEntity);
                break;
            case SearchResultTypeConst.AUTHOR:
                SearchResultAuthorViewHolder localAuthorHolder = (SearchResultAuthorViewHolder) helper;
                SearchResultAuthorListEntity authorListEntity = (SearchResultAuthorListEntity) item;
                localAuthorHolder.bind(authorListEntity);
                break;
            case SearchResultTypeConst.CORPORATION:
                SearchResultCorporationViewHolder localCorporationHolder = (SearchResultCorporationViewHolder) helper;
                SearchResultCompanyEntity companyEntity = (SearchResultCompanyEntity) item;
                localCorporationHolder.bind(companyEntity);
                break;
            case SearchResultTypeConst.TOPIC:
                SearchResultSpecialViewHolder localTopicHolder = (SearchResultSpecialViewHolder) helper;
                SearchResultSpecialEntity specialEntity = (SearchResultSpecialEntity) item;
                localTopicHolder.bind(specialEntity);
                break;
            default:
                break;
        }
    }

    /**
     * Clears in place and notifies only when there was something to remove, so an already empty
     * list triggers no redraw.
     */
    public void clearAllData() {
        if (getData().size() > 0) {
            getData().clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 订阅事件通知，必须处理，否则会状态不统一
     *
     * @param uid
     * @param isSubscribe
     */
    public void subscribeNotify(String uid, boolean isSubscribe) {
        // Scans every author list entry and sets is_follow for each user whose uid equals the
        // given uid and whose state differs. For example, unfollowing uid "42" when it appears in
        // two author blocks changes both and refreshes twice; a user already in the target state
        // causes no refresh.
        for (BaseMultiItemModel model : getData()) {
            if (!(model instanceof SearchResultAuthorListEntity)) {
                continue;
            }
            SearchResultAuthorListEntity listEntity = (SearchResultAuthorListEntity) model;
            if (listEntity.datalist == null || listEntity.datalist.size() <= 0) {
                continue;
            }
            for (User entity : listEntity.datalist) {
                // Users with an empty uid never match, and a blank uid argument matches no one, so
                // it changes nothing.
                if (entity != null && !TextUtils.isEmpty(entity.uid) && entity.uid.equals(uid) && entity.is_follow != isSubscribe) {
                    entity.is_follow = isSubscribe;
                    // Each change refreshes the whole list, not just the row holding that user.
                    notifyDataSetChanged();
                }
            }
        }
    }
}
