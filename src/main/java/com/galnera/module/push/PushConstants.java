/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.galnera.module.push;

public final class PushConstants {
}
