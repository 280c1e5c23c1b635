/*
 * Keeps at most one comment "more" toolbar open at a time, for any adapter: a lazily created
 * singleton remembers the binder now shown, and registering a new one first dismisses the old one.
 * Callers register a binder when showing it and call destroy to dismiss and forget it.
 */
package com.galnera.pro.module.comment.adapter;

import com.galnera.pro.module.comment.ui.viewbinder.ProCommentMoreViewBinder;

/**
 * description: 评论的更多操作浮窗 全局仅能大概一个 并不与具体的 Adapter 绑定
 */
public class ProCommentMoreController {

    private static ProCommentMoreController mInstance;

    /**
     * Created on first call; the null check is repeated under the class lock so a thread that
     * waited on the lock does not build a second instance.
     */
    public static ProCommentMoreController getInstance() {
        if (mInstance == null) {
            synchronized (ProCommentMoreController.class) {
                if (mInstance == null) {
                    mInstance = new ProCommentMoreController();
                }
            }
        }
        return mInstance;
    }

    private ProCommentMoreController() {

    }

    private ProCommentMoreViewBinder mCurrentShowProCommentMoreViewBinder;

    public ProCommentMoreViewBinder getCurrentShowProCommentMoreViewBinder() {
        return mCurrentShowProCommentMoreViewBinder;
    }

    /**
     * The old binder is dismissed before the field is replaced, even when the same binder is
     * passed again, so passing null just closes whatever is open.
     */
    public void setCurrentShowProCommentMoreViewBinder(ProCommentMoreViewBinder currentShowProCommentMoreViewBinder) {
        if (mCurrentShowProCommentMoreViewBinder != null) {
            mCurrentShowProCommentMoreViewBinder.dismiss();
        }
        mCurrentShowProCommentMoreViewBinder = currentShowProCommentMoreViewBinder;
    }

    public void destroy() {
        setCurrentShowProCommentMoreViewBinder(null);
    }
}
