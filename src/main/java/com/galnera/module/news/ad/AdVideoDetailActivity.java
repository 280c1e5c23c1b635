/*
 * Hosts AdVideoDetailFragment as the whole content view. The launch methods put the ad video
 * entity and an origin string into the intent. onCreate hands the entire intent to the fragment as
 * an argument, and the fragment reads the extras from it. Activity results go to the fragment, and
 * back presses go to it first so it can step back through web history.
 */
package com.galnera.module.news.ad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.module.news.NewsAdVideoEntity;

public class AdVideoDetailActivity extends BaseActivity {

    private AdVideoDetailFragment mAdVideoDetailFragment;


    public static void launchActivity(Context context, NewsAdVideoEntity adVideoEntity) {
        // Launches with an empty origin.
        launchActivity(context, adVideoEntity, "");
    }

    public static void launchActivity(Context context, NewsAdVideoEntity adVideoEntity, String origin) {
        Intent intent = new Intent(context, AdVideoDetailActivity.class);
        intent.putExtra("com.galnera.arg_data", adVideoEntity);
        intent.putExtra("com.galnera.arg_origin", origin);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds back the enter transition; it resumes only when
        // supportStartPostponedEnterTransition is called.
        supportPostponeEnterTransition();

        Bundle arguments = new Bundle();
        // The fragment gets the whole launch intent, not separate extras, and reads both keys from
        // it.
        arguments.putParcelable("com.galnera.arg_intent", getIntent());

        // The fragment fills android.R.id.content, and the field holds it for the result and back
        // forwarding below.
        mAdVideoDetailFragment = AdVideoDetailFragment.newInstance(arguments);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, mAdVideoDetailFragment)
                .commit();



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        mAdVideoDetailFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // True means the fragment used the press, for example to go back in web history, so the
        // activity stays open.
        if (mAdVideoDetailFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }
}
