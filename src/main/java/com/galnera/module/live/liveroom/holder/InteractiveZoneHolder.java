/*
 * Renders one InteractiveZone row as a single colored TextView and handles taps and long presses
 * on it. Taps, throttled to one per second, go through notifyReply, which checks the item, the
 * LiveInfo from setLiveInfo and the reply switch before calling the listener from
 * setReplyListener. Long presses on live comments and replies open a report sheet that leads to
 * ReportDialogController; other long presses also try notifyReply. The reply switch arrives over
 * EventBus: each holder registers in its constructor and unregisters when the hosting
 * FragmentActivity is destroyed.
 */
package com.galnera.module.live.liveroom.holder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.LayoutRes;

import com.galnera.R;
import com.galnera.component.user.report.ReportDialogController;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.dialog.HxActionSheet;
import com.galnera.dialog.model.HxActionData;
import com.galnera.module.live.liveroom.bean.InteractiveZone;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.UserManager;
import com.galnera.widget.LiveInteractiveView;
import com.jakewharton.rxbinding.view.RxView;

import app.route.EventMessage;

import subscriber.ClickConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

/**
 * @desc Live  ActionZone列表item
 */
public class InteractiveZoneHolder extends AbstractViewHolder<InteractiveZone> {
    @LayoutRes
    public static final int LAYOUT_ID = R.layout.list_item_live_interactive_zone;

    @Bind(R.id.tv_interactive_zone)
    TextView mCommentTv;
    private LiveInteractiveView.OnSendMessageListener replyListener;
    private LiveInfo liveInfo;
    /**
     * When true, notifyReply drops one call and clears the flag.
     */
    private boolean skipNextClick;
    /**
     * Set from EventBus in onVideoLiveUpdate. It allows replies even when
     * liveInfo.is_allow_reply_barrage is false.
     */
    private boolean replyAllowed;


    public InteractiveZoneHolder(View itemView) {
        super(itemView);
        // The isRegistered check is needed because EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each holder adds its own observer, so a single ON_DESTROY unregisters every holder
        // created for that activity.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    EventBus.getDefault().unregister(this);
                }
            });
        }
        // throttleFirst passes the first tap and ignores further taps for one second, so a double
        // tap produces one reply request.
        RxView.clicks(mCommentTv)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        notifyReply();
                    }
                });
        // Returning true consumes the long press, so the tap path does not also run notifyReply.
        mCommentTv.setOnLongClickListener((view) -> {
            // Only live comments and replies, not recorded ones, get the report sheet. Everything
            // else, including null data, goes to notifyReply, which returns early when data is
            // null.
            if (!(data == null || data.mIsRecord) && (data.type == InteractiveZone.TYPE_COMMENT || data.type == InteractiveZone.TYPE_REPLAY)) {
                // 评论
                showReportSheet(String.valueOf(data.type_object_id));
            } else {
                notifyReply();
            }
            return true;
        });
    }

    private void onReportSelected(String targetId, int which, HxActionData selectData, DialogInterface dialog) {
        // Only action id 603, the one entry that showReportSheet adds, opens the report dialog.
        // The sheet is dismissed whatever the choice.
        if (selectData.id == 603) {
            reportComment(targetId);
        }
        dialog.dismiss();
    }

    private void showReportSheet(String targetId) {
        // The sheet can only be shown in a FragmentActivity, so other hosts get no sheet.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }

        FragmentActivity context = (FragmentActivity) activity;
        ArrayList<HxActionData> list = new ArrayList<>();

        list.add(new HxActionData(603, context.getString(R.string.report_string)));
        HxActionSheet sheet = HxActionSheet.newInstanceWithClose(list);

        sheet.setItemClickListener((which, selectData, dialog) -> {
            onReportSelected(targetId, which, selectData, dialog);
        });

        sheet.showInActivity(context);
    }

    private void reportComment(String targetId) {
        ReportDialogController dialogController = new ReportDialogController(activity)
                .setTargetId(targetId);

        // The target id is the comment's type_object_id, sent with report type 0.
        dialogController.setReportType(0);
        dialogController.show();
    }

    /**
     * Every check returns silently. A reply goes out only for a live comment or reply, with
     * liveInfo set and status_int not 2, when either the room allows reply barrage or the EventBus
     * switch is on. Example: is_allow_reply_barrage false with replyAllowed true still reaches the
     * listener. A pending skipNextClick is cleared only by a call that passes the null and
     * recorded checks.
     */
    private void notifyReply() {
        if (data == null) {
            return;
        }

        if (data.mIsRecord) {
            // 录播不能回复
            return;
        }

        if (skipNextClick) {
            skipNextClick = false;
            return;
        }
        if (liveInfo == null) {
            return;
        }
        if (liveInfo.status_int == 2) {
            return;
        }
        if (!(liveInfo.is_allow_reply_barrage || replyAllowed)) {
            return;
        }
        if (data == null || !(data.type == InteractiveZone.TYPE_COMMENT || data.type == InteractiveZone.TYPE_REPLAY)) {
            return;
        }
        if (replyListener != null) {

            // Passes the comment's id, author uid, name and text, so the reply targets that
            // comment.
            replyListener.onSendMessage(String.valueOf(data.type_object_id), data.uid, data.username, data.message);
        }
    }

    private void resetState(String type) {

    }

    @Override
    public void setData(InteractiveZone data) {
        super.setData(data);
        // activity is set once in the base constructor. When it is null, no item is ever rendered.
        if (data == null || activity == null) {
            return;
        }

        // Landscape rows get a 3dp bottom margin and portrait rows 8dp. The cast requires the
        // view's layout params to be RecyclerView.LayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mCommentTv.getLayoutParams();
        if (data.mIsLandscape) {
            params.bottomMargin = CommonUtils.dpToPx(3.0F);
        } else {
            params.bottomMargin = CommonUtils.dpToPx(8.0F);
        }
        mCommentTv.setLayoutParams(params);

        // Example: username "Ann" on a comment gives "Ann：" and on an enter entry gives "Ann  ". A
        // to_username of "Bo" adds "@Bo ", and a message of " hi " is trimmed to "hi", so the row
        // reads "Ann：@Bo hi".
        String name = !TextUtils.isEmpty(data.username) ? (data.username + ((data.type == InteractiveZone.TYPE_COMMENT) || (data.type == InteractiveZone.TYPE_REPLAY) ? "：" : "  ")) : "";
        String toName = !TextUtils.isEmpty(data.to_username) ? "@" + data.to_username + " " : "";
        String content = !TextUtils.isEmpty(data.message) ? data.message.trim() : "";
        String message = name + toName + content;

        if (TextUtils.isEmpty(message)) {
            return;
        }

        // A missing UserManager or uid becomes an empty string, so the equals calls below never
        // receive null.
        String uid = UserManager.getInstance() == null ? "" : UserManager.getInstance().getUid();
        uid = uid == null ? "" : uid;
        // 自己发的消息也视为与我相关
        if (!data.isAboutMe) {
            // This writes back into the data object, so the flag stays set for later binds of the
            // same item.
            data.isAboutMe = uid.equals(data.uid);
        }

        // The spans that follow cover overlapping ranges. Ones added later take effect over
        // earlier ones, so the isAboutMe color and then the system color override the name and
        // body colors.
        SpannableString spannableString = new SpannableString(message);
        if (!TextUtils.isEmpty(name)) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.dn_assist_text_1)),
                    0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.dn_white)),
                    name.length(), message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // @ 用户
            if (uid.equals(data.to_uid)) {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_2fffff)),
                        name.length(), name.length() + toName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        } else {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.dn_white)),
                    0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (data.isAboutMe) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_2fffff)),
                    0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (data.type == InteractiveZone.TYPE_SYSTEM) {
            // 系统
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_66f0cf)),
                    0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // LinkMovementMethod makes ClickableSpans in the text respond to touch.
        mCommentTv.setMovementMethod(LinkMovementMethod.getInstance());
        mCommentTv.setText(spannableString);
    }


    // 更新回复开关状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoLiveUpdate(EventMessage message) {
        if (message == null) {
            return;
        }

        // Only this action is handled. The bundle's boolean becomes the reply switch that
        // notifyReply reads, and a missing key yields false.
        if ("com.galnera.actions_video_live_update_reply".equals(message.getAction())) {
            Bundle bundle = message.getBundle();
            replyAllowed = bundle.getBoolean("com.galnera.arg_boolean");
        }
    }

    /**
     * Taps cannot produce replies until this is set, because notifyReply returns while liveInfo is
     * null.
     */
    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public void setReplyListener(LiveInteractiveView.OnSendMessageListener listener) {
        this.replyListener = listener;
    }
}
