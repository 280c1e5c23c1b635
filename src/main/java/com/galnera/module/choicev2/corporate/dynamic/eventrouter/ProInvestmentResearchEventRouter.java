/*
 * Keeps a Dynamic list adapter in step with agree and comment changes broadcast from elsewhere.
 * onEvent matches the action string and reads the moment id and new values from the event bundle.
 * It then hands them to a sync method that edits every matching row in the adapter's data in
 * place. The adapter is refreshed once, and only if some row changed.
 */
package com.galnera.module.choicev2.corporate.dynamic.eventrouter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.event.Event;
import com.galnera.component.event.route.AbstractEventRoute;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 处理投研列表事件 (any list adapter of Dynamic rows)
 */
public class ProInvestmentResearchEventRouter extends AbstractEventRoute {

    private BaseQuickAdapter<Dynamic, ?> mAdapter;

    /**
     * Private so that a router cannot be made without an adapter.
     */
    private ProInvestmentResearchEventRouter() {

    }

    public ProInvestmentResearchEventRouter(final BaseQuickAdapter<Dynamic, ?> adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onEvent(final Event event) {
        if (event == null) {
            return;
        }
        if ("com.galnera.actions_sync_dynamic_praise".equals(event.getAction())) {
            String id = event.getBundle().getString("com.galnera.arg_id");
            boolean isAgree = event.getBundle().getBoolean("com.galnera.arg_agree_boolean");
            boolean isDisagree = event.getBundle().getBoolean("com.galnera.arg_disagree_boolean");
            int agreeNum = event.getBundle().getInt("com.galnera.arg_agree_num_int");
            int disagreeNum = event.getBundle().getInt("com.galnera.arg_disagree_num_int");
            if (id != null) {
                syncPraiseStatusInternal(id, isAgree, isDisagree, agreeNum, disagreeNum);
            }
        } else if ("com.galnera.actions_sync_dynamic_comment_num".equals(event.getAction())) {
            String id = event.getBundle().getString("com.galnera.arg_id");
            int commentNum = event.getBundle().getInt("com.galnera.arg_number");
            if (id != null) {
                syncCommentNumInternal(id, commentNum);
            }
        }
    }

    /**
     * Every row whose moment_id equals objectId is updated, not just the first, so duplicate rows
     * stay consistent. Rows with no moment_id or with a recommend_company are skipped. Each of the
     * four fields is compared before being written, so an event that repeats the current state
     * triggers no refresh.
     */
    private void syncPraiseStatusInternal(final String objectId, final boolean isAgree, final boolean isDisagree, int agreeNum, int disagreeNum) {
        if (mAdapter == null || ObjectUtils.isEmpty(mAdapter.getData())) {
            return;
        }
        boolean isChanged = false;
        List<Dynamic> companyDynamics = mAdapter.getData();
        for (Dynamic dynamic : companyDynamics) {
            if (dynamic == null) {
                continue;
            }
            if (TextUtils.isEmpty(dynamic.moment_id)) {
                continue;
            }
            // 跳过推荐公司条目
            if (dynamic.recommend_company != null) {
                continue;
            }
            // The comparison runs as dynamic.moment_id.equals(objectId), which is safe because
            // empty ids were filtered out above.
            if (dynamic.moment_id.equals(objectId)) {
                if (dynamic.isAgree != isAgree) {
                    dynamic.isAgree = isAgree;
                    isChanged = true;
                }
                if (dynamic.isDisagree != isDisagree) {
                    dynamic.isDisagree = isDisagree;
                    isChanged = true;
                }
                if (dynamic.agreeNum != agreeNum) {
                    dynamic.agreeNum = agreeNum;
                    isChanged = true;
                }
                if (dynamic.disagreeNum != disagreeNum) {
                    dynamic.disagreeNum = disagreeNum;
                    isChanged = true;
                }
            }
        }
        // One full refresh after the loop rather than one per row.
        if (isChanged) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike the praise sync, any id match counts as a change, so a refresh happens even when the
     * count is unchanged.
     */
    private void syncCommentNumInternal(final String objectId, int commentNum) {
        if (mAdapter == null || ObjectUtils.isEmpty(mAdapter.getData())) {
            return;
        }
        boolean isChanged = false;
        List<Dynamic> companyDynamics = mAdapter.getData();
        for (Dynamic dynamic : companyDynamics) {
            if (dynamic == null) {
                continue;
            }
            if (TextUtils.isEmpty(dynamic.moment_id)) {
                continue;
            }
            // 跳过推荐公司条目
            if (dynamic.recommend_company != null) {
                continue;
            }
            if (dynamic.moment_id.equals(objectId)) {
                dynamic.commentCount = commentNum;
                isChanged = true;
            }
        }
        if (isChanged) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
