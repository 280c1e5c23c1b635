package com.galnera.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.module.live.liveroom.adapter.InteractiveZoneAdapter;
import com.galnera.module.live.liveroom.bean.InteractiveZone;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.component.keepalive.KeepAliveState;
import com.galnera.pro.module.action.LiveApi;
import com.galnera.pro.module.comment.ui.submitcomment.ProSubmitCommentInfo;
import com.galnera.pro.module.comment.ui.submitcomment.SubmitCommentDialogHelper;
import com.galnera.utils.UserCache;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.DebugLog;
import com.galnera.utils.NumberParser;
import com.galnera.utils.UserManager;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.hxrefresh.HXRefreshWhiteHeader;
import com.lzy.okgo.model.Response;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.HttpSubscriber;

/**
 * 直播互动区
 */
public class LiveInteractiveView extends DispatchFrameLayout {

    private Context                     context;
    private HXRefreshLayout             refreshLayout;
    private RecyclerView                recyclerView;
    private InteractiveZoneAdapter      adapter;
    public OnSendMessageListener        clickMessageListener;
    public OnCheckListChangedListener   checkListListener;
    private OnUnReadCountListener       unReadCountListener;
    /**
     * 互动区是否自动滚动 (相反：用户未到底部手动滚动后，不再自动滚动；底部提示有新消息，当自动滚动到底部后，重新自动滚动) 默认滚动
     * */
    private boolean                     autoScrollEnabled = true;

    /**
     * 收到新消息时是否自动滚动到底部
     * */
    private boolean                     autoScrolling = true;

    private Handler                     messageHandler;
    private boolean                     portrait = true;
    private int                         liveRoomId;
    private boolean                     refreshMode;
    private boolean                     recordMode;
    private String newestPageSort = "";
    private String oldestPageSort = "";
    private boolean                     recordLandMode;
    private boolean                     nearTop;
    private int                         unreadCount;
    private List<InteractiveZone>       pendingZones = new ArrayList<>();
    private List<InteractiveZone>       checkList = new ArrayList<>();
    private ArrayList<String>           sentCommentIds = new ArrayList<>();
    private int                         loadCount;
    private LiveInfo                    liveInfo;
    private boolean                     firstLoad = true;
    private boolean                     visibleToUser = true;
    private String                      requestType;
    private String                      introduceText;
    private static final int            MSG_RESET_SCROLL = 0;
    private static final int            POP_INTERVAL_MS = 500;
    private boolean                     recyclerScrollable; // 列表是否可以滚动
    private final List<InteractiveZone> zoneQueue = new ArrayList<>();
    private static final int            FLUSH_INTERVAL_MS = 400;
    private TimerTask                    timerTask;
    private ScheduledExecutorService    executor;

    public LiveInteractiveView(Context context) {
        this(context, null);
    }

    public LiveInteractiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    @SuppressLint("DefaultLocale")
    private void appendZone(@NonNull InteractiveZone zone) {
        // Items arriving before init() creates the adapter are dropped.
        if (this.adapter == null || this.recyclerView == null) {
            return;
        }
        if (TextUtils.isEmpty(zone.message)) {
            return;
        }

        boolean isAutoScroll = false;
        // Flags are set before adding so the adapter binds the item in the current mode.
        zone.mIsRecord = recordMode;
        zone.mIsLandscape = !portrait;
        adapter.addData(zone);
        // Landscape always follows the newest message, even after the user scrolled up.
        if (!portrait) {
            autoScrolling = true;
        }
        // No auto-scroll while hidden, so the item counts as unread instead.
        isAutoScroll = autoScrolling && visibleToUser;
        if (!isAutoScroll) {
            // 当第一次进来后，不用显示未读消息数量
            if (loadCount > 1) {
                unreadCount++;
                if (this.unReadCountListener != null) {
                    this.unReadCountListener.onUnreadCountChanged(unreadCount);
                }
            }
        }

        if (isAutoScroll) {
            scrollToLatest(true);
        }
    }

    private void insertZones(List<InteractiveZone> list) {
        if (this.adapter == null || this.recyclerView == null) {
            return;
        }
        if (ObjectUtils.isEmpty(list)) {
            return;
        }

        boolean isAutoScroll = false;
        int insertCount = list.size();
        adapter.addData(list);
        if (!portrait) {
            autoScrolling = true;
        }
        isAutoScroll = autoScrolling && visibleToUser;
        if (!isAutoScroll) {
            // Every item in a batch is counted as unread here, with no first-load exemption.
            unreadCount += insertCount;
            if (this.unReadCountListener != null) {
                this.unReadCountListener.onUnreadCountChanged(unreadCount);
            }
        }
        if (isAutoScroll) {
            int finalInsertCount = insertCount;
            // Posted so the scroll runs after the adapter change has been laid out.
            recyclerView.post(() -> scrollToBottom(finalInsertCount));
        }
    }

    /**
     * 记录自己发送的评论 id，拉取消息时据此过滤重复的评论
     */
    private void recordSentCommentId(String id) {
        // Ids are only ever added, so every reply sent from this view stays filtered for the
        // view's lifetime.
        if (sentCommentIds != null) {
            sentCommentIds.add(id);
        }
    }

    /**
     * Shutting the executor down is what stops the periodic runs. A later start call builds a new
     * executor through ensureExecutor.
     */
    private void stopTimers() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    private void dispatchNextZone() {
        if (ObjectUtils.isEmpty(pendingZones)) {
            return;
        }
        // First in, first out: one item per dispatch tick.
        InteractiveZone zone = pendingZones.remove(0);
        if (zone != null) {
            appendZone(zone);
        }
    }

    /**
     * Drains zoneQueue in batches sized by the backlog, always leaving a tail for later ticks so a
     * burst is spread over several 400 ms flushes. For example, 120 queued inserts 70 and leaves
     * 50; 60 inserts 50 and leaves 10; 20 inserts 15 and leaves 5; under 10 inserts only the
     * oldest one.
     */
    private void flushZoneQueue() {
        if (ObjectUtils.isEmpty(zoneQueue)) {
            return;
        }
        List<InteractiveZone> subList;
        int listLen = zoneQueue.size();
        if (listLen >= 100) {
            subList = zoneQueue.subList(0, listLen - 50);
        } else if (listLen >= 50) {
            subList = zoneQueue.subList(0, listLen - 10);
        } else if (listLen >= 10) {
            subList = zoneQueue.subList(0, listLen - 5);
        } else {
            subList = zoneQueue.subList(0, 1);
        }
        // subList is a view backed by zoneQueue, so it is copied before removeAll changes the
        // backing list. After that change the view can no longer be used.
        List<InteractiveZone> temp = new ArrayList<>(subList);
        zoneQueue.removeAll(subList);
        insertZones(temp);
    }

    private void ensureExecutor() {
        if (executor == null) {
            // Daemon threads, so the pool never keeps the process from exiting.
            executor = new ScheduledThreadPoolExecutor(
                    3,
                    new BasicThreadFactory.Builder()
                            .namingPattern("scheduled-pool-%d")
                            .daemon(true)
                            .build()
            );
        }
    }

    @SuppressLint("InflateParams")
    private void initView() {
        if (context == null) {
            return;
        }
        // Inflated without a parent, so the root's layout_ attributes are ignored when it is
        // added.
        refreshLayout = (HXRefreshLayout) LayoutInflater.from(context).inflate(R.layout.layout_live_interactive_zone, null);
        addView(refreshLayout);
        recyclerView = refreshLayout.findViewById(R.id.rv_interactive_zone);
    }

    /**
     * 判断RecyclerView是否在整个列表的底部
     */
    private boolean isAtBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // On an empty list both sides are -1 (no position), so this reports true.
        return manager != null && adapter != null && manager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1;
    }

    /**
     * 判断RecyclerView是否接近列表顶部（前10条以内）
     */
    private boolean isNearTop(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager == null) {
            return false;
        }

        int firstVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition();
        // Also true when no item is fully visible, because the position is then -1.
        return firstVisibleItemPosition <= 10;
    }

    /**
     * 判断RecyclerView是否在整个列表的顶部
     */
    private boolean isAtTop(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return manager != null && adapter != null && manager.findFirstCompletelyVisibleItemPosition() == 0;
    }

    /**
     * 判断RecyclerView是否能滚动
     */
    private boolean isScrollable(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // True when the last item is not fully visible.
        return manager != null && adapter != null && manager.findLastCompletelyVisibleItemPosition()
                < (adapter.getItemCount() - 1);
    }

    private boolean isLongConnectEnabled() {
        return KeepAliveState.getInstance().isEnabled();
    }

    /**
     * 滚动到底部
     *
     * @param addedCount 添加数量
     */
    private void scrollToBottom(int addedCount) {
        if (recyclerView != null) {
            int toPos = adapter.getData().size() - 1;
            // When more than 10 items arrive at once, the list first jumps to 10 before the end
            // and then smooth-scrolls the rest. This keeps the animated distance short. Since
            // addedCount > 10, toPos >= addedCount gives toPos - 10 >= 1. For example, with 100
            // items after adding 25, it jumps to 89 and then animates to 99.
            if (addedCount > 10 && toPos >= addedCount) {
                // 新增超过10条时先跳到倒数第10条的位置，再平滑滚动
                recyclerView.scrollToPosition(toPos - 10);
            }
            recyclerView.smoothScrollToPosition(toPos);
        }
    }

    /**
     * 滚动到指定位置
     *
     * @param smooth 是否平滑
     * @param position 位置
     */
    private void scrollToPosition(boolean smooth, int position) {
        if (recyclerView != null) {
            if (smooth) {
                recyclerView.smoothScrollToPosition(position);
            } else {
                recyclerView.scrollToPosition(position);
            }
        }
    }

    /**
     * Same as scrollToPosition. Any delay comes only from the caller posting it.
     */
    private void scrollToPositionDelayed(boolean smooth, int position) {
        if (recyclerView != null) {
            if (smooth) {
                recyclerView.smoothScrollToPosition(position);
            } else {
                recyclerView.scrollToPosition(position);
            }
        }
    }

    private void resetUnreadCount() {
        unreadCount = 0;
        if (unReadCountListener != null) {
            unReadCountListener.onUnreadCountChanged(unreadCount);
        }
    }

    private void scrollToLatest(boolean smooth) {
        if (this.adapter == null || this.recyclerView == null) {
            return;
        }
        int toPos;
        toPos = this.adapter.getData().size() - 1;
        // toPos is captured now. With an empty adapter it is -1.
        recyclerView.post(() -> scrollToPosition(smooth, toPos));
    }

    private void postScrollToPosition(int toPos, boolean smooth) {
        if (recyclerView == null) {
            return;
        }
        // Runs after the current layout pass, so positions include just-inserted items.
        recyclerView.post(() -> scrollToPositionDelayed(smooth, toPos));
    }

    /**
     * 刷新模式下触发加载评论
     */
    private void refreshOnScroll() {
        if (!refreshMode) {
            return;
        }
        loadNewComments();
        DebugLog.logInfo("mInteractiveZoneRv", "setRecyclerScrollRefresh-->>触发刷新");
    }

    private void sendReply(String commentId, String parentCommentUid, String uName, String parentCommentId) {
        // The same parsed id is passed in both id positions of the reply builder.
        int replyId = NumberParser.parseInt(commentId);
        User replyUser = new User();
        replyUser.name = uName;
        replyUser.uid = parentCommentUid;
        ProSubmitCommentInfo submitCommentInfo = ProSubmitCommentInfo.builderOfReplyComment(replyId, 30, replyId,
                replyUser, context.getString(R.string.pro_reply_to, uName));
        submitCommentInfo.setHiddenToast(true);
        submitCommentInfo.setObjectId(String.valueOf(liveRoomId));
        submitCommentInfo.setUseLongConnect(isLongConnectEnabled());
        submitCommentInfo.setThresholdNumber(80);
        submitCommentInfo.setHiddenToast(true);
        // context must be a BaseActivity, or the cast throws.
        SubmitCommentDialogHelper.create(submitCommentInfo)
                .attachTo((BaseActivity) context);
    }

    private void startFlushTimer() {
        ensureExecutor();
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on an executor thread and hops to the UI thread through the Activity.
                    // If context is not an Activity, the tick does nothing.
                    if (context instanceof Activity) {
                        ((Activity) context).runOnUiThread(this::execute);
                    }
                }

                private void execute() {
                    flushZoneQueue();
                }
            };
        }
        executor.scheduleAtFixedRate(
                timerTask,
                0,
                FLUSH_INTERVAL_MS,
                TimeUnit.MILLISECONDS);
    }

    private void startDispatchTimer() {
        ensureExecutor();
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (context instanceof Activity) {
                        ((Activity) context).runOnUiThread(this::execute);
                    }
                }

                private void execute() {
                    dispatchNextZone();
                }
            };
            executor.scheduleAtFixedRate(
                    timerTask,
                    0,
                    POP_INTERVAL_MS,
                    TimeUnit.MILLISECONDS);
        }
    }

    private void setEnableRefresh(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enable);
        }
    }

    /**
     * Queued for the 500 ms dispatch timer, not shown immediately.
     */
    public void addZone(InteractiveZone interactiveZone) {
        if (interactiveZone == null || pendingZones == null) {
            return;
        }
        pendingZones.add(interactiveZone);
    }

    public void addZones(List<InteractiveZone> zones) {
        if (ObjectUtils.isEmpty(zones) || pendingZones == null) {
            return;
        }
        pendingZones.addAll(zones);
    }

    public void addReply(String id, String message, String reply_to_id, String reply_to_username) {
        InteractiveZone zone = new InteractiveZone();
        zone.type_object_id = NumberParser.parseInt(id);
        // Type 1 is a plain comment and type 2 a reply, chosen by whether a target name was given.
        zone.type = TextUtils.isEmpty(reply_to_username) ? 1 : 2 ;
        zone.isAboutMe = true;
        zone.message = message;
        zone.uid = UserManager.getInstance().getUid();
        zone.username = UserManager.getInstance().getUsername();
        zone.to_comment_id = NumberParser.parseInt(reply_to_id);
        zone.to_username = reply_to_username;
        zone.mIsRecord = recordMode;
        zone.mIsLandscape = !portrait;

        // Added straight to the adapter, bypassing both queues. The id is recorded so the next
        // fetch does not show it twice.
        if (adapter != null) {
            adapter.addData(zone);
        }
        recordSentCommentId(id);
        if (autoScrollEnabled) {
            resetAutoScroll();
        }
    }

    public void addLikeZone(boolean superLike) {
        if (getContext() == null) {
            return;
        }
        InteractiveZone zone = new InteractiveZone();
        zone.isAboutMe = true;
        zone.isPhoneClick = true;
        // Type 5 is a super like and type 4 a plain like. Both go only to the check list listener,
        // never into the list itself.
        zone.type = superLike ? 5 : 4;
        zone.message = (superLike ? getContext().getString(R.string.live_comment_like_super) :
                getContext().getString(R.string.live_comment_like));
        zone.uid = UserManager.getInstance().getUid();
        String username = UserManager.getInstance().getUsername();
        zone.username = TextUtils.isEmpty(username) ? getContext().getString(R.string.live_user_no_login) : username;

        checkList = new ArrayList<>();
        checkList.add(zone);
        if (checkListListener != null) {
            checkListListener.onCheckListChanged(checkList);
        }
    }

    /**
     * Queued for the 400 ms batch flush, not shown immediately.
     */
    public void enqueueZone(InteractiveZone interactiveZone) {
        if (interactiveZone != null && zoneQueue != null) {
            zoneQueue.add(interactiveZone);
        }
    }

    public void enqueueZones(List<InteractiveZone> zones) {
        if (ObjectUtils.isEmpty(zones) || zoneQueue == null) {
            return;
        }
        zoneQueue.addAll(zones);
    }

    /**
     * 释放资源
     */
    public void release() {
        // Drops any pending auto-scroll reset so it cannot fire after release.
        stopTimers();
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 初始化
     */
    @SuppressLint("HandlerLeak")
    public void init() {
        // Pull-to-refresh stays off. Older pages load from the scroll listener instead.
        setEnableRefresh(false);
        if (context == null) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshHeader(new HXRefreshWhiteHeader(context));
        }
        clickMessageListener = (id, uid, userName, reply_to_id) -> sendReply(id, uid, userName, reply_to_id);
        adapter = new InteractiveZoneAdapter(clickMessageListener, liveInfo);
        // The custom smooth scroller is used by every smoothScrollToPosition call on this list.
        LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        // Aligns the target item's top edge with the list's top edge, whatever
                        // snap preference is passed.
                        return boxStart - viewStart;
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel, so the scroll is slower on denser screens' pixel
                        // grid. At 480 dpi this is 0.625 ms per px, so 1000 px takes about 625 ms.
                        return 300f / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Latches: once the list is found scrollable, it is not re-checked.
                if (!recyclerScrollable) {
                    recyclerScrollable = isScrollable(recyclerView);
                    DebugLog.logInfo("mInteractiveZoneRv", "mIsRecyclerScrollable-->>" + recyclerScrollable);
                }
                // An upward drag stops auto-scroll in live mode. In refresh mode it loads older
                // comments once the first fully visible item is within the first 10. nearTop
                // latches until the response, or a failure, clears it, so one approach fires one
                // request.
                if (dy < 0) {
                    autoScrollEnabled = false; // 判断是向上滚动，直播模式（停止自动滚动，页面刷新ing不触发）
                    if (!refreshMode) {
                        autoScrolling = false;
                        DebugLog.logInfo("mInteractiveZoneRv", "mIsInteractiveZoneAutoScroll-->>停止自动滚动");
                    }
                    if (refreshMode && !nearTop) {
                        nearTop = isNearTop(recyclerView);
                        if (nearTop) {
                            refreshOnScroll();
                        }
                    }
                }
                // A downward drag in live mode re-enables auto-scroll only when the last item is
                // fully visible, and then clears the unread count.
                if (dy > 0) {
                    if (refreshMode) {
                        return;
                    }
                    autoScrollEnabled = isAtBottom(recyclerView);
                    if (autoScrollEnabled) {
                        autoScrolling = true;
                        DebugLog.logInfo("mInteractiveZoneRv", "mIsInteractiveZoneAutoScroll-->>开始自动滚动");
                        resetUnreadCount();
                    }
                }
            }
        });

        // Playback in portrait gets a handler that restores auto-scroll after a touch. Full-screen
        // playback intercepts touch events instead.
        if (recordMode) {
            if (!recordLandMode) {
                messageHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg != null) {
                            if (msg.what == MSG_RESET_SCROLL) {
                                resetAutoScroll();
                            }
                        }
                    }
                };
            } else {
                // 回放全屏
                setInterceptEvent(true);
            }
        }

        // Falls back to the built-in system text when the room has no info.
        introduceText = liveInfo != null && liveInfo.room_info != null ? liveInfo.room_info.introduce_text
                : context.getString(R.string.live_interactive_zone_sys_message);
        // Only live and playback views, not refresh mode, show the intro, run a timer and post the
        // entered-room tip. The tip is posted only when not UserCache.isLive and the user has both
        // a name and a uid.
        if (!refreshMode) {
            if (!recordMode) {
                InteractiveZone sysMsgZone = new InteractiveZone(6, introduceText);
                adapter.addData(sysMsgZone);
                if (!UserCache.isLive) {
                    if (!TextUtils.isEmpty(UserManager.getInstance().getUsername()) && !TextUtils.isEmpty(UserManager.getInstance().getUid())) {
                        InteractiveZone zone = new InteractiveZone();
                        zone.type = 3;
                        zone.isAboutMe = true;
                        zone.message = getContext().getString(R.string.live_come_room);
                        zone.username = UserManager.getInstance().getUsername();
                        zone.uid = UserManager.getInstance().getUid();
                        zone.mIsRecord = recordMode;
                        checkList.add(zone);
                        if (checkListListener != null) {
                            checkListListener.onCheckListChanged(checkList);
                        }
                    }
                }
            }

            // With a long connection, messages arrive in zoneQueue and are flushed in batches
            // every 400 ms. Otherwise pendingZones is drained one item every 500 ms.
            if (isLongConnectEnabled()) {
                startFlushTimer();
            } else {
                startDispatchTimer();
            }
        }
    }

    public boolean isAutoScrollEnabled() {
        return autoScrollEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!recordMode) {
            return super.dispatchTouchEvent(ev);
        } else {
            // 回放时触摸期间暂停，抬起或取消5秒后恢复自动滚动
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_DOWN:
                    if (messageHandler != null) {
                        messageHandler.removeMessages(MSG_RESET_SCROLL);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (messageHandler != null) {
                        messageHandler.sendEmptyMessageDelayed(MSG_RESET_SCROLL, 5 * 1000);
                    }
                default:
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    public void addIncomingZone(@NonNull InteractiveZone interactiveZone, boolean filterSelf) {
        int type = interactiveZone.type;
        // 过滤自己的消息
        if (filterSelf) {
            String uid = interactiveZone.uid;
            String udid = interactiveZone.udid;
            String currentUdid = CommonUtils.getUdid();
            // A logged-in sender counts as self only when both the uid and the device udid match.
            // An empty or "0" uid is treated as a guest and matched by udid alone.
            boolean isSelfByUid = !TextUtils.isEmpty(uid) && !"0".equals(uid)
                    && uid.equals(UserManager.getInstance() != null ? UserManager.getInstance().getUid() : "")
                    && !TextUtils.isEmpty(udid) && udid.equals(currentUdid);
            boolean isSelfByUdid = (TextUtils.isEmpty(uid) || "0".equals(uid))
                    && !TextUtils.isEmpty(udid) && udid.equals(currentUdid);

            if (isSelfByUid || isSelfByUdid) {
                return;
            }
        }
        // 进入房间、点赞类消息交给顶部提示
        if (type == 3 || type == 4 || type == 5) {
            // Types 3, 4 and 5 replace checkList with a fresh single-item list. Entered-room
            // messages are skipped during playback.
            checkList = new ArrayList<>();
            if (type == 3) {
                if (!recordMode) {
                    // 回放不进入房间
                    checkList.add(interactiveZone);
                }
            }
            if (type == 4 || type == 5) {
                checkList.add(interactiveZone);
            }
            if (checkListListener != null) {
                checkListListener.onCheckListChanged(checkList);
            }
        } else {
            interactiveZone.mIsRecord = recordMode;
            interactiveZone.mIsLandscape = !portrait;
            // Messages with no text are never queued.
            if (TextUtils.isEmpty(interactiveZone.message)) {
                return;
            }
            enqueueZone(interactiveZone);
        }
    }

    public void loadNewComments() {
        // An empty cursor is sent as "0".
        if (TextUtils.isEmpty(newestPageSort)) {
            newestPageSort = "0";
        }
        requestType = refreshMode ? "-1" : "1";
        if (!refreshMode && !recordMode) {
            // 直播第一次加载时先使用缓存的消息
            if (firstLoad) {
                // The first live load replays cached messages and resumes from the cached cursor
                // before the request is made.
                if (ObjectUtils.isNotEmpty(UserCache.interactiveZones)) {
                    addZones(UserCache.interactiveZones);
                    if (!TextUtils.isEmpty(UserCache.lastUrl)) {
                        newestPageSort = UserCache.lastUrl;
                    }
                }
            }
        }

        LiveApi.create().getInteractiveZones(String.valueOf(liveRoomId), newestPageSort, requestType, (refreshMode ? "0" : "1"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<HttpResponse<List<InteractiveZone>>>>(true) {
                    @Override
                    public void onSuccess(Response<HttpResponse<List<InteractiveZone>>> response) {
                        // Counted on every success, whatever the body says. appendZone only starts
                        // counting unread messages once this exceeds 1, so the first batch never
                        // raises the badge.
                        loadCount++;
                        if (response != null && response.body() != null && response.body().success) {
                            List<InteractiveZone> list = new ArrayList<>(response.body().data);
                            if (ObjectUtils.isEmpty(list)) {
                                // An empty page in refresh mode means the start was reached, so
                                // the introduction message is put at the top.
                                if (refreshMode) {
                                    // 到头进入房间提示
                                    InteractiveZone sysMsgZone = new InteractiveZone(6, introduceText);
                                    if (adapter != null) {
                                        adapter.addData(0, sysMsgZone);
                                    }
                                }
                                return;
                            }
                            // Refresh mode prepends the older page at index 0. It then moves to
                            // the last inserted position so the previously visible content stays
                            // just below it. Clearing nearTop lets the next upward scroll near the
                            // top load again.
                            if (refreshMode) {
                                // 刷新情况 小的在上面
                                newestPageSort = list.get(0).page_sort;
                                if (adapter != null) {
                                    adapter.addData(0, list);
                                }
                                postScrollToPosition(list.size() - 1, false);
                                // 数据刷新后重置标志为false，以便再次触发刷新
                                nearTop = false;
                            } else {
                                // 默认大的在都上面 需要反向遍历
                                newestPageSort = list.get(list.size() - 1).page_sort;
                                // Walks backwards so that removing index i never shifts entries
                                // not yet visited. newestPageSort is taken from the last entry
                                // before any filtering.
                                for (int i = list.size() - 1; i >= 0; i--) {
                                    // 过滤对应类型 视频中其他消息类型去掉
                                    int type = list.get(i) != null ? list.get(i).type : -1;
                                    // 评论 id
                                    String objectId = list.get(i) != null ? String.valueOf(list.get(i).type_object_id) : "";
                                    String uid = list.get(i) != null ? list.get(i).uid : "";
                                    String udid = list.get(i) != null ? list.get(i).udid : "";
                                    boolean tmpSelf = false;
                                    if (!TextUtils.isEmpty(uid) && !"0".equals(uid)) {
                                        tmpSelf = uid.equals(UserManager.getInstance() != null ? UserManager.getInstance().getUid() : "");
                                        // Own messages of types other than 1 and 2 are dropped.
                                        // Own comments of type 1 or 2 are dropped only when their
                                        // id was recorded by addReply, because those were already
                                        // added locally.
                                        if (tmpSelf && type != 1 && type != 2) {
                                            list.remove(i);
                                        } else {
                                            if (tmpSelf) {
                                                if (ObjectUtils.isNotEmpty(sentCommentIds)) {
                                                    for (int j = 0; j < sentCommentIds.size(); j++) {
                                                        if (sentCommentIds.get(j) != null && sentCommentIds.get(j).equals(objectId)) {
                                                            list.remove(i);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        String currentUdid = CommonUtils.getUdid();
                                        tmpSelf = !TextUtils.isEmpty(udid) && !TextUtils.isEmpty(currentUdid) && udid.equals(currentUdid);
                                        if (tmpSelf) {
                                            list.remove(i);
                                        }
                                    }
                                }

                                if (!ObjectUtils.isEmpty(list)) {
                                    addZones(list);
                                    // Only live mode updates the shared cache that a later first
                                    // load replays.
                                    if (!recordMode) {
                                        UserCache.lastUrl = newestPageSort;
                                        if (UserCache.interactiveZones == null) {
                                            UserCache.interactiveZones = new ArrayList<>();
                                        }
                                        UserCache.interactiveZones.addAll(list);
                                    }
                                }
                            }
                        } else {
                            if (refreshMode) {
                                nearTop = false;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshMode) {
                            nearTop = false;
                        }
                    }
                });
        // Cleared as soon as the request is issued, not when it answers, so the cache is only ever
        // replayed once.
        firstLoad = false;
        if (!refreshMode) {
            // In live mode the older page is requested alongside the newer one. The two cursors,
            // newestPageSort and oldestPageSort, advance independently.
            loadOlderComments();
        }
    }


    public void loadOlderComments() {
        if (TextUtils.isEmpty(oldestPageSort)) {
            oldestPageSort = "0";
        }
        LiveApi.create().getInteractiveZones(String.valueOf(liveRoomId), oldestPageSort, "1", "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<HttpResponse<List<InteractiveZone>>>>(true) {
                    @Override
                    public void onSuccess(Response<HttpResponse<List<InteractiveZone>>> response) {
                        if (response != null) {
                            if (response.body() != null && response.body().success) {
                                List<InteractiveZone> list = new ArrayList<>(response.body().data);
                                if (ObjectUtils.isEmpty(list)) {
                                    return;
                                }
                                // 默认大的在都上面 需要反向遍历
                                oldestPageSort = list.get(list.size() - 1).page_sort;
                                for (int i = list.size() - 1; i >= 0; i--) {
                                    // 过滤对应类型 视频中其他消息类型去掉
                                    int type = list.get(i) != null ? list.get(i).type : -1;
                                    String uid = list.get(i) != null ? list.get(i).uid : "";
                                    String udid = list.get(i) != null ? list.get(i).udid : "";
                                    boolean tmpSelf = false;
                                    if (!TextUtils.isEmpty(uid) && !"0".equals(uid)) {
                                        tmpSelf = uid.equals(UserManager.getInstance() != null ? UserManager.getInstance().getUid() : "");
                                        if (tmpSelf) {
                                            list.remove(i);
                                        }
                                    } else {
                                        String currentUdid = CommonUtils.getUdid();
                                        tmpSelf = !TextUtils.isEmpty(udid) && !TextUtils.isEmpty(currentUdid) && udid.equals(currentUdid);
                                        if (tmpSelf) {
                                            list.remove(i);
                                        }
                                    }
                                }

                                if (!ObjectUtils.isEmpty(list)) {
                                    // A fresh list replaces checkList, so listeners receive a new
                                    // instance each time. Types 4 and 5 are moved into it, and so
                                    // is type 3 except in record mode. type is read before
                                    // removal, so only one branch acts per index.
                                    checkList = new ArrayList<>();
                                    for (int i = list.size() - 1; i >= 0; i--) {
                                        int type = list.get(i) != null ? list.get(i).type : -1;
                                        if (type == 3) {
                                            InteractiveZone zone = list.remove(i);
                                            if (!recordMode) {
                                                checkList.add(zone);
                                            }
                                        }
                                        if (type == 4 || type == 5) {
                                            InteractiveZone zone = list.remove(i);
                                            checkList.add(zone);
                                        }
                                    }
                                    if (checkListListener != null) {
                                        checkListListener.onCheckListChanged(checkList);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 自动滚到到底部并清空未读数
     */
    public void resetAutoScroll() {
        // Jumps without animation, then clears the badge and turns following back on.
        scrollToLatest(false);
        resetUnreadCount();
        autoScrolling = true;
    }

    /**
     * 设置直播间信息
     */
    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    /**
     * 设置直播间 ID
     */
    public void setLiveRoomId(int id) {
        this.liveRoomId = id;
    }

    /**
     * 设置点击评论监听器
     */
    public void setOnClickMessageListener(OnSendMessageListener listener) {
        // init() replaces this field with its own reply handler and passes it to the adapter. A
        // listener set here does not reach the adapter.
        this.clickMessageListener = listener;
    }

    /**
     * 设置进入房间、点赞等提示列表监听器
     */
    public void setOnInteractiveZoneCheckListListener(OnCheckListChangedListener listener) {
        this.checkListListener = listener;
    }

    /**
     * 设置未读消息计数监听器
     */
    public void setOnUnReadMessageListener(OnUnReadCountListener listener) {
        this.unReadCountListener = listener;
    }

    /**
     * 设置是否竖屏模式
     */
    public void setPortrait(boolean portrait) {
        // Landscape intercepts touch events, reflags every existing item, rebinds all rows and
        // jumps to the newest message.
        this.portrait = portrait;
        setInterceptEvent(!portrait);
        if (adapter != null) {
            List<InteractiveZone> list = adapter.getData();
            if (!ObjectUtils.isEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) != null) {
                        list.get(i).mIsLandscape = !portrait;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
        if (!portrait) {
            scrollToLatest(false);
        }
    }

    /**
     * 设置是否回放直播模式
     */
    public void setRecord(boolean recordMode) {
        // The mode setters and setLiveInfo must be called before init(), which reads them once to
        // build the adapter, handler and timers.
        this.recordMode = recordMode;
    }

    /**
     * 设置是否全屏回放直播模式
     */
    public void setRecordLand(boolean recordLand) {
        this.recordLandMode = recordLand;
    }

    /**
     * 设置是否刷新模式
     */
    public void setRefreshMode(boolean refreshMode) {
        this.refreshMode = refreshMode;
    }

    public void setVisibleToUser(boolean visibleToUser) {
        this.visibleToUser = visibleToUser;
    }

    /**
     * 点击消息监听器接口
     */
    public interface OnSendMessageListener {
        /**
         * 发送消息回调
         */
        void onSendMessage(String id, String parentCommentUid, String uName, String parentCommentId);
    }

    /**
     * 进入房间、点赞等提示列表变化监听器
     */
    public interface OnCheckListChangedListener {
        /**
         * 提示列表变化回调
         */
        void onCheckListChanged(List<InteractiveZone> list);
    }

    /**
     * 未读消息计数监听器
     */
    public interface OnUnReadCountListener {
        /**
         * 未读消息计数变化回调
         */
        void onUnreadCountChanged(int count);
    }
}
