/*
 * Hosts the user's own comment list by placing a MyCommentFragment in the activity's content area,
 * and reports itself to page tracking.
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.comment.ui.MyCommentFragment;

public class MyCommentActivity extends BaseActivity {

    /**
     * 启动 {@link MyCommentActivity}
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyCommentActivity.class);
        context.startActivity(starter);
    }

    @Override
    public String getPageName() {
        // Name under which page tracking, enabled just below, records this screen.
        return "my_comment_list";
    }

    @Override
    public boolean isPageTrackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replacing android.R.id.content puts the fragment in the window's root content container,
        // whatever activity_container holds.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, MyCommentFragment.newInstance())
                .commit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }
}
