package com.galnera.module.choicev2.corporate.dynamic.detail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;

/**
 * Host of the paged moment details (Pro): keeps Dynamic objects by moment id, shows the page title
 * and turns a pull down or up into the previous or next page. findDynamic returns null when
 * nothing is stored.
 */
public interface DynamicStore {

    void saveDynamic(@NonNull String tag, @NonNull Dynamic data);

    @Nullable
    Dynamic findDynamic(@NonNull String tag);

    void setPageTitle(@Nullable String title);

    void onPullDown();

    void onPullUp();
}
