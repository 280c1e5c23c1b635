/*
 * Opens the comment input dialog over a running activity once the user passes the login check.
 * create stores the ProSubmitCommentInfo, attachTo supplies the host activity and runs the checks,
 * and showDialog adds a ProSubmitCommentDialogFragment built from that info.
 */
package com.galnera.pro.module.comment.ui.submitcomment;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.net.HttpResponse;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.ColorUtils;
import com.lzy.okgo.model.Response;

import rx.Observable;
import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.pro.module.comment.datarepo.CommentRepository;
import com.trello.rxlifecycle.android.ActivityEvent;
import subscriber.HttpSubscriber;

public class SubmitCommentDialogHelper {
    private BaseActivity activity;
    private ProSubmitCommentInfo info;

    private SubmitCommentDialogHelper(@NonNull ProSubmitCommentInfo info) {
        this.info = info;
    }

    public static SubmitCommentDialogHelper create(@NonNull ProSubmitCommentInfo info) {
        return new SubmitCommentDialogHelper(info);
    }

    /**
     * The activity is stored before the checks run. No dialog opens if the activity is no longer
     * alive or LoginUtils.checkLogin returns false.
     */
    public void attachTo(@NonNull BaseActivity activity) {
        this.activity = activity;
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        if (!LoginUtils.checkLogin(activity)) {
            return;
        }
        showDialog();
    }

    /**
     * Liveness is checked again before the window is touched. FragmentTransaction.commit throws
     * IllegalStateException once the activity has saved its state; that exception and any other
     * are printed, and no dialog appears.
     */
    private void showDialog() {
        try {
            if (!ActivityUtils.isActivityAlive(activity)) {
                return;
            }
            // The decor view is painted with the dark standard black colour before the fragment is
            // added.
            activity.getWindow().getDecorView().setBackgroundColor(ColorUtils.getColor(activity, R.color.pro_standard_black_000000_dark));
            // The fragment is tagged with its simple class name. Nothing here looks for an
            // existing fragment with that tag, so each call adds another one.
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(ProSubmitCommentDialogFragment.newInstance(info), ProSubmitCommentDialogFragment.class.getSimpleName())
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitThenShow() {
        CommentRepository repository = CommentRepository.create();
        Observable<Response<HttpResponse<Object>>> responseObservable = repository.fetchCommentConfig();
        if (ActivityUtils.isActivityAlive(activity)) {
            responseObservable = responseObservable.compose(activity.<Response<HttpResponse<Object>>>bindUntilEvent(ActivityEvent.DESTROY));
        }
        responseObservable
                .subscribe(new HttpSubscriber<Response<HttpResponse<Object>>>(true) {

                    @Override
                    public void onSuccess(Response<HttpResponse<Object>> httpResponse) {
                        if (httpResponse != null &&
                                httpResponse.body() != null &&
                                httpResponse.body().success) {
                            showDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
