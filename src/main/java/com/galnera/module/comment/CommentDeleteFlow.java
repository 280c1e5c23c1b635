/*
 * Chooses and shows one of three dialogs for deleting a comment, and reports the outcome through a
 * single listener. show() picks the path: without permission it shows a no-permission notice built
 * from cached JSON; with permission it shows either a multi-choice reason dialog or a plain yes/no
 * confirmation. A chosen reason string, or an empty string from the confirmation, reaches
 * OnReasonSelectedListener.onSelected. The host activity is needed by every path, and setListener
 * must be called before the user answers, not necessarily before show().
 */
package com.galnera.module.comment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonSyntaxException;
import com.galnera.R;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.widget.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

public class CommentDeleteFlow {

    public @interface DeleteType {
        int TYPE_REASON = 24;
        int TYPE_CONFIRM = 25;
    }

    /**
     * Used to build each dialog; the reason and no-permission paths dereference it without a null
     * check, while the confirmation path returns early when it is null.
     */
    private FragmentActivity host;
    /**
     * Decides whether show() offers deletion at all or only the no-permission notice.
     */
    private boolean canDelete;
    private boolean useReasonDialog;
    @DeleteType
    private int type;

    private OnReasonSelectedListener listener;

    private CommentDeleteFlow(FragmentActivity host, boolean canDelete, boolean useReasonDialog, @DeleteType int type) {
        this.type = type;
        this.host = host;
        this.canDelete = canDelete;
        this.useReasonDialog = useReasonDialog;
    }

    public static CommentDeleteFlow create(FragmentActivity host, boolean canDelete, boolean useReasonDialog, @DeleteType int type) {
        return new CommentDeleteFlow(host, canDelete, useReasonDialog, type);
    }

    /**
     * Reason list source: cached JSON first, falling back to the string-array resource when the
     * cache is empty, fails to parse, or yields no items.
     */
    private void showReasonDialog() {
        final DeleteReasonDialog dialog;
        final String json = GalneraSpCache.getDeleteCommentReason();
        ArrayList<CommentDeleteReason> reasons;

        if (TextUtils.isEmpty(json)) {
            reasons = loadDefaultReasons();
        } else {
            try {
                // Gson builds an ArrayList for a List type by default, which is what lets the cast
                // succeed.
                reasons = (ArrayList<CommentDeleteReason>) new Gson().fromJson(json, new TypeToken<List<CommentDeleteReason>>() {
                }.getType());
                if (ObjectUtils.isEmpty(reasons)) {
                    reasons = loadDefaultReasons();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                reasons = loadDefaultReasons();
            }
        }

        dialog = DeleteReasonDialog.newInstance(reasons);
        // The listener is read only when the user presses confirm, so setting it after the
        // fragment transaction is queued still takes effect.
        dialog.showIn(host, dialog);
        dialog.setOnSubmitListener(this::notifyReasonSelected);
    }

    private void showConfirmDialog() {
        if (host == null) {
            return;
        }

        TwoButtonDialog.TwoButtonDialogBuilder builder = new TwoButtonDialog.TwoButtonDialogBuilder(host);
        builder.setTitle(host.getString(R.string.del_comment_content))
                .setSureButton(host.getString(R.string.commit), this::onCommitClick)
                .setQuitButton(host.getResources().getString(R.string.think), CommentDeleteFlow::onThinkClick);
        // Not cancelable by back or outside touch, so the user has to pick one of the two buttons.
        Dialog dialog = builder.build();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showNoPermissionDialog() {
        // Gson returns null for a null or empty string, in which case no dialog appears.
        NoPermission model = new Gson().fromJson(GalneraSpCache.getDeleteArticleCommentText(), NoPermission.class);
        if (model != null) {
            NoPermissionDialog dialog = new NoPermissionDialog(host, model);
            dialog.setSubmitListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            dialog.show();
        }
    }

    /**
     * Reports an empty reason string, which separates a plain confirmation from the reason-dialog
     * path.
     */
    private void onCommitClick(DialogInterface dialog, int which) {
        if (listener != null && host != null) {
            listener.onSelected("");
        }
    }

    private static void onThinkClick(DialogInterface dialog, int which) {

    }

    private void notifyReasonSelected(String reason) {
        if (listener != null) {
            listener.onSelected(reason);
        }
    }

    /**
     * Each resource entry becomes an unselected reason with no id; for example, a three-item array
     * gives three reasons in the same order.
     */
    private ArrayList<CommentDeleteReason> loadDefaultReasons() {
        final String[] defaultReason = host.getResources().getStringArray(R.array.default_delete_comment_text);
        final ArrayList<CommentDeleteReason> reasons = new ArrayList<>(defaultReason.length);
        for (String s : defaultReason) {
            reasons.add(new CommentDeleteReason(s));
        }
        return reasons;
    }

    public void setListener(OnReasonSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (canDelete) {
            if (useReasonDialog) {
                showReasonDialog();
            } else {
                showConfirmDialog();
            }
        } else {
            showNoPermissionDialog();
        }
    }

    /**
     * Receives the joined reason text, or an empty string when deletion was confirmed without
     * reasons.
     */
    public interface OnReasonSelectedListener {
        void onSelected(String reason);
    }
}
