/*
 * Defines one shared string key, HOT_SPOT_AVATAR, whose value is its own name.
 */
package com.galnera.component.jsinterface;

public interface Constants {

    String HOT_SPOT_AVATAR = "HOT_SPOT_AVATAR";
}
