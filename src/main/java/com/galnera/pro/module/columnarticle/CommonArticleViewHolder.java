/*
 * Renders one feed item as a list row and routes taps on it to the article detail screen, a column
 * page or the audio player. The row shows a title with an optional free tag and search highlight,
 * a cover, a column name, a time or count line, read dimming and an audio play control. setData
 * drives the rendering for each bind. The attach and detach listener owns the EventBus
 * subscription and the player status callback, and bindPlayState re-adds that callback only for
 * audio items. The integer under com.galnera.arg_origin in the arguments bundle selects the 'from'
 * extra on the detail intent and which analytics events are logged.
 */
package com.galnera.pro.module.columnarticle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import butterknife.Bind;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.request.target.Target;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.common.ToastHelper;
import com.galnera.component.audiohistory.AudioHistory;
import com.galnera.component.audiohistory.AudioHistoryRepository;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.EmptyPlayerCallback;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.event.subevent.ReadEvent;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.DefaultLogBuilder;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.model.VideoBean;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.module.browserecord.ProBrowseColumnFragment;
import com.galnera.module.browserecord.ProBrowseRecordContainerFragment;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.module.live.liveroom.LiveRoomActivity;
import com.galnera.module.live.liveroom.LiveRoomFragment;
import com.galnera.module.live.liveroom.miniwindow.LiveWindow;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.audio.AudioColumnLoader;
import com.galnera.pro.module.audio.AudioPlayTrackCore;
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListActivity;
import com.galnera.pro.widget.audio.AudioPlayerControlView;
import annotations.Unused;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.activity.ColumnIntroduceActivity;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.IdConverter;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewStateUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.qmuiteam.qmui.span.QMUIAlignMiddleImageSpan;

import app.activity.ActivityManager2;
import app.tracking2.EventTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * PaddingProvider is implemented through the four padding getters, and setData applies them to
 * itemView on each non-null bind.
 */
public class CommonArticleViewHolder<T extends FeedItem> extends BaseAdvancedViewHolder<T> implements PaddingProvider {
    @Bind(R.id.iv_image)
    public ImageView mImageIv;
    @Bind(R.id.tv_title)
    public TextView mTitleTv;
    @Bind(R.id.tv_column_name)
    @Nullable
    public TextView mColumnNameTv;
    @Bind(R.id.tv_time)
    @Nullable
    public TextView mTimeTv;
    @Bind(R.id.play_view)
    @Nullable
    public AudioPlayerControlView mPlayView;

    /**
     * Runs once per holder, before any item is bound, so every listener here reads the current
     * item through getData() when it fires rather than capturing one.
     */
    public CommonArticleViewHolder(View view) {
        super(view);
        // The bus and the player callback are held only while the row is attached. Subscribing
        // lets onReadEvent dim the title when the same article is marked read elsewhere.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // EventBus throws when the same subscriber registers twice, so the isRegistered
                // check lets attach run repeatedly without error.
                if (!EventBus.getDefault().isRegistered(CommonArticleViewHolder.this)) {
                    EventBus.getDefault().register(CommonArticleViewHolder.this);
                }
                // Player state can change while the row is off screen, so attach refreshes the
                // play view and re-adds the callback instead of relying only on setData.
                bindPlayState();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (EventBus.getDefault().isRegistered(CommonArticleViewHolder.this)) {
                    EventBus.getDefault().unregister(CommonArticleViewHolder.this);
                }
                // Without this removal, the player singleton would keep this holder's listener and
                // go on updating a detached row.
                AudioPlayerManager.getInstance().removeCallback(playStateListener);
            }
        });
        // Only layouts that include a column name view get the column click; a tap anywhere else
        // on the row opens the article.
        if (mColumnNameTv != null) {
            ViewClickUtils.setDefaultDebouncedClickListener(mColumnNameTv, this::onColumnNameClick);
        }
        ViewClickUtils.setDefaultDebouncedClickListener(view, this::onItemClick);
        // Rows without a play control skip the wiring below; updatePlayView also copes with a null
        // mPlayView.
        if (mPlayView == null) {
            return;
        }
        mPlayView.setOnViewClickListener(new AudioPlayerControlView.OnViewClickListener() {
            @Override
            public void onClick(@Nullable View v) {
                playAudio();
            }

            // Every path returns false. A readable item is played by calling onClick(null)
            // directly, which reaches playAudio. An off-shelf item shows a toast, and any other
            // item shows the VIP notice only when LoginUtils.checkLogin returns true.
            @Override
            public boolean onPreClick() {
                // The hook runs before any check, even when no item is bound.
                onPlayPrepare();
                if (getData() == null) {
                    return false;
                }
                // The activity is used only as a presence check; with no activity behind the
                // context, the tap does nothing.
                Activity activity = ActivityUtils.getActivityByContext(getContext());
                if (activity == null) {
                    return false;
                }
                if (getData().isOffShelf()) {
                    ToastHelper.showShortRes(R.string.pro_this_column_is_off_shelf);
                    return false;
                }
                if (getData().is_allow_read) {
                    onClick(null);
                    return false;
                }
                if (LoginUtils.checkLogin(getContext())) {
                    ToastHelper.showShortRes(R.string.pro_notice_audio_is_vip);
                }
                return false;
            }
        });
    }

    /**
     * Empty hook for subclasses, called at the start of every pre-click on the play control.
     */
    public void onPlayPrepare() {

    }

    private void onColumnNameClick(View v) {
        openColumn();
    }

    /**
     * onBeforeOpenArticle runs before the off-shelf check, so subclasses see every row tap,
     * including taps that end in the off-shelf toast.
     */
    private void onItemClick(View view) {
        onBeforeOpenArticle();
        if (getData() != null && getData().isOffShelf()) {
            ToastHelper.showShortRes(R.string.pro_this_column_is_off_shelf);
            return;
        }
        openArticleDetail();
    }

    /**
     * These four getters are applied to itemView on every bind. Start and end use 24, top and
     * bottom 12, all passed through ConvertUtils.dp2px.
     */
    @Override
    public int getPaddingStart() {
        return ConvertUtils.dp2px(24);
    }

    @Override
    public int getPaddingTop() {
        return ConvertUtils.dp2px(12);
    }

    @Override
    public int getPaddingEnd() {
        return ConvertUtils.dp2px(24);
    }

    @Override
    public int getPaddingBottom() {
        return ConvertUtils.dp2px(12);
    }

    /**
     * Identity transform passed to Glide by loadCover; overriding this changes cover shaping
     * without overriding loadCover.
     */
    public Transformation<Bitmap> getImageTransform() {
        return UnitTransformation.get();
    }

    @Override
    public void setData(T data) {
        super.setData(data);
        // A null item updates only the base class and leaves the views showing the previous item's
        // content.
        if (data == null) {
            return;
        }
        itemView.setPadding(getPaddingStart(), getPaddingTop(), getPaddingEnd(), getPaddingBottom());
        updateColumnName();
        updateTimeText();
        updateTitle(data);
        loadCover(data);
        // Passes the item's own flag, so a recycled row gets its title alpha reset to match this
        // item.
        setReadStatus(data.read);
        // Runs last, after the item is stored, because bindPlayState decides through getData()
        // whether to listen for player status.
        bindPlayState();
    }

    /**
     * The listener is removed on every bind and attach and re-added only for audio, so a recycled
     * holder never registers twice and non-audio rows get no play updates.
     */
    private void bindPlayState() {
        AudioPlayerManager.getInstance().removeCallback(playStateListener);
        if (getData() != null && getData().isAudio()) {
            AudioPlayerManager.getInstance().addCallback(playStateListener);
        }
        updatePlayView();
    }

    /**
     * Text changes only when it contains both <em> and </em>. Each tag is replaced by the trimmed
     * search label strings, and the result is parsed as legacy HTML. Other input, including null
     * or empty, is returned as is. For example, 'a <em>b</em>' becomes the parsed form of 'a '
     * plus the start label, 'b' and the end label.
     */
    public CharSequence buildHighlightedText(String text) {
        CharSequence highlightedText = text;
        if (ObjectUtils.isNotEmpty(text)) {
            if (text.contains("<em>") && text.contains("</em>")) {
                String searchStart = context.getString(R.string.pro_search_font_label_start).trim();
                String searchEnd = context.getString(R.string.pro_search_font_label_end).trim();
                // Every occurrence is replaced, so a title with several highlighted words keeps
                // all of them.
                text = text.replaceAll("<em>", searchStart).replaceAll("</em>", searchEnd);
                highlightedText = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
            }
        }
        return highlightedText;
    }

    /**
     * When the bundle flag com.galnera.arg_disable_read_status_ui is true, neither the item's read
     * flag nor the title alpha changes. Otherwise the flag is written to the item through setRead,
     * and the alpha comes from ProDetailUtils.getAlphaForState.
     */
    protected void setReadStatus(boolean isRead) {
        if (getArguments().getBoolean("com.galnera.arg_disable_read_status_ui")) {
            return;
        }
        if (getData() != null) {
            getData().setRead(isRead);
            mTitleTv.setAlpha(ProDetailUtils.getAlphaForState(isRead));
        }
    }

    /**
     * Does nothing unless an item is bound, it belongs to a pay column and the context's activity
     * is alive. Off-shelf items show a toast without navigating or logging. Subscribed columns
     * open the article list directly, and other columns open the introduction page. Analytics are
     * reported after either kind of navigation.
     */
    protected void openColumn() {
        if (getData() != null && getData().isPayColumn() && ActivityUtils.isActivityAlive(context)) {
            if (getData().isOffShelf()) {
                ToastHelper.showShortRes(R.string.pro_this_column_is_off_shelf);
                return;
            }
            if (getData().isSubscribedBelongColumn()) {
                ProColumnArticleListActivity.start(context, getData().getColumnId(), getData().getColumnName());
            } else {
                Intent intent = ColumnIntroduceActivity.createIntent(
                        context,
                        getData().getColumnId(),
                        getData().getColumnType(),
                        null);
                context.startActivity(intent);
            }
            reportColumnTypeClick();
        }
    }

    /**
     * Empty hook for subclasses, called at the start of every row tap.
     */
    protected void onBeforeOpenArticle() {

    }

    /**
     * Builds the detail intent from the article id, a serialized video bean when one exists and a
     * 'from' extra mapped from the origin code. It then starts the activity, marks the row read
     * and logs analytics for the origin.
     */
    protected void openArticleDetail() {
        final T item = getData();
        if (item == null) {
            return;
        }
        // getInt returns 0 when the key is missing; 0 matches no branch below, so such rows open
        // without a 'from' extra and log nothing.
        final int originType = getArguments().getInt("com.galnera.arg_origin");
        final Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
        intent.putExtra("article_id", item.getArticleId());
        final VideoBean videoBean = item.video;
        // The item's own bean is filled with its title, cover and id before being serialized, so
        // the detail screen receives them with the video.
        if (videoBean != null) {
            videoBean.title = item.title;
            videoBean.pic_path = item.pic_path;
            videoBean.aid = item.getArticleId();

            final Bundle bundle = new Bundle();
            bundle.putSerializable("video_bean", item.video);
            intent.putExtras(bundle);
        }
        // Origin to 'from' mapping: 9200 sends 1, 9201 sends 2, 9300 sends 3, 9301 sends 4, 9800
        // sends 5, 9600 sends 8 and 9700 sends 9. Any other origin, such as 9400, adds no extra.
        if (originType == 9200) {
            intent.putExtra("com.galnera.arg_from", 1);
        } else if (originType == 9300) {
            intent.putExtra("com.galnera.arg_from", 3);
        } else if (originType == 9301) {
            intent.putExtra("com.galnera.arg_from", 4);
        } else if (originType == 9201) {
            intent.putExtra("com.galnera.arg_from", 2);
        }else if (originType == 9800){
            intent.putExtra("com.galnera.arg_from", 5);
        }else if (originType == 9600){
            intent.putExtra("com.galnera.arg_from", 8);
        }else if (originType == 9700){
            intent.putExtra("com.galnera.arg_from", 9);
        }
        getContext().startActivity(intent);
        // Marked read right after startActivity, so the title is already dimmed when the user
        // returns to the list.
        setReadStatus(true);

        // Logging uses a different set of origins from the intent mapping: 9400 logs here but
        // sends no extra, while 9800 and 9600 send an extra but log nothing.
        if (originType == 9200) {
            EventTracker.logEvent("depth", "每个专栏文章的点击次数（浏览次数）");
            reportDepthArticleClick();
        } else if (originType == 9300) {
            EventTracker.logEvent("depth", "每个精选热文，点击次数（浏览次数）");
            reportHotArticleClick();
        } else if (originType == 9301) {
            EventTracker.logEvent("hot_news_list", "每个精选热文，点击次数（浏览次数）");
            reportHandpickArticleClick();
        } else if (originType == 9400) {
            EventTracker.logEvent("depth_classification", "每一个文章，点击次数（浏览次数）");
            reportDepthClassificationClick();
        } else if (originType == 9201) {
            EventTracker.logEvent("miaotou_exclusive_update_list", "列表中内容的点击次数");
        }else if (originType == 9700){
            // For origin 9700, only the browse-record column list, identified by the class name
            // argument, reports the click; other hosts with that origin log nothing.
            final String className = getArguments().getString("com.galnera.arg_class_name");
            if (TextUtils.equals(ProBrowseColumnFragment.class.getName(),className)){
                EventTracker.logEvent("miaotou_history", "专栏内容点击");
                reportBrowseRecordClick();
            }
        }
    }

    /**
     * Steps in order: log by origin, then pause if this item's audio is the current track with
     * status 1. Next, non-members are stopped on items that are neither free nor readable.
     * Otherwise a track is built from the first vip_column entry and played with that column as
     * the source. Then tracking starts, the column is refreshed for the host activity, a live room
     * is paused and the live mini window is dismissed.
     */
    public void playAudio() {
        if (getData() == null || getData().audio_info == null) {
            return;
        }
        final int sourceType = getArguments().getInt("com.galnera.arg_origin");
        if (sourceType == 9200) {
            EventTracker.logEvent("miaotou_deep_recommend", "独家更新栏目，列表图上的播放按钮点击次数");
        } else if (sourceType == 9800) {
            EventTracker.logEvent("miaotou_column_content_list", "列表中的专栏内容的播放功能点击次数");
        }
        final Mp3Info currentInfo = AudioPlayerManager.getInstance().getCurrentTrack();
        // Tapping the audio that is currently playing pauses it
        if (currentInfo != null && ObjectUtils.equals(getData().audio_info.audio_id, String.valueOf(currentInfo.audio_id)) && AudioPlayerManager.getInstance().getPlayStatus() == 1) {
            AudioPlayerManager.getInstance().pause();
            return;
        }
        final Mp3Info mp3Info = getData().audio_info;
        // All three conditions must hold to block playback, so a member, a free item or a readable
        // item each falls through to play. A blocked user sees the VIP toast only when checkLogin
        // returns true.
        if (!UserManager.getInstance().isMember() && getData().isFree() == false && !getData().is_allow_read) {
            if (!LoginUtils.checkLogin(getContext())) {
                return;
            }
            ToastHelper.showShortRes(R.string.pro_notice_audio_is_vip);
            return;
        }
        // Playback needs a column: with no vip_column entries, or a null first entry, the tap ends
        // here with no message.
        if (ObjectUtils.isEmpty(getData().vip_column)) {
            return;
        }
        if (getData().vip_column.get(0) == null) {
            return;
        }
        PayColumn payColumn = getData().vip_column.get(0).transform();
        payColumn.is_allow_read = getData().is_allow_read;
        // length is multiplied by the long literal 1000, so the product is computed as a long; for
        // example, a length of 95 becomes 95000.
        Mp3Info info = new Mp3Info(
                getData().getArticleId(),
                IdConverter.convert(mp3Info.audio_id),
                mp3Info.path,
                getData().pic_path,
                getData().title, getData().getAuthor(),
                mp3Info.length * 1000l,
                getData().is_free,
                getData().is_allow_read,
                payColumn.short_name);
        info.audioColumnId = IdConverter.convert(payColumn.column_id);
        AudioPlayerManager.getInstance().playWithSource(info, payColumn.column_id, false);
        AudioPlayTrackCore.getInstance().startTracking(info.audio_id, ActivityUtils.getTopActivity());
        final AudioColumnLoader loader = new AudioColumnLoader();
        // Playback has already started at this point; a context without an activity skips only the
        // column refresh and the live-room handling.
        final Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (activity == null) {
            return;
        }
        // The host activity must be a BaseActivity for this cast to succeed.
        loader.refreshColumn(getData().getColumnId(), (BaseActivity) activity);
        notifyLiveRoomFragment();
        LiveWindow.getInstance().dismissWindow();
    }

    /**
     * Finds a running LiveRoomActivity by class name and asks its LiveRoomFragment to pause for
     * the interruption. When the fragment lookup returns null, nothing happens.
     */
    private void notifyLiveRoomFragment() {
        final Activity currentActivity = ActivityManager2.getInstance().findByClassName(LiveRoomActivity.class.getName());
        final LiveRoomFragment liveRoomFragment = FragmentUtils.findFragment(currentActivity, LiveRoomFragment.class);
        if (liveRoomFragment == null) {
            return;
        }
        liveRoomFragment.pauseForInterrupt();
    }

    /**
     * One instance per holder, so removeCallback in bindPlayState and on detach removes exactly
     * what was added. Any status change redraws the play control's label and icon.
     */
    private final EmptyPlayerCallback playStateListener = new EmptyPlayerCallback() {
        @Override
        public void onStatusChanged(int status) {
            super.onStatusChanged(status);
            updatePlayView();
        }
    };

    /**
     * Delivered on the main thread because it touches views. The match is on the item's read
     * object id and type, not its article id, and this handler only ever marks a row read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadEvent(ReadEvent event) {
        if (event == null) {
            return;
        }
        if (getData() == null) {
            return;
        }
        if (event.equalsObject(getData().getReadObjectId(), getData().getReadObjectType())) {
            setReadStatus(true);
        }
    }

    /**
     * Only origins 9201 and 9200 log. 9200 also uploads a moduleClick record carrying the column
     * id, the 1-based adapter position as 'subscribe' (position 0 gives '1') and an audio or
     * normal column label taken from vip_column_info.
     */
    private void reportColumnTypeClick() {
        if (data == null) {
            return;
        }
        final int sourceType = getArguments().getInt("com.galnera.arg_origin");
        if (sourceType != 9201 && sourceType != 9200) {
            return;
        }
        if(sourceType == 9201){
            EventTracker.logEvent("miaotou_exclusive_update_list", "列表中专栏介绍入口的点击次数");

        }else if(sourceType == 9200){
            EventTracker.logEvent("miaotou_deep_recommend", "独家更新栏目，列表中专栏介绍入口的点击次数");
            final DefaultLogBuilder builder = LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "独家更新_推荐位_专栏标签")
                    .addCustomParam("column_id", data.getColumnId())
                    .addCustomParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                    .addCustomParam("column_type", data.vip_column_info != null && data.vip_column_info.isAudioColumn() ? "有声专栏" : "普通专栏");
            HaUploader.addLog(builder.build());
        }
    }

    /**
     * Skips logging when the article id is empty. Exceptions while building or uploading are
     * caught and printed, so they do not reach openArticleDetail.
     */
    private void reportDepthClassificationClick() {
        if (getData() == null) return;
        if (ObjectUtils.isEmpty(getData().getArticleId())) {
            return;
        }
        try {
            final DefaultLogBuilder builder = LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("depth_classification_article")
                    .addCustomParam("aid", getData().getArticleId());
            HaUploader.addLog(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void reportHandpickArticleClick() {
        try {
            if (getData() == null) return;
            final DefaultLogBuilder builder = LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("handpick_article_click")
                    .addCustomParam("aid", getData().getArticleId());
            HaUploader.addLog(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same record shape as reportDepthArticleClick: page position and module index come from the
     * arguments bundle, and 'subscribe' is the 1-based adapter position.
     */
    private void reportHotArticleClick() {
        try {
            if (getData() == null) return;
            final DefaultLogBuilder builder = LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                    .addCustomParam("current_tab", "")
                    .addCustomParam("page_position", getArguments().getString("com.galnera.arg_title"))
                    .addCustomParam("modular_index", getArguments().getString("com.galnera.arg_position"))
                    .addCustomParam("element", "item内容_热区")
                    .addCustomParam("item_content", getData().getArticleId())
                    .addCustomParam("item_type", String.valueOf(1));
            HaUploader.addLog(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends moduleClick with the article id as item_content; title and position strings come from
     * the arguments bundle and are null when absent.
     */
    private void reportDepthArticleClick() {
        try {
            if (data == null) return;
            final DefaultLogBuilder builder = LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                    .addCustomParam("current_tab", "")
                    .addCustomParam("page_position", getArguments().getString("com.galnera.arg_title"))
                    .addCustomParam("modular_index", getArguments().getString("com.galnera.arg_position"))
                    .addCustomParam("element", "item内容_热区")
                    .addCustomParam("item_content", getData().getArticleId())
                    .addCustomParam("item_type", String.valueOf(1));
            HaUploader.addLog(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called only from openArticleDetail after it has confirmed an item is bound. The page names
     * come from ProBrowseRecordContainerFragment rather than from this row's own host.
     */
    private void reportBrowseRecordClick() {
        HaUploader.addLog(LogBuilderFactory.create()
                .newBuilder()
                .setPrePage(HaUtils.getPrePageOf(context, ProBrowseRecordContainerFragment.class))
                .setCurPage(HaUtils.getPageNameOf(context, ProBrowseRecordContainerFragment.class))
                .setActionType(1)
                .addCustomParam("current_tab", "")
                .addCustomParam("page_position", "item列表")
                .addCustomParam("element", "item内容_热区")
                .addCustomParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                .addCustomParam("item_type", "1")
                .addCustomParam("item_content", getData().getArticleId())
                .build());
    }

    /**
     * Reads the data field directly, so it depends on setData having checked for null. The text is
     * set even when the view is hidden for non-pay items.
     */
    protected void updateColumnName() {
        if (mColumnNameTv != null) {
            mColumnNameTv.setVisibility(data.isPayColumn() ? View.VISIBLE : View.GONE);
            mColumnNameTv.setText(data.getColumnName());
        }
    }

    /**
     * Asks the URL builder for an interlaced image sized for 110 by 74 dp. override(SIZE_ORIGINAL)
     * then makes Glide keep the returned image's own size instead of resizing to the view.
     * Placeholder and error share one color, so a failed load looks the same as one still loading.
     */
    protected void loadCover(FeedItem data) {
        final int width = ConvertUtils.dp2px(110);
        final int height = ConvertUtils.dp2px(74);
        GlideHelper
                .withContext(this.context)
                .load(ImageUrlBuilder.buildInterlacedUrl(data.pic_path, width, height))
                .error(R.color.pro_standard_black_222429_40_dark)
                .placeholder(R.color.pro_standard_black_222429_40_dark)
                .transform(getImageTransform())
                .override(Target.SIZE_ORIGINAL)
                .into(mImageIv);
    }

    /**
     * Shows the short date only when both counts are zero. Otherwise the larger count wins, with
     * ties going to favorites: fav 5 and agree 5 shows the favorite string with 5, while fav 2 and
     * agree 7 shows the agree string with 7.
     */
    protected void updateTimeText() {
        if (mTimeTv != null && data != null) {
            if (Math.max(data.fav_num, data.agree_num) == 0) {
                mTimeTv.setText(CommonUtils.formatDateShort(data.getTimestamp()));
            } else {
                if (data.fav_num >= data.agree_num) {
                    mTimeTv.setText(context.getString(R.string.pro_list_favorite_num, data.fav_num));
                } else {
                    mTimeTv.setText(context.getString(R.string.pro_list_agree_num, data.agree_num));
                }
            }
        }
    }

    /**
     * isFree and is_external_article come from the parameter, but the title is read from the
     * holder's data field. External free articles get the free tag, and other free items get the
     * limited-time-free tag.
     */
    public void updateTitle(@NonNull FeedItem data) {
        if (data.isFree()) {
            // The placeholder also goes through buildHighlightedText; the HTML parse leaves the
            // leading '[icon]' text intact, so the span range from 0 to 6 still covers it.
            final SpannableString destSpanString = new SpannableString(buildHighlightedText("[icon]" + this.data.title));
            Drawable tagDrawable = ContextCompat.getDrawable(getContext(),
                    data.is_external_article ? R.drawable.ic_pro_free_tag : R.drawable.ic_pro_limited_time_free_tag);
            if (tagDrawable != null) {
                tagDrawable.setBounds(0, 0, tagDrawable.getIntrinsicWidth(), tagDrawable.getIntrinsicHeight());
            }
            // The tag image replaces the "[icon]" placeholder (first 6 chars)
            final QMUIAlignMiddleImageSpan imageSpan = new QMUIAlignMiddleImageSpan(tagDrawable, -100, 2.24f);
            destSpanString.setSpan(imageSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTitleTv.setText(destSpanString);
        } else {
            mTitleTv.setText(buildHighlightedText(this.data.title));
        }
    }

    /**
     * Hidden for non-audio items or when the layout has no control. Without history, the label is
     * the formatted length. With zero progress, the label is the done text if the audio was
     * already played, otherwise the length. Any other progress shows the rounded percentage of the
     * duration, falling back to the length when that rounds to 0.
     */
    private void updatePlayView() {
        if (getData() == null || !getData().isAudio() || mPlayView == null) {
            ViewUtils2.setVisibilityAll(View.GONE, mPlayView);
            return;
        }
        final Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
        final AudioHistory audioHistory = AudioHistoryRepository.getInstance().findByAudioId(getData().audio_info.audio_id);
        if (audioHistory == null) {
            mPlayView.setText(getData().audio_info.format_length_new);
        } else {
            if (audioHistory.getProgress_time() == 0) {
                if (audioHistory.alreadyPlayed) {
                    mPlayView.setText(context.getString(R.string.pro_audio_play_done));
                } else {
                    mPlayView.setText(getData().audio_info.format_length_new);
                }
            } else {
                // For example, progress 30 of duration 120 gives 25, while progress 1 of 300 gives
                // 0.33, which rounds to 0 and so shows the length.
                final int playProgress = Math.round(audioHistory.getProgress_time() * 100F / getData().audio_info.getDuration());
                if (playProgress == 0) {
                    mPlayView.setText(getData().audio_info.format_length_new);
                } else {
                    mPlayView.setText(context.getString(R.string.pro_audio_play_percent, playProgress));
                }
            }
        }
        // ViewStateUtils decides whether the icon change animates. The playing state needs the
        // same audio id match and status 1 as the pause check in playAudio.
        final boolean animatable = ViewStateUtils.isAnimatable(mPlayView);
        if (mp3Info != null && ObjectUtils.equals(getData().audio_info.audio_id, String.valueOf(mp3Info.audio_id)) && AudioPlayerManager.getInstance().getPlayStatus() == 1) {
            mPlayView.showPlaying(animatable);
        } else {
            mPlayView.showPaused(animatable);
        }
        ViewUtils2.setVisibilityAll(View.VISIBLE, mPlayView);
    }
}
