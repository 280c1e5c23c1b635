/*
 * The view holds a SearchHomeFragment child in fl_search_home and a result list in the same place.
 * init reads the activity's intent and either searches a preset key or shows the home list. search
 * is reached from the keyboard's search action, from a tapped history tag and from init. It
 * records the key in the home fragment's history, shows that fragment's progress and runs the
 * request off the main thread; on a reply it swaps the result list in. The child fragment must
 * exist before init, search or showResults run, which is why onViewCreated commits it first.
 */
package com.galnera.module.search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.event.Event;
import com.galnera.component.event.action.Actions;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.search.adapter.SearchResultAdapter;
import com.galnera.module.search.datarepo.SearchDataRepo;
import com.galnera.module.search.entity.BaseSearchResultEntity;
import com.galnera.module.search.entity.SearchResultEntity;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Search page of HxSearchActivity: a search box over the search home list (history, recent
 * reading). A search saves the keyword and shows the result sections in place of the home list.
 */
public class HxSearchFragment extends BaseFragment {

    private EditText mSearchEt;
    private View mHomeContainer;
    private RecyclerView mResultRv;
    private SearchHomeFragment mHomeFragment;
    private SearchResultAdapter mResultAdapter;

    /**
     * @param arguments holds the activity's intent under "com.galnera.arg_intent"
     */
    public static HxSearchFragment newInstance(Bundle arguments) {
        HxSearchFragment fragment = new HxSearchFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hx_search;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSearchEt = view.findViewById(R.id.et_search);
        mHomeContainer = view.findViewById(R.id.fl_search_home);
        mResultRv = view.findViewById(R.id.rv_search_result);
        mResultAdapter = new SearchResultAdapter();
        mResultRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mResultRv.setAdapter(mResultAdapter);
        // Cancel finishes the whole activity rather than going back to the home list.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> getActivity().finish());
        // An empty box searches the hint, which the home page sets from the hot words' placeholder.
        mSearchEt.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false for other actions leaves them to the default handling; returning
            // true consumes the search action.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            String key = mSearchEt.getText().toString().trim();
            // For example, a box holding only spaces trims to empty, so the hint is searched
            // instead. An empty box with no hint passes "", and search returns at once.
            search(TextUtils.isEmpty(key) && mSearchEt.getHint() != null ? mSearchEt.getHint().toString() : key);
            return true;
        });
        mHomeFragment = new SearchHomeFragment();
        // commitNow adds the child synchronously, so mHomeFragment is attached before init uses it
        // on the next line rather than after a later pass of the main loop.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_search_home, mHomeFragment).commitNow();
        init();
    }

    /**
     * Applies the intent in the arguments: a preset search key is searched at once, otherwise the
     * home list is shown. Does nothing before the view exists.
     */
    public void init() {
        if (mSearchEt == null) return;
        // If either the arguments or the intent is missing, the key stays null and the origin
        // becomes -1, which leads to the home list.
        Intent intent = getArguments() == null ? null : getArguments().getParcelable("com.galnera.arg_intent");
        String key = intent == null ? null : intent.getStringExtra("com.galnera.arg_string");
        mHomeFragment.setOrigin(intent == null ? -1 : intent.getIntExtra("com.galnera.arg_origin", -1));
        if (TextUtils.isEmpty(key)) {
            showResults(false);
        } else {
            mSearchEt.setText(key);
            search(key);
        }
    }

    public void setHintString(String hint) {
        // An empty hint is ignored, so the earlier hint stays. Before the view exists the call is
        // dropped.
        if (mSearchEt != null && !TextUtils.isEmpty(hint)) {
            mSearchEt.setHint(hint);
        }
    }

    /** A tapped history tag is searched like a typed keyword. */
    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // The tag's key travels in the event bundle under the same extra name the intent uses for
        // a preset search.
        if (event != null && TextUtils.equals(event.getAction(), Actions.ACTIONS_CLICK_HISTORY_TAG) && event.getBundle() != null) {
            String key = event.getBundle().getString("com.galnera.arg_string");
            mSearchEt.setText(key);
            search(key);
        }
    }

    private void search(String key) {
        // An empty key is dropped before anything is saved or requested.
        if (TextUtils.isEmpty(key)) return;
        mHomeFragment.saveSearchHistory(key);
        mHomeFragment.showProgress();
        // The reply is handled on the main thread. The subscription ends at DESTROY_VIEW, so a
        // reply that arrives after the view is gone is not delivered to its views.
        new SearchDataRepo().reqSearch(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<SearchResultEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<SearchResultEntity>> response) {
                        mHomeFragment.dismissProgress();
                        // A null response, body or data gives an empty section list, and the page
                        // still switches to the (empty) result list.
                        SearchResultEntity data = response == null || response.body() == null ? null : response.body().data;
                        mResultAdapter.clearAllData();
                        mResultAdapter.setNewData(toSections(data));
                        showResults(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the progress is hidden. The page keeps what it showed
                        // before, either the home list or the earlier results.
                        super.onError(e);
                        mHomeFragment.dismissProgress();
                    }
                });
    }

    /** The sections present in the reply, ordered by their priority. */
    private static List<BaseMultiItemModel> toSections(SearchResultEntity data) {
        List<BaseSearchResultEntity> sections = new ArrayList<>();
        if (data != null) {
            // The six candidate sections are taken in field order and absent ones are skipped.
            // Collections.sort then orders them by BaseSearchResultEntity's compareTo.
            for (BaseSearchResultEntity section : new BaseSearchResultEntity[]{data.special, data.article_list,
                    data.choice_article_list, data.author_list, data.moment_list, data.company_list}) {
                if (section != null) sections.add(section);
            }
        }
        Collections.sort(sections);
        // The copy retypes the list as BaseMultiItemModel for the adapter.
        return new ArrayList<>(sections);
    }

    private void showResults(boolean results) {
        mResultRv.setVisibility(results ? View.VISIBLE : View.GONE);
        mHomeContainer.setVisibility(results ? View.GONE : View.VISIBLE);
        // The home list is reloaded each time it is shown.
        if (!results) mHomeFragment.refreshData();
    }
}
