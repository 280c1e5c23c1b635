/*
 * Applies comment Events to a ProCommentAdapter and RecyclerView. A submitted comment is inserted,
 * a removed one is deleted, and a location event scrolls the list. When both mObjectId and
 * mObjectType are set, submit and remove events for any other object are ignored before the
 * adapter is touched. Count changes go to the adapter, to an optional listener that also gets the
 * triggering Event, and to a total-change Event on the default EventBus. Scroll events are
 * filtered by mOrigin instead.
 */
package com.galnera.pro.module.comment.datarepo;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.event.Event;
import com.galnera.component.event.route.AbstractEventRoute;
import com.galnera.pro.module.comment.adapter.ProCommentAdapter;
import com.galnera.pro.module.comment.info.ProComment;
import com.galnera.pro.module.comment.ui.submitcomment.ProSubmitCommentInfo;
import com.galnera.utils.ParseUtils;
import com.galnera.utils.Utils;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class ProCommentEventRouteV2 extends AbstractEventRoute {

    private RecyclerView mRecyclerView;

    private ProCommentAdapter mAdapter;

    private OnCommentTotalNumberChangerListener mCommentTotalChanger;

    public boolean needTitleHolder;

    private int mOrigin;

    /**
     * Public filter keys, compared with String.valueOf of each event's ids. The filter applies
     * only when both this and mObjectType are non-empty; otherwise every event passes.
     */
    public String mObjectId;

    public String mObjectType;

    public interface OnCommentTotalNumberChangerListener {

        /**
         * Gets the Event that caused the change along with its direction, so the listener can read
         * the bundle itself.
         */
        void commentTotalChanger(Event event, boolean isIncrease);
    }

    public ProCommentEventRouteV2(ProCommentAdapter adapter, RecyclerView recyclerView) {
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
            if (!(serializable instanceof ProSubmitCommentInfo)) {
                return;
            }
            ProSubmitCommentInfo info = (ProSubmitCommentInfo) serializable;
            // For example, mObjectId "12" and mObjectType "3" let through an info with object id
            // 12 and type 3, while type 4 returns before anything is inserted or counted.
            if (ObjectUtils.isNotEmpty(mObjectId) && ObjectUtils.isNotEmpty(mObjectType)) {
                if (!mObjectId.equals(String.valueOf(info.getObjectId())) || !mObjectType.equals(String.valueOf(info.getObjectType()))) {
                    return;
                }
            }
            ProComment proComment = info.getProComment();
            mAdapter.insert(proComment);
            if (needTitleHolder) {
                mAdapter.ensureTitleItem();
            }
            // Only type 1 changes the local total, calls the listener and broadcasts the change,
            // as only a removed main comment lowers them.
            if (info.getType() == 1) {
                if (mCommentTotalChanger != null) {
                    mCommentTotalChanger.commentTotalChanger(event, true);
                }
                mAdapter.incrementCommentCount();
                sendCommentTotalChange(info.getObjectType(), ParseUtils.parseInt(info.getObjectId()), true);
            }
        }
        if ("com.galnera.action_pro_remove_comment".equals(event.getAction())) {
            Serializable serializable = event.getBundle().getSerializable("com.galnera.arg_data");
            int objectId = event.getBundle().getInt("com.galnera.arg_object_id");
            int objectType = event.getBundle().getInt("com.galnera.arg_object_type");
            if (ObjectUtils.isNotEmpty(mObjectId) && ObjectUtils.isNotEmpty(mObjectType)) {
                // Here the ids come from Bundle.getInt, so a missing key reads as 0 and only
                // passes a filter whose id or type is "0".
                if (!mObjectId.equals(String.valueOf(objectId)) || !mObjectType.equals(String.valueOf(objectType))) {
                    return;
                }
            }
            if (serializable instanceof ProComment) {
                ProComment comment = (ProComment) serializable;
                // Delete runs for any ProComment that passes the filter; counts drop only for a
                // main comment, and the listener is called after the broadcast.
                mAdapter.delete(comment);
                if (comment.isMainComment()) {
                    mAdapter.decrementCommentCount();
                    sendCommentTotalChange(objectType, objectId, false);
                    if (mCommentTotalChanger != null) {
                        mCommentTotalChanger.commentTotalChanger(event, false);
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
            // mOrigin is 0 until setOrigin is called, and a missing arg_origin also reads 0, so
            // those two match.
            if (origin != mOrigin) {
                return;
            }
            if (location == null) {
                return;
            }
            int offset = event.getBundle().getInt("com.galnera.arg_id") - location[1];
            // Scrolls by the int under arg_id minus location[1], plus 45dp converted to px; 800
            // and 600 give 200 plus that margin. The object filter does not apply to this action.
            mRecyclerView.smoothScrollBy(0, offset + Utils.dip2px(45.0F));
        }
    }

    private void sendCommentTotalChange(int objectType, int objectId, boolean isAdd) {
        // Posts the change with int ids; the submit path gets its int id from ParseUtils.parseInt.
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_object_type", objectType);
        bundle.putInt("com.galnera.arg_object_id", objectId);
        bundle.putBoolean("com.galnera.arg_boolean", isAdd);
        Event event = new Event("com.galnera.action_pro_comment_total_change", bundle);
        EventBus.getDefault().post(event);
    }

    /**
     * Null turns the callbacks off, as each call site checks for null.
     */
    public void setOnCommentTotalChanger(OnCommentTotalNumberChangerListener commentTotalNumberChanger) {
        mCommentTotalChanger = commentTotalNumberChanger;
    }

}
