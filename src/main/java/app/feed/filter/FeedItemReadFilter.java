/*
 * An RxJava Func1 step that passes a feed item list to the read recorder's
 * fillArticleReadStatusSync and returns that list, with read status filled in, in place of the
 * input.
 */
package app.feed.filter;

import androidx.annotation.Keep;

import com.galnera.base.App;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.readrecorder.HxReadRecorder;

import java.util.List;

import rx.functions.Func1;

@Keep
public class FeedItemReadFilter implements Func1<List<FeedItem>, List<FeedItem>> {

    @Override
    public List<FeedItem> call(List<FeedItem> feedItemList) {
        if (feedItemList != null) {
            try {
                return HxReadRecorder.newInstance(App.getInstance()).fillArticleReadStatusSync(feedItemList);
            } catch (Exception e) {
                // An exception from the recorder gives null downstream, as does a null input list.
                return null;
            }
        }
        return null;
    }
}
