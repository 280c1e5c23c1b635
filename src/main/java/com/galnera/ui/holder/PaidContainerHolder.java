/*
 * Shows a user's purchased columns and articles as two tabbed lists inside one list row. bind
 * builds each list's adapter once from the PaidContainer it receives, adds a tap-to-load footer
 * while fewer items are shown than the reported total, and sets each MultiStateLayout to EMPTY or
 * CONTENT. onClick switches which layout is visible and recolours the tab labels. Tapping a footer
 * runs fetchColumnPageData or fetchArticlePageData, which request the next page on an IO thread,
 * append the results on the main thread, advance the page counter and drop the footer once the
 * total is reached.
 */
package com.galnera.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.viewholder.BaseViewHolder;
import com.galnera.module.choice.bean.PaidContainer;
import com.galnera.module.choice.bought.PaidColumnAdapter;
import com.galnera.module.choice.model.ChoiceModel;
import com.galnera.ui.adapter.NewsListAdapter;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class PaidContainerHolder extends BaseViewHolder<PaidContainer> {

    /**
     * These are package-private so the view binder can assign them, and they stay null until
     * ButterKnife.bind runs in the constructor.
     */
    TextView mColumnTv;
    TextView mArticleTv;
    RecyclerView mArticleRv;
    RecyclerView mColumnRv;
    MultiStateLayout mColumnMultiStateLayout;
    MultiStateLayout mArticleMultiStateLayout;
    private Context mContext;
    private PaidContainer mItem;
    private PaidColumnAdapter mPaidColumnListAdapter;
    private NewsListAdapter mArticleListAdapter;
    private View mPaidColumnLoadMoreView;
    private View mArticleListLoadMoreView;
    /**
     * Next page to request for each list. The first load-more asks for page 2, and only a
     * non-empty successful response advances it, so a failed or empty load leaves the same page to
     * retry.
     */
    private int mColumnPage = 2;
    private int mArticlePage = 2;

    public PaidContainerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = ContextCompactUtils.getActivity(itemView.getContext());
    }

    @Override
    public void bind(PaidContainer item) {
        mItem = item;
        // Adapters, footers and dividers are made only on the first bind. Later binds store the
        // new item but leave the adapters' data as it was and only ask them to redraw.
        if (mArticleListAdapter == null) {
            // The footer is inflated against the RecyclerView to get its layout params but is not
            // attached (false). The adapter adds it as a footer further down.
            mArticleListLoadMoreView = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_choice_load_more, mArticleRv, false);
            // The footer starts idle, with its label shown and the spinner hidden.
            hideProgressBar(mArticleListLoadMoreView);
            mArticleListLoadMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchArticlePageData();
                }
            });
            mArticleListAdapter = new NewsListAdapter();
            mArticleRv.setAdapter(mArticleListAdapter);
            RecyclerViewDivider currentDivider = new RecyclerViewDivider.Builder(mContext)
                    .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                    .setColorRes(ViewUtils.getDividerColorRes())
                    .setSize(1.0f)
                    .build();
            RecyclerViewDivider lastDivider = new RecyclerViewDivider.Builder(mContext)
                    .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                    .setColorRes(ViewUtils.getDividerColorRes())
                    .setSize(1.0f)
                    .build();
            mArticleListAdapter.setNewData(item.getArticleList());
            // Both lists must be non-null here, because size() is read before the empty check. The
            // footer appears only while more items remain: 10 of 25 shown gets a footer, 25 of 25
            // does not.
            if (item.getArticleList().size() < item.getArticleListTotal()) {
                mArticleListAdapter.addFooterView(mArticleListLoadMoreView);
                mArticleRv.addItemDecoration(currentDivider);
            } else {
                mArticleRv.addItemDecoration(lastDivider);
            }
            if (ObjectUtils.isEmpty(item.getArticleList())) {
                mArticleMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
            } else {
                mArticleMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
            }
            // The article layout starts hidden, and the column layout is made visible below, so
            // the column list shows first.
            mArticleMultiStateLayout.setVisibility(View.GONE);
        } else {
            mArticleListAdapter.notifyDataSetChanged();
        }

        if (mPaidColumnListAdapter == null) {
            mPaidColumnLoadMoreView = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_choice_load_more, mColumnRv, false);
            hideProgressBar(mPaidColumnLoadMoreView);
            mPaidColumnLoadMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchColumnPageData();
                }
            });
            // The column list gets the same footer and state logic as the articles, without
            // dividers.
            mPaidColumnListAdapter = new PaidColumnAdapter();
            mColumnRv.setAdapter(mPaidColumnListAdapter);
            mPaidColumnListAdapter.setNewData(item.getColumnList());
            if (item.getColumnList().size() < item.getColumnListTotal()) {
                mPaidColumnListAdapter.addFooterView(mPaidColumnLoadMoreView);
            }
            if (ObjectUtils.isEmpty(item.getColumnList())) {
                mColumnMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
            } else {
                mColumnMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
            }
            mColumnMultiStateLayout.setVisibility(View.VISIBLE);
        } else {
            mPaidColumnListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the two tab ids are handled, and other ids do nothing. The chosen tab's layout becomes
     * visible and the other goes GONE. The chosen label gets dn_content_4 and the other gets
     * dn_content_9.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_column:
                mArticleMultiStateLayout.setVisibility(View.GONE);
                mColumnMultiStateLayout.setVisibility(View.VISIBLE);
                mArticleTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_9));
                mColumnTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_4));
                break;
            case R.id.tv_article:
                mArticleMultiStateLayout.setVisibility(View.VISIBLE);
                mColumnMultiStateLayout.setVisibility(View.GONE);
                mArticleTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_4));
                mColumnTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_9));
                break;
        }
    }

    /**
     * Swaps the footer's label for its spinner while a page loads. A null footer, as before the
     * first bind, is ignored.
     */
    private void showProgressBar(View loadMoreView) {
        if (loadMoreView == null) {
            return;
        }
        loadMoreView.findViewById(R.id.tv_load_more).setVisibility(View.GONE);
        loadMoreView.findViewById(R.id.pb).setVisibility(View.VISIBLE);
    }

    /**
     * Restores the label and hides the spinner. Both outcomes of onNext and onError call it, so
     * the footer stops spinning once a result or error arrives.
     */
    private void hideProgressBar(View loadMoreView) {
        if (loadMoreView == null) {
            return;
        }
        loadMoreView.findViewById(R.id.tv_load_more).setVisibility(View.VISIBLE);
        loadMoreView.findViewById(R.id.pb).setVisibility(View.GONE);
    }

    private void fetchColumnPageData() {
        Observable<Response<HttpResponse<PaidContainer>>> observable = new ChoiceModel().getColumnPurchased(mColumnPage);
        // Fetches page mColumnPage of purchased columns through a new ChoiceModel. The request
        // runs on the IO scheduler and results come back on the main thread, where the adapter may
        // be touched. doOnSubscribe shows the spinner as soon as the tap subscribes.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressBar(mPaidColumnLoadMoreView);
                    }
                })
                .subscribe(new ResponseSubscriber<Response<HttpResponse<PaidContainer>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<PaidContainer>> responseHttpResponse) {
                        // A missing response, body or data, or an empty column list, is treated as
                        // the end: the spinner goes, the footer is removed, and mColumnPage is not
                        // advanced.
                        if (responseHttpResponse == null
                                || responseHttpResponse.body() == null
                                || responseHttpResponse.body().data == null
                                || ObjectUtils.isEmpty(responseHttpResponse.body().data.getColumnList())) {
                            hideProgressBar(mPaidColumnLoadMoreView);
                            mPaidColumnListAdapter.removeFooterView(mPaidColumnLoadMoreView);
                            return;
                        }

                        mPaidColumnListAdapter.addData(responseHttpResponse.body().data.getColumnList());
                        mColumnPage++;
                        hideProgressBar(mPaidColumnLoadMoreView);
                        int total = responseHttpResponse.body().data.getColumnListTotal();
                        // Uses the total from this response, not the one bind saw. With a total of
                        // 25, 10 shown and 10 more from page 2 make 20, so the footer stays. Page
                        // 3 adds 5, making 25 ≥ 25, so the footer is removed.
                        if (mPaidColumnListAdapter.getData().size() >= total) {
                            mPaidColumnListAdapter.removeFooterView(mPaidColumnLoadMoreView);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the footer stays with its label, so tapping it again retries
                        // the same page.
                        super.onError(e);
                        hideProgressBar(mPaidColumnLoadMoreView);
                    }
                });
    }

    /**
     * Follows the same flow as fetchColumnPageData for the article list, using mArticlePage and
     * the article total.
     */
    private void fetchArticlePageData() {
        Observable<Response<HttpResponse<PaidContainer>>> observable = new ChoiceModel().getArticlePurchased(mArticlePage);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressBar(mArticleListLoadMoreView);
                    }
                })
                .subscribe(new ResponseSubscriber<Response<HttpResponse<PaidContainer>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<PaidContainer>> responseHttpResponse) {
                        if (responseHttpResponse == null
                                || responseHttpResponse.body() == null
                                || responseHttpResponse.body().data == null
                                || ObjectUtils.isEmpty(responseHttpResponse.body().data.getArticleList())) {
                            hideProgressBar(mArticleListLoadMoreView);
                            mArticleListAdapter.removeFooterView(mArticleListLoadMoreView);
                            return;
                        }

                        mArticleListAdapter.addData(responseHttpResponse.body().data.getArticleList());
                        mArticlePage++;
                        hideProgressBar(mArticleListLoadMoreView);
                        // This divider is built on every successful page but added only when the
                        // list reaches its total. It uses color_f0 rather than the ViewUtils
                        // divider colour.
                        RecyclerViewDivider lastDivider = new RecyclerViewDivider.Builder(mContext)
                                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                                .setColorRes(R.color.color_f0)
                                .setSize(1.0f)
                                .build();
                        int total = responseHttpResponse.body().data.getArticleListTotal();
                        if (mArticleListAdapter.getData().size() >= total) {
                            mArticleListAdapter.removeFooterView(mArticleListLoadMoreView);
                            // addItemDecoration appends, so this divider is drawn together with
                            // the one bind added.
                            mArticleRv.addItemDecoration(lastDivider);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressBar(mArticleListLoadMoreView);
                    }
                });

    }
}
