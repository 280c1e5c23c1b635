/*
 * Opens the comment list for one dynamic, identified by an int id. The static launchers put the
 * id, the submit-page flag, the origin and the comment permission into the Intent. onCreate wraps
 * that whole Intent in a Bundle and gives it to DynamicCommentListFragment, which reads the extras
 * with the same keys.
 */
package com.galnera.module.choicev2.corporate.dynamic.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnera.R;
import com.galnera.base.BaseActivity;

public class DynamicCommentListActivity extends BaseActivity {

    /**
     * @param id   动态Id
     */
    public static void launchActivity(Context context, int id) {
        // Defaults: no auto-opened submit page, origin -1, and canComment false through the
        // four-argument overload.
        launchActivity(context, id, false, -1);
    }

    /**
     * @param id   动态Id
     */
    public static void launchActivity(Context context, boolean openSubmitPage, int id) {
        launchActivity(context, id, openSubmitPage, -1);
    }

    public static void launchActivity(Context context, int id, boolean openSubmitPage, int origin) {
        launchActivity(context, id, openSubmitPage, origin, false);
    }

    /**
     * Only this overload can set canComment to true. The extra keys must match the ones
     * DynamicCommentListFragment reads from the wrapped Intent.
     */
    public static void launchActivity(Context context, int id, boolean openSubmitPage, int origin, boolean canComment) {
        Intent intent = new Intent(context, DynamicCommentListActivity.class);
        intent.putExtra("com.galnera.arg_id", id);
        intent.putExtra("com.galnera.arg_boolean", openSubmitPage);
        intent.putExtra("com.galnera.arg_origin", origin);
        intent.putExtra("com.galnera.arg_flag", canComment);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The full launching Intent is stored so the fragment can read each extra itself,
        // including arg_flag on later isCanComment calls.
        bundle.putParcelable("com.galnera.arg_intent", getIntent());
        DynamicCommentListFragment fragment = DynamicCommentListFragment.newInstance(bundle);
        // Only added on first creation; on recreation the restored fragment is kept.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_common;
    }
}
