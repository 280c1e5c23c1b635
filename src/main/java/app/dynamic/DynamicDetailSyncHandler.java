/*
 * Keeps the items shown by a ProDynamicListAdapter in step with praise and comment-count events.
 * onEvent reads the action and the bundle values of an EventMessage and passes them to the
 * matching update method. That method changes every item whose moment_id equals the event id, then
 * calls notifyDataSetChanged once if anything changed. Null items, items with an empty moment_id
 * and items that carry a recommend_company are all skipped. The adapter comes from the public
 * constructor and is only read after that.
 */
package app.dynamic;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.pro.module.dynamic.ProDynamicListAdapter;

import listener.BaseEventHandler;
import app.route.EventMessage;

/**
 * 动态列表数据同步逻辑，跳过带推荐公司的条目
 */
public class DynamicDetailSyncHandler extends BaseEventHandler {

    /**
     * Null only when the private no-argument constructor was used; the update methods check for
     * that before touching data.
     */
    private ProDynamicListAdapter dynamicView;

    private DynamicDetailSyncHandler() {

    }

    public DynamicDetailSyncHandler(@NonNull ProDynamicListAdapter dynamicView) {
        this.dynamicView = dynamicView;
    }

    /**
     * commentCount is assigned on every match without comparing first, so any match leads to a
     * refresh even when the count is unchanged.
     */
    private void updateCommentCount(@NonNull String id, int number) {
        if (dynamicView == null || ObjectUtils.isEmpty(dynamicView.getData())) {
            return;
        }
        boolean needRefresh = false;
        // Several items can share one id. All of them are updated, and the adapter is refreshed
        // once after the loop.
        for (Dynamic dynamic : dynamicView.getData()) {
            // TextUtils.isEmpty is true for null, so a null moment_id is skipped before equals is
            // called. A matching item with recommend_company set is left unchanged.
            if (dynamic == null || TextUtils.isEmpty(dynamic.moment_id) || dynamic.recommend_company != null || !dynamic.moment_id.equals(id)) {
                continue;
            }
            dynamic.commentCount = number;
            needRefresh = true;
        }
        if (needRefresh) {
            dynamicView.notifyDataSetChanged();
        }
    }

    /**
     * Each field is compared before it is written, so the refresh happens only when at least one
     * value really differs. For example, an item with agreeNum 4 and the same flags, receiving
     * agreeNum 4, causes no refresh.
     */
    private void updateAgreeState(@NonNull String id, boolean isAgree, boolean isDisagree, int agreeNum, int disagreeNum) {
        if (dynamicView == null || ObjectUtils.isEmpty(dynamicView.getData())) {
            return;
        }
        boolean needRefresh = false;
        for (Dynamic dynamic : dynamicView.getData()) {
            if (dynamic == null || TextUtils.isEmpty(dynamic.moment_id) || dynamic.recommend_company != null || !dynamic.moment_id.equals(id)) {
                continue;
            }
            if (dynamic.isAgree != isAgree) {
                dynamic.isAgree = isAgree;
                needRefresh = true;
            }
            if (dynamic.isDisagree != isDisagree) {
                dynamic.isDisagree = isDisagree;
                needRefresh = true;
            }
            if (dynamic.agreeNum != agreeNum) {
                dynamic.agreeNum = agreeNum;
                needRefresh = true;
            }
            if (dynamic.disagreeNum != disagreeNum) {
                dynamic.disagreeNum = disagreeNum;
                needRefresh = true;
            }
        }
        if (needRefresh) {
            dynamicView.notifyDataSetChanged();
        }
    }

    @Override
    public void onEvent(EventMessage message) {
        if (message == null) {
            return;
        }
        if ("com.galnera.actions_sync_dynamic_praise".equals(message.getAction())) {
            // A missing boolean or int key reads as false or 0 from the Bundle, so an event
            // without a count sets it to 0. Only the id is checked for presence.
            String id = message.getBundle().getString("com.galnera.arg_id");
            boolean isAgree = message.getBundle().getBoolean("com.galnera.arg_agree_boolean");
            boolean isDisagree = message.getBundle().getBoolean("com.galnera.arg_disagree_boolean");
            int agreeNum = message.getBundle().getInt("com.galnera.arg_agree_num_int");
            int disagreeNum = message.getBundle().getInt("com.galnera.arg_disagree_num_int");
            if (id != null) {
                updateAgreeState(id, isAgree, isDisagree, agreeNum, disagreeNum);
            }
            return;
        }
        if ("com.galnera.actions_sync_dynamic_comment_num".equals(message.getAction())) {
            String id = message.getBundle().getString("com.galnera.arg_id");
            int number = message.getBundle().getInt("com.galnera.arg_number");
            // A null id skips the update, so no item is touched.
            if (id != null) {
                updateCommentCount(id, number);
            }
        }
    }
}
