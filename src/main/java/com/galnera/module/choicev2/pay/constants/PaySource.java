/*
 * Integer codes for the client platform an order is placed from.
 */
package com.galnera.module.choicev2.pay.constants;

@Deprecated
public @interface PaySource {
    int IOS = 1;
    int ANDROID = 2;
    int WEB_WX = 3;
    int PC = 4;
    int M = 5;
}
