/*
 * Shows the dialog that comes before deleting a comment and passes the chosen reason to an
 * OnDeleteListener. show() picks one of three paths from the two flags fixed at construction.
 * Without permission, it shows a notice built from persisted JSON. With permission and reasons
 * enabled, it shows a reason list taken from persisted JSON or a bundled string array. With
 * permission but no reasons, it shows a yes/no alert that reports an empty reason. Each callback
 * reads the listener when the user clicks, so the listener can be set after show() as long as it
 * is set before the user submits.
 */
package com.galnera.module.comment;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.galnera.R;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.widget.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class CommentDeleteHelper {

    public @interface Origin {
        int ARTICLE = 25;
        int HOURS24 = 24;
    }

    private boolean mShowDeleteReason;
    private boolean hasPermission;

    private FragmentActivity mActivity;

    private OnDeleteListener mListener;

    private int mOrigin;

    public void setOnDeleteListener(OnDeleteListener listener) {
        mListener = listener;
    }

    /**
     * This is the only way to create the helper, since the constructor is private; the activity is
     * used both for dialogs and for resource lookups.
     */
    public static CommentDeleteHelper newInstance(FragmentActivity activity, boolean permission, boolean showReason, int origin) {
        return new CommentDeleteHelper(activity, permission, showReason, origin);
    }

    /**
     * @param permission 是否有权限
     */
    private CommentDeleteHelper(FragmentActivity activity, boolean permission, boolean showReason, int origin) {
        mOrigin = origin;
        mActivity = activity;
        hasPermission = permission;
        mShowDeleteReason = showReason;
    }

    public void show() {
        if (hasPermission) {
            if (mShowDeleteReason) {
                showHasPermissionDialog();
            } else {
                showHasPermissionDialogConfirm();
            }

        } else {
            showNoPermissionDialog();
        }
    }

    private void showNoPermissionDialog() {
        // Gson returns null for null or empty text, so nothing is shown when no notice text has
        // been stored.
        String json = PersistenceUtils.getNoPermissionText();
        NoPermission noPermission = new Gson().fromJson(json, NoPermission.class);
        if (noPermission != null) {
            final NoPermissionDialog dialog = new NoPermissionDialog(mActivity, noPermission);
            dialog.setSubmitListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            dialog.show();
        }
    }

    private void showHasPermissionDialog() {
        ArrayList<CommentDeleteReason> nodeDatas;
        String deleteCommentReason = PersistenceUtils.getDeleteCommentReason();
        // The list falls back to the default reasons in three cases: empty stored text, JSON that
        // parses to null or an empty list, and malformed JSON. The dialog therefore always
        // receives a list.
        if (TextUtils.isEmpty(deleteCommentReason)) {
            nodeDatas = generateDataFromDefault();
        } else {
            try {
                nodeDatas = new Gson().fromJson(deleteCommentReason, new TypeToken<List<CommentDeleteReason>>() {
                }.getType());
                if (ObjectUtils.isEmpty(nodeDatas)) {
                    nodeDatas = generateDataFromDefault();
                }
            } catch (JsonSyntaxException exception) {
                exception.printStackTrace();
                nodeDatas = generateDataFromDefault();
            }
        }

        DeleteReasonDialog dialog = DeleteReasonDialog.newInstance(nodeDatas);
        dialog.showIn(mActivity, dialog);
        // The reason chosen in the dialog is forwarded unchanged; with no listener set, the
        // submission is dropped.
        dialog.setOnSubmitListener(reason -> {
            if (mListener != null) {
                mListener.onDelete(reason);
            }
        });
    }

    private void showHasPermissionDialogConfirm() {
        // The builder, the title and the button labels all need the activity, so nothing is shown
        // without it.
        if (null == mActivity) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(mActivity.getString(R.string.del_comment_content))
                .setPositiveButton(mActivity.getString(R.string.commit), (dialog, which) -> {
                    if (mListener != null && null != mActivity) {
                        // An empty string tells the listener that the deletion was confirmed
                        // without a reason.
                        mListener.onDelete("");
                    }
                })
                .setNegativeButton(mActivity.getResources().getString(R.string.think), (dialog, which) -> {

                });
        AlertDialog mDialog = builder.create();
        // Together these calls keep the alert open until one of its two buttons is tapped.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * Builds one reason per entry of the bundled array, in resource order; for example, three
     * strings give a list of three reasons.
     */
    private ArrayList<CommentDeleteReason> generateDataFromDefault() {
        String[] deleteReasonStrings = mActivity.getResources().getStringArray(R.array.default_delete_comment_text);

        ArrayList<CommentDeleteReason> defaultDatas = new ArrayList<>(deleteReasonStrings.length);
        for (String reasonDataString : deleteReasonStrings) {
            defaultDatas.add(new CommentDeleteReason(reasonDataString));
        }

        return defaultDatas;
    }

    public interface OnDeleteListener {
        void onDelete(String reason);
    }
}
