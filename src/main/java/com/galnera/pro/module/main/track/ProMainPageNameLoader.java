/*
 * Returns the page name reported by the fragment behind the tab bar's selected tab. The result is
 * null when the index is outside 0 to 3, when that fragment is null, or when any exception is
 * thrown.
 */
package com.galnera.pro.module.main.track;

import com.galnera.base.BaseFragment;
import com.galnera.pro.widget.tabbar.ProTabBar;

public class ProMainPageNameLoader {
    public static String getCurrentPageName(ProTabBar bar,
                                            BaseFragment fragDeep,
                                            BaseFragment fragrNews,
                                            BaseFragment fragrNote,
                                            BaseFragment fragrMe) {
        // Any exception, including the one from a null bar, is printed and turned into a null
        // result.
        try {
        final int position = bar.getCurrentIndex();
        // Indices outside 0 to 3 return here, before the switch runs; for example, -1 yields null.
        if (position < 0 || position > 3) {
            return null;
        }
        // tab index 0 maps to the third fragment, 1 and 2 to the first two
        switch (position) {
            case 0:
                return fragrNote != null ? fragrNote.getCurrentPageName() : null;

            case 1:
                return fragDeep != null ? fragDeep.getCurrentPageName() : null;

            case 2:
                return fragrNews != null ? fragrNews.getCurrentPageName() : null;

            case 3:
                return fragrMe != null ? fragrMe.getCurrentPageName() : null;

            default:
                return null;
        }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
