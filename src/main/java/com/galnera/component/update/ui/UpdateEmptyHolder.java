/*
 * Declares an empty final class with no members or behavior.
 */
package com.galnera.component.update.ui;

public final class UpdateEmptyHolder {}
