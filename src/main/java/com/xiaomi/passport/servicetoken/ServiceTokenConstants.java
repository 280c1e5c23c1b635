/*
 * Public class with an empty body; it declares no constants.
 */
package com.xiaomi.passport.servicetoken;

public final class ServiceTokenConstants {
}
