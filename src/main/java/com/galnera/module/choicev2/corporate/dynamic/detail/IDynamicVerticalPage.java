package com.galnera.module.choicev2.corporate.dynamic.detail;

import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;

/**
 * Host of the vertically paged moment details: it owns the title bar, the paging and the moments
 * loaded so far, keyed by moment id. (The Pro twin declares the same contract as DynamicStore.)
 */
public interface IDynamicVerticalPage {

    void setTitleBarTitleText(String title);

    void changeToNextPage();

    void changeToPreviousPage();

    void setDynamicById(String objectId, Dynamic dynamic);

    Dynamic getDynamicById(String objectId);
}
