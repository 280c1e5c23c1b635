/*
 * Asks an optional system class, looked up by name through reflection, to raise the application's
 * level, ignoring any failure.
 */
package com.mi.milink.sdk.base.os;

import java.lang.reflect.Method;

public class WhetstoneHelper {

    public static void promoteAppLevel() {
        try {
            Class<?> cls = Class.forName("com.miui.whetstone.WhetstoneActivityManager");
            Method method = cls.getDeclaredMethod("promoteApplicationLevel", int.class);
            // The method is static, so the receiver is null; any lookup or invocation exception is
            // swallowed, making this a no-op where the class is absent.
            method.invoke(null, 2);
        } catch (Exception e) {
        }
    }
}
