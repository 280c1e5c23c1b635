/*
 * Displays up to three badge icons for a user, taken from the user's icon list filtered by vote
 * types, in three ImageViews inflated from layout_user_mark. setData clears all slots and orders
 * the slot list to match the requested sort direction. It then loads one icon URL per slot up to
 * the display limit, hides the whole layout when no slot ends up visible, and spaces the shown
 * icons with margins. The user from the last accepted setData is kept for clicks: a debounced tap
 * inside a BaseActivity opens a user-mark dialog with that user in the argument bundle, then
 * reports the click to a listener or to EventTracker.
 */
package com.galnera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.net.model.User;
import com.galnera.component.net.model.UserIcon;
import com.galnera.component.net.model.VoteType;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.ui.dialog.UserMarkDialogLauncher;
import com.galnera.utils.viewclicks.ViewClickUtils;
import app.tracking2.EventTracker;
import subscriber.ClickConsumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserMarkFrameLayout extends FrameLayout {

    /**
     * Passed as-is to User.getUserIcons; it is an empty array by default, and calling
     * setFilterType with no arguments also leaves it empty.
     */
    @VoteType
    private int[] filterTypes = new int[]{};
    /**
     * 默认显示的数量为 3 个
     */
    private int maxShowIconNumber = 3;
    /**
     * 显示个数不得超过 3
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final int maxIconCount = 3;
    /**
     * The three slot views in display order; setSortStatus reverses this list in place, so index 0
     * is always the first slot filled, in either direction.
     */
    private List<? extends View> markViews;
    private float iconWidth;
    private float iconHeight;
    private DisplayOptions options;
    /**
     * Always matches the current order of markViews, because the list is reversed only when this
     * value changes.
     */
    @SortStatus
    private int sortStatus = SortStatus.ORDER_ASC;
    /**
     * The requested direction; it takes effect only on the next setData call.
     */
    private boolean sortDescending;

    private Bundle bundle;
    /**
     * 数据
     */
    private User user;

    /**
     * When set, it replaces the default EventTracker event on click.
     */
    private OnClickTrackListener clickListener;

    public UserMarkFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public UserMarkFrameLayout(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserMarkFrameLayout(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserMarkFrameLayout, defStyleAttr, 0);
        // Width is styleable index 1 and height is index 0; both default to 14dp converted to
        // pixels.
        iconWidth = typedArray.getDimension(1, dp2px(14));
        iconHeight = typedArray.getDimension(0, dp2px(14));
        typedArray.recycle();

        initViews();
    }

    private void ensureBundle() {
        if (bundle == null) {
            bundle = new Bundle();
        }
    }

    /**
     * 重新更新可见性
     */
    private void updateVisibility() {
        // With no slot list there is nothing to check, and the current visibility is kept.
        if (ObjectUtils.isEmpty(markViews)) {
            return;
        }
        boolean visible = false;
        for (View view : markViews) {
            if (!ObjectUtils.isEmpty(view)) {
                int visibility = view.getVisibility();
                if (visibility == View.VISIBLE) {
                    visible = true;
                    break;
                }
            }
        }
        // This only hides; setData sets VISIBLE earlier, so this step never shows the layout.
        if (!visible) {
            setVisibility(View.GONE);
        }
    }

    private void ensureOptions() {
        if (options != null) {
            return;
        }
        options = new DisplayOptions()
                .setScaleType(DisplayOptions.ScaleType.CENTER_CROP)
                .disable();
    }

    private void initViews() {
        // The layout is inflated with this view as root, so the ids are looked up among its own
        // children.
        final View view = View.inflate(getContext(), R.layout.layout_user_mark, this);
        markViews = new ArrayList<>();
        markViews.add(view.findViewById(R.id.iv_user_mark_1));
        markViews.add(view.findViewById(R.id.iv_user_mark_2));
        markViews.add(view.findViewById(R.id.iv_user_mark_3));

        // Sizing runs once here, from the constructor's attribute values.
        applyIconSize();
        ViewClickUtils.debouncedClicks(this).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void unused) {
                // Outside a BaseActivity a tap does nothing, and no event is tracked.
                if (getContext() instanceof BaseActivity) {
                    ensureBundle();
                    // user stays null until a setData call passes its checks; the same bundle also
                    // carries any origin set by setOrigin.
                    bundle.putSerializable("com.galnera.arg_data", user);
                    UserMarkDialogLauncher.create()
                            .setArguments(bundle)
                            .show(((BaseActivity) getContext()));
                    // The listener and the tracked event are alternatives; exactly one of them
                    // runs per handled tap.
                    if (clickListener != null) {
                        clickListener.onClick();
                    } else {
                        EventTracker.trackEvent("article_award", "在其他页面，点击作者上榜标识的次数");
                    }
                }
            }
        });
    }

    private void applyMargins(List<ImageView> icons) {
        int marginStart = ConvertUtils.dp2px(4);
        // Index 0 keeps its margin, so gaps appear only between icons: with three ascending icons,
        // the second and third each get a 4dp start margin.
        for (int i = 0; i < icons.size(); i++) {
            // MarginStart 判断
            if (i == 0 || ObjectUtils.isEmpty(icons.get(i))) {
                continue;
            }
            View view = icons.get(i);
            // Views whose params are not RelativeLayout.LayoutParams are left unchanged.
            if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // In descending order the slots run backwards, so the gap goes on the end side
                // instead.
                if (sortStatus == SortStatus.ORDER_ASC) {
                    layoutParams.setMarginStart(marginStart);
                } else {
                    layoutParams.setMarginEnd(marginStart);
                }
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 清空并隐藏所有标记 ImageView
     */
    private void clearIcons() {
        if (ObjectUtils.isEmpty(markViews)) {
            return;
        }
        // Every ImageView slot loses its image and is set to GONE, so icons from a previous user
        // never remain.
        for (View markView : markViews) {
            if (markView instanceof ImageView) {
                ((ImageView) markView).setImageResource(0);
                markView.setVisibility(GONE);
            }
        }
    }

    private void applyIconSize() {
        if (ObjectUtils.isEmpty(markViews)) {
            return;
        }
        for (int i = 0; i < markViews.size(); i++) {
            View markView = markViews.get(i);
            // Null slots, and views not laid out with RelativeLayout.LayoutParams, keep their
            // inflated size.
            if (markView != null && markView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) markView.getLayoutParams();
                layoutParams.width = (int) iconWidth;
                layoutParams.height = (int) iconHeight;
                markView.setLayoutParams(layoutParams);
            }
        }
    }

    private void loadIcon(ImageView iconIv, String url) {
        ensureOptions();
        ImageLoader.display(getContext(),
                iconIv,
                url,
                options);

    }


    /**
     * Constant holder used as the value set for sortStatus: ascending is 1 and descending is 2.
     */
    public @interface SortStatus {
        /**
         * 升序
         */
        int ORDER_ASC = 0x0001;
        int ORDER_DESC = 0x0002;
    }

    private void setSortStatus(@SortStatus int sortStatus) {
        // Reversing only on an actual change keeps the list order in step with the flag; reversing
        // on a repeat call with the same value would flip the order back.
        if (this.sortStatus == sortStatus || ObjectUtils.isEmpty(markViews)) {
            return;
        }
        this.sortStatus = sortStatus;
        Collections.reverse(markViews);
    }

    /**
     * Rounds to the nearest pixel: 14dp at density 2.75 gives 38.5, plus 0.5 makes 39.
     */
    public int dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Takes dp and stores pixels; applyIconSize, which runs from initViews, sets the slot layout
     * params from these fields.
     */
    public void setIconSize(int widthDp, int heightDp) {
        iconWidth = dp2px(widthDp);
        iconHeight = dp2px(heightDp);
    }

    /**
     * Chainable; writes the origin into the bundle that is later sent to the dialog.
     */
    public UserMarkFrameLayout setOrigin(int origin) {
        ensureBundle();
        bundle.putInt("com.galnera.arg_origin", origin);
        return this;
    }

    public UserMarkFrameLayout setSortDescending(boolean sortDescending) {
        this.sortDescending = sortDescending;
        return this;
    }

    /**
     * Replaces the dialog's argument bundle; setOrigin and later clicks then write into this
     * caller-owned bundle.
     */
    public void setBundle(@NonNull Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * 数据更新
     */
    public void setData(User data) {
        // Hides the layout and keeps the previously stored user when data is null or either ObjectUtils.isEmpty
        // check holds.
        if (data == null
                || ObjectUtils.isEmpty(data.getUserIcons(filterTypes))
                || ObjectUtils.isEmpty(markViews)) {
            setVisibility(GONE);
            return;
        }
        this.user = data;
        setVisibility(VISIBLE);
        clearIcons();
        // Must run after clearIcons and before the slots are filled, because it decides which
        // physical view index 0 refers to.
        if (sortDescending) {
            setSortStatus(SortStatus.ORDER_DESC);
        } else {
            setSortStatus(SortStatus.ORDER_ASC);
        }
        final List<UserIcon> icons = data.getUserIcons(filterTypes);
        final List<ImageView> applyMargins = new ArrayList<>();
        // Slot i is tied to icon i, so a null icon leaves its slot hidden and still uses up one
        // position. For example, icons [null, A] with a limit of 3 show A in the second slot only.
        for (int i = 0; i < icons.size(); i++) {
            UserIcon icon = icons.get(i);
            if (icon == null) {
                continue;
            }
            // Stops at three slots or at maxShowIconNumber, whichever is smaller; with five icons
            // and a limit of 2, only the first two load.
            if (i >= markViews.size() || i >= maxShowIconNumber) {
                break;
            }
            if (markViews.get(i) instanceof ImageView) {
                ImageView view = ((ImageView) markViews.get(i));
                view.setVisibility(VISIBLE);
                applyMargins.add(view);
                loadIcon(view, icon.getMarkImageUrl());
            }
        }
        // If no slot became visible, for example because every icon was null, the layout is hidden
        // and no margins are set.
        updateVisibility();
        if (getVisibility() == VISIBLE) {
            applyMargins(applyMargins);
        }
    }

    /**
     * Varargs: setFilterType(a, b) stores a two-element array, which setData passes to
     * getUserIcons.
     */
    public void setFilterType(@VoteType int... filterTypes) {
        this.filterTypes = filterTypes;
    }

    public void setMaxShowIconNumber(int iconNumber) {
        // Out-of-range values fall back to the maximum, not to the nearest bound: 5 becomes 3, 0
        // and -1 also become 3, and 2 stays 2.
        if (iconNumber > maxIconCount || iconNumber <= 0) {
            // 最大显示数为 {@code maxIconCount}
            iconNumber = maxIconCount;
        }
        this.maxShowIconNumber = iconNumber;
    }

    /**
     * Passing null restores the default EventTracker event.
     */
    public void setOnClickTrackListener(OnClickTrackListener listener) {
        clickListener = listener;
    }

    public interface OnClickTrackListener {
        void onClick();
    }

}
