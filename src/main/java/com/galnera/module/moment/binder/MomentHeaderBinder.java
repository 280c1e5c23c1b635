/*
 * Fills the header row of a moment list item from a Moment and handles clicks on it: avatar, name,
 * badges, status label, follow button and the company line. onViewCreated must run first, because
 * it stores the Activity and lets ButterKnife fill the view fields that onDataBinding reads.
 * onDataBinding keeps the bound item in mItem, which the click handler, the action sheet, the
 * follow request and the tracking helpers all read and partly update. The from key, set through
 * setFrom, selects many branches: which badges show, whether follow is offered, which click logs
 * are sent and which origin code the reward screen receives.
 */
package com.galnera.module.moment.binder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.common.controller.BreakOffController;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.largess.LargessActivity;
import com.galnera.component.navigator.Router;
import com.galnera.component.user.report.ReportDialogController;
import com.galnera.component.userpage.ui.UserCenterActivity;
import com.galnera.dialog.HxActionSheet;
import com.galnera.dialog.model.HxActionData;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.moment.adapter.MomentAdapter;
import com.galnera.module.moment.controller.MomentRemoveController;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.model.SubscribeModel;
import com.galnera.module.moment.origin.FourListOrigin;
import com.galnera.module.user.SubscribeManage;
import com.galnera.ui.activity.MyCreationActivity;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.UserMarkFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MomentHeaderBinder extends BaseMomentViewBinder<Moment> {

    /**
     * Filled by ButterKnife in onViewCreated; the fields must stay non-private and keep these
     * names, because the binder assigns them by name.
     */
    LinearLayout mSubscribeAll;
    TextView mSubscribe;
    ImageView mTalent;
    ImageView mAvatarIv;
    ImageView mAvatarMarkIv;
    TextView mUsername;
    ImageView mIvOperateMore;
    ImageView item24Hot;
    FrameLayout recommend;
    ImageView mRightTopDelete;
    TextView mCompanyAndPosition;
    TextView mStatusTv;
    ViewGroup mMomentFeedHeadAllLl;
    UserMarkFrameLayout mUmlLayout;


    /**
     * Context of the inflated view, cast in onViewCreated; every dialog, toast and launched screen
     * below uses it.
     */
    private Activity mActivity;

    /**
     * Moment last shown by onDataBinding; the click handlers read it, and the follow request flips
     * its is_follow.
     */
    private Moment mItem;
    /**
     * Compared against numeric strings throughout. The default class name matches none of them, so
     * every from-dependent branch takes its fallback until setFrom is called.
     */
    private String from = MomentAdapter.class.getSimpleName();
    /**
     * Built lazily by getFourlistOrigin from the value of from at that time.
     */
    private FourListOrigin fourListOrigin;

    @Override
    protected void onViewCreated(View view) {
        // Throws ClassCastException when the view was inflated with a context that is not an
        // Activity.
        mActivity = (Activity) view.getContext();
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onDataBinding(View view, final Moment data) {
        // Hides the whole header when there is no moment or no author, or when from is 8021; mItem
        // keeps its previous value in that case.
        if (data == null || data.user_info == null || String.valueOf(8021).equals(from)) {
            mMomentFeedHeadAllLl.setVisibility(View.GONE);
            mAvatarMarkIv.setVisibility(View.GONE);
            return;
        }
        // A reused row may have been hidden by the early return above, so visibility is restored
        // before the row is filled.
        mMomentFeedHeadAllLl.setVisibility(View.VISIBLE);
        mItem = data;
        setStatus();
        mUsername.setText(mItem.user_info.username);
        // The same drawable serves as placeholder and error image, so a failed load looks like the
        // loading state.
        Options options = new Options().scaleType(0).dontAnimate().placeholder(R.drawable.ic_avatar_placeholder_150_150).error(R.drawable.ic_avatar_placeholder_150_150);
        ImageLoader.displayCircleImage(mActivity, mAvatarIv, CDNImageArguments.getSmallAvatarUrl(mItem.user_info.getAvatarNoCND()), options);

        mAvatarMarkIv.setVisibility(mItem.user_info.isExcellentAuthor() ? View.VISIBLE : View.GONE);
        // Reset first because rows are reused. The button shows only when from is 6007 and status
        // is 1 or 2. The null check keeps a missing Integer status from being unboxed.
        mRightTopDelete.setVisibility(View.GONE);
        if (String.valueOf(6007).equals(from) && mItem.status != null && (mItem.status == 1 || mItem.status == 2)) {
            mRightTopDelete.setVisibility(View.VISIBLE);
        }

        mUmlLayout.setData(mItem.user_info);

        // For from 6102 and 6103, recommend follows is_top and item24Hot is left as it was; for
        // any other origin, both views follow is_hot.
        if (String.valueOf(6102).equals(from) || String.valueOf(6103).equals(from)) {
            if (mItem.is_top) {
                recommend.setVisibility(View.VISIBLE);
            } else {
                recommend.setVisibility(View.GONE);
            }
        } else {
            if (mItem.is_hot) {
                recommend.setVisibility(View.VISIBLE);
                item24Hot.setVisibility(View.VISIBLE);
            } else {
                recommend.setVisibility(View.GONE);
                item24Hot.setVisibility(View.GONE);
            }
        }

        // A non-empty label hides follow and shows the more button. When logged out, follow shows
        // for a valid uid unless from is 6019. When logged in and viewing someone else, follow
        // shows only while not following, and never for 6019. One's own moment hides both.
        // Example: logged in, another author, is_follow false, from 6001 gives follow VISIBLE and
        // more VISIBLE.
        if (!TextUtils.isEmpty(mItem.label)) {
            mSubscribeAll.setVisibility(View.GONE);
            mIvOperateMore.setVisibility(View.VISIBLE);
        } else {
            if (!UserManager.getInstance().isLoggedIn()) {
                if (String.valueOf(6019).equals(from)) {
                    mSubscribeAll.setVisibility(View.GONE);
                } else if (mItem.user_info.uidIsValid()) {
                    mSubscribeAll.setVisibility(View.VISIBLE);
                } else {
                    mSubscribeAll.setVisibility(View.GONE);
                }
                mIvOperateMore.setVisibility(View.VISIBLE);
            } else {
                if (mItem.user_info.uidIsValid()) {
                    if (!mItem.user_info.uid.equals(UserManager.getInstance().getUid())) {
                        if (String.valueOf(6019).equals(from)) {
                            mSubscribeAll.setVisibility(View.GONE);
                            mIvOperateMore.setVisibility(View.VISIBLE);
                        } else {
                            if (mItem.is_follow) {
                                mSubscribeAll.setVisibility(View.GONE);
                            } else {
                                mSubscribeAll.setVisibility(View.VISIBLE);
                            }
                            mIvOperateMore.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mSubscribeAll.setVisibility(View.GONE);
                        mIvOperateMore.setVisibility(View.GONE);
                    }
                } else {
                    // Only follow is hidden here; the more button keeps whatever visibility the
                    // row already had.
                    mSubscribeAll.setVisibility(View.GONE);
                }
            }
        }


        // The talent badge shows only when getPublishStatus() returns 3.
        if (mItem.getPublishStatus() == 3) {
            mTalent.setVisibility(View.VISIBLE);
        } else {
            mTalent.setVisibility(View.GONE);
        }
        // For a LOCAL item while publishStatus is 1, the company line shows an uploading message
        // instead. It is the video message when a video is attached, otherwise the moment message.
        if (data.getItemType() == Moment.LOCAL) {
            if (mItem.publishStatus != 1) {
                company();
            } else {
                if (mItem.video == null) {
                    mCompanyAndPosition.setText(R.string.moment_publish_ing);
                } else {
                    mCompanyAndPosition.setText(R.string.video_uploading);
                }
            }
        } else {
            company();
        }
    }

    /**
     * A null status hides the label, as does any value other than 0 and 2. Status 2 shows the
     * ignored text in dn_btn_7, and 0 shows the under-review text in dn_btn_1.
     */
    private void setStatus() {
        if (mItem.status == null) {
            mStatusTv.setVisibility(View.GONE);
        } else {
            if (mItem.status == 2) {
                mStatusTv.setVisibility(View.VISIBLE);
                mStatusTv.setText(R.string.already_ignore);
                mStatusTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_btn_7));
            } else if (mItem.status == 0) {

                mStatusTv.setVisibility(View.VISIBLE);
                mStatusTv.setText(R.string.under_review);
                mStatusTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_btn_1));
            } else {
                mStatusTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Joins company and position with " | ": company A with position B gives "A | B", and position
     * B alone gives "B". That joined text is shown only when is_author is 1. Otherwise, and also
     * when both parts are empty, the line shows yijuhua, falling back to default_introduction when
     * yijuhua is empty too.
     */
    private void company() {
        String companyAndPosition = "";
        if (!TextUtils.isEmpty(mItem.user_info.company)) {
            companyAndPosition = mItem.user_info.company;
        }
        if (!TextUtils.isEmpty(mItem.user_info.position)) {
            if (!TextUtils.isEmpty(mItem.user_info.company))
                companyAndPosition += " | " + mItem.user_info.position;
            else
                companyAndPosition += mItem.user_info.position;
        }

        if (TextUtils.isEmpty(companyAndPosition)) {
            if (TextUtils.isEmpty(mItem.user_info.yijuhua)) {
                mCompanyAndPosition.setVisibility(View.VISIBLE);
                mCompanyAndPosition.setText(R.string.default_introduction);
            } else {
                mCompanyAndPosition.setText(mItem.user_info.yijuhua);
            }
        } else {
            mCompanyAndPosition.setVisibility(View.VISIBLE);
            if (mItem.user_info.is_author == 1) {
                mCompanyAndPosition.setText(companyAndPosition);
            } else {
                if (!TextUtils.isEmpty(mItem.user_info.yijuhua)) {
                    mCompanyAndPosition.setText(mItem.user_info.yijuhua);
                } else {
                    mCompanyAndPosition.setText(R.string.default_introduction);
                }
            }
        }
    }

    /**
     * Shared target of every listener the binder attaches, dispatched by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.follow_root_view:
                // subscribe needs the Activity for the login check and its dialogs.
                if (mActivity == null) {
                    return;
                }
                subscribe();
                break;
            case R.id.iv_avatar:
            case R.id.tv_username:
            case R.id.text_company_position:
                //跳转个人中心
                if (mItem == null) {
                    return;
                }
                //埋点开始     24详情页
                if (String.valueOf(6017).equals(from)) {
                    trackOnClickUserFrom24Detail(String.valueOf(mItem.moment_id));
                }
                //24 最新列表
                if (String.valueOf(6001).equals(from)) {
                    trackOnClickUserFrom24NewList(String.valueOf(mItem.moment_id));
                }
                //24 精华列表
                if (String.valueOf(6016).equals(from)) {
                    trackOnClickUserFrom24HotDetail(String.valueOf(mItem.moment_id));
                }
                //埋点结束
                if (String.valueOf(6019).equals(from)) {
                    Event event = new Event("com.galnera.action.author_detail_shake");
                    EventBus.getDefault().post(event);
                    return;
                }
                // Order matters here. An ad opens its url through Router before any uid check, and
                // the signed-in user's own moment opens MyCreationActivity. An invalid uid does
                // nothing, and any other author opens UserCenterActivity.
                if (mItem.isAd()) {
                    Router.start(mActivity, mItem.url, "");
                    return;
                }
                if (mItem.user_info.uid != null && mItem.user_info.uid.equals(UserManager.getInstance().getUid())) {
                    mActivity.startActivity(MyCreationActivity.createIntent(mActivity, 1));
                    return;
                }
                if (!UserManager.getInstance().isValidValue(mItem.user_info.uid)) {
                    return;
                }
                UserCenterActivity.launchActivity(mActivity, mItem.user_info.uid, 1, 6001);
                break;
            case R.id.iv_operate_more:
                if (mItem == null) {
                    return;
                }
                // The sheet's report entry uses this moment id.
                operateMore(String.valueOf(mItem.moment_id));
                break;
            case R.id.rl_right_top_delete:
                if (mActivity == null || mItem == null) {
                    return;
                }
                // Removal itself is left to the dialog shown by MomentRemoveController.
                new MomentRemoveController().showRemoveMomentDialog(mActivity, String.valueOf(mItem.moment_id));
                break;
            case R.id.ll_follow:
                // ll_follow clicks do something only for ad items, which open their url.
                if (mItem != null && mItem.isAd()) {
                    Router.start(mActivity, mItem.url, "");
                    return;
                }
                break;
        }
    }

    /**
     * Builds up to three entries in order. Entry 604 (unfollow) appears when following and from is
     * not 6019, and 603 (report) when the moment has no label. Entry 633 (reward) comes from
     * setLargessTextAndColor. Example: following, no label, an author of type "1" other than the
     * viewer and reward_status "1" give 604, 603 and an active 633.
     */
    private void operateMore(String momentId) {
        // A cast of null succeeds, so the check below covers a missing Activity; an Activity that
        // is not a FragmentActivity throws ClassCastException here.
        FragmentActivity activity = (FragmentActivity) mActivity;
        if (activity == null) {
            return;
        }

        ArrayList<HxActionData> datas = new ArrayList<>();
        if (!TextUtils.equals(String.valueOf(6019), from)) {
            if (mItem != null && mItem.is_follow) {
                datas.add(new HxActionData(604, activity.getString(R.string.subscribe_cancel)));
            }
        }

        if (mItem != null && TextUtils.isEmpty(mItem.label)) {
            datas.add(new HxActionData(603, activity.getString(R.string.report_string)));
        }

        boolean isEnable = setLargessTextAndColor(datas);

        HxActionSheet sheet = HxActionSheet.newInstance(datas, false);
        // Entry 633 starts largess unless its title is the closed text. When that entry is
        // inactive, the handler returns before dismiss, so the sheet stays open. All other entries
        // dismiss the sheet after their action.
        sheet.setItemClickListener((index, data, dialog) -> {

            switch (data.id) {
                case 633:
                    if (!TextUtils.equals(mActivity.getString(R.string.largess_already_close), data.title)) {
                        largess();
                    }
                    if (isEnable) {
                        break;
                    } else {
                        return;
                    }
                case 603:
                    report(momentId);
                    break;
                case 604:
                    subscribe();
                    break;
                default:
                    break;
            }
            dialog.dismiss();
        });
        sheet.showInActivity(activity);
    }

    /**
     * Adds entry 633 only for a moment by someone other than the viewer whose user type is "1",
     * and returns whether the entry is active. reward_status "0" gives the closed title in
     * dn_assist_text_1 and false; any other value gives the open title and true.
     */
    private boolean setLargessTextAndColor(ArrayList<HxActionData> datas) {
        boolean isMine = mItem != null && mItem.user_info != null
                && UserManager.getInstance().isCurrentUser(mItem.user_info.uid);
        boolean isAuthor = mItem != null && mItem.user_info != null
                && "1".equals(mItem.user_info.type);
        boolean isEnable = false;

        if (!isMine && isAuthor) {
            isEnable = true;
            HxActionData data = new HxActionData(633);
            if (UserManager.getInstance().getUid() != null
                    && mItem.user_info != null && mItem.user_info.uid != null
                    && UserManager.getInstance().getUid().equals(mItem.user_info.uid)
                    && !UserManager.getInstance().isRewardOpen()
            ) {
                data.title = mActivity.getString(R.string.largess_already_close);
                data.titleColor = ViewUtils.getColor(mActivity, R.color.dn_assist_text_1);
                isEnable = false;
            } else if (!"0".equals(mItem.reward_status)) {
                data.title = mActivity.getString(R.string.largess_string);
            } else {
                data.title = mActivity.getString(R.string.largess_already_close);
                data.titleColor = ViewUtils.getColor(mActivity, R.color.dn_assist_text_1);
                isEnable = false;
            }
            datas.add(data);
        }
        return isEnable;
    }

    /**
     * A moment that forbids interaction shows BreakOffController dialog 2002. reward_status "0"
     * shows a toast and logs a closed-reward click. Otherwise it logs an open-reward click and
     * launches LargessActivity.
     */
    private void largess() {
        if (mItem == null || mActivity == null) return;
        if (mItem.isNotAllowinteraction()) {
            BreakOffController.getInstance().setContext(mActivity).showDialog(2002);
        } else if ("0".equals(mItem.reward_status)) {
            Toasts.showShort(mActivity.getString(R.string.largeess_open_to_comment));
            getFourlistOrigin().clickCloseRewardNum();
        } else {
            getFourlistOrigin().clickOpenRewardNum();
            // origin stays 0 for any from not listed; for example, from 6001 gives 401 and from
            // 6017 gives 400.
            int origin = 0;
            if (String.valueOf(6019).equals(from)) {
                origin = 403;
            } else if (String.valueOf(6001).equals(from)) {
                origin = 401;
            } else if (String.valueOf(6016).equals(from)) {
                origin = 405;
            } else if (String.valueOf(6102).equals(from)) {
                origin = 407;
            } else if (String.valueOf(6103).equals(from)) {
                origin = 406;
            } else if (String.valueOf(6017).equals(from)) {
                origin = 400;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("com.galnera.arg_hash_code", mActivity.hashCode());
            LargessActivity.launchActivity(mActivity, String.valueOf(mItem.moment_id),
                    String.valueOf(8),
                    mItem.user_info.uid, bundle, origin);

        }

    }

    /**
     * Created once with the from value current at first use, so a later setFrom does not change
     * it.
     */
    private FourListOrigin getFourlistOrigin() {
        if (fourListOrigin == null) {
            fourListOrigin = new FourListOrigin(from);
        }
        return fourListOrigin;
    }

    private void report(String momentId) {
        ReportDialogController controller = new ReportDialogController(mActivity).setTargetId(momentId);
        controller.setReportType(1);
        controller.show();
    }

    /**
     * Reached from the follow button and from the sheet's unfollow entry; the request always
     * toggles the current is_follow.
     */
    private void subscribe() {
        if (mItem == null) {
            return;
        }
        //埋点开始  “点击关注”按钮   24详情页
        if (String.valueOf(6017).equals(from) && !mItem.is_follow) {
            trackOnClickFollowFrom24Detail(String.valueOf(mItem.moment_id));
        }
        //点击关注作者  24最新列表
        if (String.valueOf(6001).equals(from) && !mItem.is_follow) {
            trackOnClickFollowFrom24NewList(String.valueOf(mItem.moment_id));
        }
        //点击关注作者     24 精华
        if (String.valueOf(6016).equals(from) && !mItem.is_follow) {
            trackOnClickFollowFrom24HotDetail(String.valueOf(mItem.moment_id));
        }
        //埋点结束
        if (!LoginUtils.checkLogin(mActivity)) {
            return;
        }
        // A moment that forbids following shows dialog 2003 and sends nothing. Otherwise the
        // button stays unclickable until the success or error handler of reqSubscribe restores it,
        // which blocks duplicate requests.
        if (mItem.isNotAllowfollow()) {
            BreakOffController.getInstance().setContext(mActivity).showDialog(2003);
        } else {
            mSubscribeAll.setClickable(false);
            reqSubscribe();
        }
    }

    private void reqSubscribe() {
        // Requests the opposite of is_follow on the io scheduler and handles the result on the
        // main thread. The button is re-enabled first on every outcome. A null response, an empty
        // body or success false leaves is_follow and visibility unchanged.
        new SubscribeModel().follow(!mItem.is_follow, mItem.user_info.uid, "3", mActivity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mSubscribeAll.setClickable(true);
                    if (response == null || response.body() == null || !response.body().success) {
                        return;
                    }
                    // After a success, is_follow flips. Unfollowing shows the follow button again;
                    // following hides it and opens the subscribe message dialog of
                    // SubscribeManage.
                    if (mItem.is_follow) {
                        mSubscribeAll.setVisibility(View.VISIBLE);
                        mItem.is_follow = false;
                        UMEvent.eventMap(App.getInstance(), "app_24hours", "点击取消订阅的数量");
                    } else {
                        mSubscribeAll.setVisibility(View.GONE);
                        mItem.is_follow = true;
                        UMEvent.eventMap(App.getInstance(), "app_24hours", "点击订阅TA的数量");
                        SubscribeManage manage = new SubscribeManage(mActivity);
                        manage.setDotImage(mIvOperateMore);
                        manage.showSubscribeMessageDialog(mItem.user_info.uid, 1, 0);
                    }
                    // Posted on every success for EventBus subscribers, carrying the author uid,
                    // the new is_follow value and from.
                    Event event = new Event("com.galnera.actions_subscribe_notify");
                    Bundle bundle = new Bundle();
                    bundle.putString("com.galnera.arg_id", mItem.user_info.uid);
                    bundle.putBoolean("com.galnera.arg_boolean", mItem.is_follow);
                    bundle.putString("com.galnera.arg_origin", from);
                    event.setBundle(bundle);
                    EventBus.getDefault().post(event);
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mSubscribeAll.setClickable(true);
                    }
                });
    }

    /**
     * Must be called before onDataBinding for the from-dependent branches to apply.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    //埋点
    private void trackOnClickUserFrom24Detail(String momentId) {
        // Each tracking helper only prints exceptions, so a failure while building the log, such
        // as a missing user_info, never interrupts the click.
        try {
            String uid = mItem.user_info.uid;
            Map<String, String> map = new HashMap<>();
            map.put("uid", uid);
            GalreNia galreNia = GalreNiaFactory.createClickLog(
                    HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams(null, null, "点击作者头像", null, map));
            // The moment id goes through HaUtils.parseInt and is typed as MOMENT.
            galreNia.objectId = HaUtils.parseInt(momentId);
            galreNia.objectType = ObjectType.MOMENT;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same click log without the uid map; subscribe sends it for from 6017 when not yet following.
     */
    private void trackOnClickFollowFrom24Detail(String momentId) {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(
                    HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams("点击关注"));
            galreNia.objectId = HaUtils.parseInt(momentId);
            galreNia.objectType = ObjectType.MOMENT;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same log as trackOnClickUserFrom24Detail, sent when from is 6001.
     */
    private void trackOnClickUserFrom24NewList(String momentId) {
        try {
            String uid = mItem.user_info.uid;
            Map<String, String> map = new HashMap<>();
            map.put("uid", uid);
            GalreNia galreNia = GalreNiaFactory.createClickLog(
                    HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams(null, null, "点击作者头像", null, map));
            galreNia.objectId = HaUtils.parseInt(momentId);
            galreNia.objectType = ObjectType.MOMENT;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackOnClickFollowFrom24NewList(String momentId) {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(
                    HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams("点击关注作者"));
            galreNia.objectId = HaUtils.parseInt(momentId);
            galreNia.objectType = ObjectType.MOMENT;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the first helpers, adds refer 16 and the topic id from getTopicId as referId.
     */
    private void trackOnClickUserFrom24HotDetail(String momentId) {
        try {
            String uid = mItem.user_info.uid;
            Map<String, String> map = new HashMap<>();
            map.put("uid", uid);

            GalreNia galreNia = GalreNiaFactory.createClickLog(
                    HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams(null, null, "点击各个作者头像", null, map));
            galreNia.objectId = HaUtils.parseInt(momentId);
            galreNia.objectType = ObjectType.MOMENT;
            galreNia.refer = 16;
            galreNia.referId = HaUtils.parseInt(getTopicId());
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follow click for from 6016, carrying the same refer and topic id as the helper above.
     */
    private void trackOnClickFollowFrom24HotDetail(String momentId) {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(
                    HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams("点击关注作者"));
            galreNia.objectId = HaUtils.parseInt(momentId);
            galreNia.objectType = ObjectType.MOMENT;
            galreNia.refer = 16;
            galreNia.referId = HaUtils.parseInt(getTopicId());
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the topic id from the inherited mBundle and returns null when no bundle is set.
     */
    public String getTopicId() {
        if (mBundle == null) return null;
        return mBundle.getString("com.galnera.arg_object_id");
    }
}
