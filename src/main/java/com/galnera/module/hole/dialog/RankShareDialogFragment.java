/*
 * Shows a full-screen rank-share dialog that drops in from above, fills its content through a
 * RankShareDialogViewBinder and slides back up before closing. The lifecycle sets the order:
 * onCreate picks the style, and onCreateView inflates, binds the views and starts the entry
 * animation. Then onViewCreated reads the UserRank argument, wires the view binder and sends a
 * rank log request. The binder's exit callbacks lead into exit(), and onDestroy reports the
 * outcome to the dismiss listener, first asking it to show the rank when the exit came through the
 * period variant.
 */
package com.galnera.module.hole.dialog;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseDialogFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.hole.bean.ExcellentCommentWrapper;
import com.galnera.module.hole.datarepo.ExcellentCommentDataRepo;
import com.galnera.utils.ViewUtils;
import com.lzy.okgo.model.Response;

import java.io.Serializable;

public class RankShareDialogFragment extends BaseDialogFragment {
    /**
     * Read once when the class loads and returned by getDimAmount, which subclasses can override
     * to change the window dim applied in onStart.
     */
    private static final float DIM = ViewUtils.getMaskAlpha();

    FrameLayout mShareBottomAll;
    NestedScrollView mNestedScrollView;
    FrameLayout mContentFl;
    ViewGroup mRootViewRel;
    private final String TAG = "ExcellentCommentShareDialogFragment";

    private OnRankShareDismissListener mOnRankShareDismissListener;

    private RankShareDialogViewBinder mRankShareDialogViewBinder;

    private ExcellentCommentWrapper.UserRank mUserRank;

    private boolean mSeeRank;// 退出时是否查看榜单

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FragmentDialogNoAnim);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature is requested before the layout is inflated, because window features
        // have to be set before content is added.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.fragment_excellent_comment_share_dialog_fragment, container);
        ButterKnife.bind(this, view);
        enter(view);
        return view;
    }

    private void enter(View view) {
        // Starts the view one full screen height above its place and brings it to zero over 600
        // ms. An overshoot tension of 0.6 makes it pass slightly beyond and settle back.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "translationY", -ScreenUtils.getScreenHeight(), 0f);
        rotation.setDuration(600);
        rotation.setInterpolator(new OvershootInterpolator(0.6f));
        rotation.start();
    }

    private void exit() {
        // The share panel is sent down in parallel, and exit does not wait for its 600 ms
        // animation to finish.
        if (mShareBottomAll.getVisibility() == View.VISIBLE) {
            closeShareBottom();
        }
        // Without a view there is nothing to animate, so the dialog closes at once.
        if (getView() == null) {
            dismissAllowingStateLoss();
            return;
        }
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -ScreenUtils.getScreenHeight());
        animation.setDuration(300);
        // TranslateAnimation only moves the drawing, so fill-after keeps the view off screen
        // between the end of the animation and the dismiss. Without it the view would flash back
        // into place.
        animation.setFillAfter(true);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissAllowingStateLoss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        getView().startAnimation(animation);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside taps are ignored, so closing goes through the binder's exit
        // callbacks and exit().
        setCancelable(false);
        // Order matters: parseArguments sets mUserRank, which initViews hands to the binder and
        // reqUserRankLog checks.
        parseArguments();
        initViews();
        initListener();
        reqUserRankLog();
    }

    /**
     * The caller's bundle is nested under "com.galnera.arg_bundle". A UserRank is expected under
     * "com.galnera.arg_data" inside it.
     */
    public static RankShareDialogFragment newInstance(Bundle arguments) {
        Bundle args = new Bundle();
        args.putBundle("com.galnera.arg_bundle", arguments);
        RankShareDialogFragment fragment = new RankShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void parseArguments() {
        if (getArguments() == null) {
            return;
        }

        // The nested Bundle stored by newInstance is read back as a Parcelable. Any missing layer,
        // or a value of the wrong type, returns early and leaves mUserRank null.
        Bundle bundle = getArguments().getParcelable("com.galnera.arg_bundle");
        if (bundle == null) {
            return;
        }

        Serializable serializable = bundle.getSerializable("com.galnera.arg_data");
        if (!(serializable instanceof ExcellentCommentWrapper.UserRank)) {
            return;
        }
        mUserRank = (ExcellentCommentWrapper.UserRank) serializable;
    }

    private void reqUserRankLog() {
        // Skips the request when there is no rank or its rank_r_id is empty. The response body is
        // ignored, and errors go to the base subscriber.
        if (mUserRank == null
                || ObjectUtils.isEmpty(mUserRank.rank_r_id)) {
            return;
        }

        ExcellentCommentDataRepo.newInstance()
                .reqUserRankLog(mUserRank.rank_r_id)
                .subscribe(new ResponseSubscriber<Response<HttpResponse<Object>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<Object>> response) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });


    }

    private void closeShareBottom() {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(mShareBottomAll, "translationY", 0f, ScreenUtils.getScreenHeight());
        rotation.setDuration(600);
        rotation.setInterpolator(new OvershootInterpolator());
        rotation.start();
    }

    private void initViews() {
        // The binder takes over the root view, and mUserRank is passed to it even when null.
        mRankShareDialogViewBinder = new RankShareDialogViewBinder();
        mRankShareDialogViewBinder.attachView(mRootViewRel);

        Bundle bundle = new Bundle();
        bundle.putSerializable("com.galnera.arg_data", mUserRank);
        mRankShareDialogViewBinder.setData(bundle);

        mRankShareDialogViewBinder.setListener(new RankShareDialogViewBinder.AbstractOnExitListener() {

            @Override
            public void onExit() {
                exit();
            }

            // Only this variant sets mSeeRank, so only it makes onDestroy call seekRank.
            @Override
            public void onExit(boolean isFromPeriod) {
                mSeeRank = true;
                exit();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.dimAmount = getDimAmount();
            lp.width = ScreenUtils.getScreenWidth();
            // getHeight returns MATCH_PARENT, which is negative, so by default the else branch
            // runs. A subclass returning a positive pixel height gets that fixed height instead,
            // while the width always follows the screen width.
            if (getHeight() > 0) {
                lp.height = getHeight();
            } else {
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            dialogWindow.setAttributes(lp);
        }
    }

    public float getDimAmount() {
        return DIM;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mOnRankShareDismissListener != null) {
            // seekRank runs before onDismiss and receives mUserRank, which is null if no valid
            // argument arrived.
            if (mSeeRank) {
                mOnRankShareDismissListener.seekRank(mUserRank);
            }
            mOnRankShareDismissListener.onDismiss();
        }
    }


    public void setOnRankShareDismissListener(OnRankShareDismissListener onRankShareDismissListener) {
        this.mOnRankShareDismissListener = onRankShareDismissListener;
    }

    private void initListener() {
    }

    /**
     * An overridable hook read by onStart; a non-positive value means full height.
     */
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public interface OnRankShareDismissListener extends BaseDialogFragment.DismissListener {
        void seekRank(ExcellentCommentWrapper.UserRank mUserRank);
    }
}
