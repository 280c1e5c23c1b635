package com.galnera.module.favorite;

import static com.galnera.Screens.shows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galnera.Screens;
import com.galnera.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchFavoriteActivityTest {

    @Test
    public void theFavoriteSearchOpensWithItsLabelsUnderTheSearchBar() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchFavoriteActivity.launchActivity(host);
        Intent next = shadowOf(host).getNextStartedActivity();

        Activity search = Robolectric.buildActivity(SearchFavoriteActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("the labels show", Waits.until(() -> shows(search, "啼鸟")));
        Screens.show("search-favorite", search);
    }
}
