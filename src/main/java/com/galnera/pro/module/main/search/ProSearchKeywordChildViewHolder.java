/*
 * Renders one keyword chip in the search keyword grid, or a special "[unfold]" chip that expands
 * the grid. The constructor and each dark-mode change paint the same rounded 4 dp background from
 * a theme colour. Tapping a normal chip posts an EventBus message that carries the keyword.
 * Tapping the unfold chip asks the ProSearchComplexFragment found from the context to unfold its
 * keywords.
 */
package com.galnera.pro.module.main.search;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;

import app.route.EventMessage;
import app.ui.drawable.DrawableFactory;

import subscriber.ClickConsumer;

import darkmode.DarkModeAware;

import org.greenrobot.eventbus.EventBus;

public class ProSearchKeywordChildViewHolder extends BaseAdvancedViewHolder<String> implements DarkModeAware {

    public ProSearchKeywordChildViewHolder(View view) {
        super(view);
        // The 4 dp radius is used for all four corners; darkModeChange repeats this so the theme
        // colour is read again.
        float cornerRadius = ConvertUtils.dp2px(4f);
        Drawable drawable = DrawableFactory.roundRectDrawableRes(context, cornerRadius, cornerRadius, cornerRadius, cornerRadius, ColorUtils.getThemeColor(context, R.color.pro_standard_black_222429_40_dark));
        ViewUtils2.setBackgroundAll(drawable, itemView);

        ViewClickUtils.clicks(itemView).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void unused) {
                handleClick();
            }
        });
    }

    private void handleClick() {
        // Stops if the activity behind the context is no longer alive, so no fragment lookup or
        // event happens after it closes.
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }
        // The literal "[unfold]" marks the expand chip, and any other value is treated as a
        // keyword.
        if (TextUtils.equals("[unfold]", data)) {
            ProSearchComplexFragment complexFragment = FragmentUtils.findFragment(context, ProSearchComplexFragment.class);
            if (complexFragment != null) {
                complexFragment.unfoldKeywords();
            }
        } else {
            // The keyword is sent under the string-argument key of an event with the
            // search-history click action; listeners registered on the default EventBus receive
            // it.
            EventMessage message = new EventMessage("com.galnera.actions_click_search_history");
            message.getBundle().putString("com.galnera.arg_string", data);
            EventBus.getDefault().post(message);
        }
    }

    /**
     * Rebuilds the background instead of reusing the old drawable, so the colour follows the new
     * theme.
     */
    @Override
    public void darkModeChange(boolean darkMode) {
        float cornerRadius = ConvertUtils.dp2px(4f);
        Drawable drawable = DrawableFactory.roundRectDrawableRes(context, cornerRadius, cornerRadius, cornerRadius, cornerRadius, ColorUtils.getThemeColor(context, R.color.pro_standard_black_222429_40_dark));
        ViewUtils2.setBackgroundAll(drawable, itemView);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setData(String data) {
        super.setData(data);
        // An item view that is not a TextView keeps the stored data but gets no text, icon or
        // padding.
        if (!(itemView instanceof TextView)) {
            return;
        }

        TextView textView = (TextView) itemView;
        // The unfold chip gets 12 dp of side padding and keyword chips get 8 dp; neither gets
        // vertical padding.
        int horizontalPadding = ConvertUtils.dp2px(8f);
        int verticalPadding = ConvertUtils.dp2px(12f);
        if (TextUtils.equals("[unfold]", data)) {
            ViewUtils2.setRightDrawableRes(R.drawable.ic_triangle_down, textView);
            // Clears the text so that only the down-triangle icon shows.
            ViewUtils2.setTextAll(null, textView);
            textView.setPadding(verticalPadding, 0, verticalPadding, 0);
            // Up and cancel events are consumed, and only up is handled; all other events return false.
            textView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            handleClick();
                            return true;
                        case MotionEvent.ACTION_CANCEL:
                            return true;
                    }
                    return false;
                }
            });
        } else {
            ViewUtils2.setRightDrawable(null, textView);
            ViewUtils2.setTextAll(data, textView);
            textView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            // Removes the touch listener, because a recycled row may previously have been the
            // unfold chip.
            textView.setOnTouchListener(null);
        }
    }
}
