/*
 * Loads the deep home data and shows only its editor_chose list in a vertical RecyclerView,
 * switching a MultiStateLayout between loading, empty, error and content. onCreate finds the
 * views, sets the loading state and subscribes to getDeepHome on an io thread, observing on the
 * main thread. The subscription is bound to the DESTROY event, so a result that arrives after the
 * activity is destroyed is not delivered. onSuccess either shows the empty state or passes the
 * list to showList, which attaches the adapter and shows the content. onError shows the error
 * state.
 */
package com.galnera.pro.module.main.deep.v2810;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.pro.module.main.deep.datarepo.DeepRepository;
import com.galnera.pro.module.main.deep.datarepo.ProDeepWrapper;
import com.galnera.pro.module.main.deep.v262.ProResearchAlphaAdapter;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import subscriber.HttpSubscriber;

/**
 * Editor's choice: the whole editor_chose list of the deep home, opened from "see newest" of its row.
 */
public class EditorChoiceActivity extends BaseActivity {
    private TitleBar mTitleBar;
    private MultiStateLayout mMultiStateLayout;
    private RecyclerView mRecyclerView;

    public static void launch(Context context) {
        Intent intent = new Intent(context, EditorChoiceActivity.class);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK. When an Activity starts it, the new screen joins that activity's
        // task.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void handleTitleLeftClick(EditorChoiceActivity activity) {
        activity.finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pro_activity_editor_choice;
    }

    @Override
    public String getPageName() {
        return "editor_choice";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar = findViewById(R.id.title_bar);
        mMultiStateLayout = findViewById(R.id.multi_state_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mTitleBar.setTitleText(R.string.pro_editor_choice_title);
        mTitleBar.setOnClickMenuListener(new EditorChoiceTitleListener(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The loading state is set before the request starts, so the list area shows progress
        // until onSuccess or onError picks empty, content or error.
        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        DeepRepository.newInstance().getDeepHome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<ProDeepWrapper>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<ProDeepWrapper>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<ProDeepWrapper>> response) {
                        // A response without a body gives a null wrapper, and the next check
                        // treats that as empty.
                        ProDeepWrapper wrapper = response.body() == null ? null : response.body().data;
                        // If the wrapper is missing, editor_chose is missing or datalist is empty,
                        // the empty state is shown and the RecyclerView is left with no adapter.
                        if (wrapper == null || wrapper.editor_chose == null || ObjectUtils.isEmpty(wrapper.editor_chose.datalist)) {
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            return;
                        }
                        showList(wrapper.editor_chose.datalist);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, and then the error state replaces the
                        // loading state.
                        super.onError(e);
                        mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                    }
                });
    }

    /**
     * Called only with a non-empty list. Each call makes a new ProResearchAlphaAdapter, and the
     * state moves to content only after that adapter is attached.
     */
    private void showList(List<BaseMultiItemModel> list) {
        ProResearchAlphaAdapter adapter = new ProResearchAlphaAdapter();
        adapter.setList(list);
        mRecyclerView.setAdapter(adapter);
        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
    }
}
