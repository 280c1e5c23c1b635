/*
 * Callback run after the panel closes when the copy-link row is tapped.
 */
package com.galnera.widget.bottomsheet.readextensions;

public interface CopyUrlListener {
    /**
     * 复制链接
     */
    void onCopyUrl();
}
