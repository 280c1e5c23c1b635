/*
 * Screen that lists the audio of one column: launchActivity packs a column id and a title into the
 * intent, and onCreate reads them back. onCreate then shows the title in the title bar and places
 * a ColumnAudioListFragment for that column id into R.id.fragment_container. The title bar's left
 * button goes back. The extra keys used by launchActivity and onCreate must match.
 */
package com.galnera.pro.module.main.deep.audiocolumn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.widget.titlebar.SimpleLeftMenuListener;
import com.galnera.widget.titlebar.TitleBar;

public class ProColumnAudioListActivity extends BaseActivity {

    TitleBar mTitleBar;

    private String mColumnID;
    private String mTitle;

    public static void launchActivity(Context context, String columnID, String title) {
        launchActivity(context, 0, columnID, title);
    }

    /**
     * A flags value of 0 or less leaves the intent's flags untouched, so the two-argument overload
     * launches with default flags.
     */
    public static void launchActivity(Context context, int flags, String columnID, String title) {
        Intent intent = new Intent(context, ProColumnAudioListActivity.class);
        if (flags > 0) {
            intent.setFlags(flags);
        }
        intent.putExtra("com.galnera.arg_column_id", columnID);
        intent.putExtra("com.galnera.arg_title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.galnera.arg_intent", getIntent());
        // Without an intent both fields stay null, so the title bar gets a null title and the
        // fragment gets a null column id.
        if (getIntent() != null) {
            mTitle = getIntent().getStringExtra("com.galnera.arg_title");
            mColumnID = getIntent().getStringExtra("com.galnera.arg_column_id");
        }
        // This call must come after the extras are read, because setupViews uses mTitle; it also
        // needs mTitleBar already set by the generated binder.
        setupViews();
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the cost of possibly losing it on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                ColumnAudioListFragment.newInstance(mColumnID)).commitAllowingStateLoss();
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    @Override
    public String getCurrentPageName() {
        return "audio_column_list_play";
    }

    private void setupViews() {
        mTitleBar.setTitleText(mTitle);
        mTitleBar.setOnClickMenuListener(new SimpleLeftMenuListener() {
            @Override
            public void onClickLeft() {
                onBackPressed();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pro_activity_deep_article_list;
    }


}
