/*
 * Wires the views of PushOConfigActivity to its fields. bind looks up each view by its layout id
 * in source through the given Finder and stores it in the matching field of the target activity;
 * unbind sets every one of those fields back to null. bind must have run before the activity reads
 * any of these fields. Every field assigned in bind is cleared in unbind (21 in each), so a new
 * bound field needs a line in both methods.
 */
package com.galnera.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;

public class PushOConfigActivity$$ViewBinder<T extends PushOConfigActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the object the Finder searches for views. findRequiredView throws when an id is
     * missing, and the quoted field name goes into that error message. Every id here must
     * therefore exist in the layout, including views the activity later hides.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Fields with a concrete widget type go through castView, which checks the found view
        // against the field's class and names the field if the cast fails.
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
        target.mChoiceSwitch = (SwitchCompat) finder.castView((View) finder.findRequiredView(source, R.id.sb_choice, "field 'mChoiceSwitch'"), R.id.sb_choice, "field 'mChoiceSwitch'");
        target.mCircleSwitch = (SwitchCompat) finder.castView((View) finder.findRequiredView(source, R.id.sb_circle, "field 'mCircleSwitch'"), R.id.sb_circle, "field 'mCircleSwitch'");
        target.mCompanySwitch = (SwitchCompat) finder.castView((View) finder.findRequiredView(source, R.id.sb_company, "field 'mCompanySwitch'"), R.id.sb_company, "field 'mCompanySwitch'");
        target.mColumnUpdateSwitch = (SwitchCompat) finder.castView((View) finder.findRequiredView(source, R.id.sb_column_update, "field 'mColumnUpdateSwitch'"), R.id.sb_column_update, "field 'mColumnUpdateSwitch'");
        target.mLiveSwitch = (SwitchCompat) finder.castView((View) finder.findRequiredView(source, R.id.sb_live, "field 'mLiveSwitch'"), R.id.sb_live, "field 'mLiveSwitch'");
        target.mNotifySwitchBtn = (SwitchCompat) finder.castView((View) finder.findRequiredView(source, R.id.switch_reply_notify, "field 'mNotifySwitchBtn'"), R.id.switch_reply_notify, "field 'mNotifySwitchBtn'");
        target.mPushSwitchBtn = (SwitchCompat) finder.castView((View) finder.findRequiredView(source, R.id.switch_close_push, "field 'mPushSwitchBtn'"), R.id.switch_close_push, "field 'mPushSwitchBtn'");
        // Fields declared as plain View need no type check, so they use only findRequiredView.
        target.mChoiceRl = (View) finder.findRequiredView(source, R.id.rl_choice, "field 'mChoiceRl'");
        target.mCircleRl = (View) finder.findRequiredView(source, R.id.rl_circle, "field 'mCircleRl'");
        target.mCompanyRl = (View) finder.findRequiredView(source, R.id.rl_company, "field 'mCompanyRl'");
        target.mColumnUpdateRl = (View) finder.findRequiredView(source, R.id.rl_column_update, "field 'mColumnUpdateRl'");
        target.mLiveRl = (View) finder.findRequiredView(source, R.id.rl_live, "field 'mLiveRl'");
        target.mReplyRl = (View) finder.findRequiredView(source, R.id.rl_reply, "field 'mReplyRl'");
        target.mPushRl = (View) finder.findRequiredView(source, R.id.rl_push, "field 'mPushRl'");
        target.mSubscribeTv = (View) finder.findRequiredView(source, R.id.tv_subscribe, "field 'mSubscribeTv'");
        target.mPushLl = (View) finder.findRequiredView(source, R.id.ll_push, "field 'mPushLl'");
        // The four checkboxes are bound even when the activity later hides them with GONE, so
        // their ids must stay in the layout.
        target.mNewsChoiceCb = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_news_choice, "field 'mNewsChoiceCb'"), R.id.cb_news_choice, "field 'mNewsChoiceCb'");
        target.mCircleChoiceCb = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_circle_choice, "field 'mCircleChoiceCb'"), R.id.cb_circle_choice, "field 'mCircleChoiceCb'");
        target.mOptionalStocksContentCb = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_optional_stocks_content, "field 'mOptionalStocksContentCb'"), R.id.cb_optional_stocks_content, "field 'mOptionalStocksContentCb'");
        target.mColumnUpdateCb = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_column_update, "field 'mColumnUpdateCb'"), R.id.cb_column_update, "field 'mColumnUpdateCb'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to the views. Any code that reads
        // these fields after unbind gets null.
        target.mTitleBar = null;
        target.mChoiceSwitch = null;
        target.mCircleSwitch = null;
        target.mCompanySwitch = null;
        target.mColumnUpdateSwitch = null;
        target.mLiveSwitch = null;
        target.mNotifySwitchBtn = null;
        target.mPushSwitchBtn = null;
        target.mChoiceRl = null;
        target.mCircleRl = null;
        target.mCompanyRl = null;
        target.mColumnUpdateRl = null;
        target.mLiveRl = null;
        target.mReplyRl = null;
        target.mPushRl = null;
        target.mSubscribeTv = null;
        target.mPushLl = null;
        target.mNewsChoiceCb = null;
        target.mCircleChoiceCb = null;
        target.mOptionalStocksContentCb = null;
        target.mColumnUpdateCb = null;
    }
}
