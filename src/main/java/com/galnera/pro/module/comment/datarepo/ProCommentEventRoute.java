/*
 * Applies broadcast comment Events to a ProCommentAdapter and scrolls a RecyclerView. onEvent
 * matches the action string against three constants: it inserts a submitted comment, deletes a
 * removed one, or scrolls to a location. Each count change is mirrored three ways: in the
 * adapter's count, in an optional listener, and in a total-change Event posted on the default
 * EventBus. Submit and remove events are applied whatever object they name; only scroll events are
 * filtered, by mOrigin.
 */
package com.galnera.pro.module.comment.datarepo;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.component.event.Event;
import com.galnera.component.event.route.AbstractEventRoute;
import com.galnera.pro.module.comment.adapter.ProCommentAdapter;
import com.galnera.pro.module.comment.info.ProComment;
import com.galnera.pro.module.comment.ui.submitcomment.ProSubmitCommentInfo;
import com.galnera.utils.ParseUtils;
import com.galnera.utils.Utils;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class ProCommentEventRoute extends AbstractEventRoute {

    private RecyclerView mRecyclerView;
    private ProCommentAdapter mAdapter;
    private OnCommentTotalNumberChangerListener mCommentTotalChanger;
    /**
     * When true, every inserted comment is followed by ensureTitleItem on the adapter.
     */
    public boolean needTitleHolder;
    /**
     * Stays 0 until setOrigin is called, and location events whose arg_origin differs are dropped.
     * Bundle.getInt returns 0 for a missing key, so an event without an origin matches a route
     * whose origin was never set.
     */
    private int mOrigin;

    public ProCommentEventRoute(ProCommentAdapter adapter, RecyclerView recyclerView) {
        mAdapter = adapter;
        mRecyclerView = recyclerView;
    }

    public void setOrigin(int origin) {
        mOrigin = origin;
    }

    @Override
    public void onEvent(Event event) {
        if (event.getAction() == null) {
            return;
        }
        if ("com.galnera.actions_pro_submit_comment_success".equals(event.getAction())) {
            Serializable serializable = event.getBundle().getSerializable("com.galnera.arg_data");
            // A missing or foreign payload ends handling; instanceof is false for null.
            if (!(serializable instanceof ProSubmitCommentInfo)) {
                return;
            }
            ProSubmitCommentInfo info = (ProSubmitCommentInfo) serializable;
            ProComment proComment = info.getProComment();
            mAdapter.insert(proComment);
            if (needTitleHolder) {
                mAdapter.ensureTitleItem();
            }
            // Only type 1 raises the local total, notifies the listener and broadcasts the change,
            // as only a removed main comment lowers them.
            if (info.getType() == 1) {
                if (mCommentTotalChanger != null) {
                    mCommentTotalChanger.commentTotalChanger(true);
                }
                mAdapter.incrementCommentCount();
                // The object id is parsed to int here because the total-change event carries ints.
                sendCommentTotalChange(info.getObjectType(), ParseUtils.parseInt(info.getObjectId()), true);
            }
        }
        if ("com.galnera.action_pro_remove_comment".equals(event.getAction())) {
            Serializable serializable = event.getBundle().getSerializable("com.galnera.arg_data");
            // Missing keys read as 0, and that 0 is then broadcast as the object id or type.
            int objectId = event.getBundle().getInt("com.galnera.arg_object_id");
            int objectType = event.getBundle().getInt("com.galnera.arg_object_type");
            if (serializable instanceof ProComment) {
                ProComment comment = (ProComment) serializable;
                mAdapter.delete(comment);
                if (comment.isMainComment()) {
                    mAdapter.decrementCommentCount();
                    sendCommentTotalChange(objectType, objectId, false);
                    if (mCommentTotalChanger != null) {
                        mCommentTotalChanger.commentTotalChanger(false);
                    }
                }
            }
        }
        if ("com.galnera.action_pro_submit_comment_location".equals(event.getAction())) {
            if (mRecyclerView == null) {
                return;
            }
            int[] location = event.getBundle().getIntArray("com.galnera.arg_data");
            int origin = event.getBundle().getInt("com.galnera.arg_origin");
            if (origin != mOrigin) {
                return;
            }
            if (location == null) {
                return;
            }
            // Adds 45dp to the int under arg_id minus location[1]. For example, 800 and 600 give
            // 200, and at a density of 3 the 45dp add about 135 px, so the list scrolls about 335
            // px.
            int offset = event.getBundle().getInt("com.galnera.arg_id") - location[1];
            mRecyclerView.smoothScrollBy(0, offset + Utils.dip2px(45.0F));
        }
    }

    /**
     * Packs type, id and direction into a Bundle and posts a total-change Event on the default
     * EventBus for subscribers of that action.
     */
    private void sendCommentTotalChange(int objectType, int objectId, boolean isAdd) {
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_object_type", objectType);
        bundle.putInt("com.galnera.arg_object_id", objectId);
        bundle.putBoolean("com.galnera.arg_boolean", isAdd);
        Event event = new Event("com.galnera.action_pro_comment_total_change", bundle);
        EventBus.getDefault().post(event);
    }

    public interface OnCommentTotalNumberChangerListener {

        /**
         * isIncrease is true after a type 1 submit and false after a main comment is removed.
         */
        void commentTotalChanger(boolean isIncrease);
    }

    /**
     * Passing null turns callbacks off, since each call site checks for null.
     */
    public void setOnCommentTotalChanger(OnCommentTotalNumberChangerListener commentTotalNumberChanger) {
        mCommentTotalChanger = commentTotalNumberChanger;
    }
}
