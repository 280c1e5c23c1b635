/*
 * Publishes moment sync messages on the default EventBus as EventMessage objects. Each carries an
 * action string and a Bundle keyed by moment id, so other screens can update their comment list,
 * comment count or praise state. Callers reach the single instance through getInstance.
 */
package com.galnera.module.choicev2.corporate.dynamic.event;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.route.EventMessage;

import com.galnera.common.ObjectType;

import org.greenrobot.eventbus.EventBus;

public class DynamicSyncEvents {

    /**
     * The nested class is loaded on the first getInstance call, so the instance is created lazily
     * and only once.
     */
    private static class Holder {
        private static DynamicSyncEvents INSTANCE = new DynamicSyncEvents();
    }

    public static DynamicSyncEvents getInstance() {
        return Holder.INSTANCE;
    }

    private DynamicSyncEvents() {
    }

    /**
     * Carries no list data, only the id and the DYNAMIC object type.
     */
    public void postCommentListSync(@NonNull String id) {
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_id", id);
        bundle.putInt("com.galnera.arg_object_type", ObjectType.DYNAMIC);
        EventBus.getDefault().post(new EventMessage("com.galnera.actions_sync_dynamic_detail_comment_list", bundle));
    }

    public void postCommentNumSync(@NonNull String id, int num) {
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_id", id);
        bundle.putInt("com.galnera.arg_number", num);
        EventBus.getDefault().post(new EventMessage("com.galnera.actions_sync_dynamic_comment_num", bundle));
    }

    /**
     * Sends both flags and both counts together, so a receiver can replace its whole praise state
     * from one message.
     */
    public void postPraiseSync(@NonNull String id, boolean agree, boolean disagree, int agreeNum, int disagreeNum) {
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_id", id);
        bundle.putBoolean("com.galnera.arg_agree_boolean", agree);
        bundle.putBoolean("com.galnera.arg_disagree_boolean", disagree);
        bundle.putInt("com.galnera.arg_agree_num_int", agreeNum);
        bundle.putInt("com.galnera.arg_disagree_num_int", disagreeNum);
        EventBus.getDefault().post(new EventMessage("com.galnera.actions_sync_dynamic_praise", bundle));
    }
}
