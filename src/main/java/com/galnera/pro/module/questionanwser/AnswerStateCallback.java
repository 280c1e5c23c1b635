/*
 * Callbacks a page uses to drive answer state in its host: select or clear an answer, find and
 * store answers by id, refresh, load more and report page changes.
 */
package com.galnera.pro.module.questionanwser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.pro.module.contentaggregation.QaWrapper;

public interface AnswerStateCallback {
    void selectAnswer(@Nullable String answerId);
    @Nullable
    QaWrapper.AnswerWrapper findAnswer(@NonNull String answerId);
    void refresh();
    void loadMore();
    void putAnswer(@NonNull String answerId, @NonNull QaWrapper.AnswerWrapper wrapper);
    void onPageChanged(int position, int index);
}
