/*
 * Shows a user's avatar in a fixed-size ImageView, with a second ImageView stacked on top for a
 * badge mark, and places both with the same gravity. The constructor reads the avatar size, the
 * mark drawables and the placement from styled attributes, then initViews builds and lays out both
 * children. setData picks the image URL, which is sized to the avatar's dimensions unless
 * thumbnails are turned off, and hands it to ImageLoader with lazily built display options. It
 * then calls updateMark, which chooses the badge from the user's excellent-author flag.
 */
package com.galnera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.DrawableRes;

import com.galnera.R;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.component.net.model.User;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.ImageLoader;

/**
 * Frame layout for User Avatar
 */
public class UserAvatarFrameLayout extends FrameLayout {
    /**
     * Both views are created in initViews; avatarMarkIv is added after avatarIv, so it draws over
     * it.
     */
    private ImageView avatarIv;
    private ImageView avatarMarkIv;

    /**
     * Layout source id
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final int layoutRes = R.layout.layout_user_mark;

    /**
     * Avatar size in pixels; it sets the avatar's layout params once in initViews and is also
     * passed to ImageUrlBuilder on every setData call.
     */
    private float avatarWidth;
    private float avatarHeight;

    @SuppressWarnings("FieldCanBeLocal")
    private final float defaultWidth;
    @SuppressWarnings("FieldCanBeLocal")
    private final float defaultHeight;

    /**
     * Built lazily by buildOptions and then reused for every load.
     */
    private DisplayOptions options;

    /**
     * Excellent Author Mark Resource
     */
    @DrawableRes
    private int excellentMarkRes;
    /**
     * Mark Resource
     */
    @DrawableRes
    private int markRes;

    /**
     * Created on demand by ensureBundle; setOrigin writes into it, including into a bundle handed
     * in through setBundle.
     */
    private Bundle bundle;

    /**
     * 加载头像时是否使用按宽高生成的缩略图地址
     */
    private boolean thumbnailEnabled = true;

    /**
     * When true, both children sit at the bottom centre instead of the centre.
     */
    private boolean markAtBottom;
    /**
     * 项目的 mark 是否默认显示
     */
    private boolean showMarkByDefault;

    public UserAvatarFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public UserAvatarFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserAvatarFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultWidth = dp2px(30);
        defaultHeight = dp2px(30);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserAvatarFrameLayout, defStyleAttr, 0);
        // The indices point into R.styleable.UserAvatarFrameLayout. The avatar defaults to 30dp
        // square, and markRes defaults to 0, which later clears the mark image.
        avatarWidth = typedArray.getDimension(5, defaultWidth);
        avatarHeight = typedArray.getDimension(3, defaultHeight);
        excellentMarkRes = typedArray.getResourceId(4, R.drawable.ic_user_center_avatar_bg);
        markRes = typedArray.getResourceId(1, 0);
        markAtBottom = typedArray.getBoolean(0, false);
        showMarkByDefault = typedArray.getBoolean(2, false);
        typedArray.recycle();
        // Must run after the attributes are read, because initViews sizes and positions the
        // children from these fields.
        initViews();
    }

    private void ensureBundle() {
        if (bundle == null) {
            bundle = new Bundle();
        }
    }

    private DisplayOptions buildOptions() {
        if (options == null) {
            // The error image and the placeholder both use the same avatar placeholder drawable.
            options = new DisplayOptions()
                    .setScaleType(DisplayOptions.ScaleType.CENTER_CROP)
                    .disable()
                    .setErrorResId(R.drawable.ic_avatar_placeholder_150_150)
                    .setPlaceholderResId(R.drawable.ic_avatar_placeholder_150_150);
        }
        return options;
    }

    private void initViews() {
        avatarIv = new ImageView(getContext());
        avatarMarkIv = new ImageView(getContext());

        // Adds views
        addView(avatarIv);
        // Adding the views first gives each one a FrameLayout.LayoutParams from this parent, which
        // makes the casts below valid; before addView, getLayoutParams returns null.
        addView(avatarMarkIv);

        FrameLayout.LayoutParams avatarLayoutParams = (LayoutParams) avatarIv.getLayoutParams();
        avatarLayoutParams.width = (int) avatarWidth;
        avatarLayoutParams.height = (int) avatarHeight;
        avatarLayoutParams.gravity = markAtBottom ? Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM : Gravity.CENTER;
        avatarIv.setLayoutParams(avatarLayoutParams);

        FrameLayout.LayoutParams avatarMarkLayoutParams = (LayoutParams) avatarMarkIv.getLayoutParams();
        avatarMarkLayoutParams.width = LayoutParams.WRAP_CONTENT;
        avatarMarkLayoutParams.height = LayoutParams.WRAP_CONTENT;
        avatarMarkLayoutParams.gravity = markAtBottom ? Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM : Gravity.CENTER;
        avatarMarkIv.setLayoutParams(avatarMarkLayoutParams);
        // Starts with markRes; updateMark later replaces it for each user.
        avatarMarkIv.setImageResource(markRes);
    }

    public UserAvatarFrameLayout setThumbnailEnabled(boolean thumbnailEnabled) {
        this.thumbnailEnabled = thumbnailEnabled;
        return this;
    }

    /**
     * Rounds to the nearest pixel: 30dp at density 2.75 is 82.5, and adding 0.5 then truncating
     * gives 83.
     */
    public int dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Update mark 符号
     */
    public void updateMark(User item) {
        // The excellent mark wins only when its resource is nonzero; with 0 the code falls through
        // to the default-mark rule below.
        if (item.isExcellentAuthor()) {
            if (excellentMarkRes != 0) {
                avatarMarkIv.setImageResource(excellentMarkRes);
                return;
            }
        }

        // setImageResource(0) clears the mark, so showMarkByDefault with markRes 0 also shows
        // nothing.
        if (showMarkByDefault) {
            // 是否需要现实小 logo
            avatarMarkIv.setImageResource(markRes);
        } else {
            avatarMarkIv.setImageResource(0);
        }
    }

    /**
     * Inverse of dp2px with the same rounding: 83px at density 2.75 is 30.18, which rounds to 30.
     */
    public int px2dp(float px) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    public ImageView getAvatarIv() {
        return avatarIv;
    }

    public ImageView getAvatarMarkIv() {
        return avatarMarkIv;
    }

    public DisplayOptions getOptions() {
        return buildOptions();
    }

    /**
     * Takes pixels, unlike UserMarkFrameLayout.setIconSize, which takes dp; setData uses these
     * values when it builds the sized URL.
     */
    public UserAvatarFrameLayout setAvatarSize(int widthPx, int heightPx) {
        this.avatarWidth = widthPx;
        this.avatarHeight = heightPx;
        return this;
    }

    /**
     * Returns this for chaining; if setBundle was called before, the key goes into that caller's
     * bundle.
     */
    public UserAvatarFrameLayout setOrigin(int origin) {
        ensureBundle();
        bundle.putInt("com.galnera.arg_origin", origin);
        return this;
    }

    public void setBundle(@NonNull Bundle bundle) {
        this.bundle = bundle;
    }

    public void setData(User item) {
        // getOptions builds and caches the options, so later calls skip this step.
        if (options == null) {
            options = getOptions();
        }

        // A null user is replaced by an empty User, so the URL and mark logic still run.
        if (item == null) {
            item = new User();
        }
        String fullAvatarUrl;
        // A URL that already contains "?imageView2" is used unchanged. Otherwise ImageUrlBuilder
        // builds a sized URL from the avatar's pixel width and height, truncated to int.
        if (item.getAvatarNoCND().contains("?imageView2")) {
            fullAvatarUrl = item.getAvatarNoCND();
        } else {
            fullAvatarUrl = ImageUrlBuilder.buildSizedUrl(item.getAvatarNoCND(), (int) avatarWidth, (int) avatarHeight);
        }

        // With thumbnails disabled, the raw avatar URL is loaded and the sized URL computed above
        // is ignored.
        ImageLoader.display(getContext(),
                avatarIv,
                !thumbnailEnabled ? item.getAvatarNoCND() : fullAvatarUrl,
                options);
        // Runs after every load, so the mark always follows the current user.
        updateMark(item);
    }
}
