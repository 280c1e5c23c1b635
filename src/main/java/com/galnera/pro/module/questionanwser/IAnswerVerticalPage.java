/*
 * Callbacks by which an answer page drives its host: set the title, move between answers, report
 * the measured content size, and store or fetch answers by id.
 */
package com.galnera.pro.module.questionanwser;

import com.galnera.pro.module.contentaggregation.QaWrapper;

/**
 * Description :问答纵向分页页面
 */
public interface IAnswerVerticalPage {

    void setTitleBarTitleText(String title);
    void changeToNextPage();
    void changeToPreviousPage();
    void onContentHeightMeasured(int webWidth, int webHeight);

    void setAnswerById(String answerId, QaWrapper.AnswerWrapper answerWrapper);
    QaWrapper.AnswerWrapper getAnswerById(String answerId);
}
