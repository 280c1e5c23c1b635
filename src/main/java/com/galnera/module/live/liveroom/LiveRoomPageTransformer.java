/*
 * Applies a horizontal offset only to ViewPager pages whose tag text equals the live_room_tag
 * string, leaving all other pages unchanged.
 */
package com.galnera.module.live.liveroom;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;

import com.galnera.R;

public class LiveRoomPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View view, float position) {
        transformView(view, position);
    }

    /**
     * 仅对带有直播间标记的页面设置横向偏移
     */
    protected void transformView(@NonNull View view, float position) {
        Context context = view.getContext();
        if (context == null) {
            return;
        }

        String tag = "";
        if (view.getTag() != null) {
            tag = view.getTag().toString();
        }
        // Between -1 and 1 the offset equals |position| times width: at -0.25 on a 1000 px page,
        // tr is 0.75 and translationX is |1000 − 750| = 250; at 0.25 it is also 250.
        if (tag.equals(context.getString(R.string.live_room_tag))) {
            float tr;
            if (position < 0) {
                tr = position + 1;
            } else {
                tr = Math.abs(1f - position);
            }
            float width = view.getWidth();
            view.setTranslationX(Math.abs(width - tr * width));
        }
    }
}
