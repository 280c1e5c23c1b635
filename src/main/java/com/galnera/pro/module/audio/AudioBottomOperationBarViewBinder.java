/*
 * Binds the bottom action bar of the audio article screen to an ArticleContent. The bar has three
 * controls: a comment hint that opens the add-comment dialog after a login check, a comment button
 * that scrolls the player fragment to its comments, and a like button. toggleAgree updates the
 * bound model and the views without waiting for the server, while requestAgree sends the new
 * state. If that request fails, requestAgree flips the same model back. bindContent fills the
 * comment controls and then defers to updateAgreeView, which the request callbacks also use to
 * redraw.
 */
package com.galnera.pro.module.audio;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ObjectType;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.video.VideoInfo2;
import com.galnera.pro.module.action.InteractionApi;
import com.galnera.pro.module.comment.ui.submitcomment.ProSubmitCommentInfo;
import com.galnera.pro.module.comment.ui.submitcomment.SubmitCommentDialogHelper;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UserCache;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import app.ui.drawable.DrawableFactory;
import subscriber.HttpSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import subscriber.ClickConsumer;

public class AudioBottomOperationBarViewBinder extends ProBottomOperationBarViewBinder<ArticleContent> {

    /**
     * Instances are made only through newInstance.
     */
    private AudioBottomOperationBarViewBinder() {
    }

    public static AudioBottomOperationBarViewBinder newInstance() {
        return new AudioBottomOperationBarViewBinder();
    }

    @Override
    protected void onViewCreated(@NonNull View itemView) {
        super.onViewCreated(itemView);
        float radius = ConvertUtils.dp2px(24.0F);
        float smallRadius=ConvertUtils.dp2px(4.0F);
        // Dark mode gets a drawable built from the 24 and 4 radii; day mode gets the fixed bar
        // drawable.
        if (UserCache.isDarkMode){
            ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(context, radius,smallRadius,0.0F,0.0F,R.color.pro_standard_white_ffffff_dark), mBgLl);
        }else{
            ViewUtils2.setBackgroundAll(ContextCompat.getDrawable(getContext(), R.drawable.pro_operation_bar_light), mBgLl);
        }

        ViewClickUtils.debouncedClicks(mHintTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void item) {
                        // When checkLogin returns false the tap ends here, so no dialog opens.
                        if (!LoginUtils.checkLogin(getContext())) {
                            return;
                        }
                        // The dialog targets the bound article's aid as an ARTICLE object. The
                        // cast expects the binder's context to be a BaseActivity.
                        SubmitCommentDialogHelper.create(ProSubmitCommentInfo.builderOfAddComment(String.valueOf(getData().aid), ObjectType.ARTICLE))
                                .attachTo((BaseActivity) context);
                    }
                });
        ViewClickUtils.debouncedClicks(mCommentFlAll).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void item) {
                // The click is ignored unless the host is a ProAudioPlayerActivity that passes the
                // ActivityUtils.isActivityAlive check and holds a ProAudioPlayerFragment in R.id.container.
                Activity activity = ActivityUtils.getActivityByContext(context);
                if (!(activity instanceof ProAudioPlayerActivity)) {
                    return;
                }
                ProAudioPlayerActivity audioActivity = (ProAudioPlayerActivity) activity;
                if (!ActivityUtils.isActivityAlive(audioActivity)) {
                    return;
                }
                // The fragment is looked up by container id on every tap, so a missing or replaced
                // fragment makes the tap a no-op.
                Fragment fragment = audioActivity.getSupportFragmentManager().findFragmentById(R.id.container);
                if (!(fragment instanceof ProAudioPlayerFragment)) {
                    return;
                }
                //滚动到评论区
                ((ProAudioPlayerFragment) fragment).scrollToComment(false);
            }
        });


        ViewClickUtils.debouncedClicks(mAgreeFlAll).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void item) {
                toggleAgree();
            }
        });

    }
    private void toggleAgree() {
        try {
            ArticleContent currentModel = getData();
            // The count moves before the flag flips. With agreenum 5 and is_agree false, agreenum
            // becomes 6 here and is_agree becomes true two lines below.
            currentModel.agreenum = currentModel.is_agree ? currentModel.agreenum - 1 : currentModel.agreenum + 1;
            // Called before is_agree is flipped, so requestAgree still reads the old flag through
            // getData() and sends its negation, which is the new state.
            requestAgree();
            boolean agree = currentModel.is_agree;
            currentModel.is_agree = !agree;
            updateAgreeView(currentModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing if the view is missing or ActivityUtils.isActivityAlive fails for the context.
     */
    public void updateAgreeView(ArticleContent data) {
        if (mAgreeFlAll == null) return;
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }
        //赞 fl_all_bottom_operation_agree_container
        ViewUtils2.setVisibilityAll(View.VISIBLE, mAgreeFlAll);
        // INVISIBLE rather than GONE keeps the badge's space when the count is zero or below.
        ViewUtils2.setVisibilityAll(data.agreenum > 0 ? View.VISIBLE : View.INVISIBLE, mAgreeIconAll);
        ViewUtils2.setTextAll(CommonUtils.formatBadgeCount(data.agreenum), mAgreeNumberTv);
        ViewUtils2.setImageResAll(data.is_agree ? R.drawable.pro_ic_agree_true : R.drawable.pro_ic_agree_false, mAgreeIv);

    }


    public void bindContent(ArticleContent data) {
        //评论 fl_all_bottom_operation_comment_container
        ViewUtils2.setVisibilityAll(View.VISIBLE, mCommentFlAll);
        // As with likes, the comment badge keeps its space when comment_num is zero or below.
        ViewUtils2.setVisibilityAll(data.comment_num > 0 ? View.VISIBLE : View.INVISIBLE, mCommentIconFlAll);
        ViewUtils2.setTextAll(CommonUtils.formatBadgeCount(data.comment_num), mCommentNumberTv);
        ViewUtils2.setImageResAll(R.drawable.pro_ic_comment_open, mCommentIv);
        // The hint text and the divider line share one gray color resource.
        ViewUtils2.setTextColorAll(ColorUtils.getColor(context, R.color.pro_standard_gray_747b89_dark), mHintTv);
        ViewUtils2.setBackgroundColorAll(ColorUtils.getColor(context, R.color.pro_standard_gray_747b89_dark),mViewLine);

        updateAgreeView(data);

    }

    @Override
    protected void onDataBinding(@NonNull View itemView, ArticleContent data) {
        //赞 fl_all_bottom_operation_agree_container
        ViewUtils2.setTextAll(CommonUtils.formatBadgeCount(data.agreenum), mAgreeNumberTv);
        ViewUtils2.setImageResAll(data.is_agree ? R.drawable.pro_ic_agree_true :R.drawable.pro_ic_agree_false, mAgreeIv);


        // The incoming values are copied into the model that getData() returns, so the next toggle
        // starts from them.
        ArticleContent currentModel = getData();
        currentModel.agreenum = data.agreenum;
        currentModel.is_agree = data.is_agree;

    }

    // 文章点赞
    public void requestAgree() {
        Activity activity = ActivityUtils.getActivityByContext(context);
        // Without a live BaseActivity no request is sent, although toggleAgree has already changed
        // the model and the views.
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        if (!ActivityUtils.isActivityAlive(baseActivity)) {
            return;
        }
        ArticleContent data = getData();
        // bindUntilEvent(DESTROY) ties the request's lifetime to the activity. The network call
        // runs on an io thread and its result is handled on the main thread.
        InteractionApi.create().likeObject(data.aid, ObjectType.ARTICLE, !data.is_agree)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<VideoInfo2>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<VideoInfo2>> response) {
                        // The model was already changed optimistically, so this only redraws it.
                        updateAgreeView(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //请求失败时回退点赞状态
                        boolean agree = data.is_agree;
                        // This undoes the optimistic toggle. With is_agree true and agreenum 6,
                        // the count returns to 5 and the flag to false.
                        data.agreenum = agree ? data.agreenum - 1 : data.agreenum + 1;
                        data.is_agree = !agree;

                        updateAgreeView(data);
                    }
                });
    }

}
