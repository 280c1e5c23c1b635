/*
 * Builds a FrameLayout holding one TextView, with no RecyclerView anywhere above it. It checks
 * that ViewUtils2.findParentByType and ViewHelper.findParent both return null for RecyclerView.
 */
package com.galnera.utils;

import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Looking up an ancestor of a type that the hierarchy does not hold finds none.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewUtils2Test {

    @Test
    public void anAbsentAncestorTypeIsNoMatch() {
        FrameLayout row = new FrameLayout(RuntimeEnvironment.getApplication());
        TextView title = new TextView(RuntimeEnvironment.getApplication());
        // The row is never attached to a window, so the search ends at the FrameLayout, which has
        // no parent of its own.
        row.addView(title);

        assertNull(ViewUtils2.findParentByType(title, RecyclerView.class));
        assertNull(ViewHelper.findParent(title, RecyclerView.class));
    }
}
