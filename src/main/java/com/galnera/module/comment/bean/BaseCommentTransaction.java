/*
 * Lets the agree and disagree state inherited from BaseComment be undone: beginTransaction and
 * commit both copy the current flags and counts into the trans fields, and rollback copies them
 * back, restoring the values held at the latest beginTransaction or commit.
 */
package com.galnera.module.comment.bean;

import com.galnera.module.choicev2.main.bean.Transactional;

public abstract class BaseCommentTransaction extends BaseComment implements Transactional {


    private boolean transIsAgree;// 点赞
    private int     transAgreeNum;
    private boolean transIsDisagree; // 反对
    private int     transDisagreeNum;

    @Override
    public void beginTransaction() {
        transIsAgree = isAgree;
        transAgreeNum = agreeNum;
        transIsDisagree = isDisagree;
        transDisagreeNum = disagreeNum;
    }

    @Override
    public void commit() {
        transIsAgree = isAgree;
        transAgreeNum = agreeNum;
        transIsDisagree = isDisagree;
        transDisagreeNum = disagreeNum;
    }

    @Override
    public void rollback() {
        isAgree = transIsAgree;
        agreeNum = transAgreeNum;
        isDisagree = transIsDisagree;
        disagreeNum = transDisagreeNum;
    }
}
