/*
 * Shows one company row and handles its two actions: opening the company's detail page, and adding
 * the company to or removing it from the user's optional list. setData fills the name, hot badge,
 * market tag, stock code, locked badge and add/remove icon from a Company. For a logged-in user
 * the toggle is optimistic: selected is changed inside a transaction as soon as the request is
 * subscribed, then committed on success or rolled back on error. Otherwise selectCompany is
 * called, and the flag flips only after it succeeds. Both paths post the same refresh event on
 * EventBus with the company id and the new state, and both clicks write analytics logs.
 */
package com.galnera.module.choicev2.corporate.company;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ObjectType;
import com.galnera.common.ToastHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.CommonResponse;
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

import app.route.EventMessage;
import app.tracking2.EventTracker;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

import subscriber.HttpSubscriber;

public class CompanyViewHolder extends BaseAdvancedViewHolder<Company> {
    @Bind(R.id.tv_company_name)
    TextView mCompanyNameTv;

    @Bind(R.id.tv_fire)
    ImageView mFireIv;

    @Bind(R.id.tv_market_type)
    TextView mMarketTv;

    @Bind(R.id.tv_stock_code)
    TextView mStockCodeTv;

    @Bind(R.id.tv_unlocked)
    View mUnlockedTv;

    @Bind(R.id.iv_add_stock)
    ImageView mAddStockIv;

    public CompanyViewHolder(View itemView) {
        super(itemView);
        // Both listeners are debounced, so rapid repeated taps on the row or the icon are
        // collapsed.
        ViewClickUtils.setDefaultDebouncedClickListener(itemView, v -> onItemClick(v));
        ViewClickUtils.setDefaultDebouncedClickListener(mAddStockIv, v -> onAddStockClick(v));
    }

    private void refreshAddStockIcon(@NonNull Company company) {
        // The cancel drawable is shown while the company is selected and the add drawable
        // otherwise; the resource id goes through ColorUtils.resolveResId before it is set.
        mAddStockIv.setImageResource(ColorUtils.resolveResId(context, company.selected ? R.drawable.pro_company_list_cancel_dark : R.drawable.pro_company_list_add_dark));
    }

    private void onItemClick(View v) {
        // Taps on a row with no bound data are ignored.
        Company company = getData();
        if (company == null) {
            return;
        }
        CompanyDetailActivity.start(getContext(), company.companyId);
        EventTracker.trackEvent("company_list_page", "点击公司列表页中的公司");
        logItemClick();
    }

    private void onAddStockClick(View v) {
        Company company = getData();
        if (company == null) {
            return;
        }
        EventTracker.trackEvent("company_list_page", "点击公司列表页中的公司自选button");
        // Logged-in users go through the repository toggle, which redraws the icon before the
        // request and can undo it; the requested state is the inverse of the current flag.
        if (UserManager.getInstance().isLoggedIn()) {
            toggleOptionalCompany(company.companyId, !company.selected);
            return;
        }
        // Only adding is limited: when checkCapacity returns false the click ends here, while a
        // removal never checks capacity.
        if (!company.selected && !OptionalCompanyManager.newInstance().checkCapacity()) {
            return;
        }
        // On this path the local flag changes only after the server call succeeds, so on failure
        // the icon stays as it was.
        ProDataApi.newInstance().selectCompany(data.companyId, !company.selected).subscribe(new HttpSubscriber<HttpResponse<CommonResponse>>() {
            @Override
            public void onSuccess(HttpResponse<CommonResponse> response) {
                // saveCompany is called while selected still holds the state from before the
                // click; the flip and the icon refresh follow.
                OptionalCompanyManager.newInstance().saveCompany(company);
                company.selected = !company.selected;
                refreshAddStockIcon(company);

                // Listeners of the refresh action receive the company id and its new selected
                // state, for example true after an add.
                Bundle bundle = new Bundle();
                bundle.putString("com.galnera.arg_company_id", company.companyId);
                bundle.putBoolean("com.galnera.arg_boolean", company.selected);
                EventBus.getDefault().post(new EventMessage("com.galnera.action_refresh_company_dynamic", bundle));
            }
        });
    }

    private void updateSelected(boolean selected) {
        if (getData() != null) {
            // Opens a transaction on the Company before setting the flag. toggleOptionalCompany
            // later ends it with commit on success or rollback on error, after which the icon is
            // redrawn.
            getData().beginTransaction();
            getData().selected = selected;
            refreshAddStockIcon(getData());
        }
    }

    private void toggleOptionalCompany(@NonNull String companyId, boolean selected) {
        Observable observable = CorporateDataRepo.getInstance().getUserCompanyManagementObservable(companyId, selected)
                .doOnSubscribe(() -> {
                            updateSelected(selected);
                        }
                );

        // When the host is a BaseActivity, the request is bound to that activity's lifecycle and
        // ends on DESTROY, so its callbacks do not run after the screen is gone.
        if (getContext() instanceof BaseActivity) {
            observable = observable.compose(((BaseActivity) getContext()).bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY));
        }
        observable
                .subscribe(new HttpSubscriber<Response<HttpResponse<BaseModel>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<BaseModel>> response) {
                        // With no data bound, the result is ignored.
                        if (getData() == null) {
                            return;
                        }
                        // The toast depends on the requested state: true shows the add message,
                        // false the removal message.
                        ToastHelper.showShortRes(selected ? R.string.add_success : R.string.optional_add_remove_success);
                        // commit keeps the value that updateSelected set when the request was
                        // subscribed.
                        getData().commit();
                        logOptionalClick();

                        Bundle bundle = new Bundle();
                        bundle.putString("com.galnera.arg_company_id", getData().companyId);
                        bundle.putBoolean("com.galnera.arg_boolean", selected);
                        EventBus.getDefault().post(new EventMessage("com.galnera.action_refresh_company_dynamic", bundle));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getData() != null) {
                            // rollback pairs with the beginTransaction in updateSelected, and the
                            // icon is then redrawn from whatever selected now holds.
                            getData().rollback();
                            refreshAddStockIcon(getData());
                        }
                    }
                });
    }

    // 点击+自选
    private void logOptionalClick() {
        // Writes two click logs for the toggle: a page-view GalreNia with the company as its
        // object, and a moduleClick event. Each sits in its own try, so a failure in the first
        // does not stop the second.
        if (getData() == null) {
            return;
        }
        try {
            GalreNia galreNia = GalreNiaFactory.createPageViewLog(HaUtils.getActivityPageName(getContext()), HaUtils.getActivityPrePage(getContext()), Param.createClickParams("自选"));
            galreNia.objectType = ObjectType.COMPANY;
            // objectId comes from HaUtils.parseInt applied to the string company id.
            galreNia.objectId = HaUtils.parseInt(getData().companyId);
            HaUploader.addLog(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // subscribe carries the 1-based row position, so adapter position 0 is sent as 1.
            // Since this runs after commit, is_collection reports the new state, 1 when selected
            // is true.
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("current_tab", "")
                    .addCustomParam("page_position", "公司列表")
                    .addCustomParam("element", "item内容_增加或删除自选")
                    .addCustomParam("item_type", String.valueOf(23))
                    .addCustomParam("item_content", String.valueOf(getData().companyId))
                    .addCustomParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                    .addCustomParam("is_collection", String.valueOf(getData().selected ? 1 : 0))
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 点击公司
    private void logItemClick() {
        // Mirrors logOptionalClick for a tap on the row body: the click param is the company id
        // instead of a fixed label, the element names the row hot area, and no collection flag is
        // sent.
        if (getData() == null) {
            return;
        }
        try {
            GalreNia galreNia = GalreNiaFactory.createPageViewLog(HaUtils.getActivityPageName(getContext()), HaUtils.getActivityPrePage(getContext()), Param.createClickParams(getData().companyId));
            galreNia.objectType = ObjectType.COMPANY;
            galreNia.objectId = HaUtils.parseInt(getData().companyId);
            HaUploader.addLog(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("current_tab", "")
                    .addCustomParam("page_position", "公司列表")
                    .addCustomParam("element", "item内容_热区")
                    .addCustomParam("item_type", String.valueOf(23))
                    .addCustomParam("item_content", String.valueOf(getData().companyId))
                    .addCustomParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(Company data) {
        // Stores the Company first so getData and the click handlers see it; a null item returns
        // early and leaves the previous view contents in place.
        super.setData(data);
        if (data == null) {
            return;
        }
        mCompanyNameTv.setText(data.name);
        mFireIv.setVisibility(data.is_hot ? View.VISIBLE : View.GONE);
        mStockCodeTv.setText(data.symbol);
        mMarketTv.setText(data.marketType);
        // An empty or null marketType hides the market tag.
        mMarketTv.setVisibility(TextUtils.isEmpty(data.marketType) ? View.GONE : View.VISIBLE);

        int textColor = ProDetailUtils.getMarketColor(data.marketType);
        Drawable background = mMarketTv.getBackground();
        if (background != null) {
            // getMarketColor returns a color resource id, which ContextCompat resolves here.
            // mutate gives this row its own drawable state, so tinting it does not recolor the
            // shared background of other rows.
            background.mutate().setTint(ContextCompat.getColor(getContext(), textColor));
            background.invalidateSelf();
        }

        // The unlocked badge shows only when the company is marked is_unlocked and the user is not
        // a member.
        ViewUtils2.setVisibilityAll(data.is_unlocked && !UserManager.getInstance().isMember() ? View.VISIBLE : View.GONE, mUnlockedTv);
        refreshAddStockIcon(data);
    }
}
