/*
 * Hosts a title bar whose left button calls onBackPressed, and puts a RecommendArticleListFragment
 * in the fragment container when the activity is created. The static starters build the launch
 * intent, and only startWithCode adds the code extra that initFragment reads and hands to the
 * fragment.
 */
package com.galnera.pro.module.main.deep.articlelist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.widget.titlebar.SimpleTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;

public class ProDeepArticleListActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    public static void start(@NonNull Context context) {
        startWithFlags(context, 0);
    }

    /**
     * Flags are applied only when positive. With 0, which start passes, the intent keeps its
     * default flags.
     */
    public static void startWithFlags(@NonNull Context context, int flags) {
        Intent intent = new Intent(context, ProDeepArticleListActivity.class);
        if (flags > 0) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }

    /**
     * The code travels as the "com.galnera.arg_code" extra. start and startWithFlags send none, so
     * the fragment receives null.
     */
    public static void startWithCode(@NonNull Context context, String code) {
        Intent intent = new Intent(context, ProDeepArticleListActivity.class);
        intent.putExtra("com.galnera.arg_code", code);
        context.startActivity(intent);
    }

    /**
     * Needs mTitleBar, so it runs in onCreate after super.onCreate.
     */
    private void initFragment() {
        mTitleBar.setOnClickMenuListener(new SimpleTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });
        final String code = getIntent().getStringExtra("com.galnera.arg_code");
        RecommendArticleListFragment fragment = RecommendArticleListFragment.newInstance(code);
        // replace swaps out whatever fragment the container holds, including one restored on
        // recreation. commitAllowingStateLoss lets the commit go ahead even after the activity's
        // state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public String getPageName() {
        return "column_update_secondary_list";
    }

    @Override
    public boolean isFragmentLoading() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pro_activity_deep_article_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initFragment();
    }

}
