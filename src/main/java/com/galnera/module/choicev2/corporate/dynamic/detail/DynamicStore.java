package com.galnera.module.choicev2.corporate.dynamic.detail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;

/**
 * Keeps Dynamic objects by tag. findDynamic returns null when nothing is stored, and removeDynamic
 * accepts a null tag.
 */
public interface DynamicStore {

    void saveDynamic(@NonNull String tag, @NonNull Dynamic data);

    @Nullable
    Dynamic findDynamic(@NonNull String tag);

    void removeDynamic(@Nullable String tag);

    void clearAll();

    void refresh();
}
