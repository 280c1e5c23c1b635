/*
 * Shows a report dialog for a comment, a moment or a live target. The constructor builds an
 * AlertDialog, inflates and binds its layout, and fills a two-column grid with cached or default
 * reasons. Callers set the target id and type and then call show, which installs the layout and
 * starts tracking selection so the report button is enabled only while a reason is picked.
 * Pressing report closes the dialog and sends the chosen reason through the request that matches
 * the type; the result appears as a toast.
 */
package com.galnera.component.user.report;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ReportAlertEntity;
import com.galnera.component.net.model.RportEntity;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.pro.module.action.InteractionApi;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.GridSpacingItemDecoration;
import com.lzy.okgo.model.Response;

import java.util.List;

import rx.Observable;

import subscriber.HttpSubscriber;

public class ReportDialogController implements ReportAdapter.OnSelectionChangedListener {

    private Activity activity;
    @Bind(R.id.recyclerview_report)
    RecyclerView recyclerView;
    private AlertDialog dialog;

    private ReportAdapter adapter;
    private View dialogView;
    private GridSpacingItemDecoration helper;
    @Bind(R.id.tv_report)
    TextView mReport;

    private String reportTargetId; //评论ID 或者 动态 ID
    private int reportType = 0; //0 评论，1动态, 3 直播

    public ReportDialogController(Activity activity) {
        this.activity = activity;
        dialog = new AlertDialog.Builder(activity).create();
        dialogView = View.inflate(activity, R.layout.aler_report_layout, null);
        // Binding must run before initRecyclerView, because recyclerView stays null until then.
        ButterKnife.bind(this, dialogView);

        initRecyclerView();
    }

    /**
     * Does nothing unless the dialog is showing and the host activity is present and not
     * finishing.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            dialog.dismiss();
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.setAdapter(adapter = new ReportAdapter());

        // Cached reasons are used only when the list is non-null and non-empty; otherwise the
        // defaults from ReportAlertEntity fill the grid.
        List<ReportAlertEntity> momentReportReason = GalneraSpCache.getMomentReportReason();

        if (momentReportReason != null && momentReportReason.size() > 0) {
            adapter.setNewData(momentReportReason);
        } else {
            adapter.setNewData(ReportAlertEntity.getArrayReportData(activity));
        }
        // Runs once before the first draw. It removes itself, refreshes all rows, and returns
        // false, which cancels that one draw pass.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                adapter.notifyDataSetChanged();
                return false;
            }
        });
    }


    /**
     * Sends reportTargetId with the reason. A missing response, body or data shows the generic
     * report error; otherwise the server message is shown, or empty text when there is none.
     */
    private void submitComment(String reportName) {

        if (activity == null) {
            return;
        }

        Observable<Response<HttpResponse<RportEntity>>> observable = new ReportRepository()
                .reportComment(reportTargetId, reportName);
        observable.subscribe(new HttpSubscriber<Response<HttpResponse<RportEntity>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<RportEntity>> response) {
                if (response == null || response.body() == null || response.body().data == null) {
                    ToastHelper.showShortRes(R.string.report_error);
                    return;
                }
                ToastHelper.showShortText(TextUtils.isEmpty(response.body().data.message) ? "" : response.body().data.message);
            }
        });
    }


    /**
     * Follows the same flow and toasts as submitComment, but through the moment request.
     */
    private void submitMoment(String reason) {
        if (activity == null) {
            return;
        }

        Observable<Response<HttpResponse<RportEntity>>> observable = new ReportRepository()
                .reportMoment(reportTargetId, reason);
        observable.subscribe(new HttpSubscriber<Response<HttpResponse<RportEntity>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<RportEntity>> response) {
                if (response == null || response.body() == null || response.body().data == null) {
                    ToastHelper.showShortRes(R.string.report_error);
                    return;
                }
                ToastHelper.showShortText(TextUtils.isEmpty(response.body().data.message) ? "" : response.body().data.message);
            }
        });
    }


    /**
     * @param modelType 写死 live
     * @param aBoolean  写死 false
     */
    private void submitLiveReport(String reason, String modelType, boolean aBoolean, boolean showToast) {
        // The toast appears only when showToast is set and the body reports success. It shows the
        // server message when that is non-empty and the record_report string otherwise.
        if (activity == null) {
            return;
        }
        InteractionApi.create().reportObject(reportTargetId, modelType, reason, aBoolean)
                .subscribe(new HttpSubscriber<Response<HttpResponse<RportEntity>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<RportEntity>> response) {
                        if (showToast && response != null && response.body() != null && response.body().success) {
                            if (response.body().data != null && ObjectUtils.isNotEmpty(response.body().data.message)) {
                                ToastHelper.showShortText(response.body().data.message);
                            } else {
                                ToastHelper.showShortRes(R.string.record_report);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Shows the red, enabled button while any reason is selected and the grey, disabled one
     * otherwise.
     */
    @Override
    public void onSelectionChanged() {
        if (adapter != null && adapter.hasSelection()) {
            mReport.setBackgroundResource(ColorUtils.resolveResId(activity, R.drawable.bg_red_updata));
            mReport.setEnabled(true);
        } else {
            mReport.setBackgroundResource(ColorUtils.resolveResId(activity, R.drawable.bgc0c0c0_updata));
            mReport.setEnabled(false);
        }
    }

    //------------------对外接口----------------
    public ReportDialogController setTargetId(@NonNull String id) {
        // The id is read only when report is pressed, so it must be set before then. Both setters
        // return this, so calls chain, e.g. setTargetId(id).setReportType(1).show().
        this.reportTargetId = id;
        return this;
    }

    public ReportDialogController setReportType(int type) {
        this.reportType = type;
        return this;
    }

    /**
     * The dialog shows only if it is not already showing and the activity is alive. The layout is
     * put into the window after dialog.show(), replacing the AlertDialog's own content. The
     * cleared window background lets the layout's own background show.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(null);
                window.setContentView(dialogView);
            }
            // The listener is attached here, so row clicks before the first show do not change the
            // report button.
            adapter.setOnSelectionChangedListener(this);
        }
    }

    /**
     * Report takes the name of the first selected reason; with no selection it just closes the
     * dialog. The local reportType holds that name, while this.reportType picks the request.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismissDialog();
                break;
            case R.id.tv_report:
                if (adapter == null) {
                    dismissDialog();
                    return;
                }
                String reportType = null;
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).isSelected) {
                        reportType = adapter.getData().get(i).getReportName();
                        break;
                    }
                }
                if (reportType == null) {
                    dismissDialog();
                    return;
                }
                dismissDialog();
                // Type 1 goes to moments and 3 to live; 0 and any other value fall back to comment
                // reports.
                if (this.reportType == 1) {
                    submitMoment(reportType);
                } else if (this.reportType == 3) {
                    submitLiveReport(reportType, "live", false, true);
                } else {
                    submitComment(reportType);
                }
                break;
        }

    }
}
