/*
 * Draws a horizontal two-sided bar: a rounded frame holding a left and a right coloured segment
 * whose widths follow two ratios, with a label near each end. An ACTION_DOWN within 80 dp of
 * either end adds a point to that side; calculationPointPercent turns the counts into ratios, and
 * invalidateProgressAnim animates from the last drawn ratios to the new ones while a short
 * down-and-up Rotate3dAnimation plays. Each side keeps a shown count and a real count. Tapping the
 * side already chosen enters a fun mode that moves only the shown counts and ratios, and a message
 * posted 800 ms after the latest such tap resets everything to the real counts. setPointNumber
 * should run once counts are known, since it stores the ratios that the next animation starts
 * from.
 */
package com.galnera.module.hole.weight;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.listener.SimpleAnimationListener;
import android.animation.AnimatorListenerAdapter;
import com.galnera.utils.LogUtil;

/**
 * 另一种横向流水进度条
 */
public class RotateProgressBar extends View implements View.OnTouchListener {

    private final static String TAG = "RPBView";

    /**
     * 默认配置信息
     */
    private static final float DEFAULT_FRAME_SIZE = 5;                // 边框大小
    private static final int DEFAULT_WIDTH = 3 * 300;                 // 默认宽度
    private static final int DEFAULT_HEIGHT = 150;                    // 默认高度
    private static final float DEFAULT_TEXT_SIZE = 14;                // 默认文字大小
    private static final int DEFAULT_TEXT_COLOR = Color.WHITE;        // 默认文字颜色
    private static final int DEFAULT_LEFT_PROGRESS_COLOR = Color.RED;   // 默认左侧ROI颜色
    private static final int DEFAULT_RIGHT_PROGRESS_COLOR = Color.BLUE; // 默认右侧ROI颜色
    /**
     * Corner radius that drawFrame uses for the outer frame, and the fallback for the round_angle
     * attribute.
     */
    private static float DEFAULT_ROUND_ANGLE = 100;                   // 默认弧度
    /**
     * The left animations tilt from 0 to -2 and back, the right ones from 0 to +2 and back, so the
     * two sides move in opposite directions.
     */
    private static final float DEFAULT_Z_ANGLE = 2;                   // 偏移角度

    /**
     * 默认占比/偏移率
     */
    private float DEFAULT_RATIO_FUN_MIN = 0.1f;                // 娱乐功能模式 默认最小占比
    /**
     * All four bounds are overwritten by setDefaultRatioThreshold on every measure pass; ratios
     * computed before the first layout are clamped with the starting values shown here, 0.2/0.8 in
     * normal mode and 0.1/0.9 in fun mode.
     */
    private float DEFAULT_RATIO_FUN_MAX = 0.9f;                // 娱乐功能模式 默认最大占比
    private float DEFAULT_RATIO_MIN = 0.2f;                    // 初始值最小占比
    private float DEFAULT_RATIO_MAX = 0.8f;                    // 初始值最大占比

    /**
     * 监听有效时长相关属性
     */
    private static final int DEFAULT_DURATION = 100;                  // 默认动画时长 ms
    /**
     * Each fun-mode tap removes the pending restore and posts it again, so the restore fires 800
     * ms after the most recent tap, not the first.
     */
    private static final int TIME_RESTORE_DELAY = 800;               // 恢复延迟时长
    /**
     * Interval between repeated taps while mIsLongClick stays true.
     */
    private static final int TIME_LONG_CLICK_SPACE = 50;            // 长按回调响应时长

    /**
     * Message 消息
     */
    private static final int MESSAGE_RESTORE = 1008;                  // 恢复点数
    private static final int MESSAGE_LONG_CLICK = 1009;               // 长按点击响应恢复

    /**
     * dip 阈值
     */
    private final int mThresholdWidth = 60;                   // 阈值门限值

    /**
     * 画笔相关属性
     */
    private Paint mPaint;                                             // 画笔
    private Paint.FontMetrics mFontMetrics;                           // 文字度量信息

    /**
     * 重要属性
     */
    private RectF mLeftBound, mRightBound, mFrameBound;               // 位置信息
    private int mFrameColor, mTextColor, mLeftColor, mRightColor;     // 颜色属性
    private float mFrameSize, mTextSize, mHalfRoundWidth;             // 框体大小，文字大小     半径
    private float mRoundAngle;                                        // 圆角弧度
    private String mLeftText, mRightText;                             // 显示内容
    /**
     * Every calculation leaves the two ratios summing to 1; the animators then move these fields
     * frame by frame, so between calculations they hold the values currently drawn.
     */
    private float mLeftRatio = 0.5f;                                  // 左侧占比
    private float mRightRatio = 0.5f;                                 // 右侧占比
    /**
     * The shown counts also move in fun mode. The real counts move only outside it, and they are
     * what normal-mode ratios and the restore callback use.
     */
    private int mPointNumberLeft, mPointNumberRight;                         // 左侧观点数        右侧观点数
    private int mPointNumberRealLeft, mPointNumberRealRight;                 // 左侧真实观点数    右侧真实观点数
    /**
     * obtainAttributes always overwrites both paddings, with 0 when the attribute is absent.
     */
    private int mLeftPadding = 22 * 3;                                // 左侧padding
    private int mRightPadding = 22 * 3;                               // 右侧padding

    /**
     * 动画相关
     */
    private Rotate3dAnimation mLeftDownAnimation, mRightDownAnimation, mLeftUpAnimation, mRightUpAnimation;

    /**
     * 逻辑处理
     */
    private boolean mHasLeftFlag = false;                             // 左侧点赞          右侧点赞
    private boolean mHasRightFlag = false;
    /**
     * X of the latest ACTION_DOWN; repeated long-press taps reuse it to pick a side.
     */
    private float mDownX;                                             // 点击坐标
    private float mLength;                                            // 总长度
    /**
     * Start values for the next ratio animation; the animators write each frame's value back here,
     * so they end equal to the target.
     */
    private float mLastLeftRatio, mLastRightRatio;                    // 上次占比
    private boolean mIsForFunClick = false;                           // 针对娱乐模式的点击
    private boolean mIsLongClick = false;                             // 是否是长按事件-->>因为长按回调响应过快，存在取消长按有效性
    /**
     * While one side is in fun mode these block taps on the other side until the restore clears
     * them.
     */
    private boolean mIsForFunLeft = false, mIsForFunRight = false;    // 娱乐功能左侧点击制约    娱乐功能右侧点击制约
    /**
     * Set when a restore begins; blocks taps on both sides until the 400 ms restore animation of
     * the left ratio ends.
     */
    private boolean mIsForFunRestore = false;                            // 娱乐功能模式下的恢复制约条件
    // click状态
    public static final int CLICK_FLAG_NONE = 1000;
    public static final int CLICK_FLAG_INIT = 1001;
    public static final int CLICK_FLAG_LEFT = 1002;
    public static final int CLICK_FLAG_RIGHT = 1003;
    public static final int CLICK_FLAG_RESTORE = 1004;


    private OnRpbClickListener mOnRpbClickListener;

    public RotateProgressBar(Context context) {
        super(context);
        init(null);
    }

    public RotateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RotateProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public RotateProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    public void setOnRpbClickListener(OnRpbClickListener onRpbClickListener) {
        mOnRpbClickListener = onRpbClickListener;
    }

    private void init(AttributeSet attrs) {
        /**
         * 初始化其他属性，画笔和画笔的标志位，
         */
        obtainAttributes(attrs);
        // The paint is created after obtainAttributes because its text size comes from mTextSize;
        // every draw step shares this one paint and sets its colour first.
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(mTextSize);
        mFontMetrics = new Paint.FontMetrics();

        // 初始化Bound
        mLeftBound = new RectF();
        mRightBound = new RectF();
        mFrameBound = new RectF();

        // View 监听
        setOnTouchListener(this);
    }

    private void obtainAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RotateProgressBar);
        // The frame colour is read as a raw int and falls back to the same white as the text.
        mFrameColor = ta.getInt(R.styleable.RotateProgressBar_frame_color, DEFAULT_TEXT_COLOR);
        // These defaults are pixel values used as they stand (5 px frame, 100 px radius, 14 px
        // text), not scaled by density.
        mFrameSize = ta.getDimension(R.styleable.RotateProgressBar_frame_size, DEFAULT_FRAME_SIZE);
        mRoundAngle = ta.getDimension(R.styleable.RotateProgressBar_round_angle, DEFAULT_ROUND_ANGLE);
        mLeftText = ta.getString(R.styleable.RotateProgressBar_left_text);
        mRightText = ta.getString(R.styleable.RotateProgressBar_right_text);
        mLeftPadding = (int) ta.getDimension(R.styleable.RotateProgressBar_left_padding, 0);
        mRightPadding = (int) ta.getDimension(R.styleable.RotateProgressBar_right_padding, 0);
        // The cast drops any fraction, so a 40.5 px size becomes 40.
        mTextSize = (int) ta.getDimension(R.styleable.RotateProgressBar_text_size, DEFAULT_TEXT_SIZE);
        mTextColor = ta.getColor(R.styleable.RotateProgressBar_text_color, DEFAULT_TEXT_COLOR);
        mLeftColor = ta.getColor(R.styleable.RotateProgressBar_left_progress_color, DEFAULT_LEFT_PROGRESS_COLOR);
        mRightColor = ta.getColor(R.styleable.RotateProgressBar_right_progress_color, DEFAULT_RIGHT_PROGRESS_COLOR);
        // Every attribute read must come before this recycle.
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A dimension that is not EXACTLY ignores the spec and uses 900 px width or 150 px height.
        if (widthModel != MeasureSpec.EXACTLY) {
            width = DEFAULT_WIDTH;
        }
        if (heightModel != MeasureSpec.EXACTLY) {
            height = DEFAULT_HEIGHT;
        }
        setMeasuredDimension(width, height);

        // Bounds are derived from the size just set, so they follow every re-measure.
        setDefaultRatioThreshold();
    }

    /**
     * 对应计算比例的配置
     */
    private void setDefaultRatioThreshold() {
        mLength = (getMeasuredWidth() - 2 * mFrameSize);

        // Example: height 150 and frame 5 give (150 - 10) / 2 = 70, the half height of the inner
        // area.
        mHalfRoundWidth = (getMeasuredHeight() - 2 * mFrameSize) / 2f;
        // These fields belong to this bar and are rewritten on each measure, so the clamp bounds
        // follow this bar's own size. Example: width 900, frame
        // 5, height 150 gives length 890 and half height 70, so fun min is 70/890 ≈ 0.079 and fun
        // max ≈ 0.921.
        DEFAULT_RATIO_FUN_MIN = mHalfRoundWidth / (getMeasuredWidth() - 2 * mFrameSize);
        DEFAULT_RATIO_FUN_MAX = (1 - DEFAULT_RATIO_FUN_MIN);

        // Normal-mode bounds add 60 dp to the half height. Example at density 3: dip2px gives 180,
        // so (180 + 70) / 890 ≈ 0.281 and the max is about 0.719.
        DEFAULT_RATIO_MIN = (dip2px(getContext(), mThresholdWidth) + mHalfRoundWidth) / (getMeasuredWidth() - 2 * mFrameSize);
        DEFAULT_RATIO_MAX = (1 - DEFAULT_RATIO_MIN);
    }

    public float getThresholdWidth() {
        // In fun mode the value is just the frame size; otherwise it is 60 dp plus the frame minus
        // the half height, e.g. 180 + 5 - 70 = 115 at density 3.
        if (mIsForFunClick) {
            return mFrameSize;
        }

        return dip2px(getContext(), mThresholdWidth) + mFrameSize - mHalfRoundWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 圆角框体背景状 先画背景，后画内部
        drawFrame(canvas);

        // The smaller side's colour first fills the whole inner area, then the larger side is
        // drawn over it as a rounded segment. Equal ratios, such as 0.5/0.5, take the else branch,
        // so the left segment lies on top.
        if (mLeftRatio < mRightRatio) {
            // 先填充左侧，再画右侧
            drawFillLeft(canvas);
            drawLeftText(canvas);
            drawRight(canvas);
            drawRightText(canvas);
        } else {
            // 先填充右侧，再画左侧
            drawFillRight(canvas);
            drawRightText(canvas);
            drawLeft(canvas);
            drawLeftText(canvas);
        }
    }

    /**
     * 左侧Text
     * @param canvas
     */
    private void drawLeftText(Canvas canvas) {
        mPaint.setColor(mTextColor);
        mPaint.getFontMetrics(mFontMetrics);
        // Subtracting top and half the text box height from the centre puts the middle of the text
        // box on the centre line; the view height is halved with integer division.
        float baseLine = (getMeasuredHeight() / 2) - mFontMetrics.top - (mFontMetrics.bottom - mFontMetrics.top) / 2.0F;// 获取baseLine
        if (ObjectUtils.isNotEmpty(mLeftText)) {
            // The left label starts at the frame's inner edge plus the left padding.
            canvas.drawText(mLeftText, mFrameSize + mLeftPadding, baseLine, mPaint);
        }
    }

    /**
     * 右侧Text
     * @param canvas
     */
    private void drawRightText(Canvas canvas) {
        mPaint.setColor(mTextColor);
        mPaint.getFontMetrics(mFontMetrics);
        float baseLine = (getMeasuredHeight() / 2) - mFontMetrics.top - (mFontMetrics.bottom - mFontMetrics.top) / 2.0F;// 获取baseLine
        if (ObjectUtils.isNotEmpty(mRightText)) {
            float dx = mPaint.measureText(mRightText);
            // Starting at width minus text width minus padding and frame makes the label end
            // exactly the right padding inside the frame.
            canvas.drawText(mRightText, getMeasuredWidth() - dx - mRightPadding - mFrameSize, baseLine, mPaint);
        }
    }

    /**
     * 圆角框体背景
     *  剖面圆直径为高度，高度/2 为半径
     * @param canvas
     */
    private void drawFrame(Canvas canvas) {
        mPaint.setColor(mFrameColor);
        // left and top stay at 0 from construction, so the frame covers the whole view; its
        // corners use DEFAULT_ROUND_ANGLE, not the mRoundAngle attribute.
        mFrameBound.right = getMeasuredWidth();
        mFrameBound.bottom = getMeasuredHeight();
        canvas.drawRoundRect(mFrameBound, DEFAULT_ROUND_ANGLE, DEFAULT_ROUND_ANGLE, mPaint);
    }

    /**
     * 左侧填充
     * @param canvas
     */
    private void drawLeft(Canvas canvas) {
        mPaint.setColor(mLeftColor);
        mLeftBound.left = mFrameSize;
        mLeftBound.top = mFrameSize;
        mLeftBound.bottom = getMeasuredHeight() - mFrameSize;
        float radius = ((getMeasuredHeight() - 2 * mFrameSize) / 2f);
        // The right edge runs one half height past the split point. Example: width 900, height
        // 150, frame 5, left ratio 0.6 gives 5 + 70 + 0.6 × 890 = 609, with the split at 539.
        mLeftBound.right = mFrameSize + radius + mLeftRatio * (getMeasuredWidth() - 2 * mFrameSize);
        canvas.drawRoundRect(mLeftBound, mRoundAngle, mRoundAngle, mPaint);
    }

    /**
     * 右侧填充
     * @param canvas
     */
    private void drawRight(Canvas canvas) {
        mPaint.setColor(mRightColor);
        mRightBound.top = mFrameSize;
        mRightBound.right = getMeasuredWidth() - mFrameSize;
        mRightBound.bottom = getMeasuredHeight() - mFrameSize;
        float radius = ((getMeasuredHeight() - 2 * mFrameSize) / 2f);
        // The left edge starts one half height before the split point. Example: right ratio 0.6
        // gives 5 + 890 × 0.4 - 70 = 291, with the split at 361.
        mRightBound.left = mFrameSize + (getMeasuredWidth() - 2 * mFrameSize) * (1 - mRightRatio) - radius;
        canvas.drawRoundRect(mRightBound, mRoundAngle, mRoundAngle, mPaint);
    }

    /**
     * 填充左侧, 直接圆角矩形，不再进行贴边考虑
     * @param canvas
     */
    private void drawFillLeft(Canvas canvas) {
        mPaint.setColor(mLeftColor);
        mLeftBound.left = mFrameSize;
        mLeftBound.top = mFrameSize;
        mLeftBound.bottom = getMeasuredHeight() - mFrameSize;
        // Covers the full inner area; the opposite segment drawn next shows the split.
        mLeftBound.right = getMeasuredWidth() - mFrameSize;
        canvas.drawRoundRect(mLeftBound, mRoundAngle, mRoundAngle, mPaint);
    }

    /**
     * 填充右侧, 直接圆角矩形，不再进行贴边考虑
     * @param canvas
     */
    private void drawFillRight(Canvas canvas) {
        mPaint.setColor(mRightColor);
        mRightBound.top = mFrameSize;
        mRightBound.right = getMeasuredWidth() - mFrameSize;
        mRightBound.bottom = getMeasuredHeight() - mFrameSize;
        mRightBound.left = mFrameSize;

        canvas.drawRoundRect(mRightBound, mRoundAngle, mRoundAngle, mPaint);
    }

    /**
     * Neither text setter calls invalidate, so a new label appears at the next redraw.
     */
    public void setLeftText(String leftText) {
        mLeftText = leftText;
    }

    public void setRightText(String rightText) {
        mRightText = rightText;
    }

    public void setPointNumber(int leftNumber, int rightNumber) {
        mPointNumberLeft = leftNumber;
        mPointNumberRealLeft = leftNumber;
        mPointNumberRight = rightNumber;
        mPointNumberRealRight = rightNumber;

        // 重新设置占比
        calculationPointPercent(CLICK_FLAG_INIT);

        invalidate();

        // Taken after the recalculation, so the next invalidateProgressAnim starts from these
        // ratios instead of older ones and does not replay a jump.
        mLastLeftRatio = mLeftRatio;
        mLastRightRatio = mRightRatio;
    }

    /**
     * In fun mode only the shown count changes. Decrements stop at 0 for both counts; increments
     * have no upper limit.
     */
    public void submitPointNumberLeft(boolean isAdd) {
        if (isAdd) {
            mPointNumberLeft ++;

            if (!mIsForFunClick) {
                mPointNumberRealLeft ++;
            }
        } else {
            mPointNumberLeft --;

            if (!mIsForFunClick) {
                mPointNumberRealLeft --;

                if (mPointNumberRealLeft < 0) {
                    mPointNumberRealLeft = 0;
                }
            }
        }

        if (mPointNumberLeft < 0) {
            mPointNumberLeft = 0;
        }
    }

    public void submitPointNumberRight(boolean isAdd) {
        if (isAdd) {
            mPointNumberRight ++;

            if (!mIsForFunClick) {
                mPointNumberRealRight ++;
            }
        } else {
            mPointNumberRight --;

            if (!mIsForFunClick) {
                mPointNumberRealRight --;

                if (mPointNumberRealRight < 0) {
                    mPointNumberRealRight = 0;
                }
            }
        }

        if (mPointNumberRight < 0) {
            mPointNumberRight = 0;
        }
    }

    /**
     * These four adjust only the real counts and do not recalculate or redraw; the reduce pair
     * stops at 0.
     */
    public void plusLeftPointNumber() {
        mPointNumberRealLeft ++;
    }

    public void plusRightPointNumber() {
        mPointNumberRealRight ++;
    }

    public void reduceLeftPointNumber() {
        mPointNumberRealLeft --;

        if (mPointNumberRealLeft < 0) {
            mPointNumberRealLeft = 0;
        }
    }

    public void reduceRightPointNumber() {
        mPointNumberRealRight --;

        if (mPointNumberRealRight < 0) {
            mPointNumberRealRight = 0;
        }
    }

    /**
     * 恢复UI和数据
     */
    public void setErrorRestore() {
        // 重新设置占比
        calculationPointPercent(CLICK_FLAG_RESTORE);

        // 动画重置
        invalidateProgressAnim(true);

        // Unlike submitPointNumberRestore, this keeps the shown counts and fun flags. In fun mode
        // the RESTORE flag changes nothing but the clamp, and the 400 ms animation clears
        // mIsForFunRestore when it ends.
        if (mOnRpbClickListener != null) {
            mOnRpbClickListener.onRestore(mPointNumberRealLeft, mPointNumberRealRight);
        }
    }

    /**
     * 计算点数比例
     * @param clickFlag      1001 : INIT 初始化
     *                       1002 : onClickLeft
     *                       1003 : onClickRight
     *                       1004 : onRestore
     */
    private void calculationPointPercent(int clickFlag) {
        // 娱乐功能 做线性变更，不做逻辑展现
        if (mIsForFunClick) {
            if (clickFlag == CLICK_FLAG_LEFT) {
                // The step is a share of the other side: from 0.5/0.5 a tap adds 0.05 (to
                // 0.55/0.45), and a long-press repeat adds 0.1 (to 0.6/0.4). Steps shrink as the
                // other side shrinks, until the clamp pins the ratio.
                float ratioCache = mRightRatio / (mIsLongClick ? 5 : 10);
                LogUtil.i(TAG, "fun--娱乐点击Left--增量Ratio-->>" + ratioCache);
                mLeftRatio += ratioCache;
                // Setting the other side to the complement keeps the sum at 1 before clamping.
                mRightRatio = 1 - mLeftRatio;
            }
            if (clickFlag == CLICK_FLAG_RIGHT) {
                float ratioCache = mLeftRatio / (mIsLongClick ? 5 : 10);
                LogUtil.i(TAG, "fun--娱乐点击Right--增量Ratio-->>" + ratioCache);
                mRightRatio += ratioCache;
                mLeftRatio = 1 - mRightRatio;
            }

            LogUtil.i(TAG, "fun--娱乐点击--左侧占比--------->>" + mLeftRatio);
            LogUtil.i(TAG, "fun--娱乐点击--右侧占比--------->>" + mRightRatio);

            setRatioThreshold(DEFAULT_RATIO_FUN_MAX, DEFAULT_RATIO_FUN_MIN);

        } else {
            int pointAmount = mPointNumberRealLeft + mPointNumberRealRight;
            // With no real points both sides show half, and the return skips the clamp.
            if (pointAmount == 0) {
                mLeftRatio = 0.5f;
                mRightRatio = 0.5f;
                return;
            }
            LogUtil.i(TAG, "number--总的观点数量-->>" + pointAmount);
            LogUtil.i(TAG, "number--左侧的观点数量-->>" + mPointNumberRealLeft);
            LogUtil.i(TAG, "number--右侧的观点数量-->>" + mPointNumberRealRight);

            // Example: real counts 3 and 1 give 0.75/0.25; with bounds 0.281/0.719 the clamp below
            // turns this into 0.719/0.281.
            mLeftRatio = mPointNumberRealLeft / (float) pointAmount;
            mRightRatio = mPointNumberRealRight / (float) pointAmount;

            if (mLeftRatio >= 1) {
                mLeftRatio = 1f;
            }
            if (mRightRatio >= 1) {
                mRightRatio = 1f;
            }

            LogUtil.i(TAG, "左侧观点占比-->>"+mLeftRatio);
            LogUtil.i(TAG, "右侧观点占比-->>"+mRightRatio);

            setRatioThreshold(DEFAULT_RATIO_MAX, DEFAULT_RATIO_MIN);
        }
    }

    /**
     * 占比门限值
     * @param max
     * @param min
     */
    private void setRatioThreshold(float max, float min) {
        // 左侧
        if (mLeftRatio > max) {
            mLeftRatio = max;
            LogUtil.i(TAG, "左侧达到最大阈值-->>重置-->>" + mLeftRatio);
        }

        // With min = 1 - max and a sum of 1, a side above max means the other is below min, so
        // each clamp pairs with the opposite one and the sum stays 1.
        if (mRightRatio < min) {
            mRightRatio = min;
        }

        // 右侧
        if (mRightRatio > max) {
            mRightRatio = max;
            LogUtil.i(TAG, "右侧达到最大阈值-->>重置-->>" + mRightRatio);
        }

        if (mLeftRatio < min) {
            mLeftRatio = min;
        }
    }

    /**
     * 针对娱乐模式的点击设置
     * @param forFunClick
     */
    public void setForFunClick(boolean forFunClick) {
        // Only stored; it affects the next count change and ratio calculation, not the current
        // drawing.
        mIsForFunClick = forFunClick;
    }

    public void setHasLeftFlag(boolean hasLeftFlag) {
        mHasLeftFlag = hasLeftFlag;
    }

    public void setHasRightFlag(boolean hasRightFlag) {
        mHasRightFlag = hasRightFlag;
    }

    public int getPointNumberLeft() {
        return mPointNumberLeft;
    }

    public int getPointNumberRight() {
        return mPointNumberRight;
    }

    public int getPointNumberRealLeft() {
        return mPointNumberRealLeft;
    }

    public int getPointNumberRealRight() {
        return mPointNumberRealRight;
    }

    public boolean isHasLeftFlag() {
        return mHasLeftFlag;
    }

    public boolean isHasRightFlag() {
        return mHasRightFlag;
    }

    public boolean isLongClick() {
        return mIsLongClick;
    }

    public float getLeftRatio() {
        return mLeftRatio;
    }

    public float getHalfRoundWidth() {
        return mHalfRoundWidth;
    }

    public float getRightRatio() {
        return mRightRatio;
    }

    public boolean isForFunClick() {
        return mIsForFunClick;
    }


    /*************************************************************** 逻辑处理 ****************************************************************/

    /**
     * 恢复成真实的观点数量
     */
    public void submitPointNumberRestore() {
        // The fun flags are cleared before the recalculation so calculationPointPercent takes the
        // count-based path. mIsForFunRestore is set here and cleared when the 400 ms left-ratio
        // animation ends.
        mPointNumberLeft = mPointNumberRealLeft;
        mPointNumberRight = mPointNumberRealRight;

        LogUtil.i(TAG, "恢复娱乐模式点击-->> start");

        mIsForFunClick = false;
        mIsForFunLeft = false;
        mIsForFunRight = false;
        mIsForFunRestore = true;

        // 重新设置占比
        calculationPointPercent(CLICK_FLAG_RESTORE);

        invalidateProgressAnim(true);

        if (mOnRpbClickListener != null) {
            // The listener gets the real counts, which now equal the shown ones.
            mOnRpbClickListener.onRestore(mPointNumberRealLeft, mPointNumberRealRight);
        }

        LogUtil.i(TAG, "恢复娱乐模式点击-->> end");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = event.getX();
                // The left test runs first, so on a view narrower than 160 dp a tap in the overlap
                // counts as left.
                if (isLeftClick()) {
                    // 左侧点赞
                    onClickLeft();
                } else if (isRightClick()) {
                    // 右侧点赞
                    onClickRight();
                }
            }
            break;

            // Because this listener returns false, these events reach it only when the view's own
            // onTouchEvent has taken the DOWN; clearing the flag makes the next MESSAGE_LONG_CLICK
            // stop the repeat.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // 取消长按消息
                LogUtil.i(TAG, "ACTION_UP ACTION_CANCEL-->>");
                mIsLongClick = false;
            }
            break;

            default:
                break;
        }
        // 不消费事件
        return false;
    }

    /**
     * 左侧点击状态
     */
    public boolean isLeftClick() {
        // The hit zone includes its edge: a tap exactly 80 dp in counts as left.
        return mDownX <= dip2px(getContext(), 80);
    }

    /**
     * 右侧点击状态
     */
    public boolean isRightClick() {
        return mDownX >= getMeasuredWidth() - dip2px(getContext(), 80);
    }

    private void onClickLeft() {
        // Taps are ignored while the right side is in fun mode or a restore is running.
        if (mIsForFunRight) {
            return;
        }

        if (mIsForFunRestore) {
            return;
        }

        // Switching from right to left first takes back the earlier right point.
        if (mHasRightFlag) {
            // 减少右侧
            submitPointNumberRight(false);
        }

        // A second tap on the already chosen left side enters fun mode and pushes the restore back
        // to 800 ms from now.
        if (mHasLeftFlag) {
            // 娱乐功能
            mIsForFunClick = true;
            mIsForFunLeft = true;
            mHandler.removeMessages(MESSAGE_RESTORE);
            mHandler.sendEmptyMessageDelayed(MESSAGE_RESTORE, TIME_RESTORE_DELAY);
        }

        // 增加左侧
        submitPointNumberLeft(true);

        // 重新设置占比
        calculationPointPercent(CLICK_FLAG_LEFT);

        // 点击回调
        if (mOnRpbClickListener != null) {
            // The listener sees the chosen-side flags as they were before this tap; they are
            // updated only at the end.
            mOnRpbClickListener.onClick(true, mHasLeftFlag, mHasRightFlag);
        }

        // 动画绘制
        invalidateProgressAnim(false);
        leftDownAnim();

        // 设置标志位
        if (mHasRightFlag) {
            mHasRightFlag = false;
        }
        // After any handled left tap, left is the chosen side and right is not.
        mHasLeftFlag = true;
    }

    private void onClickRight() {
        // Mirrors onClickLeft: ignored during a left fun mode or a restore, takes back an earlier
        // left point, and a repeat tap on right enters fun mode.
        if (mIsForFunLeft) {
            return;
        }

        if (mIsForFunRestore) {
            return;
        }

        if (mHasLeftFlag) {
            // 减少左侧
            submitPointNumberLeft(false);
        }

        if (mHasRightFlag) {
            // 娱乐功能
            mIsForFunClick = true;
            mIsForFunRight = true;

            mHandler.removeMessages(MESSAGE_RESTORE);
            mHandler.sendEmptyMessageDelayed(MESSAGE_RESTORE, TIME_RESTORE_DELAY);
        }

        // 增加右侧
        submitPointNumberRight(true);

        // 重新设置占比
        calculationPointPercent(CLICK_FLAG_RIGHT);

        // 点击回调
        if (mOnRpbClickListener != null) {
            mOnRpbClickListener.onClick(false, mHasLeftFlag, mHasRightFlag);
        }

        // 动画绘制
        invalidateProgressAnim(false);
        rightDownAnim();

        if (mHasLeftFlag) {
            mHasLeftFlag = false;
        }

        mHasRightFlag = true;
    }

    /**
     * Built with the no-argument constructor, it uses the looper of the constructing thread, so
     * restores and long-press repeats run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_RESTORE:
                    // 恢复
                    submitPointNumberRestore();
                    break;

                case MESSAGE_LONG_CLICK:
                    // 长按事件绑定
                    if (!mIsLongClick) {
                        mHandler.removeMessages(MESSAGE_LONG_CLICK);
                        return;
                    }

                    // Side choice uses mDownX from the last DOWN. From the second repeat on, the
                    // side is already chosen, so each repeat runs in fun mode and pushes the
                    // restore back.
                    if (isLeftClick()) {
                        // 左侧点赞
                        onClickLeft();
                    } else if (isRightClick()) {
                        // 右侧点赞
                        onClickRight();
                    }

                    LogUtil.i(TAG, "MESSAGE_LONG_CLICK-->>");
                    // Re-posting keeps one repeat every 50 ms until the flag is cleared.
                    mHandler.sendEmptyMessageDelayed(MESSAGE_LONG_CLICK, TIME_LONG_CLICK_SPACE);

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * mDownX should already hold the press position; the first repeat is handled as soon as the
     * handler's looper reaches it.
     */
    public void longClick() {
        mIsLongClick = true;

        mHandler.sendEmptyMessage(MESSAGE_LONG_CLICK);
    }


    /*************************************************************** 动画 ****************************************************************/

    private void invalidateProgressAnim(boolean isRestore) {
        // The target is captured here before the update listener starts overwriting mLeftRatio
        // with in-between values.
        ValueAnimator leftAnimator = ValueAnimator.ofFloat(mLastLeftRatio, mLeftRatio);
        // Restores animate for 400 ms and taps for 200 ms; the right animator uses the same
        // durations so both sides move together.
        leftAnimator.setDuration(isRestore ? 400 : 200);
        leftAnimator.setInterpolator(new LinearInterpolator());
        leftAnimator.addUpdateListener(animation -> {
            mLastLeftRatio = (float) animation.getAnimatedValue();
            // Writing the frame's value to both fields leaves mLastLeftRatio equal to the target
            // at the end, ready to start the next run.
            mLeftRatio = mLastLeftRatio;

            if (isFunThreshold()) {
                // 达到娱乐模式阈值时不重绘
                return;
            }

            // Only the left animator redraws; the right ratio set by its own animator is picked up
            // on these redraws.
            invalidate();
        });
        leftAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isRestore) {
                    // Restore animations unblock taps only when the left animator ends.
                    mIsForFunRestore = false;
                }
            }
        });
        leftAnimator.start();

        ValueAnimator rightAnimator = ValueAnimator.ofFloat(mLastRightRatio, mRightRatio);
        rightAnimator.setDuration(!isRestore ? 200 : 400);
        rightAnimator.setInterpolator(new LinearInterpolator());
        rightAnimator.addUpdateListener(animation -> {
            mLastRightRatio = (float) animation.getAnimatedValue();
            mRightRatio = mLastRightRatio;
        });
        rightAnimator.start();
    }

    private boolean isFunThreshold() {
        // Exact comparison: it holds only when a ratio equals the fun maximum exactly, such as the
        // final frame of an animation whose target the clamp pinned there.
        return isForFunClick() && (mLeftRatio == DEFAULT_RATIO_FUN_MAX || mRightRatio == DEFAULT_RATIO_FUN_MAX);
    }

    private void rightDownAnim() {
        if (mRightDownAnimation == null) {
            // Built once on first use from the size at that moment; a later size change does not
            // update these values.
            mRightDownAnimation = new Rotate3dAnimation(0, DEFAULT_Z_ANGLE, getWidth() / 2, getHeight() / 2, 0, false);
            mRightDownAnimation.setDuration(DEFAULT_DURATION);
            mRightDownAnimation.setFillAfter(true);
            mRightDownAnimation.setInterpolator(new LinearInterpolator());
            mRightDownAnimation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Ending the down half starts the up half, which returns the angle to 0.
                    rightUpAnim();
                }
            });
        }
        // startAnimation replaces any animation already running on the view, so quick repeats
        // restart the tilt.
        startAnimation(mRightDownAnimation);
    }

    private void rightUpAnim() {
        if (mRightUpAnimation == null) {
            mRightUpAnimation = new Rotate3dAnimation(DEFAULT_Z_ANGLE, 0, getWidth() / 2, getHeight() / 2, 0, false);
            mRightUpAnimation.setDuration(DEFAULT_DURATION);
            mRightUpAnimation.setFillAfter(true);
            mRightUpAnimation.setInterpolator(new LinearInterpolator());
        }
        startAnimation(mRightUpAnimation);
    }

    private void leftDownAnim() {
        if (mLeftDownAnimation == null) {
            // Same as the right pair but with a negative angle, tilting the other way.
            mLeftDownAnimation = new Rotate3dAnimation(0, -DEFAULT_Z_ANGLE, getWidth() / 2, getHeight() / 2, 0, false);
            mLeftDownAnimation.setDuration(DEFAULT_DURATION);
            mLeftDownAnimation.setFillAfter(true);
            mLeftDownAnimation.setInterpolator(new LinearInterpolator());
            mLeftDownAnimation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    leftUpAnim();
                }
            });
        }
        startAnimation(mLeftDownAnimation);
    }

    private void leftUpAnim() {
        if (mLeftUpAnimation == null) {
            mLeftUpAnimation = new Rotate3dAnimation(-DEFAULT_Z_ANGLE, 0, getWidth() / 2, getHeight() / 2, 0, false);
            mLeftUpAnimation.setDuration(DEFAULT_DURATION);
            mLeftUpAnimation.setFillAfter(true);
            mLeftUpAnimation.setInterpolator(new LinearInterpolator());
        }
        startAnimation(mLeftUpAnimation);
    }

    /**
     * dp 转 px
     * @param context
     * @param dpValue
     * @return
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 60 dp at density 2.75 is 165 +
        // 0.5, which becomes 165.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * onClick reports which side was tapped together with the chosen-side flags from before the
     * tap; onRestore reports the real counts after a restore.
     */
    public interface OnRpbClickListener {

        /**
         * RPB
         * @param leftClick
         */
        void onClick(boolean leftClick, boolean curLeft, boolean curRight);

        /**
         * 恢复回调
         *
         * @param leftNumber
         * @param rightNumber
         */
        void onRestore(int leftNumber, int rightNumber);
    }
}
