/*
 * Lets the user add favorite labels by typing a name and pressing send, and shows the labels as a
 * flex-wrapped list inside a multi-state layout. A new label is added to the adapter at once and
 * then posted through LabelDataRepo.addLabel. A new label starts selected only while fewer than
 * MAX_LABEL_COUNT labels are selected. The list is filled by fetchData with placeholder labels,
 * the left title button finishes the host activity, and hideSoftInput is called by
 * LabelEditActivity before it closes.
 */
package com.galnera.module.favorite;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.utils.NetworkChecker;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description 编辑标签列表
 */
public class LabelEditFragment extends BaseFragment {

    /**
     * Caps how many labels whetherNeedSelect will mark as selected; it does not limit how many
     * labels can be added.
     */
    private static final int MAX_LABEL_COUNT = 5;
    /**
     * Package-private and assigned by the generated view binder, which also sets them to null on
     * unbind.
     */
    MultiStateLayout mMultiStateLayout;
    RecyclerView mRecycleView;
    EditText mEtLabel;
    private BaseActivity mContext;
    private BaseQuickAdapter<Label, BaseViewHolder> mAdapter;

    public static LabelEditFragment newInstance() {
        return new LabelEditFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_label_edit;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (BaseActivity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    /**
     * iv_left finishes the activity, which goes through LabelEditActivity.finish and so hides the
     * keyboard; tv_right is bound but does nothing here.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                mContext.finish();
                break;
            case R.id.tv_right:
                break;
        }
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action is handled and consumed, even when the text is empty; every other
        // action returns false and gets the default behavior.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (ObjectUtils.isNotEmpty(mEtLabel.getText())) {
                String name = mEtLabel.getText().toString();
                // The input is cleared and the label is added to the list before the request is
                // sent, so it appears whatever the server answers.
                mEtLabel.setText(null);
                Label label = new Label();
                label.name = name;
                label.isSelect = whetherNeedSelect();
                mAdapter.addData(label);
                KeyboardUtils.hideSoftInput(mEtLabel);
                addLabel(name);
            }
            return true;
        }
        return false;
    }

    /**
     * Counts the selected labels in the adapter. For example, with 4 selected it returns true and
     * with 5 it returns false; an empty list returns true.
     */
    private boolean whetherNeedSelect() {
        if (ObjectUtils.isNotEmpty(mAdapter.getData())) {
            int select = 0;
            for (Label item : mAdapter.getData()) {
                select += item.isSelect ? 1 : 0;
            }
            return select >= MAX_LABEL_COUNT ? false : true;
        }
        return true;
    }

    private void addLabel(String name) {
        LabelDataRepo.newInstance()
                .addLabel(name)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<List<Label>>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<List<Label>>> response) {
                        if (response != null
                                && response.body() != null
                                && response.body().success) {
                            // A successful response clears the input again; a failed or empty
                            // response does not remove the label already added to the list.
                            mEtLabel.setText(null);
                        }
                    }
                });
    }

    /**
     * Same setup as in LabelAllFragment, but no item child click listener is registered here.
     */
    private void setupViews() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        mRecycleView.setLayoutManager(flexboxLayoutManager);
        mAdapter = new LabelAdapter();
        mRecycleView.setAdapter(mAdapter);
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkChecker.isNetworkAvailable(mContext)) {
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                fetchData();
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING, true);
            fetchData();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    // Builds placeholder labels from random suffixes of a fixed string
    private void fetchData() {
        // Builds 16 placeholder labels on an io thread; when they arrive, setNewData replaces the
        // whole list, including any label the user added while it was loading.
        Observable.fromCallable(() -> {
            Random random = new Random();
            List<Label> list = new ArrayList<>(16);
            for (int i = 0; i < 16; i++) {
                Label label = new Label();
                // The start index ranges from 0 to 8, giving a suffix of the fixed string.
                label.name = "春眠不觉晓处处闻啼鸟".substring(random.nextInt(9));
                list.add(label);
                // Sleeps about 100 ms per label on an io thread, about 1.6 s for 16.
                SystemClock.sleep(100);
            }
            return list;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(list -> {
                    mAdapter.setNewData(list);
                    // The content state is shown only after the adapter holds the new list.
                    mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                });
    }

    public void hideSoftInput() {
        // The null check covers a call from LabelEditActivity.finish after the binder has cleared
        // the fields.
        if (mEtLabel != null) {
            KeyboardUtils.hideSoftInput(mEtLabel);
        }
    }
}
