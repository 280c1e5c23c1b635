/*
 * Drives the bottom operation bar of the audio player screen for one ArticleContent. onViewCreated
 * styles the bar for dark or light mode and wires three clicks: the hint opens the comment
 * composer after a login check, the comment area scrolls the hosting ProAudioPlayerFragment to its
 * comments, and the agree area toggles the like. A like changes the count and flag on the bound
 * data at once, sends the new state to the server, and undoes the change if the request fails.
 * bindAgreeView redraws from that shared data each time.
 */
package com.galnera.pro.module.audio;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ObjectType;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.video.SimpleResponse;
import com.galnera.pro.module.action.ActionDataRepo;
import com.galnera.pro.module.comment.ui.submitcomment.ProCommentSubmitController;
import com.galnera.pro.module.comment.ui.submitcomment.ProSubmitCommentInfo;
import app.ui.drawable.DrawableFactory;
import com.galnera.utils.Global;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProAudioOperationBarViewBinder extends ProBottomOperationBarViewBinder<ArticleContent> {


    /**
     * Private, so instances come only from newInstance.
     */
    private ProAudioOperationBarViewBinder() {
    }

    public static ProAudioOperationBarViewBinder newInstance() {
        return new ProAudioOperationBarViewBinder();
    }

    @Override
    protected void onViewCreated(View itemView) {
        super.onViewCreated(itemView);
        // The 24dp radius and 4dp shadow are used only by the dark-mode rounded rectangle; light
        // mode uses a fixed drawable.
        float radius = ConvertUtils.dp2px(24);
        float shadowLayer = ConvertUtils.dp2px(4);
        if (Global.DARK_MODE) {
            ViewHelper.setBackground(DrawableFactory.roundRectDrawableRes(getContext(), radius, shadowLayer, 0, 0, R.color.pro_standard_white_ffffff_dark), mBgLl);
        } else {
            ViewHelper.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pro_operation_bar_light), mBgLl);
        }

        ViewClick.clicks(mHintTv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (!LoginUtils.checkLogin(getContext())) {
                    return;
                }
                // Uses the article's aid as the comment target; the cast on the next line requires
                // the bar's context to be a BaseActivity.
                ProCommentSubmitController proCommentSubmitController = ProCommentSubmitController.newInstance(ProSubmitCommentInfo.builderOfAddComment(String.valueOf(getData().aid), ObjectType.ARTICLE));
                proCommentSubmitController.show((BaseActivity) getContext());

            }
        });
        ViewClick.clicks(mCommentFlAll).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void unused) {
                // Acts only when the context resolves to a live ProAudioPlayerActivity whose
                // container holds a ProAudioPlayerFragment; in every other case the click does
                // nothing.
                Activity activity = ActivityUtils.getActivityByContext(getContext());
                if (!(activity instanceof ProAudioPlayerActivity)) {
                    return;
                }
                ProAudioPlayerActivity proAudioPlayerActivity = (ProAudioPlayerActivity) activity;
                if (!ActivityUtils.isActivityAlive(proAudioPlayerActivity)) {
                    return;
                }
                Fragment mExistFragment = proAudioPlayerActivity.getSupportFragmentManager().findFragmentById(R.id.container);
                if (!(mExistFragment instanceof ProAudioPlayerFragment)) {
                    return;
                }
                ((ProAudioPlayerFragment) mExistFragment).scrollToComment(false);
            }
        });
        ViewClick.clicks(mAgreeFlAll).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void unused) {
                agree();
            }
        });
    }
    /**
     * Optimistic toggle. The count changes first, then praise runs while is_agree still holds the
     * old value, so it sends the negated, new state; only after that is the flag flipped. For
     * example, is_agree false with agreenum 5 becomes 6, the request asks for agree true, and the
     * bar shows 6 with the filled icon.
     */
    private void agree() {
        try {
            ArticleContent data = getData();
            if (data.is_agree)
                data.agreenum--;// 如果已经赞了，则执行减一操作
            else
                data.agreenum++;// 如果没赞，则执行加一操作
            // Must stay before the flip below, or the server would receive the old state.
            praise();
            data.is_agree = !data.is_agree;
            bindAgreeView(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    

    /**
     * Sends no request when the context is not a live BaseActivity; in that case the caller's
     * local toggle stays as it is.
     */
    public void praise() {
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        if (!ActivityUtils.isActivityAlive(baseActivity)) {
            return;
        }
        ArticleContent data = getData();
        // The request runs on the io scheduler and delivers on the main thread. The stream is
        // bound to the activity's DESTROY event, so results that arrive after destruction are
        // dropped.
        ActionDataRepo.newInstance().actionAgree(data.aid, ObjectType.ARTICLE, !data.is_agree)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<SimpleResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<SimpleResponse>> response) {
                        // By the time this runs, agree has already flipped the flag, so this
                        // redraws the new state.
                        bindAgreeView(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Reverses the optimistic change: with is_agree now true and agreenum 6,
                        // the count goes back to 5 and the flag to false.
                        if (data.is_agree)
                            data.agreenum--;// 如果已经赞了，则执行减一操作
                        else
                            data.agreenum++;// 如果没赞，则执行加一操作
                        data.is_agree = !data.is_agree;
                        bindAgreeView(data);
                    }
                });


    }

    @Override
    protected void onDataBinding(View itemView, ArticleContent data) {
        ViewHelper.setText(Utils.affectNumConvert(data.agreenum), mAgreeNumberTv);
        ViewHelper.setImageResource(data.is_agree ? R.drawable.pro_ic_agree_true : R.drawable.pro_ic_agree_false, mAgreeIv);
        // Copies the bound count and flag onto the object returned by getData, which agree and
        // praise read and modify.
        ArticleContent articleContent = getData();
        articleContent.agreenum = data.agreenum;
        articleContent.is_agree = data.is_agree;
    }

    public void bindCommentView(ArticleContent articleContent) {
        ViewHelper.setVisibility(View.VISIBLE, mCommentFlAll);
        // INVISIBLE rather than GONE keeps the icon's space when there are no comments, so the
        // layout does not shift.
        ViewHelper.setVisibility(articleContent.comment_num > 0 ? View.VISIBLE : View.INVISIBLE, mCommentIconFlAll);
        ViewHelper.setText(Utils.affectNumConvert(articleContent.comment_num), mCommentNumberTv);
        ViewHelper.setImageResource(R.drawable.pro_ic_comment_open, mCommentIv);
        ViewHelper.setTextColor(ViewUtils.getColor(getContext(), R.color.pro_standard_gray_747b89_dark), mHintTv);
        ViewHelper.setBackgroundColor(ViewUtils.getColor(getContext(), R.color.pro_standard_gray_747b89_dark), mViewLine);
        bindAgreeView(articleContent);

    }

    public void bindAgreeView(ArticleContent articleContent) {
        // Skips the redraw before the views exist or once the context is no longer a live
        // activity, which can happen when a request returns late.
        if (mAgreeFlAll == null || !ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        ViewHelper.setVisibility(View.VISIBLE, mAgreeFlAll);
        ViewHelper.setVisibility(articleContent.agreenum > 0 ? View.VISIBLE : View.INVISIBLE, mAgreeIconAll);
        ViewHelper.setText(Utils.affectNumConvert(articleContent.agreenum), mAgreeNumberTv);
        ViewHelper.setImageResource(articleContent.is_agree ? R.drawable.pro_ic_agree_true : R.drawable.pro_ic_agree_false, mAgreeIv);
    }
}
