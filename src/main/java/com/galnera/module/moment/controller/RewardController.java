/*
 * Handles the reward button of a moment row. When the current user is the moment's author, it asks
 * in a two-button dialog whether to open or close rewards and, on confirm, sends the switch
 * request. A successful reply flips the moment's reward_status in place and broadcasts the
 * reward-switch event with the content id, the new state and the origin set through setFrom. Taps
 * on other people's moments return false and are left to the caller.
 */
package com.galnera.module.moment.controller;

import android.app.Activity;
import android.os.Bundle;

import com.galnera.R;
import com.galnera.component.event.Event;
import com.galnera.component.largess.LargessModel;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.SetRewardSwitchInfo;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.moment.info.Moment;
import com.galnera.utils.UserManager;
import com.galnera.widget.CommonAlertDialog;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The reward button of a moment row. On the author's own moment it switches rewards on or off
 * (after a confirm dialog) instead of opening the reward page.
 */
public class RewardController {
    private final Activity mActivity;
    /**
     * Origin put into the broadcast. It stays null until setFrom is called, and setFrom returns
     * this so it can be chained after the constructor.
     */
    private String mFrom;

    public RewardController(Activity activity) {
        mActivity = activity;
    }

    public RewardController setFrom(String from) {
        mFrom = from;
        return this;
    }

    /**
     * @return true when the tap was the author's and is handled here
     */
    public boolean reward(Moment moment) {
        User user = UserManager.getInstance().getUser();
        // Only the author is handled here, matched by uid string equality; a missing moment,
        // author info, user or uid counts as not the author.
        if (moment == null || moment.user_info == null || user == null || user.uid == null || !user.uid.equals(moment.user_info.uid)) {
            return false;
        }
        // A status of "0" means rewards are off, so the dialog offers to open them; any other
        // value offers to close them.
        final boolean open = "0".equals(moment.reward_status);
        new CommonAlertDialog(mActivity)
                .setData(mActivity.getString(open ? R.string.confirm_open_reward : R.string.confirm_close_reward), "", "")
                .setButtonString(mActivity.getString(R.string.cancel), mActivity.getString(open ? R.string.open : R.string.close))
                .setItemClickListener((dialog, position) -> {
                    // Position 1 is the second button, open or close; cancel at position 0 does
                    // nothing.
                    if (position == 1) {
                        setRewardSwitch(moment, open);
                    }
                }).show();
        return true;
    }

    private void setRewardSwitch(final Moment moment, final boolean open) {
        new LargessModel().setRewardSwitch(moment.moment_id + "", "8", open)
                .subscribe(new ResponseSubscriber<Response<HttpResponse<SetRewardSwitchInfo>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<SetRewardSwitchInfo>> response) {
                        if (response == null || response.body() == null || !response.body().success) {
                            return;
                        }
                        // The moment object passed in is updated itself, so the next tap on it
                        // offers the opposite switch without a reload.
                        moment.reward_status = open ? "1" : "0";
                        Bundle bundle = new Bundle();
                        bundle.putString("com.galnera.largess_arg_content_id", moment.moment_id + "");
                        bundle.putBoolean("com.galnera.largess_arg_boolean", open);
                        bundle.putString("com.galnera.arg_origin", mFrom);
                        Event event = new Event("com.galnera.actions_notity_reward_switch");
                        event.setBundle(bundle);
                        EventBus.getDefault().post(event);
                    }
                });
    }
}
