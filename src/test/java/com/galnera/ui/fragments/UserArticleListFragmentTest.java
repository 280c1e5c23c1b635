/*
 * Hosts UserArticleListFragment for user "7" in a plain AppCompatActivity, with
 * /member/articleList failing. It checks that the fragment first asks for the page and that its
 * MultiStateLayout then reaches the ERROR state.
 */
package com.galnera.ui.fragments;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.galnera.Screens;
import com.galnera.Waits;

import apistub.ApiStubServer;

import cn.refactor.multistatelayout.MultiStateLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The articles page of the creations screen. */
@RunWith(RobolectricTestRunner.class)
public class UserArticleListFragmentTest {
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
    public void aFailedFirstPageShowsTheRetryState() {
        api.put("/member/articleList", ApiStubServer.error(500, "busy"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserArticleListFragment articles = UserArticleListFragment.newInstance("7");
        // commitNow runs the transaction at once, so the fragment is attached before the waits
        // begin.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, articles).commitNow();

        // Waiting for the request first tells apart a page never asked for from one asked for that
        // failed.
        assertTrue("the first page is asked for", Waits.until(() -> !api.posted("/member/articleList").isEmpty()));
        // The state is read from the fragment's mMultiStateLayout field, not found by view id.
        assertTrue("the error state with its retry shows",
                Waits.until(() -> articles.mMultiStateLayout.getState() == MultiStateLayout.State.ERROR));
        Screens.show("user-articles-failed", host);
    }
}
