/*
 * Fluent builder that opens the comment-list bottom sheet. setTarget and setExtras store the
 * target values and optional extra arguments. Either show method merges these into one Bundle,
 * builds the dialog fragment and adds it to the FragmentManager of an activity or a fragment.
 * postCommentEvent, called separately, posts a sticky CommentEvent on the default EventBus.
 */
package com.galnera.pro.module.comment.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.component.event.subevent.CommentEvent;

import org.greenrobot.eventbus.EventBus;

public class ProCommentDialogBuilder {

    private int    objectId;
    private int    objectType;
    private int    number;
    private Bundle extras;

    public static ProCommentDialogBuilder create() {
        return new ProCommentDialogBuilder();
    }

    /**
     * Call this before showing; any value left unset goes into the arguments as 0.
     */
    public ProCommentDialogBuilder setTarget(int objectId, int objectType, int number) {
        this.objectId = objectId;
        this.objectType = objectType;
        this.number = number;
        return this;
    }

    public ProCommentDialogBuilder setExtras(@Nullable Bundle extras) {
        this.extras = extras;
        return this;
    }

    public void showInActivity(@NonNull BaseActivity activity) {
        try {
            ProCommentListBottomSheetDialogFragment dialogFragment = buildFragment();
            // commitAllowingStateLoss lets the add go through even after the host has saved its
            // state, and any exception is printed instead of thrown.
            activity
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .add(dialogFragment, ProCommentListBottomSheetDialogFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    public void showInFragment(@NonNull BaseFragment fragment) {
        try {
            ProCommentListBottomSheetDialogFragment dialogFragment = buildFragment();
            // A fragment that is not attached has no FragmentManager, so nothing is shown.
            if (fragment.getFragmentManager() == null) {
                return;
            }
            fragment.getFragmentManager()
                    .beginTransaction()
                    .add(dialogFragment, ProCommentListBottomSheetDialogFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    private ProCommentListBottomSheetDialogFragment buildFragment() {
        Bundle wrapper = new Bundle();
        if (extras != null) {
            // Extras are copied first, so the three target keys written after them win on any
            // clash.
            wrapper.putAll(extras);
        }
        wrapper.putInt("com.galnera.arg_object_id", objectId);
        wrapper.putInt("com.galnera.arg_object_type", objectType);
        wrapper.putInt("com.galnera.arg_number", number);
        return ProCommentListBottomSheetDialogFragment.newInstance(wrapper);
    }

    public void postCommentEvent() {
        // Because the event is sticky, subscribers that register later also receive the latest
        // one.
        EventBus.getDefault().postSticky(new CommentEvent());
    }

}
