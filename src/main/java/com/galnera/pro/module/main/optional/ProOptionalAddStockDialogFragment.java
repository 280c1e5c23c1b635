/*
 * Runs a bottom-sheet dialog built from a caller's company list. showDialog adds the fragment to a
 * live FragmentActivity, onCreateView binds the views, and onViewCreated fills the three-column
 * grid and wires the buttons. The swap button replaces the grid with a fresh hot-quotes list. The
 * add button sends the checked companies' ids through a logged-in or logged-out API, and both
 * paths post a refresh event and dismiss. The hot-quotes and logged-in requests are bound to the
 * DESTROY event of the hosting BaseActivity, found through the recycler's context.
 */
package com.galnera.pro.module.main.optional;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.CommonResponse;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.choicev2.corporate.repo.CorporateDataRepo;
import com.galnera.module.choicev2.corporate.repo.OptionalCompanyManager;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.action.ProDataApi;
import com.galnera.pro.util.priority.PriorityManager;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.SystemVersionUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import app.route.EventMessage;
import app.ui.drawable.DrawableFactory;
import app.tracking2.EventTracker;
import subscriber.ClickConsumer;
import subscriber.HttpSubscriber;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom sheet offering a grid of companies, each selectable, to add to the optional list. Showing
 * it records in GalneraSpCache that it has been shown.
 */
public class ProOptionalAddStockDialogFragment extends BottomSheetDialogFragment {

    @Bind(R.id.tv_change)
    View mChangeTv;
    @Bind(R.id.tv_add_one_click)
    View mAddStockTv;
    @Bind(R.id.tv_next_time)
    View mNextTimeTv;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Read once when the class loads, so every dialog shares one dim value.
     */
    private static final float dimAmount = ColorUtils.getDimAmount();
    private ProOptionalAddStockAdapter adapter;
    /**
     * Only created in onCreateDialog, so onDestroyView checks it for null before destroying it.
     */
    private ImmersionBar immersionBar;

    /**
     * The list travels as a Serializable ArrayList under "com.galnera.arg_list". initViews reads it
     * back from the same key.
     */
    public static ProOptionalAddStockDialogFragment newInstance(ArrayList<Company> datalist) {
        ProOptionalAddStockDialogFragment dialog = new ProOptionalAddStockDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.galnera.arg_list", datalist);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getTheme() {
        return R.style.NavigationBarDialog;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        // Touching outside cancels the dialog. When a window exists, it gets the bottom animation
        // and the shared dim amount.
        super.setupDialog(dialog, style);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.setDimAmount(dimAmount);
        }
    }

    /**
     * Uses the fields bound in onCreateView, which is why it is called from onViewCreated.
     */
    protected void initViews() {
        adapter = new ProOptionalAddStockAdapter();
        List<Company> datalist = (List<Company>) getArguments().getSerializable("com.galnera.arg_list");
        adapter.setNewData(datalist);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // 换一换
        ViewClickUtils.debouncedClicks(mChangeTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                loadHotQuotes();
            }
        });

        // 添加自选股
        ViewClickUtils.debouncedClicks(mAddStockTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                addSelectedStocks();
                // The tracking event fires once the add request is started, not after it succeeds.
                EventTracker.track("optional_market", "自选股为空，点击“一键添加”次数");
            }
        });

        // 下次一定
        ViewClickUtils.debouncedClicks(mNextTimeTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                // Dismissal allows state loss, so a tap after the activity has saved its state
                // does not throw.
                dismissAllowingStateLoss();
            }
        });

        // Sizes are converted from dp to pixels; the red pressed-state background of the add
        // button uses a 1dp border width and a 7dp corner radius.
        float borderWidth = ConvertUtils.dp2px(1f);
        float cornerRadius = ConvertUtils.dp2px(7f);
        ViewUtils2.setBackgroundAll(DrawableFactory.pressedStateDrawableRes(getContext(), cornerRadius, cornerRadius, borderWidth, cornerRadius, R.color.pro_standard_red_f53452), mAddStockTv);
    }

    /**
     * Needs a live BaseActivity to bind the request to its DESTROY event, and otherwise returns
     * without loading. An empty reply leaves the current grid in place, while a non-empty one
     * replaces it.
     */
    private void loadHotQuotes() {
        if (mRecyclerView == null) {
            return;
        }
        Activity currentActivity = ActivityUtils.getActivityByContext(mRecyclerView.getContext());
        if(!(currentActivity instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) currentActivity;
        if(!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        CorporateDataRepo.getInstance()
                .getHotQuotesList()
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<ProResponseWrapper<Company>>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<ProResponseWrapper<Company>>> response) {
                        if(response == null
                                || response.body() == null
                                || response.body().data == null
                                || ObjectUtils.isEmpty(response.body().data.datalist)) {
                            return;
                        }
                        List<Company> list = response.body().data.datalist;
                        if(ObjectUtils.isEmpty(list)) {
                            return;
                        }
                        adapter.setNewData(list);
                    }
                });
    }

    private void addSelectedStocks() {
        if(adapter == null || ObjectUtils.isEmpty(adapter.getData())) {
            return;
        }
        if (mRecyclerView == null) {
            return;
        }
        Activity currentActivity = ActivityUtils.getActivityByContext(mRecyclerView.getContext());
        if(!(currentActivity instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) currentActivity;
        if(!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        // Ids are joined with a trailing comma, so checked companies 12 and 34 give "12,34,". Null
        // and unchecked entries are skipped, and an empty string therefore means nothing was
        // checked.
        StringBuilder sb = new StringBuilder();
        List<Company> selectedList = new ArrayList<>();
        for (Company company : adapter.getData()) {
            if (company == null) {
                continue;
            }
            if (company.isChecked) {
                selectedList.add(company);
                sb.append(company.companyId).append(",");
            }
        }

        String selectedIds = sb.toString();
        if (TextUtils.isEmpty(selectedIds)) {
            ToastHelper.showShortRes(R.string.not_choose_quotes);
            return;
        }

        // 登录和非登录的 api 略有不同
        if (UserManager.getInstance().isLoggedIn()) {
            // On success both paths post the company dynamic refresh action, which ProNewsFragment
            // answers by scrolling its list to the top, and then dismiss.
            CorporateDataRepo.getInstance().getUserCompanyManagementObservable(selectedIds, true)
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new HttpSubscriber<Response<HttpResponse<BaseModel>>>() {
                        @Override
                        public void onSuccess(Response<HttpResponse<BaseModel>> response) {
                            EventBus.getDefault().post(new EventMessage("com.galnera.action_refresh_company_dynamic"));
                            ProOptionalAddStockDialogFragment.this.dismissAllowingStateLoss();
                        }
                    });
        } else {
            ProDataApi.newInstance()
                    .selectCompany(selectedIds, true)
                    .subscribe(new HttpSubscriber<HttpResponse<CommonResponse>>() {
                        @Override
                        public void onSuccess(HttpResponse<CommonResponse> response) {
                            // When logged out, the chosen companies are also inserted through
                            // OptionalCompanyManager after the request succeeds; the logged-in
                            // path does no local insert.
                            OptionalCompanyManager.newInstance().insertCompanies(selectedList);
                            EventBus.getDefault().post(new EventMessage("com.galnera.action_refresh_company_dynamic"));
                            ProOptionalAddStockDialogFragment.this.dismissAllowingStateLoss();
                        }
                    });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.pro_dialog_add_stock, container);
        ButterKnife.bind(this, parentView);
        return parentView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The navigation bar is styled through ImmersionBar only on non-EMUI systems with a live
        // activity; otherwise immersionBar stays null.
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (!SystemVersionUtils.isEmui() && ActivityUtils.isActivityAlive(activity)) {
            immersionBar = ImmersionBar.with(activity, dialog)
                    .navigationBarColor(R.color.pro_standard_white_ffffff_dark)
                    .navigationBarDarkIcon(true);
            immersionBar.init();
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        if(immersionBar != null) {
            immersionBar.destroy();
        }
        // 释放该弹窗占用的优先级
        PriorityManager.getInstance().done(90);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // 记录弹窗已显示过
        GalneraSpCache.markHotQuotesDialogShown();
    }

    /**
     * Does nothing unless the activity is alive and is a FragmentActivity. The fragment is added
     * with its simple class name as tag through a plain commit.
     */
    public void showDialog(Activity activity) {
        if(!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        if(!(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity tActivity = (FragmentActivity) activity;
        tActivity.getSupportFragmentManager()
                .beginTransaction()
                .add(this, getClass().getSimpleName())
                .commit();
    }
}
