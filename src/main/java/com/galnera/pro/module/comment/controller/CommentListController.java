/*
 * Loads comments for one object into a ProCommentAdapter-backed RecyclerView and pages through
 * them. The constructor reads the object id and type from a Bundle built by createArguments and
 * registers itself as the adapter's load-more listener. refreshComments or onArticleLoaded then
 * request the first page, and onLoadMore requests each later one. requestComments is the single
 * network path: it advances a page counter after each non-empty reply, puts a title row holding
 * the total before the first page, and reports that total to an optional CommentTotalListener.
 */
package com.galnera.pro.module.comment.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.galnera.base.BaseActivity;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.module.share.HxShareInfo;
import com.galnera.pro.module.comment.adapter.ProCommentAdapter;
import com.galnera.pro.module.comment.datarepo.CommentRepository;
import com.galnera.pro.module.comment.info.ProComment;
import com.galnera.pro.module.comment.info.ProCommentResponse;
import com.galnera.pro.module.comment.info.ProCommentTitle;
import com.galnera.pro.util.CommentDividerHelper;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.HttpSubscriber;

public class CommentListController implements OnLoadMoreListener {

    private RecyclerView recyclerView;
    private ProCommentAdapter adapter;
    private BaseActivity host;
    private Bundle args;
    /**
     * Both default to -1 when the arguments lack the key, and both are sent to the server as text.
     */
    private int objectId;
    private int objectType;
    private boolean needRefresh;
    private List<ProComment> pendingComments;
    /**
     * Page number sent with each list request, starting at 1; it rises only after a reply with at
     * least one comment, so an empty or failed page is asked for again.
     */
    private int page = 1;
    private HxShareInfo shareInfo;

    private CommentTotalListener totalListener;

    private HXRefreshLayout refreshLayout;
    private MultiStateLayout stateLayout;

    private View headerView;

    public CommentListController(RecyclerView recyclerView, ProCommentAdapter adapter, Bundle args) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.args = args;
        init();
    }

    /**
     * Uses the keys init reads back, so a Bundle from here yields this id and type in the
     * constructor.
     */
    public static Bundle createArguments(int objectId, int objectType) {
        Bundle args = new Bundle();
        args.putInt("com.galnera.arg_object_id", objectId);
        args.putInt("com.galnera.arg_object_type", objectType);
        return args;
    }

    /**
     * Announces the removal with the old size before clear empties the list, offset by the header
     * count; with 1 header and 21 old rows, positions 1 to 21 are removed and the new rows are
     * inserted from position 1.
     */
    private void replaceComments(List<ProComment> comments) {
        List<ProComment> data = adapter.getData();
        if (ObjectUtils.isNotEmpty(data)) {
            adapter.notifyItemRangeRemoved(adapter.getHeaderLayoutCount(), data.size());
            data.clear();
        }
        adapter.getData().addAll(comments);
        adapter.notifyItemRangeInserted(adapter.getHeaderLayoutCount(), comments.size());
    }

    private void init() {
        Context context = recyclerView.getContext();
        // Lifecycle binding in requestComments needs a BaseActivity context; with any other
        // context host stays null and requests run unbound.
        if (context instanceof BaseActivity) host = (BaseActivity) context;

        objectId = args.getInt("com.galnera.arg_object_id", -1);
        objectType = args.getInt("com.galnera.arg_object_type", -1);

        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    private void requestComments(final boolean refresh) {
        // A refresh drops the old rows and resets page to 1 only when the list already holds
        // items; with an empty list page keeps its value. Clearing first makes getLastCommentId
        // return null, so the first page is fetched without a cursor.
        if (refresh && adapter != null && ObjectUtils.isNotEmpty(adapter.getData())) {
            page = 1;
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        CommentRepository repository = new CommentRepository();
        Observable<Response<HttpResponse<ProCommentResponse>>> observable = repository
                .fetchCommentList(String.valueOf(objectType), String.valueOf(objectId), CommentRepository.CommentSortType.ORDER_LATEST, getLastCommentId(), null, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (host != null) observable = observable.compose(host.<Response<HttpResponse<ProCommentResponse>>>bindUntilEvent(ActivityEvent.DESTROY));
        observable.subscribe(new HttpSubscriber<Response<HttpResponse<ProCommentResponse>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<ProCommentResponse>> response) {
                if (response != null && response.body() != null && response.body().data != null && ObjectUtils.isNotEmpty(response.body().data.datalist)) {
                    final List<ProComment> comments = response.body().data.datalist;
                    page++;
                    // Example: a total of 35 with 20 comments gives 21 rows, a type 1 title row
                    // carrying 35 first, and page moves from 1 to 2; the title row is added to the
                    // reply's own list before it replaces the adapter data.
                    if (refresh) {
                        int total = response.body().data.total;
                        ProComment titleItem = new ProComment();
                        titleItem.setItemType(1);
                        ProCommentTitle commentTitle = new ProCommentTitle();
                        commentTitle.showAllComment = false;
                        commentTitle.commentNumber = total;
                        titleItem.commentTitle = commentTitle;
                        comments.add(0, titleItem);
                        adapter.setCommentNumber(total);
                        if (totalListener != null)
                            totalListener.onTotalChanged(total);
                        replaceComments(comments);
                    } else {
                        adapter.addData(comments);
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                    // Runs after both the refresh and the append branch, so the divider footer
                    // follows the rows now present.
                    CommentDividerHelper.create().ensureDividerFooter(adapter);
                } else {
                    // An empty first page shows the state layout's empty state when one is set, or
                    // else appends a type 2 row after the header; either way the count becomes 0.
                    if (refresh) {
                        if (stateLayout != null) {
                            stateLayout.setState(MultiStateLayout.State.EMPTY);
                        } else {
                            // 添加一个空视图item
                            ProComment emptyItem = new ProComment();
                            emptyItem.setItemType(2);
                            adapter.getData().add(emptyItem);
                            adapter.notifyItemInserted(adapter.getData().size() - 1 + adapter.getHeaderLayoutCount());
                        }
                        adapter.setCommentNumber(0);
                        if (totalListener != null) totalListener.onTotalChanged(0);
                    }
                    // Also reached for an empty later page, telling the load-more module nothing
                    // further remains.
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (refresh) {
                    if (refreshLayout != null) refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (refresh) {
                    if (refreshLayout != null) refreshLayout.finishRefresh();
                } else {
                    // Marks the load-more row as failed; page was not advanced, so a retry asks
                    // for the same page.
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        requestComments(false);
    }

    /**
     * Takes commentId from the last row, or returns null for an empty list or a null last row.
     */
    public String getLastCommentId() {
        if (adapter.getData().size() > 0) {
            String lastCommentId = null;
            List<ProComment> data = adapter.getData();
            ProComment lastComment = data.get(data.size() - 1);
            if (lastComment != null) {
                lastCommentId = lastComment.commentId;
            }
            return lastCommentId;
        } else {
            return null;
        }
    }

    /**
     * Acts once per flag: the flag is cleared before the pending list is applied, so a second call
     * does nothing until refreshComments or onArticleLoaded sets it again.
     */
    public void loadPendingComments() {
        if (needRefresh) {
            needRefresh = false;
            if (ObjectUtils.isNotEmpty(pendingComments)) {
                replaceComments(pendingComments);
            }
        }
    }

    public void refreshComments(boolean needRefresh) {
        this.needRefresh = needRefresh;
        requestComments(true);
    }

    public void onArticleLoaded(boolean load, ArticleContent articleContent) {
        this.needRefresh = load;
        requestComments(true);
    }

    /**
     * Changes the fields used by requestComments and the Bundle, creating one if absent, but
     * starts no request.
     */
    public void updateObjectInfo(int objectId, int objectType) {
        if (args == null) {
            args = new Bundle();
        }
        this.objectId = objectId;
        args.putInt("com.galnera.arg_object_id", objectId);
        this.objectType = objectType;
        args.putInt("com.galnera.arg_object_type", objectType);
    }

    public void setTotalListener(CommentTotalListener totalListener) {
        this.totalListener = totalListener;
    }

    public void setHeaderView(@NonNull View view) {
        this.headerView = view;
    }

    public interface CommentTotalListener {
        void onTotalChanged(int total);
    }
}
