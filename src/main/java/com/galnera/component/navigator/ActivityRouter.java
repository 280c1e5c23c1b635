/*
 * Opens a screen chosen by a numeric type for a given id. Only type 1, which opens the article
 * detail screen, is handled, and every other type does nothing.
 */
package com.galnera.component.navigator;

import android.content.Context;

import com.galnera.common.ContextCompactUtils;
import com.galnera.ui.activity.ArticleDetailActivity;

public class ActivityRouter {

    public static void launchActivity(Context context, String id, int type) {
        switch (type) {
            case 1: {
                ArticleDetailActivity.startArticle(ContextCompactUtils.getActivity(context), id);
                break;
            }
        }
    }
}
