/*
 * Shows a bottom-anchored dialog where the user types a comment or reply, restores and saves a
 * per-target draft, and submits the text. onViewCreated binds the views, reads the
 * ProSubmitCommentInfo argument, restores the draft, configures the length limit and wires the
 * listeners, in that order. A submit goes to a background service for live content, or else
 * through CommentRepository. Success and failure are reported with toasts, and success also posts
 * an EventBus message carrying the updated info. While the keyboard opens, the content field's
 * on-screen position is sampled for a short window and posted as a location event.
 */
package com.galnera.pro.module.comment.ui.submitcomment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.BaseDialogFragment;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.HomeData;
import com.galnera.db.commentdraft.CommentDraftManager;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.messagebox.ProtocolActivity;
import com.galnera.module.user.IndexSettingChecker;
import com.galnera.pro.module.comment.datarepo.CommentRepository;
import com.galnera.pro.module.comment.info.ProSubmitComment;
import com.galnera.pro.module.comment.info.ProSubmitCommentNew;
import com.galnera.pro.module.comment.server.ProPostCommentService;
import com.galnera.pro.widget.wordlimit.LimitTextLengthView;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.NumberParser;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.lzy.okgo.model.Response;

import app.route.EventMessage;
import app.ui.drawable.DrawableFactory;

import subscriber.ClickConsumer;
import subscriber.HttpSubscriber;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;

public class ProSubmitCommentDialogFragment extends BaseDialogFragment {

    //默认字数限制500
    private static final int DEFAULT_THRESHOLD_NUMBER = 500;

    @Bind(R.id.et_content)
    EditText mContentEt;
    @Bind(R.id.tv_protocol)
    TextView mProtocolTv;
    @Bind(R.id.ll_comment_all)
    LinearLayout mCommentAllLl;
    @Bind(R.id.tv_submit)
    TextView mSubmitTv;
    @Bind(R.id.fl_root)
    ViewGroup mRootFl;
    @Bind(R.id.ltlv)
    LimitTextLengthView mLimitTextLengthView;

    private final String TAG = ProSubmitCommentDialogFragment.class.getSimpleName();

    /**
     * Set only in onViewCreated from the fragment arguments; most methods below dereference it and
     * rely on that having happened first.
     */
    private ProSubmitCommentInfo commentInfo;

    /**
     * Stays 0 unless the info provides a location, and postLocationEvent posts nothing while it is
     * 0 or negative.
     */
    private int submitLocation;
    /**
     * Created lazily in loadDraft and reused by saveDraft for the same draft key.
     */
    private CommentDraftManager draftStore;
    /**
     * Computed once when the class loads and shared by all instances.
     */
    private static final float heightRatio = ColorUtils.getHeightRatio();
    /**
     * Set on the first limit hit and never cleared in this class, so the limit toast appears at
     * most once per fragment instance.
     */
    private boolean limitTipShown;

    private void initLayout() {
    }

    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    /**
     * Feeds the keyboard Observable: every global layout pass of the comment container may emit a
     * position. After 500 ms the subscriber is completed and the listener removed, which lets
     * toList emit the values collected during that window.
     */
    private void observeKeyboardHeight(final Subscriber<? super Integer> subscriber) {

        final ViewTreeObserver.OnGlobalLayoutListener mKeyboardListener = () -> emitKeyboardHeight(subscriber);

        mCommentAllLl.getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardListener);

        mCommentAllLl.postDelayed(() -> unsubscribeKeyboard(subscriber, mKeyboardListener), 500L);
    }

    /**
     * Runs after any draft text is in place. The threshold is the info's value when positive, else
     * 500; for example, a threshold of 0 gives 500 and a threshold of 140 gives 140. The limit
     * listener reports the threshold, not the typed length, in the toast.
     */
    private void setupLimitTextView() {
        if (getContext() == null) {
            return;
        }
        if (mContentEt != null) {
            mLimitTextLengthView.bindEditText(mContentEt);
        }
        mLimitTextLengthView.setTextSize(12.0F);
        mLimitTextLengthView.updateColors(
                ContextCompat.getColor(getContext(), R.color.pro_color_747b89),
                ContextCompat.getColor(getContext(), R.color.pro_standard_red_f53452)
        );
        mLimitTextLengthView.setSlashText(getString(R.string.pro_widget_limit_text_length_slash));
        mLimitTextLengthView.setSlashTextColor(ContextCompat.getColor(getContext(), R.color.pro_color_747b89));
        int thresholdNumber = (commentInfo != null && commentInfo.getThresholdNumber() > 0) ?
                commentInfo.getThresholdNumber() : DEFAULT_THRESHOLD_NUMBER;
        mLimitTextLengthView.setThresholdTextLength(thresholdNumber);
        mLimitTextLengthView.setThresholdTextColor(ContextCompat.getColor(getContext(), R.color.pro_color_747b89));
        mLimitTextLengthView.setOnLimitListener(inputLength ->
                showLengthLimitTip(thresholdNumber, inputLength));
    }

    private void bindListeners() {
        ViewClickUtils.debouncedClicks(mProtocolTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                if (getActivity() == null) {
                    return;
                }
                // Both the dialog-focused hide and the utility hide run before the protocol page
                // opens.
                hideKeyboard();
                KeyboardUtils.hideSoftInput(mContentEt);
                // If the cached URL is empty, the home settings are fetched. The response body is
                // not read; the URL is read again from GalneraSpCache after the request.
                String protocolUrl = GalneraSpCache.getProtocolUrl();
                if (ObjectUtils.isEmpty(protocolUrl)) {
                    //fetch
                    IndexSettingChecker.create(getContext())
                            .fetchHomeSetting()
                            .subscribe(new HttpSubscriber<Response<HttpResponse<HomeData>>>() {
                                @Override
                                public void onNext(Response<HttpResponse<HomeData>> response) {
                                    String url = GalneraSpCache.getProtocolUrl();
                                    if (getActivity() != null && ObjectUtils.isNotEmpty(url)) {
                                        ProtocolActivity.start(getActivity(), url);
                                    }
                                }
                            });
                } else {
                    ProtocolActivity.start(getActivity(), protocolUrl);
                }
            }
        });
        // Debounced so that rapid taps do not start several submits of the same text.
        ViewClickUtils.debouncedClicks(mSubmitTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                submitComment();
            }
        });

        // Tapping the root area only hides the keyboard; the dialog stays open.
        ViewClickUtils.debouncedClicks(mRootFl).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                KeyboardUtils.hideSoftInput(mContentEt);
            }
        });

        // Added only after initInputState, so restoring a draft does not go through this watcher.
        mContentEt.addTextChangedListener(new ContentTextWatcher());

        // The position values emitted during the 500 ms window are collected by toList and reduced
        // to the smallest, which is the highest point on screen. That single value is then posted.
        // For example, emissions 1400, 900 and 880 post 880, and no emissions post 0.
        Observable.<Integer>create(subscriber -> observeKeyboardHeight(subscriber))
                .toList()
                .map(ProSubmitCommentDialogFragment::findMinValue)
                .subscribe(this::postLocationEvent);
    }


    /**
     * Any touch on the dialog's decor view disables the content field, and a press also hides the
     * keyboard. Returning false leaves the touch for normal handling; onResume is what makes the
     * field editable again.
     */
    private void setOutsideTouchListener() {
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mContentEt.setFocusable(false);
                mContentEt.setEnabled(false);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideKeyboard();
                }
                return false;
            }
        });
    }

    /**
     * Requires commentInfo and the bound views. The draft length is pushed to the limit view by
     * hand when text is restored. updateSubmitState is called explicitly at the end because the
     * text watcher that normally drives it is not attached yet.
     */
    private void initInputState() {
        if (commentInfo != null) {
            submitLocation = commentInfo.getLocation();
        }
        if (commentInfo != null && ObjectUtils.isNotEmpty(commentInfo.getHintText())) {
            mContentEt.setHint(commentInfo.getHintText());

        } else {
            mContentEt.setHint(R.string.submit_comment_defalut_hint);
        }
        String content = loadDraft();
        if (ObjectUtils.isNotEmpty(content)) {
            mContentEt.setText(content);
            mContentEt.setSelection(content.length());
            // 添加草稿后必须更新输入文本的数量
            if (mLimitTextLengthView != null) {
                mLimitTextLengthView.setInputTextLength(content.length());
            }
        }
        setupLimitTextView();
        updateSubmitState(mContentEt.getText());
    }


    /**
     * Compares the window's visible frame with the root view height to decide whether the keypad
     * is up. For example, a root height of 2340 and r.bottom of 1500 give 840, so the content
     * field's screen y is emitted; with r.bottom at 2340 nothing is emitted. The emitted value is
     * the field's position, not the keypad height.
     */
    private void emitKeyboardHeight(Subscriber<? super Integer> subscriber) {
        Rect r = new Rect();
        if (getActivity() == null || getActivity().getWindow() == null) {
            return;
        }
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();
        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - r.bottom;
        if (keypadHeight > 0) {
            int[] fff = new int[2];
            mContentEt.getLocationOnScreen(fff);
            subscriber.onNext(fff[1]);
        }
    }

    /**
     * Completing the subscriber ends the collection window and triggers the toList emission; the
     * listener is detached only when the container is still bound.
     */
    private void unsubscribeKeyboard(Subscriber<? super Integer> subscriber,
                                     ViewTreeObserver.OnGlobalLayoutListener listener
    ) {
        if (subscriber == null) {
            return;
        }
        if (!subscriber.isUnsubscribed()) {
            subscriber.onCompleted();
            if (mCommentAllLl != null && mCommentAllLl.getViewTreeObserver() != null) {
                mCommentAllLl.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            }
        }
    }

    /**
     * inputLength is accepted but unused; the message is formatted with the threshold only.
     */
    private void showLengthLimitTip(int thresholdNumber, int inputLength) {
        if (!limitTipShown) {
            limitTipShown = true;
            ToastHelper.showShortText(String.format(getString(R.string.pro_comment_text_length_limit_tips), thresholdNumber));
        }
    }

    /**
     * Returns the smallest value, or 0 for a null or empty list. For example, [1200, 950, 1010]
     * gives 950.
     */
    private static Integer findMinValue(List<Integer> data) {
        if (data == null || data.size() == 0) {
            return 0;
        }
        Integer val = data.get(0);

        for (Integer v : data) {
            val = val > v ? v : val;
        }
        return val;
    }

    /**
     * Only the y slot of the two-element array is filled, and x stays 0. The origin is added only
     * when info is present, and nothing is posted when submitLocation is not positive.
     */
    private void postLocationEvent(Integer bottomViewLocation) {
        int arr[] = new int[2];
        arr[1] = bottomViewLocation;
        if (submitLocation > 0) {
            EventMessage msg = new EventMessage("com.galnera.action_pro_submit_comment_location");
            Bundle bundle = new Bundle();
            bundle.putInt("com.galnera.arg_id", submitLocation);
            bundle.putIntArray("com.galnera.arg_data", arr);
            if (commentInfo != null) {
                bundle.putInt("com.galnera.arg_origin", commentInfo.getOrigin());
            }
            msg.setBundle(bundle);
            EventBus.getDefault().post(msg);
        }
    }

    // The submit button stays visible whatever state is requested.
    private void setSubmitVisibility(int visibility) {
        try {
            if (visibility == View.VISIBLE) {
                mSubmitTv.setVisibility(visibility);
            } else {
                mSubmitTv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The info is stored under the argument key that onViewCreated reads. A fragment created
     * without it dismisses itself as soon as its view is created.
     */
    public static ProSubmitCommentDialogFragment newInstance(@NonNull ProSubmitCommentInfo info) {
        ProSubmitCommentDialogFragment fragment = new ProSubmitCommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.galnera.arg_data", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only onTextChanged is used, so the submit button's enabled state and color follow every
     * edit.
     */
    public class ContentTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitState(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Sends a reply. The target user's uid is null when there is no target user, the parent
     * comment id is sent as a string, and the reply object id is parsed to an int. A response
     * whose body reports success goes to handleSubmitSuccess, with a null comment when the body
     * has no data. Any other response, or a stream error, goes to handleSubmitError.
     */
    private void postNewComment() {
        ProSubmitCommentInfo commentInfo = this.commentInfo;
        String toUid = commentInfo.getToUser() == null ? null : commentInfo.getToUser().getUid();
        CommentRepository.create()
                .replyToComment(String.valueOf(commentInfo.getParentCommentId()),
                        toUid,
                        commentInfo.getContent(),
                        NumberParser.parseInt(commentInfo.getReplyObjectId()))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        setSubmitVisibility(View.VISIBLE);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        setSubmitVisibility(View.GONE);
                    }
                }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                setSubmitVisibility(View.GONE);
            }
        })
                .subscribe(new HttpSubscriber<Response<HttpResponse<ProSubmitCommentNew>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ProSubmitCommentNew>> httpResponseResponse) {
                        if (httpResponseResponse != null
                                && httpResponseResponse.body() != null
                                && httpResponseResponse.body().success) {
                            ProSubmitCommentNew data = httpResponseResponse.body().data;
                            ProSubmitComment comment = data != null ? data.transform() : null;
                            handleSubmitSuccess(comment);
                        } else {
                            handleSubmitError(httpResponseResponse, null);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleSubmitError(null, e);
                    }
                });
    }

    /**
     * Called from onDestroyView, so it runs on every teardown, including after a successful
     * submit, when the field has just been cleared and an empty string is passed. The key matches
     * loadDraft: reply object id, draft type, and the parent comment id as a string or null when
     * it is 0 or less. Exceptions are caught and printed so that teardown continues.
     */
    private void saveDraft() {
        try {
            String content = mContentEt.getText().toString().trim();
            if (this.commentInfo.getParentCommentId() <= 0) {
                draftStore.addDraft(commentInfo.getReplyObjectId(), null, commentInfo.getDraftType(), content);
            } else {
                draftStore.addDraft(commentInfo.getReplyObjectId(), String.valueOf(commentInfo.getParentCommentId()), commentInfo.getDraftType(), content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message is chosen in order: the data's funny message, then the data's message, then the
     * throwable's message. For example, a failed body whose data has only a message shows that
     * message, and a network error shows the exception text. If none of these is present, no toast
     * appears.
     */
    private void handleSubmitError(Response<HttpResponse<ProSubmitCommentNew>> respon,
                                   Throwable throwable) {
        ProSubmitCommentNew data = respon != null
                && respon.body() != null
                && respon.body().data != null ? respon.body().data : null;
        if (data != null) {
            if (ObjectUtils.isNotEmpty(data.getFunnyMessage())) {
                ToastHelper.showShortText(data.getFunnyMessage());
                return;
            }
            if (ObjectUtils.isNotEmpty(data.getMessage())) {
                ToastHelper.showShortText(data.getMessage());
                return;
            }
        }
        if (throwable != null && ObjectUtils.isNotEmpty(throwable.getMessage())) {
            ToastHelper.showShortText(throwable.getMessage());
        }
    }

    /**
     * Clears the field, copies the server's new content and id into commentInfo, and broadcasts
     * commentInfo as a success event. Because of the finally block, a toast (funny message, then
     * message, then the default success text) and the dismiss happen even when posting the event
     * throws.
     */
    private void handleSubmitSuccess(ProSubmitComment data) {
        try {
            mContentEt.setText(null);
            if (data != null) {
                commentInfo.setNewComment(data.content);
                commentInfo.setNewCommentId(data.commentId);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.galnera.arg_data", commentInfo);
            EventMessage msg = new EventMessage(
                    "com.galnera.actions_pro_submit_comment_success",
                    bundle);
            EventBus.getDefault().post(msg);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showShortText("啊  数据似乎...异常了。请手动刷新评论列表~ ");
        } finally {
            if (data != null) {
                if (ObjectUtils.isNotEmpty(data.funnyMessage)) {
                    ToastHelper.showShortText(data.funnyMessage);
                } else if (ObjectUtils.isNotEmpty(data.message)) {
                    ToastHelper.showShortText(data.message);
                } else {
                    ToastHelper.showShortRes(R.string.pro_comment_success);
                }
            } else {
                ToastHelper.showShortRes(R.string.pro_comment_success);
            }
            hideAndDismiss();
        }
    }

    /**
     * Submits a top-level comment with the object type as a string, the reply object id and the
     * content. The response is handled exactly as in postNewComment.
     */
    private void postComment() {
        ProSubmitCommentInfo commentInfo = this.commentInfo;
        CommentRepository.create()
                .submitComment(String.valueOf(commentInfo.getObjectType()), commentInfo.getReplyObjectId(), commentInfo.getContent())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        setSubmitVisibility(View.VISIBLE);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        setSubmitVisibility(View.GONE);
                    }
                }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                setSubmitVisibility(View.GONE);
            }
        })
                .subscribe(new HttpSubscriber<Response<HttpResponse<ProSubmitCommentNew>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ProSubmitCommentNew>> httpResponseResponse) {
                        if (httpResponseResponse != null && httpResponseResponse.body() != null && httpResponseResponse.body().success) {
                            ProSubmitCommentNew data = httpResponseResponse.body().data;
                            ProSubmitComment comment = data != null ? data.transform() : null;
                            handleSubmitSuccess(comment);
                        } else {
                            handleSubmitError(httpResponseResponse, null);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleSubmitError(null, e);
                    }
                });
    }


    /**
     * Disabling the field drops its focus state. Hiding uses the window token of whatever view
     * currently has focus in the dialog and is skipped when there is none. Exceptions, such as a
     * detached activity, are caught and printed.
     */
    private void hideKeyboard() {
        try {
            mContentEt.setFocusable(false);
            mContentEt.setEnabled(false);
            for (int i = 0; i < 3; i++) {
                InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getDialog().getCurrentFocus() != null && getDialog().getCurrentFocus().getWindowToken() != null) {
                    manager.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Used after every path that finishes the dialog; state-loss dismissal allows it to run from
     * asynchronous callbacks.
     */
    private void hideAndDismiss() {
        hideKeyboard();
        dismissAllowingStateLoss();
    }

    /**
     * An empty field returns silently, while text of only whitespace shows a prompt; for example,
     * three spaces trigger the toast. The untrimmed text is what gets sent. Live content is handed
     * to the service and the dialog closes at once without waiting for a result. Otherwise type 1
     * posts a comment, type 2 posts a reply, and any other type does nothing.
     */
    private void submitComment() {
        if (commentInfo == null) {
            return;
        }
        if (ObjectUtils.isEmpty(mContentEt.getText().toString())) {
            return;
        }
        if (ObjectUtils.isEmpty(mContentEt.getText().toString().trim())) {
            ToastHelper.showShortRes(R.string.pro_please_comment_content);
            return;
        }
        commentInfo.setContent(mContentEt.getText().toString());
        if (commentInfo.isLive()) {
            ProPostCommentService.start(getActivity(), commentInfo);
            hideAndDismiss();
        } else {
            switch (commentInfo.getType()) {
                case 1:
                    postComment();
                    break;
                case 2:
                    postNewComment();
            }
        }
    }

    @Nullable
    private String loadDraft() {
        try {
            if (getActivity() == null) {
                return null;
            }
            if (draftStore == null) {
                draftStore = new CommentDraftManager(getActivity());
            }
            if (this.commentInfo.getParentCommentId() <= 0) {
                return draftStore.getDraftContent(this.commentInfo.getReplyObjectId(), null, this.commentInfo.getDraftType());
            } else {
                return draftStore.getDraftContent(this.commentInfo.getReplyObjectId(), String.valueOf(this.commentInfo.getParentCommentId()), this.commentInfo.getDraftType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Any character, whitespace included, enables the button and turns it blue; empty text
     * disables it and turns it grey.
     */
    private void updateSubmitState(@Nullable CharSequence content) {
        if (getContext() == null) {
            return;
        }
        boolean hasContent = ObjectUtils.isNotEmpty(content);
        mSubmitTv.setEnabled(hasContent);
        mSubmitTv.setTextColor(ContextCompat.getColor(getContext(),
                hasContent ? R.color.pro_standard_blue_1f9ce4 : R.color.pro_color_e2e2e2));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FragmentDialogExit);
    }

    /**
     * The layout is inflated without a parent, and the window background is made transparent so
     * the layout's rounded top corners show.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        return View.inflate(inflater.getContext(), R.layout.pro_dialog_submit_comment, null);
    }

    @Override
    public void onDestroyView() {
        // Runs before the parent teardown so the field still holds the text when the draft is
        // saved.
        saveDraft();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (getActivity() != null) {
            KeyboardUtils.hideSoftInput(getActivity());
        }
        super.onPause();
    }

    /**
     * Restores editing that hideKeyboard and the outside touch listener turned off, and refocuses
     * the field.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mContentEt == null) {
            return;
        }
        mContentEt.setEnabled(true);
        mContentEt.setFocusable(true);
        mContentEt.setFocusableInTouchMode(true);
        mContentEt.requestFocus();
    }

    /**
     * The window attributes are applied here, when the dialog window exists, to pin it to the
     * bottom at full width.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * ButterKnife must bind first because every later step uses the views. The argument check must
     * come before initInputState, which dereferences commentInfo. Anything other than a
     * ProSubmitCommentInfo dismisses the dialog and skips the rest of setup.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        ViewUtils.setupEditText(mContentEt);

        if (getContext() != null) {
            // Only the top-left and top-right corners are rounded, by 4 dp each.
            mCommentAllLl.setBackground(DrawableFactory.roundRectDrawableRes(getContext(),
                    ConvertUtils.dp2px(4.0F), ConvertUtils.dp2px(4.0F), 0.0F, 0.0F, R.color.pro_standard_white_ffffff_dark));
        }

        Serializable data = getArguments() == null ? null : getArguments().getSerializable("com.galnera.arg_data");
        if (!(data instanceof ProSubmitCommentInfo)) {
            dismissAllowingStateLoss();
            return;
        }
        commentInfo = (ProSubmitCommentInfo) data;

        initInputState();

        initLayout();

        bindListeners();

        setOutsideTouchListener();
    }


}
