/*
 * Binds one Company to a row of the quotes list and handles what the user does with it. setData
 * fills the name, symbol, market badge, price, change and column-updated line. setCompany takes
 * later price pushes, refreshes the quote views and blinks the price background. A tap opens the
 * company detail screen with shared-element transitions, and a tap on the column line opens the
 * article. A long press shows a menu whose three actions adjust the list, remove the company or
 * pin it to the top. Removal and pinning go through network calls whose success drops the row or
 * posts an EventBus message, and each action logs tracking events.
 */
package com.galnera.pro.module.main.optional;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.Bind;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.CommonResponse;
import com.galnera.component.video.VideoInfo2;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.module.choicev2.corporate.repo.CorporateDataRepo;
import com.galnera.module.choicev2.corporate.repo.OptionalCompanyManager;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.action.MiscApi;
import com.galnera.pro.module.action.ProDataApi;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.util.MoreOperateListener;
import com.galnera.pro.util.MorePopupHelper;
import com.galnera.pro.util.shareprice.CompanyRowHolder;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import android.animation.AnimatorListenerAdapter;
import subscriber.ClickConsumer;
import app.route.EventMessage;
import rx.Observable;
import subscriber.HttpSubscriber;
import app.tracking2.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * data, context, getContext, getArguments and getOwnerAdapter are inherited through
 * BaseAdvancedViewHolder.
 */
public class ProQuotesViewHolder extends BaseAdvancedViewHolder<Company> implements CompanyRowHolder {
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
    @Bind(R.id.tv_company_data)
    TextView mTvCompanyData;
    /**
     * Present only in the type 1 layout, so it may be null; the ViewBinder looks it up as
     * optional.
     */
    @Bind(R.id.tv_column_updated)
    @Nullable
    TextView mColumnUpdatedTv;
    /**
     * Background behind the price that setCompany flashes by switching its alpha.
     */
    @Bind(R.id.view_share_price_bg)
    View mSharePriceBgView;

    /**
     * Long-press menu, created in the constructor by initMenu and shown from the long-click
     * listener.
     */
    private MorePopupHelper menuHelper;

    public ProQuotesViewHolder(View itemView) {
        super(itemView);
        // Listeners are wired once per holder and read the current data when they fire, so they
        // stay valid as the holder is rebound to other companies. menuHelper is created after this
        // call; that order works because the long-click listener only reads it when a long press
        // happens.
        bindClickEvents();
        initMenu();
    }

    /**
     * Called from setData and again on each price push through setCompany; it does nothing before
     * the first bind, when data is null.
     */
    private void updateQuoteViews() {
        if (data == null) {
            return;
        }
        // The change value picks the colour resource, which is shared by the change text and the
        // company data text.
        int color = ContextCompat.getColor(getContext(), ProDetailUtils.getChangeColor(data.quote_change));
        // When the change text equals the default_show placeholder it is shown as is; otherwise it
        // is wrapped in pro_optional_quote_change_format.
        mQuoteChangeTv.setText(TextUtils.equals(data.getShowTextByQuoteChange(), context.getString(R.string.default_show)) ?
                context.getString(R.string.default_show) :
                context.getString(R.string.pro_optional_quote_change_format, data.getShowTextByQuoteChange()));
        mSharePriceTv.setText(data.share_price);
        mTvCompanyData.setText(data.risingAndFallingPrices);
        ViewUtils2.setTextColorAll(color, mQuoteChangeTv, mTvCompanyData);
    }

    private void bindMarketType() {
        if (data == null) {
            return;
        }

        mMarketTypeTv.setText(data.marketType);

        // The badge background is a shared drawable tinted with the colour for this market type.
        // If the drawable cannot be loaded, the text is still set but the background is left
        // unchanged.
        int marketTypeColor = ContextCompat.getColor(getContext(), ProDetailUtils.getMarketColor(data.marketType));
        Drawable bg = ContextCompat.getDrawable(getContext(), R.drawable.pro_shape_quotes_market_type_bg);
        if (bg == null) {
            return;
        }
        mMarketTypeTv.setBackground(ProDetailUtils.tintDrawable(bg, marketTypeColor));
    }

    private void toggleOptional() {
        // The company is captured now so the callback removes the row the user acted on, even if
        // the holder is rebound before the response arrives.
        final Company company = data;
        // Logged-in users go through CorporateDataRepo. Logged-out users go through ProDataApi,
        // and the company is also saved to OptionalCompanyManager.
        if (UserManager.getInstance().isLoggedIn()) {
            Observable<Response<HttpResponse<BaseModel>>> observable = CorporateDataRepo.getInstance().getUserCompanyManagementObservable(
                    data.companyId,
                    false
            );
            Activity activity = ActivityUtils.getActivityByContext(context);
            // Inside a BaseActivity, the request is bound to that activity's DESTROY event, so no
            // removal runs once the activity is destroyed.
            if (activity instanceof BaseActivity) {
                observable = observable.compose(((BaseActivity) activity).bindUntilEvent(ActivityEvent.DESTROY));
            }

            observable.subscribe(new HttpSubscriber<Response<HttpResponse<BaseModel>>>() {
                @Override
                public void onNext(Response<HttpResponse<BaseModel>> response) {
                    removeItem(company);
                }
            });
        } else {
            // The capacity check applies only when the company is not yet selected; if it fails,
            // nothing is sent and the row stays.
            if (!data.selected) {
                if (!OptionalCompanyManager.newInstance().checkCapacity()) {
                    return;
                }
            }

            ProDataApi.newInstance()
                    .selectCompany(data.companyId, false)
                    .subscribe(new HttpSubscriber<HttpResponse<CommonResponse>>() {
                        @Override
                        public void onNext(HttpResponse<CommonResponse> response) {
                            OptionalCompanyManager.newInstance().saveCompany(company);
                            removeItem(company);
                        }
                    });
        }
    }

    private void openArticle() {
        if (data == null) {
            return;
        }

        // Rows without an article have no column line to open.
        if (data.article == null) {
            return;
        }

        Activity activity = ActivityUtils.getActivityByContext(getContext());
        // Nothing is started when the row's activity is no longer alive.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        ArticleDetailActivity.startArticle(activity, data.article.aid);

        if (getOwnerAdapter() == null) {
            return;
        }

        // Clearing the article and rebinding the row hides the column line, because setData shows
        // it only when an article with aid and title is present. This step needs the owning
        // adapter; without one the line stays visible.
        data.article = null;
        getOwnerAdapter().notifyItemChanged(getAdapterPosition());
    }

    private void openCompanyDetail() {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }

        if (getData() == null) {
            return;
        }

        BaseActivity activity = (BaseActivity) ActivityUtils.getActivityByContext(getContext());

        // The navigation bar background is added as a shared element only when the window has one.
        View v = activity.getWindow().getDecorView().findViewById(android.R.id.navigationBarBackground);
        List<Pair<View, String>> viewList = new ArrayList<Pair<View, String>>();
        if (v != null) {
            viewList.add(new Pair<>(v, activity.getString(R.string.transition_nav_bar)));
        }

        // Each row view is paired with its transition name resource.
        viewList.add(new Pair<>(mCompanyNameTv, activity.getString(R.string.transition_company_name)));
        viewList.add(new Pair<>(mMarketTypeTv, activity.getString(R.string.transition_market_type)));
        viewList.add(new Pair<>(mSymbolTv, activity.getString(R.string.transition_stock_code)));
        viewList.add(new Pair<>(mSharePriceTv, activity.getString(R.string.transition_share_price)));
        viewList.add(new Pair<>(mQuoteChangeTv, activity.getString(R.string.transition_quote_change)));
        viewList.add(new Pair<>(mTvCompanyData, activity.getString(R.string.transition_rising_and_falling_prices)));

        List<Fragment> fragmentList = activity.getSupportFragmentManager().getFragments();
        // Only the first ProOptionalFragment among the activity's fragments adds its own
        // transition views.
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof ProOptionalFragment) {
                viewList.addAll(((ProOptionalFragment) fragment).getTransitionViews());
                break;
            }
        }

        CompanyDetailActivity.startWithSharedElements(
                getContext(),
                getData().companyId,
                viewList
        );
        EventTracker.onEvent("optional_market", "“股票列表”，点击次数（携带股票参数，想知道哪支股票更受欢迎）");

        trackClick();
    }

    /**
     * Drops the given company's row, wherever it now sits, and shows the removal toast; a company
     * no longer in the list is left alone. When adapter.getData() is empty afterwards, it posts
     * "action_remove_all_optional".
     */
    private void removeItem(Company company) {
        BaseQuickAdapter<Company, ? extends BaseViewHolder> adapter = getOwnerAdapter();
        if (adapter == null) {
            return;
        }

        // The row is found with indexOf, so the match depends on how Company defines equals.
        int position = adapter.getData().indexOf(company);
        if (position < 0) {
            return;
        }
        adapter.removeAt(position);
        ToastHelper.showShortRes(R.string.optional_add_remove_success);
        if (ObjectUtils.isEmpty(adapter.getData())) {
            EventBus.getDefault().post(new EventMessage("action_remove_all_optional"));
        }
    }

    private void setTop() {
        // The channel is read from the "com.galnera.arg_index" argument. Any response shows the
        // "already top" toast and posts "com.galnera.actions_optional_quotes_top".
        String channel = getArguments().getString("com.galnera.arg_index");
        MiscApi.create()
                .getVideoInfo(data.companyId, channel)
                .subscribe(new HttpSubscriber<Response<HttpResponse<VideoInfo2>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<VideoInfo2>> response) {
                        ToastHelper.showShortRes(R.string.pro_already_top);
                        EventBus.getDefault().post(new EventMessage("com.galnera.actions_optional_quotes_top"));
                    }
                });
    }

    private void bindClickEvents() {
        // Taps on the row go through a debounced click stream before opening company detail.
        ViewClickUtils.debouncedClicks(itemView)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        openCompanyDetail();
                    }
                });

        // Only type 1 layouts have the column line, so the article click is attached only when
        // that view exists.
        if (mColumnUpdatedTv != null) {
            ViewClickUtils.debouncedClicks(mColumnUpdatedTv)
                    .subscribe(new ClickConsumer<Void>() {
                        @Override
                        public void accept(Void aVoid) {
                            openArticle();
                        }
                    });
        }

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                menuHelper.show();
                trackLongPress();
                // Returning true consumes the long press, so the row's click does not also fire.
                return true;
            }
        });
    }

    private void initMenu() {
        menuHelper = MorePopupHelper.create(itemView);

        menuHelper.setTitleRes(R.string.delet_sure);
        menuHelper.setSubtitleRes(R.string.pro_adjust);
        menuHelper.setFooterRes(R.string.pro_top);

        // onCollect runs the adjust action, onReport the removal and onShare the pin-to-top.
        menuHelper.setActionListener(new MoreOperateListener() {
            @Override
            public void onCollect() {
                // Adjusting and pinning require login; when checkLogin fails, the menu stays open
                // and nothing runs.
                if (!LoginUtils.checkLogin(context)) {
                    return;
                }

                menuHelper.animateOut();
                openEditQuotes();
                trackAdjust();
            }

            @Override
            public void onReport() {
                // Removal needs no login check, because toggleOptional has a branch for logged-out
                // users.
                menuHelper.animateOut();
                toggleOptional();
                trackDelete();
            }

            @Override
            public void onShare() {
                if (!LoginUtils.checkLogin(context)) {
                    return;
                }
                menuHelper.animateOut();
                setTop();
                trackTop();
            }
        });
    }

    private void openEditQuotes() {
        // The edit screen opens on the tag currently selected in ProQuotesFragment, so nothing
        // happens when that fragment cannot be found.
        ProQuotesFragment fragment = ProQuotesFragment.findInstance();
        if (fragment == null) {
            return;
        }

        Activity activity = ActivityUtils.getActivityByContext(context);
        // The edit fragment is added only inside ProMainActivity.
        if (!(activity instanceof ProMainActivity)) {
            return;
        }

        FragmentActivity mainActivity = (ProMainActivity) activity;
        if (!ActivityUtils.isActivityAlive(mainActivity)) {
            return;
        }

        // commitAllowingStateLoss avoids the exception a plain commit throws after the activity
        // has saved its state.
        mainActivity.getSupportFragmentManager()
                .beginTransaction()
                .add(ProEditQuotesFragment.newInstance(fragment.getSelectedTagIndex()), ProEditQuotesFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    private void trackAdjust() {
        // Each tracking method sends an HaUploader log with an event name and the row's stock
        // code, and most also count an optional_market event in EventTracker.
        HaUploader.addLog(
                LogBuilderFactory.create()
                        .from(context)
                        .setActionType(1)
                        .setEventName("press_one_stock_adjust")
                        .addCustomParam("stock_code", data.symbol)
                        .build()
        );

        EventTracker.onEvent("optional_market", "长按某一只股票，点击调整次数");
    }

    private void trackDelete() {
        HaUploader.addLog(
                LogBuilderFactory.create()
                        .from(context)
                        .setActionType(1)
                        .setEventName("press_one_stock_delete")
                        .addCustomParam("stock_code", data.symbol)
                        .build()
        );

        EventTracker.onEvent("optional_market", "长按某一只股票，点击删除次数");
    }

    private void trackClick() {
        // Unlike the other tracking methods, this one reads the company through getData and
        // returns early when it is null.
        Company company = getData();
        if (company == null) {
            return;
        }

        HaUploader.addLog(
                LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("stock_list_click")
                        .addCustomParam("stock_code", company.symbol)
                        .build()
        );
    }

    private void trackTop() {
        HaUploader.addLog(
                LogBuilderFactory.create()
                        .from(context)
                        .setActionType(1)
                        .setEventName("press_one_stock_up")
                        .addCustomParam("stock_code", data.symbol)
                        .build()
        );

        EventTracker.onEvent("optional_market", "长按某一只股票，点击置顶次数");
    }

    private void trackLongPress() {
        HaUploader.addLog(
                LogBuilderFactory.create()
                        .from(context)
                        .setActionType(1)
                        .setEventName("press_one_stock")
                        .addCustomParam("stock_code", data.symbol)
                        .build()
        );

        EventTracker.onEvent("optional_market", "长按某一只股票次数");
    }

    @Override
    public void setData(Company company) {
        // The base setData stores the company first, because bindMarketType and updateQuoteViews
        // read it back from data.
        super.setData(company);

        mCompanyNameTv.setText(company.name);
        mSymbolTv.setText(company.symbol);
        bindMarketType();

        updateQuoteViews();

        // The column line shows only when the article, its aid and its title are all non-empty;
        // ObjectUtils treats null and empty values alike.
        if (!ObjectUtils.isEmpty(company.article) && !ObjectUtils.isEmpty(company.article.aid) && !ObjectUtils.isEmpty(company.article.title)) {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mColumnUpdatedTv);
            ViewUtils2.setTextAll(getContext().getString(R.string.pro_optional_column_updated, company.article.title), mColumnUpdatedTv);
        } else {
            ViewUtils2.setVisibilityAll(View.GONE, mColumnUpdatedTv);
        }

        // The price and change views are shown on every bind; updateQuoteViews sets their text and
        // colour.
        ViewUtils2.setVisibilityAll(View.VISIBLE, mSharePriceTv, mQuoteChangeTv);
    }

    @Override
    public Company getCompany() {
        return data;
    }

    @Override
    public void setCompany(Company quotes) {
        // Only the price and change are copied from the pushed quote; the name, symbol and market
        // type stay as bound.
        data.share_price = quotes.share_price;
        data.quote_change = quotes.quote_change;
        updateQuoteViews();

        // Blink the price background: show, hide after 300ms, show again after 100ms, reset after 200ms
        ObjectAnimator alphaHidden = ObjectAnimator.ofFloat(mSharePriceBgView, "alpha", 0f, 1f);
        alphaHidden.setDuration(0L);
        alphaHidden.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each step posts the next through the view's Handler, and the chain stops when
                // the view is detached and has no Handler.
                if (mSharePriceBgView != null && mSharePriceBgView.getHandler() != null) {
                    mSharePriceBgView.getHandler().postDelayed(this::resetAlpha, 200L);
                }
            }

            private void resetAlpha() {
                mSharePriceBgView.setAlpha(0f);
            }
        });

        ObjectAnimator alphaShow = ObjectAnimator.ofFloat(mSharePriceBgView, "alpha", 1f, 0f);
        alphaShow.setDuration(0L);
        alphaShow.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mSharePriceBgView != null && mSharePriceBgView.getHandler() != null) {
                    mSharePriceBgView.getHandler().postDelayed(alphaHidden::start, 100L);
                }
            }
        });

        // All three animators have zero duration, so alpha jumps between 0 and 1 and the pauses
        // come only from the posted delays.
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(mSharePriceBgView, "alpha", 0f, 1f);
        showAnimator.setDuration(0L);
        showAnimator.start();
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mSharePriceBgView != null && mSharePriceBgView.getHandler() != null) {
                    mSharePriceBgView.getHandler().postDelayed(alphaShow::start, 300L);
                }
            }
        });
    }
}
