/*
 * An RxJava mapping step that fills in read status on a list of feed items, synchronously on
 * whatever thread the map runs. A null list or any exception while filling yields null instead of
 * a list.
 */
package com.galnera.component.audioplayer.func;

import com.galnera.base.App;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.readrecorder.HxReadRecorder;

import java.util.List;

import rx.functions.Func1;

public class ProArticleAudioReadMapFunc implements Func1<List<FeedItem>, List<FeedItem>> {

    @Override
    public List<FeedItem> call(List<FeedItem> articlePros) {
        if (articlePros != null) {
            try {
                return HxReadRecorder.newInstance(App.getInstance()).fillArticleReadStatusSync(articlePros);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
