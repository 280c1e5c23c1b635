/*
 * Deprecated router that opens the article detail screen only for article type 1. Any other type
 * does nothing.
 */
package app.router;

import android.content.Context;

import com.galnera.common.ContextCompactUtils;
import com.galnera.ui.activity.ArticleDetailActivity;

@Deprecated
public class ArticleDetailRouter {

    public static void openArticle(Context context, String articleId, int articleType) {
        switch (articleType) {
            case 1:
                // Finds the Activity behind the context before starting the screen.
                ArticleDetailActivity.startArticle(ContextCompactUtils.getActivity(context), articleId);
                break;
        }
    }

}
