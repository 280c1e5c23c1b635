package com.galnera.module.live.liveroom;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.refactor.flora.callback.ConnectListener;
import cn.refactor.flora.callback.OnPublishMessageListener;

import butterknife.Bind;

import cn.refactor.flora.Flora;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.ToastHelper;
import com.galnera.common.controller.BreakOffController;
import com.galnera.module.live.liveroom.bean.InteractiveZone;
import com.galnera.module.live.liveroom.bean.LiveSendMessage;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.component.keepalive.KeepAliveState;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.NumberParser;
import com.galnera.widget.LiveInteractiveView;

import app.route.EventMessage;
import cn.refactor.flora.callback.response.Response;
import cn.refactor.flora.message.Message;
import roomaction.RoomActionEndpoints;
import cn.refactor.flora.callback.subscribe.OnSubscribeListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat area of a live room. When keep-alive applies, zones arrive over Flora topic subscriptions.
 * Otherwise they come from LiveInteractiveView.loadNewComments. A liveStatus of 2 turns off
 * keep-alive, the holder manager and the holder text.
 */
public class LiveInteractiveZoneFragment extends BaseFragment {
    /**
     * Filled with the room id, for example 123 gives "live/123".
     */
    private static final String LIVE_ROOM_ROOT_KEY = "live/%s";
    /**
     * Filled with the room id and maxPageSort, for example "live/123/0" before any zone arrives
     * and "live/123/4567" after.
     */
    private static final String LIVE_MESSAGE_ROOM_KEY = "live/%s/%s";
    @Bind(R.id.live_interactive_view)
    LiveInteractiveView mLiveInteractiveView;
    @Bind(R.id.tv_interactive_holder)
    TextView mInteractiveHolderTv;
    @Bind(R.id.mask_view)
    View mMaskView;
    private static final String LIVE_ROOM_ID = "live_room_id";
    private static final String LIVE_INFO = "live_info";

    private int liveRoomId;
    private int liveStatus;
    private LiveInfo liveInfo;
    private boolean visibleToUser;
    private InteractiveZoneManager interactiveHolder;
    private ZoneListListener zoneListener;
    private TextView unreadTipView;
    private boolean portrait = true;
    private ConnectListener messageListener;

    private int unreadCount;

    private ZoneMessageListener zoneCallback;
    private String roomTopic;
    private boolean zonesLoaded;
    private String roomTopicWithTime;
    /**
     * Highest page_sort seen so far. It only grows, and it is used to build the resubscription
     * topic.
     */
    private long maxPageSort = 0;


    /*
     * Publishes a type message to the room topic.
     * */

    private void sendRoomTypeMessage(int type) {
        Message typePayload = null;
        try {
            JSONObject message = new JSONObject();
            // A type of 1 is sent as "3". Every other value, including 0 and 2, is sent as "4".
            message.put("type", (type == 1 ? "3" : "4"));
            typePayload = new Message(message.toString().getBytes());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If building the JSON failed, nothing is published.
        if (null == typePayload) {
            return;
        }
        Flora.getClient().publish(roomTopic, typePayload);
    }

    private void dispatchRoomAction(int roomActionType) {
        // Only action types that RoomActionEndpoints accepts open the exit dialog. Other types are
        // ignored.
        if (RoomActionEndpoints.isValidType(roomActionType)) {
            BreakOffController.getInstance().setContext(getActivity()).showDialog(roomActionType);
        }
    }


    /**
     * On success the listener gets onTokenUpdated with the result's room id. On failure it gets
     * onReady. Both are posted to the UI thread and are dropped once the fragment has no activity.
     */
    private void sendMessageInBackground(final Message messagePayload,
                                         final com.galnera.pro.component.keepalive.KeepAliveListener keepAliveListener) {
        Flora.getClient().publish(roomTopic, messagePayload, new OnPublishMessageListener() {

            private void handleResult(Response sendResult) {
                if (ObjectUtils.isNotEmpty(sendResult.getErrorMessage())) {
                    ToastHelper.showShortText(sendResult.getErrorMessage());
                }
                dispatchRoomAction(sendResult.getCode());
            }


            private void reportRoomId(int recentId, com.galnera.pro.component.keepalive.KeepAliveListener keepAliveListener) {
                reportKeepAliveRoom(recentId, keepAliveListener);
            }

            @Override
            public void onSuccess(Response sendResult) {
                // A null result is treated as a failure, so the listener is still released through
                // onReady.
                if (sendResult == null) {
                    onFailure(null, null);
                    return;
                }
                if (keepAliveListener != null && getActivity() != null) {
                    final int recentId = sendResult.getStoreId();
                    getActivity().runOnUiThread(() -> {
                        reportRoomId(recentId, keepAliveListener);
                    });
                }

            }

            @Override
            public void onFailure(final Response errorResult, Throwable throwable) {
                if (keepAliveListener != null && getActivity() != null) {
                    // onReady is posted before the errorResult check, so the listener is released
                    // even when there is no result to show.
                    getActivity().runOnUiThread(keepAliveListener::onReady);
                }
                if (getActivity() == null || errorResult == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> handleResult(errorResult));
            }
        });
    }

    public static LiveInteractiveZoneFragment newInstance(int liveRoomId, LiveInfo liveInfo) {
        LiveInteractiveZoneFragment fragment = new LiveInteractiveZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(LIVE_ROOM_ID, liveRoomId);
        bundle.putSerializable(LIVE_INFO, liveInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The room id is passed on as its decimal string, for example 42 becomes "42".
     */
    private void reportKeepAliveRoom(int newToken, com.galnera.pro.component.keepalive.KeepAliveListener keepAliveListener) {
        if (keepAliveListener != null) {
            keepAliveListener.onTokenUpdated(String.valueOf(newToken));
        }
    }

    /**
     * Every zone goes to the holder manager. Only non-null zones of type 4 or 5 are passed to
     * zoneListener, and only when ObjectUtils.isNotEmpty accepts the filtered list.
     */
    private void filterAndNotifyZones(final List<InteractiveZone> zones) {
        if (ObjectUtils.isEmpty(zones)) {
            return;
        }
        if (interactiveHolder != null) {
            interactiveHolder.addZones(zones);
        }
        final List<InteractiveZone> highlightZones = new ArrayList<>();
        for (int i = 0; i < zones.size(); i++) {
            InteractiveZone zone = zones.get(i);
            final boolean highlightZone = zone != null && (zone.type == 4 || zone.type == 5);
            if (highlightZone) {
                highlightZones.add(zone);
            }
        }
        if (zoneListener != null && ObjectUtils.isNotEmpty(highlightZones)) {
            zoneListener.onZoneListChecked(highlightZones);
        }
    }

    /**
     * Does nothing unless a LiveRoomFragment is found and its screen is not cleaned. A count of 3
     * shows the live_message_new text formatted with 3. A count of 0 hides the tip.
     */
    private void refreshUnreadTip() {
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        LiveRoomFragment fragment = FragmentUtils.findFragment(getActivity(), LiveRoomFragment.class);
        if (fragment == null || fragment.isScreenCleaned()) {
            return;
        }
        if (unreadTipView != null) {
            if (unreadCount > 0) {
                unreadTipView.setVisibility(View.VISIBLE);
                unreadTipView.setText(String.format(getString(R.string.live_message_new), unreadCount));
            } else {
                unreadTipView.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private void setupViews() {
        if (mLiveInteractiveView != null) {
            mLiveInteractiveView.setVisibleToUser(visibleToUser);
        }
        // For status 2 no InteractiveZoneManager is created, so interactiveHolder stays null and
        // addZones and stop are skipped.
        if (liveStatus != 2) {
            interactiveHolder = new InteractiveZoneManager(getActivity());
            interactiveHolder.bindTextView(mInteractiveHolderTv);
        } else {
            mInteractiveHolderTv.setVisibility(View.GONE);
        }
        if (getParentFragment() instanceof LiveRoomFragment) {
            LiveRoomFragment fragment = (LiveRoomFragment) getParentFragment();
            unreadTipView = fragment.getNewLiveCountView();
        }
        mLiveInteractiveView.setLiveRoomId(liveRoomId);
        mLiveInteractiveView.setLiveInfo(liveInfo);
        mLiveInteractiveView.setOnUnReadMessageListener(this::onUnreadChanged);
        if (liveStatus == 2) {
            mLiveInteractiveView.setRefreshMode(true);
        }
        mLiveInteractiveView.setOnInteractiveZoneCheckListListener(this::filterAndNotifyZones);
        mLiveInteractiveView.init();
        // RTC mode is checked last, so it shows the mask even when the canvas_type 2 rule hid it.
        if (liveInfo != null && liveInfo.room_info != null) {
            if (liveInfo.room_info.canvas_type == 2 && liveInfo.status_int != 0) {
                mMaskView.setVisibility(View.GONE);
            }
            if (liveInfo.isRtcMode()) {
                mMaskView.setVisibility(View.VISIBLE);
            }
        }
        refreshInteractiveView();
    }

    /**
     * The count is stored in every orientation but only shown in portrait.
     */
    private void onUnreadChanged(int unreadCount) {
        this.unreadCount = unreadCount;
        if (portrait) {
            refreshUnreadTip();
        }
    }

    /**
     * The payload is parsed as a JSON array of zones. The first batch is passed with zonesLoaded
     * false and later batches with true. Any exception is printed and swallowed, so zones added
     * before the failure stay added.
     */
    public void onZoneDataReceived(Message data) {
        if (null == data) {
            return;
        }
        try {
            String zoneData = data.toString();
            List<InteractiveZone> zoneList = new Gson().fromJson(
                    zoneData,
                    new TypeToken<ArrayList<InteractiveZone>>() {
                    }.getType());
            if (ObjectUtils.isEmpty(zoneList)) {
                return;
            }
            for (int j = 0; j < zoneList.size(); j++) {
                InteractiveZone zone = zoneList.get(j);
                if (zone != null) {
                    maxPageSort = Math.max(maxPageSort, NumberParser.parseLong(zone.page_sort));
                    if (mLiveInteractiveView != null) {
                        mLiveInteractiveView.addIncomingZone(zone, zonesLoaded);
                    }
                }
            }
            // Set only after a non-empty batch parses, so an empty first batch keeps the next one
            // marked as first.
            zonesLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void subscribeTopicAsync(String topicKey) {
        Flora.getClient().runAsync(() -> subscribeTopic(topicKey));
    }

    private void subscribeTopic(String topicKey) {
        subscribeTopics(topicKey);
    }

    /**
     * When this is true, refreshInteractiveView does nothing because updates come from the
     * subscriptions.
     */
    private boolean shouldKeepAlive() {
        return liveStatus != 2 && KeepAliveState.getInstance().isEnabled();
    }

    /**
     * Adds a client-wide callback and subscribes zoneCallback to topicKey and roomTopic.
     * zoneCallback must be created before this runs. Each completed connection swaps topicKey for a
     * topic rebuilt from the current maxPageSort.
     */
    private void subscribeTopics(String topicKey) {
        messageListener = new ConnectListener() {

            @Override
            public void onConnectCompleted(boolean reconnect, String serverUri) {
                super.onConnectCompleted(reconnect, serverUri);
                // Only topicKey is dropped, so the roomTopic subscription stays in place.
                Flora.getClient().unsubscribe(topicKey);
                roomTopicWithTime = String.format(LiveInteractiveZoneFragment.LIVE_MESSAGE_ROOM_KEY, liveRoomId,
                        maxPageSort);
                Flora.getClient().subscribe(roomTopicWithTime, zoneCallback);
            }
        };
        Flora.getClient().listen(messageListener);
        Flora.getClient().subscribe(topicKey, zoneCallback);
        Flora.getClient().subscribe(roomTopic, zoneCallback);
    }

    public void updateLiveTexts(String roomId, String reportOrientation, String videoFormat, String url) {
        if (mLiveInteractiveView != null) {
            mLiveInteractiveView.addReply(roomId, reportOrientation, videoFormat, url);
        }
    }

    public void setZoneEnabled(boolean enable) {
        if (mLiveInteractiveView != null) {
            mLiveInteractiveView.addLikeZone(enable);
        }
    }

    public void hideUnreadTip() {
        if (unreadTipView != null) {
            unreadTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false until the view is bound.
     */
    public boolean isInteractiveReady() {
        if (mLiveInteractiveView != null) {
            return mLiveInteractiveView.isAutoScrollEnabled();
        }
        return false;
    }

    /**
     * 收到新的消息时
     */
    private class ZoneMessageListener extends OnSubscribeListener {

        private void handleZoneData(Message messagePayload) {
            onZoneDataReceived(messagePayload);
        }

        @Override
        public void onMessageArrived(Message messagePayload) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> handleZoneData(messagePayload));
        }
    }

    public void refreshInteractiveView() {
        if (shouldKeepAlive()) {
            return;
        }
        if (mLiveInteractiveView != null) {
            mLiveInteractiveView.loadNewComments();
        }
    }

    /*
     * Sends the message to the room topic in the background.
     * */
    public void sendLiveMessage(LiveSendMessage liveMessage, com.galnera.pro.component.keepalive.KeepAliveListener keepAliveListener) {
        if (null == liveMessage) {
            keepAliveListener.onReady();
            return;
        }
        // roomTopic is only set in onViewCreated. Before that, messages are not sent and the
        // listener is released at once.
        if (TextUtils.isEmpty(roomTopic)) {
            keepAliveListener.onReady();
            return;
        }
        Message sendMessage = liveMessage.getSendMessageObject();
        if (null == sendMessage) {
            keepAliveListener.onReady();
            return;
        }
        Flora.getClient().runAsync(() -> sendMessageInBackground(sendMessage, keepAliveListener));
    }

    public void sendTypeMessage(int type) {
        // Before onViewCreated there is no roomTopic, so type messages are dropped.
        if (TextUtils.isEmpty(roomTopic)) {
            return;
        }
        Flora.getClient().runAsync(() -> sendRoomTypeMessage(type));
    }

    public void clearInteractiveView() {
        if (mLiveInteractiveView != null) {
            mLiveInteractiveView.resetAutoScroll();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_interactive_zone_layout;
    }

    public void resetInteractiveView() {
        if (mLiveInteractiveView != null) {
            mLiveInteractiveView.resetAutoScroll();
        }

    }

    public void setZoneListener(ZoneListListener zoneListener) {
        this.zoneListener = zoneListener;
    }

    /**
     * The margin rules must match onViewCreated. Top is 10dp when ScreenUtils.isPortrait() holds, otherwise 2dp.
     * Bottom is 50dp only when ScreenUtils.isPortrait() holds and the parent LiveRoomFragment is not portrait
     * video, otherwise 10dp.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void applyOrientation(boolean portrait) {
        this.portrait = portrait;
        if (mLiveInteractiveView != null) {
            mLiveInteractiveView.setPortrait(portrait);
        }
        if (mInteractiveHolderTv != null) {
            Fragment parentFragment = getParentFragment();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mInteractiveHolderTv.getLayoutParams();
            layoutParams.topMargin = ScreenUtils.isPortrait() ? CommonUtils.dpToPx(10.0F) : CommonUtils.dpToPx(2.0F);
            if (ScreenUtils.isPortrait() && parentFragment instanceof LiveRoomFragment && !((LiveRoomFragment) parentFragment).isPortraitVideo()) {
                layoutParams.bottomMargin = CommonUtils.dpToPx(50.0F);
            } else {
                layoutParams.bottomMargin = CommonUtils.dpToPx(10.0F);
            }
            mInteractiveHolderTv.setLayoutParams(layoutParams);
        }
        if (mMaskView != null) {
            mMaskView.setVisibility(portrait ? View.VISIBLE : View.GONE);
        }
        // The unread tip is hidden on every orientation change. It reappears only through
        // refreshUnreadTip.
        ViewUtils2.setVisibilityAll(View.GONE, unreadTipView);
    }


    @Override
    public void onAppEvent(EventMessage msg) {
        super.onAppEvent(msg);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a liveInfo, liveStatus stays 0 and keep-alive depends only on KeepAliveState.
        if (getArguments() != null) {
            liveRoomId = getArguments().getInt(LIVE_ROOM_ID);
            liveInfo = (LiveInfo) getArguments().getSerializable(LIVE_INFO);
            if (liveInfo != null) {
                liveStatus = liveInfo.status_int;
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mLiveInteractiveView != null) {
            mLiveInteractiveView.release();
        }
        if (interactiveHolder != null) {
            interactiveHolder.stop();
        }
        // messageListener exists only if the keep-alive subscription ran, so topics are
        // unsubscribed only in that case.
        if (messageListener != null) {
            Flora.getClient().removeListener(messageListener);
            Flora.getClient().unsubscribe(roomTopic);
            Flora.getClient().unsubscribe(roomTopicWithTime);
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews runs before roomTopic is set, so anything it triggers sees a null roomTopic.
        setupViews();
        roomTopic = String.format(LIVE_ROOM_ROOT_KEY, liveRoomId);
        // maxPageSort is still 0 here unless zones arrived earlier, giving for example
        // "live/123/0".
        roomTopicWithTime = String.format(LIVE_MESSAGE_ROOM_KEY, liveRoomId,
                maxPageSort);
        if (shouldKeepAlive()) {
            // Created before subscribing, because subscribeTopics registers it on every topic.
            zoneCallback = new ZoneMessageListener();
            subscribeTopicAsync(roomTopicWithTime);
        }
        if (mInteractiveHolderTv != null) {
            Fragment parentFragment = getParentFragment();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mInteractiveHolderTv.getLayoutParams();
            layoutParams.topMargin = ScreenUtils.isPortrait() ? CommonUtils.dpToPx(10.0F) : CommonUtils.dpToPx(2.0F);
            if (ScreenUtils.isPortrait() && parentFragment instanceof LiveRoomFragment && !((LiveRoomFragment) parentFragment).isPortraitVideo()) {
                layoutParams.bottomMargin = CommonUtils.dpToPx(50.0F);
            } else {
                layoutParams.bottomMargin = CommonUtils.dpToPx(10.0F);
            }
            mInteractiveHolderTv.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored because this can arrive before the view is bound. setupViews applies the stored
        // value.
        visibleToUser = isVisibleToUser;
        if (mLiveInteractiveView != null) {
            mLiveInteractiveView.setVisibleToUser(isVisibleToUser);
        }
    }

    /**
     * 互动区域数据监听
     */
    public interface ZoneListListener {
        void onZoneListChecked(final List<InteractiveZone> list);
    }


}
