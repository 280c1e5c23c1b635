/*
 * Builds and shows the comment-list bottom sheet. Callers chain newInstance, setArguments and
 * optionally setBundle, then call show with an activity or a fragment. Both show methods build the
 * sheet through createFragment and add it under one tag, committing with state loss allowed. Any
 * exception is only printed. A separate method posts a sticky CommentEvent to request the comment
 * submit page.
 */
package com.galnera.pro.module.comment.ui;

import android.os.Bundle;

import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.component.event.subevent.CommentEvent;

import org.greenrobot.eventbus.EventBus;

public class ProCommentListController {

    private int mObjectId;
    private int mObjectType;
    private int mCommentTotal;
    private Bundle mBundle;

    public static ProCommentListController newInstance() {
        return new ProCommentListController();
    }

    /**
     * Returns this so it can be chained between newInstance and show.
     */
    public ProCommentListController setArguments(int objectId, int objectType, int commentTotal) {
        this.mObjectId = objectId;
        this.mObjectType = objectType;
        this.mCommentTotal = commentTotal;
        return this;
    }

    public ProCommentListController setBundle(Bundle bundle) {
        this.mBundle = bundle;
        return this;
    }

    public void show(BaseActivity activity) {
        try {
            ProCommentListBottomSheetDialogFragment fragment = createFragment();
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(fragment, "ProCommentListBottomSheetDialogFragment")
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(BaseFragment fragment) {
        try {
            ProCommentListBottomSheetDialogFragment f = createFragment();
            // With no fragment manager the sheet is not shown; the fragment already built is
            // dropped without any message.
            if (fragment.getFragmentManager() == null) {
                return;
            }
            fragment.getFragmentManager()
                    .beginTransaction()
                    .add(f, "ProCommentListBottomSheetDialogFragment")
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 模拟点击，打开评论提交界面
     */
    public void simulateClickEventOpenSubmitCommentPage() {
        // Because the post is sticky, a subscriber that registers after this call still receives
        // the event.
        EventBus.getDefault().postSticky(new CommentEvent());
    }

    private ProCommentListBottomSheetDialogFragment createFragment() {
        final Bundle bundle = new Bundle();
        // Extra arguments go in first, so the three puts below overwrite any entries in the extra
        // bundle with the same keys.
        if (mBundle != null) {
            bundle.putAll(mBundle);
        }
        bundle.putInt("com.galnera.arg_object_id", mObjectId);
        bundle.putInt("com.galnera.arg_object_type", mObjectType);
        bundle.putInt("com.galnera.arg_number", mCommentTotal);
        return ProCommentListBottomSheetDialogFragment.newInstance(bundle);
    }
}
