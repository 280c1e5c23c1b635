/*
 * Builds and shows the long-press action sheet for a comment, choosing its items from permission
 * flags fixed at construction. The factories set different subsets of the flags and leave the rest
 * false. showSheet() reads the flags, adds actions tagged 601 (copy), 602 (delete), 603 (report)
 * and 636 (fold) with their string resources, then shows the sheet in the host and returns it. The
 * host must be non-null before showSheet() runs.
 */
package com.galnera.module.comment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galnera.R;
import com.galnera.dialog.HxActionSheet;
import com.galnera.dialog.model.HxActionData;

import java.util.ArrayList;

public class CommentLongClickHelper {
    private FragmentActivity host;

    private boolean isAuthor;
    private boolean isAdmin;
    private boolean isEditable;
    private boolean isHidden;
    /**
     * When true, showSheet() shows only the delete item and ignores every other flag, fold
     * included.
     */
    private boolean isDeleteOnly;
    private boolean isFoldable;


    /**
     * Stored through setClickListener; showSheet() does not pass it to the sheet.
     */
    public View.OnClickListener clickListener;

    public static CommentLongClickHelper newInstance(FragmentActivity host,
                                                          boolean isAuthor,
                                                          boolean isAdmin,
                                                          boolean isEditable,
                                                          boolean isHidden, boolean isFoldable) {
        return new CommentLongClickHelper(host, isAuthor, isAdmin, isEditable, isHidden, isFoldable);
    }

    /**
     * Same as the five-flag factory with isHidden forced to false and no fold item.
     */
    public static CommentLongClickHelper newInstance(FragmentActivity host,
                                                            boolean isAuthor,
                                                            boolean isAdmin,
                                                            boolean isEditable) {
        return new CommentLongClickHelper(host, isAuthor, isAdmin, isEditable, false);
    }

    /**
     * only show delete operation in popup
     */
    public static CommentLongClickHelper newInstance(FragmentActivity host, boolean isDeleteOnly) {
        return new CommentLongClickHelper(host, isDeleteOnly);
    }

    /**
     * depends on permission flags to decide what operations to be displayed in popup.
     */
    public static CommentLongClickHelper newInstance(FragmentActivity host,
                                                              boolean isAuthor,
                                                              boolean isAdmin,
                                                              boolean isEditable,
                                                              boolean isHidden) {
        return new CommentLongClickHelper(host, isAuthor, isAdmin, isEditable, isHidden);
    }

    private CommentLongClickHelper(FragmentActivity host, boolean isDeleteOnly) {
        this.host = host;
        this.isDeleteOnly = isDeleteOnly;
    }

    private CommentLongClickHelper(FragmentActivity host, boolean isDeleteOnly, boolean isFoldable) {
        this.host = host;
        this.isDeleteOnly = isDeleteOnly;
        this.isFoldable = isFoldable;
    }

    /**
     * depends on permission flags to decide what operations to be displayed in popup.
     */
    private CommentLongClickHelper(FragmentActivity host,
                                      boolean isAuthor,
                                      boolean isAdmin,
                                      boolean isEditable, boolean isHidden) {
        this.host = host;
        this.isAuthor = isAuthor;
        this.isAdmin = isAdmin;
        this.isEditable = isEditable;
        this.isHidden = isHidden;

    }


    private CommentLongClickHelper(FragmentActivity host,
                                      boolean isAuthor,
                                      boolean isAdmin,
                                      boolean isEditable,
                                      boolean isHidden,
                                      boolean isFoldable) {
        this.host = host;
        this.isAuthor = isAuthor;
        this.isAdmin = isAdmin;
        this.isEditable = isEditable;
        this.isHidden = isHidden;
        this.isFoldable = isFoldable;

    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }


    /**
     * Worked cases: an admin who is not the author on a visible, foldable comment gets copy,
     * delete, report, fold; the author gets copy and delete; a hidden comment gets copy only, plus
     * fold when foldable.
     */
    public HxActionSheet showSheet() {
        final ArrayList<HxActionData> actionDataList = new ArrayList<>();
        if (isDeleteOnly) {
            actionDataList.add(new HxActionData(602, host.getString(R.string.delet_sure)));

            HxActionSheet sheet = HxActionSheet.newInstanceWithClose(actionDataList);
            sheet.showInActivity(host);
            return sheet;
        }


        // Copy is the only item offered whenever the sheet is not delete-only, hidden comments
        // included.
        actionDataList.add(new HxActionData(601, host.getString(R.string.copy_string)));

        if (!isHidden) {
            if (isAuthor || isAdmin || isEditable) {
                actionDataList.add(new HxActionData(602, host.getString(R.string.delet_sure)));
                // Authors can delete but not report their own comment; admins and editors get
                // both.
                if (!isAuthor) {
                    actionDataList.add(new HxActionData(603, host.getString(R.string.report_string)));
                }
            } else {
                actionDataList.add(new HxActionData(603, host.getString(R.string.report_string)));
            }
        }

        // Fold is added after the permission-based items, so it is always last.
        if (isFoldable) {
            actionDataList.add(new HxActionData(636, host.getString(R.string.fold)));
        }

        HxActionSheet sheet = HxActionSheet.newInstanceWithClose(actionDataList);
        sheet.showInActivity(host);

        return sheet;
    }


}
