/*
 * Shows a full-height bottom-sheet dialog where the user edits their optional companies across
 * several market tabs. The user can select some or all rows of a tab, delete the selected rows,
 * and send the remaining companies of every tab to the server. setupDialog inflates the layout,
 * binds the view fields and registers with EventBus. onActivityCreated builds the pager and the
 * button handlers, and onStart sizes and expands the sheet. onDestroyView undoes the styling, the
 * binding and the registration. The allSelected flag and pagerAdapter are shared by the click
 * handlers, the page listener and the event handler, and each of them reads the current tab
 * through mViewPager.
 */
package com.galnera.pro.module.main.optional;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import biz.laenger.android.vpbs.BottomSheetUtils;
import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;
import biz.laenger.android.vpbs.ViewPagerBottomSheetDialog;
import biz.laenger.android.vpbs.ViewPagerBottomSheetDialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.video.SimpleResponse;
import com.galnera.module.choicev2.corporate.repo.CorporateDataRepo;
import com.galnera.module.choicev2.corporate.repo.OptionalCompanyManager;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.module.action.VipDataRepo;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.SystemVersionUtils;
import com.galnera.utils.UserCache;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import app.route.EventMessage;
import app.tracking2.EventTracker;
import app.ui.drawable.DrawableFactory;
import subscriber.ClickConsumer;
import subscriber.HttpSubscriber;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;
import rx.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProEditQuotesFragment extends ViewPagerBottomSheetDialogFragment {

    @Bind(R.id.coordinator_layout)
    View mRootView;
    @Bind(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.rl_bottom_bar)
    View mBottomBarRl;
    @Bind(R.id.tv_select_all)
    TextView mSelectAllTv;
    @Bind(R.id.tv_delete)
    TextView mDeleteTv;
    @Bind(R.id.tv_finish)
    TextView mFinishTv;
    @Bind(R.id.iv_close)
    ImageView mCloseIv;
    /**
     * True only when every row of the current tab is selected and the tab has at least one row. It
     * describes one tab at a time: updateSelectionUi recomputes it, and the select-all click flips
     * it.
     */
    private boolean allSelected;
    /**
     * Assigned in initViewPager, so it stays null until onActivityCreated has run. Several methods
     * below return early when it is null.
     */
    private ProEditQuotesPagerAdapter pagerAdapter;

    /**
     * Sends every dismiss through dismissAllowingStateLoss, so the dismiss event is always posted
     * and closing still works after the host's state has been saved.
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Posted before the dialog is taken down. dismiss, onCancel and every internal close path
        // all funnel through here, so listeners hear of each close exactly from this point.
        EventBus.getDefault().post(new EventMessage("com.galnera.actions_optional_quotes_edit_dismiss"));
        super.dismissAllowingStateLoss();
    }

    /**
     * Relies on setupDialog having already inflated the layout and filled the bound fields.
     * initViewPager also creates pagerAdapter, which the click handlers registered next depend on.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewPager();
        bindClickListeners();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Creates the pager-aware sheet dialog with the navigation-bar style. onStart only resizes
        // and expands the sheet when the dialog is of this type.
        return new ViewPagerBottomSheetDialog(getContext(), R.style.NavigationBarDialog);
    }

    @Override
    public void onDestroyView() {
        resetStatusBar();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped when the host activity is no longer alive, so neither the status bar nor the
        // sheet is styled for a finishing activity.
        if ((getDialog() instanceof ViewPagerBottomSheetDialog)
                && ActivityUtils.isActivityAlive(getActivity())
        ) {
            setupStatusBar();
            FrameLayout frameLayout = ((ViewPagerBottomSheetDialog) getDialog())
                    .findViewById(R.id.design_bottom_sheet);
            // The sheet frame is found by the design library's bottom-sheet id. If it is missing,
            // or its params are not CoordinatorLayout params, the sheet keeps its default size.
            if (frameLayout == null) {
                return;
            }
            if (!(frameLayout.getLayoutParams() instanceof CoordinatorLayout.LayoutParams)) {
                return;
            }
            // Counts the navigation bar's height only when the device shows one; otherwise the
            // value is 0.
            int paddingBottom = ImmersionBar.hasNavigationBar(getActivity())
                    ? ImmersionBar.getNavigationBarHeight(getActivity()) : 0;

            // The sheet fills the screen between the status bar and the navigation bar
            CoordinatorLayout.LayoutParams bottomSheetLayoutParams = (CoordinatorLayout.LayoutParams) frameLayout.getLayoutParams();
            // Example: a 2340 px screen with a 130 px navigation bar and an 80 px status bar gives
            // a sheet of 2340 - 130 - 80 = 2130 px.
            bottomSheetLayoutParams.height = ScreenUtils.getScreenHeight() - paddingBottom - ImmersionBar.getStatusBarHeight(getActivity());
            ViewPagerBottomSheetBehavior realBehavior = ViewPagerBottomSheetBehavior.from(frameLayout);
            // Making the peek height equal to the full height and setting the expanded state opens
            // the sheet at full size instead of a partial peek.
            realBehavior.setPeekHeight(bottomSheetLayoutParams.height);
            realBehavior.setState(ViewPagerBottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Starts with the enter animation style; the exit style is swapped in after the dialog is
        // shown. A dim amount of 0 leaves the content behind the sheet undimmed.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.setDimAmount(0);
        }
        // The layout is inflated without a parent and bound right away, so the bound fields exist
        // before onActivityCreated and onStart use them.
        View contentView = View.inflate(getContext(), R.layout.pro_fragment_edit_quotes, null);
        ButterKnife.bind(this, contentView);
        // Paired with the unregister in onDestroyView. onMessageEvent only receives selection and
        // dark-mode events while this registration is active.
        EventBus.getDefault().register(this);
        // In dark mode the bottom bar gets a rounded rectangle with a 32 dp top height and a 4 dp
        // radius. In light mode it uses a drawable resource. onMessageEvent repeats the same
        // choice, so keep the two in step.
        if (UserCache.isDarkMode) {
            int radius = SizeUtils.dp2px(4);
            int topHeight = SizeUtils.dp2px(32);
            ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(
                    getContext(), topHeight, radius, 0, 0, R.color.pro_standard_white_ffffff_dark), mBottomBarRl);
        } else {
            ViewUtils2.setBackgroundAll(ContextCompat.getDrawable(getContext(), R.drawable.pro_operation_bar_light), mBottomBarRl);
        }
        dialog.setContentView(contentView);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Switch to the exit animation once the enter animation has played
                App.getMainHandler().postDelayed(() -> applyExitAnimation(dialog), 500);
            }

            // Runs 500 ms after the dialog appears. The window is only touched if the fragment
            // still has a context, both the context's activity and the dialog's owner activity are
            // alive, and the window exists.
            private void applyExitAnimation(Dialog dialog) {
                if (getContext() == null || !ActivityUtils.isActivityAlive(ActivityUtils.getActivityByContext(getContext()))) {
                    return;
                }
                if (!ActivityUtils.isActivityAlive(dialog.getOwnerActivity())) {
                    return;
                }
                if (dialog.getWindow() == null) {
                    return;
                }
                dialog.getWindow().setWindowAnimations(R.style.BottomDialogExitAnimation);
            }
        });
    }

    /**
     * Sends the save request only while the activity is alive and the views are still bound. The
     * finish button uses it.
     */
    private void saveQuotes() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (mViewPager == null) {
            return;
        }
        saveOptionalChanges();
    }

    /**
     * Scans the current tab's rows and stops at the first selected one. Returns false when the
     * activity is gone or the views are unbound.
     */
    private boolean hasSelectedInCurrentTab() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return false;
        }
        if (mViewPager == null) {
            return false;
        }
        int position = mViewPager.getCurrentItem();
        ProEditQuotesViewBinder binder = pagerAdapter.getBinder(position);
        List<Company> list = binder.getAdapter().getData();
        for (Company company : list) {
            if (company.selected) {
                return true;
            }
        }
        return false;
    }

    /**
     * position picks the tab shown first. initViewPager reads this argument, and a missing
     * argument or 0 both leave the first tab.
     */
    public static ProEditQuotesFragment newInstance(int position) {
        ProEditQuotesFragment fragment = new ProEditQuotesFragment();
        Bundle args = new Bundle();
        args.putInt("com.galnera.arg_position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * After a delete, reloads the data of tabs other than the current one. From tab 0, every other
     * tab is reloaded; from any other tab, only tab 0 is. Example with four tabs: deleting on tab
     * 0 reloads tabs 1, 2 and 3, while deleting on tab 2 reloads only tab 0.
     */
    private void clearOtherTabSelections() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (mViewPager == null || pagerAdapter == null) {
            return;
        }
        int position = mViewPager.getCurrentItem();
        if (position == 0) {
            List<ProEditQuotesViewBinder> binderList = pagerAdapter.getBinders();
            for (int i = 0; i < binderList.size(); i++) {
                if (i != 0) {
                    ProEditQuotesViewBinder otherBinder = pagerAdapter.getBinder(i);
                    otherBinder.loadData();
                }
            }
        } else {
            pagerAdapter.getBinder(0).loadData();
        }
    }

    /**
     * Callers pass the list obtained from adapter.getData() together with that adapter and its tab
     * position. Removing through the iterator avoids the ConcurrentModificationException that a
     * removal inside a for-each loop would raise.
     */
    private void removeSelectedCompanies(ProEditQuotesAdapter adapter, List<Company> list, int position) {
        Iterator<Company> iterator = list.iterator();
        while (iterator.hasNext()) {
            Company tempCompany = iterator.next();
            if (tempCompany.selected) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
        // Once the tab has no rows left, its binder switches to the empty view.
        if (ObjectUtils.isEmpty(adapter.getData())) {
            ProEditQuotesViewBinder binder = pagerAdapter.getBinder(position);
            binder.showEmpty();
        }
        // The delete button shows a count only while rows are selected. No selected rows remain,
        // so it goes back to the plain label.
        ViewUtils2.setTextAll(getString(R.string.delet_sure), mDeleteTv);
        ToastHelper.showShortRes(R.string.optional_add_remove_success);
        clearOtherTabSelections();
    }

    /**
     * Builds one JSON object per non-empty tab: category_id is the tab's index as a string, and
     * com_id is its company ids joined by commas in list order. All objects go out in one request.
     * Example: tab 0 with ids 11 and 12, tab 1 empty and tab 2 with id 30 give
     * [{"category_id":"0","com_id":"11,12"},{"category_id":"2","com_id":"30"}]. Success closes the
     * sheet, and failure offers a retry dialog.
     */
    private void saveOptionalChanges() {
        JSONArray params = new JSONArray();
        try {
            List<ProEditQuotesViewBinder> list = pagerAdapter.getBinders();
            for (int i = 0; i < list.size(); i++) {
                ProEditQuotesViewBinder binder = list.get(i);
                StringBuilder builder = new StringBuilder();
                List<Company> companyList = binder.getAdapter().getData();
                if (ObjectUtils.isEmpty(companyList)) {
                    // Skipping empty tabs keeps deleteCharAt below from being called on an empty
                    // builder, where index -1 would throw.
                    continue;
                }
                for (Company company : companyList) {
                    builder.append(company.companyId);
                    builder.append(",");
                }
                JSONObject object = new JSONObject();
                object.put("category_id", String.valueOf(i));
                // Removes the trailing comma left by the loop, so "11,12," becomes "11,12".
                object.put("com_id", builder.deleteCharAt(builder.length() - 1).toString());
                params.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VipDataRepo.newInstance()
                .setUserCompanyBatchSort(params.toString())
                .subscribe(new HttpSubscriber<Response<HttpResponse<SimpleResponse>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<SimpleResponse>> response) {
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showRequestFailedDialog();
                    }
                });
    }

    /**
     * Counts the selected rows of the current tab and derives the select-all icon, the delete
     * label and the label colour from that count. Example: 3 of 5 selected gives allSelected
     * false, a label carrying 3, and the darker colour. 0 selected gives the plain label and the
     * grey colour.
     */
    private void updateSelectionUi() {
        if (mViewPager == null) {
            return;
        }
        if (pagerAdapter == null) {
            return;
        }
        ProEditQuotesViewBinder binder = pagerAdapter.getBinder(mViewPager.getCurrentItem());
        if (binder == null) {
            return;
        }
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        int selectedCount = 0;
        int position = mViewPager.getCurrentItem();
        List<Company> list = pagerAdapter.getBinder(position).getAdapter().getData();
        for (Company item : list) {
            if (item.selected) {
                selectedCount++;
            }
        }
        // The non-zero check keeps an empty tab from counting as all selected, since 0 == 0 would
        // otherwise set the flag.
        allSelected = selectedCount == list.size() && selectedCount != 0;
        ViewUtils2.setLeftDrawable(ContextCompat.getDrawable(getContext(), allSelected
                ? R.drawable.pro_company_selected_light : R.drawable.pro_company_select_transparent_light), mSelectAllTv
        );
        ViewUtils2.setTextAll((selectedCount > 0
                ? getString(R.string.pro_delete_count, selectedCount)
                : getString(R.string.delet_sure)), mDeleteTv);
        ViewUtils2.setTextColorAll(ContextCompat.getColor(getContext(), (selectedCount > 0
                ? R.color.pro_standard_black_32363e_dark
                : R.color.pro_standard_gray_747b89_dark)), mDeleteTv);
    }

    /**
     * Wires the close, select-all, delete and finish buttons. Close and finish both check every
     * tab for unsaved changes first: close asks whether to save, while finish saves directly. With
     * no changes, either one just closes the sheet and records the tap.
     */
    private void bindClickListeners() {
        ViewClickUtils.debouncedClicks(mCloseIv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void object) {
                if (pagerAdapter == null) {
                    return;
                }
                // The first tab with changes is enough to show the confirm dialog. The close tap
                // is only tracked when the sheet closes directly.
                for (ProEditQuotesViewBinder binder : pagerAdapter.getBinders()) {
                    if (binder.hasChanges()) {
                        showSaveConfirmDialog();
                        return;
                    }
                }
                dismissAllowingStateLoss();
                trackCloseClick();
            }
        });
        ViewClickUtils.debouncedClicks(mSelectAllTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void object) {
                // Toggles from the last recorded state. For a non-empty tab, every row is then set
                // to the new value, and updateSelectionUi recomputes the flag and labels from
                // those rows.
                allSelected = !allSelected;
                ViewUtils2.setLeftDrawableRes(allSelected
                        ? R.drawable.pro_company_selected_light
                        : R.drawable.pro_company_select_transparent_light, mSelectAllTv
                );
                if (mViewPager == null) {
                    return;
                }
                int position = mViewPager.getCurrentItem();
                ProEditQuotesViewBinder binder = pagerAdapter.getBinder(position);
                ProEditQuotesAdapter adapter = binder.getAdapter();
                if (adapter == null) {
                    return;
                }
                if (ObjectUtils.isEmpty(adapter.getData())) {
                    return;
                }
                List<Company> list = adapter.getData();
                for (Company company : list) {
                    company.selected = allSelected;
                }
                adapter.notifyDataSetChanged();
                updateSelectionUi();
                trackCheckAllClick();
            }
        });
        ViewClickUtils.debouncedClicks(mDeleteTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void object) {
                // The dialog returns without showing when nothing is selected. The tap is only
                // tracked when the current tab has a selected row.
                showDeleteConfirmDialog();
                if (hasSelectedInCurrentTab()) {
                    trackDeleteClick();
                }
            }
        });
        ViewClickUtils.debouncedClicks(mFinishTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void object) {
                if (pagerAdapter == null) {
                    return;
                }
                // Any tab with changes triggers the save, whose success closes the sheet.
                // Otherwise the sheet closes at once and the finish tap is tracked.
                for (ProEditQuotesViewBinder binder : pagerAdapter.getBinders()) {
                    if (binder.hasChanges()) {
                        saveQuotes();
                        return;
                    }
                }
                dismissAllowingStateLoss();
                trackFinishClick();
            }
        });
    }

    private void initViewPager() {
        // Creates one tab per entry in the market string array, using the entry's index as a
        // string for its id. Example: three entries give ids "0", "1" and "2".
        BottomSheetUtils.setupViewPager(mViewPager);
        List<ProTag> listData = new ArrayList<>();
        String[] resData = getResources().getStringArray(R.array.pro_quotes_market);
        for (int i = 0; i < resData.length; i++) {
            ProTag data = new ProTag();
            data.id = String.valueOf(i);
            data.tag = resData[i];
            listData.add(data);
        }
        // Keeps up to three pages on each side of the current one created, so their binders stay
        // available to pagerAdapter.getBinder.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(pagerAdapter = new ProEditQuotesPagerAdapter(listData));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The flag and labels describe only the visible tab, so they are recomputed
                // whenever the user switches tabs.
                updateSelectionUi();
            }
        });
        mTabLayout.setViewPager(mViewPager);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // getInt returns 0 for a missing key, so a missing argument behaves like position 0 and
        // keeps the first tab.
        int position = arguments.getInt("com.galnera.arg_position");
        if (position == 0) {
            return;
        }
        mViewPager.setCurrentItem(position);
    }

    /**
     * Asks before closing with unsaved changes. Save sends all tabs and closes the sheet on
     * success, while not saving closes the sheet without sending anything.
     */
    private void showSaveConfirmDialog() {
        ProCommonDialog.Builder builder = new ProCommonDialog.Builder(getContext())
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.pro_close_title)
                .setPositiveButton(R.string.pro_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProCommonDialog.dismissCurrentDialog();
                        saveOptionalChanges();
                    }
                })
                .setNegativeButton(R.string.pro_not_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProCommonDialog.dismissCurrentDialog();
                        dismissAllowingStateLoss();
                    }
                });
        builder.create().showDialog();
    }

    /**
     * Shows nothing unless the current tab has at least one selected row. Confirming runs
     * deleteSelectedCompanies, and the cancel button has no listener here.
     */
    private void showDeleteConfirmDialog() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (mViewPager == null) {
            return;
        }
        boolean includeSelected = false;
        int position = mViewPager.getCurrentItem();
        List<Company> list = pagerAdapter.getBinder(position).getAdapter().getData();
        for (Company item : list) {
            if (item.selected) {
                includeSelected = true;
                break;
            }
        }
        if (!includeSelected) {
            return;
        }
        ProCommonDialog.Builder builder = new ProCommonDialog.Builder(getContext())
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.pro_delete_title)
                .setPositiveButton(R.string.determine, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProCommonDialog.dismissCurrentDialog();
                        deleteSelectedCompanies();
                    }
                })
                .setNegativeTextRes(R.string.cancel);
        builder.create().showDialog();
    }

    /**
     * Shown from the save request's error callback, which may arrive after the activity is gone,
     * hence the liveness check. Retry resends every tab, and giving up closes the sheet without
     * saving.
     */
    private void showRequestFailedDialog() {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        ProCommonDialog.Builder builder = new ProCommonDialog.Builder(getContext())
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.pro_request_fail_title)
                .setPositiveButton(R.string.pro_try_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProCommonDialog.dismissCurrentDialog();
                        saveOptionalChanges();
                    }
                })
                .setNegativeButton(R.string.pro_give_up, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProCommonDialog.dismissCurrentDialog();
                        dismissAllowingStateLoss();
                    }
                });
        builder.create().showDialog();
    }

    /**
     * Each tracking method records a click twice: once as a HaUploader log with action type 1 and
     * an event name, and once as an EventTracker count under the optional_editor category.
     */
    private void trackCheckAllClick() {
        HaUploader.addLog(LogBuilderFactory.create().from(this)
                .setActionType(1)
                .setEventName("check_all_click")
                .build());
        EventTracker.track("optional_editor", "点击全选次数");
    }

    private void trackCloseClick() {
        HaUploader.addLog(LogBuilderFactory.create().from(this)
                .setActionType(1)
                .setEventName("close_click")
                .build());
        EventTracker.track("optional_editor", "点击关闭次数");
    }

    private void trackDeleteClick() {
        HaUploader.addLog(LogBuilderFactory.create().from(this)
                .setActionType(1)
                .setEventName("delete_click")
                .build());
        EventTracker.track("optional_editor", "点击删除次数");
    }

    private void trackFinishClick() {
        HaUploader.addLog(LogBuilderFactory.create().from(this)
                .setActionType(1)
                .setEventName("finish_click")
                .build());
        EventTracker.track("optional_editor", "点击完成次数");
    }

    /**
     * Does nothing on EMUI systems. Otherwise it colours the status bar to match the sheet, using
     * dark status text and navigation icons outside dark mode. Any exception is printed and leaves
     * the bars unchanged. onMessageEvent calls it again when dark mode changes.
     */
    private void setupStatusBar() {
        try {
            if (SystemVersionUtils.isEmui()) {
                return;
            }
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarColor(R.color.pro_standard_white_ffffff_dark)
                    .statusBarDarkFont(!UserCache.isDarkMode)
                    .navigationBarDarkIcon(!UserCache.isDarkMode, 0.2f)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the selected rows of the current tab and joins their ids with commas; for example,
     * selected ids 7 and 9 give "7,9". Logged-in users delete on the server, and the rows are
     * removed only after success. Logged-out users delete through OptionalCompanyManager, and the
     * rows are removed at once.
     */
    private void deleteSelectedCompanies() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (mViewPager == null) {
            return;
        }
        // Position, adapter and list are captured before any request, so the rows are removed from
        // the tab that was current at the time of the tap, even if the user switches tabs while
        // waiting.
        int position = mViewPager.getCurrentItem();
        ProEditQuotesViewBinder binder = pagerAdapter.getBinder(position);
        ProEditQuotesAdapter adapter = binder.getAdapter();
        List<Company> listData = adapter.getData();
        List<Company> selectedList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        for (Company company : listData) {
            if (company.selected) {
                selectedList.add(company);
                builder.append(company.companyId);
                builder.append(",");
            }
        }
        // An empty builder means no row was selected, so nothing is sent or removed.
        if (ObjectUtils.isEmpty(builder)) {
            return;
        }
        if (UserManager.getInstance().isLoggedIn()) {
            Observable<Response<HttpResponse<BaseModel>>> observable = CorporateDataRepo.getInstance()
                    .getUserCompanyManagementObservable(builder.deleteCharAt(builder.length() - 1).toString(), false);
            // Binding to the activity's DESTROY event stops the result from being delivered once
            // the activity is destroyed. This only applies when the host is a BaseActivity.
            if (getActivity() instanceof BaseActivity) {
                observable = observable.compose(((BaseActivity) getActivity()).bindUntilEvent(ActivityEvent.DESTROY));
            }
            observable.subscribe(new HttpSubscriber<Response<HttpResponse<BaseModel>>>() {
                @Override
                public void onSuccess(Response<HttpResponse<BaseModel>> response) {
                    // When logged in, the list changes only after the server confirms the delete,
                    // and only while the sheet is still attached.
                    if (!isAdded()) {
                        return;
                    }
                    removeSelectedCompanies(adapter, listData, position);
                }
            });
        } else {
            OptionalCompanyManager.newInstance().deleteCompanies(selectedList);
            removeSelectedCompanies(adapter, listData, position);
        }
    }

    /**
     * Undoes the ImmersionBar setup from setupStatusBar, with the same EMUI skip and the same
     * exception handling. onDestroyView calls it.
     */
    private void resetStatusBar() {
        try {
            if (SystemVersionUtils.isEmui()) {
                return;
            }
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onMessageEvent(EventMessage action) {
        if ("com.galnera.actions_optional_quotes_edit_selected".equals(action.getAction())) {
            updateSelectionUi();
        } else if ("com.galnera.actions_dark_mode_change".equals(action.getAction())) {
            setupStatusBar();
            if (pagerAdapter != null) {
                pagerAdapter.refreshStateViews();
            }
            if (getDialog() != null
                    && getDialog().getWindow() != null
            ) {
                ColorUtils.applyDarkMode(getDialog().getWindow().getDecorView(), UserCache.isDarkMode);
            }
            mTabLayout.setTextSelectColor(ColorUtils.getColor(getContext(), R.color.pro_color_9_dark));
            mTabLayout.setTextUnselectColor(ColorUtils.getColor(getContext(), R.color.pro_standard_gray_ffffff_dark));
            ColorUtils.applyDarkMode(mRootView, UserCache.isDarkMode);
            mRootView.setBackgroundColor(ColorUtils.getColor(getContext(), R.color.pro_standard_black_121212_dark));
            // Uses the same dark and light bottom-bar backgrounds as setupDialog, so a mode switch
            // while the sheet is open matches a fresh open.
            if (UserCache.isDarkMode) {
                int radius = SizeUtils.dp2px(4);
                int topHeight = SizeUtils.dp2px(32);
                ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(
                        getContext(), topHeight, radius, 0, 0, R.color.pro_standard_white_ffffff_dark), mBottomBarRl);
            } else {
                ViewUtils2.setBackgroundAll(ContextCompat.getDrawable(getContext(), R.drawable.pro_operation_bar_light), mBottomBarRl);
            }
        }
    }
}
