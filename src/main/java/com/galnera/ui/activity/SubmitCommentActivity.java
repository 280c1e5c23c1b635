/*
 * Hosts a comment input dialog fragment and closes itself once that input is dismissed. Callers
 * start it through one of the static helpers, and each helper puts a different set of extras into
 * the intent; when the caller is a BaseActivity, the new screen fades in. onCreate then either
 * reuses a restored CommentInputDialogFragment or builds one from that same intent. It hands the
 * fragment the status bar helper that initStatusBar created and registers a dismiss listener that
 * hides the keyboard and finishes. finish() plays a fade-out unless the device model is in
 * excludedModels, and the back key goes straight to finish().
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ObjectType;
import com.galnera.component.comment.ui.CommentInputDialogFragment;
import com.galnera.component.net.model.DiscussTab;
import com.galnera.utils.ColorUtils;

import java.util.ArrayList;

public class SubmitCommentActivity extends BaseActivity {

    /**
     * Assigned by showCommentInput during onCreate and null before that, which is why
     * closeCommentInput and gone check it.
     */
    private CommentInputDialogFragment commentInputFragment;

    /**
     * Entries are matched against Build.MODEL in finish(). A match skips the exit fade.
     */
    private final ArrayList<String> excludedModels = new ArrayList<String>() {
        {
            add("MI CC 9");
        }
    };


    /**
     * A fragment restored with the activity is reused; otherwise it is built from this activity's
     * intent, so the extras written by the start helpers below are what configure the input.
     */
    private void showCommentInput() {
        // The tag looked up here must match the tag used in add() below, or a restored fragment
        // would be missed and a second one added.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("CommentInputDialogFragment");
        if (restored instanceof CommentInputDialogFragment) {
            commentInputFragment = (CommentInputDialogFragment) restored;
        } else {
            commentInputFragment = CommentInputDialogFragment.newInstance(getIntent());
            getSupportFragmentManager().beginTransaction()
                    .add(commentInputFragment, "CommentInputDialogFragment")
                    .commitAllowingStateLoss();
        }
        // statusBarHelper is read at this moment, so initStatusBar must already have assigned it;
        // onCreate calls this method only after super.onCreate.
        commentInputFragment.setStatusBar(statusBarHelper);

        // The listener is set again on every onCreate, because an anonymous class is not kept with
        // a restored fragment.
        commentInputFragment.setDismissListener(new CommentInputDialogFragment.OnInputDismissListener() {
            @Override
            public void onInputDismiss(EditText mInput) {
                // An exception from either call is printed and swallowed; if hideSoftInput throws,
                // finish() is not reached.
                try {
                    KeyboardUtils.hideSoftInput(mInput);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each time the keyboard listener reports false, this resets the navigation bar to the default
     * color and re-applies the helper. The height argument is ignored.
     */
    private void onImmersionStateChanged(boolean immersionStateChange, int statusBarHeight) {
        if (!immersionStateChange) {
            statusBarHelper.navigationBarColor(ColorUtils.getDefaultColor())
                    .init();
        }

    }

    /**
     * Uses fixed values for the source and object type. Like every helper here, it stores arg_from
     * and object_type as Strings, so the numbers are turned into decimal text first.
     */
    public static void startWithObjectId(Context context, @NonNull String objectId) {
        Intent intent = new Intent(context, SubmitCommentActivity.class);
        intent.putExtra("com.galnera.arg_from", String.valueOf(6048));
        intent.putExtra("com.galnera.object_type", String.valueOf(18));
        intent.putExtra("com.galnera.objectId", objectId);
        context.startActivity(intent);
        // Only a BaseActivity caller gets the alpha fade; any other Context starts the screen with
        // the default transition.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).overridePendingTransition(R.anim.anim_enter_alpha, R.anim.anim_exit_alpha);
        }
    }

    /**
     * from is turned into text before it is stored, so a value of 12 is stored as "12", matching
     * the String type the other helpers use for arg_from.
     */
    public static void startWithObjectTypeAndId(Context context, @NonNull String objectId, @NonNull String objectType, int from) {
        Intent intent = new Intent(context, SubmitCommentActivity.class);
        intent.putExtra("com.galnera.objectId", objectId);
        intent.putExtra("com.galnera.object_type", objectType);
        intent.putExtra("com.galnera.arg_from", String.valueOf(from));
        context.startActivity(intent);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).overridePendingTransition(R.anim.anim_enter_alpha, R.anim.anim_exit_alpha);
        }
    }

    /**
     * Reply type is fixed at 0 and no comment type is set, unlike startCommentWithOffset, which
     * lets the caller choose the reply type and sets comment type 1.
     */
    public static void startWithOffset(Context context,
                                       String from, String objectType, String articleId,
                                       int offset) {
        Intent intent = new Intent(context, SubmitCommentActivity.class);
        intent.putExtra("com.galnera.arg_from", from);
        intent.putExtra("com.galnera.object_type", objectType);
        intent.putExtra("com.galnera.objectId", articleId);
        intent.putExtra("com.galnera.offset", offset);
        intent.putExtra("com.galnera.arg_reply_type", 0);
        context.startActivity(intent);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).overridePendingTransition(R.anim.anim_enter_alpha, R.anim.anim_exit_alpha);
        }
    }

    /**
     * Same as startReplyWithType with replyType fixed at 2.
     */
    public static void startReply(Context context,
                                  String from,
                                  String toUid,
                                  String parentCommentId,
                                  String toCommentId,
                                  String toUserName,
                                  String objectType,
                                  int offset,
                                  String articleId) {
        startReplyWithType(context,
                from,
                toUid,
                parentCommentId,
                toCommentId,
                toUserName,
                objectType,
                offset,
                articleId,
                2);
    }

    /**
     * Puts every reply field into the intent: target user, parent and target comment ids, display
     * name, offset and the caller's reply type. offset and replyType are stored as ints, while
     * every id is stored as a String.
     */
    public static void startReplyWithType(Context context,
                                          String from,
                                          String toUid,
                                          String parentCommentId,
                                          String toCommentId,
                                          String toUserName,
                                          String objectType,
                                          int offset,
                                          String articleId,
                                          int replyType) {
        Intent intent = new Intent(context, SubmitCommentActivity.class);
        intent.putExtra("com.galnera.arg_from", from);
        intent.putExtra("com.galnera.to_uid", toUid);
        intent.putExtra("com.galnera.parent_comment_id", parentCommentId);
        intent.putExtra("com.galnera.to_comment_id", toCommentId);
        intent.putExtra("com.galnera.offset", offset);
        intent.putExtra("com.galnera.object_type", objectType);
        intent.putExtra("com.galnera.to_username", toUserName);
        intent.putExtra("com.galnera.objectId", articleId);
        intent.putExtra("com.galnera.arg_reply_type", replyType);
        context.startActivity(intent);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).overridePendingTransition(R.anim.anim_enter_alpha, R.anim.anim_exit_alpha);
        }
    }

    /**
     * Builds the same extras as startReplyWithType and adds the group id under the same key that
     * startExtraTalk uses for its preselected tab.
     */
    public static void startReplyWithGroup(Context context,
                                           String from,
                                           String toUid,
                                           String parentCommentId,
                                           String toCommentId,
                                           String toUserName,
                                           String objectType,
                                           int offset,
                                           String articleId,
                                           int replyType,
                                           String groupId) {
        Intent intent = new Intent(context, SubmitCommentActivity.class);
        intent.putExtra("com.galnera.arg_from", from);
        intent.putExtra("com.galnera.to_uid", toUid);
        intent.putExtra("com.galnera.parent_comment_id", parentCommentId);
        intent.putExtra("com.galnera.to_comment_id", toCommentId);
        intent.putExtra("com.galnera.offset", offset);
        intent.putExtra("com.galnera.object_type", objectType);
        intent.putExtra("com.galnera.to_username", toUserName);
        intent.putExtra("com.galnera.objectId", articleId);
        intent.putExtra("com.galnera.arg_reply_type", replyType);
        intent.putExtra("com.galnera.arg_extra_select_group_id", groupId);
        context.startActivity(intent);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).overridePendingTransition(R.anim.anim_enter_alpha, R.anim.anim_exit_alpha);
        }
    }

    /**
     * Comment type 1 is set here, while startCommentWithUser sets 2. The reply type comes from the
     * caller.
     */
    public static void startCommentWithOffset(Context context,
                                              String from, String objectType, String objectId,
                                              int replyType, int offset) {
        Intent intent = new Intent(context, SubmitCommentActivity.class);
        intent.putExtra("com.galnera.arg_from", from);
        intent.putExtra("com.galnera.object_type", objectType);
        intent.putExtra("com.galnera.objectId", objectId);
        intent.putExtra("com.galnera.offset", offset);
        intent.putExtra("com.galnera.arg_reply_type", replyType);
        intent.putExtra("com.galnera.arg_comment_type", 1);
        context.startActivity(intent);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).overridePendingTransition(R.anim.anim_enter_alpha, R.anim.anim_exit_alpha);
        }
    }


    /**
     * parentId is stored as both the parent and the target comment id. isFollow goes under the
     * long_connect key as a boolean. The source and object type are fixed, with the object type
     * taken from ObjectType.LIVE_INTERACTIVE.
     */
    public static void startLongConnectReply(Context context, @NonNull String liveId, String parentId, String
            toUserName, String toUid, boolean isFollow) {
        Intent intent = new Intent(context, SubmitCommentActivity.class);
        intent.putExtra("com.galnera.arg_from", String.valueOf(8022));
        intent.putExtra("com.galnera.object_type", String.valueOf(ObjectType.LIVE_INTERACTIVE));
        intent.putExtra("com.galnera.objectId", liveId);
        intent.putExtra("com.galnera.parent_comment_id", parentId);
        intent.putExtra("com.galnera.to_comment_id", parentId);
        intent.putExtra("com.galnera.to_username", toUserName);
        intent.putExtra("com.galnera.to_uid", toUid);
        intent.putExtra("com.galnera.long_connect", isFollow);
        context.startActivity(intent);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).overridePendingTransition(R.anim.anim_enter_alpha, R.anim.anim_exit_alpha);
        }
    }

    /**
     * Targets a specific comment and user. It sets comment type 2, and the object type falls back
     * to MOMENT only when objectType is null.
     */
    public static void startCommentWithUser(Context context,
                                            String objectType,
                                            @NonNull String objectId,
                                            @NonNull String parentCommentId,
                                            @NonNull String toCommentId,
                                            @NonNull String toUserName,
                                            int offset,
                                            @NonNull String from,
                                            String toUid) {
        Intent intent = new Intent(context, SubmitCommentActivity.class);
        intent.putExtra("com.galnera.objectId", objectId);
        intent.putExtra("com.galnera.parent_comment_id", parentCommentId);
        intent.putExtra("com.galnera.to_comment_id", toCommentId);
        intent.putExtra("com.galnera.to_username", toUserName);
        intent.putExtra("com.galnera.offset", offset);
        // A null objectType falls back to ObjectType.MOMENT ("8"). Any other value, including an
        // empty string, is passed through.
        intent.putExtra("com.galnera.object_type", objectType == null ? String.valueOf(ObjectType.MOMENT) : objectType);
        intent.putExtra("com.galnera.arg_from", from);
        intent.putExtra("com.galnera.arg_comment_type", 2);
        intent.putExtra("com.galnera.to_uid", toUid);
        context.startActivity(intent);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).overridePendingTransition(R.anim.anim_enter_alpha, R.anim.anim_exit_alpha);
        }
    }

    /**
     * objectId is reused as the parent comment id, and the object type is always MOMENT with
     * comment type 1.
     */
    public static void startCommentForObject(Context context, @NonNull String objectId, int offset, @NonNull String from) {
        Intent intent = new Intent(context, SubmitCommentActivity.class);
        intent.putExtra("com.galnera.objectId", objectId);
        intent.putExtra("com.galnera.parent_comment_id", objectId);
        intent.putExtra("com.galnera.offset", offset);
        intent.putExtra("com.galnera.object_type", String.valueOf(ObjectType.MOMENT));
        intent.putExtra("com.galnera.arg_from", from);
        intent.putExtra("com.galnera.arg_comment_type", 1);
        context.startActivity(intent);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).overridePendingTransition(R.anim.anim_enter_alpha, R.anim.anim_exit_alpha);
        }
    }

    /**
     * A comment in an event's discussion, with its topic tabs; groupId picks the tab shown first.
     */
    public static void startExtraTalk(Context context, String from, String objectType, @NonNull String objectId,
                                      ArrayList<DiscussTab> tabs, String groupId) {
        Intent intent = new Intent(context, SubmitCommentActivity.class);
        intent.putExtra("com.galnera.arg_from", from);
        intent.putExtra("com.galnera.object_type", objectType);
        intent.putExtra("com.galnera.objectId", objectId);
        intent.putExtra("com.galnera.arg_extra_talk", true);
        // The tabs go in as a parcelable list; neither offset nor a reply type is set for this
        // entry.
        intent.putParcelableArrayListExtra("com.galnera.arg_extra_tab", tabs);
        intent.putExtra("com.galnera.arg_extra_select_group_id", groupId);
        context.startActivity(intent);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).overridePendingTransition(R.anim.anim_enter_alpha, R.anim.anim_exit_alpha);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_submit_comment;
    }

    @Override
    public boolean isPageExempt() {
        return true;
    }

    @Override
    protected void initStatusBar() {
        // The status bar is transparent and the window neither fits system windows nor runs full
        // screen. The keyboard listener sends state changes to onImmersionStateChanged.
        statusBarHelper = ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColor(ColorUtils.getDefaultColor())
                .transparentStatusBar()
                .fullScreen(false)
                .setOnKeyboardListener((immersionStateChange, statusBarHeight) -> {
                    onImmersionStateChanged(immersionStateChange, statusBarHeight);
                });
        statusBarHelper.init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCommentInput();
    }

    /**
     * Calls hideBackground on the fragment if one exists; before onCreate has run, this does
     * nothing.
     */
    public void closeCommentInput() {
        if (commentInputFragment != null) commentInputFragment.hideBackground();
    }

    /**
     * Hides the comment input without dismissing it, so a dialog shown over this screen stands alone.
     */
    public void gone() {
        // Does nothing until the fragment's dialog exists. hide() keeps the dialog object, so it
        // can be shown again later, while dismissing it would fire the dismiss listener and finish
        // the screen.
        if (commentInputFragment != null && commentInputFragment.getDialog() != null) {
            KeyboardUtils.hideSoftInput(this);
            commentInputFragment.getDialog().hide();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed here and finishes directly, so super.onKeyDown never sees it; every
            // other key is passed on to super.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // overridePendingTransition must come after super.finish() to affect the closing
        // transition. Enter animation 0 means the screen underneath appears with no animation of
        // its own.
        super.finish();
        if (excludedModels.contains(Build.MODEL))
            return;
        overridePendingTransition(0, R.anim.anim_exit_alpha);
    }
}
