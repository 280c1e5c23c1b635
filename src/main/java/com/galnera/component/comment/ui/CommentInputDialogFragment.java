/*
 * Shows a bottom-anchored dialog where the user types a comment, reply, reward note or live
 * message, and sends it. An Intent stored in the fragment arguments is read in onViewCreated,
 * which then maps the from code to a draft type, restores any saved draft into the field and
 * installs the listeners. The draft is written back in onDestroyView. A click on the submit button
 * trims and checks the text, and submit() then routes it by from and replyType to one of several
 * network or live-room paths. Success posts an EventBus EventMessage and then either dismisses the
 * dialog or shows a push prompt. Fields such as inputText, groupId, parentCommentId and toUid are
 * shared state that these steps read and overwrite along the way.
 */
package com.galnera.component.comment.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseDialogFragment;
import com.galnera.common.CommonInfo;
import com.galnera.common.ToastHelper;
import com.galnera.common.controller.BreakOffController;
import com.galnera.component.comment.CommentApi;
import com.galnera.component.comment.CommentEventBusInfo;
import com.galnera.component.comment.CommentInfo;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.DiscussTab;
import com.galnera.db.commentdraft.CommentDraftManager;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.live.liveroom.LiveRoomActivity;
import com.galnera.module.live.liveroom.bean.LiveSendMessage;
import com.galnera.module.messagebox.ProtocolActivity;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.module.user.PushPromptDialogHelper;
import com.galnera.pro.component.keepalive.KeepAliveListener;
import com.galnera.utils.DebugLog;
import com.galnera.utils.PreferenceStore;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.PushChannelUtils;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;

import app.activity.ActivityManager2;
import app.endpoints.ApiEndpoints;
import app.route.EventMessage;
import app.tracking2.EventTracker;
import subscriber.HttpSubscriber;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import androidx.core.content.ContextCompat;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Requests are tied to the fragment lifecycle with bindUntilEvent via RxLifecycle. Some calls stop
 * at DESTROY_VIEW, others at DESTROY, and a few are not bound at all.
 */
public class CommentInputDialogFragment extends BaseDialogFragment {

    /**
     * Computed once, when the class loads, and then handed out unchanged by getDialogHeight.
     */
    private final static float dialogHeight = ColorUtils.getDialogHeight();
    /**
     * Tag shared by the DebugLog calls in readArguments, initViews and saveDraft.
     */
    private final String logTag = "SubmitCommentActivity_submit_Arguments";

    @Bind(R.id.background)
    View mBackGround;
    @Bind(R.id.submit_button)
    TextView mBtnSubmit;
    @Bind(R.id.tv_protocol)
    TextView mProtocol;
    @Bind(R.id.line_view)
    View mLineView;
    @Bind(R.id.corners_view)
    View mCornersView;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.dialog_top_layout)
    LinearLayout mTopLayout;
    @Bind(R.id.input_layout)
    LinearLayout mInputLayout;
    @Bind(R.id.content)
    LinearLayout mContent;
    @Bind(R.id.edit)
    EditText mEditText;
    @Bind(R.id.fl_root_view)
    FrameLayout mRootLayout;

    /**
     * Defaults to -1 when the Intent lacks it. postLocationEvent posts only while this is above 0.
     */
    private int offset;
    /**
     * Set by parseDraftType. It stays 0 when from is empty, not numeric or not in that method's
     * list, which is the same value it assigns for 6009.
     */
    private int draftType;
    private int commentType;
    /**
     * Picks the request in submitComment: 0 publishes, 2 replies and 1 replies to a user. The
     * default of -1 matches none of these, so no request is made.
     */
    private int replyType;
    private boolean extraTalk;
    /**
     * Consulted only when from is 8022; when true, sendLiveMessage is used instead of
     * submitVideoLiveComment.
     */
    private boolean longConnect;
    private String objectId;
    /**
     * A numeric code kept as a string and compared with String.valueOf(n) throughout. It drives
     * the hints, the draft keys, draftType and the submit route.
     */
    private String from;
    private String parentCommentId;
    private String toCommentId;
    private String toUsername;
    private String objectType;
    /**
     * The trimmed text captured on a submit click. Every send path reads it, it is cleared after a
     * successful send, and saveDraft overwrites it.
     */
    private String inputText;
    private String toUid;
    /**
     * groupId is taken from the selected tab at submit time. selectGroupId comes from the Intent
     * and picks the initial tab.
     */
    private String groupId;
    private String selectGroupId;
    private CommentDraftManager draftCache;
    /**
     * readArguments replaces this list with the Intent extra, which may be null. initViews and
     * submit therefore check for null before using it.
     */
    private ArrayList<DiscussTab> tabs = new ArrayList<>();

    /**
     * Notified from both dismiss() and onDismiss with the edit field.
     */
    private OnInputDismissListener dismissListener2;

    /**
     * Holds the key under which newInstance stores the launching Intent.
     */
    private static class Arguments {
        public static String BUNDLE_ARGUMENTS = "com.galnera.arg_intent";
    }

    /**
     * Enables the submit button while the field holds any character, including spaces alone. The
     * click handler later trims the text and rejects it if nothing remains.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String stringContent = s.toString();
            if (TextUtils.isEmpty(stringContent) && stringContent.length() < 1) {
                mBtnSubmit.setEnabled(false);
            } else {
                mBtnSubmit.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Checks connectivity first (with a toast), then the text. inputText is assigned by the click
     * handler before submit calls this, so it is already trimmed.
     */
    private boolean canSubmit() {
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showShortText(getString(R.string.no_net_not_say));
            return false;
        }
        if (TextUtils.isEmpty(inputText)) {
            return false;
        }
        return true;
    }

    /**
     * Wrapping the Intent in the arguments Bundle lets the framework restore it if the fragment is
     * recreated.
     */
    public static CommentInputDialogFragment newInstance(Intent intent) {
        final Bundle args = new Bundle();
        args.putParcelable(Arguments.BUNDLE_ARGUMENTS, intent);
        final CommentInputDialogFragment fragment = new CommentInputDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns silently when there are no arguments or no Intent. The fields then keep their
     * defaults: null strings, 0 for draftType, and the -1 and false initial values.
     */
    private void readArguments() {
        if (getArguments() == null) {
            return;
        }
        final Intent intent = getArguments().getParcelable(Arguments.BUNDLE_ARGUMENTS);
        if (intent == null) {
            return;
        }
        objectId = intent.getStringExtra("com.galnera.objectId");
        parentCommentId = intent.getStringExtra("com.galnera.parent_comment_id");
        toCommentId = intent.getStringExtra("com.galnera.to_comment_id");
        toUsername = intent.getStringExtra("com.galnera.to_username");
        offset = intent.getIntExtra("com.galnera.offset", -1);
        objectType = intent.getStringExtra("com.galnera.object_type");
        from = intent.getStringExtra("com.galnera.arg_from");
        commentType = intent.getIntExtra("com.galnera.arg_comment_type", -1);
        toUid = intent.getStringExtra("com.galnera.to_uid");
        replyType = intent.getIntExtra("com.galnera.arg_reply_type", -1);
        extraTalk = intent.getBooleanExtra("com.galnera.arg_extra_talk",false);
        tabs = intent.getParcelableArrayListExtra("com.galnera.arg_extra_tab");
        selectGroupId = intent.getStringExtra("com.galnera.arg_extra_select_group_id");
        longConnect = intent.getBooleanExtra("com.galnera.long_connect",false);
        DebugLog.logInfo(logTag, "mObjectId=" + objectId
                + ", mParentCommentId=" + parentCommentId
                + ",mToCommentId=" + toCommentId
                + ", mToUserName=" + toUsername
                + ", mOffset=" + offset
                + ", mObjectType=" + objectType
                + ", mOrigin=" + from
                + ", mMomentCommentType=" + commentType
                + ", mToUid=" + toUid
                + ", mReplyType=" + replyType);
    }

    /**
     * Fetches comment settings from the server. closeComment shows the server message (or a
     * default string), hides the keyboard and dismisses the dialog. speakingNotAllowed shows a
     * blocking dialog and hides the dimmed background. The subscription ends at DESTROY_VIEW, so
     * these callbacks do not touch views that have been unbound.
     */
    public void checkCommentStatus() {
        new CommentApi()
                .getCommonInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<CommonInfo>>>(true) {
                    @Override
                    public void onNext(Response<HttpResponse<CommonInfo>> response) {
                        if (response == null || response.body() == null || !response.body().success) {
                            return;
                        }
                        if (response.body().data.closeComment()) {

                            ToastHelper.showShortText(TextUtils.isEmpty(response.body().data.message) ?  getString(R.string.article_comment_close) : response.body().data.message);
                            if (getActivity() != null) {
                                KeyboardUtils.hideSoftInput(getActivity());
                            }
                            // Dismisses only while the host activity exists and is not finishing.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                dismiss();
                            }
                        }

                        // This is not an else branch, so a response with both flags runs both
                        // reactions.
                        if (response.body().data.speakingNotAllowed()) {
                            BreakOffController.getInstance()
                                    .setContext(getActivity())
                                    .setContent(response.body().data.message)
                                    .showDialog(2001);

                            if (getActivity() != null) {
                                KeyboardUtils.hideSoftInput(getActivity());
                            }
                            // Once the background is GONE it gets no touches, so its listener in
                            // setupListeners can no longer dismiss the dialog.
                            mBackGround.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(1, R.style.FragmentDialogExit);
    }

    public int getLayoutMode() {
        return FrameLayout.LayoutParams.MATCH_PARENT;
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // The no-title feature is requested here because window features must be set before the
        // dialog installs its content view, and that happens after onCreateView returns.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        final View view = inflater.inflate(R.layout.dialog_fragment_submit_comment, container);
        // Runs the generated binder; the @Bind fields are usable only after this line.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: readArguments supplies from, toUsername and tabs, which parseDraftType
        // and initViews read. setupListeners comes last because it relies on the views that
        // initViews has configured.
        KeyboardUtils.showSoftInput(mEditText);
        readArguments();
        parseDraftType();
        initViews();
        setupListeners();
    }

    @Override
    public void onDestroyView() {
        // Runs before super so mEditText still exists. Whatever is left in the field overwrites
        // the stored draft, including the empty text left after a successful send.
        saveDraft();
        super.onDestroyView();
    }

    private void initViews() {
        mEditText.setTextColor(ColorUtils.getColor(getActivity(), R.color.dn_content_1));
        mEditText.setHint(R.string.submit_comment_defalut_hint);
        final String draftContent = getDraftContent();
        DebugLog.logInfo(logTag, "getDraftContent=" + draftContent + "，mParentCommentId=" + parentCommentId + ",mObjectId=" + objectId + ", mDraftType=" + draftType);
        if (!TextUtils.isEmpty(toUsername)) {
            mEditText.setHint(getString(R.string.reply_someone, toUsername));
            if (String.valueOf(6022).equals(from)) {
                mEditText.setHint("@" + toUsername);
            }
        }
        if (String.valueOf(6028).equals(from)) {
            mEditText.setHint(R.string.give_me_money_now);
        }
        if (String.valueOf(6048).equals(from)) {
            mEditText.setHint(R.string.talk_hint_string);
        }
        // A restored draft enables the button directly; the TextWatcher is only attached later, in
        // setupListeners.
        if (!TextUtils.isEmpty(draftContent)) {
            mEditText.setText(draftContent);
            mBtnSubmit.setEnabled(true);
        }
        // Puts the cursor after the restored draft so that typing continues at the end.
        mEditText.setSelection(mEditText.length());
        mEditText.requestFocus();

        // The tab strip is built only for from 6022 with extraTalk set. Returning early ends
        // initViews, and the 8022 styling below would not apply on this path anyway.
        if (String.valueOf(6022).equals(from) && extraTalk) {

            if (this.tabs == null || this.tabs.size() ==0 ) {
                return;
            }
            int selectPosition = 0;
            //默认先用接口传过来的选中位置选中
            for (int i = 0; i < tabs.size(); i++) {
                mTabLayout.addTab(mTabLayout.newTab().setText(tabs.get(i).tabString));
                // The last tab whose groupId equals selectGroupId wins, and 0 is used when none
                // match. For example, groups [a, b, c] with selectGroupId b give position 1.
                if (this.tabs.get(i).groupId.equals(selectGroupId)) {
                    selectPosition = i;
                }
            }
            mTabLayout.setVisibility(View.VISIBLE);
            ColorUtils.applyTabStyle(mTabLayout);
            final int tabIndex = selectPosition;
            // Selection waits for the first layout pass, and the listener removes itself so it
            // fires only once.
            mTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mTabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    final TabLayout.Tab tab = mTabLayout.getTabAt(tabIndex);
                    if (tab != null) {
                        tab.select();
                    }

                }
            });
            // Tab changes are only tracked here. The chosen group is read from
            // getSelectedTabPosition at submit time.
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    EventTracker.trackEvent("event_detail", "在号外-发布评论，点击切换话题讨论区的次数");
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

        }

        // Applies night colors to the dialog parts for from 8022. It needs an activity to resolve
        // resources, so nothing is styled without one.
        if (String.valueOf(8022).equals(from)) {
            if (getActivity() == null) {
                return;
            }
            mTopLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_white_corners_8_top_dialog_night));
            mInputLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dn_bg_4_night));
            mLineView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dn_gary_bg_1_night));
            mCornersView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_white_corners_8_top_left_night));
            mEditText.setTextColor(ContextCompat.getColor(getActivity(), R.color.dn_content_1_night));
            mEditText.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.dn_assist_text_9_night));
            mBtnSubmit.setTextColor(ContextCompat.getColor(getActivity(), R.color.dn_content_1_night));
            mProtocol.setTextColor(ContextCompat.getColor(getActivity(), R.color.dn_special_1_night));
        }
    }

    /**
     * The draft key is chosen the same way saveDraft chooses it, so a saved draft is found again.
     * For 6022 the key is toUid, or objectId when toUid is empty, with no parent. Otherwise it is
     * objectId, plus parentCommentId when one is set. draftCache is created lazily only here, and
     * saveDraft reuses that instance.
     */
    private String getDraftContent() {
        if (getActivity() == null) {
            return "";
        }
        if (draftCache == null) {
            draftCache = new CommentDraftManager(getActivity());
        }
        if (String.valueOf(6022).equals(from)) {
            return this.draftCache.getDraftContent(TextUtils.isEmpty(toUid) ? objectId : toUid, null, draftType);
        } else if (TextUtils.isEmpty(parentCommentId)) {
            return this.draftCache.getDraftContent(objectId, null, draftType);
        } else {
            return this.draftCache.getDraftContent(objectId, parentCommentId, draftType);
        }
    }

    /**
     * Pins the window to the bottom at full width. The transparent window background leaves only
     * the layout's own backgrounds visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        final Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
            windowLayoutParams.gravity = Gravity.BOTTOM;
            windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(windowLayoutParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void setupListeners() {
        // Dismisses when a touch on the background ends or is cancelled. Returning false leaves
        // the event unconsumed.
        mBackGround.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return false;
            }
        });
        // throttleFirst drops repeat taps within one second. The empty error action stops RxJava
        // from treating errors as unhandled.
        RxView.clicks(mProtocol)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Nothing happens when no protocol URL is cached.
                        final String url = GalneraSpCache.getProtocolUrl();
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        KeyboardUtils.hideSoftInput(mEditText);
                        if (getActivity() != null) {
                            ProtocolActivity.start(getActivity(), url);
                        }
                        if (String.valueOf(6022).equals(from)) {
                            EventTracker.trackEvent("event_detail", "在号外-发布评论，点击示例APP社区交流公约的次数");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        // Clicks are throttled to one per second. The text must be non-empty after trimming, and
        // from 6022 also needs at least 8 characters; for example, "hello" (5 characters) gets the
        // comment_limit toast.
        RxView.clicks(mBtnSubmit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Assigning inputText here is what submit, canSubmit and getSubmitContent
                        // later read.
                        inputText = mEditText.getText().toString().trim();
                        final int inputLength = inputText.length();
                        if (TextUtils.isEmpty(inputText)) {
                            ToastHelper.showShortRes(R.string.submit_no_str);
                            return;
                        }
                        if ((String.valueOf(6001).equals(from)
                                || String.valueOf(6017).equals(from))
                                && inputLength < 1) {
                            ToastHelper.showShortRes(R.string.submit_24_lenght);
                            return;
                        } else if (String.valueOf(6022).equals(from) && inputLength < 8) {
                            ToastHelper.showShortRes(R.string.comment_limit);
                            return;
                        }

                        submit();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        // toggleSoftInput flips whatever state the keyboard is in at this moment, coming after the
        // showSoftInput request made in onViewCreated.
        InputMethodManager inputMethodManager = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        mEditText.addTextChangedListener(mTextWatcher);
        // For 500 ms, every layout pass while the keyboard covers the screen emits mContent's
        // on-screen y. When the window closes, toList gathers the values, the smallest is taken
        // and postLocationEvent receives it. For example, readings 1400, 900 and 880 post 880. No
        // readings give 0.
        Observable.<Integer>create(subscriber -> {
            final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new
                    ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            reportKeyboardTop(subscriber);
                        }

                    };
            // The listener is removed in unsubscribeLayoutListener when the 500 ms delay ends.
            mContent.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            mContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    unsubscribeLayoutListener(subscriber, layoutListener);
                }
            }, 500);
        })
                .toList()
                .map(list -> findMinInteger(list))
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        postLocationEvent(integer);
                    }
                });
    }

    /**
     * The smallest value is the highest position of the content on screen. A null or empty list
     * gives 0.
     */
    private static Integer findMinInteger(List<Integer> integerList) {
        if (integerList == null || integerList.size() == 0) {
            return 0;
        }
        Integer integerMin = integerList.get(0);
        for (Integer integer : integerList) {
            if (integerMin > integer) {
                integerMin = integer;
            }
        }
        return integerMin;
    }

    /**
     * Compares the root view height with the bottom of the visible frame; a positive difference
     * means something covers the bottom of the window. For example, a height of 2400 with a
     * visible bottom of 1500 gives 900, so mContent's y is emitted. Nothing is emitted without an
     * activity or without a covered area.
     */
    private void reportKeyboardTop(Subscriber<? super Integer> subscriber) {
        final Rect r = new Rect();
        if (getActivity() == null || getActivity().getWindow() == null) {
            return;
        }
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        final int heightDiff = getActivity().getWindow().getDecorView().getRootView().getHeight() - r.bottom;
        if (heightDiff > 0) {
            final int[] score = new int[2];
            mContent.getLocationOnScreen(score);
            subscriber.onNext(score[1]);
        }
    }

    /**
     * Completes the stream only once, guarded by isUnsubscribed. That completion triggers toList
     * and the final min, and the listener is removed in the same branch.
     */
    private void unsubscribeLayoutListener(Subscriber<? super Integer> subscriber, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.onCompleted();
            if (mContent != null && mContent.getViewTreeObserver() != null) {
                mContent.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            }
        }
    }

    /**
     * Maps codes to draft types: 6001, 6016 and 6017 give 1; 6009 gives 0; 6014 gives 2; 6022
     * gives 3; 6020 gives 4; 6048 gives 5. A non-numeric from throws NumberFormatException, which
     * is caught, so draftType stays 0.
     */
    private void parseDraftType() {
        try {
            if (TextUtils.isEmpty(from)) {
                return;
            }
            int origin = Integer.valueOf(from);
            if (origin == 6001 || origin == 6016 || origin == 6017) {
                this.draftType = 1;
            } else if (origin == 6009) {
                this.draftType = 0;
            } else if (origin == 6014) {
                this.draftType = 2;
            } else if (origin == 6022) {
                this.draftType = 3;
            } else if (origin == 6020) {
                this.draftType = 4;
            } else if (origin == 6048) {
                this.draftType = 5;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disabling the button blocks repeat sends, and each path's callbacks enable it again. The
     * routes are: 6028 sends a reward; the eight listed codes send a moment comment; 8022 sends a
     * live message or a video-live comment; anything else sends a regular comment with the
     * selected tab's group.
     */
    private void submit() {
        if (!canSubmit()) {
            return;
        }
        mBtnSubmit.setEnabled(false);
        if (String.valueOf(6028).equals(from)) {
            submitReward();
        } else if (String.valueOf(6001).equals(from)
                || String.valueOf(6017).equals(from)
                || String.valueOf(6019).equals(from)
                || String.valueOf(6103).equals(from)
                || String.valueOf(6102).equals(from)
                || String.valueOf(6016).equals(from)
                || String.valueOf(8000).equals(from)
                || String.valueOf(6007).equals(from)) {
            submitMomentComment();
        } else if (String.valueOf(8022).equals(from)) {
            if (longConnect) {
                sendLiveMessage();
            } else {
                submitVideoLiveComment();
            }
            // The live send is reported as soon as it starts, whatever its outcome, and only when
            // the top activity is a LiveRoomActivity.
            final BaseActivity baseActivity = ActivityManager2.getInstance().getTopActivity();
            if (baseActivity instanceof LiveRoomActivity) {
                LiveInfo liveInfo = ((LiveRoomActivity) baseActivity).getLiveInfo();
                reportLiveSend(getContext(), liveInfo);
            }

        } else {
            // Takes the group of the tab the user left selected; submitComment uses it only for
            // new top-level comments.
            if (mTabLayout != null && tabs != null && tabs.size() > 0) {
                final int selectTab = mTabLayout.getSelectedTabPosition();
                groupId = tabs.get(selectTab).groupId;
            }
            if (String.valueOf(6022).equals(from)) {
                EventTracker.trackEvent("event_detail", "在号外-发布评论，点击发表评论的次数");
            }

            submitComment();
        }
    }

    /**
     * normalizeParentId(false) fills an empty or "0" parent from toCommentId. Publishing uses the
     * tab's group, or selectGroupId when that is empty. Both reply types always use selectGroupId,
     * which overrides any tab choice. A replyType outside 0, 1 and 2 leaves the observable null,
     * so nothing is sent.
     */
    private void submitComment() {
        normalizeParentId(false);
        Observable<Response<HttpResponse<CommentInfo>>> observable = null;
        final String content = getSubmitContent();
        if (replyType == 0) {
            if (TextUtils.isEmpty(groupId)) {
                groupId = selectGroupId;
            }
            observable = new CommentApi().publishComment(objectType, objectId, content,groupId);
        } else if (replyType == 2) {
            groupId = selectGroupId;
            observable = new CommentApi().replyComment(parentCommentId, toCommentId, content,groupId);
        } else if (replyType == 1) {
            groupId = selectGroupId;
            observable = new CommentApi().replyCommentToUser(parentCommentId, toCommentId, content, toUid, groupId);
        }
        if (observable != null) {
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new HttpSubscriber<Response<HttpResponse<CommentInfo>>>() {
                        @Override
                        public void onNext(Response<HttpResponse<CommentInfo>> response) {
                            if (mBtnSubmit != null && mBtnSubmit.isEnabled() == false) {
                                mBtnSubmit.setEnabled(true);
                            }
                            if (response == null || response.body() == null || !response.body().success) {
                                ToastHelper.showShortRes(R.string.server_busy);
                                enableSubmitButton();
                                return;
                            } else {
                                showSubmitResult(response);
                            }
                            // Subscribers of the add-comment event receive the new comment's id
                            // only when the response carries data; the other fields come from this
                            // fragment's state.
                            final CommentEventBusInfo commentEventBusInfo = new CommentEventBusInfo();
                            commentEventBusInfo.mContent = content;
                            commentEventBusInfo.mType = replyType;
                            commentEventBusInfo.mObjectId = objectId;
                            commentEventBusInfo.mObjectType = objectType;
                            commentEventBusInfo.mParentCommentId = parentCommentId;
                            commentEventBusInfo.mToUid = toUid;
                            commentEventBusInfo.username = toUsername;
                            if (response.body().data != null) {
                                commentEventBusInfo.commentId = response.body().data.comment_id;
                            }
                            commentEventBusInfo.groupId = groupId;

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("com.galnera.arg_data", commentEventBusInfo);
                            EventBus.getDefault().post(new EventMessage("com.galnera.actions_add_comment_success", bundle));
                            // Clears the input, then either dismisses the dialog or shows a push
                            // prompt.
                            resetInput();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            enableSubmitButton();
                        }

                    });
        }
    }

    /**
     * Sends a publish or a reply in one call, with no lifecycle binding. On success it posts the
     * video-live event with the new comment id and closes the dialog. dismissAllowingStateLoss
     * also works after the host state has been saved, and the try block absorbs failures on views
     * that are already gone.
     */
    private void submitVideoLiveComment() {
        final String content = getSubmitContent();
        new CommentApi()
                .publishOrReply(
                        objectType,
                        objectId,
                        content,
                        toCommentId,
                        parentCommentId,
                        toUid
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<HttpResponse<CommentInfo>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommentInfo>> response) {
                        if (mBtnSubmit != null && mBtnSubmit.isEnabled() == false) {
                            mBtnSubmit.setEnabled(true);
                        }
                        // Unlike submitComment, a successful response without data is also treated
                        // as a failure here.
                        if (response == null || response.body() == null || response.body().data == null || !response.body().success) {
                            ToastHelper.showShortRes(R.string.server_busy);
                            enableSubmitButton();
                            return;
                        }
                        KeyboardUtils.hideSoftInput(mEditText);
                        final Bundle bundle = new Bundle();
                        bundle.putString("com.galnera.arg_content", content);
                        bundle.putString("com.galnera.arg_comment_id", String.valueOf(response.body().data.comment_id));
                        bundle.putString("com.galnera.to_uid", toUid);
                        bundle.putString("com.galnera.to_username", toUsername);
                        final EventMessage eventMessage = new EventMessage("com.galnera.actions_video_live_add_comment_success", bundle);
                        EventBus.getDefault().post(eventMessage);
                        try {
                            mEditText.setText("");
                            inputText = "";
                            KeyboardUtils.hideSoftInput(mEditText);
                            dismissAllowingStateLoss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        enableSubmitButton();
                    }
                });
    }

    /**
     * Sends through the live room only when the top activity is a LiveRoomActivity; otherwise
     * nothing is sent. onReady closes the dialog and enables the button again. onTokenUpdated
     * posts the same success event as submitVideoLiveComment, using its id as the comment id, then
     * clears the text and closes the dialog.
     */
    private void sendLiveMessage() {
        final String content = getSubmitContent();
        final BaseActivity baseActivity = ActivityManager2.getInstance().getTopActivity();
        if (baseActivity instanceof LiveRoomActivity) {
            LiveSendMessage liveSendMessage = new LiveSendMessage();
            liveSendMessage.content = content;
            liveSendMessage.toCommentId = toCommentId;
            liveSendMessage.parentCommentId = parentCommentId;
            liveSendMessage.toUid = toUid;
            ((LiveRoomActivity) baseActivity).sendMessage(liveSendMessage, new KeepAliveListener() {
                @Override
                public void onReady() {
                    try {
                        mEditText.clearFocus();
                        KeyboardUtils.hideSoftInput(mEditText);
                        dismissAllowingStateLoss();
                        enableSubmitButton();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTokenUpdated(String id) {
                    if (mBtnSubmit != null && mBtnSubmit.isEnabled() == false) {
                        mBtnSubmit.setEnabled(true);
                    }
                    try {
                        KeyboardUtils.hideSoftInput(mEditText);
                        final Bundle bundle = new Bundle();
                        bundle.putString("com.galnera.arg_content", content);
                        bundle.putString("com.galnera.arg_comment_id", id);
                        bundle.putString("com.galnera.to_uid", toUid);
                        bundle.putString("com.galnera.to_username", toUsername);
                        final EventMessage eventMessage = new EventMessage("com.galnera.actions_video_live_add_comment_success", bundle);
                        EventBus.getDefault().post(eventMessage);
                        mEditText.setText("");
                        inputText = "";
                        dismissAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * The null check covers callbacks that arrive after the views have been cleared.
     */
    private void enableSubmitButton() {
        if (mBtnSubmit != null) {
            mBtnSubmit.setEnabled(true);
        }
    }

    /**
     * Clears the field and inputText and hides the keyboard. If checkAndShowProtocol shows a push
     * prompt, the dialog stays open with its content hidden and a transparent root, so the prompt
     * sits over an empty overlay. Otherwise the dialog is dismissed. Exceptions are swallowed.
     */
    private void resetInput() {
        try {
            mEditText.setText("");
            inputText = "";
            KeyboardUtils.hideSoftInput(mEditText);
            if (!checkAndShowProtocol()) {
                dismiss();
            } else {
                mContent.setVisibility(View.GONE);
                mRootLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dn_transparent));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the trimmed text under the same keys getDraftContent reads, even when the text is
     * empty. It reuses draftCache as created by getDraftContent, and any failure is only printed.
     */
    private void saveDraft() {
        try {
            inputText = mEditText.getText().toString().trim();
            if (String.valueOf(6022).equals(from)) {
                this.draftCache.addDraft(TextUtils.isEmpty(toUid) ? objectId : toUid, null, draftType, inputText);
            } else if (TextUtils.isEmpty(parentCommentId)) {
                this.draftCache.addDraft(objectId, null, draftType, inputText);
            } else {
                this.draftCache.addDraft(objectId, parentCommentId, draftType, inputText);
            }
            DebugLog.logInfo(logTag, "saveDraft=" + "mParentCommentId=" + parentCommentId + "， mObjectId=" + objectId + "，mDraftType=" + draftType + "，mEditStr=" + inputText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A response without data still counts as success, but shows only the generic toast.
     */
    private void showSubmitResult(Response<HttpResponse<CommentInfo>> response) {
        if (response == null || response.body() == null || response.body().data == null) {
            ToastHelper.showShortRes(R.string.submit_comment_success);
            return;
        }
        showCommentToast(response.body().data.message, response.body().data.funny_message);
    }

    /**
     * Each line of the custom toast is hidden when its text is empty. It is inflated with the
     * application context, so no activity is needed.
     */
    private void showCommentToast(String message, String funnyMessage) {
        final View view = View.inflate(App.getInstance(), R.layout.layout_comment_toast_custom, null);
        TextView title = view.findViewById(R.id.tv_title);
        TextView subTitle = view.findViewById(R.id.tv_sub_title);
        title.setVisibility(ObjectUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        subTitle.setVisibility(ObjectUtils.isEmpty(funnyMessage) ? View.GONE : View.VISIBLE);
        title.setText(message);
        subTitle.setText(funnyMessage);
        ToastHelper.showShortToastView(view);
    }

    /**
     * Uses the add-comment endpoint when commentType is 1; otherwise it uses the reply endpoint
     * and adds the parent, target comment and target user ids. object_type falls back to "8" when
     * empty. Success is judged only by non-null data, not by the success flag.
     */
    private void submitMomentComment() {
        normalizeParentId(true);

        final HttpParams params = new HttpParams();
        String url = null;
        if (commentType == 1) {
            url = ApiEndpoints.getAddCommentV2();
        } else {
            url = ApiEndpoints.getAddReplyV2();
            params.put("parent_comment_id", parentCommentId);
            params.put("to_comment_id", toCommentId);
            params.put("to_uid", toUid);
        }
        // The raw inputText is sent, since none of this method's routes is 6022, the only code
        // that adds an @ prefix.
        params.put("object_type", TextUtils.isEmpty(objectType) ? String.valueOf(8) : objectType);
        params.put("object_id", objectId);
        params.put("content", inputText);
        new CommentApi().requestComments(params, url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<CommentInfo>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommentInfo>> response) {
                        final CommentInfo commentInfo = response == null || response.body() == null ? null : response.body().data;
                        if (commentInfo == null) {
                            ToastHelper.showShortRes(R.string.server_busy);
                            enableSubmitButton();
                            return;
                        } else {
                            showSubmitResult(response);
                        }
                        Bundle bundle = new Bundle();
                        final EventMessage eventMessage = new EventMessage("com.galnera.actions_moment_comment_success", bundle);
                        bundle.putString("com.galnera.arg_content", inputText);
                        bundle.putString("com.galnera.parent_comment_id", parentCommentId);
                        bundle.putString("com.galnera.to_comment_id", toCommentId);
                        bundle.putString("com.galnera.objectId", objectId);
                        bundle.putString("com.galnera.object_type", objectType);
                        bundle.putString("com.galnera.to_uid", toUid);
                        bundle.putString("com.galnera.to_username", toUsername);
                        bundle.putString("com.galnera.arg_comment_id", String.valueOf(commentInfo.comment_id));
                        bundle.putString("com.galnera.arg_from", from);
                        EventBus.getDefault().post(eventMessage);
                        resetInput();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        enableSubmitButton();
                    }
                });
    }

    /**
     * Example: parent "0", toCommentId "55", toUid "9". With handleToUid true this gives toUid ""
     * and parent "55". With false, toUid stays "9" and parent becomes "55". An empty parent is
     * also replaced, but never clears toUid.
     */
    private void normalizeParentId(boolean handleToUid) {
        if (handleToUid && "0".equals(parentCommentId)) {
            toUid = "";
        }
        if (TextUtils.isEmpty(parentCommentId) || "0".equals(parentCommentId)) {
            parentCommentId = toCommentId;
        }
    }

    /**
     * Sends the reward note with no lifecycle binding. On success it posts the reward-guide event
     * with the id, type and text, then resets the input.
     */
    private void submitReward() {
        new CommentApi().rewardComment(objectId, objectType, inputText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<HttpResponse<BaseModel>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<BaseModel>> response) {
                        // The event is posted only for a successful response.
                        if (response == null || response.body() == null || !response.body().success) {
                            ToastHelper.showShortRes(R.string.server_busy);
                            enableSubmitButton();
                            return;
                        }
                        final Bundle bundle = new Bundle();
                        bundle.putString("com.galnera.arg_id", objectId);
                        bundle.putString("com.galnera.arg_type", objectType);
                        bundle.putString("com.galnera.arg_string", inputText);
                        final EventMessage eventMessage = new EventMessage("com.galnera.action.actions_author_update_reward_guide", bundle);
                        EventBus.getDefault().post(eventMessage);
                        resetInput();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        enableSubmitButton();
                    }
                });
    }

    private String getSubmitContent() {
        return String.valueOf(6022).equals(from) ? buildReplyContent() : inputText;
    }

    private String buildReplyContent() {
        return TextUtils.isEmpty(toUsername) ? inputText : "@" + toUsername + " " + inputText;

    }

    /**
     * With the push switch off and the last prompt more than 30 days old, it shows dialog C(true)
     * when notifications are disabled and dialog B otherwise. With the switch on, it shows
     * C(false) only when the prompt is stale and notifications are disabled. Every prompt stores
     * the current time, so the next one waits more than 30 days, and true tells resetInput to keep
     * the dialog open.
     */
    private boolean checkAndShowProtocol() {
        if (!PreferenceStore.isPushSwitchOn()) {
            if (isProtocolExpired()) {
                if (!PushChannelUtils.isNotificationEnabled(getActivity())) {
                    new PushPromptDialogHelper(getActivity()).showPushDialogC(true);
                    GalneraSpCache.setPushNotifyDialogTime(System.currentTimeMillis());
                    return true;
                }
                new PushPromptDialogHelper(getActivity()).showPushDialogB();
                GalneraSpCache.setPushNotifyDialogTime(System.currentTimeMillis());
                return true;

            }
        } else {
            if (isProtocolExpired() && !PushChannelUtils.isNotificationEnabled(getActivity())) {
                new PushPromptDialogHelper(getActivity()).showPushDialogC(false);
                GalneraSpCache.setPushNotifyDialogTime(System.currentTimeMillis());
                return true;
            }

        }
        return false;
    }

    /**
     * Integer division counts whole days only, so 30.9 days gives 30 and returns false, while 31
     * full days returns true.
     */
    private boolean isProtocolExpired() {
        final long pushNotifyDialogTime = GalneraSpCache.getPushNotifyDialogTime();
        final long currentTime = System.currentTimeMillis();
        final long d = 24 * 60 * 60 * 1000L;
        final long day = (currentTime - pushNotifyDialogTime) / d;
        return day > 30;
    }

    /**
     * Tells the listener before super.dismiss, and any exception from super.dismiss is swallowed.
     * onDismiss notifies the same listener again.
     */
    @Override
    public void dismiss() {
        if (dismissListener2 != null) {
            dismissListener2.onInputDismiss(mEditText);
        }
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard and the dimmed background, after which touches no longer reach the
     * listener that dismisses the dialog. It does nothing while the activity is missing or
     * finishing.
     */
    public void hideBackground() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mBackGround != null) {
            if (getActivity() != null) {
                KeyboardUtils.hideSoftInput(getActivity());
            }
            mBackGround.setVisibility(View.GONE);
        }
    }

    public float getDialogHeight() {
        return dialogHeight;
    }

    /**
     * Sets the navigation bar icon tint to match the current theme's status bar setting, and
     * applies it with init.
     */
    public void setStatusBar(ImmersionBar immersionBar) {
        if (immersionBar == null) {
            return;
        }
        immersionBar.navigationBarDarkIcon(ColorUtils.isStatusBarDarkFont()).init();
    }

    public void setDismissListener(OnInputDismissListener dismissListener) {
        this.dismissListener2 = dismissListener;
    }

    public interface OnInputDismissListener {
        void onInputDismiss(EditText editText);
    }

    /**
     * Runs whenever the dialog closes, including when dismissAllowingStateLoss is used, which does
     * not go through the dismiss() override.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener2 != null) {
            dismissListener2.onInputDismiss(mEditText);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The y value goes into index 1 of a two-int array, and index 0 stays 0. The event carries
     * offset as the id and from as the origin, and is posted only when offset is above 0.
     */
    private void postLocationEvent(Integer score) {
        int[] lastLocation = new int[2];
        lastLocation[1] = score;
        if (offset > 0) {
            EventMessage eventMessage = new EventMessage("com.galnera.action.loction_position");
            Bundle bundle = new Bundle();
            bundle.putInt("com.galnera.arg_id", offset);
            bundle.putIntArray("com.galnera.arg_data", lastLocation);
            bundle.putString("com.galnera.arg_origin", from);
            eventMessage.setBundle(bundle);
            EventBus.getDefault().post(eventMessage);
        }
    }

    /**
     * Builds a page-view log with click parameters for the live room's status, tags it with refer
     * 17 and the live id, and queues it with HaUploader. A null liveInfo skips reporting, and
     * exceptions are only printed.
     */
    public void reportLiveSend(Context context, LiveInfo liveInfo) {

        if (null == liveInfo) {
            return;
        }
        int liveId = liveInfo.moment_live_id;
        int status = liveInfo.status_int;

        try {
            Map<String, String> params = null;
            params = new HashMap<>();
            params.put("status_int", String.valueOf(status));
            final GalreNia log = GalreNiaFactory.createPageViewLog(
                    HaUtils.getActivityPageName(context),
                    HaUtils.getActivityPrePage(context),
                    Param.createClickParams(
                            null,
                            null,
                            "弹幕-点发表次数",
                            null,
                            params));
            log.refer = 17;
            log.referId = liveId;
            HaUploader.addLog(log);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
