/*
 * Keeps a comment list in step with app-wide EventBus messages. A submitted comment is inserted
 * into the adapter, a removed one is deleted, and a location message scrolls the RecyclerView.
 * Submit and remove messages are dropped when both filter strings are set and do not match the
 * message's object. Changes to main comments also adjust the adapter's count, notify the optional
 * listener and post a total-change event for other parts of the app.
 */
package com.galnera.pro.module.comment.datarepo;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.pro.module.comment.adapter.ProCommentAdapter;
import com.galnera.pro.module.comment.info.ProComment;
import com.galnera.pro.module.comment.ui.submitcomment.ProSubmitCommentInfo;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.NumberParser;

import app.route.EventMessage;

import listener.BaseEventHandler;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

public class ProCommentEventHandler extends BaseEventHandler {

    private ProCommentAdapter adapter;
    /**
     * Filter pair for the object shown; if either string is empty, submit and remove messages for
     * any object are handled.
     */
    public String objectIdFilter;
    public String objectTypeFilter;
    /**
     * When true, each submit also asks the adapter to ensure its title item exists after inserting
     * the comment.
     */
    public boolean refreshOnSubmit;
    /**
     * Compared with the origin carried by location messages; it stays 0 until setOrigin is called,
     * so until then only origin 0 scrolls.
     */
    private int origin;
    /**
     * Optional; every call site checks it for null first.
     */
    private OnCommentActionListener listener;
    private RecyclerView recyclerView;

    /**
     * recyclerView may be null, in which case location messages are ignored.
     */
    public ProCommentEventHandler(@NonNull ProCommentAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    /**
     * Broadcasts a count change for one object. isIncrement is true after a main comment is
     * submitted and false after one is removed.
     */
    private void postTotalChange(int objectType, int objectId, boolean isIncrement) {
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_object_type", objectType);
        bundle.putInt("com.galnera.arg_object_id", objectId);
        bundle.putBoolean("com.galnera.arg_boolean", isIncrement);

        EventMessage eventMessage = new EventMessage("com.galnera.action_pro_comment_total_change", bundle);
        EventBus.getDefault().post(eventMessage);
    }

    /**
     * The three action checks are separate ifs but test distinct strings, so one message runs at
     * most one branch; any early return ends the whole call.
     */
    @Override
    public void onEvent(EventMessage eventMessage) {
        if (eventMessage.getAction() == null) {
            return;
        }

        if ("com.galnera.actions_pro_submit_comment_success".equals(eventMessage.getAction())) {
            Serializable mixData = eventMessage.getBundle().getSerializable("com.galnera.arg_data");

            // A null payload or any other type ends handling here.
            if (!(mixData instanceof ProSubmitCommentInfo)) {
                return;
            }

            // The filter applies only when both filter strings pass ObjectUtils.isNotEmpty. Ids are compared as
            // decimal strings, so a filter of "42" matches objectId 42.
            ProSubmitCommentInfo submitCommentInfo = (ProSubmitCommentInfo) mixData;
            // 如果当前提交的评论 objectId 不匹配，不做任何处理
            if (ObjectUtils.isNotEmpty(objectIdFilter) && ObjectUtils.isNotEmpty(objectTypeFilter) &&
                    (!objectIdFilter.equals(String.valueOf(submitCommentInfo.getObjectId())) || !objectTypeFilter.equals(String.valueOf(submitCommentInfo.getObjectType())))) {
                return;
            }

            ProComment proComment = submitCommentInfo.getProComment();

            // The comment is inserted whatever its type; only the count, listener and broadcast
            // below depend on type 1.
            adapter.insert(proComment);
            if (refreshOnSubmit) {
                adapter.ensureTitleItem();
            }

            // Only type 1 updates the listener and the main-comment state and posts the
            // total-change event, as only a removed main comment lowers them.
            if (submitCommentInfo.getType() == 1) {
                if (listener != null) {
                    listener.onCommentChanged(eventMessage, true);
                }

                adapter.incrementCommentCount();

                // objectId goes through NumberParser.parseInt to fill the int payload, while
                // objectType is passed as it is.
                postTotalChange(submitCommentInfo.getObjectType(), NumberParser.parseInt(submitCommentInfo.getObjectId()), true);
            }
        }


        if ("com.galnera.action_pro_remove_comment".equals(eventMessage.getAction())) {
            Serializable mixData = eventMessage.getBundle().getSerializable("com.galnera.arg_data");

            // Bundle.getInt yields 0 for a missing key, so a message without ids fails any set
            // filter other than "0".
            int objectId = eventMessage.getBundle().getInt("com.galnera.arg_object_id");
            int objectType = eventMessage.getBundle().getInt("com.galnera.arg_object_type");
            // 如果当前删除的评论 objectId 不匹配，不做任何处理
            if (ObjectUtils.isNotEmpty(objectIdFilter) && ObjectUtils.isNotEmpty(objectTypeFilter) &&
                    (!objectIdFilter.equals(String.valueOf(objectId)) || !objectTypeFilter.equals(String.valueOf(objectType)))) {
                return;
            }

            // Every removed ProComment is deleted. Only a main comment lowers the count,
            // broadcasts a decrement and then notifies the listener, which here comes after the
            // broadcast, unlike the submit path.
            if (mixData instanceof ProComment) {
                ProComment proComment = (ProComment) mixData;

                adapter.delete(proComment);
                if (proComment.isMainComment()) {
                    adapter.decrementCommentCount();
                    postTotalChange(objectType, objectId, false);

                    if (listener != null) {
                        listener.onCommentChanged(eventMessage, false);
                    }
                }
            }
        }

        if ("com.galnera.action_pro_submit_comment_location".equals(eventMessage.getAction())) {
            if (recyclerView == null) {
                return;
            }
            // The array needs at least two entries, because its second entry is subtracted below.
            int[] locations = eventMessage.getBundle().getIntArray("com.galnera.arg_data");
            int origin = eventMessage.getBundle().getInt("com.galnera.arg_origin");
            // This local origin shadows the field; a message from another origin, or one without
            // an array, leaves the list where it is.
            if (origin != this.origin || locations == null) {
                return;
            }

            int x = eventMessage.getBundle().getInt("com.galnera.arg_id");
            // Example: arg_id 900 and locations[1] 700 give an offset of 200, so the list scrolls
            // by 200 px plus 45 dp converted to pixels.
            int offset = x - locations[1];
            recyclerView.smoothScrollBy(0, offset + CommonUtils.dpToPx(45f));
        }
    }

    /**
     * Replaces any earlier listener; null is accepted and stops the callbacks.
     */
    public void setListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    /**
     * isSubmitSuccess is true from the type-1 submit path and false from the main-comment remove
     * path.
     */
    public interface OnCommentActionListener {
        void onCommentChanged(EventMessage eventMessage, boolean isSubmitSuccess);
    }
}
