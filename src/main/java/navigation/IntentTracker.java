package navigation;

import android.content.Intent;

/**
 * Carries the opening page's name to the page an intent starts.
 */
public class IntentTracker {

    public static final String EXTRA_PAGE_SOURCE = "com.galnera.arg_page_source";

    private IntentTracker() {
    }

    /**
     * Puts source on intent when tracking is enabled and a source is known.
     */
    public static void attachPageInfo(Intent intent, boolean enabled, String source) {
        if (intent != null && enabled && source != null) {
            intent.putExtra(EXTRA_PAGE_SOURCE, source);
        }
    }

    public static String getPageSource(Intent intent) {
        return intent == null ? null : intent.getStringExtra(EXTRA_PAGE_SOURCE);
    }
}
