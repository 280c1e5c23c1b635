/*
 * Shows a card for the company of a bound Dynamic: name, symbol, market type, price and quote
 * change, plus a button that adds the company to, or removes it from, the optional list, and a bar
 * that slides in and out. onDataBinding fills the views. A click on the optional button sends a
 * request, and on success posts a refresh EventMessage with the company id and its new state.
 * onEventMessage applies that message to the matching company, redraws the button and hides the
 * bar once the company is selected. showBar and hideBar animate mFloatBarCl and share the
 * showStarted and hideStarted flags, so a hide runs only after a show has begun.
 */
package com.galnera.pro.module.questionanwser;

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

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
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
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.UserCache;
import com.galnera.utils.UserManager;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import app.route.EventMessage;
import app.tracking2.EventTracker;
import subscriber.HttpSubscriber;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class ProDynamicBottomHintViewBinder extends LifecycleViewBinder<Dynamic> {

    /**
     * Has the same value as View.INVISIBLE. hideBar uses it so that the hidden bar keeps its space
     * instead of being removed as with GONE.
     */
    private static final int INVISIBLE_VISIBILITY = 4;
    @Bind(R.id.cl_float_root)
    ConstraintLayout mFloatBarCl;
    @Bind(R.id.fl_dynamic_bottom_hint_bar)
    FrameLayout mDynamicBottomHintBarFl;
    @Bind(R.id.tv_company_name)
    TextView mCompanyNameTv;
    @Bind(R.id.tv_market_type)
    TextView mMarketTypeTv;
    @Bind(R.id.tv_symbol)
    TextView mSymbolTv;
    @Bind(R.id.tv_share_price)
    TextView mSharePriceTv;
    @Bind(R.id.tv_quote_change)
    TextView mQuoteChangeTv;
    @Bind(R.id.tv_optional_text)
    TextView mOptionalTextTv;
    @Bind(R.id.ll_optional)
    LinearLayout mOptionalLl;
    @Bind(R.id.tv_optional_plus_sign_text)
    TextView mOptionalPlusSignTextTv;
    @Bind(R.id.iv_close)
    ImageView mCloseIv;
    @Bind(R.id.card_view)
    CardView mCardView;
    /**
     * Set to true when hideBar begins its animation; while it is true, showBar returns at once.
     */
    private boolean hideStarted;
    /**
     * Set to true when showBar begins. hideBar refuses to run until it is set, and showBar will
     * not start a second time once it is.
     */
    private boolean showStarted;
    /**
     * Holds the layout width of the name view as inflated. limitCompanyNameWidth restores it when
     * a later name fits.
     */
    private int mCompanyNameDefaultWidth;

    /**
     * The default width is read here, before any bind can cap it. Reading it later could capture a
     * capped value instead. The click listeners are debounced, so rapid taps do not send more than
     * one request.
     */
    @Override
    protected void onViewCreated(@NonNull View root) {
        ButterKnife.bind(this, root);
        mCompanyNameDefaultWidth = mCompanyNameTv.getLayoutParams().width;
        ViewClickUtils.setDefaultDebouncedClickListener(mOptionalLl, this::onOptionalClick);
        ViewClickUtils.setDefaultDebouncedClickListener(mCloseIv, this::onCloseClick);
    }

    /**
     * Handles the refresh message posted after a successful optional change. It is applied only
     * when the bundle's company id equals the bound company's id, and that id must be non-empty. A
     * message for another company, or one arriving with no bound data, is ignored.
     */
    @Override
    public void onEventMessage(EventMessage event) {
        super.onEventMessage(event);
        if (event == null) {
            return;
        }
        if ("com.galnera.action_refresh_company_dynamic".equals(event.getAction())) {
            String companyId = event.getBundle().getString("com.galnera.arg_company_id");
            boolean optional = event.getBundle().getBoolean("com.galnera.arg_boolean");
            Dynamic dynamic = getData();
            if (dynamic == null || dynamic.company == null) {
                return;
            }
            if (!ObjectUtils.isNotEmpty(dynamic.company.companyId)) {
                return;
            }
            if (!dynamic.company.companyId.equals(companyId)) {
                return;
            }
            dynamic.company.selected = optional;
            updateOptionalState(dynamic.company);
            // Becoming selected hides the bar; becoming unselected leaves the bar as it is.
            if (optional) {
                hideBar();
            }
        }
    }

    /**
     * With no Dynamic, or no company in it, the whole root is hidden and no view is filled.
     */
    @Override
    protected void onDataBinding(@NonNull View root, Dynamic dynamic) {
        if (dynamic == null || dynamic.company == null) {
            root.setVisibility(View.GONE);
            return;
        }
        root.setVisibility(View.VISIBLE);
        Company company = dynamic.company;
        mSymbolTv.setText(company.symbol);
        mCompanyNameTv.setText(company.name);
        mCompanyNameTv.setTextColor(ColorUtils.getColor(getContext(), R.color.pro_standard_white_ffffff_dark));
        updateOptionalState(company);
        updatePriceViews();

        mMarketTypeTv.setText(company.marketType);
        // The market type badge uses the shared background shape, tinted with the color
        // ProDetailUtils gives for that market type.
        int color = ColorUtils.getColor(getContext(), ProDetailUtils.getMarketColor(company.marketType));
        Drawable drawable = ContextCompat.getDrawable(getContext(),
                ColorUtils.resolveResId(getContext(), R.drawable.pro_shape_quotes_market_type_bg));
        mMarketTypeTv.setBackground(ProDetailUtils.tintDrawable(drawable, color));

        updatePriceViews();

        // The width is measured with the name view's own paint, so the text size in use is taken
        // into account. An empty name skips the width limit entirely.
        if (TextUtils.isEmpty(company.name)) {
            mCompanyNameTv.setText(null);
        } else {
            float mCompanyNameWidth = mCompanyNameTv.getPaint().measureText(company.name);
            limitCompanyNameWidthWhenLaidOut(mCompanyNameWidth);
        }
        updateCardBackground();
    }

    /**
     * Both price views take their color from the quote change value. Each view is hidden when its
     * own value is empty. It does nothing when no company is bound.
     */
    private void updatePriceViews() {
        if (getData() != null && getData().company != null) {
            int quoteChange = ProDetailUtils.getChangeColor(getData().company.quote_change);
            String emptyValue = getContext().getString(R.string.default_show);
            if (TextUtils.isEmpty(getData().company.share_price)) {
                ViewUtils2.setVisibilityAll(View.GONE, mSharePriceTv);
            } else {
                ViewUtils2.setVisibilityAll(View.VISIBLE, mSharePriceTv);
                ViewUtils2.setTextAll(getData().company.share_price, mSharePriceTv);
                ViewUtils2.setTextColorAll(ColorUtils.getColor(getContext(), quoteChange), mSharePriceTv);
            }

            if (TextUtils.isEmpty(getData().company.quote_change)) {
                ViewUtils2.setVisibilityAll(View.GONE, mQuoteChangeTv);
            } else {
                ViewUtils2.setVisibilityAll(View.VISIBLE, mQuoteChangeTv);
                // A quote change equal to the default_show placeholder is shown as it is. Any
                // other value goes through pro_optional_quote_change_format.
                if (TextUtils.equals(emptyValue, getData().company.quote_change)) {
                    ViewUtils2.setTextAll(emptyValue, mQuoteChangeTv);
                } else {
                    ViewUtils2.setTextAll(getContext().getString(R.string.pro_optional_quote_change_format, getData().company.quote_change), mQuoteChangeTv);
                }
                ViewUtils2.setTextColorAll(ColorUtils.getColor(getContext(), quoteChange), mQuoteChangeTv);
            }
        }
    }

    /**
     * A selected company hides the plus sign, shows the added text and uses color 12. An
     * unselected company shows the plus sign, the add text and color 17. The background is the
     * same in both states.
     */
    private void updateOptionalState(@NonNull Company company) {
        mOptionalPlusSignTextTv.setVisibility(company.selected ? View.GONE : View.VISIBLE);
        mOptionalTextTv.setText(App.getInstance().getString(company.selected ? R.string.optional_added : R.string.optional_add));
        ViewUtils2.setTextColorAll(company.selected ? ColorUtils.getColor(getContext(), R.color.pro_color_12_dark)
                : ColorUtils.getColor(getContext(), R.color.pro_color_17_dark), mOptionalPlusSignTextTv);
        ViewUtils2.setTextColorAll(company.selected ? ColorUtils.getColor(getContext(), R.color.pro_color_12_dark)
                : ColorUtils.getColor(getContext(), R.color.pro_color_17_dark), mOptionalTextTv);
        ColorUtils.setBackgroundRes(mOptionalLl, R.drawable.pro_shape_company_optional_dark);
    }

    /**
     * A logged-in user goes through setCompanyOptional. Otherwise the request is sent only to
     * remove a selected company, or to add one while OptionalCompanyManager's capacity check
     * passes. When both checks fail, the click does nothing beyond the tracking event.
     */
    private void onOptionalClick(View v) {
        if (getData() == null) {
            return;
        }
        Company company = getData().company;
        if (company == null) {
            return;
        }
        EventTracker.trackEvent("company_dynamic_detail_page", "点击公司动态详情自选button");
        if (UserManager.getInstance().isLoggedIn()) {
            setCompanyOptional(company.companyId, !company.selected);
        } else if (company.selected || OptionalCompanyManager.newInstance().checkCapacity()) {
            ProDataApi.newInstance()
                    .selectCompany(company.companyId, !company.selected)
                    .subscribe(new HttpSubscriber<HttpResponse<CommonResponse>>() {
                        @Override
                        public void onSuccess(HttpResponse<CommonResponse> response) {
                            // 更新本地储存
                            OptionalCompanyManager.newInstance().saveCompany(company);
                            // 刷新页面自选状态
                            company.selected = !company.selected;
                            Bundle bundle = new Bundle();
                            bundle.putString("com.galnera.arg_company_id", company.companyId);
                            bundle.putBoolean("com.galnera.arg_boolean", company.selected);
                            EventBus.getDefault()
                                    .post(new EventMessage("com.galnera.action_refresh_company_dynamic", bundle));
                        }
                    });
        }
    }

    private void onCloseClick(View v) {
        hideBar();
    }

    /**
     * When the context is a BaseActivity, the request is bound to that activity's DESTROY event.
     * Once the activity is destroyed, the success callback is no longer delivered.
     */
    private void setCompanyOptional(@NonNull final String companyId, final boolean selected) {
        Observable<com.lzy.okgo.model.Response<HttpResponse<BaseModel>>> observable = CorporateDataRepo
                .getInstance()
                .getUserCompanyManagementObservable(companyId, selected);
        if (getContext() instanceof BaseActivity) {
            observable = observable.compose(((BaseActivity) getContext()).bindUntilEvent(ActivityEvent.DESTROY));
        }
        observable.subscribe(new HttpSubscriber<com.lzy.okgo.model.Response<HttpResponse<BaseModel>>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<HttpResponse<BaseModel>> response) {
                // The bound data may have changed while the request ran. The local flag is
                // therefore changed only if the bound company still has the same id. The toast and
                // the event are still sent for the requested id.
                if (getData() != null && getData().company != null) {
                    ToastHelper.showShortRes(selected ? R.string.add_success : R.string.optional_add_remove_success);
                    if (companyId.equals(getData().company.companyId)) {
                        getData().company.selected = selected;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("com.galnera.arg_company_id", companyId);
                    bundle.putBoolean("com.galnera.arg_boolean", selected);
                    EventBus.getDefault()
                            .post(new EventMessage("com.galnera.action_refresh_company_dynamic", bundle));
                }
            }
        });
    }

    /**
     * limitCompanyNameWidth reads measured widths, which are valid only after layout. Before the
     * market type view is laid out, the work is deferred to a one-shot global layout listener.
     */
    private void limitCompanyNameWidthWhenLaidOut(final float measureText) {
        if (ViewCompat.isLaidOut(mMarketTypeTv)) {
            //UI已经排好了，直接设置Tv Widget
            limitCompanyNameWidth(measureText);
        } else {
            //      UI 未排好， 需要监听 UI排好时，再设置
            ViewTreeObserver observer = mMarketTypeTv.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Fields may have been cleared by unbind before layout happens. In that case
                    // the callback quits.
                    if (mMarketTypeTv == null || mMarketTypeTv.getViewTreeObserver() == null) {
                        return;
                    }

                    if (!ViewCompat.isLaidOut(mMarketTypeTv)) {
                        return;
                    }
                    // The listener removes itself first, so the width is limited once and not on
                    // every later layout pass.
                    mMarketTypeTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    limitCompanyNameWidth(measureText);
                }
            });
        }
    }

    private void limitCompanyNameWidth(final float measureText) {

        // These widths come from the last layout pass, so they reflect the texts set before it.
        final int mSymbolTvWidth = mSymbolTv.getMeasuredWidth();
        final int mMarketTypeTvWidth = mMarketTypeTv.getMeasuredWidth();
        // Space left for the name is the screen width minus ConvertUtils.dp2px(151) and the symbol and market
        // type widths. Example: screen 1080, deduction 453, symbol 120, market 60 gives 1080 - 453
        // - 120 - 60 = 447.
        final int mCompanyNameRight = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(151.0F) - mSymbolTvWidth - mMarketTypeTvWidth;
        // A name that fits gets back the layout's own width, undoing a cap set by an earlier bind.
        // Only a longer one is capped; a 500 px name gets width 447.
        ViewGroup.LayoutParams lp = mCompanyNameTv.getLayoutParams();
        if (measureText <= mCompanyNameRight) {
            if (lp.width != mCompanyNameDefaultWidth) {
                lp.width = mCompanyNameDefaultWidth;
                mCompanyNameTv.requestLayout();
            }
            return;
        }
        // The cap can be zero or negative if the symbol and market views take up the whole screen.
        lp.width = mCompanyNameRight;
        mCompanyNameTv.requestLayout();
    }

    /**
     * 显示自选条边框
     */
    public void showBar() {
        // Runs only when no hide has started, no show has started yet, and the bar is GONE.
        if (hideStarted) {
            return;
        }

        if (showStarted) {
            return;
        }

        if (mDynamicBottomHintBarFl.getVisibility() != View.GONE) {
            return;
        }

        showStarted = true;
        // Measuring with spec 0 (UNSPECIFIED) gives the bar its wanted height even while it is
        // GONE. That height is the start offset: with a height of 150 px, the bar slides up from
        // 150 px below its place to 0.
        mDynamicBottomHintBarFl.measure(0, 0);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mFloatBarCl, "translationY", new float[]{(float) mDynamicBottomHintBarFl.getMeasuredHeight(), 0.0F});
        animator.setDuration(600L);
        animator.setInterpolator(new OvershootInterpolator(0.6F));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The bar becomes visible when the animation starts, not when showBar is called.
                // Its alpha is then driven from 0 upward by fadeInBarUpdate.
                mDynamicBottomHintBarFl.setVisibility(View.VISIBLE);
                mDynamicBottomHintBarFl.requestLayout();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Sets the alpha to exactly 1 at the end, whatever the last update frame left.
                mDynamicBottomHintBarFl.setAlpha(1.0F);
            }
        });
        animator.addUpdateListener(this::fadeInBarUpdate);
        animator.start();
    }

    /**
     * 隐藏自选条边框
     */
    public void hideBar() {
        // A hide needs an earlier show, because the slide distance comes from the height measured
        // in showBar.
        if (!showStarted) {
            return;
        }

        if (hideStarted) {
            return;
        }

        hideStarted = true;
        // The reverse of showBar: slides from 0 down by the bar's measured height over the same
        // 600 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mFloatBarCl, "translationY", new float[]{0.0F, (float) mDynamicBottomHintBarFl.getMeasuredHeight()});
        animator.setDuration(600L);
        animator.setInterpolator(new OvershootInterpolator(0.6F));

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Hides the bar, then puts its alpha back to 1, so the bar is not left transparent
                // after the fade-out.
                mDynamicBottomHintBarFl.setVisibility(INVISIBLE_VISIBILITY);

                mDynamicBottomHintBarFl.setAlpha(1.0F);
            }
        });

        animator.addUpdateListener(this::fadeOutBarUpdate);
        animator.start();
    }

    /**
     * The bar's alpha follows the animator's fraction, so the fade keeps pace with the slide.
     */
    private void fadeInBarUpdate(ValueAnimator valueAnimator) {
        float value = valueAnimator.getAnimatedFraction();
        mDynamicBottomHintBarFl.setAlpha(value);
    }

    /**
     * The mirror of the fade-in: a fraction of 0.25 gives an alpha of 0.75.
     */
    private void fadeOutBarUpdate(ValueAnimator valueAnimator) {
        float value = valueAnimator.getAnimatedFraction();
        mDynamicBottomHintBarFl.setAlpha(1.0F - value);
    }

    /**
     * Public, and checks mCardView for null because the field is null before bind and after
     * unbind.
     */
    public void updateCardBackground() {
        if (mCardView != null) {
            // Dark mode gets the dark card color and day mode the light gray. The radius is
            // set again on each call.
            int background = ContextCompat.getColor(getContext(), UserCache.isDarkMode ? R.color.pro_standard_black_222429_dark : R.color.pro_standard_gray_f4f4f4);
            mCardView.setCardBackgroundColor(background);
            mCardView.setRadius(ConvertUtils.dp2px(8.0F));
        }
    }
}
