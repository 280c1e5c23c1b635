/*
 * Shows the combined search tab. Before a query it lists recent keywords, followed by
 * server-provided banners and recommended articles. After a query it lists one section per result
 * kind. loadComplexData fetches the pre-search content on an IO thread and applies it on the main
 * thread. handleResponse receives the complex search started by requestData and replaces the list
 * with sections typed 1 to 8. All rows share one multi-type adapter. Its item types drive the
 * section headers drawn by SearchSectionDecoration and the tab switch on a header click. Type 20
 * marks the history row, which several helpers locate by scanning the adapter data.
 */
package com.galnera.pro.module.main.search;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.SearchArticleWrapper;
import com.galnera.common.SearchBanner;
import com.galnera.common.SearchData;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.search.keywords.SearchKeyword;
import com.galnera.component.search.keywords.SearchKeywordManager;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.choicev2.corporate.repo.OptionalCompanyManager;
import com.galnera.pro.module.action.MiscApi;
import com.galnera.pro.module.main.deep.ProDeepExposureListener;
import com.galnera.pro.module.main.optional.TabTitleProvider;
import com.galnera.pro.widget.ProCommonDialog;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import darkmode.DarkModeAware;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import subscriber.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter item types used here: 1 to 8 are result sections (the same number is passed to the
 * parent as the tab on header click), 20 is the history row, 30 the banner row and 40 the
 * recommended article row.
 */
public class ProSearchComplexFragment
        extends BaseProSearchResultFragment<ProSearchResultComplex, MultiItemEntity>
        implements TabTitleProvider
{
    /**
     * Set by the loadComplexData callbacks: true only when the pre-search response carried a
     * non-empty article list, and cleared on error.
     */
    private boolean articleLoaded;
    /**
     * One-way flag: unfoldKeywords sets it and nothing in this class clears it.
     */
    private boolean expanded;
    /**
     * Serves as both a scroll listener and the adapter's item callback; it stays null until
     * initRecyclerView runs, which postRefreshExposure checks.
     */
    private ProDeepExposureListener exposureListener;

    /**
     * Installs a new SearchSectionDecoration. Its providers read adapter.getData() on every query,
     * so later setNewData or addData calls are reflected without rebuilding. Runs at view setup
     * and again on every dark mode change.
     */
    private void setupSectionDecoration()
    {
        int count = mRecyclerView.getItemDecorationCount();

        for (int i = 0; i < count; i++)
        {
            mRecyclerView.removeItemDecorationAt(i);
        }

        SearchSectionDecoration sec = new SearchSectionDecoration(new SearchSectionDecoration.SectionDataProvider()
        {
            @Override
            public String getTitle(int position)
            {
                if (position < 0) return null;
                // Banner rows (type 30) never set head, so they get a null title here.
                ProSearchResultWrapper item = (ProSearchResultWrapper) adapter.getData().get(position);
                return item.head;
            }

            @Override
            public int getType(int position)
            {
                // positions before the list count as the history section
                if (position < 0) return 20;
                return adapter.getData().get(position).getItemType();
            }
        });

        sec.setClickListener(new SearchSectionDecoration.OnSectionClickListener()
        {
            @Override
            public void onSectionClick(int position)
            {
                MultiItemEntity data = adapter.getData().get(position);
                // Rows without a head, such as banners, ignore header clicks.
                if (!(data instanceof ProSearchResultWrapper)) return;

                ProSearchResultWrapper item = (ProSearchResultWrapper) data;
                if (TextUtils.isEmpty(item.head)) return;

                // 20 is the search history section, its header clears the history
                if (data.getItemType() == 20)
                {
                    showClearHistoryDialog();
                }
                else
                {
                    // Switching tabs needs the hosting ProSearchFragment; without one the click
                    // does nothing. Example: a click on the news header (type 8) calls
                    // setCurrentTab(8) and logs the click.
                    Fragment entry = getParentFragment();
                    if (!(entry instanceof ProSearchFragment)) return;

                    ((ProSearchFragment) entry).setCurrentTab(item.itemType);
                    trackTabClick(item.itemType);
                }
            }
        });

        mRecyclerView.addItemDecoration(sec);
    }

    /**
     * Builds one type-20 row whose datalist holds the keyword strings in the order of records. It
     * appends to datalist without clearing it. Both callers call it only with a non-empty records
     * list.
     */
    private void addHistorySection(List<MultiItemEntity> datalist, List<SearchKeyword> records)
    {
        List<String> titles = new ArrayList<>();
        ProSearchResultWrapper<String> item = new ProSearchResultWrapper<>();
        item.head = getString(R.string.pro_search_history);
        item.itemType = 20;

        for (SearchKeyword record : records) titles.add(record.keyword);

        item.datalist = titles;
        datalist.add(item);
    }

    /**
     * Appends after the current rows: first a banner row (30) if there are banners, then an
     * article row (40) if the article block has data. Because addData appends, the history row
     * must already have been set by setNewData when history exists. Keyword alpha is reset only on
     * the article path; a response with banners only returns before that.
     */
    private void handleSearchData(SearchData data)
    {
        List<SearchBanner> banners = data.getBanner();

        if (ObjectUtils.isNotEmpty(banners))
        {
            ProSearchResultWrapper<SearchBanner> item = new ProSearchResultWrapper<>();
            item.datalist = banners;
            item.itemType = 30;
            adapter.addData(item);
        }

        SearchArticleWrapper article = data.getArticle();
        if (article == null) return;
        if (!ObjectUtils.isNotEmpty(article.getData())) return;

        ProSearchResultWrapper item = new ProSearchResultWrapper<>();
        // An empty server label falls back to the recommend string resource.
        item.head = TextUtils.isEmpty(article.getLabel()) ? getString(R.string.pro_search_recommend) : article.getLabel();
        item.datalist = article.getData();
        item.itemType = 40;
        adapter.addData(item);
        resetKeywordAlpha();
    }

    private void postRefreshIfAttached()
    {
        // Delayed callbacks can run after the activity is gone, so the exposure refresh is skipped
        // then.
        if (!ActivityUtils.isActivityAlive(getActivity())) return;
        postRefreshExposure();
    }

    public static ProSearchComplexFragment newInstance()
    {
        return new ProSearchComplexFragment();
    }

    public static ProSearchComplexFragment newInstance(String keyword)
    {
        ProSearchComplexFragment fm = new ProSearchComplexFragment();
        Bundle args = new Bundle();
        // The keyword goes into the arguments bundle under this key, so it is kept with the
        // fragment's arguments.
        args.putString("com.galnera.arg_string", keyword);
        fm.setArguments(args);
        return fm;
    }

    /**
     * Sets stickiness on every attached SearchSectionDecoration and does nothing before the view
     * exists. Search results turn it on; the history-only error path turns it off.
     */
    private void setSectionStickyEnabled(boolean enabled)
    {
        if (mRecyclerView == null) return;
        int count = mRecyclerView.getItemDecorationCount();
        for (int i = 0; i < count; i++)
        {
            RecyclerView.ItemDecoration dec = mRecyclerView.getItemDecorationAt(i);
            if (dec instanceof SearchSectionDecoration)
            {
                ((SearchSectionDecoration) dec).setStickyEnabled(enabled);
            }
        }
    }

    /**
     * The adapter field must be assigned before setupSectionDecoration, whose providers and click
     * listener read adapter.getData(). Needs mRecyclerView, so it is called from onViewCreated.
     */
    private void initRecyclerView()
    {
        exposureListener = new ProDeepExposureListener(mRecyclerView);
        mRecyclerView.addOnScrollListener(exposureListener);

        ProSearchMultiTypeAdapter resultAdapter = new ProSearchMultiTypeAdapter();
        resultAdapter.setItemCallback(exposureListener);
        adapter = resultAdapter;
        mRecyclerView.setAdapter(resultAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                if (!ActivityUtils.isActivityAlive(getActivity())) return;

                // Only the start of a drag hides the soft keyboard, and only when it is visible;
                // settling and idle states leave it alone.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && KeyboardUtils.isSoftInputVisible(getActivity()))
                {
                    KeyboardUtils.hideSoftInput(getActivity());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        setupSectionDecoration();
    }

    private void showClearHistoryDialog()
    {
        // The dialog needs a live activity; if there is none, nothing is shown.
        Activity hostActivity = ActivityUtils.getActivityByContext(getContext());
        if (!ActivityUtils.isActivityAlive(hostActivity)) return;

        KeyboardUtils.hideSoftInput(hostActivity);

        new ProCommonDialog.Builder(getContext())
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.pro_search_clean_history_title)
                .setMessageVisibility(View.GONE)
                .setPositiveButton(R.string.determine, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (!ActivityUtils.isActivityAlive(getContext())) return;
                        if (adapter == null || ObjectUtils.isEmpty(adapter.getData())) return;

                        // Row 0 is taken as the history row. The dialog opens only from the
                        // type-20 header, and that row is always placed first by setNewData.
                        // Stored keywords are cleared too, so the row does not return on the next
                        // load.
                        adapter.getData().remove(0);
                        adapter.notifyItemRemoved(0);
                        SearchKeywordManager.getInstance().clearAll();
                        ProCommonDialog.dismissCurrentDialog();
                    }
                })
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }

    /**
     * Maps section types 1 to 8 to the fixed label sent as sec_tab_name; any other type sends
     * null. Exceptions while building or uploading the log are printed and swallowed, so the tab
     * switch before it is unaffected.
     */
    private void trackTabClick(int itemType)
    {
        try
        {
            String secTabName;
            switch (itemType)
            {
                case 1:
                    secTabName = "股票";
                    break;
                case 2:
                    secTabName = "专栏";
                    break;
                case 3:
                    secTabName = "行话";
                    break;
                case 4:
                    secTabName = "直播";
                    break;
                case 5:
                    secTabName = "投研";
                    break;
                case 6:
                    secTabName = "专家回答";
                    break;
                case 7:
                    secTabName = "快点";
                    break;
                case 8:
                    secTabName = "新闻";
                    break;
                default:
                    secTabName = null;
                    break;
            }

            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("tab_name", "综合")
                    .addCustomParam("sec_tab_name", secTabName)
                    .addCustomParam("page_position", "查看更多")
                    .addCustomParam("tracking_id", "fe6b52ef3bde48cd694a376d081c3702")
                    .build());
        }
        catch (Exception ignore)
        {
            ignore.printStackTrace();
        }
    }

    @Override
    public void postRefreshExposure()
    {
        // Does nothing until initRecyclerView has created the listener and the view exists.
        if (mRecyclerView != null && exposureListener != null)
        {
            exposureListener.refreshExposure(mRecyclerView);
        }
    }

    public void loadComplexData()
    {
        // Recent keywords are read once, before the request, so both callbacks work on this
        // snapshot. The subscription is unbound when the view is destroyed.
        List<SearchKeyword> records = SearchKeywordManager.getInstance().getRecentKeywords();

        MiscApi.create()
                .getSearchData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<SearchData>>>()
        {
            private void applyResponse(Response<HttpResponse<SearchData>> response)
            {
                // Skip when the view is gone or the history list has been replaced by results.
                if (getView() == null || adapter == null || ObjectUtils.isEmpty(adapter.getData())
                        || adapter.getData().get(0).getItemType() != 20) return;
                SearchData data = response.body().data;
                handleSearchData(data);
            }

            @Override
            public void onSuccess(Response<HttpResponse<SearchData>> response)
            {
                if (!ActivityUtils.isActivityAlive(getContext())) return;

                boolean noHistory = ObjectUtils.isEmpty(records);
                // isSuccess requires response, body and data to be non-null; every later
                // response.body().data access depends on it.
                boolean isSuccess = response != null
                        && response.body() != null
                        && response.body().data != null;

                List<MultiItemEntity> datalist = new ArrayList<>();
                articleLoaded = isSuccess
                        && response.body().data.getArticle() != null
                        && ObjectUtils.isNotEmpty(response.body().data.getArticle().getData());
                boolean hasBanners = isSuccess
                        && ObjectUtils.isNotEmpty(response.body().data.getBanner());
                boolean hasArticleOrBanner = articleLoaded || hasBanners;

                // History replaces the whole list (setNewData), while handleSearchData later appends (addData).
                // Swapping this order would wipe the banners.
                if (!noHistory)
                {
                    addHistorySection(datalist, records);
                    adapter.setNewData(datalist);
                    updateState(0);
                }

                if (!hasArticleOrBanner)
                {
                    // Nothing to append. With history shown the state stays 0; with neither
                    // history nor content the state is 1, the same one handleResponse uses for an
                    // empty result.
                    if (noHistory) updateState(1);
                    return;
                }

                if (noHistory)
                {
                    // With no history row, nothing needs time to lay out, so the rows are appended
                    // at once.
                    handleSearchData(response.body().data);
                }
                else
                {
                    // let the history section lay out before appending below it
                    App.getMainHandler().postDelayed(() -> applyResponse(response), 100);
                }
            }

            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                if (!ActivityUtils.isActivityAlive(getContext())) return;

                articleLoaded = false;
                // On failure only the history row is shown, with sticky headers turned off; with
                // no history the state becomes 1.
                if (ObjectUtils.isNotEmpty(records))
                {
                    List<MultiItemEntity> datalist = new ArrayList<>();
                    addHistorySection(datalist, records);
                    setSectionStickyEnabled(false);
                    adapter.setNewData(datalist);
                    updateState(0);
                }
                else
                {
                    updateState(1);
                }
            }
        });
    }

    public boolean isArticleLoaded()
    {
        return articleLoaded;
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    /**
     * Shows every line of the history keywords: the rows are bound again, and the keyword row
     * reads the expanded state when it is created.
     */
    public void unfoldKeywords()
    {
        // Runs once: every later call returns here because expanded stays true.
        if (expanded || mRecyclerView == null || adapter == null) return;
        expanded = true;
        // Setting the same adapter again makes the RecyclerView drop its views and bind every row
        // again.
        mRecyclerView.setAdapter(adapter);
        // Alpha is reset after the rebind, through post.
        mRecyclerView.post(this::resetKeywordAlpha);
    }

    /**
     * Refreshes the first type-20 row's holder; its adapter index is used directly as the
     * RecyclerView child index, and the loop stops after that row.
     */
    public void refreshKeywordHolder()
    {
        if (adapter == null) return;

        List<MultiItemEntity> items = adapter.getData();

        for (int i = 0; i < items.size(); i++)
        {
            if (items.get(i).getItemType() != 20) continue;

            View cell = mRecyclerView.getChildAt(i);
            RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(cell);

            if (vh instanceof ProSearchKeywordViewHolder)
            {
                ((ProSearchKeywordViewHolder) vh).refreshData();
            }

            break;
        }
    }

    @Override
    public void onDarkModeChanged(boolean isNight)
    {
        super.onDarkModeChanged(isNight);

        // The decoration is rebuilt before the early returns, so headers are refreshed even when
        // no adapter exists. After that only the history row's holder is told about the mode, and
        // it is skipped when that child is absent.
        setupSectionDecoration();
        if (adapter == null) return;
        if (mRecyclerView == null) return;

        List<MultiItemEntity> items = adapter.getData();

        for (int i = 0; i < items.size(); i++)
        {
            if (items.get(i).getItemType() != 20) continue;

            View cell = mRecyclerView.getChildAt(i);
            if (cell == null) continue;

            RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(cell);
            if (vh instanceof DarkModeAware)
            {
                ((DarkModeAware) vh).darkModeChange(isNight);
            }

            break;
        }
    }

    /**
     * Restores full opacity on the first history row's view, if present. Called after articles are
     * appended and after unfolding.
     */
    public void resetKeywordAlpha()
    {
        if (adapter == null) return;
        if (mRecyclerView == null) return;

        List<MultiItemEntity> items = adapter.getData();

        for (int i = 0; i < items.size(); i++)
        {
            if (items.get(i).getItemType() != 20) continue;

            View view = mRecyclerView.getChildAt(i);
            if (view == null) continue;

            RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(view);
            if (vh instanceof ProSearchKeywordViewHolder)
            {
                vh.itemView.setAlpha(1.0f);
            }

            break;
        }
    }

    @Override
    public String getTabTitle()
    {
        // Reads through the application instance, so the title is available even when the fragment
        // is not attached.
        return App.getInstance().getString(R.string.pro_search_complex);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        // Clears the inherited exposureHelper after super; exposure here is refreshed through
        // exposureListener by postRefreshExposure.
        exposureHelper = null;
    }

    @Override
    public void handleResponse(HttpResponse<ProSearchResultComplex> response, boolean isFirstPage)
    {
        // A null response or payload ends load-more and leaves the list unchanged.
        if (response == null || response.data == null)
        {
            if (adapter != null) adapter.getLoadMoreModule().loadMoreEnd();
            return;
        }

        // Each non-empty block gets a fixed type and is added in this order, which is the display
        // order. Example: a payload with only news and live yields [live(4), news(8)].
        List<MultiItemEntity> datalist = new ArrayList<>();

        if (response.data.company != null && ObjectUtils.isNotEmpty(response.data.company.datalist))
        {
            response.data.company.itemType = 1;
            ProSearchResultWrapper products = response.data.company;
            // The company datalist is passed to markSelectedAll before it is displayed.
            OptionalCompanyManager
                    .newInstance()
                    .markSelectedAll(products.datalist);
            datalist.add(products);
        }

        if (response.data.depth != null && ObjectUtils.isNotEmpty(response.data.depth.datalist))
        {
            response.data.depth.itemType = 2;

            // Column results are not a section of their own. They are attached to the depth row
            // and are dropped when depth is empty.
            if (response.data.column != null && ObjectUtils.isNotEmpty(response.data.column.datalist))
            {
                response.data.depth.depthColumnList = response.data.column.datalist;
            }

            datalist.add(response.data.depth);
        }

        if (response.data.circleDynamic != null && ObjectUtils.isNotEmpty(response.data.circleDynamic.datalist))
        {
            response.data.circleDynamic.itemType = 3;
            // The header comes from the cached preference, not the response; the hot section does
            // the same below.
            response.data.circleDynamic.head = GalneraSpCache.getIndustrialCircleTitle();
            datalist.add(response.data.circleDynamic);
        }

        if (response.data.live != null && ObjectUtils.isNotEmpty(response.data.live.datalist))
        {
            response.data.live.itemType = 4;
            datalist.add(response.data.live);
        }

        if (response.data.qa != null && ObjectUtils.isNotEmpty(response.data.qa.datalist))
        {
            response.data.qa.itemType = 5;
            datalist.add(response.data.qa);
        }

        if (response.data.hot != null && ObjectUtils.isNotEmpty(response.data.hot.datalist))
        {
            response.data.hot.itemType = 6;
            response.data.hot.head = GalneraSpCache.getContentAggregationName();
            datalist.add(response.data.hot);
        }

        if (response.data.focus != null && ObjectUtils.isNotEmpty(response.data.focus.datalist))
        {
            response.data.focus.itemType = 7;
            datalist.add(response.data.focus);
        }

        if (response.data.news != null && ObjectUtils.isNotEmpty(response.data.news.datalist))
        {
            response.data.news.itemType = 8;
            datalist.add(response.data.news);
        }

        // The parent's overlay is cleared for every non-null payload, whether or not any section
        // survived.
        if (getParentFragment() instanceof ProSearchFragment)
        {
            ((ProSearchFragment) getParentFragment()).clearOverlay();
        }

        if (ObjectUtils.isEmpty(datalist))
        {
            updateState(1);
        }
        else
        {
            setSectionStickyEnabled(true);
            adapter.setNewData(datalist);
            updateState(0);

            if (mRecyclerView != null)
            {
                // The exposure refresh runs 600 ms later, and only if the activity is still alive
                // then.
                mRecyclerView.postDelayed(() -> postRefreshIfAttached(), 600);
            }
        }
    }

    @Override
    public Observable<HttpResponse<ProSearchResultComplex>> requestData(String keyword)
    {
        return ProSearchApi.create().searchComplex(keyword);
    }

    @Override
    int getPageSize()
    {
        return 0;
    }

    @Override
    String getItemId(int position)
    {
        return null;
    }
}
