/*
 * Checks two storage helpers, GalneraSpCache and PersistenceUtils, that save a list under a string
 * key and read it back. On the read, the caller passes the element class. Each test reads the
 * first element's name field, which only works if the elements come back as ChannelTab objects.
 */
package com.galnera.db.sp;

import static org.junit.Assert.assertEquals;

import com.galnera.component.net.model.ChannelTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalneraSpCacheTest {

    @Test
    public void aStoredListIsReadBackWithTheCallersElementType() {
        List<ChannelTab> tabs = new ArrayList<>();
        tabs.add(new ChannelTab("22", "Markets"));
        GalneraSpCache.saveListCache("channel_tabs", tabs);

        // Passing ChannelTab.class is what lets read.get(0).name compile and run without a cast on
        // a list built from stored data.
        List<ChannelTab> read = GalneraSpCache.getListCache("channel_tabs", ChannelTab.class);
        assertEquals("Markets", read.get(0).name);
    }

    @Test
    public void aSavedListIsReadBackWithTheCallersElementType() {
        List<ChannelTab> tabs = new ArrayList<>();
        tabs.add(new ChannelTab("22", "Markets"));
        PersistenceUtils.saveList("channel_tabs", tabs);

        List<ChannelTab> read = PersistenceUtils.getList("channel_tabs", ChannelTab.class);
        assertEquals("Markets", read.get(0).name);
    }
}
