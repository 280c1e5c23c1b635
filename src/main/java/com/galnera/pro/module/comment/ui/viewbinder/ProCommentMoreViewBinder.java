/*
 * Drives a floating toolbar for one comment with report-or-remove, copy and share actions.
 * onViewCreated binds the views, sizes the toolbar to half the screen and wires the clicks;
 * onDataBinding stores the comment and picks the remove or report label. show and dismiss run 300
 * ms slide-and-fade animations guarded by two in-progress flags, which also block the action
 * clicks. Each action ends with the shared controller's destroy, which dismisses whichever binder
 * is registered; a successful removal is announced through an EventBus event.
 */
package com.galnera.pro.module.comment.ui.viewbinder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.sharecard.SharePreviewActivity;
import com.galnera.component.video.SimpleResponse;
import com.galnera.component.viewbinder.base.BaseViewBinder;
import com.galnera.module.share.HxShareInfo;
import com.galnera.pro.module.comment.adapter.ProCommentMoreController;
import com.galnera.pro.module.comment.controller.ReportReasonDialog;
import com.galnera.pro.module.comment.datarepo.ProCommentDataRepo;
import com.galnera.pro.module.comment.info.ProComment;
import com.galnera.pro.module.comment.info.ProShareComment;
import app.ui.drawable.DrawableFactory;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.viewclicks.ViewClick;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description:  网页的评论 更多点击工具栏
 */
public class ProCommentMoreViewBinder extends BaseViewBinder<ProComment> {

    /**
     * Filled by the view binder class by id, which is why these fields are package-visible rather
     * than private.
     */
    LinearLayout mMoreFloatAll;
    TextView     mReportOrRemoveTv;
    TextView     mCopyTv;
    TextView     mShareTv;

    /**
     * The activity found from the item view, used for the background drawable, the report dialog
     * and the share preview.
     */
    private Context mContext;

    /**
     * Each flag is set before its animator starts and cleared on end or cancel; while either is
     * set, all three action clicks are ignored.
     */
    private boolean mAnimatorShowExecIng;
    private boolean mAnimatorDismissExecIng;
    private final int mDuration = 300;
    /**
     * In dp: the toolbar rests this far left of its laid-out position and slides in from its width
     * plus this far to the right.
     */
    private final int mSpacing  = 24;

    /**
     * Pixel width fixed in onViewCreated; if sizing threw it stays 0 and the slide covers only the
     * spacing on each side.
     */
    private int        mFloatWindowWidth;
    private ProComment mItem;

    @Override
    protected void onViewCreated(View itemView) {
        ButterKnife.bind(this, itemView);

        mContext = ContextCompactUtils.getActivityFromView(itemView);

        try {
            // 浮窗的宽度 是屏幕的 1/2
            ViewGroup.LayoutParams layoutParams = mMoreFloatAll.getLayoutParams();
            // Without existing params, new ones with a 40 dp height are made before the width is
            // overwritten.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ConvertUtils.dp2px(40));
            }
            // Right shift by one halves the screen width, e.g. a 1080 px screen gives 540 px.
            layoutParams.width = ScreenUtils.getScreenWidth() >> 1;
            mFloatWindowWidth = layoutParams.width;
            mMoreFloatAll.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 白色圆角背景
        final float radius = ConvertUtils.dp2px(8);
        mMoreFloatAll.setBackground(DrawableFactory.roundRectDrawableRes(mContext, radius, radius, ConvertUtils.dp2px(1), radius, R.color.pro_standard_white_ffffff));

        // 拦截背景点击
        ViewClick
                .clicks(itemView)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                    }
                });
        // Wired after the views are bound, since the listeners subscribe to the bound text views.
        initListener();
    }

    private void initListener() {
        ViewClick
                .clicks(mReportOrRemoveTv)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // Dropped during either animation so an action cannot fire on a toolbar
                        // that is half shown or half gone.
                        if (mAnimatorShowExecIng || mAnimatorDismissExecIng) {
                            return;
                        }
                        // Authors delete their own comment and the toolbar closes in the request
                        // callbacks; anyone else gets the report dialog and the toolbar closes at
                        // once.
                        if (isAuthor()) {
                            removeComment();
                        } else {
                            new ReportReasonDialog(mContext, mItem.commentId).show();
                            ProCommentMoreController.getInstance().destroy();
                        }
                    }
                });
        ViewClick
                .clicks(mCopyTv)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        if (mAnimatorShowExecIng || mAnimatorDismissExecIng) {
                            return;
                        }
                        // Relies on onDataBinding having set mItem before any click.
                        Utils.doCopy(mItem.content);
                        Toasts.showShort(R.string.pro_copy_success);
                        ProCommentMoreController.getInstance().destroy();
                    }
                });
        ViewClick
                .clicks(mShareTv)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        if (mAnimatorShowExecIng || mAnimatorDismissExecIng) {
                            return;
                        }
                        // The share preview is started before the toolbar is closed.
                        share();
                        ProCommentMoreController.getInstance().destroy();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("", "");
                    }
                });
    }

    /**
     * Sends the removal request on the io scheduler and handles the reply on the main thread. Only
     * a non-null body whose success is true posts the removal event; any other reply and any error
     * still close the toolbar.
     */
    private void removeComment() {
        ProCommentDataRepo
                .newInstance()
                .reqRemoveComment(mItem.commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<SimpleResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<SimpleResponse>> response) {
                        if (response != null && response.body() != null && response.body().success) {
                            Bundle bundle = new Bundle();
                            // The event carries the removed comment, plus the object type and id
                            // when arguments exist.
                            bundle.putSerializable("com.galnera.arg_data", mItem);
                            if (getArguments() != null) {
                                // Bundle.getInt yields 0 for a missing key, so absent values
                                // travel as 0.
                                bundle.putInt("com.galnera.arg_object_type", getArguments().getInt("com.galnera.arg_object_type"));
                                bundle.putInt("com.galnera.arg_object_id", getArguments().getInt("com.galnera.arg_object_id"));
                            }
                            Event event = new Event("com.galnera.action_pro_remove_comment", bundle);
                            EventBus.getDefault().post(event);
                        }
                        ProCommentMoreController.getInstance().destroy();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProCommentMoreController.getInstance().destroy();
                    }
                });
    }

    @Override
    protected void onDataBinding(View itemView, ProComment item) {
        // Stored before isAuthor runs, since isAuthor reads mItem.
        mItem = item;
        if (isAuthor()) {
            mReportOrRemoveTv.setText(R.string.pro_remove_comment);
        } else {
            mReportOrRemoveTv.setText(R.string.pro_comment_report_string);
        }
    }

    /**
     * True only when the comment, its user info and a non-empty current uid all exist and that uid
     * equals the author's uid; with an empty uid the user is never treated as the author.
     */
    private boolean isAuthor() {
        return mItem != null && mItem.userInfo != null && ObjectUtils.isNotEmpty(UserManager.getInstance().getUid()) && UserManager.getInstance().getUid().equals(mItem.userInfo.getUid());
    }

    /**
     * Builds the share payload from the comment's author, text and publish time.
     */
    private void share() {
        ProShareComment shareInfo = new ProShareComment();
        shareInfo.user = mItem.userInfo;
        shareInfo.content = mItem.content;
        shareInfo.time = mItem.publishTime;
        // Title and link are copied only when the share-data argument is an HxShareInfo; otherwise
        // they stay unset.
        if (getArguments() != null && getArguments().getSerializable("com.galnera.arg_share_data") instanceof HxShareInfo) {
            HxShareInfo xShareInfo = (HxShareInfo) getArguments().getSerializable("com.galnera.arg_share_data");
            if (xShareInfo != null) {
                shareInfo.title = xShareInfo.share_title;
                shareInfo.codeUrl = xShareInfo.share_url;
            }
        }
        SharePreviewActivity.startWithArgs(mContext, shareInfo, 12);
    }

    /**
     * 查询当前的用户拥有 网页的评论的权限
     *
     * @return true 拥有
     */
    private boolean checkUserCommentPermission() {
        // 是否在非专业版内被授权
        boolean hasPermission = getArguments() != null && getArguments().getBoolean("com.galnera.arg_has_permission", false);
        // 1. 专业用户随意使用
        // 2. 非专业用户 跟随其所在的上级对象界面的 权限
        return UserManager.getInstance().isMember() || hasPermission;
    }

    public void show() {
        // Without permission only a toast is shown and the toolbar stays hidden.
        if (!checkUserCommentPermission()) {
            Toasts.showShort(R.string.pro_common_use_need_permission);
            return;
        }
        // A visible toolbar or a running show animation makes this call a no-op.
        if (mMoreFloatAll.getVisibility() == View.VISIBLE) {
            // 上一个的评论浮窗未消失
            return;
        }
        if (mAnimatorShowExecIng) {
            return;
        }
        // Set before start so a second call arriving before onAnimationStart is rejected.
        mAnimatorShowExecIng = true;
        // Slides from width plus spacing to minus spacing while fading in; e.g. 540 px width at 3x
        // density runs from 612 px to -72 px in 300 ms.
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("translationX", mFloatWindowWidth + ConvertUtils.dp2px(mSpacing), -ConvertUtils.dp2px(mSpacing));
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mMoreFloatAll, holder, alpha);
        animator.setDuration(mDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mAnimatorShowExecIng = false;
                // A cancelled show still leaves the toolbar visible, at whatever offset it
                // reached.
                if (mMoreFloatAll != null) {
                    mMoreFloatAll.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAnimatorShowExecIng = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Becoming visible at start is what the VISIBLE check above and dismiss's GONE
                // check read.
                if (mMoreFloatAll != null) {
                    mMoreFloatAll.setVisibility(View.VISIBLE);
                }
                mAnimatorShowExecIng = true;
            }
        });
        animator.start();
    }

    public void dismiss() {
        // Already gone or already dismissing means nothing to do.
        if (mMoreFloatAll.getVisibility() == View.GONE) {
            return;
        }
        if (mAnimatorDismissExecIng) {
            return;
        }
        mAnimatorDismissExecIng = true;

        // The show motion in reverse: from minus spacing back out to width plus spacing while
        // fading to transparent.
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("translationX", -ConvertUtils.dp2px(mSpacing), mFloatWindowWidth + ConvertUtils.dp2px(mSpacing));
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1, 0);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mMoreFloatAll, holder, alpha);
        animator.setDuration(mDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mAnimatorDismissExecIng = false;
                if (mMoreFloatAll != null) {
                    // GONE on cancel as well as end, so the toolbar never stays half faded and
                    // visible.
                    mMoreFloatAll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAnimatorDismissExecIng = false;
                // Returning to GONE lets the next show pass its visibility check.
                if (mMoreFloatAll != null) {
                    mMoreFloatAll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Set again at start, matching the show listener's handling of its flag.
                mAnimatorDismissExecIng = true;
            }
        });
        animator.start();
    }
}
