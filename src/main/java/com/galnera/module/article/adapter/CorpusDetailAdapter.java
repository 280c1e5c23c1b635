/*
 * Drives the list on a corpus detail page, which mixes an author section (4003), an article
 * section (4004), a look-more section (4005) and a reader-speak section (4007), each with its own
 * holder and entity. The section entities sit in the adapter's data list. The add and syn methods
 * change those entities in place and then ask the RecyclerView to redraw, so the holders read the
 * new state on their next bind. The corpus id from setId reaches the article holder only when it
 * binds, so it should be set before the article section is shown.
 */
package com.galnera.module.article.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.R;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.article.CorpusArticleEntity;
import com.galnera.module.article.CorpusDetailArticleViewHolder;
import com.galnera.module.article.CorpusDetailLookMoreCorpusViewHolder;
import com.galnera.module.article.holder.CorpusDetailAuthorViewHolder;
import com.galnera.module.article.holder.CorpusDetailReaderSpeakViewHolder;
import com.galnera.module.article.info.CorpusArticleInfo;
import com.galnera.module.article.info.CorpusAuthorInfo;
import com.galnera.module.article.info.CorpusDetailAuthorEntity;
import com.galnera.module.article.info.CorpusDetailInfo;
import com.galnera.module.article.info.ReaderSpeakEntity;

import java.util.ArrayList;
import java.util.List;

public class CorpusDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Sent to the article holder in a Bundle under "com.galnera.arg_id" on every bind; it is 0
     * until setId is called.
     */
    private int mCorpusId;
    /**
     * Page number from the latest addArticle call, also copied onto the article entity.
     */
    public int mArticleCurrentPage;
    /**
     * Holds only the most recently created article holder, so darkModeChange reaches just that
     * one.
     */
    private CorpusDetailArticleViewHolder mCorpusDetailArticleViewHolder;

    public void setId(int corpusId) {
        this.mCorpusId = corpusId;
    }

    public CorpusDetailAdapter() {
        super(new ArrayList<>());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each of the four section types gets a holder inflated from its own layout; any other
        // type falls back to the base class.
        switch (viewType) {
            // author section
            case 4003:
                return new CorpusDetailAuthorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_corpus_detail_author_holder, parent, false));

            // article section
            case 4004:
                mCorpusDetailArticleViewHolder = new CorpusDetailArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_corpus_detail_article_holder, parent, false));
                return mCorpusDetailArticleViewHolder;

            // look more corpus section
            case 4005:
                return new CorpusDetailLookMoreCorpusViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_corpus_detail_look_more_corpus, parent, false));

            // reader speak section
            case 4007:
                return new CorpusDetailReaderSpeakViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_corpus_detail_reader_speak, parent, false));

        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The 4003, 4004 and 4007 branches check the entity's class before casting, while 4005
        // passes the item to its holder unchecked.
        switch (item.getItemType()) {
            case 4005:
                CorpusDetailLookMoreCorpusViewHolder moreCorpusViewHolder = (CorpusDetailLookMoreCorpusViewHolder) helper;
                moreCorpusViewHolder.bind(item);
                break;
            case 4003:
                if (item instanceof CorpusDetailAuthorEntity) {
                    CorpusDetailAuthorViewHolder authorViewHolder = (CorpusDetailAuthorViewHolder) helper;
                    authorViewHolder.bind((CorpusDetailAuthorEntity) item);
                }
                break;
            case 4004:
                if (item instanceof CorpusArticleEntity) {
                    if (helper instanceof AbstractViewHolder) {
                        // A new Bundle is built on each bind, so the holder always sees the
                        // current corpus id together with the adapter's RecyclerView.
                        Bundle bundle = new Bundle();
                        bundle.putInt("com.galnera.arg_id", mCorpusId);
                        ((AbstractViewHolder) helper).setArguments(bundle);
                        ((AbstractViewHolder) helper).setRecyclerView(getRecyclerView());
                    }
                    CorpusDetailArticleViewHolder viewHolder = (CorpusDetailArticleViewHolder) helper;
                    viewHolder.bind((CorpusArticleEntity) item);
                }
                break;
            case 4007:
                if (item instanceof ReaderSpeakEntity) {
                    CorpusDetailReaderSpeakViewHolder viewHolder = (CorpusDetailReaderSpeakViewHolder) helper;
                    viewHolder.bind((ReaderSpeakEntity) item);
                }
                break;
        }
    }

    /**
     * Looks the aid up only in the first article section, sets its favorite flag and moves fav_num
     * by one, so 10 becomes 11 on favoriting and 9 on unfavoriting. notifyItem marks the entity
     * before the whole list redraws. If the aid is not found, nothing is redrawn.
     */
    public void synFavoriteStatus(String aid, boolean history_favorite) {
        for (MultiItemEntity item : getData()) {
            if (item instanceof CorpusArticleEntity) {
                CorpusArticleEntity entity = (CorpusArticleEntity) item;
                CorpusArticleInfo article = entity.getArticleByAid(aid);
                if (article != null) {
                    article.is_favorite = history_favorite;
                    if (history_favorite) {
                        article.fav_num = article.fav_num + 1;
                    } else {
                        article.fav_num = article.fav_num - 1;
                    }
                    entity.notifyItem = true;
                    notifyDataSetChanged();
                }
                // only the first article section is checked
                break;
            }
        }
    }

    /**
     * An author can sit inside an author section's author_list or as a CorpusAuthorInfo row of its
     * own. The first uid match is updated and the method returns. An empty uid matches nothing.
     */
    public void synSubscribe(String uid, boolean is_follow) {
        for (int i = 0, size = getData().size(); i < size; i++) {
            MultiItemEntity entity = getData().get(i);
            if (entity instanceof CorpusDetailAuthorEntity && !TextUtils.isEmpty(uid)) {
                List<CorpusAuthorInfo> authors = ((CorpusDetailAuthorEntity) entity).author_list;
                if (authors != null) {
                    for (CorpusAuthorInfo author : authors) {
                        if (author != null && uid.equals(author.uid)) {
                            author.is_follow = is_follow;
                            // After a load-more a rebind appends that page again, so the section
                            // is redrawn only while it holds the first page.
                            if (!((CorpusDetailAuthorEntity) entity).loadMore) {
                                // Data indexes leave out header rows, so the header count is
                                // added: with one header, data index 2 is adapter position 3.
                                notifyItemChanged(getHeaderLayoutCount() + i);
                            }
                            return;
                        }
                    }
                }
                // A section with no matching author goes on to the next row and skips the
                // direct-author check below.
                continue;
            }
            if (!(entity instanceof CorpusAuthorInfo)) {
                continue;
            }
            CorpusAuthorInfo authorInfo = (CorpusAuthorInfo) entity;
            if (TextUtils.isEmpty(uid)) {
                continue;
            }
            if (uid.equals(authorInfo.uid)) {
                authorInfo.is_follow = is_follow;
                notifyItemChanged(getHeaderLayoutCount() + i);
                return;
            }
        }
    }

    public void darkModeChange() {
        // Does nothing until an article holder has been created.
        if (mCorpusDetailArticleViewHolder != null) {
            mCorpusDetailArticleViewHolder.darkModeChange();
        }
    }

    /**
     * Replaces the list and paging flags of every author section (the new list is not merged with
     * the old one), then redraws the whole list even if no author section exists.
     */
    public void addAuthor(List<CorpusAuthorInfo> author_list, boolean loadError, boolean isExistMoreData, boolean loadMore) {
        for (MultiItemEntity item : getData()) {
            if (item instanceof CorpusDetailAuthorEntity) {
                CorpusDetailAuthorEntity entity = (CorpusDetailAuthorEntity) item;
                entity.author_list = author_list;
                entity.loadMore = loadMore;
                entity.isExistMoreData = isExistMoreData;
                entity.loadError = loadError;
            }
        }
        notifyDataSetChanged();
    }

    public void addArticle(CorpusDetailInfo info, boolean loadError, boolean loadMore, int currentPage) {
        // Stored before the search, so it changes even when no article section is present.
        mArticleCurrentPage = currentPage;
        try {
            for (MultiItemEntity item : getData()) {
                if (item instanceof CorpusArticleEntity) {
                    CorpusArticleEntity entity = (CorpusArticleEntity) item;
                    entity.articlelist = info.datalist;
                    entity.loadMore = loadMore;
                    entity.loadError = loadError;
                    entity.mArticleCurrentPage = currentPage;
                    // With total_page 3, currentPage 2 and a non-empty datalist this is true; on
                    // page 3 it is false.
                    boolean hasMore = info.total_page > currentPage && info != null && ObjectUtils.isNotEmpty(info.datalist);
                    //總頁數大於當前頁碼且本頁有資料 表示還有資料
                    entity.isExistMoreData = hasMore;
                    notifyDataSetChanged();
                    return;
                }
            }
        } catch (Exception e) {
            // The exception is printed and swallowed, so that call does not redraw the list.
            e.printStackTrace();
        }
    }
}
