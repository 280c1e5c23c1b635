/*
 * Contract for a view that stores one answer wrapper and returns it.
 */
package com.galnera.pro.module.questionanwser;

import com.galnera.pro.module.contentaggregation.QaWrapper;

public interface IAnswerDetail {

    void setData(QaWrapper.AnswerWrapper answer);

    QaWrapper.AnswerWrapper getData();
}
