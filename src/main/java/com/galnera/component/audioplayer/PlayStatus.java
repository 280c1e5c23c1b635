/*
 * Final class with no fields or methods, so it holds nothing.
 */
package com.galnera.component.audioplayer;

public final class PlayStatus {
}
