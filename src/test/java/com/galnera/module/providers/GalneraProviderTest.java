/*
 * Tests the app's content provider both through the article template update path and directly
 * through the content resolver. The first test serves two template versions from the stub server
 * and expects the stored article text for channel 1 to hold only the newer download. The second
 * checks that inserting a channel with an existing channel id replaces the row and that the
 * returned item URI reads it back. It also checks that an unknown path yields null for both insert
 * and query.
 */
package com.galnera.module.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.galnera.Waits;
import com.galnera.base.App;
import com.galnera.component.net.model.CheckUpdate;
import com.galnera.module.providers.ProviderContracts.ChannelsColumns;
import com.galnera.module.providers.ProviderContracts.DownloadNewModelColumns;
import com.galnera.module.user.IndexSettingChecker;
import com.galnera.utils.PreferenceStore;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalneraProviderTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void aNewArticleTemplateVersionReplacesTheStoredOneWithItsDownloadedText() {
        App app = App.getInstance();
        api.put("/template/article.html", "<html>v3</html>");
        // The first version must be stored before the second check starts, so waiting for the
        // channel to fill keeps the two downloads from overlapping.
        IndexSettingChecker.create(app).checkArticleUpdate(template(3));
        assertTrue(Waits.until(() -> !PreferenceStore.isChannelEmpty(app)));

        api.put("/template/article.html", "<html>v4</html>");
        IndexSettingChecker.create(app).checkArticleUpdate(template(4));
        // Both conditions are polled together: the stored version must reach 4 and the channel
        // must hold text.
        assertTrue(Waits.until(() -> PreferenceStore.isVersionSame(app, 4) && !PreferenceStore.isChannelEmpty(app)));
        try (Cursor rows = app.getContentResolver().query(DownloadNewModelColumns.CONTENT_URI,
                new String[] {DownloadNewModelColumns.ARTICLE_TEXT}, "channel=?", new String[] {"1"}, null)) {
            // A single row for channel 1 shows that the new download replaced the old one rather
            // than being added beside it.
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals("<html>v4</html>", rows.getString(0));
        }
    }

    @Test
    public void aRowWithTheSameUniqueKeyReplacesTheOldOneAndItsItemUriReadsIt() {
        ContentResolver resolver = App.getInstance().getContentResolver();
        resolver.insert(ChannelsColumns.CONTENT_URI, channel("c1", "Old"));
        // Same channel id c1 with a new name; the URI returned by this second insert is kept to
        // read the row back.
        Uri row = resolver.insert(ChannelsColumns.CONTENT_URI, channel("c1", "New"));

        try (Cursor all = resolver.query(ChannelsColumns.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, all.getCount());
        }
        try (Cursor one = resolver.query(row, new String[] {ChannelsColumns.NAME}, null, null, null)) {
            one.moveToFirst();
            assertEquals("New", one.getString(0));
        }
        Uri unknown = Uri.parse("content://" + ProviderContracts.AUTHORITY + "/nothing");
        assertNull(resolver.insert(unknown, channel("c2", "x")));
        assertNull(resolver.query(unknown, null, null, null, null));
    }

    /**
     * Builds an update notice that carries only the article version and the template address; the
     * address's path matches the one stubbed above.
     */
    private static CheckUpdate template(int version) {
        CheckUpdate update = new CheckUpdate();
        update.article_version = version;
        update.article_html = "https://static.portal.example/template/article.html";
        return update;
    }

    /**
     * Channel values keyed by id, with the URL built from it as /channel/ followed by the id.
     */
    private static ContentValues channel(String id, String name) {
        ContentValues values = new ContentValues();
        values.put(ChannelsColumns.CHANNEL_ID, id);
        values.put(ChannelsColumns.URL, "/channel/" + id);
        values.put(ChannelsColumns.NAME, name);
        return values;
    }
}
