/*
 * Gates and opens the column comment submission dialog. show(BaseActivity) runs its checks in
 * order: activity alive, optional interceptor, then local permission from membership or a bundle
 * flag. When online it then asks the server through ProCommentDataRepo and opens the dialog only
 * on a successful response; offline it opens the dialog directly. The activity given to show is
 * kept in a field so the asynchronous callback and the private show() can use it later.
 */
package com.galnera.pro.module.comment.ui.submitcomment;

import android.os.Bundle;
import android.view.Window;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.pro.module.comment.datarepo.ProCommentDataRepo;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;

/**
 * 专栏评论提交，入口管理控制器
 */
public class ProCommentSubmitController {

    private ProSubmitCommentInfo mProSubmitCommentInfo;
    private Bundle mBundle;
    private BaseActivity mActivity;
    private Interceptor mInterceptor;

    public static ProCommentSubmitController newInstance(ProSubmitCommentInfo info) {
        return new ProCommentSubmitController(info);
    }

    private ProCommentSubmitController(ProSubmitCommentInfo info) {
        this.mProSubmitCommentInfo = info;
    }

    public ProCommentSubmitController setBundle(Bundle bundle) {
        this.mBundle = bundle;
        return this;
    }

    // 设置评论的拦截器
    public ProCommentSubmitController setInterceptor(Interceptor interceptor) {
        this.mInterceptor = interceptor;
        return this;
    }

    public void show(BaseActivity activity) {
        // Stored before the alive check so the server callback and the private show() can reach it
        // later.
        this.mActivity = activity;

        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        boolean isAllow = true;
        if (mInterceptor != null) {
            // The interceptor's result becomes the allow flag; returning false stops here with no
            // message.
            isAllow = mInterceptor.intercept();
        }
        if (!isAllow) {
            return;
        }

        // 当前用户没有评论权限的时候弹出提示，并且不显示添加评论弹窗
        if (!checkUserCommentPermission()) {
            Toasts.showShort(R.string.pro_common_comment_need_permission);
            return;
        }

        // Offline, the server permission check is skipped and the dialog opens directly.
        if (NetworkUtils.isConnected()) {
            checkPermission();
        } else {
            show();
        }
    }

    /**
     * 检查用户评论权限
     *
     * @return true：有权限，false 无权限
     */
    private boolean checkUserCommentPermission() {

        boolean hasPermission = true;//专栏评论请求是否有权限，默认为 true

        // Once a bundle is given, a missing flag counts as no permission; only a null bundle keeps
        // the default of true.
        if (mBundle != null) {
            hasPermission = mBundle.getBoolean("com.galnera.arg_has_permission", false);
        }

        // Membership alone grants permission; non-members need the bundle flag or a null bundle.
        if (UserManager.getInstance().isMember() || hasPermission) {
            return true;
        }
        return false;
    }

    private void checkPermission() {
        Observable<Response<HttpResponse<Object>>> observable = ProCommentDataRepo.newInstance().checkPermission();
        // Bound to DESTROY so the result is dropped if the activity is destroyed first. If the
        // activity is already dead, the request runs unbound, and the private show() then returns
        // at its own alive check.
        if (ActivityUtils.isActivityAlive(mActivity)) {
            observable = observable.compose(mActivity.bindUntilEvent(ActivityEvent.DESTROY));
        }
        observable.subscribe(new ResponseSubscriber<Response<HttpResponse<Object>>>() {

            @Override
            public void onNext(Response<HttpResponse<Object>> response) {
                // A null or unsuccessful response ends silently with no toast; errors get only the
                // base subscriber's handling.
                if (response == null
                        || response.body() == null
                        || !response.body().success) {
                    return;
                }
                show();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void show() {
        try {
            if (!ActivityUtils.isActivityAlive(mActivity)) {
                return;
            }
            Window window = mActivity.getWindow();
            // Tints the activity's decor view before the dialog is added; the colour is not reset
            // here.
            window.getDecorView().setBackgroundColor(ViewUtils.getColor(mActivity, R.color.pro_standard_black_000000_dark));
            ProSubmitCommentDialogFragment proSubmitCommentDialogFragment = ProSubmitCommentDialogFragment.newInstance(mProSubmitCommentInfo);
            // Any exception while adding the dialog is only printed, so the dialog may silently
            // not appear.
            mActivity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(proSubmitCommentDialogFragment, "ProSubmitCommentDialogFragment")
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 专栏评论发送前进行拦截
    public interface Interceptor {
        boolean intercept();
    }

}
