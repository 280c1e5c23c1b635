/*
 * Drives a floating bottom bar that shows the company linked to a dynamic item: its name, symbol,
 * market tag, price fields and a button to add or remove it from the selection. onViewCreated
 * binds the views and click handlers, and onDataBinding fills them from the item's company.
 * showBottomBar and hideBottomBar slide and fade the bar, guarded by the flags isShown and
 * isHiding. A toggle goes through one of two network calls depending on login state. Both calls
 * post a refresh EventMessage with the company id and flag, which onEventMessage uses to update
 * the bound company and button, and to hide the bar after an add.
 */
package com.galnera.pro.module.dynamic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.CommonResponse;
import com.galnera.component.viewbinder.base.LifecycleViewBinder;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.corporate.repo.CorporateDataRepo;
import com.galnera.module.choicev2.corporate.repo.OptionalCompanyManager;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.action.ProDataApi;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.UserCache;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClick;

import app.route.EventMessage;
import subscriber.HttpSubscriber;
import app.tracking2.EventTracker;

import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class ProDynamicBottomHintViewBinder extends LifecycleViewBinder<Dynamic> {

    /**
     * Visibility given to the bar at the end of the hide animation; INVISIBLE keeps its space in
     * the layout.
     */
    private static final int HIDDEN_VISIBILITY = View.INVISIBLE;

    @Bind(R.id.card_view)
    CardView mCardView;
    @Bind(R.id.fl_dynamic_bottom_hint_bar)
    FrameLayout mDynamicBottomHintBarFl;
    @Bind(R.id.iv_close)
    ImageView mCloseIv;
    @Bind(R.id.tv_optional_plus_sign_text)
    TextView mOptionalPlusSignTextTv;
    @Bind(R.id.tv_optional_text)
    TextView mOptionalTextTv;
    @Bind(R.id.ll_optional)
    LinearLayout mOptionalLl;
    @Bind(R.id.tv_quote_change)
    TextView mQuoteChangeTv;
    @Bind(R.id.tv_share_price)
    TextView mSharePriceTv;
    @Bind(R.id.tv_symbol)
    TextView mSymbolTv;
    @Bind(R.id.tv_market_type)
    TextView mMarketTypeTv;
    @Bind(R.id.tv_company_name)
    TextView mCompanyNameTv;
    @Bind(R.id.cl_float_root)
    ConstraintLayout mFloatBarCl;

    /**
     * isShown is set when a show starts and is checked by hideBottomBar. isHiding is set when a
     * hide starts and blocks both a second hide and any show.
     */
    private boolean isShown;
    private boolean isHiding;
    /**
     * Width taken from the layout params when the view is created, and restored by
     * limitCompanyNameWidth when a name fits again.
     */
    private int mCompanyNameDefaultWidth;

    @Override
    protected void onViewCreated(@NonNull View itemView) {
        // Binding has to come before the next line, which reads mCompanyNameTv's layout params.
        ButterKnife.bind(this, itemView);
        mCompanyNameDefaultWidth = mCompanyNameTv.getLayoutParams().width;
        // Both handlers read getData() when the tap happens, so they act on whichever item is
        // bound at that moment.
        ViewClick.clicks(mOptionalLl, this::onOptionalClick);
        ViewClick.clicks(mCloseIv, this::onCloseClick);
    }

    /**
     * Keeps the bound company's selected flag and button in step with add/remove broadcasts;
     * becoming selected also hides the bar.
     */
    @Override
    public void onEventMessage(EventMessage message) {
        super.onEventMessage(message);
        if (message == null) {
            return;
        }
        // Both toggle paths post this action, so this binder sees its own results as well as those
        // from elsewhere. The bundle keys match the ones written in onOptionalClick and
        // setCompanyOptional.
        if ("com.galnera.action_refresh_company_dynamic".equals(message.getAction())) {
            String companyId = message.getBundle().getString("com.galnera.arg_company_id");
            boolean selected = message.getBundle().getBoolean("com.galnera.arg_boolean");
            if (getData() == null || getData().company == null) {
                return;
            }
            // Only the matching company changes. An empty bound id is never matched, and a null
            // incoming id fails equals.
            if (ObjectUtils.isNotEmpty(getData().company.companyId) &&
                    getData().company.companyId.equals(companyId)) {
                getData().company.selected = selected;
                bindOptionalButton(getData().company);

                // A removal leaves the bar as it is.
                if (selected) {
                    hideBottomBar();
                }
            }
        }
    }

    /**
     * Requests the opposite of the bound company's current selected flag.
     */
    private void onOptionalClick(View view) {
        if (getData() == null) {
            return;
        }
        Company company = getData().company;
        if (company == null) {
            return;
        }
        EventTracker.trackEvent("company_dynamic_detail_page", "点击公司动态详情自选button");

        // Logged-in users go through CorporateDataRepo with the requested state. Everyone else
        // goes through ProDataApi.
        if (UserManager.getInstance().isLoggedIn()) {
            setCompanyOptional(company.companyId, !company.selected);
        } else {
            // On an add (not yet selected), a false checkCapacity ends the click without a
            // request. A removal skips the check.
            if (!company.selected && !OptionalCompanyManager.newInstance().checkCapacity()) {
                return;
            }
            ProDataApi
                    .newInstance()
                    .selectCompany(company.companyId, !company.selected)
                    .subscribe(new HttpSubscriber<HttpResponse<CommonResponse>>() {
                        @Override
                        public void onSuccess(HttpResponse<CommonResponse> response) {
                            // The flip applies to the company captured at tap time, which may no
                            // longer be the bound one if the binder was rebound while the request
                            // was running.
                            OptionalCompanyManager.newInstance().saveCompany(company);
                            company.selected = !company.selected;
                            Bundle args = new Bundle();
                            args.putString("com.galnera.arg_company_id", company.companyId);
                            args.putBoolean("com.galnera.arg_boolean", company.selected);
                            // onEventMessage handles this action by setting the flag for the
                            // matching company, redrawing the button and hiding the bar when the
                            // result is an add.
                            EventBus.getDefault().post(new EventMessage("com.galnera.action_refresh_company_dynamic", args));
                        }
                    });
        }
    }

    private void onCloseClick(View view) {
        hideBottomBar();
    }

    /**
     * Does nothing unless a show has run and no hide is in progress.
     */
    public void hideBottomBar() {
        if (!isShown) {
            return;
        }
        if (this.isHiding) {
            return;
        }

        this.isHiding = true;
        // Slides the root down by the bar's measured height, e.g. translationY goes from 0 to 120
        // for a 120 px bar, while the update listener fades the bar out.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(mFloatBarCl, "translationY", new float[]{0, (float) mDynamicBottomHintBarFl.getMeasuredHeight()});
        animator.setDuration(600);
        // With a tension of 0.6, the motion goes slightly past its end value before it settles.
        animator.setInterpolator(new OvershootInterpolator(0.6f));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Alpha is put back to 1 once the bar is hidden. From then on, visibility alone
                // keeps the bar out of sight, and the next show starts from full opacity.
                mDynamicBottomHintBarFl.setVisibility(HIDDEN_VISIBILITY);
                mDynamicBottomHintBarFl.setAlpha(1.0f);
            }
        });

        animator.addUpdateListener(ProDynamicBottomHintViewBinder.this::onHideAnimationUpdate);
        animator.start();
    }

    private void onHideAnimationUpdate(ValueAnimator animation) {
        final float animatedFraction = animation.getAnimatedFraction();
        // At a fraction of 0.25, the bar's alpha is 0.75.
        mDynamicBottomHintBarFl.setAlpha(1 - animatedFraction);
    }

    @Override
    protected void onDataBinding(@NonNull View itemView, Dynamic item) {
        // A missing item or company collapses the whole row with GONE and leaves the old text in
        // place. The VISIBLE below undoes this on a later bind that has data.
        if (item == null || item.company == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        final Company company = item.company;
        mSymbolTv.setText(company.symbol);

        mCompanyNameTv.setText(company.name);
        mCompanyNameTv.setTextColor(ColorUtils.getColor(getContext(), R.color.pro_standard_white_ffffff_dark));

        updatePriceAndChange();

        mMarketTypeTv.setText(company.marketType);
        // The tag background is the themed shape tinted with the market's color, so the tag color
        // follows company.marketType through ProDetailUtils.
        final int colorValue = ColorUtils.getColor(getContext(), ProDetailUtils.getMarketColor(company.marketType));
        Drawable drawable = ContextCompat.getDrawable(getContext(), ColorUtils.resolveResId(getContext(), R.drawable.pro_shape_quotes_market_type_bg));
        mMarketTypeTv.setBackground(ProDetailUtils.tintDrawable(drawable, colorValue));

        updatePriceAndChange();
        // 布局完成后再根据股票代码、市场类别的宽度限制公司名称的最大宽度
        if (TextUtils.isEmpty(company.name)) {
            // An empty name clears the text and skips width limiting, so a cap set for an earlier
            // name stays in the layout params.
            mCompanyNameTv.setText(null);
        } else {
            // The name's natural width in px, measured with the view's own paint, is what
            // limitCompanyNameWidth compares with the room that is left.
            waitForLayoutThenLimitName(mCompanyNameTv.getPaint().measureText(company.name));
        }

        bindOptionalButton(company);
        applyCardStyle();
    }

    /**
     * Background follows UserCache.isDarkMode at call time; returns quietly before the views are bound.
     */
    public void applyCardStyle() {
        if (mCardView == null) {
            return;
        }
        mCardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), UserCache.isDarkMode ? R.color.pro_standard_black_222429_dark : R.color.pro_standard_gray_f4f4f4));
        // The radius is 8 dp converted to px for the current density, e.g. 24 px at a density of
        // 3.
        mCardView.setRadius(ConvertUtils.dp2px(8.0F));
    }

    /**
     * 更新股价和涨跌幅
     */
    private void updatePriceAndChange() {
        // Reads the bound data rather than taking a parameter, so it reflects getData() at call
        // time. No data or no company leaves the views as they are.
        if (getData() == null || getData().company == null) {
            return;
        }
        // A single color resource, chosen from quote_change, colors both the price text and the
        // change text.
        final int quoteState = ProDetailUtils.getChangeColor(getData().company.quote_change);
        String defaultStr = getContext().getString(R.string.default_show);
        if (TextUtils.isEmpty(getData().company.share_price)) {
            ViewUtils2.setVisibilityAll(View.GONE, mSharePriceTv);
        } else {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mSharePriceTv);
            ViewUtils2.setTextAll(getData().company.share_price, mSharePriceTv);
            ViewUtils2.setTextColorAll(ColorUtils.getColor(getContext(), quoteState), mSharePriceTv);
        }
        if (TextUtils.isEmpty(getData().company.quote_change)) {
            ViewUtils2.setVisibilityAll(View.GONE, mQuoteChangeTv);
        } else {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mQuoteChangeTv);
            // A change equal to the placeholder string is shown as it is, without the change
            // format. Any other value goes through pro_optional_quote_change_format.
            if (TextUtils.equals(defaultStr, getData().company.quote_change)) {
                ViewUtils2.setTextAll(defaultStr, mQuoteChangeTv);
            } else {
                ViewUtils2.setTextAll(getContext().getString(R.string.pro_optional_quote_change_format, getData().company.quote_change), mQuoteChangeTv);
            }
            ViewUtils2.setTextColorAll(ColorUtils.getColor(getContext(), quoteState), mQuoteChangeTv);
        }

        // 统一隐藏股价和涨跌幅
        ViewUtils2.setVisibilityAll(View.GONE, mSharePriceTv, mQuoteChangeTv);
    }

    /**
     * Defers name limiting until mMarketTypeTv has real measured sizes, because
     * limitCompanyNameWidth reads measured widths.
     */
    private void waitForLayoutThenLimitName(final float finalNameMaxWidth) {
        // 如果已经有了实际的布局尺寸，就不需要再监听布局事件了
        if (ViewCompat.isLaidOut(mMarketTypeTv)) {
            limitCompanyNameWidth(finalNameMaxWidth);
        } else {
            // The listener removes itself only once the tag view is laid out, so it can fire on
            // several layout passes before it acts.
            mMarketTypeTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // onGlobalLayout()可能在视图解绑后才触发，需先判空
                    if (mMarketTypeTv != null && mMarketTypeTv.getViewTreeObserver() != null) {
                        if (ViewCompat.isLaidOut(mMarketTypeTv)) {
                            mMarketTypeTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            limitCompanyNameWidth(finalNameMaxWidth);
                        }
                    }
                }
            });
        }
    }

    /**
     * Available width = screen width - ConvertUtils.dp2px(151) - symbol width - tag width; e.g. 1080 - 453 -
     * 120 - 90 = 417, so a 500 px name gets width 417 and a 400 px name gets the layout's own width.
     */
    private void limitCompanyNameWidth(float finalNameMaxWidth) {
        // This runs only once mMarketTypeTv is laid out, so its measured width comes from a
        // finished layout pass.
        int symbolWidth = mSymbolTv.getMeasuredWidth();
        int marketTypeWidth = mMarketTypeTv.getMeasuredWidth();
        int screenWidth = ScreenUtils.getScreenWidth();
        // 扣除边距、自选按钮等固定宽度，计算公司名称的剩余最大宽度
        int nameMaxWidth = screenWidth - ConvertUtils.dp2px(151.0F) - symbolWidth - marketTypeWidth;
        // A name that fits gets back the layout's own width, undoing a cap set by an earlier bind.
        ViewGroup.LayoutParams layoutParams = mCompanyNameTv.getLayoutParams();
        if (finalNameMaxWidth <= nameMaxWidth) {
            if (layoutParams.width != mCompanyNameDefaultWidth) {
                layoutParams.width = mCompanyNameDefaultWidth;
                mCompanyNameTv.requestLayout();
            }
            return;
        }
        // 调整公司名称的宽度，使剩余宽度都归公司名占用
        float newWidth = nameMaxWidth;
        // The cast drops any fraction, and the name gets exactly the room that is left.
        layoutParams.width = (int) newWidth;
        mCompanyNameTv.requestLayout();
    }

    private void bindOptionalButton(@NonNull Company company) {
        // When selected, the plus sign is hidden and the added label is shown. When not selected,
        // the plus sign and the add label are shown. Both text views share one color per state.
        mOptionalPlusSignTextTv.setVisibility(company.selected ? View.GONE : View.VISIBLE);
        mOptionalTextTv.setText(App.getInstance().getString(company.selected ? R.string.optional_added : R.string.optional_add));
        ViewUtils2.setTextColorAll(company.selected ? ColorUtils.getColor(getContext(), R.color.pro_color_12_dark) : ColorUtils.getColor(getContext(), R.color.pro_color_17_dark), mOptionalPlusSignTextTv);
        ViewUtils2.setTextColorAll(company.selected ? ColorUtils.getColor(getContext(), R.color.pro_color_12_dark) : ColorUtils.getColor(getContext(), R.color.pro_color_17_dark), mOptionalTextTv);
        // The background is the same shape resource in both states; only the texts and colors
        // change.
        ColorUtils.setBackgroundRes(mOptionalLl, R.drawable.pro_shape_company_optional_dark);
    }

    /**
     * The value passed as symbol is a company id: onOptionalClick passes companyId, and onSuccess
     * compares it with companyId.
     */
    private void setCompanyOptional(@NonNull String symbol, final boolean selected) {
        Observable<Response<HttpResponse<BaseModel>>> observable = CorporateDataRepo.getInstance()
                .getUserCompanyManagementObservable(symbol, selected);
        // In a BaseActivity, the request is tied to the activity lifecycle and dropped at DESTROY,
        // so onSuccess does not run for a destroyed screen. Other contexts get no such binding.
        if (getContext() instanceof BaseActivity) {
            observable = observable.compose(((BaseActivity) getContext()).bindUntilEvent(ActivityEvent.DESTROY));
        }
        observable.subscribe(new HttpSubscriber<Response<HttpResponse<BaseModel>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<BaseModel>> httpResponse) {
                        // If no data is bound, the callback ends before the toast and the event,
                        // so other listeners are not told either.
                        if (getData() == null || getData().company == null) {
                            return;
                        }
                        ToastHelper.showShortRes(selected ? R.string.add_success : R.string.optional_add_remove_success);
                        // Set to the requested value rather than flipped, so a repeated success
                        // cannot invert it. A binder rebound to another company meanwhile keeps
                        // that company's flag; the event names the requested company.
                        if (symbol.equals(getData().company.companyId)) {
                            getData().company.selected = selected;
                        }
                        Bundle args = new Bundle();
                        args.putString("com.galnera.arg_company_id", symbol);
                        args.putBoolean("com.galnera.arg_boolean", selected);

                        EventBus.getDefault().post(new EventMessage("com.galnera.action_refresh_company_dynamic", args));
                    }
                });
    }

    /**
     * Starts only when no hide is running, no show has run yet and the bar is GONE.
     */
    public void showBottomBar() {
        if (this.isHiding) {
            return;
        }
        if (this.isShown) {
            return;
        }

        if (mDynamicBottomHintBarFl.getVisibility() != View.GONE) {
            return;
        }
        this.isShown = true;
        // Measuring with UNSPECIFIED gives the bar its natural height even while it is GONE. That
        // height is where the slide starts, e.g. translationY goes from 120 to 0.
        mDynamicBottomHintBarFl.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(mFloatBarCl, "translationY", new float[]{(float) mDynamicBottomHintBarFl.getMeasuredHeight(), 0});
        animator.setDuration(600);
        animator.setInterpolator(new OvershootInterpolator(0.6f));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The bar becomes VISIBLE when the animation starts, and the layout request lets
                // it take its space. onShowAnimationUpdate then raises its alpha from 0.
                mDynamicBottomHintBarFl.setVisibility(View.VISIBLE);
                mDynamicBottomHintBarFl.requestLayout();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Setting alpha to 1 at the end leaves the bar fully opaque, whatever fraction the
                // last frame had.
                mDynamicBottomHintBarFl.setAlpha(1.0f);
            }
        });
        animator.addUpdateListener(ProDynamicBottomHintViewBinder.this::onShowAnimationUpdate);
        animator.start();
    }

    private void onShowAnimationUpdate(ValueAnimator animation) {
        final float animatedFraction = animation.getAnimatedFraction();
        // At a fraction of 0.25, the bar's alpha is 0.25.
        mDynamicBottomHintBarFl.setAlpha(animatedFraction);
    }
}
