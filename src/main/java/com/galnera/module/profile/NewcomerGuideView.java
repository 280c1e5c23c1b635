/*
 * Draws a layer in the resource background colour over the whole view, with the avatar image
 * placed on it at a fixed spot. The constructor sets up a screen-sized off-screen bitmap with its
 * own canvas, decodes the avatar and prepares a SRC-mode paint. Each onDraw clears and refills
 * that bitmap, draws the avatar into it and copies the result onto the view's canvas at the
 * origin.
 */
package com.galnera.module.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;

/**
 * 新手引导页
 */
public class NewcomerGuideView extends View {

    private Bitmap mEraserBitmap;
    private Canvas mEraserCanvas;
    private Bitmap mAvatar;
    private Paint mEraser;
    private int mBackgroundColor;

    public NewcomerGuideView(Context context) {
        this(context, null);
    }

    public NewcomerGuideView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewcomerGuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NewcomerGuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        mBackgroundColor = ContextCompat.getColor(getContext(), R.color.black_50);

        // Sized to the screen rather than to the view and made only once; drawn at 0,0, it covers
        // the view fully only if the view is no larger than the screen.
        mEraserBitmap = Bitmap.createBitmap(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), Bitmap.Config.ARGB_8888);
        mEraserCanvas = new Canvas(mEraserBitmap);

        mAvatar = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_avatar);

        mEraser = new Paint();
        // SRC replaces the pixels under the avatar, alpha included, instead of blending over them,
        // so transparent parts of the avatar leave see-through spots in the layer.
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        mEraser.setDither(true);
        mEraser.setFilterBitmap(true);
        mEraser.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 透明色
        mEraserBitmap.eraseColor(Color.TRANSPARENT);

        mEraserCanvas.drawColor(mBackgroundColor);

        int left = (getMeasuredWidth() - mAvatar.getWidth()) / 2;

        // Centres the avatar in an 88dp band that starts 115.5dp from the top; at density 2 a
        // 100px avatar gives offset (176 - 100) / 2 = 38 and top 231 + 38 = 269. An avatar taller
        // than the band gives a negative offset and sits higher.
        int offset = (ConvertUtils.dp2px(88) - mAvatar.getHeight()) / 2;

        int top = ConvertUtils.dp2px(115.5f) + offset;

        mEraserCanvas.drawBitmap(mAvatar, left, top, mEraser);

        canvas.drawBitmap(mEraserBitmap, 0, 0, null);
    }
}
