/*
 * Shows one corpus author row and handles its two actions. bind copies a CorpusAuthorInfo into the
 * views and keeps it in mItem. onClick either opens the author's page or, for the follow area,
 * sends a follow or unfollow request through SubscribeModel. The response arrives on the main
 * thread and flips is_follow on the requested item. It restyles the button only if the holder
 * still shows that item, and posts an EventBus event with the new state.
 */
package com.galnera.module.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.controller.BreakOffController;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FourDeleteMessageEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.userpage.ui.UserCenterActivity;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.article.info.CorpusAuthorInfo;
import com.galnera.module.moment.model.SubscribeModel;
import com.galnera.module.user.SubscribeManage;
import com.galnera.ui.activity.MyCreationActivity;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.UserMarkFrameLayout;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CorpusDetailAuthorItemViewHolder extends BaseViewHolder implements IViewHolder<CorpusAuthorInfo> {
    /**
     * The view fields below are filled by the ViewBinder in the constructor, so they need package
     * access rather than private.
     */
    public static final int RES_ID = R.layout.item_corpus_author;
    UserMarkFrameLayout mUserMarkFrameLayout;
    ImageView mAvatarMarkIv;
    ImageView mIvAvatar;
    TextView mTvUserName;
    TextView mTvYijuhua;
    LinearLayout mSubscribeAll;
    TextView mSubscribe;
    TextView mTitle;
    LinearLayout mRootView;

    private Context mContext;
    private Activity mActivity;
    private CorpusAuthorInfo mItem;

    public CorpusDetailAuthorItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The cast throws ClassCastException unless the item view has an Activity context;
        // mActivity is passed to the follow request and the subscribe dialog.
        mActivity = (Activity) itemView.getContext();
        // If ContextCompactUtils.getActivity throws, mContext falls back to the item view's own
        // context; mContext serves strings, colors, images and activity starts.
        try {
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            mContext = itemView.getContext();
        }
    }

    @Override
    public void bind(CorpusAuthorInfo corpusAuthorInfo) {
        // mItem is read by onClick and compared against the item captured by a pending follow
        // request.
        mItem = corpusAuthorInfo;
        mTvYijuhua.setText(TextUtils.isEmpty(corpusAuthorInfo.yijuhua) ? mContext.getString(R.string.default_introduction) : corpusAuthorInfo.yijuhua);
        Options options = new Options().scaleType(0)
                .dontAnimate()
                .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                .error(R.drawable.ic_avatar_placeholder_150_150);
        ImageLoader.displayCircleImage(mContext, mIvAvatar, CDNImageArguments.getSmallAvatarUrl(mItem.avatar), options);

        mAvatarMarkIv.setVisibility(mItem.isExcellentAuthor() ? View.VISIBLE : View.GONE);

        mUserMarkFrameLayout.setData(mItem);

        // The follow area is shown only when the author's uid is valid.
        if (mItem.uidIsValid()) {
            mSubscribeAll.setVisibility(View.VISIBLE);
        } else {
            mSubscribeAll.setVisibility(View.GONE);
        }
        mTvUserName.setText(mItem.username);

        // These branches apply the same styling that reqSubscribe sets after a successful request,
        // so a change to one belongs in both.
        if (mItem.is_follow) {
            mSubscribe.setText(mContext.getString(R.string.already_follow));
            mSubscribe.setVisibility(View.VISIBLE);
            mSubscribe.setTextColor(ViewUtils.getColor(mContext, R.color.dn_btn_2));
            mSubscribeAll.setBackgroundResource(0);
        } else {
            mSubscribe.setVisibility(View.VISIBLE);
            mSubscribe.setText(mContext.getString(R.string.follow));
            mSubscribe.setTextColor(ViewUtils.getColor(mContext, R.color.dn_btn_1));
            mSubscribeAll.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.subscribe_bg));
        }

        if (mItem.showTitle) {
            mTitle.setVisibility(View.VISIBLE);
        } else {
            mTitle.setVisibility(View.GONE);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_author_root_view:
                // Opening a profile needs a non-empty, valid uid; otherwise the tap does nothing.
                if (TextUtils.isEmpty(mItem.uid)) {
                    return;
                }
                if (!mItem.uidIsValid()) {
                    return;
                }
                // When the logged-in user is this author, MyCreationActivity opens with argument
                // 1; any other author, or no logged-in user, opens UserCenterActivity for
                // mItem.uid.
                if (!TextUtils.isEmpty(UserManager.getInstance().getUid()) && UserManager.getInstance().getUid().equals(mItem.uid)) {
                    Intent intent = MyCreationActivity.createIntent(mContext, 1);
                    mContext.startActivity(intent);
                } else {
                    UserCenterActivity.launchActivity(mContext, 0, mItem.uid);
                }
                break;
            case R.id.ll_follow:
                if (!LoginUtils.checkLogin(mContext)) {
                    return;
                }
                if (mItem == null) {
                    return;
                }
                // An author already followed can always be unfollowed, but following is refused
                // with dialog 2003 when isAllowFollow is false.
                if (!mItem.isAllowFollow() && !mItem.is_follow) {
                    BreakOffController.getInstance().setContext(mContext).showDialog(2003);
                    return;
                }
                subscribe();
                break;
        }
    }

    private void subscribe() {
        // mSubscribeAll stays disabled while the request is in flight; both onNext and onError
        // enable it again.
        mSubscribeAll.setEnabled(false);
        reqSubscribe();
    }

    private void reqSubscribe() {
        // The item is captured so the response updates the author that was requested even if the
        // holder is rebound before it arrives.
        final CorpusAuthorInfo item = mItem;
        // The flag sent is the opposite of is_follow, so a followed author is unfollowed and vice
        // versa; network work runs on the io scheduler and callbacks on the main thread.
        new SubscribeModel().follow(!item.is_follow, item.uid, "5", mActivity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<FourDeleteMessageEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<FourDeleteMessageEntity>> responseBodyResponse) {
                        // Re-enabled before the null checks so an empty response still frees the
                        // follow area; an unsuccessful body changes nothing else.
                        mSubscribeAll.setEnabled(true);
                        if (responseBodyResponse == null || responseBodyResponse.body() == null) {
                            return;
                        }
                        if (responseBodyResponse.body().success) {
                            if (item.is_follow) {
                                // Views are restyled only if this holder still shows the requested
                                // item; the flag on the captured item is updated either way.
                                if (item == mItem) {
                                    mSubscribe.setText(mContext.getString(R.string.follow));
                                    mSubscribe.setTextColor(ViewUtils.getColor(mContext, R.color.dn_btn_1));
                                    mSubscribeAll.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.subscribe_bg));
                                }
                                UMEvent.eventMap(App.getInstance(), "app_24hours", "点击取消订阅的数量");
                                item.is_follow = false;
                            } else {
                                if (item == mItem) {
                                    mSubscribe.setText(mContext.getString(R.string.already_follow));
                                    mSubscribe.setTextColor(ViewUtils.getColor(mContext, R.color.dn_btn_2));
                                    mSubscribeAll.setBackgroundResource(0);
                                }
                                UMEvent.eventMap(App.getInstance(), "app_24hours", "点击订阅TA的数量");
                                item.is_follow = true;
                                // Only a new follow, not an unfollow, shows the subscribe message
                                // dialog.
                                new SubscribeManage(mActivity)
                                        .showSubscribeMessageDialog(item.uid, 1, 3);
                            }
                            // is_follow is already updated here, so listeners receive the author
                            // uid, the new follow state and origin 6013.
                            Event event = new Event("com.galnera.actions_subscribe_notify");
                            Bundle bundle = new Bundle();
                            bundle.putString("com.galnera.arg_id", item.uid);
                            bundle.putBoolean("com.galnera.arg_boolean", item.is_follow);
                            bundle.putString("com.galnera.arg_origin", String.valueOf(6013));
                            event.setBundle(bundle);
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only re-enables the follow area; the item and its styling stay
                        // as they were.
                        super.onError(e);
                        mSubscribeAll.setEnabled(true);
                    }
                });

    }
}
