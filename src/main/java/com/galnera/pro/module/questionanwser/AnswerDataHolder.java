/*
 * Lets a holder take one non-null answer wrapper through setData and return it, possibly null,
 * through getData.
 */
package com.galnera.pro.module.questionanwser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.pro.module.contentaggregation.QaWrapper;

public interface AnswerDataHolder {
    void setData(@NonNull QaWrapper.AnswerWrapper wrapper);
    @Nullable
    QaWrapper.AnswerWrapper getData();
}
