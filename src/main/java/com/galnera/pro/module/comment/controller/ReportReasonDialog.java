/*
 * Shows a dialog in which the user picks one reason and reports a comment with it. Each call to
 * show builds a new ProCommonDialog around a two-column grid of reasons, taken from the cached
 * list or, when that is null or empty, from ReportAlertEntity's defaults. Selection changes
 * recolor the positive button through the adapter's report listener. Pressing the button sends the
 * comment id and the chosen reason's name through CommentRepository, shows a toast with the
 * outcome and dismisses the dialog.
 */
package com.galnera.pro.module.comment.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.drawable.DrawableFactory;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galnera.R;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ReportAlertEntity;
import com.galnera.component.video.VideoInfo2;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.pro.module.comment.adapter.ProReportAdapter;
import com.galnera.pro.module.comment.datarepo.CommentRepository;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.widget.base.BaseRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import subscriber.HttpSubscriber;

public class ReportReasonDialog {
    private Context context;
    private String commentId;

    /**
     * Replaced on every show; getSelectedReason reads from the latest one.
     */
    private ProReportAdapter reasonAdapter;
    /**
     * Assigned only after create returns, so the report listener ignores selection changes that
     * fire earlier.
     */
    private ProCommonDialog dialog;

    public ReportReasonDialog(Context context, String commentId) {
        this.context = context;
        this.commentId = commentId;
    }

    /**
     * Returns the first item flagged isSelected, skipping null rows, or null when the adapter is
     * unset, empty or has nothing selected.
     */
    private ReportAlertEntity getSelectedReason() {
        ReportAlertEntity selectedReason = null;
        if (reasonAdapter != null && !ObjectUtils.isEmpty(reasonAdapter.getData())) {
            for (ReportAlertEntity item : reasonAdapter.getData()) {
                if (item != null && item.isSelected) {
                    selectedReason = item;
                    break;
                }
            }
        }
        return selectedReason;
    }

    private void showReportDialog() {
        // Builds nothing when the context is not a live activity.
        if (!ActivityUtils.isActivityAlive(context)) return;
        final ProCommonDialog.Builder builder = new ProCommonDialog.Builder(context);
        final RecyclerView recyclerView = new BaseRecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        reasonAdapter = new ProReportAdapter();
        recyclerView.setAdapter(reasonAdapter);
        int padding = SizeUtils.dp2px(24f);
        recyclerView.setPadding(padding, 0, padding, 0);
        List<ReportAlertEntity> arrayReportData = GalneraSpCache.getMomentReportReason();
        if (arrayReportData != null && arrayReportData.size() > 0) {
            reasonAdapter.setNewData(arrayReportData);
        } else {
            // The default list is built from the context cast to Activity.
            reasonAdapter.setNewData(ReportAlertEntity.getArrayReportData((Activity) context));
        }
        final float borderWidth = SizeUtils.dp2px(1f);
        final float corner = SizeUtils.dp2px(7f);
        reasonAdapter.setReportListener(new ProReportAdapter.ReportListener() {
            @Override
            public void onReport() {
                if (dialog == null) return;
                ReportAlertEntity selectedReason = getSelectedReason();
                // Gray fill while no reason is selected and red once one is; bindViews reapplies
                // the builder's values to the dialog already on screen.
                Drawable btnSelectDrawable = DrawableFactory.pressedStateDrawableRes(
                        context,
                        corner, corner, corner, borderWidth,
                        selectedReason == null ? R.color.pro_standard_gray_e2e2e3_dark : R.color.pro_standard_red_f53452);
                builder.setPositiveBackground(btnSelectDrawable);
                dialog.bindViews();
            }
        });

        // One-shot listener: it removes itself, refreshes every row once the grid has been laid
        // out, and returns false so that frame is skipped and redrawn with the refreshed rows.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                reasonAdapter.notifyDataSetChanged();
                return false;
            }
        });

        // The positive button starts gray, matching the no-selection color used above.
        dialog = builder.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setCustomView(recyclerView)
                .setTitleRes(R.string.report_reason)
                .setMessageVisibility(View.GONE)
                .setPositiveBackground(DrawableFactory.roundRectDrawableRes(
                        context,
                        corner, corner, borderWidth, corner,
                        R.color.pro_standard_gray_e2e2e3_dark))
                .setPositiveButton(R.string.report_string, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        ReportAlertEntity selectedReason = getSelectedReason();
                        // With no reason selected the click sends nothing.
                        if (selectedReason == null) return;
                        CommentRepository repository = new CommentRepository();
                        repository.reportComment(commentId, selectedReason.getReportName())
                                .subscribe(new HttpSubscriber<Response<HttpResponse<VideoInfo2>>>() {
                                    @Override
                                    public void onSuccess(Response<HttpResponse<VideoInfo2>> response) {
                                        if (response != null && response.body() != null && response.body().data != null) {
                                            // A reply that carries data shows its videoUrl text as
                                            // the toast, or an empty string when that is empty; a
                                            // reply without data shows report_error instead.
                                            String msg = TextUtils.isEmpty(response.body().data.videoUrl) ? "" : response.body().data.videoUrl;
                                            ToastHelper.showShortText(msg);
                                        } else {
                                            ToastHelper.showShortRes(R.string.report_error);
                                        }
                                        // This dialog is the clicked DialogInterface, dismissed
                                        // after both success and error.
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        dialog.dismiss();
                                    }
                                });
                    }
                })
                .setNegativeTextRes(R.string.cancel)
                .create();
        dialog.showDialog();
    }

    public void show() {
        showReportDialog();
    }
}
