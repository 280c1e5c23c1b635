/*
 * Shows a dismissible tip bar that cycles through the item's messages, fading each one out and the
 * next one in on a single text view. bind resets the counter and posts a fresh CycleRunnable. Each
 * multi-message run picks the next message and starts a fade. When the fade-in ends, the same
 * runnable is posted again after a delay, so the loop lives in the text view's message queue until
 * something removes it or flags it idle. Bus events stop and resume the loop. Clicks close the bar
 * or open the message box. Exposure and click logs look up the message the latest run chose.
 */
package com.galnera.module.choicev2.main.holder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.component.event.Event;
import com.galnera.component.event.subevent.ExposureEvent;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.db.sp.PersistenceUtils;
import android.animation.AnimatorListenerAdapter;
import com.galnera.module.choicev2.main.bean.ChoiceVipMessageTipBar;
import com.galnera.module.choicev2.main.bean.VipMessageTipBar;
import com.galnera.module.messagebox.MessageBoxActivity;
import com.galnera.utils.viewclicks.ViewClick;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.Bind;
import rx.functions.Action1;

public class ChoiceVipMsgViewHolder extends AbstractViewHolder<ChoiceVipMessageTipBar> {

    @Bind(R.id.iv_close)
    View       mCloseIv;
    @Bind(R.id.tv_vip_msg)
    TextView   mVipMsgTv;

    public static final int LAYOUT_RES_ID = R.layout.list_item_choicev2_vip_msg_bar;

    /**
     * Runs are spaced DURATION_CAROUSEL + DURATION_CHANGE = 3600 ms apart, and DURATION_CHANGE is
     * split into a 300 ms fade-out and a 300 ms fade-in.
     */
    private static final int DURATION_CAROUSEL = 3000;
    private static final int DURATION_CHANGE   = 600;

    /**
     * This is the runnable the loop currently posts. bind replaces it, and stop and resume act on
     * whichever instance is stored here.
     */
    private CycleRunnable mAnimRunnable;

    /**
     * Counts runs in multi-message mode. The message a run picks is mIndex % size, and the
     * tracking methods read it back with mIndex - 1.
     */
    private int mIndex;

    /**
     * The isWorking flag turns a run into a no-op. A fade that is still running when the loop
     * stops will post mAnimRunnable again when it ends, and that late run then returns without
     * doing anything.
     */
    class CycleRunnable implements Runnable {
        boolean isWorking = true;

        @Override
        public void run() {
            if (!isWorking || mItem == null) {
                return;
            }
            List<VipMessageTipBar> data = mItem.datalist;
            if (ObjectUtils.isNotEmpty(data)) {
                // A single message is set once and nothing is posted again, so the loop ends after
                // this run.
                if (data.size() == 1) {
                    updateUI(data.get(0));
                } else {
                    // With 3 messages, runs with mIndex 0, 1, 2 and 3 pick messages 0, 1, 2 and
                    // then 0 again.
                    VipMessageTipBar bean = data.get(mIndex % data.size());
                    executeHideAnimate(bean);
                    mIndex++;
                }
            }
        }
    }

    public ChoiceVipMsgViewHolder(View itemView) {
        super(itemView);
        // Registration follows the window attachment, so a detached holder is not kept by the bus.
        registerEventBusWhileAttached();

        ViewClick.clicks(mCloseIv).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Stopping first dequeues the runnable and flags it idle, so no later run updates
                // this view after the item is removed.
                onStop();
                mParentAdapter.remove(getAdapterPosition());
                // 保存点击关闭时间
                PersistenceUtils.setVipMessageClickTime(System.currentTimeMillis());
                // Records that the bar was closed, next to the close time saved above.
                PersistenceUtils.setVipMessageIsOpen(false);
                trackOnClickClose();
            }
        });
        ViewClick.clicks(mVipMsgTv).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MessageBoxActivity.start(mContext, 1);
                // 保存点击进入时间
                PersistenceUtils.setVipMessageClickTime(System.currentTimeMillis());
                BaseUMTracker.track("member_message_prompt", "点击会员消息提示条");
                //Ha
                trackOnClickContent();
            }
        });
    }

    @Override
    public void bind(ChoiceVipMessageTipBar item) {
        super.bind(item);
        // Starting from 0 means the first run for the new item shows its first message at once,
        // with no fade.
        mIndex = 0;
        // The old loop is flagged idle and dequeued so that two loops never drive the same text
        // view after a rebind.
        if (mAnimRunnable != null) {
            mAnimRunnable.isWorking = false;
            mVipMsgTv.removeCallbacks(mAnimRunnable);
        }
        mAnimRunnable = new CycleRunnable();
        mVipMsgTv.post(mAnimRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // The two actions are checked independently, so each event can only stop or resume the
        // loop.
        if ("com.galnera.actions_choice_recent_update_stop".equals(event.getAction())) {
            onStop();
        }
        if ("com.galnera.actions_choice_recent_update_resume".equals(event.getAction())) {
            onResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExposure(ExposureEvent event) {
        if (event == null) return;
        // Only exposure events aimed at this holder's adapter position with refer 12 and id 21 are
        // logged.
        if (event.adapterPosition == getAdapterPosition() && event.refer == 12 && event.id == 21) {
            trackOnExposureVipMsgBar();
        }
    }


    /**
     * Resume waits the full 3600 ms before the next run, and mIndex carries on from where the loop
     * stopped.
     */
    private void onResume() {
        if (mVipMsgTv != null && mAnimRunnable != null) {
            mAnimRunnable.isWorking = true;
            mVipMsgTv.removeCallbacks(mAnimRunnable);
            mVipMsgTv.postDelayed(mAnimRunnable, DURATION_CAROUSEL + DURATION_CHANGE);
        }
    }

    private void onStop() {
        if (mVipMsgTv != null && mAnimRunnable != null) {
            mAnimRunnable.isWorking = false;
            mVipMsgTv.removeCallbacks(mAnimRunnable);
        }
    }

    private void executeHideAnimate(final VipMessageTipBar bean) {
        // The first multi-message run sets the text directly and schedules the next run, skipping
        // the fade-out.
        if (mIndex == 0) {
            updateUI(bean);
            if (mVipMsgTv != null) {
                mVipMsgTv.removeCallbacks(mAnimRunnable);
                mVipMsgTv.postDelayed(mAnimRunnable, DURATION_CAROUSEL + DURATION_CHANGE);
            }
        } else {
            // Fades out over 300 ms, swaps the text, then fades in over 300 ms. The next run is
            // posted only after the fade-in ends, so each message change takes 300 + 300 + 3600 =
            // 4200 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mVipMsgTv, "alpha", 1f, 0f);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(DURATION_CHANGE / 2);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    updateUI(bean);
                    executeShownAnimate();
                }
            });
            animator.start();
        }
    }

    private void executeShownAnimate() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mVipMsgTv, "alpha", 0f, 1f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(DURATION_CHANGE / 2);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mVipMsgTv != null) {
                    mVipMsgTv.removeCallbacks(mAnimRunnable);
                    mVipMsgTv.postDelayed(mAnimRunnable, DURATION_CAROUSEL + DURATION_CHANGE);
                }
            }
        });
        animator.start();
    }

    /**
     * A null bean leaves the current text unchanged.
     */
    private void updateUI(VipMessageTipBar bean) {
        if (bean != null && mVipMsgTv != null) {
            mVipMsgTv.setText(bean.content);
        }
    }

    private void trackOnExposureVipMsgBar() {
        try {
            // mIndex has already been incremented past the latest pick, so mIndex - 1 recovers it.
            // Math.max keeps index 0 when no multi-message run has happened yet. For example, with
            // 3 messages and mIndex 4, (4 - 1) % 3 = 0. An empty list makes the modulo throw, and
            // the catch below absorbs it.
            VipMessageTipBar chosenVipMsg = mItem.datalist.get(Math.max(mIndex - 1, 0) % mItem.datalist.size());
            // Messages without an id are not logged.
            if (chosenVipMsg == null || ObjectUtils.isEmpty(chosenVipMsg.id))
                return;
            String id = chosenVipMsg.id;
            GalreNia log = GalreNiaFactory.createExposureLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext),
                    Param.createPvParams("24", id));
            log.refer = 12;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackOnClickContent() {
        try {
            // Uses the same lookup as the exposure log, so the click is attributed to the message
            // the latest run picked.
            VipMessageTipBar chosenVipMsg = mItem.datalist.get(Math.max(mIndex - 1, 0) % mItem.datalist.size());
            if (chosenVipMsg == null || ObjectUtils.isEmpty(chosenVipMsg.id))
                return;
            String id = chosenVipMsg.id;
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext),
                    Param.createClickParams("24", id));
            log.refer = 12;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackOnClickClose() {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext),
                    Param.createClickParams("24", "关闭"));
            log.refer = 12;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
