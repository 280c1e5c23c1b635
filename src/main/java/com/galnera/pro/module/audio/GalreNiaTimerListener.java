/*
 * Callback interface with a single method, galreNia, that receives a String id.
 */
package com.galnera.pro.module.audio;

public interface GalreNiaTimerListener {
    void galreNia(String id);
}
