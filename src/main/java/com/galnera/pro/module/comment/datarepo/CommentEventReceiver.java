/*
 * Keeps a comment adapter in step with comment events from EventBus. onEvent checks the action
 * against three values in turn: a submitted comment is inserted, a removed one is deleted, and a
 * location report scrolls the list. For a type 1 submission or a removed main comment, it also
 * adjusts the adapter's count, calls the optional CommentSubmitListener, and posts a total-change
 * event carrying the object type and id.
 */
package com.galnera.pro.module.comment.datarepo;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.route.EventMessage;

import com.galnera.pro.module.comment.adapter.ProCommentAdapter;
import com.galnera.pro.module.comment.info.ProComment;
import com.galnera.pro.module.comment.ui.submitcomment.ProSubmitCommentInfo;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.NumberParser;

import java.io.Serializable;

import listener.BaseEventHandler;

import org.greenrobot.eventbus.EventBus;

public class CommentEventReceiver extends BaseEventHandler {

    /**
     * When true, every submission also makes sure the adapter has its title row.
     */
    public boolean refreshOnSubmit;
    /* false leaves the list where it is when a submit reports its location */
    public boolean scrollOnChanged = true;
    private RecyclerView recyclerView;
    private ProCommentAdapter adapter;
    private CommentSubmitListener listener;
    /**
     * Location events apply only when their origin equals this value, which stays 0 until
     * setOriginId is called.
     */
    private int originId;

    public CommentEventReceiver(@NonNull ProCommentAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    /**
     * Reuses the object keys of CommentListController's arguments; the boolean is true after an
     * addition and false after a removal.
     */
    private void postTotalChange(int objectType, int objectId, boolean loadMore) {
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_object_type", objectType);
        bundle.putInt("com.galnera.arg_object_id", objectId);
        bundle.putBoolean("com.galnera.arg_boolean", loadMore);
        EventMessage eventMessage = new EventMessage(
                "com.galnera.action_pro_comment_total_change",
                bundle);
        EventBus.getDefault().post(eventMessage);
    }

    @Override
    public void onEvent(EventMessage event) {
        if (event.getAction() == null) return;
        // The three action checks are separate ifs, each tested for every event.
        if ("com.galnera.actions_pro_submit_comment_success".equals(event.getAction())) {
            Serializable serializable = event.getBundle().getSerializable("com.galnera.arg_data");
            if (!(serializable instanceof ProSubmitCommentInfo)) return;
            ProSubmitCommentInfo commentInfo = (ProSubmitCommentInfo) serializable;
            ProComment comment = commentInfo.getProComment();
            // Every submission is inserted, but only type 1 bumps the count, notifies the
            // listener and posts a total change, as only a removed main comment lowers them.
            adapter.insert(comment);
            if (refreshOnSubmit) {
                adapter.ensureTitleItem();
            }
            if (commentInfo.getType() == 1) {
                if (listener != null) listener.onCommentChanged(true);
                adapter.incrementCommentCount();
                // The object id arrives as a string and is parsed with NumberParser before
                // posting.
                postTotalChange(commentInfo.getObjectType(), NumberParser.parseInt(commentInfo.getObjectId()), true);
            }
        }
        if ("com.galnera.action_pro_remove_comment".equals(event.getAction())) {
            Serializable serializable = event.getBundle().getSerializable("com.galnera.arg_data");
            // Missing keys read as 0, since Bundle.getInt defaults to 0.
            int objectId = event.getBundle().getInt("com.galnera.arg_object_id");
            int objectType = event.getBundle().getInt("com.galnera.arg_object_type");
            if (serializable instanceof ProComment) {
                ProComment comment = (ProComment) serializable;
                adapter.delete(comment);
                // Non-main comments are removed from the list but leave the count and the listener
                // untouched.
                if (comment.isMainComment()) {
                    adapter.decrementCommentCount();
                    postTotalChange(objectType, objectId, false);
                    if (listener != null) listener.onCommentChanged(false);
                }
            }
        }
        if ("com.galnera.action_pro_submit_comment_location".equals(event.getAction())) {
            if (recyclerView == null || !scrollOnChanged) return;
            int[] targetInfo = event.getBundle().getIntArray("com.galnera.arg_data");
            int origin = event.getBundle().getInt("com.galnera.arg_origin");
            if (origin != originId || targetInfo == null) return;
            // Distance is the value under arg_id minus the target's vertical position, plus 45dp;
            // for example 1200 and 900 give 300 pixels plus 45dp in pixels, and a positive result
            // scrolls the list downward.
            int y = event.getBundle().getInt("com.galnera.arg_id") - targetInfo[1];
            recyclerView.smoothScrollBy(0, y + CommonUtils.dpToPx(45.0F));
        }
    }

    public void setListener(CommentSubmitListener listener) {
        this.listener = listener;
    }

    public void setOriginId(int originId) {
        this.originId = originId;
    }

    public interface CommentSubmitListener {
        void onCommentChanged(boolean add);
    }
}
