/*
 * Opens and hosts a list of a column's articles. The static starters put the column id, title and
 * visit source into the intent. onCreate reads the id and title back, sets up the title bar, and
 * places a ProColumnArticleListFragment for that column id in the fragment container. updateTitle
 * can set a title supplied later, and only when the intent carried none.
 */
package com.galnera.pro.module.main.deep.audiocolumn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.widget.titlebar.SimpleTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;

public class ProColumnArticleListActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    public TitleBar mTitleBar;

    private String title;
    private String columnId;

    /**
     * Passes no visit source, so that extra is stored as null.
     */
    public static void startWithFlags(@NonNull Context context, int flags, String id, String title) {
        startWithVisitSource(context, flags, id, title, null);
    }

    public static void startWithVisitSource(@NonNull Context context, int flags, String id, String title, String vs) {
        Intent intent = new Intent(context, ProColumnArticleListActivity.class);
        // Zero or a negative value keeps the intent's default flags; start relies on this by
        // passing 0.
        if (flags > 0) {
            intent.setFlags(flags);
        }
        intent.putExtra("com.galnera.arg_column_id", id);
        intent.putExtra("com.galnera.arg_title", title);
        intent.putExtra("com.galnera.arg_visit_source", vs);
        context.startActivity(intent);
    }

    public static void start(@NonNull Context context, String id, String title) {
        startWithFlags(context, 0, id, title);
    }

    private void initTitleBar() {
        mTitleBar.setTitleText(title);
        mTitleBar.setOnClickMenuListener(new SimpleTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });
    }

    @Override
    public String getPageName() {
        return "new_column_content_list";
    }

    public void updateTitle(String title) {
        // A title from the intent is never overwritten, an empty new title is ignored, and nothing
        // happens before the title bar is bound.
        if (ObjectUtils.isEmpty(this.title) && ObjectUtils.isNotEmpty(title) && mTitleBar != null) {
            mTitleBar.setTitleText(title);
        }
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = new Bundle();
        arguments.putParcelable("com.galnera.arg_intent", getIntent());

        // Without an intent, title and columnId stay null and the fragment is created with a null
        // id.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("com.galnera.arg_title");
            columnId = getIntent().getStringExtra("com.galnera.arg_column_id");
        }

        // Runs after title is read so the bar shows the intent's title.
        initTitleBar();

        // replace keeps one fragment in the container. commitAllowingStateLoss does not throw if
        // state was already saved, though the transaction can then be lost.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, ProColumnArticleListFragment.newInstance(columnId))
                .commitAllowingStateLoss();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pro_activity_deep_article_list;
    }
}
