package com.galnera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Test helper: prints what a screen shows (its visible texts) and saves a PNG of it under target/screens/. */
public final class Screens {
    private Screens() {
    }

    public static String show(String name, Activity activity) {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("screen " + name + " (" + activity.getClass().getSimpleName() + "): " + texts);
        save(name, root);
        return texts.toString();
    }

    /** The latest toast's text, read from its view where it has one. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        TextView text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return text != null ? text.getText().toString() : String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Whether the activity's window shows the text in a view that a user sees (see {@link #seen}). */
    public static boolean shows(Activity activity, String text) {
        return seenIn(activity.getWindow().getDecorView(), text);
    }

    /** Whether a view under the root (an activity's or a dialog's window) shows the text to a user. */
    public static boolean seenIn(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(Screens::seen);
    }

    /**
     * Whether a user sees the view: it is shown, has a size, and lies inside the window or inside a scrolling parent
     * (a scroll view or a list) that is itself in the window, so that scrolling brings it in.
     */
    public static boolean seen(View view) {
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Rect window = new Rect();
        if (view.getGlobalVisibleRect(window)) {
            return true;
        }
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            View scroller = (View) parent;
            if ((scroller instanceof ScrollView || scroller instanceof NestedScrollView || scroller instanceof AbsListView
                    || scroller instanceof RecyclerView) && scroller.getHeight() > 0 && scroller.getGlobalVisibleRect(window)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a text view under the view holds the text (visible or not). */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private static void save(String name, View root) {
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception | LinkageError e) {
            System.out.println("screen " + name + ": no PNG (" + e + ")");
        }
    }
}
