/*
 * Shows a DialogFragment anchored at the bottom of the screen whose text, icon, buttons, custom
 * content and listeners come from one Params object, filled by Builder and handed over by create.
 * onCreateDialog inflates the layout chosen by Params.style, binds the view fields, shapes the
 * background, inserts content, sets window size, gravity, dim and animations, and then runs
 * bindViews, which copies each Params value into the views and hooks button clicks. Because
 * layouts differ in which ids they contain, each bind step checks its view for null first. Static
 * helpers locate the dialog in the current FragmentActivity by tag, the plain class name
 * ProCommonDialog, to dismiss it, report it or change its window animation.
 */
package com.galnera.pro.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.DialogInterface.OnShowListener;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import subscriber.ClickConsumer;
import app.ui.drawable.DrawableFactory;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.utils.SystemVersionUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class ProCommonDialog extends DialogFragment {

    /**
     * Filled by ButterKnife.bind in onCreateDialog and set back to null by ButterKnife.unbind in
     * onDestroyView; nullable because a Style layout may lack the id, and every bind step checks
     * for that.
     */
    @Bind(R.id.icon)
    @Nullable
    ImageView mIcon;
    @Bind(R.id.tv_title)
    @Nullable
    TextView mTitleTv;
    @Bind(R.id.tv_message)
    @Nullable
    QMUISpanTouchFixTextView mMessageTv;
    @Bind(R.id.iv_close)
    @Nullable
    ImageView mCloseIv;
    @Bind(R.id.tv_positive)
    @Nullable
    TextView mPositiveTv;
    @Bind(R.id.tv_neutral)
    @Nullable
    TextView mNeutralTv;
    @Bind(R.id.tv_negative)
    @Nullable
    TextView mNegativeTv;
    /**
     * The three ignore views are only ever made visible together, by bindIgnoreButton, and only
     * when all three were found in the layout.
     */
    @Bind(R.id.iv_ignore)
    @Nullable
    View mIgnoreIV;
    @Bind(R.id.tv_ignore)
    @Nullable
    View mIgnoreTv;
    @Bind(R.id.btn_ignore)
    @Nullable
    View mIgnoreBtn;

    /**
     * Set only by the private constructor. When Android recreates the fragment it uses the public
     * no-argument constructor, so params is then null and onCreate dismisses the dialog at once.
     */
    private Params params;
    /**
     * Non-null only between a successful init in onCreateDialog and the next destroyImmersionBar
     * call.
     */
    private ImmersionBar immersionBar;
    /**
     * Per-instance flag, read and written only by onResume.
     */
    private boolean resumedOnce;

    /**
     * Leaves params null, and onCreate dismisses such an instance, so a dialog with content has to
     * come from Builder.create or create(Params).
     */
    public ProCommonDialog() {

    }

    /**
     * Every setter writes straight into one Params object and returns the builder for chaining.
     * create passes that same object, not a copy, so setters called after create still change the
     * built dialog, and two dialogs created from one builder share their settings. Resource
     * setters resolve text, colours and drawables right away with the builder's context, not when
     * the dialog is shown.
     */
    public static class Builder {

        private final Params params;

        /**
         * The context becomes Params.context, which later supplies the layout inflater, the
         * Dialog's context and the activity checked by showWithTag and the bind steps.
         */
        public Builder(Context context) {
            this.params = new Params(context);
        }

        /**
         * Stores the view in Params.headerView and does nothing else.
         */
        private Builder setHeaderView(View view) {
            this.params.headerView = view;
            return this;
        }

        /**
         *  设置中间按钮背景颜色
         * @param color
         * @return
         */
        public Builder setNeutralBackgroundColor(@ColorInt int color) {
            // Wraps the colour in a new ColorDrawable, which takes the place of the red
            // pressed-state background bindNeutralButton would otherwise draw outside CHOOSE
            // style.
            this.params.neutralBackground = new ColorDrawable(color);
            return this;
        }

        /**
         * 设置背景颜色RES
         * @param color
         * @return
         */
        public Builder setNeutralBackgroundColorRes(@ColorRes int color) {
            // The colour resource is resolved at this call, so the value for the current
            // configuration is fixed into the drawable.
            this.params.neutralBackground = new ColorDrawable(
                    ContextCompat.getColor(this.getContext(), color));
            return this;
        }

        /**
         *  设置中间按钮背景资源
         * @param resId
         * @return
         */
        public Builder setNeutralBackgroundRes(@DrawableRes int resId) {
            this.params.neutralBackground =
                    ContextCompat.getDrawable(this.getContext(), resId);
            return this;
        }

        /**
         *  设置中间按钮文案
         * @param neutralTextId
         * @return
         */
        public Builder setNeutralText(@StringRes int neutralTextId) {
            // Context.getText keeps any styling spans of the string resource, unlike getString.
            this.params.neutralText = this.params.context.getText(neutralTextId);
            return this;
        }

        /**
         *  设置中间按钮文案和监听
         * @param neutralTextId
         * @param listener
         * @return
         */
        public Builder setNeutralButton(@StringRes int neutralTextId, OnClickListener listener) {
            // Without a listener the neutral button just dismisses; once set, the listener takes
            // the place of that dismiss and must close the dialog itself when wanted.
            this.params.neutralText = this.params.context.getText(neutralTextId);
            this.params.neutralListener = listener;
            return this;
        }

        /**
         *  确定按钮文案
         * @param neutralText
         * @return
         */
        public Builder setPositiveTextMessage(CharSequence neutralText) {
            // Writes positiveText, with the same effect as setPositiveTextValue.
            this.params.positiveText = neutralText;
            return this;
        }

        /**
         *  中间按钮文案和监听
         * @param neutralText
         * @return
         */
        public Builder setNeutralButtonText(CharSequence neutralText, OnClickListener listener) {
            // Setting only text or a listener does not show the neutral button: unless
            // setNeutralVisibility is called, bindNeutralButton hides it in every style except
            // CHOOSE.
            this.params.neutralText = neutralText;
            this.params.neutralListener = listener;
            return this;
        }

        /**
         *  设置中间按钮的颜色
         * @param color
         * @return
         */
        public Builder setNeutralTextColor(@ColorInt int color) {
            // A value of -1, which is opaque white 0xFFFFFFFF, is the unset marker, so passing
            // opaque white leaves the layout's text colour in place.
            this.params.neutralTextColor = color;
            return this;
        }

        /**
         *  设置中间按钮的文字颜色资源
         * @param color
         * @return
         */
        public Builder setNeutralTextColorRes(@ColorRes int color) {
            this.params.neutralTextColor = ContextCompat.getColor(this.params.context, color);
            return this;
        }

        /**
         *  设置中间文字的字体大小
         * @param size
         * @return
         */
        public Builder setNeutralTextSize(float size) {
            // Converted from dp to pixels now with ConvertUtils.dp2px, which rounds to an int; for
            // example 16 at a screen density of 3 stores 48.
            this.params.neutralTextSize = ConvertUtils.dp2px(size);
            return this;
        }

        /**
         *  中间按钮的可见性
         * @param visibility
         * @return
         */
        public Builder setNeutralVisibility(int visibility) {
            // Leaving this at -1 lets bindNeutralButton choose: VISIBLE in CHOOSE style, GONE in
            // the others.
            this.params.neutralVisibility = visibility;
            return this;
        }

        /**
         *  取消监听
         * @param listener
         * @return
         */
        public Builder setOnCancelListener(OnCancelListener listener) {
            // The stored listener is installed on the Dialog in onCreateDialog and is also called
            // from onCancel.
            this.params.cancelListener = listener;
            return this;
        }

        /**
         *  设置关闭监听
         * @param listener
         * @return
         */
        public Builder setCloseListener(View.OnClickListener listener) {
            // When set, a click on the close icon calls this instead of dismissing, so the
            // listener must dismiss the dialog itself.
            this.params.closeListener = listener;
            return this;
        }

        /**
         * 消失监听
         * @param listener
         * @return
         */
        public Builder setOnDismissListener(OnDismissListener listener) {
            // Called by dismissAllowingStateLoss before the fragment is removed, and also set on
            // the Dialog in onCreateDialog.
            this.params.dismissListener = listener;
            return this;
        }

        /**
         *  设置按键监听
         * @param listener
         * @return
         */
        public Builder setOnKeyListener(OnKeyListener listener) {
            // Installed on the Dialog in onCreateDialog; returning true from it stops the Dialog's
            // own key handling, such as Back cancelling.
            this.params.keyListener = listener;
            return this;
        }

        /**
         *  设置显示监听
         * @param listener
         * @return
         */
        public Builder setOnShowListener(OnShowListener listener) {
            this.params.showListener = listener;
            return this;
        }

        /**
         *  确定按钮的背景
         * @param drawable
         * @return
         */
        public Builder setPositiveBackground(Drawable drawable) {
            // A background set here takes the place of the red pressed-state drawable that
            // bindPositiveButton otherwise draws outside CHOOSE style.
            this.params.positiveBackground = drawable;
            return this;
        }

        /**
         *  设置确定按钮的背景颜色
         * @param color
         * @return
         */
        public Builder setPositiveBackgroundColor(@ColorInt int color) {
            this.params.positiveBackground = new ColorDrawable(color);
            return this;
        }

        /**
         *  确定按钮的背景颜色资源
         * @param drawableId
         * @return
         */
        public Builder setPositiveBackgroundColorRes(@ColorRes int drawableId) {
            // Resolves the colour resource now and wraps it in a ColorDrawable.
            this.params.positiveBackground = new ColorDrawable(
                    ContextCompat.getColor(this.getContext(), drawableId));
            return this;
        }

        /**
         *  确定按钮的背景资源
         * @param drawableId
         * @return
         */
        public Builder setPositiveBackgroundRes(@DrawableRes int drawableId) {
            this.params.positiveBackground =
                    ContextCompat.getDrawable(this.getContext(), drawableId);
            return this;
        }

        /**
         *  自定义视图与确定按钮的间距
         * @param size
         * @return
         */
        public Builder setContentTopMargin(float size) {
            // Converted from dp to pixels; it is applied only in NORMAL style with a custom view
            // and a visible positive button, as that button's top margin below the custom view.
            this.params.contentTopMargin = ConvertUtils.dp2px(size);
            return this;
        }

        /**
         *  确定按钮的文案资源
         * @param positiveTextId
         * @return
         */
        public Builder setPositiveTextRes(@StringRes int positiveTextId) {
            this.params.positiveText = this.params.context.getText(positiveTextId);
            return this;
        }

        /**
         *  设置确定按钮的文案和点击事件
         * @param positiveTextId
         * @param listener
         * @return
         */
        public Builder setPositiveButton(@StringRes int positiveTextId,
                                         OnClickListener listener) {
            // Resolves the string now; the listener receives the Dialog and
            // DialogInterface.BUTTON_POSITIVE and takes the place of the default dismiss.
            this.params.positiveText = this.params.context.getText(positiveTextId);
            this.params.positiveListener = listener;
            return this;
        }

        /**
         *  设置确定按钮的文案
         * @param neutralText
         * @return
         */
        public Builder setPositiveTextValue(CharSequence neutralText) {
            this.params.positiveText = neutralText;
            return this;
        }

        /**
         *  设置确定按钮的文案和点击事件
         * @param neutralText
         * @param listener
         * @return
         */
        public Builder setPositiveButtonText(CharSequence neutralText, OnClickListener listener) {
            this.params.positiveText = neutralText;
            this.params.positiveListener = listener;
            return this;
        }

        /**
         *  设置确定按钮的字体颜色
         * @param color
         * @return
         */
        public Builder setPositiveTextColor(@ColorInt int color) {
            this.params.positiveTextColor = color;
            return this;
        }

        /**
         *  创建弹窗
         * @return
         */
        public ProCommonDialog create() {
            // Hands over the builder's own Params object, so later builder calls still reach this
            // dialog.
            return new ProCommonDialog(this.params);
        }

        /**
         *  设置确定按钮的字体颜色
         * @param color
         * @return
         */
        public Builder setPositiveTextColorRes(@ColorRes int color) {
            // Same -1 rule as the other colours: a colour resource that resolves to opaque white
            // counts as unset.
            this.params.positiveTextColor = ContextCompat.getColor(this.params.context, color);
            return this;
        }

        /**
         *  获取上下文
         * @return
         */
        public Context getContext() {
            return this.params.context;
        }

        /**
         *  确定按钮的字体大小
         * @param span
         * @return
         */
        public Builder setPositiveTextSize(float span) {
            // Converted from dp to pixels and rounded, like the neutral size; the negative size is
            // not converted.
            this.params.positiveTextSize = ConvertUtils.dp2px(span);
            return this;
        }

        /**
         *  设置是否可以cancel
         * @param cancelable
         * @return
         */
        public Builder setCancelable(boolean cancelable) {
            // Applied both to the fragment in the constructor and to the Dialog in onCreateDialog.
            this.params.cancelable = cancelable;
            return this;
        }

        /**
         *  设置确定按钮是否可见
         * @param visibility
         * @return
         */
        public Builder setPositiveVisibility(int visibility) {
            // Default 0, which is View.VISIBLE; in NORMAL style, GONE here also makes a custom
            // view attach to the bottom of the layout.
            this.params.positiveVisibility = visibility;
            return this;
        }

        /**
         * 是否可以通过外面点击关闭
         * @param canceledOnTouchOutside
         * @return
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.params.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         *  设置忽略按钮
         * @param listener
         * @return
         */
        public Builder setIgnoreButton(View.OnClickListener listener) {
            // The ignore row appears only in NORMAL style and only in layouts
            // that contain all three ignore views.
            this.params.ignoreVisibility = View.VISIBLE;
            this.params.ignoreListener = listener;
            return this;
        }

        /**
         *  设置关闭按钮的可见性
         * @param visibility
         * @return
         */
        public Builder setCloseVisibility(int visibility) {
            // Default 0, View.VISIBLE, so the close icon shows unless hidden here; CHOOSE style
            // ignores the value.
            this.params.closeVisibility = visibility;
            return this;
        }

        /**
         *  弹窗样式
         * @param style
         * @return
         */
        public Builder setStyle(Style style) {
            // Picks the layout through Style.getLayoutRes and changes binding: only NORMAL gets a
            // custom view and the ignore row, the other styles get icon handling, and CHOOSE keeps
            // its layout's title, message text and close icon as they are.
            this.params.style = style;
            return this;
        }

        /**
         *  标题资源
         * @param titleId
         * @return
         */
        public Builder setTitleRes(@StringRes int titleId) {
            this.params.titleText = this.params.context.getText(titleId);
            return this;
        }

        /**
         *  透明度
         * @param amount
         * @return
         */
        public Builder setDimAmount(@FloatRange(from = 0.0, to = 1.0) float amount) {
            // The default -1 means unset, and the theme's dim amount stays.
            this.params.dimAmount = amount;
            return this;
        }

        /**
         *  标题文字
         * @param titleText
         * @return
         */
        public Builder setTitleText(CharSequence titleText) {
            this.params.titleText = titleText;
            return this;
        }

        /**
         *  图标
         * @param iconId
         * @return
         */
        public Builder setIconRes(@DrawableRes int iconId) {
            // The drawable is applied only outside NORMAL style, in setupContent.
            this.params.iconDrawable = ContextCompat.getDrawable(this.getContext(), iconId);
            return this;
        }

        /**
         *  设置标题的可见性
         * @param visibility
         * @return
         */
        public Builder setTitleVisibility(int visibility) {
            // In NORMAL style with a custom view, this value together with messageVisibility
            // decides where the custom view is anchored.
            this.params.titleVisibility = visibility;
            return this;
        }

        /**
         *  设置自定义布局
         * @param layoutResId
         * @return
         */
        public Builder setCustomLayout(int layoutResId) {
            // Clears customView so the resource is used; setupContent inflates it only in NORMAL
            // style, and each inflation stores a new view in customView.
            this.params.customView = null;
            this.params.customLayoutRes = layoutResId;
            return this;
        }

        /**
         *  设置自定义视图
         * @param view
         * @return
         */
        public Builder setCustomView(View view) {
            // Clears customLayoutRes so this view is used. The view is added to the dialog's
            // layout as it is, so it must not have a parent at that time, or addView throws.
            this.params.customView = view;
            this.params.customLayoutRes = 0;
            return this;
        }

        /**
         *  设置图标
         * @param icon
         * @return
         */
        public Builder setIcon(Drawable icon) {
            this.params.iconDrawable = icon;
            return this;
        }

        /**
         *  设置图标可见性
         * @param visibility
         * @return
         */
        public Builder setIconVisibility(int visibility) {
            this.params.iconVisibility = visibility;
            return this;
        }

        /**
         *  内容文案
         * @param messageId
         * @return
         */
        public Builder setMessageRes(@StringRes int messageId) {
            this.params.messageText = this.params.context.getText(messageId);
            return this;
        }

        /**
         *  设置自定义Margin
         * @param margin
         * @return
         */
        public Builder setCustomViewMargin(RectF margin) {
            // Values are in dp. setupContent reads only left, and uses it for both the left and
            // right margins; for example RectF(10, 0, 30, 0) gives 10 dp on each side. Without a
            // margin both sides get 22 dp.
            this.params.customViewMargin = margin;
            return this;
        }

        /**
         *  设置内容文案
         * @param messageText
         * @return
         */
        public Builder setMessage(CharSequence messageText) {
            // Not applied in CHOOSE style.
            this.params.messageText = messageText;
            return this;
        }

        /**
         *  设置内容文案的对齐方式（Gravity）
         */
        public Builder setContentGravity(int gravity) {
            // Applied to the message view only, and only when not -1; CHOOSE style skips it.
            this.params.contentGravity = gravity;
            return this;
        }

        /**
         *  设置内容文案的可见性
         * @param visibility
         * @return
         */
        public Builder setMessageVisibility(int visibility) {
            // Also read by setupContent: with GONE here the custom view is anchored under the
            // title or to the top instead of under the message.
            this.params.messageVisibility = visibility;
            return this;
        }

        /**
         *  否定按钮的背景
         * @param drawable
         * @return
         */
        public Builder setNegativeBackground(Drawable drawable) {
            this.params.negativeBackground = drawable;
            return this;
        }

        /**
         *  否定按钮的背景颜色
         * @param color
         * @return
         */
        public Builder setNegativeBackgroundColor(@ColorInt int color) {
            this.params.negativeBackground = new ColorDrawable(color);
            return this;
        }

        /**
         *  否定按钮的背景颜色资源
         * @param drawableId
         * @return
         */
        public Builder setNegativeBackgroundColorRes(@ColorRes int drawableId) {
            this.params.negativeBackground = new ColorDrawable(
                    ContextCompat.getColor(this.getContext(), drawableId));
            return this;
        }

        /**
         *  否定按钮的背景资源
         * @param drawableId
         * @return
         */
        public Builder setNegativeBackgroundRes(@DrawableRes int drawableId) {
            this.params.negativeBackground =
                    ContextCompat.getDrawable(this.getContext(), drawableId);
            return this;
        }

        /**
         *  否定按钮的文案
         * @param negativeTextId
         * @return
         */
        public Builder setNegativeTextRes(@StringRes int negativeTextId) {
            this.params.negativeText = this.params.context.getText(negativeTextId);
            return this;
        }

        /**
         * 否定按钮的文案和点击事件
         * @param negativeTextId
         * @param listener
         * @return
         */
        public Builder setNegativeButton(@StringRes int negativeTextId,
                                         OnClickListener listener) {
            this.params.negativeText = this.params.context.getText(negativeTextId);
            this.params.negativeListener = listener;
            return this;
        }

        /**
         *  否定按钮的文案
         * @param negativeTextValue
         * @return
         */
        public Builder setNegativeTextValue(CharSequence negativeTextValue) {
            this.params.negativeText = negativeTextValue;
            return this;
        }

        /**
         *  否定按钮的文案和点击事件
         * @param negativeTextValue
         * @param listener
         * @return
         */
        public Builder setNegativeButtonText(CharSequence negativeTextValue,
                                             OnClickListener listener) {
            this.params.negativeText = negativeTextValue;
            this.params.negativeListener = listener;
            return this;
        }

        /**
         *  否定按钮的文案颜色
         * @param negativeTextColor
         * @return
         */
        public Builder setNegativeTextColor(@ColorInt int negativeTextColor) {
            this.params.negativeTextColor = negativeTextColor;
            return this;
        }

        /**
         *  否定按钮的文案颜色资源
         * @param negativeTextColor
         * @return
         */
        public Builder setNegativeTextColorRes(@ColorRes int negativeTextColor) {
            this.params.negativeTextColor = ContextCompat.getColor(this.params.context,
                    negativeTextColor);
            return this;
        }

        /**
         *  否定按钮的字体大小
         * @param size
         * @return
         */
        public Builder setNegativeTextSize(float size) {
            // Stored as given, without the dp-to-pixel step that the positive and neutral sizes go
            // through.
            this.params.negativeTextSize = size;
            return this;
        }

        /**
         *  否定按钮的可见性
         * @param visibility
         * @return
         */
        public Builder setNegativeVisibility(int visibility) {
            // Default 0, View.VISIBLE.
            this.params.negativeVisibility = visibility;
            return this;
        }

        /**
         *  设置中间按钮的背景
         * @param drawable
         * @return
         */
        public Builder setNeutralBackground(Drawable drawable) {
            this.params.neutralBackground = drawable;
            return this;
        }
    }

    /**
     * Each constant returns the layout inflated by onCreateDialog; the layouts carry different
     * sets of the bound ids, which is why every bound field may be null.
     */
    public enum Style {
        /**
         *  普通样式
         */
        NORMAL {
            @Override
            public
            @LayoutRes
            int getLayoutRes() {
                return R.layout.pro_dialog_common;
            }
        },
        /**
         * 通知样式
         */
        NOTICE {
            @Override
            public
            @LayoutRes
            int getLayoutRes() {
                return R.layout.pro_dialog_notice;
            }
        },
        /**
         *  居中
         */
        CENTER {
            @Override
            public
            @LayoutRes
            int getLayoutRes() {
                return R.layout.pro_dialog_center;
            }
        },
        /**
         * 选择样式
         */
        CHOOSE {
            @Override
            public
            @LayoutRes
            int getLayoutRes() {
                return R.layout.pro_dialog_choose;
            }
        };

        public abstract
        @LayoutRes
        int getLayoutRes();
    }

    /**
     * Plain holder shared by the builder and the dialog. For dimAmount, contentGravity,
     * contentTopMargin, the text sizes, the text colours and neutralVisibility, -1 means not set
     * and the layout or theme value stays. Visibility fields without an initializer start at 0,
     * which is View.VISIBLE. Because -1 as a colour int is opaque white, 0xFFFFFFFF, that colour
     * cannot be set on any button text.
     */
    public static class Params {

        public final Context context;
        public final LayoutInflater inflater;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        public float dimAmount = -1f;
        public Style style = Style.NORMAL;
        public int closeVisibility;
        public CharSequence titleText;
        public int titleVisibility;
        public Drawable iconDrawable;
        public int iconVisibility;
        public View customView;
        public int customLayoutRes;
        public RectF customViewMargin;
        public CharSequence messageText;
        public int messageVisibility;
        public int contentGravity = -1;
        public CharSequence positiveText;
        public int positiveVisibility;
        public int contentTopMargin = -1;
        @ColorInt
        public int positiveTextColor = -1;
        public float positiveTextSize = -1f;
        public Drawable positiveBackground;
        public CharSequence negativeText;
        public Drawable negativeBackground;
        public int negativeVisibility;
        @ColorInt
        public int negativeTextColor = -1;
        public float negativeTextSize = -1f;
        public CharSequence neutralText;
        public Drawable neutralBackground;
        /**
         * Unlike the other visibility fields this starts at -1, letting bindNeutralButton pick a
         * style-based default.
         */
        public int neutralVisibility = -1;
        public int neutralTextSize = -1;
        @ColorInt
        public int neutralTextColor = -1;
        public View headerView;
        public OnCancelListener cancelListener;
        public OnDismissListener dismissListener;
        public OnKeyListener keyListener;
        public OnClickListener positiveListener;
        public OnClickListener negativeListener;
        public OnClickListener neutralListener;
        public OnShowListener showListener;
        public View.OnClickListener closeListener;
        public View.OnClickListener ignoreListener;
        /**
         * Only setIgnoreButton switches this to VISIBLE; bindIgnoreButton does nothing for any
         * other value.
         */
        public int ignoreVisibility = View.GONE;

        /**
         * The inflater from LAYOUT_INFLATER_SERVICE is kept so onCreateDialog inflates with the
         * builder's context.
         */
        public Params(Context context) {
            this.context = context;
            this.cancelable = true;
            this.inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    /**
     * Calling the fragment's setCancelable here stores the flag before any Dialog exists.
     */
    private ProCommonDialog(Params params) {
        this.params = params;
        setCancelable(params.cancelable);
    }

    /**
     *  销毁沉浸式
     */
    private void destroyImmersionBar() {
        // immersionBar is null when onCreateDialog skipped it, has not run yet, or it was destroyed.
        if (immersionBar == null) {
            return;
        }
        // Setting the field to null afterwards makes repeated calls harmless, so both a static
        // dismiss helper and onDestroyView may call this.
        immersionBar.destroy();
        immersionBar = null;
    }

    /**
     * Works on the top activity and finds only a dialog shown under the tag ProCommonDialog.
     */
    public static void dismissCurrentDialog() {
        dismissDialog(null);
    }

    /**
     * A null context means "use the top activity". Activities that are not FragmentActivity, or
     * that fail the ActivityUtils.isActivityAlive check, are left untouched.
     */
    public static void dismissDialog(Context context) {
        Activity activity = null;
        if (context == null) {
            activity = ActivityUtils.getTopActivity();
        } else {
            activity = ActivityUtils.getActivityByContext(context);
        }
        if (!(activity instanceof FragmentActivity)) {
            return;
        }

        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        if (!ActivityUtils.isActivityAlive(fragmentActivity)) {
            return;
        }

        // The tag is the fixed simple name of this class. showDialog uses the runtime class name,
        // so a subclass shown that way, or a dialog shown with another tag through showWithTag, is
        // not found here.
        Fragment fragment =
                fragmentActivity.getSupportFragmentManager().findFragmentByTag(ProCommonDialog.class.getSimpleName());
        if (!(fragment instanceof DialogFragment)) {
            return;
        }

        // Any DialogFragment under this tag is dismissed; only a ProCommonDialog also gets its
        // immersion bar released first.
        DialogFragment dialogFragment = (DialogFragment) fragment;
        if (dialogFragment instanceof ProCommonDialog) {
            ((ProCommonDialog) dialogFragment).destroyImmersionBar();
        }
        // The state-loss variant lets this run after the activity saved its state; for this class
        // it also calls params.dismissListener.
        dialogFragment.dismissAllowingStateLoss();
    }

    /**
     *  通过标签取消
     * @param tag
     * @param context
     */
    public static void dismissByTag(String tag, Context context) {
        // A null or empty tag does nothing.
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        Activity activity = ActivityUtils.getActivityByContext(context);
        if (!(activity instanceof FragmentActivity)) {
            return;
        }

        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        if (!ActivityUtils.isActivityAlive(fragmentActivity)) {
            return;
        }

        Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag(tag);

        // Unlike dismissDialog, a DialogFragment of another class under this tag is left showing.
        if (!(fragment instanceof ProCommonDialog)) {
            return;
        }

        ProCommonDialog dialog = (ProCommonDialog) fragment;
        if (tag.equals(dialog.getTag())) {
            dialog.destroyImmersionBar();
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Answers true when it cannot check: the top activity is not a FragmentActivity or fails
     * ActivityUtils.isActivityAlive. Callers that wait for "nothing showing" stay waiting in that case. It
     * detects only dialogs shown under this class's simple name.
     */
    public static boolean isAnyShowing() {
        Activity activity = ActivityUtils.getTopActivity();
        if (!(activity instanceof FragmentActivity)) {
            return true;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        if (!ActivityUtils.isActivityAlive(fragmentActivity)) {
            return true;
        }
        // Being in the fragment manager under the tag is what counts, so a dialog already added
        // but not yet on screen also gives true.
        return fragmentActivity.getSupportFragmentManager().findFragmentByTag(ProCommonDialog.class.getSimpleName())
                instanceof DialogFragment;
    }

    /**
     * Uses the given object directly; its cancelable value is applied right away.
     */
    public static ProCommonDialog create(ProCommonDialog.Params params) {
        return new ProCommonDialog(params);
    }

    /**
     * 设置动画
     * @param resId
     */
    public static void applyAnimationsToCurrent(@StyleRes int resId) {
        Activity activity = ActivityUtils.getTopActivity();
        if (!(activity instanceof FragmentActivity)) {
            return;
        }

        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        if (!ActivityUtils.isActivityAlive(fragmentActivity)) {
            return;
        }

        // Only a ProCommonDialog under the class-name tag of the top activity is changed; the
        // checks inside applyWindowAnimations then decide whether the style is set.
        Fragment fragment =
                fragmentActivity.getSupportFragmentManager().findFragmentByTag(ProCommonDialog.class.getSimpleName());
        if (!(fragment instanceof ProCommonDialog)) {
            return;
        }
        ((ProCommonDialog) fragment).applyWindowAnimations(resId);
    }

    /**
     * 设置窗口动画
     * @param resId
     */
    private void applyWindowAnimations(@StyleRes int resId) {
        // Does nothing if the Dialog is not created yet, the host or owner activity fails
        // ActivityUtils.isActivityAlive, there is no window, or the top activity's class differs from the
        // host's. Only classes are compared, so another instance of the same activity class on top
        // still passes. All exceptions are caught and printed.
        try {
            // getDialog() is null before onCreateDialog has run and after the fragment has torn
            // its Dialog down.
            Dialog dialog = getDialog();
            if (dialog == null) {
                return;
            }

            Activity activity = ActivityUtils.getActivityByContext(getContext());
            if (!ActivityUtils.isActivityAlive(activity)) {
                return;
            }

            if (!ActivityUtils.isActivityAlive(dialog.getOwnerActivity())) {
                return;
            }

            if (dialog.getWindow() == null) {
                return;
            }

            if (ActivityUtils.getTopActivity().getClass() != activity.getClass()) {
                return;
            }

            // The style governs later transitions of this window, such as its removal on dismiss.
            dialog.getWindow().setWindowAnimations(resId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     *  设置背景
     * @param view
     */
    private void applyBackground(View view) {
        // Gives two of the background's corner radii 24 dp and leaves two at 0, filled with
        // R.color.pro_standard_white_ffffff_dark; this takes the place of whatever background the
        // layout root had.
        float radius = ConvertUtils.dp2px(24f);
        ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(this.params.context, radius,
                radius, 0f, 0f, R.color.pro_standard_white_ffffff_dark), view);
    }

    /**
     *  绑定关闭按钮
     */
    private void bindCloseButton() {
        if (params == null) {
            return;
        }
        if (params.style == Style.CHOOSE) {
            return;
        }
        if (mCloseIv == null) {
            return;
        }
        // Visibility comes straight from params, default 0, View.VISIBLE.
        ViewUtils2.setVisibilityAll(params.closeVisibility, mCloseIv);
        ViewClickUtils.debouncedClicks(mCloseIv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void v1) {
                // params.closeListener is read at click time, so a later builder change still
                // applies. With no listener a click simply dismisses, which also fires
                // params.dismissListener through the overridden dismissAllowingStateLoss.
                if (params.closeListener == null) {
                    dismissAllowingStateLoss();
                    return;
                }
                params.closeListener.onClick(mCloseIv);
            }
        });
    }

    /**
     *  设置内容
     * @param container
     */
    private void setupContent(ViewGroup container) {
        // NORMAL style inserts the custom view into the container and constrains it; every other
        // style instead sets the icon and, when the icon is hidden, changes the title's top
        // margin. params is read without a null check, so this runs only from onCreateDialog after
        // binding.
        if (params.style == Style.NORMAL) {
            if (params.customLayoutRes != 0) {
                // Inflated with a null root, so the resource's own root layout attributes are
                // dropped and the ConstraintLayout parameters built below take their place; a new
                // view is made on each call.
                params.customView = LayoutInflater.from(getContext()).inflate(params.customLayoutRes,
                        null);
            }

            // 插入customView
            if (params.customView != null) {

                // A fixed id lets the positive button be constrained below the custom view; it
                // overwrites any id the custom view had.
                params.customView.setId(R.id.pro_common_dialog_custom_view);

                ConstraintLayout.LayoutParams viewParams =
                        new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT);

                RectF margin = params.customViewMargin;

                // Defaults to 22 dp on both sides; otherwise margin.left is used for the left and
                // the right margin alike.
                viewParams.leftMargin = ConvertUtils.dp2px(margin == null ? 22 : margin.left);
                viewParams.rightMargin = ConvertUtils.dp2px(margin == null ? 22 : margin.left);

                // Anchoring follows params, not the views: message GONE and title GONE puts the
                // view 36 dp below the parent top; message GONE with a title puts it 16 dp under
                // tv_title; any other message visibility puts it 16 dp under tv_message. INVISIBLE
                // counts as shown.
                if (params.messageVisibility == View.GONE) {
                    if (params.titleVisibility == View.GONE) {
                        viewParams.topMargin = ConvertUtils.dp2px(36);
                        viewParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    } else {
                        viewParams.topToBottom = R.id.tv_title;
                        viewParams.topMargin = ConvertUtils.dp2px(16);
                    }
                } else {
                    viewParams.topToBottom = R.id.tv_message;
                    viewParams.topMargin = ConvertUtils.dp2px(16);
                }

                // With a hidden positive button the custom view is tied to the bottom of the
                // layout; otherwise the button is placed under it, which needs tv_positive in the
                // NORMAL layout since mPositiveTv is used unchecked.
                if (params.positiveVisibility == View.GONE) {
                    viewParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                } else {
                    ConstraintLayout.LayoutParams positiveViewParams =
                            (ConstraintLayout.LayoutParams) mPositiveTv.getLayoutParams();
                    positiveViewParams.topToBottom = params.customView.getId();
                    if (params.contentTopMargin != -1) {
                        // contentTopMargin is already in pixels from the builder.
                        positiveViewParams.topMargin = params.contentTopMargin;
                    }
                    // requestLayout makes the changed constraint take effect on the next layout
                    // pass.
                    mPositiveTv.requestLayout();
                }

                container.addView(params.customView, viewParams);
            }
        } else {
            // Both the drawable and the icon view must exist; otherwise the layout's own icon
            // stays.
            if (params.iconDrawable != null && mIcon != null) {
                ViewUtils2.setImageDrawableAll(params.iconDrawable, mIcon);
            }

            // Needs tv_title in the layout whenever an icon view exists, since mTitleTv is not
            // checked; the title's top margin becomes 40 dp.
            if (params.iconVisibility == View.GONE && mIcon != null) {
                mIcon.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams titleParams =
                        (ConstraintLayout.LayoutParams) mTitleTv.getLayoutParams();
                titleParams.topMargin = ConvertUtils.dp2px(40);
                mTitleTv.requestLayout();
            }
        }
    }

    /**
     *  设置忽略按钮
     */
    private void bindIgnoreButton() {
        if (params == null) {
            return;
        }
        // All three views must be present; a layout with only some of them gets no ignore row at
        // all.
        if (mIgnoreIV == null || mIgnoreTv == null || mIgnoreBtn == null) {
            return;
        }
        if (params.style != Style.NORMAL) {
            return;
        }
        if (params.ignoreVisibility != View.VISIBLE) {
            return;
        }
        ViewUtils2.setVisibilityAll(View.VISIBLE, mIgnoreIV, mIgnoreTv, mIgnoreBtn);
        // There is no default action: with a null listener the ignore button does nothing on
        // click. The listener receives mIgnoreIV as its view, not the button that was clicked.
        ViewClickUtils.debouncedClicks(mIgnoreBtn).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void v1) {
                if (params.ignoreListener != null) {
                    params.ignoreListener.onClick(mIgnoreIV);
                }
            }
        });
    }

    /**
     *  绑定文本
     */
    private void bindMessage() {
        if (params == null) {
            return;
        }
        if (mMessageTv == null) {
            return;
        }
        // Runs before the CHOOSE check, so the movement method is set in every style whose layout
        // has a message view; CHOOSE then keeps the layout's text and visibility.
        mMessageTv.setMovementMethodDefault();
        if (params.style == Style.CHOOSE) {
            return;
        }
        ViewUtils2.setTextAll(params.messageText, mMessageTv);
        ViewUtils2.setVisibilityAll(params.messageVisibility, mMessageTv);
        if (params.contentGravity != -1) {
            // Only when set; otherwise the layout's gravity stays.
            mMessageTv.setGravity(params.contentGravity);
        }
    }

    /**
     *  绑定否定按钮
     */
    private void bindNegativeButton() {
        if (!ActivityUtils.isActivityAlive(params.context)) {
            return;
        }
        if (params == null) {
            return;
        }
        if (mNegativeTv == null) {
            return;
        }
        // Unlike the positive and neutral buttons, the negative button gets no default background
        // when none is set; the layout's own stays.
        if (params.negativeBackground != null) {
            ViewUtils2.setBackgroundAll(params.negativeBackground, mNegativeTv);
        }
        ViewUtils2.setTextAll(params.negativeText, mNegativeTv);
        ViewUtils2.setVisibilityAll(params.negativeVisibility, mNegativeTv);
        // The value is passed on as the builder received it.
        if (params.negativeTextSize != -1) {
            ViewUtils2.setTextSizeAll(params.negativeTextSize, mNegativeTv);
        }
        if (params.negativeTextColor != -1) {
            ViewUtils2.setTextColorAll(params.negativeTextColor, mNegativeTv);
        }
        ViewClickUtils.debouncedClicks(mNegativeTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void v1) {
                // Without a listener the button dismisses; a listener takes the place of that,
                // receives getDialog() with BUTTON_NEGATIVE, and must dismiss itself when wanted.
                if (params == null || params.negativeListener == null) {
                    dismissAllowingStateLoss();
                    return;
                }
                params.negativeListener.onClick(getDialog(), DialogInterface.BUTTON_NEGATIVE);
            }
        });
    }

    /**
     *  绑定中间按钮
     */
    private void bindNeutralButton() {
        if (!ActivityUtils.isActivityAlive(params.context)) {
            return;
        }
        if (params == null) {
            return;
        }
        if (mNeutralTv == null) {
            return;
        }
        // Order of choice: an explicit background, otherwise in every style but CHOOSE a
        // pressed-state drawable with 1 dp stroke and 7 dp radii in
        // R.color.pro_standard_red_f53452; CHOOSE with none keeps the layout's.
        if (params.neutralBackground != null) {
            ViewUtils2.setBackgroundAll(params.neutralBackground, mNeutralTv);
        } else if (params.style != Style.CHOOSE) {
            float stroke = ConvertUtils.dp2px(1f);
            float radius = ConvertUtils.dp2px(7f);
            ViewUtils2.setBackgroundAll(DrawableFactory.pressedStateDrawableRes(params.context, radius, radius, stroke, radius,
                    R.color.pro_standard_red_f53452), mNeutralTv);
        }
        ViewUtils2.setTextAll(params.neutralText, mNeutralTv);
        // Example: a NORMAL dialog built with setNeutralButton but without setNeutralVisibility
        // has -1 here, so the button is set GONE; the same settings in CHOOSE style show it.
        if (params.neutralVisibility != -1) {
            ViewUtils2.setVisibilityAll(params.neutralVisibility, mNeutralTv);
        } else if (params.style == Style.CHOOSE) {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mNeutralTv);
        } else {
            ViewUtils2.setVisibilityAll(View.GONE, mNeutralTv);
        }
        // Already in pixels, converted by the builder.
        if (params.neutralTextSize != -1) {
            ViewUtils2.setTextSizeAll(params.neutralTextSize, mNeutralTv);
        }
        if (params.neutralTextColor != -1) {
            ViewUtils2.setTextColorAll(params.neutralTextColor, mNeutralTv);
        }
        ViewClickUtils.debouncedClicks(mNeutralTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void v1) {
                // Same rule as the other buttons: no listener means dismiss, while a listener gets
                // BUTTON_NEUTRAL and takes over closing.
                if (params == null || params.neutralListener == null) {
                    dismissAllowingStateLoss();
                    return;
                }
                params.neutralListener.onClick(getDialog(),
                        DialogInterface.BUTTON_NEUTRAL);
            }
        });
    }

    /**
     *  绑定确定按钮
     */
    private void bindPositiveButton() {
        if (!ActivityUtils.isActivityAlive(params.context)) {
            return;
        }
        if (params == null) {
            return;
        }
        if (mPositiveTv == null) {
            return;
        }
        // Same background choice as the neutral button: explicit drawable first, else the red
        // pressed-state drawable outside CHOOSE style.
        if (params.positiveBackground != null) {
            ViewUtils2.setBackgroundAll(params.positiveBackground, mPositiveTv);
        } else if (params.style != Style.CHOOSE) {
            float stroke = ConvertUtils.dp2px(1f);
            float radius = ConvertUtils.dp2px(7f);
            ViewUtils2.setBackgroundAll(DrawableFactory.pressedStateDrawableRes(params.context, radius, radius, stroke, radius,
                    R.color.pro_standard_red_f53452), mPositiveTv);
        }
        ViewUtils2.setTextAll(params.positiveText, mPositiveTv);
        // Unlike the neutral button there is no style-based default; unset means 0, View.VISIBLE.
        ViewUtils2.setVisibilityAll(params.positiveVisibility, mPositiveTv);
        if (params.positiveTextSize != -1) {
            ViewUtils2.setTextSizeAll(params.positiveTextSize, mPositiveTv);
        }
        if (params.positiveTextColor != -1) {
            ViewUtils2.setTextColorAll(params.positiveTextColor, mPositiveTv);
        }
        ViewClickUtils.debouncedClicks(mPositiveTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void v1) {
                // No listener means dismiss; a listener gets getDialog() and BUTTON_POSITIVE and
                // takes over closing.
                if (params == null || params.positiveListener == null) {
                    dismissAllowingStateLoss();
                    return;
                }
                params.positiveListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
            }
        });
    }

    /**
     *  绑定标题
     */
    private void bindTitle() {
        if (params == null) {
            return;
        }
        if (mTitleTv == null) {
            return;
        }
        // CHOOSE keeps the title text and visibility from its layout.
        if (params.style == Style.CHOOSE) {
            return;
        }
        ViewUtils2.setTextAll(params.titleText, mTitleTv);
        ViewUtils2.setVisibilityAll(params.titleVisibility, mTitleTv);
    }

    /**
     *  显示弹窗
     * @param tag
     */
    public void showWithTag(String tag) {
        // Returns quietly when there are no params, when the builder's context fails
        // ActivityUtils.isActivityAlive, or when its activity is not a FragmentActivity.
        if (params == null) {
            return;
        }
        if (!ActivityUtils.isActivityAlive(params.context)) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(params.context);
        if (!(activity instanceof FragmentActivity)) {
            return;
        }

        FragmentActivity fragmentActivity = (FragmentActivity) activity;

        try {
            // The tag given here is the one the static helpers search, and they find only the
            // class simple name, as passed by showDialog for this class.
            if (isAdded()) {
                fragmentActivity.getSupportFragmentManager().beginTransaction()
                        .show(this).commitAllowingStateLoss();
            } else {
                fragmentActivity.getSupportFragmentManager().beginTransaction().remove(this)
                        .commitAllowingStateLoss();
                fragmentActivity.getSupportFragmentManager().beginTransaction().add(this, tag)
                        .commitAllowingStateLoss();
            }
        } catch (Exception e1) {
            // If a transaction throws, the error is printed and one more add is tried outside the
            // try, so an exception from that second add reaches the caller.
            e1.printStackTrace();
            fragmentActivity.getSupportFragmentManager().beginTransaction().add(this, tag)
                    .commitAllowingStateLoss();
        }
    }


    @Override
    public void dismiss() {
        // Routes every dismiss through the state-loss variant, so dismissing after the activity
        // saved its state does not throw and the dismiss listener still runs.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (params != null) {
            if (params.dismissListener != null) {
                // Called before the fragment is removed; getDialog() is null here if no Dialog was
                // created yet, as when onCreate dismisses early, so the listener may receive null.
                params.dismissListener.onDismiss(getDialog());
            }
        }
        super.dismissAllowingStateLoss();
    }

    public void bindViews() {
        // Must run after ButterKnife.bind, since each step reads the bound fields; each step
        // checks its own view, so a layout lacking a view only skips that step.
        bindTitle();
        bindIgnoreButton();
        bindMessage();
        bindCloseButton();
        bindPositiveButton();
        bindNeutralButton();
        bindNegativeButton();
    }

    public void setPositiveText(CharSequence text) {
        // Changes only the view, not params.positiveText, so the text reverts if the dialog view
        // is built again; the view is bound only between onCreateDialog and onDestroyView.
        ViewUtils2.setTextAll(text, mPositiveTv);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // The super call runs first, then the builder's cancel listener gets the same dialog.
        super.onCancel(dialog);
        if (params != null) {
            if (params.cancelListener != null) {
                params.cancelListener.onCancel(dialog);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // params is null after the system recreates the fragment through the public constructor;
        // the dialog is dismissed and no further setup runs here.
        if (params == null) {
            dismissAllowingStateLoss();
            return;
        }
        // A context whose activity fails the alive check also leads to an immediate dismiss.
        if (!ActivityUtils.isActivityAlive(params.context)) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Built with the builder's context and the R.style.NavigationBarDialog theme, not the
        // fragment's own context.
        Dialog dialog = new Dialog(params.context, R.style.NavigationBarDialog);
        // Inflated with no parent; the root must be a ViewGroup because setupContent adds the
        // custom view to it, and in NORMAL style a ConstraintLayout for the constraints to apply.
        ViewGroup view = (ViewGroup) params.inflater.inflate(params.style.getLayoutRes(),
                null);
        // Must precede setupContent and bindViews, which read the bound fields; ids missing from
        // this layout leave their fields null.
        ButterKnife.bind(this, view);
        applyBackground(view);
        setupContent(view);
        dialog.setContentView(view);
        dialog.setCancelable(params.cancelable);
        dialog.setCanceledOnTouchOutside(params.canceledOnTouchOutside);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The builder's show listener runs first; the window animation is then switched to
                // the exit style, after the CustomDialogAnimation set below has served for the
                // entrance.
                if (params.showListener != null) {
                    params.showListener.onShow(dialog);
                }
                // Posted on the main handler 500 ms after showing; if the Dialog is gone by then,
                // applyWindowAnimations returns at its first check.
                App.getMainHandler().postDelayed(() -> applyExitAnimation(), 500);
            }

            private void applyExitAnimation() {
                applyWindowAnimations(R.style.BottomDialogShareExitAnimation);
            }
        });
        // Set directly on the Dialog; onCancel and dismissAllowingStateLoss call the same cancel
        // and dismiss listeners too.
        dialog.setOnCancelListener(params.cancelListener);
        dialog.setOnDismissListener(params.dismissListener);
        dialog.setOnKeyListener(params.keyListener);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Only a set dim amount is written; -1 keeps the theme's value.
            if (params.dimAmount != -1) {
                layoutParams.dimAmount = params.dimAmount;
            }
            // Pins the window to the bottom edge at full width, with height following the content.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            // Animation used for showing; the onShow callback and later resumes switch it to the
            // exit style.
            window.setWindowAnimations(R.style.CustomDialogAnimation);
        }

        // Runs after setContentView and window setup, once all fields are bound and the custom
        // view is in place.
        bindViews();

        Activity activity = ActivityUtils.getActivityByContext(params.context);
        // Skipped on unsupported systems or when the activity fails ActivityUtils.isActivityAlive. immersionBar
        // then stays null and destroyImmersionBar does nothing.
        if (!SystemVersionUtils.isEmui() && ActivityUtils.isActivityAlive(activity)) {
            // Colours the navigation bar with the same colour resource as the dialog background
            // and asks for dark navigation icons; init applies the settings.
            immersionBar = ImmersionBar.with(activity, dialog)
                    .navigationBarColor(R.color.pro_standard_white_ffffff_dark).navigationBarDarkIcon(true);
            immersionBar.init();
        }

        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Unbinding first nulls every view field, so code that runs afterwards, such as
        // setPositiveText, sees null fields.
        ButterKnife.unbind(this);
        destroyImmersionBar();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // the first resume only sets the flag; later ones re-apply the exit animation
        if (resumedOnce) {
            applyWindowAnimations(R.style.BottomDialogShareExitAnimation);
        } else {
            resumedOnce = true;
        }
    }

    public void showDialog() {
        // Uses the runtime class's simple name, which equals ProCommonDialog only for this class
        // itself; a subclass shown this way is missed by the static helpers.
        showWithTag(this.getClass().getSimpleName());
    }

    /**
     * Same value as the -1 that Params uses for unset fields.
     */
    public static final int NO_VALUE = -1;
}
