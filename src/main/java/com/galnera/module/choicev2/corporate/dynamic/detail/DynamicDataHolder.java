/*
 * Contract for a component that is given a non-null Dynamic through setData and returns one,
 * possibly null, from getData.
 */
package com.galnera.module.choicev2.corporate.dynamic.detail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;

public interface DynamicDataHolder {

    void setData(@NonNull Dynamic data);

    @Nullable
    Dynamic getData();

}
