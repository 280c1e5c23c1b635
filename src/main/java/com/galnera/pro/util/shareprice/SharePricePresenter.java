/*
 * Refreshes the share prices of the company rows currently attached to a RecyclerView.
 * refreshPrices sends the IDs through SharePriceApi and binds the request to the hosting
 * BaseActivity until DESTROY. On success it walks the attached child views and rewrites each
 * CompanyListHolder's list and each CompanyRowHolder's company from response entries matched by
 * companyId. The timestamp from setTimestamp is shared by the request, as its dateline, and by the
 * row rule: with a timestamp a matched row is replaced outright, without one only when price or
 * change differs. Success and error both post the stop-refresh EventBus message.
 */
package com.galnera.pro.util.shareprice;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.BaseActivity;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.choicev2.main.bean.Company;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.route.EventMessage;

import lifecycle.LifecycleComponent;

import subscriber.HttpSubscriber;

public class SharePricePresenter {

    private final RecyclerView recyclerView;
    private final CompanyIdResolver idResolver;
    /**
     * Dateline in seconds, used by both the request and the row-update rule; 0 means unset.
     */
    private long timestamp;

    /**
     * Both arguments may be null; refreshPrices, its success callback and requestForIds check them
     * before use.
     */
    private SharePricePresenter(RecyclerView recyclerView, CompanyIdResolver resolver) {
        this.recyclerView = recyclerView;
        this.idResolver = resolver;
    }


    /**
     * Joins the resolved IDs with commas and refreshes, e.g. {"12","34"} gives "12,34". Empty
     * positions, a null resolver or an empty ID set return early, so the trailing-comma delete
     * never runs on an empty builder.
     */
    private void requestForIds(List<Integer> positions) {
        if (ObjectUtils.isEmpty(positions)) {
            return;
        }
        if (idResolver != null && !ObjectUtils.isEmpty(idResolver.resolveIds(positions))) {
            final StringBuilder builder = new StringBuilder();
            for (String s : idResolver.resolveIds(positions)) {
                builder.append(s).append(",");
            }
            // deleteCharAt drops the comma left after the last ID.
            refreshPrices(builder.deleteCharAt(builder.length() - 1).toString());
        }
    }


    public static SharePricePresenter create(RecyclerView recyclerView, CompanyIdResolver resolver) {
        return new SharePricePresenter(recyclerView, resolver);
    }

    /**
     * Returns without a request when the view is null or its context does not lead to a live
     * BaseActivity, because the activity is needed for the lifecycle binding.
     */
    public void refreshPrices(String companyIds) {
        if (recyclerView == null) {
            return;
        }
        final Activity activity = ActivityUtils.getActivityByContext(recyclerView.getContext());
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        final BaseActivity baseActivity = (BaseActivity) activity;
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no
        // callback touches the list after that.
        SharePriceApi.create()
                .requestSharePrice(companyIds, timestamp == 0L ? null : String.valueOf(timestamp))
                .compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<List<Company>>>>(true) {
                    @Override
                    public void onSuccess(Response<HttpResponse<List<Company>>> response) {
                        // Posted before any early return, so listeners receive it on every
                        // success, including an empty response.
                        EventBus.getDefault().post(new EventMessage("com.ralletia.action_stop_refresh_animator"));
                        if (response == null) {
                            return;
                        }
                        if (response.body() == null || ObjectUtils.isEmpty(response.body().data)) {
                            return;
                        }
                        if (recyclerView == null) {
                            return;
                        }
                        // The activity may have died while the request was in flight; its views
                        // are left alone then.
                        if (!ActivityUtils.isActivityAlive(baseActivity)) {
                            return;
                        }
                        // Only attached children are visited, so rows not currently laid out are
                        // not updated.
                        final int count = recyclerView.getChildCount();
                        for (int position = 0; position < count; position++) {
                            final View child = recyclerView.getChildAt(position);
                            if (child != null) {
                                final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                                final List<Company> companies = response.body().data;
                                // A holder that implements both interfaces is updated by both
                                // branches. Holders with no companies skip the list branch and
                                // keep their current list.
                                if (holder instanceof CompanyListHolder && !ObjectUtils.isEmpty(((CompanyListHolder) holder).getCompanies())) {
                                    final CompanyListHolder companyGroupHolder = (CompanyListHolder) holder;
                                    final List<Company> oldCompanies = companyGroupHolder.getCompanies();
                                    final List<Company> matchedCompanies = new ArrayList<>();
                                    // Builds the new list in response order, keeping response
                                    // entries whose companyId appears in the old list. For
                                    // example, old [A,B] and response [B,C,A] give [B,A]. An ID
                                    // listed twice in the old list adds the response entry twice,
                                    // and old entries missing from the response are dropped.
                                    for (Company responseCompany : companies) {
                                        if (responseCompany == null) continue;
                                        for (Company oldCompany : oldCompanies) {
                                            if (oldCompany == null) continue;
                                            if (Objects.equals(oldCompany.companyId, responseCompany.companyId)) {
                                                matchedCompanies.add(responseCompany);
                                            }
                                        }
                                    }
                                    companyGroupHolder.setCompanies(matchedCompanies);
                                }
                                if (holder instanceof CompanyRowHolder) {
                                    final CompanyRowHolder companyRowHolder = (CompanyRowHolder) holder;
                                    final Company company = companyRowHolder.getCompany();
                                    for (Company responseCompany : companies) {
                                        // A row with a null company skips every entry and is never
                                        // updated. Without a timestamp, the first matching entry
                                        // decides and break ends the scan. With a timestamp,
                                        // continue keeps scanning, so a later duplicate ID also
                                        // replaces the row and the last one wins.
                                        if (responseCompany == null || company == null) continue;
                                        // 匹配到可替换公司内容
                                        if (Objects.equals(company.companyId, responseCompany.companyId)) {
                                            // 有时间戳时直接替换
                                            if (timestamp > 0L) {
                                                companyRowHolder.setCompany(responseCompany);
                                                continue;
                                            }
                                            // 价格和涨跌幅均未发生变化，不做更新
                                            if (Objects.equals(company.share_price, responseCompany.share_price) && Objects.equals(company.quote_change, responseCompany.quote_change)) {
                                                break;
                                            } else {
                                                companyRowHolder.setCompany(responseCompany);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base HttpSubscriber error handling runs before the stop-refresh
                        // message is posted.
                        super.onError(throwable);
                        EventBus.getDefault().post(new EventMessage("com.ralletia.action_stop_refresh_animator"));
                    }
                });
    }

    public void setTimestamp(long timestamp) {
        // Truncating division turns milliseconds into seconds. For example, 5500 becomes 5, and
        // anything below 1000 becomes 0, which the request and row update treat as unset.
        this.timestamp = timestamp / 1000L;
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onRefresh() {
    }

    public void onClear() {
    }

    /**
     * Each call returns a new LifecycleComponent that adds no members of its own.
     */
    public LifecycleComponent lifecycleObserver() {
        return new LifecycleComponent() {
        };
    }
}
