/*
 * A favorites search screen: a search field above a content container, fl_content. At creation,
 * fl_content shows LabelAllFragment. When the keyboard send action fires with non-empty text, it
 * shows MyFavoriteFragment created with the typed text. Both children are added through the child
 * fragment manager. showTitleBar and showSearchBar switch the top area between a titled bar and
 * the search bar.
 */
package com.galnera.module.favorite;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.widget.titlebar.TitleBar;

/**
 * <p>
 * 我的收藏
 */
public class SearchFavoriteFragment extends BaseFragment {

    EditText mEtSearch;
    TitleBar mTitleBar;
    View mSearchBar;

    /**
     * Host activity, cast in onAttach; a host that is not a BaseActivity throws ClassCastException
     * there.
     */
    private BaseActivity mContext;
    private LabelAllFragment mLabelAllFragment;
    private MyFavoriteFragment mMyFavoriteFragment;

    public static SearchFavoriteFragment newInstance() {
        return new SearchFavoriteFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The label fragment is added in onCreate through this fragment's child fragment manager,
        // so it goes into fl_content of this fragment's layout.
        showLabelAllFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hint is cleared once the views are bound.
        mEtSearch.setHint(null);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_quit:
                mContext.onBackPressed();
                break;
        }
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action is handled, and it returns true even when the text is empty, so
        // that action is consumed either way; all other actions return false.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
                if (ObjectUtils.isNotEmpty(mEtSearch.getText())) {
                    KeyboardUtils.hideSoftInput(mEtSearch);
                    showMyFavoriteFragment();
                }
                return true;
        }
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_search_favorite;
    }

    public void showLabelAllFragment() {
        mLabelAllFragment = LabelAllFragment.newInstance();
        FragmentUtils.add(getChildFragmentManager(), mLabelAllFragment, R.id.fl_content, false, true);
    }

    public void showMyFavoriteFragment() {
        // The pop undoes the previous results add, so repeated searches do not stack result
        // fragments in fl_content.
        if (mMyFavoriteFragment != null && mMyFavoriteFragment.isAdded()) {
            FragmentUtils.pop(getChildFragmentManager());
        }
        mMyFavoriteFragment = MyFavoriteFragment.newInstance(mEtSearch.getText().toString());
        // The label list is hidden, not removed, so it keeps its state beneath the results.
        FragmentUtils.hide(mLabelAllFragment);
        FragmentUtils.add(getChildFragmentManager(), mMyFavoriteFragment, R.id.fl_content, false, true);
    }

    public void showTitleBar(String label) {
        // Shows the title bar with the given label and hides the search bar; showSearchBar does
        // the reverse.
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setTitleText(label);
        mSearchBar.setVisibility(View.GONE);
    }

    public void showSearchBar() {
        mTitleBar.setVisibility(View.GONE);
        mSearchBar.setVisibility(View.VISIBLE);
    }
}
