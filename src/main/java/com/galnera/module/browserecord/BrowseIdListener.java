/*
 * Callback contract through which an implementer is told that an identifier changed.
 */
package com.galnera.module.browserecord;

public interface BrowseIdListener {
    void onIdChanged(String id);
}
