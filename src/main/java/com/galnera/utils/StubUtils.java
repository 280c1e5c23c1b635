/*
 * A final class with no members.
 */
package com.galnera.utils;

public final class StubUtils {
}
