package com.galnera.pro.module.questionanwser;

import c.m0_2;
import c.o0_2;

import com.galnera.pro.module.contentaggregation.QaWrapper;

/**
 * Implemented by views that carry one QaWrapper.AnswerWrapper through setData and getData.
 */
public interface AnswerDataHolder {
    void setData(@m0_2 QaWrapper.AnswerWrapper wrapper);
    @o0_2
    QaWrapper.AnswerWrapper getData();
}
