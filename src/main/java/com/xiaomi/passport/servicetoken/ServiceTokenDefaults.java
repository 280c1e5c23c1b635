/*
 * Package-private class with only an empty constructor and no other members.
 */
package com.xiaomi.passport.servicetoken;

final class ServiceTokenDefaults {
    ServiceTokenDefaults() {
    }
}
