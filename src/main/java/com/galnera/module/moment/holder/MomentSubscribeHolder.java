/*
 * Shows a feed row listing updates from followed users in a nested RecyclerView, with one adapter
 * created per holder. bind hides the row when the moment has no updates. Otherwise it either
 * redraws the list already loaded or loads a fresh one, capped at 20 entries plus a trailing more
 * item. The adapter picks a child holder by item type. A user entry opens that user's page, marks
 * the update read, redraws itself and reports the read to the server. A more entry opens the
 * subscriptions screen. Both kinds of entry send click tracking events.
 */
package com.galnera.module.moment.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.CDNImageArguments;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.logic.v2.HXLog;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommonEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.userpage.ui.UserCenterActivity;
import com.galnera.component.viewholder.BaseAdvancedMultiItemQuickAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.info.MomentSubscribeUserUpdate;
import com.galnera.module.moment.model.MomentModel;
import com.galnera.ui.activity.MySubscribeActivity;
import com.galnera.utils.ParseUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MomentSubscribeHolder extends BaseAdvancedViewHolder<Moment> {
    public static int RES_ID = R.layout.layout_moment_subscribe_update;

    /**
     * Must already be set when super(itemView) returns, because the constructor attaches the
     * adapter to it straight away.
     */
    RecyclerView                  mListRv;
    /**
     * Root view of the row, kept so bind can hide or show the whole row.
     */
    private View                  mItemView;
    private MomentSubscribeUpdateAdapter mAdapter;

    public MomentSubscribeHolder(View itemView) {
        super(itemView);

        mItemView = itemView;

        // One adapter per holder; later binds swap its data rather than creating a new adapter.
        mAdapter = new MomentSubscribeUpdateAdapter();
        mListRv.setAdapter(mAdapter);
    }

    @Override
    public void bind(Moment t) {
        super.bind(t);

        // A null or empty list sets the row to GONE and leaves the adapter untouched, still
        // holding whatever it had before.
        if (ObjectUtils.isEmpty(t.subscribeUserUpdates)) {
            mItemView.setVisibility(View.GONE);
            return;
        }

        mItemView.setVisibility(View.VISIBLE);

        // The flag means only read state changed. When the adapter already holds this list the row
        // redraws it instead of resetting it, and the flag is cleared so the next bind reloads the list.
        if (t.notifyItemChanged && mAdapter.getData() == t.subscribeUserUpdates) {
            // 标记消息为已读后，修改不同时的小红点的变化
            t.notifyItemChanged = false;
            mAdapter.notifyDataSetChanged();
        } else {
            // 初始化数据
            t.notifyItemChanged = false;
            // Example: 25 updates are cut to the first 20, then one MORE item is appended, so the
            // adapter shows 21 entries with the more entry last. Twenty or fewer are passed
            // through with no more entry.
            if (t.subscribeUserUpdates.size() > 20) {
                t.subscribeUserUpdates = t.subscribeUserUpdates.subList(0, 20);
                MomentSubscribeUserUpdate moreItem = new MomentSubscribeUserUpdate();
                moreItem.setItemType(MomentSubscribeUserUpdate.MORE);
                t.subscribeUserUpdates.add(moreItem);
            }
            // The list is kept on the moment, so a later bind with notifyItemChanged set finds
            // this same instance in the adapter and takes the redraw path.
            mAdapter.setNewData(t.subscribeUserUpdates);
        }
    }

    @Subscribe
    public void onEvent(Event event) {

    }

    /**
     * Adapter for the nested list; it starts empty and gets its data from setNewData in bind.
     */
    public static class MomentSubscribeUpdateAdapter extends BaseAdvancedMultiItemQuickAdapter<MomentSubscribeUserUpdate, BaseViewHolder> {
        public MomentSubscribeUpdateAdapter() {
            super(new ArrayList<>());
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type is the item's type: DEFAULT gets a user entry, MORE gets the more
            // entry, and any other type falls back to the base adapter.
            switch (viewType) {
                case MomentSubscribeUserUpdate.DEFAULT:
                    return new MomentSubscribeUpdateViewHolder(LayoutInflater.from(parent.getContext()).inflate(MomentSubscribeUpdateViewHolder.RES_ID, parent, false));
                case MomentSubscribeUserUpdate.MORE:
                    return new MomentSubscribeUpdateMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(MomentSubscribeUpdateMoreViewHolder.RES_ID, parent, false));
            }

            return super.onCreateViewHolder(parent, viewType);
        }

        @Override
        protected void convert(BaseViewHolder helper, MomentSubscribeUserUpdate item) {
            super.convert(helper, item);

            switch (item.getItemType()) {
                case MomentSubscribeUserUpdate.DEFAULT:
                    // The instanceof checks guard each cast, so a holder made by the base fallback
                    // is not bound here.
                    if (helper instanceof MomentSubscribeUpdateViewHolder) {
                        ((MomentSubscribeUpdateViewHolder) helper).bind(item);
                    }
                    break;
                case MomentSubscribeUserUpdate.MORE:
                    if (helper instanceof MomentSubscribeUpdateMoreViewHolder) {
                        ((MomentSubscribeUpdateMoreViewHolder) helper).bind(item);
                    }
                    break;
            }
        }
    }

    /**
     * Entry for one followed user; a tap opens that user's page and marks the update read both
     * locally and on the server.
     */
    public static class MomentSubscribeUpdateViewHolder extends BaseAdvancedViewHolder<MomentSubscribeUserUpdate> {
        public static final int RES_ID = R.layout.item_moment_subscribe_update;

        TextView  mUserNameTv;
        ImageView mAvatarIv;
        ImageView mMarkIv;
        ImageView mUpdatePointIv;

        public MomentSubscribeUpdateViewHolder(View itemView) {
            super(itemView);

            // Subscribed once in the constructor; it reads getData when the tap happens instead of
            // capturing an item.
            ViewClick.clicks(itemView).subscribe(new SubscriberExtension<Void>() {
                @Override
                public void onCall(Void aVoid) {
                    if (getData() != null) {
                        MomentSubscribeUserUpdate current = getData();

                        UserCenterActivity.launchActivity(getContext(), current.getUpdateType(), getData().uid);

                        // 标记为已读
                        if (!current.isRead) {
                            // isRead is changed on the object held in the adapter's list, so the
                            // entry still shows as read when it is rebound later.
                            current.isRead = true;
                        }

                        // Redraws the entry at once to show the read mark, then sends the read
                        // report.
                        bind(current);
                        update(current);
                    }

                    // Tracking runs on every tap, even when no data is bound.
                    trackClickUser();
                        //点击关注的人头像昵称的次数
                        BaseUMTracker.track("app_24hours", "点击关注的人头像昵称的次数");
                }
            });
        }

        @Override
        public void bind(MomentSubscribeUserUpdate t) {
            super.bind(t);

            mUserNameTv.setText(t.username);

            // 处理是否已读
            if (t.isRead) {
                mMarkIv.setImageResource(R.drawable.ic_moment_subscribe_update_touch);
            } else {
                mMarkIv.setImageResource(R.drawable.ic_moment_subscribe_update_no_touch);
            }

            Options options = new Options()
                    .scaleType(0)
                    .dontAnimate()
                    .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                    .error(R.drawable.ic_avatar_placeholder_150_150);

            // The avatar URL is requested at 48 by 48 dp converted to pixels, so a density of 3
            // asks for 144 by 144. The placeholder also serves as the error image.
            ImageLoader.displayCircleImage(getContext(), mAvatarIv, CDNImageArguments.getAvatarUrl(t.getAvatarNoCND(), ConvertUtils.dp2px(48), ConvertUtils.dp2px(48)), options);
        }

        private void update(MomentSubscribeUserUpdate update) {
            // Builds the read report request: it runs on the IO scheduler and delivers its result
            // on the main thread, with uid parsed from text to int.
            Observable<Response<HttpResponse<CommonEntity>>> observable = MomentModel
                    .newInstance()
                    .reqReadUpdate(1, ParseUtils.parseInt(update.uid), update.objectType, update.objectId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            // When the context is a BaseActivity, the request is unsubscribed on that activity's
            // DESTROY event, so no result arrives after the screen is gone. Other contexts get no
            // such binding.
            if (getContext() instanceof BaseActivity) {
                observable = observable.compose(((BaseActivity) getContext()).bindUntilEvent(ActivityEvent.DESTROY));
            }

            // Success needs no action because the entry was already redrawn as read; errors go to
            // the ResponseSubscriber base handling.
            observable.subscribe(new ResponseSubscriber<Response<HttpResponse<CommonEntity>>>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(Response<HttpResponse<CommonEntity>> commonEntity) {
                }
            });
        }
        private void trackClickUser() {
            // Tracking errors are caught and printed so they cannot break the tap handling.
            try {
                HaAgent.onEvent(
                        HXLog.builder()
                                .attachPage(getContext())
                                .setActionType(1)
                                .setEventName("follower_user_click")
                                .build()
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The trailing entry added when a list is cut to 20; a tap opens MySubscribeActivity.
     */
    public static class MomentSubscribeUpdateMoreViewHolder extends BaseAdvancedViewHolder<MomentSubscribeUserUpdate> {
        public static final int RES_ID = R.layout.item_moment_subscribe_update_more;

        public MomentSubscribeUpdateMoreViewHolder(View itemView) {
            super(itemView);

            ViewClick.clicks(itemView).subscribe(new SubscriberExtension<Void>() {
                @Override
                public void onCall(Void aVoid) {
                    if (getData() != null) {
                        MySubscribeActivity.launchActivity(getContext(), 4);
                    }
                    trackClickMore();
                    //点击more的次数
                    BaseUMTracker.track("app_24hours", "点击more的次数");
                }
            });
        }

        @Override
        public void bind(MomentSubscribeUserUpdate t) {
            super.bind(t);
        }

        private void trackClickMore() {
            try {
                HaAgent.onEvent(
                        HXLog.builder()
                                .attachPage(getContext())
                                .setActionType(1)
                                .setEventName("follower_user_more_click")
                                .build()
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
