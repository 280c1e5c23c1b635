/*
 * Holds a string key constant for the JavaScript bridge.
 */
package com.galnera.component.jsinterface;

public interface JsConstants {

    String hotSpotAvatar = "HOT_SPOT_AVATAR";
}
