/*
 * Renders one stock search hit and lets the user add it to or remove it from a chosen-companies
 * list. setData lays out margins, the highlighted name and symbol, a tinted market-type badge and
 * the add/cancel icon. Tapping the icon toggles data.selected through one of two requests,
 * depending on login state. onSelectionChanged then shows a toast, broadcasts the change on
 * EventBus and, on an add, records a read entry. Clicking the row opens the company detail screen
 * and tracks the click, choosing the tab event from the class name stored in the adapter's
 * arguments.
 */
package com.galnera.pro.module.main.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import butterknife.Bind;

import subscriber.ClickConsumer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ObjectType;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.CommonResponse;
import com.galnera.component.readrecorder.HxReadRecord;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.module.choicev2.corporate.repo.CorporateDataRepo;
import com.galnera.module.choicev2.corporate.repo.OptionalCompanyManager;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.action.ProDataApi;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import app.route.EventMessage;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

import subscriber.HttpSubscriber;

import app.tracking2.EventTracker;

public class ProSearchStockViewHolder extends BaseAdvancedViewHolder<Company> {

    @Bind(R.id.tv_company_name)
    TextView mCompanyNameTv;
    @Bind(R.id.tv_market_type)
    TextView mMarketTypeTv;
    @Bind(R.id.tv_stock_code)
    TextView mStockCodeTv;
    @Bind(R.id.iv_add_stock)
    ImageView mAddStockIv;

    public ProSearchStockViewHolder(View itemView) {
        super(itemView);

        ViewClickUtils.debouncedClicks(mAddStockIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // Logged-in users toggle at once through requestSelection; for others the
                        // icon changes only after ProDataApi replies.
                        if (UserManager.getInstance().isLoggedIn()) {
                            requestSelection(data.companyId, !data.selected);
                        } else {
                            // Only an add is checked against capacity; a removal is always sent,
                            // and a failed check sends no request.
                            if (!data.selected && (!OptionalCompanyManager.newInstance().checkCapacity())) {
                                return;
                            }

                            ProDataApi.newInstance().selectCompany(data.companyId, !data.selected)
                                    .subscribe(new HttpSubscriber<HttpResponse<CommonResponse>>() {
                                        @Override
                                        public void onNext(HttpResponse<CommonResponse> response) {
                                            // saveCompany runs before the flip, so it sees the
                                            // value of selected from before the toggle.
                                            OptionalCompanyManager.newInstance().saveCompany(data);
                                            data.selected = !data.selected;
                                            onSelectionChanged();
                                            updateAddIcon();
                                        }
                                    });
                        }
                    }
                });

        // 点击整体
        ViewClickUtils.debouncedClicks(itemView)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        Context ctx = getContext();
                        if (!ActivityUtils.isActivityAlive(ctx)) {
                            return;
                        }

                        Activity activity = ActivityUtils.getActivityByContext(ctx);
                        // The keyboard is hidden only when the row lives in ProSearchActivity and
                        // the keyboard is showing.
                        if (activity instanceof ProSearchActivity && KeyboardUtils.isSoftInputVisible(activity)) {
                            KeyboardUtils.hideSoftInput(activity);
                        }

                        // The detail screen opens first, then the search fragment refresh and
                        // tracking run.
                        CompanyDetailActivity.start(ctx, data.companyId);
                        ProSearchFragmentRefresher.create().refreshFragment();
                        trackClick();
                    }
                });
    }

    private void updateAddIcon() {
        // Skips icon work once the hosting activity is no longer alive.
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }

        // Selected rows show the cancel icon and unselected rows the add icon, resolved through
        // the context before being set.
        ViewUtils2.setImageResAll(ColorUtils.resolveResId(context, data.selected ? R.drawable.pro_company_list_cancel_dark : R.drawable.pro_company_list_add_dark), mAddStockIv);
    }

    private void setSelected(boolean selected) {
        data.selected = selected;
        updateAddIcon();
    }

    /**
     * The icon flips as soon as the request is subscribed, before any reply. On error it is reset
     * to !selected, the value before the tap; on success only the toast and broadcast run.
     * Example: tapping an unselected row shows the cancel icon at once and returns to the add icon
     * if the request fails.
     */
    private void requestSelection(@NonNull String companyId, boolean selected) {
        Observable<Response<HttpResponse<BaseModel>>> observable = CorporateDataRepo.getInstance().getUserCompanyManagementObservable(companyId, selected)
                .doOnSubscribe(() -> setSelected(selected));
        // With a BaseActivity context, the subscription ends when that activity is destroyed.
        if (getContext() instanceof BaseActivity) {
            observable = observable.compose(((BaseActivity) getContext()).bindUntilEvent(ActivityEvent.DESTROY));
        }
        observable.subscribe(new HttpSubscriber<Response<HttpResponse<BaseModel>>>() {
            @Override
            public void onNext(Response<HttpResponse<BaseModel>> response) {
                onSelectionChanged();
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                data.selected = !selected;
                updateAddIcon();
            }
        });
    }

    private void onSelectionChanged() {
        if (data == null) {
            return;
        }

        // selected is read after it has been updated, so an add shows the add message and a
        // removal the removal message.
        ToastHelper.showShortRes(data.selected ? R.string.add_success : R.string.optional_add_remove_success);

        // 发送通知刷新 Dynamic 列表
        Bundle args = new Bundle();
        args.putString("com.galnera.arg_company_id", data.companyId);
        args.putBoolean("com.galnera.arg_boolean", data.selected);
        args.putBoolean("com.galnera.arg_flag", true);
        // Listeners receive the company id together with its new selected state.
        EventBus.getDefault().post(new EventMessage("com.galnera.action_refresh_company_dynamic", args));

        if (data.selected) {
            // Only additions write a read record, keyed by companyId with the company type and the
            // fixed code 11100; removals leave existing records alone.
            HxReadRecord readRecord = HxReadRecord.newInstance(
                    data.companyId,
                    ObjectType.COMPANY,
                    11100,
                    data.name
            );
            HxReadRecorder.newInstance(getContext()).insertOrReplaceTx(readRecord);
        }
    }

    private void trackClick() {
        // 股票列表点击次数
        EventTracker.track("search", "“股票列表”，点击次数（携带股票参数，想知道哪支股票更受欢迎）");

        // 股票tab下的股票点击次数
        // 综合tab下的股票点击次数
        Bundle arg = getArguments();
        // className is whatever the owning adapter stored, either the stock tab fragment or the
        // combined results holder; any other value logs only the generic stock-list event and the
        // tracker call below.
        String className = arg.getString("com.galnera.arg_class_name");
        if (TextUtils.equals(ProSearchStockFragment.class.getName(), className)) {
            EventTracker.track("search", "股票tab下的股票点击次数");
        } else if (TextUtils.equals(ProSearchStockResultViewHolder.class.getName(), className)) {
            EventTracker.track("search", "综合tab下的股票点击次数");
        }

        // Every click reaches ProSearchTracker with the company id, whatever the class name.
        ProSearchTracker.create().trackClick(context, ObjectType.COMPANY, data.companyId, null);
    }

    @Override
    public void setData(Company data) {
        super.setData(data);

        // Without an owning adapter, or with an empty list, the method stops here and leaves the
        // texts, badge and icon from any earlier binding.
        if (getOwnerAdapter() == null || ObjectUtils.isEmpty(getOwnerAdapter().getData())) {
            return;
        }

        // indexOf relies on Company.equals and returns the first match; a miss gives -1, which
        // never equals the last index because the list is non-empty here.
        int position = getOwnerAdapter().getData().indexOf(data);
        int topMargin = SizeUtils.dp2px(4f);
        int bottomMargin = topMargin;
        // Example: in a list of 5 rows, only index 4 gets the 16dp bottom margin, and the rest get
        // 4dp top and bottom.
        if (position == getOwnerAdapter().getData().size() - 1) {
            bottomMargin = SizeUtils.dp2px(16f);
        }
        ViewGroup.MarginLayoutParams itemMlp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        itemMlp.topMargin = topMargin;
        itemMlp.bottomMargin = bottomMargin;

        // Highlighting applies only when both the opening and closing em tags are present; the
        // tags are swapped for the trimmed resource labels and the result is parsed as legacy
        // HTML.
        if (ObjectUtils.isNotEmpty(data.name) && data.name.contains("<em>") && data.name.contains("</em>")) {
            String startLabel = context.getString(R.string.pro_search_font_label_start).trim();
            String endLabel = context.getString(R.string.pro_search_font_label_end).trim();
            String name = data.name.replaceAll("<em>", startLabel);
            name = name.replaceAll("</em>", endLabel);
            ViewUtils2.setTextAll(HtmlCompat.fromHtml(name, HtmlCompat.FROM_HTML_MODE_LEGACY), mCompanyNameTv);
        } else {
            ViewUtils2.setTextAll(data.name, mCompanyNameTv);
        }
        // The stock symbol gets the same substitution as the name.
        if (ObjectUtils.isNotEmpty(data.symbol) && data.symbol.contains("<em>") && data.symbol.contains("</em>")) {
            String startLabel = context.getString(R.string.pro_search_font_label_start).trim();
            String endLabel = context.getString(R.string.pro_search_font_label_end).trim();
            String symbol = data.symbol.replaceAll("<em>", startLabel);
            symbol = symbol.replaceAll("</em>", endLabel);
            ViewUtils2.setTextAll(HtmlCompat.fromHtml(symbol, HtmlCompat.FROM_HTML_MODE_LEGACY), mStockCodeTv);
        } else {
            ViewUtils2.setTextAll(data.symbol, mStockCodeTv);
        }

        // The badge color comes from the market type, and the shared background drawable is tinted
        // with it.
        int color = ContextCompat.getColor(getContext(), ProDetailUtils.getMarketColor(data.marketType));
        Drawable background = ContextCompat.getDrawable(getContext(), R.drawable.pro_shape_quotes_market_type_bg);
        // The market label and the add icon are updated only when the background drawable loads
        // and the badge view is bound; otherwise the icon keeps its previous image.
        if (background != null) {
            if (mMarketTypeTv != null) {
                mMarketTypeTv.setText(data.marketType);
                mMarketTypeTv.setBackground(ProDetailUtils.tintDrawable(background, color));

                updateAddIcon();
            }
        }
    }
}
