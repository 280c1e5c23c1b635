/*
 * Package-private contract for pages that can reload their content when asked.
 */
package com.galnera.module.browserecord;

interface BrowseRefreshable {
    //再次打开时刷新
    void refresh();
}
