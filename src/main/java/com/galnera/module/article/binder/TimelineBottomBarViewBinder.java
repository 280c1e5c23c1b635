/*
 * Drives the bottom bar of a timeline detail screen. The bound Integer is the comment count, while
 * a Timeline given through setExtraTitle supplies follow state, comment-open state and share
 * fields. Taps reach onClick from the generated binder and branch by view id: follow or unfollow
 * through a network request, go back, scroll the list, open a share dialog after an animation, or
 * open the comment editor. attachRecyclerView must run before setCellOfPartitions or taps on the
 * comment area do anything, because both act only once mPandoraBoxV2 exists. Most actions return
 * early while no Timeline is set.
 */
package com.galnera.module.article.binder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FourDeleteMessageEntity;
import com.galnera.component.scrollrecorder.ExtraPandoraBoxV2;
import com.galnera.component.transition.ScaleInPraiseViewController;
import android.animation.AnimatorListenerAdapter;
import com.galnera.module.article.info.Timeline;
import com.galnera.module.extrav3.ExtraActivity;
import com.galnera.module.moment.model.SubscribeModel;
import com.galnera.ui.activity.SubmitCommentActivity;
import com.galnera.umeng.ShareGrowingIO;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.LogUtil;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.bottomsheet.sharev2.OnClickSharePlatformListener;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TimelineBottomBarViewBinder extends ViewBinder<Integer> {

    /**
     * These fields are package-private so the generated binder can assign them, and they stay null
     * until onViewCreated binds them.
     */
    RelativeLayout mPraiseLayout;
    RelativeLayout mCommentLayout;
    ImageView mCommentIv;
    TextView mCommentNumTv;
    ImageView mIvShare;
    LinearLayout mFollowRootView;
    TextView mTvSubscribe;
    TextView mTvComment;
    /**
     * Holds the hosting Activity when one can be resolved, otherwise the view's own context. It is
     * used for strings, colors and the follow login check.
     */
    private Context mContext;

    /**
     * Created by attachRecyclerView. Until then, taps on the comment area and partition updates do
     * nothing.
     */
    private ExtraPandoraBoxV2 mPandoraBoxV2;
    /**
     * Supplies follow, comment and share data. It stays null until setExtraTitle, and updateUI and
     * most tap handling return early while it is null.
     */
    private Timeline mTimelineDetailTitle;
    /**
     * Set on the first animated show, so later showWithAnimation calls do nothing.
     */
    private boolean mTranslated;

    /**
     * Passed as a string to SubmitCommentActivity when the comment editor opens. It is 16 unless
     * setObjectType replaces it.
     */
    private int objectType = 16;

    @Override
    protected void onViewCreated(View v) {
        // Binding must come first, because the visibility call below and every later method use
        // the bound fields.
        ButterKnife.bind(this, v);
        try {
            mContext = ContextCompactUtils.getActivity(v.getContext());
        } catch (Exception e) {
            mContext = v.getContext();
        }
        mFollowRootView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDataBinding(View v, Integer data) {
        // Every bind hides the praise area and shows the comment area. A null Integer would throw
        // NullPointerException when intValue is called.
        mPraiseLayout.setVisibility(View.GONE);
        mCommentLayout.setVisibility(View.VISIBLE);
        int commentNum = data.intValue();
        mCommentNumTv.setText(String.valueOf(Utils.affectNumConvert(commentNum)));
    }

    public void attachRecyclerView(RecyclerView view) {
        mPandoraBoxV2 = new ExtraPandoraBoxV2();
        // Swaps the comment icon when the scroll direction changes. With no Timeline the message
        // icon is always shown. Scrolling down shows the message icon or the closed-comment icon,
        // depending on isOpenComment, and scrolling up shows the back-to-text icon.
        mPandoraBoxV2.attachRecyclerView(view, new ExtraPandoraBoxV2.OnScrollChangedListener() {
            @Override
            public void onChange(boolean isScrollDown) {
                if (mTimelineDetailTitle == null) {
                    mCommentIv.setImageResource(ViewUtils.getResource(getContext(),
                            R.drawable.icon_message));
                } else {
                    mCommentIv.setImageResource(ViewUtils.getResource(getContext(),
                            isScrollDown ? (mTimelineDetailTitle.isOpenComment() ? R.drawable.icon_message : R.drawable.ic_article_detail_bottom_close_comment) : R.drawable.icon_back_text));
                }
            }
        });
    }

    public void setCellOfPartitions(int cellOfPartitions) {
        // Forwards the value only after attachRecyclerView has run. animationSwitch is reloaded on
        // every call.
        if (mPandoraBoxV2 != null) {
            mPandoraBoxV2.setCellOfPartitions(cellOfPartitions);
        }
        animationSwitch = AnimationUtils.loadAnimation(getContext(),
                R.anim.anim_zoom_switch_text);
    }

    public void setExtraTitle(Timeline extraTitle) {
        mTimelineDetailTitle = extraTitle;
        // Re-renders follow text, comment icon, count visibility and input hint for the new
        // Timeline.
        updateUI(false);
    }

    private Animation animationSwitch;

    /**
     * 刷新评论数显示
     */
    public void plusCommentNum() {
        // Rebinds whatever comment_num holds now, so the caller must change comment_num first.
        // With no Timeline this does nothing.
        if (mTimelineDetailTitle != null) {
            setData(mTimelineDetailTitle.comment_num);
        }
    }

    /**
     * 刷新评论数显示
     */
    public void subCommentNum() {
        // Works like plusCommentNum and reads comment_num as the caller already changed it.
        if (mTimelineDetailTitle != null) {
            setData(mTimelineDetailTitle.comment_num);
        }
    }

    public void showWithAnimation() {
        // Plays only once per binder and only when the view exists.
        if (getView() != null && !mTranslated) {
            mTranslated = true;
            getView().setVisibility(View.VISIBLE);
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
            // The bar starts one screen height down, off screen, and ends raised by its own height
            // while fading in over 1000 ms. For example, with a screen of 1920 and a view of 150,
            // translationY goes from 1920 to -150.
            PropertyValuesHolder translation = PropertyValuesHolder
                    .ofFloat("translationY", (float) ScreenUtils.getScreenHeight(), -(float) getView().getHeight());
            ObjectAnimator.ofPropertyValuesHolder(getView(), alpha, translation).setDuration(1000L).start();
        }
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.follow_root_view: {
                // The tracking event gets the target state, the opposite of is_follow. It is sent
                // before the login and network checks, so it is recorded even when no request is
                // made.
                if (mTimelineDetailTitle == null) return;
                trackOnClickFollow(!mTimelineDetailTitle.is_follow, mTimelineDetailTitle.id);
                if (!LoginUtils.checkLogin(mContext)) return;
                if (!NetworkUtils.isConnected()) {
                    Toasts.showShort(R.string.no_net);
                    return;
                }

                // Requests the opposite of the current follow state. The request runs on the io
                // scheduler and its result is delivered on the main thread, where toasts and view
                // updates happen.
                new SubscribeModel().subscribeColumn(!mTimelineDetailTitle.is_follow, mTimelineDetailTitle.id,
                        String.valueOf(3)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Response<HttpResponse<FourDeleteMessageEntity>>>() {
                            @Override
                            public void call(Response<HttpResponse<FourDeleteMessageEntity>> response) {
                                // Local follow state flips only on a successful body. A null
                                // response, a null body or success false leaves state and UI
                                // unchanged and shows no message.
                                if (response != null && response.body() != null && response.body().success) {
                                    mTimelineDetailTitle.is_follow = !mTimelineDetailTitle.is_follow;
                                    if (mTimelineDetailTitle.is_follow) {
                                        Toasts.showShort(mContext.getString(R.string.subsctibe_corpus_success));
                                    } else {
                                        Toasts.showShort(mContext.getString(R.string.un_subscribe));
                                    }
                                    updateUI(true);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Any request error, not only lost connectivity, shows the
                                // no-network toast.
                                Toasts.showShort(R.string.no_net);
                            }
                        });
                break;
            }
            case R.id.footer_back:
                // Back works only when the context is an ExtraActivity; otherwise the tap is
                // ignored.
                if (getContext() instanceof ExtraActivity) {
                    ((ExtraActivity) getContext()).onBackPressed();
                }
                break;
            case R.id.footer_message_all:
                // Does nothing before attachRecyclerView.
                if (mPandoraBoxV2 != null) mPandoraBoxV2.startScrollByChange();
                break;
            case R.id.img_share:
                // A second tap within the 1000 ms window is dropped, on top of the listener's own
                // debouncing.
                if (Utils.isFastClick(1000L)) return;

                // The dialog and share tracking wait for the icon's scale animation to end. If no
                // Timeline is set by then, only the animation plays.
                new ScaleInPraiseViewController().start(mIvShare, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (mTimelineDetailTitle != null) {
                            showShareDialog();
                            trackOnClickShare(mTimelineDetailTitle.id);
                        }
                    }
                });

                break;
            case R.id.bottom_bar:
                // Closed comments stop here with a toast, before any login check. A null Timeline
                // passes this check, runs the login check, and then opens nothing.
                if (mTimelineDetailTitle != null && !mTimelineDetailTitle.isOpenComment()) {
                    Toasts.showShort(mContext.getString(R.string.seem_not_open_comment));
                    return;
                }

                if (!LoginUtils.checkLogin(getContext())) return;
                if (mTimelineDetailTitle != null) {
                    // Opens the editor with the ExtraActivity class name as source, objectType as
                    // a string, the timeline id, and 0 as the last argument.
                    SubmitCommentActivity.startWithOffset(getContext(), ExtraActivity.class.getSimpleName(),
                            String.valueOf(objectType), mTimelineDetailTitle.id, 0);
                }
                break;
        }
    }

    private void updateUI(boolean animator) {
        // Returns quietly if called before the Timeline is set or before onViewCreated has bound
        // the views.
        if (mTimelineDetailTitle == null || mFollowRootView == null || mTvSubscribe == null) {
            return;
        }
        // Following shows dn_btn_2 color and the already_follow text at 12 dip. Not following
        // shows dn_btn_1 color and the subscribe text at 15 dip.
        mTvSubscribe.setTextColor(mTimelineDetailTitle.is_follow ? ViewUtils.getColor(mContext, R.color.dn_btn_2) : ViewUtils.getColor(mContext, R.color.dn_btn_1));
        mTvSubscribe.setText(mTimelineDetailTitle.is_follow ? mContext.getString(R.string.already_follow) : mContext.getString(R.string.subscribe));
        mTvSubscribe.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTimelineDetailTitle.is_follow ? 12 : 15);
        mCommentIv.setImageResource(ViewUtils.getResource(getContext(),
                mTimelineDetailTitle.isOpenComment() ? R.drawable.icon_message : R.drawable.ic_article_detail_bottom_close_comment));
        // A zero count hides the count view, and any other value shows it. The count text itself
        // is rewritten here only when comments are closed and the count is positive; otherwise it
        // keeps what onDataBinding last set.
        if (mTimelineDetailTitle.comment_num == 0) {
            mCommentNumTv.setVisibility(View.GONE);
        } else {
            if (mTimelineDetailTitle.isOpenComment()) {
                mCommentNumTv.setVisibility(View.VISIBLE);
            } else {
                mCommentNumTv.setVisibility(View.VISIBLE);
            }
        }
        // Closed comments switch the input hint and background to the closed style. Open comments
        // restore the say_something hint and the active background.
        if (!mTimelineDetailTitle.isOpenComment()) {
            mTvComment.setHint(R.string.comment_close);
            mTvComment.setBackgroundResource(ViewUtils.getResource(getContext(), R.drawable.shape_article_close_comment_bg));
            if (mTimelineDetailTitle.comment_num > 0) {
                mCommentNumTv.setText(Utils.affectNumConvert(mTimelineDetailTitle.comment_num));
            }
        } else {
            mTvComment.setHint(R.string.say_something);
            mTvComment.setBackgroundResource(ViewUtils.getResource(getContext(), R.drawable.corner_active_button_chatbg));
        }
    }

    private void showShareDialog() {
        // Sharing needs an Activity. If none resolves, the failure is logged and nothing opens,
        // and any exception while building or showing the dialog is printed and swallowed.
        Context context = getContext();
        try {
            final Activity activity = ContextCompactUtils.getActivity(context);
            if (activity == null) {
                LogUtil.e("dev_user", "Context转换Activity失败，分享需要一个Activity");
                return;
            }
            ShareBottomDialog shareBottomDialog = new ShareBottomDialog(activity);
            shareBottomDialog.setOnClickSharePlatformListener(new OnClickSharePlatformListener() {
                @Override
                public void onPlatformShare(ShareBottomDialog mDialog, SHARE_MEDIA platform) {
                    // Share fields are read when a platform is tapped, not when the dialog opened,
                    // so a Timeline set in between changes what is shared. The description goes
                    // through Utils.subString twice, and the tracker gets 6044 with the timeline
                    // id and name.
                    ShareHelper shareHelper = new ShareHelper(activity);
                    shareHelper.setImageUrl(CDNImageArguments.getShareThumbUrl(mTimelineDetailTitle.share_img));
                    shareHelper.setTitle(mTimelineDetailTitle.share_title);
                    shareHelper.setContent(Utils.subString(Utils.subString(mTimelineDetailTitle.share_desc)));
                    shareHelper.setLink(mTimelineDetailTitle.share_url);
                    shareHelper.setPlatform(platform);
                    shareHelper.setShareTracker(new ShareGrowingIO(6044,
                            mTimelineDetailTitle.id, mTimelineDetailTitle.name));
                    shareHelper.shareLink();
                    // The dialog closes only after shareLink returns.
                    mDialog.dismiss();
                }
            });
            shareBottomDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isFollow picks the follow label when true and the unfollow label when false. The timeline id
     * is parsed by HaUtils.parseInt for both referId and objectId, refer is fixed at 15, and any
     * exception is printed so a tracking failure never blocks the tap.
     */
    private void trackOnClickFollow(boolean isFollow, String timelineId) {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(
                    HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams(isFollow ? "点击关注" : "取消关注"));
            log.referId = HaUtils.parseInt(timelineId);
            log.refer = 15;
            log.objectType = ObjectType.TIME_LINE;
            log.objectId = HaUtils.parseInt(timelineId);
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same event shape as trackOnClickFollow, but with the share label.
     */
    private void trackOnClickShare(String timelineId) {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(
                    HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams("分享"));
            log.referId = HaUtils.parseInt(timelineId);
            log.refer = 15;
            log.objectType = ObjectType.TIME_LINE;
            log.objectId = HaUtils.parseInt(timelineId);
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
