/*
 * Shows a CorpusArticleEntity's articles in a RecyclerView nested inside an outer list item and
 * reports which articles come into view. bind copies the entity's page into
 * CorpusDetailArticleAdapter, replacing or appending, adds a 6003 trailer item when more data
 * exists or loading failed, and hides the frame when nothing is left to show. On the first bind
 * with an outer RecyclerView it builds one AnthologyArticleOnExposureListener, feeds it outer
 * scroll-state changes while the article item is visible and schedules a delayed exposure pass; a
 * matching ExposureEvent schedules another pass.
 */
package com.galnera.module.article;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.event.subevent.ExposureEvent;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.extension.AnthologyArticleOnExposureListener;
import com.galnera.component.ha.utils.GalreNiaUtils;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.article.adapter.CorpusDetailAdapter;
import com.galnera.module.article.adapter.CorpusDetailArticleAdapter;
import com.galnera.module.article.info.CorpusArticleInfo;
import com.galnera.utils.exposure.ExposureUtils;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CorpusDetailArticleViewHolder extends AbstractViewHolder<CorpusArticleEntity> implements IViewHolder<CorpusArticleEntity> {
    RecyclerView mRecyclerViewArticle;
    FrameLayout mFlArticleListAll;

    /**
     * Page of the last bound entity; starting at -1 lets the first bind fill the adapter.
     */
    private int mArticleCurrentPage = -1;

    private Context mContent;
    private CorpusDetailArticleAdapter mArticleAdapter;
    private AnthologyArticleOnExposureListener mOnExposureListener;

    /**
     * Read from the com.galnera.arg_id argument in bind and 0 until then; it filters ExposureEvent
     * and tags reported exposures.
     */
    private int mAnthologyId;

    public CorpusDetailArticleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Registration is what lets the onExposure subscriber below receive ExposureEvent.
        registerEventBusWhileAttached();
        try {
            // Falls back to the view's own context when no Activity can be resolved from it.
            mContent = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            mContent = itemView.getContext();
        }
        mArticleAdapter = new CorpusDetailArticleAdapter();
        // Passes 0 here because arguments are read only in bind, which then sets the real id.
        mArticleAdapter.setId(mAnthologyId);
        mRecyclerViewArticle.setAdapter(mArticleAdapter);
        //  禁止RecyclerView嵌套滑动
        mRecyclerViewArticle.setNestedScrollingEnabled(false);
        final RecyclerViewDivider divider = new RecyclerViewDivider.Builder(mContent)
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColorRes(R.color.tranparnt)
                .setSize(16.0F)
                .build();
        mRecyclerViewArticle.addItemDecoration(divider);
    }

    @Override
    public void bind(CorpusArticleEntity object) {
        if (getArguments() != null) {
            // Read before the null check, so the adapter gets the id even when the entity is null.
            mAnthologyId = getArguments().getInt("com.galnera.arg_id");
            mArticleAdapter.setId(mAnthologyId);
        }
        super.bind(object);
        if (object == null) {
            return;
        }
        // 同一页且不是加载更多时不重复绑定
        if (mArticleCurrentPage == object.mArticleCurrentPage && !object.loadMore) {
            return;
        }
        mArticleCurrentPage = object.mArticleCurrentPage;
        // Example: a first page of 5 articles with isExistMoreData true and loadMore false builds
        // 6 items, and setNewData replaces the adapter content with them.
        List<MultiItemEntity> data = new ArrayList<>();
        if (object.articlelist != null && object.articlelist.size() > 0) {
            data.addAll(object.articlelist);
            // A load-more page is emptied after copying, so binding the same object again does
            // not append the same articles twice. A first page is kept for a new holder to show.
            if (object.loadMore) {
                object.articlelist.clear();
            }
        }
        CorpusArticleInfo corpusArticleInfo = new CorpusArticleInfo();
        corpusArticleInfo.setItemType(6003);
        corpusArticleInfo.loadError(object.loadError);
        // Removes earlier 6003 items from the adapter before a new one may be appended through
        // data.
        clearLoadMoreType();
        if (object.isExistMoreData || object.loadError) {
            data.add(corpusArticleInfo);
        }
        // An empty page that is not a load-more leaves the previous adapter content in place
        // instead of clearing it.
        if (data.size() > 0) {
            if (object.loadMore) {
                mArticleAdapter.addData(data);
            } else {
                mArticleAdapter.setNewData(data);
            }
        }
        // The frame is hidden only when the adapter and the new page are both empty.
        if (mArticleAdapter.getData().size() <= 0 && data.size() <= 0) {
            mFlArticleListAll.setVisibility(View.GONE);
        } else {
            mFlArticleListAll.setVisibility(View.VISIBLE);
        }
        if (getRecyclerView() != null && mOnExposureListener == null) { // 曝光 需要调整到有数据的情况下，数据可能是延迟加载的
            // Created once per holder, so later binds reuse it and do not add more scroll
            // listeners.
            mOnExposureListener = new AnthologyArticleOnExposureListener(getRecyclerView(), mRecyclerViewArticle) {
                @Override
                public void onExposure(int position) { // 这里已经将该条item滑动到屏幕可见位置
                    // Positions from the listener include adapter headers, so the header count is
                    // subtracted before indexing data; only 6002 CorpusArticleInfo items are
                    // reported, tagged with mAnthologyId.
                    int dataPosition = position - mArticleAdapter.getHeaderLayoutCount();
                    if (dataPosition >= 0 && dataPosition < mArticleAdapter.getData().size()) {
                        int itemViewType = mArticleAdapter.getItemViewType(position);
                        if (itemViewType == 6002 && mArticleAdapter.getData().get(dataPosition) instanceof CorpusArticleInfo) {
                            CorpusArticleInfo item = (CorpusArticleInfo) mArticleAdapter.getData().get(dataPosition);
                            if (item != null) {
                                GalreNiaUtils.d("ppppfuckerman", "滚动停止了, 曝光了：" + item.title);
                                HaAgent.onEvent(ExposureUtils.transform(item, 8, 4, mAnthologyId));
                                return;
                            }

                        }
                    }
                }
            };
            if (getRecyclerView() != null) {
                getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Returns when the outer list is not backed by CorpusDetailAdapter; the
                        // layout manager is then cast to LinearLayoutManager, so the outer list
                        // must use one.
                        if (getRecyclerView() == null
                                || getRecyclerView().getAdapter() == null || !(getRecyclerView().getAdapter() instanceof CorpusDetailAdapter)) {
                            return;
                        }

                        LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
                        CorpusDetailAdapter adapter = (CorpusDetailAdapter) getRecyclerView().getAdapter();

                        if (layoutManager == null || adapter == null) {
                            return;
                        }
                        int firstPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastPosition = layoutManager.findLastVisibleItemPosition();

                        if (firstPosition < 0 || lastPosition < 0) {
                            return;
                        }
                        // 文章列表所在的条目可见时才曝光
                        boolean needExposure = false;
                        // Scans every visible outer position for the type that
                        // CorpusArticleEntity.getItemType returns.
                        for (int i = firstPosition; i <= lastPosition; i++) {
                            int viewType = adapter.getItemViewType(i);
                            if (viewType == 4004) {
                                needExposure = true;
                                break;
                            }
                        }
                        if (needExposure) {
                            mOnExposureListener.onScrollStateChanged(mRecyclerViewArticle, newState);
                        } else {
                            // With the article item off screen, clear is called instead of
                            // forwarding the scroll state.
                            mOnExposureListener.clear();
                        }

                    }
                });
                // Runs once, 500 ms after the listener is created, so articles already in view are
                // reported without waiting for a scroll.
                getRecyclerView().postDelayed(() -> {
                    if (mOnExposureListener != null && mRecyclerViewArticle != null) { // 只有数据获取成功且尺寸计算完毕后才能直接曝光
                        mOnExposureListener.manualDoExposure(mRecyclerViewArticle);
                    }
                }, 500L);
            }
        }
    }

    /**
     * Removes 6003 items from the adapter data by index; does nothing before the adapter exists.
     */
    private void clearLoadMoreType() {
        if (mArticleAdapter == null) {
            return;
        }
        for (int i = 0; i < mArticleAdapter.getData().size(); i++) {
            if (mArticleAdapter.getData().get(i).getItemType() == 6003) {
                mArticleAdapter.remove(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExposure(ExposureEvent event) {
        if (event == null) {
            return;
        }
        // Events are dropped without arguments, for id 0 or for another anthology, and only refer
        // 4 schedules a pass.
        if (getArguments() != null) {
            int anthologyId = getArguments().getInt("com.galnera.arg_id");
            if (anthologyId == 0 || anthologyId != mAnthologyId) {
                return;
            }
            if (event.refer == 4) {
                mRecyclerViewArticle.postDelayed(() -> {
                    if (mOnExposureListener != null && mRecyclerViewArticle != null) { // 只有数据获取成功且尺寸计算完毕后才能直接曝光
                        mOnExposureListener.manualDoExposure(mRecyclerViewArticle, false);
                    }
                }, 500L);
            }
        }
    }

    public void darkModeChange() {
        if (mArticleAdapter != null) {
            // Rebinds all inner items so they redraw after a dark mode change.
            mArticleAdapter.notifyDataSetChanged();
        }
    }
}
