/*
 * Loads a remote icon with Glide and places it as a TextView's left compound drawable, sized to
 * match the text.
 */
package com.galnera.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Drawables shown beside a text.
 */
public class DrawableUtils {

    /**
     * Loads the icon at url and shows it left of the text, scaled to the text height; an empty url clears it.
     */
    public static void loadIcon(String url, TextView textView) {
        if (textView == null) return;
        if (TextUtils.isEmpty(url)) {
            textView.setCompoundDrawables(null, null, null, null);
            return;
        }
        Glide.with(textView).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int size = Math.round(textView.getTextSize());
                // Keeps the icon's aspect ratio at text height. With text size 42 px and a 100 x
                // 50 icon, the width is 42 * 100 / 50 = 84 px. Without a positive intrinsic
                // height, the icon is square.
                int width = resource.getIntrinsicHeight() > 0 ? size * resource.getIntrinsicWidth() / resource.getIntrinsicHeight() : size;
                resource.setBounds(0, 0, width, size);
                textView.setCompoundDrawables(resource, null, null, null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // When Glide clears the request, its drawable may be reused, so the drawable is
                // removed from the view.
                textView.setCompoundDrawables(null, null, null, null);
            }
        });
    }
}
