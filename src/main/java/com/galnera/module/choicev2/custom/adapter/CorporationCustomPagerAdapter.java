/*
 * Pager of web pages, one per ChoiceCustomizedForYou entry. getItem creates a PageFragment with
 * the entry's url in its arguments. That fragment builds a WebView with JavaScript enabled and
 * loads the url in it. Tab titles come from the entries' names. The list passed in is kept as the
 * same reference, not copied here.
 */
package com.galnera.module.choicev2.custom.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galnera.module.choicev2.main.bean.ChoiceCustomizedForYou;

import java.util.List;

/**
 * One page per customised-for-you entry: its web page, under its name as the tab title.
 */
public class CorporationCustomPagerAdapter extends FragmentPagerAdapter {

    private final List<ChoiceCustomizedForYou> mData;

    public CorporationCustomPagerAdapter(FragmentManager fm, List<ChoiceCustomizedForYou> data) {
        // With this behaviour, only the page on screen is resumed; off-screen pages stay at most
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mData = data;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The url travels in the arguments, so a fragment the system recreates can still load its
        // page.
        Bundle args = new Bundle();
        args.putString("com.galnera.arg_url", mData.get(position).url);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list gives a pager with no pages.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mData.get(position).name;
    }

    public static class PageFragment extends Fragment {

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            WebView webView = new WebView(inflater.getContext());
            webView.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webView.setWebViewClient(new WebViewClient());
            String url = getArguments() == null ? null : getArguments().getString("com.galnera.arg_url");
            // Without a url, the page stays a blank WebView.
            if (url != null) {
                webView.loadUrl(url);
            }
            return webView;
        }
    }
}
