/*
 * Applies praise and comment-count events to the items of a DynamicListAdapter. onEvent picks the
 * update by the message action and reads its values from the bundle. The chosen method then edits
 * every item whose non-empty moment_id equals the event id and calls notifyDataSetChanged once if
 * anything changed. No item is excluded for having a recommend_company, so every id match is
 * updated. The adapter is given once through the public constructor.
 */
package app.dynamic;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.corporate.dynamic.list.DynamicListAdapter;

import listener.BaseEventHandler;
import app.route.EventMessage;

/**
 * 企业详情动态列表数据同步逻辑
 *
 */
public class DynamicListSyncHandler extends BaseEventHandler {

    /**
     * Null only when the private constructor was used; both update methods return early in that
     * case or when the data is empty.
     */
    private DynamicListAdapter adapter;

    private DynamicListSyncHandler() {

    }

    public DynamicListSyncHandler(@NonNull DynamicListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Writes commentCount on each match without comparing, so one match is enough to trigger a
     * refresh.
     */
    private void updateCommentCount(@NonNull String id, int number) {
        if (adapter == null || ObjectUtils.isEmpty(adapter.getData())) {
            return;
        }
        boolean dataChanged = false;
        for (Dynamic dynamic : adapter.getData()) {
            // A null or empty moment_id is filtered out by TextUtils.isEmpty before equals can be
            // reached.
            if (dynamic == null || TextUtils.isEmpty(dynamic.moment_id) || !dynamic.moment_id.equals(id)) {
                continue;
            }
            dynamic.commentCount = number;
            dataChanged = true;
        }
        if (dataChanged) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes only fields whose values differ and raises dataChanged for each one. For example, a
     * praise event for an item already at agreeNum 7, disagreeNum 2 with the same flags leaves
     * dataChanged false, and no refresh happens.
     */
    private void updateAgreeState(@NonNull
                                  String id,
                                  boolean isAgree,
                                  boolean isDisagree,
                                  int agreeNum,
                                  int disagreeNum) {
        if (adapter == null || ObjectUtils.isEmpty(adapter.getData())) {
            return;
        }
        boolean dataChanged = false;
        // Every item carrying the id is updated, because the loop keeps going after the first
        // match.
        for (Dynamic dynamic : adapter.getData()) {
            if (dynamic == null || TextUtils.isEmpty(dynamic.moment_id) || !dynamic.moment_id.equals(id)) {
                continue;
            }
            if (dynamic.isAgree != isAgree) {
                dynamic.isAgree = isAgree;
                dataChanged = true;
            }
            if (dynamic.isDisagree != isDisagree) {
                dynamic.isDisagree = isDisagree;
                dataChanged = true;
            }
            if (dynamic.agreeNum != agreeNum) {
                dynamic.agreeNum = agreeNum;
                dataChanged = true;
            }
            if (dynamic.disagreeNum != disagreeNum) {
                dynamic.disagreeNum = disagreeNum;
                dataChanged = true;
            }
        }
        if (dataChanged) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEvent(EventMessage message) {
        if (message == null) {
            return;
        }
        if ("com.galnera.actions_sync_dynamic_praise".equals(message.getAction())) {
            // Absent keys fall back to Bundle defaults: false for the flags and 0 for the counts.
            // Only a missing id stops the update.
            String id = message.getBundle().getString("com.galnera.arg_id");
            boolean isAgree = message.getBundle().getBoolean("com.galnera.arg_agree_boolean");
            boolean isDisagree = message.getBundle().getBoolean("com.galnera.arg_disagree_boolean");
            int agreeNum = message.getBundle().getInt("com.galnera.arg_agree_num_int");
            int disagreeNum = message.getBundle().getInt("com.galnera.arg_disagree_num_int");
            if (id != null) {
                updateAgreeState(id, isAgree, isDisagree, agreeNum, disagreeNum);
            }
            // The praise branch ends here, so the comment-count check below runs only for other
            // actions.
            return;
        }
        if ("com.galnera.actions_sync_dynamic_comment_num".equals(message.getAction())) {
            String id = message.getBundle().getString("com.galnera.arg_id");
            int number = message.getBundle().getInt("com.galnera.arg_number");
            // A null id leaves the list untouched.
            if (id != null) {
                updateCommentCount(id, number);
            }
        }
    }
}
