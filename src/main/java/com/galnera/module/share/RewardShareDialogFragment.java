/*
 * Shows a no-title dialog after an article is rewarded, inviting the user to share. The view is
 * inflated and bound, then the serialized argument is read to decide what a tap on the promo image
 * does. For a Moment it opens the share preview. For RewardShareParams it opens a free-read share
 * dialog if the article was bought, or loads the share picture and shows a platform bottom sheet
 * otherwise. Each path ends by dismissing this fragment, directly or through a child dialog's
 * dismiss listener.
 */
package com.galnera.module.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseDialogFragment;
import com.galnera.common.Toasts;
import com.galnera.component.sharecard.SharePreviewActivity;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.module.moment.info.Moment;
import com.galnera.umeng.ShareHelper;
import com.galnera.umeng.SharePlatformDispatcher;
import com.galnera.utils.LogUtil;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.ShareBtDialog;
import com.galnera.widget.bottomsheet.share.ShareParams;
import com.galnera.widget.bottomsheet.sharev2.OnClickSharePlatformListener;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RewardShareDialogFragment extends BaseDialogFragment {
    /**
     * Filled by the generated ViewBinder during ButterKnife.bind in onCreateView, so these must
     * stay non-private and stay in step with the layout ids.
     */
    ImageView mADImageIv;
    ImageView mCloseIv;
    LinearLayout mRootLl;
    private Bundle mMomentBundle;
    private boolean mIsChoice;
    private RewardShareParams mShareParams;
    private Moment mMoment;
    /**
     * Read once when the class loads and returned by getDimAmount for the window's dim behind the
     * dialog.
     */
    private static final float DIM = ViewUtils.getMaskAlpha();

    public static RewardShareDialogFragment newInstance(Serializable serializable) {
        return newInstance(serializable, false);
    }

    /**
     * The payload goes in under one key, and parseArguments later sorts it by runtime type, so
     * callers may pass either a Moment or a RewardShareParams here.
     */
    public static RewardShareDialogFragment newInstance(Serializable serializable, boolean isChoice) {
        Bundle args = new Bundle();
        args.putSerializable("com.galnera.arg_data", serializable);
        args.putBoolean("com.galnera.arg_boolean", isChoice);
        RewardShareDialogFragment fragment = new RewardShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FragmentDialogNoAnim);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            final WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = getDimAmount();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // getHeight returns -1 in this class, so the height falls to WRAP_CONTENT unless a
            // subclass overrides getHeight with a positive pixel value.
            if (getHeight() > 0) {
                params.height = getHeight();
            } else {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requesting the no-title feature has to happen before the content view is set, which is
        // why it runs before inflating.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.fragment_reward_share, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parseArguments();
        setupViews();
    }

    private void parseArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable serializable = arguments.getSerializable("com.galnera.arg_data");
            // The two type checks are independent. A payload of any other type, or a null one,
            // leaves both mMoment and mShareParams null, and a tap on the image then only hides
            // the root layout.
            if (serializable instanceof Moment) {
                mMoment = (Moment) serializable;
            }
            if (serializable instanceof RewardShareParams) {
                mShareParams = (RewardShareParams) serializable;
            }
            mIsChoice = arguments.getBoolean("com.galnera.arg_boolean");
            mMomentBundle = arguments.getBundle("com.galnera.arg_bundle");
        }
    }

    private void setupViews() {
        if (getDialog() != null) {
            // Turning off outside-touch cancel means the dialog closes only through the close
            // button or one of the share paths.
            getDialog().setCanceledOnTouchOutside(false);
        }
        // The image is sized to the screen width less a 32dp margin on each side, with a 3:4
        // aspect. The integer division runs before the multiply: a 1080px screen where dip2px(32)
        // is 96 gives 888, then 888 / 3 * 4 = 1184. A width of 1000 gives 1332, not 1333.
        int width = ScreenUtils.getScreenWidth() - Utils.dip2px(32) * 2;
        int height = width / 3 * 4;
        ViewGroup.LayoutParams layoutParams = mADImageIv.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mADImageIv.setLayoutParams(layoutParams);
        mADImageIv.setImageResource(R.drawable.bg_reward_share);

        // 关闭
        RxView.clicks(mCloseIv)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(tmp -> {
                    // The close analytics event fires only when share params were supplied. A
                    // Moment payload closes without an event.
                    if (mShareParams != null && mShareParams.getShareParams() != null) {
                        UMEvent.eventMap(getContext(), mShareParams.getShareParams().getUmengEventId(),
                                "关闭赞赏后分享弹层的数量");
                    }
                    dismissAllowingStateLoss();
                });

        RxView.clicks(mADImageIv)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(click -> {
                    // The root layout is hidden before any branch runs, so this dialog's content
                    // disappears while the next screen or dialog takes over.
                    mRootLl.setVisibility(View.GONE);
                    // A Moment takes priority. mShareParams is consulted only when no Moment was
                    // parsed, and in practice only one of the two can be set from the single
                    // argument.
                    if (mMoment != null) {
                        SharePreviewActivity.startWithArgs(getActivity(), mMoment, 1);
                        dismissAllowingStateLoss();
                    } else if (mShareParams != null) {
                        if (mShareParams.isBought()) {
                            // 已经购买文章 点击弹出分享
                            String content = String.format(getString(R.string.reward_share_title_choice), mShareParams.getArticleTitle());
                            ShareBtDialog dialog = new ShareBtDialog(getActivity(), getString(R.string.share_first_20_friend_could_read),
                                    getString(R.string.invite_friend_free_read), null);
                            dialog.setShareContent(content, null, null, null);
                            dialog.setShareParams(mShareParams.getAid(), -1, 1);
                            dialog.show();
                            // Closing the ShareBtDialog also closes this fragment, so the user
                            // never returns to the hidden promo. Without this listener the empty
                            // dialog window would stay up.
                            if (dialog.getDialog() != null) {
                                dialog.getDialog().setOnDismissListener(dialog1 -> {
                                    dialog1.dismiss();
                                    dismissAllowingStateLoss();
                                });
                            }
                        } else {
                            // 未购买
                            showShareBottomSheetDialog();
                        }
                    }
                });
    }

    /**
     * Hook for subclasses. A value of zero or less keeps the WRAP_CONTENT height in onStart.
     */
    public int getHeight() {
        return -1;
    }

    private void showShareBottomSheetDialog() {
        // The share image loads synchronously on the io thread and is stored on the shared
        // ShareParams before showing the sheet. A null getShareParams() or a load failure ends in
        // the share-failed toast and closes this fragment.
        Observable.just(mIsChoice)
                .debounce(1L, TimeUnit.SECONDS)
                .map(aBoolean -> ImageLoader.loadBitmapSync(getActivity(), mShareParams.getShareParams().sharePicUrl))
                .map(bitmap -> {
                    mShareParams.getShareParams().sharePicBitmap = bitmap;
                    return mShareParams.getShareParams();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ShareParams>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(shareParams -> {
                    doShare(shareParams);
                }, error -> {
                    Toasts.showShort(R.string.share_failed);
                    dismissAllowingStateLoss();
                });
    }

    public float getDimAmount() {
        return DIM;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * The shareParams argument is the object whose sharePicBitmap was just filled. The article
     * title still comes from the field mShareParams.
     */
    private void doShare(final ShareParams shareParams) {
        ShareBottomDialog dialog = new ShareBottomDialog(getActivity());
        dialog.setOnClickSharePlatformListener(new OnClickSharePlatformListener() {
            @Override
            public void onPlatformShare(ShareBottomDialog sharePlatformDialog, SHARE_MEDIA
                    platformMedia) {
                // The platform sheet is dismissed before sharing, and the dismiss listener added
                // below then closes this fragment as well.
                sharePlatformDialog.dismiss();
                // If the params are null, the log line is the only output and no share is
                // attempted. The fragment still closes, because the sheet was already dismissed.
                if (shareParams == null) {
                    LogUtil.e("share_dev", "shareParams为空，获取分享信息失败");
                    return;
                }

                ShareHelper helper = new ShareHelper(getActivity());
                String title = String.format(getString(R.string.reward_share_title_normal),
                        mShareParams.getArticleTitle());
                helper.setTitle(title);
                helper.setContent(shareParams.shareContent);
                helper.setLink(shareParams.shareUrl);
                helper.setImageUrl(shareParams.sharePicUrl);
                helper.setPlatform(platformMedia);
                helper.setShareType(shareParams.shareFrom);
                helper.shareLink();
                // This runs right after shareLink in the same click handler, passing the same
                // platform and shareFrom value given to the helper.
                SharePlatformDispatcher.INSTANCE.onShareSuccess(platformMedia, shareParams.shareFrom);
            }
        });
        // Any dismissal of the sheet closes this fragment, including a platform pick, a back press
        // or an outside tap.
        dialog.addOnDismissListener(dialogInterface -> dismissAllowingStateLoss());
        dialog.show();
    }
}
