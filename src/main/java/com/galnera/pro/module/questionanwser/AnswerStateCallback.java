package com.galnera.pro.module.questionanwser;

import c.m0_2;
import c.o0_2;

import com.galnera.pro.module.contentaggregation.QaWrapper;

/**
 * Callbacks for answer pages: selecting, finding and storing answers by id, refreshing, loading
 * more, and page changes.
 */
public interface AnswerStateCallback {
    void selectAnswer(@o0_2 String answerId);
    @o0_2
    QaWrapper.AnswerWrapper findAnswer(@m0_2 String answerId);
    void refresh();
    void loadMore();
    void putAnswer(@m0_2 String answerId, @m0_2 QaWrapper.AnswerWrapper wrapper);
    void onPageChanged(int position, int index);
}
