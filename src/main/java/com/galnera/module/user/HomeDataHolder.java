/*
 * Static slot for the latest HomeData, which IndexSettingChecker fills after a successful request.
 */
package com.galnera.module.user;

import com.galnera.component.net.model.HomeData;

public class HomeDataHolder {

    public static HomeData homeData;

}
