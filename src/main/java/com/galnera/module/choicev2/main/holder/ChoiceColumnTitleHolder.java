/*
 * Shows a section header above the column list with a "more" area. Tapping it records a tracker
 * event and opens the column list screen. bind sets both views' vertical padding from
 * item.noMarginTop. An EventBus event with a specific action triggers performClick on the "more"
 * area, so it takes the same path, tracking included, as a real tap.
 */
package com.galnera.module.choicev2.main.holder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.event.Event;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.choicev2.column.ColumnListActivity;
import com.galnera.module.choicev2.main.bean.ChoiceColumnTitle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Default ChoiceColumnTitle Holder
 */
public class ChoiceColumnTitleHolder extends AbstractViewHolder<ChoiceColumnTitle> {
    public static final int LAYOUT_RES_ID = R.layout.list_item_choicev2_column_title;

    View mTvTitle;

    LinearLayout mMoreLayout;

    /**
     * Registers with EventBus while the item view is attached to a window. The isRegistered check avoids the exception
     * EventBus throws on a second registration of the same object.
     */
    public ChoiceColumnTitleHolder(View itemView) {
        super(itemView);
        Activity activity = ContextCompactUtils.getActivityFromView(itemView);
        // The activity is resolved once here and captured by the click lambda.
        mMoreLayout.setOnClickListener(v -> {
            BaseUMTracker.track("featured_special_column", "点击专栏推荐 - more数量");
            ColumnListActivity.launchActivity(activity);
        });
        registerEventBusWhileAttached();
    }

    @Override
    public void bind(ChoiceColumnTitle item) {
        super.bind(item);
        int paddingV = ConvertUtils.dp2px(12f);
        int paddingH = ConvertUtils.dp2px(16f);

        // With 12 dp vertical and 16 dp horizontal padding, noMarginTop drops only the top to 0.
        // The title gets the same vertical values and no horizontal padding. Both are set on every
        // bind, so a recycled holder does not keep an earlier item's top padding.
        mMoreLayout.setPadding(paddingH, item.noMarginTop ? 0 : paddingV, paddingH, paddingV);
        mTvTitle.setPadding(0, item.noMarginTop ? 0 : paddingV, 0, paddingV);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // The literal is on the left, so an event with a null action is ignored instead of
        // throwing. The null check skips the click once mMoreLayout has been cleared by unbind.
        if ("com.galnera.actions_dispatch_event_column".equals(event.getAction())) {
            if (mMoreLayout != null) {
                mMoreLayout.performClick();
            }
        }
    }
}
