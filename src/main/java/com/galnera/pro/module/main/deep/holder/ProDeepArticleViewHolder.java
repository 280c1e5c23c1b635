/*
 * Renders one feed article as a list row and handles its three tap targets: the card opens the
 * article page, the column tag opens the column introduction, and the play area starts or toggles
 * the article's audio. setData fills the text, the title badge, the blurred cover and the read
 * dimming, then syncs the headphone icon and signal animation with AudioPlayerManager. An integer
 * origin stored in the holder's arguments decides which arg_from extra and which tracking calls
 * are used. Opening an article posts a ReadEvent, and onReadEvent, delivered on the main thread,
 * marks a matching item read and re-applies its alpha.
 */
package com.galnera.pro.module.main.deep.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.audioplayer.EmptyPlayerCallback;
import com.galnera.component.event.subevent.ReadEvent;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.DefaultLogBuilder;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.model.VideoBean;
import com.galnera.component.net.model.VipColumn;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.module.browserecord.BrowseRecordActivity;
import com.galnera.module.browserecord.ProBrowseColumnFragment;
import com.galnera.module.browserecord.ProBrowseRecordContainerFragment;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.module.favorite.MyFavoriteActivity;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.audio.AudioColumnLoader;
import com.galnera.pro.module.audio.AudioPlayTrackCore;
import com.galnera.pro.widget.SignalAnimationViewV2;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.activity.ColumnIntroduceActivity;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.NumberParser;
import com.galnera.utils.UserManager;
import com.galnera.utils.viewclicks.ViewClickUtils;

import app.tracking2.EventTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Bundle from getArguments() is read without a null check in several methods, so the holder
 * needs arguments that carry the origin, title, position and read-status keys used below.
 */
public class ProDeepArticleViewHolder extends BaseAdvancedViewHolder<FeedItem> {

    /**
     * Assigned by the binder's bind and cleared by its unbind; mIconBgIv is only used as a plain
     * View, for visibility and as the play tap target.
     */
    @Bind(R.id.iv_image)
    public ImageView mImageIv;
    @Bind(R.id.tv_title)
    public TextView mTitleTv;
    @Bind(R.id.tv_tag)
    public TextView mTagTv;
    @Bind(R.id.tv_user_name)
    public TextView mUserNameTv;
    @Bind(R.id.tv_time)
    public TextView mTimeTv;
    @Bind(R.id.iv_head_phones)
    public ImageView mHeadPhonesIv;
    @Bind(R.id.fm_loading_view)
    public SignalAnimationViewV2 mSignalViewV2;
    @Bind(R.id.iv_icon_bg)
    public View mIconBgIv;

    public ProDeepArticleViewHolder(View itemView) {
        super(itemView);
        // Registration follows the window attachment, so a detached holder is not kept by the bus.
        registerEventBusWhileAttached();
        // Debounced listeners: the tag opens the column intro, the whole row opens the article,
        // and the icon background starts or toggles playback.
        ViewClickUtils.setDefaultDebouncedClickListener(mTagTv, this::onTagClick);
        ViewClickUtils.setDefaultDebouncedClickListener(itemView, this::onCardClick);
        ViewClickUtils.setDefaultDebouncedClickListener(mIconBgIv, this::onPlayClick);
    }

    /**
     * 更新文章的播放状态
     */
    private void updateAudioState() {
        // Both audio views are hidden when the item is not audio or has no audio_info; otherwise
        // the headphone icon is replaced by the signal animation only while the current track has
        // this audio id and getPlayStatus() returns 1.
        if (data == null || !data.isAudio() || getData().audio_info == null) {
            ViewUtils2.setVisibilityAll(View.GONE, mHeadPhonesIv, mIconBgIv);
            return;
        }
        ViewUtils2.setVisibilityAll(View.VISIBLE, mHeadPhonesIv, mIconBgIv);

        Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
        // audio_info.audio_id is a String and the track id is numeric, so the track id goes
        // through String.valueOf first; an id of 42 matches only the text "42".
        if (mp3Info != null && ObjectUtils.equals(getData().audio_info.audio_id, String.valueOf(mp3Info.audio_id))
            && AudioPlayerManager.getInstance().getPlayStatus() == 1) {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mSignalViewV2);
            ViewUtils2.setVisibilityAll(View.GONE, mHeadPhonesIv);
            // 动画
            mSignalViewV2.start();
        } else {
            ViewUtils2.setVisibilityAll(View.GONE, mSignalViewV2);
            ViewUtils2.setVisibilityAll(View.VISIBLE, mHeadPhonesIv);
            mSignalViewV2.stop();
        }

        // Registers the shared audioStateListener so later player status changes repaint these
        // icons without a rebind.
        AudioPlayerManager.getInstance().addCallback(audioStateListener);

    }

    private void onTagClick(View view) {
        // Only pay-column items react to the tag tap; setData also hides the tag for all other
        // items.
        if (getData() != null && getData().isPayColumn()) {
            //  打开专栏介绍页面
            Intent intent = ColumnIntroduceActivity.createIntent(getContext(), getData().getColumnId(), getData().getColumnType(), null);
            getContext().startActivity(intent);

            reportColumnIntroClick();
        }
    }

    private void onCardClick(View view) {
        openArticleDetail();
    }

    private void onPlayClick(View view) {
        // Without audio_info there is nothing to play, so the method returns before any tracking
        // is sent.
        if (getData() == null || getData().audio_info == null) {
            return;
        }

        // 播放
        Bundle bundle = getArguments();
        // Origins 9200 and 9800 each send their own play-click tracker event; other origins send
        // none.
        int origin = bundle.getInt("com.galnera.arg_origin");
        if (origin == 9200) {
            // 独家更新栏目，列表图上的播放按钮点击次数
            EventTracker.trackEvent("miaotou_deep_recommend", "独家更新栏目，列表图上的播放按钮点击次数");
        } else if (origin == 9800) {
            EventTracker.trackEvent("miaotou_column_content_list", "列表中的专栏内容的播放功能点击次数");
        }

        Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();

        // When this row's audio is already the current track and the player's source equals that
        // track's column id, the tap only toggles play and pause instead of building a new track.
        if (mp3Info != null && ObjectUtils.equals(getData().audio_info.audio_id, String.valueOf(mp3Info.audio_id))
            && ObjectUtils.equals(AudioPlayerManager.getInstance().getSource(), mp3Info.getColumnId())) {
            AudioPlayerManager.getInstance().togglePlayPause();

        } else {
            final Mp3Info audio_info = getData().audio_info;

            // 非会员且无阅读权限：先检查登录，已登录则提示
            if (!UserManager.getInstance().isVip() && !getData().isFree() && !getData().is_allow_read) {
                if (!LoginUtils.checkLogin(getContext())) {
                    return;
                } else {
                    ToastHelper.showShortRes(R.string.pro_notice_audio_is_vip);
                    return;
                }
            }


            PayColumn payColumn = null;
            // 构造 PayColumn
            if (getData().vip_column != null && !getData().vip_column.isEmpty() && getData().vip_column.get(0) != null) {
                VipColumn v = getData().vip_column.get(0);
                payColumn = new PayColumn();
                payColumn.column_id = v.id;
                payColumn.column_name = v.short_name;
                payColumn.user_buy_status = v.user_buy_status;
                payColumn.is_allow_read = getData().is_allow_read;
                payColumn.is_audio_column = v.is_audio_column;
                payColumn.short_name = v.short_name;
                payColumn.pic = v.head_img;
            }

            if (payColumn == null) {
                return;
            }

            // audio_info.length is multiplied by 1000L, so the product is computed as a long; a
            // length of 125 becomes 125000.
            Mp3Info mp3File = new Mp3Info(getData().getArticleId(),
                NumberParser.parseInt(audio_info.audio_id),
                audio_info.path,
                getData().pic_path,
                getData().title,
                getData().author,
                audio_info.length * 1000L,
                getData().is_free,
                getData().is_allow_read,
                payColumn.short_name);

            mp3File.audioColumnId = NumberParser.parseInt(payColumn.column_id);

            // The column id is passed as the player's source; the toggle check above compares
            // getSource() with the current track's getColumnId() on the next tap.
            AudioPlayerManager.getInstance().playWithSource(mp3File, payColumn.column_id, false);

            // 收藏文章的维度做区分
            Class<MyFavoriteActivity> myFavoriteActivityClass = MyFavoriteActivity.class;
            Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
            if (myFavoriteActivityClass.isInstance(activity)) {
                // 在我的收藏页面播放的情况

            } else if (BrowseRecordActivity.class.isInstance(activity)) {
                // 在浏览记录播放的情况

            }

            // Starts listen tracking for the parsed audio id against the activity currently on
            // top.
            AudioPlayTrackCore.getInstance().startTracking(mp3File.audio_id, activity);


            AudioColumnLoader audioColumnLoader = new AudioColumnLoader();
            // The column refresh needs a BaseActivity resolved from the holder's context; when no
            // activity is found the method returns before both refreshColumn and the adapter
            // refresh.
            Activity baseActivity = com.blankj.utilcode.util.ActivityUtils.getActivityByContext(getContext());
            if (baseActivity == null) {
                return;
            }
            audioColumnLoader.refreshColumn(audio_info.getColumnId(), (BaseActivity) baseActivity);

            // Rebinds every row, so each holder runs updateAudioState again against the new
            // current track.
            getOwnerAdapter().notifyDataSetChanged();

        }
    }

    /**
     * Non-VIP readers see a badge before the title of free items, with is_external_article
     * choosing between the free and the limited-time-free drawable; VIP readers and non-free items
     * get the plain title.
     */
    private void renderTitle(@NonNull FeedItem data) {
        if (data.isFree() && !UserManager.getInstance().isVip()) {
            // 免费文章，非会员时在标题前显示免费标签
            SpannableString spannaleString = new SpannableString("[icon]" + data.title);
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(getContext(), data.is_external_article ? R.drawable.ic_pro_free_tag : R.drawable.ic_pro_limited_time_free_tag);
            if (drawable != null) {
                // Bounds are set from the drawable's intrinsic size because an image span draws
                // within the drawable's bounds.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            // The span covers indices 0 to 6, exactly the six characters of the "[icon]"
            // placeholder, so the drawable replaces them while the title after it stays plain
            // text.
            spannaleString.setSpan(new com.qmuiteam.qmui.span.QMUIAlignMiddleImageSpan(drawable, -100, 2.24f), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTitleTv.setText(spannaleString);
        } else {
            mTitleTv.setText(data.title);
        }
    }

    private void reportDepthClassificationClick() {
        // Skips when there is no item or its aid is empty; any exception while building or
        // uploading the log is printed and swallowed, so the click flow still completes.
        if (getData() == null || ObjectUtils.isEmpty(getData().aid)) {
            return;
        }
        try {
            DefaultLogBuilder builder = LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("depth_classification_article")
                    .addCustomParam("aid", getData().aid);
            HaUploader.addLog(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 埋点上报: 专栏标签点击
     */
    private void reportColumnIntroClick() {
        // Origin 9201 only sends the tracker event; origin 9200 also uploads a moduleClick log
        // with the column id, the column type and the row position.
        if (data == null) {
            return;
        }
        Bundle bundle = getArguments();
        int origin = bundle.getInt("com.galnera.arg_origin");
        if (origin == 9201) {
            // 列表中专栏介绍入口的点击次数
            EventTracker.trackEvent("miaotou_exclusive_update_list", "列表中专栏介绍入口的点击次数");

        } else if (origin == 9200) {
            // 独家更新栏目，列表中专栏介绍入口的点击次数
            EventTracker.trackEvent("miaotou_deep_recommend", "独家更新栏目，列表中专栏介绍入口的点击次数");

            // subscribe is the adapter position plus one, so the first row reports "1";
            // column_type gets the audio label only when vip_column_info exists and
            // isAudioColumn() is true.
            DefaultLogBuilder builder = LogBuilderFactory.create()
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
     * 埋点上报: 浏览记录
     */
    private void reportBrowseRecordClick() {

        // Called only from openArticleDetail for origin 9700 when the list fragment is
        // ProBrowseColumnFragment; the current and previous page names are resolved for
        // ProBrowseRecordContainerFragment, and item_content is the article aid.
        DefaultLogBuilder builder = LogBuilderFactory.create()
            .newBuilder()
            .setCurPage(com.galnera.component.ha.utils.HaUtils.getPageNameOf(context, ProBrowseRecordContainerFragment.class))
            .setPrePage(com.galnera.component.ha.utils.HaUtils.getPrePageOf(context, ProBrowseRecordContainerFragment.class))
            .setActionType(1)
            .addCustomParam("current_tab", "")
            .addCustomParam("page_position", "item列表")
            .addCustomParam("element", "item内容_热区")
            .addCustomParam("subscribe", String.valueOf(getAdapterPosition() + 1))
            .addCustomParam("item_type", String.valueOf(1))
            .addCustomParam("item_content", data.aid);
        HaUploader.addLog(builder.build());


    }

    /**
     * 埋点上报: 精选热文的列表
     */
    private void reportHandpickClick() {
        // Logs handpick_article_click with the aid; failures are printed and never reach the
        // caller.
        try {
            if (getData() == null) {
                return;
            }

            DefaultLogBuilder builder = LogBuilderFactory.create()
                .from(getContext())
                .setActionType(1)
                .setEventName("handpick_article_click")
                .addCustomParam("aid", getData().aid);

            HaUploader.addLog(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 埋点上报: 精选热文模块-item内容_热区点击
     */
    private void reportHotNewsClick() {
        try {
            if (getData() == null) {
                return;
            }

            // page_position and modular_index are copied from the arg_title and arg_position
            // arguments; reportArticleClick builds the same parameters and is used for origin
            // 9200, while this one is used for 9300.
            DefaultLogBuilder builder = LogBuilderFactory.create()
                .from(getContext())
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                .addCustomParam("current_tab", "")
                .addCustomParam("page_position", getArguments().getString("com.galnera.arg_title"))
                .addCustomParam("modular_index", getArguments().getString("com.galnera.arg_position"))
                .addCustomParam("element", "item内容_热区")
                .addCustomParam("item_content", data.aid)
                .addCustomParam("item_type", String.valueOf(1));

            HaUploader.addLog(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 埋点上报: 文章点击
     */
    private void reportArticleClick() {
        try {
            if (data == null) {
                return;
            }

            DefaultLogBuilder builder = LogBuilderFactory.create()
                .from(getContext())
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                .addCustomParam("current_tab", "")
                .addCustomParam("page_position", getArguments().getString("com.galnera.arg_title"))
                .addCustomParam("modular_index", getArguments().getString("com.galnera.arg_position"))
                .addCustomParam("element", "item内容_热区")
                .addCustomParam("item_content", data.aid)
                .addCustomParam("item_type", String.valueOf(1));

            HaUploader.addLog(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(FeedItem item) {
        // super.setData runs before the null check, so a null item still reaches the base class,
        // but none of the views below are touched.
        super.setData(item);
        if (item == null) {
            return;
        }

        // The first adapter position gets zero top padding and every other row gets the
        // pro_list_item_margin_top_bottom dimension; start, end and bottom padding stay as they
        // are.
        boolean hideDivider = getAdapterPosition() == 0;

        int topBottomPadding = context.getResources().getDimensionPixelSize(R.dimen.pro_list_item_margin_top_bottom);

        itemView.setPadding(itemView.getPaddingStart(), hideDivider ? 0 : topBottomPadding, itemView.getPaddingEnd(),
            itemView.getPaddingBottom());

        mTagTv.setVisibility(item.isPayColumn() ? View.VISIBLE : View.GONE);
        // The column name is set even while the tag is hidden; the user name below is shown only
        // in the opposite case, so a row shows either the tag or the author.
        mTagTv.setText(item.getColumnName());

        mTimeTv.setText(CommonUtils.formatRelativeTime(item.dateline));

        String username = item.author;
        // When ObjectUtils.isEmpty holds for author, the user_info username is used. If user_info is null,
        // the text is set to null.
        if (ObjectUtils.isEmpty(username)) {
            username = item.user_info == null ? null : item.user_info.username;
        }
        mUserNameTv.setText(username);
        mUserNameTv.setVisibility(item.isPayColumn() ? View.GONE : View.VISIBLE);

        renderTitle(item);

        // Before layout the view reports a size of 0. The image URL is then built from fixed 110
        // by 74 values passed through ConvertUtils.dp2px.
        int imageViewWidth = mImageIv.getWidth();
        int imageViewHeight = mImageIv.getHeight();
        if (imageViewWidth == 0 || imageViewHeight == 0) {
            imageViewWidth = ConvertUtils.dp2px(110.0F);
            imageViewHeight = ConvertUtils.dp2px(74.0F);
        }

        DisplayOptions displayOptions = new DisplayOptions()
            .setErrorResId(R.color.pro_standard_black_222429_40_dark)
            .setPlaceholderResId(R.color.pro_standard_black_222429_40_dark);

        // The cover is loaded blurred from an interlaced URL sized to the view, with the same dark
        // colour used as placeholder and error image.
        ImageLoader.displayBlurredWithOptions(context, mImageIv, ImageUrlBuilder.buildInterlacedUrl(item.pic_path, imageViewWidth, imageViewHeight), displayOptions);

        updateReadStatus();

        // Non-audio rows hide both audio views and stop the animation, so nothing from an earlier
        // bind keeps running on this holder.
        if (getData().isAudio()) {
            updateAudioState();
        } else {
            ViewUtils2.setVisibilityAll(View.GONE, mHeadPhonesIv, mIconBgIv);
            mSignalViewV2.stop();
        }
    }

    protected void updateReadStatus() {
        // 判断 Arguments 中是否禁用已读状态 ui 更新
        Bundle bundle = getArguments();
        // When the arguments set arg_disable_read_status_ui, the row keeps its current alpha;
        // otherwise the alpha follows the item's read flag through ProDetailUtils.
        boolean disableReadStatusUi = bundle.getBoolean("com.galnera.arg_disable_read_status_ui");
        if (disableReadStatusUi) {
            return;
        }
        if (getData() != null) {
            itemView.setAlpha(ProDetailUtils.getAlphaForState(getData().isRead()));
        }
    }

    protected void openArticleDetail() {
        final FeedItem data = getData();
        if (data == null) {
            return;
        }
        Bundle bundle = getArguments();
        int origin = bundle.getInt("com.galnera.arg_origin");

        Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
        // The article is opened by aid; an item that carries a video also passes its VideoBean as
        // a serializable extra.
        intent.putExtra("article_id", data.aid);

        // 添加处理视频跳转
        VideoBean videoBean = data.video;
        if (videoBean != null) {
            // Title, cover and aid are copied onto the item's own VideoBean before it is added to
            // the extras, so the detail page receives them together with the video.
            videoBean.title = data.title;
            videoBean.pic_path = data.pic_path;
            videoBean.aid = data.aid;

            Bundle videoBundle = new Bundle();
            videoBundle.putSerializable("video_bean", data.video);
            intent.putExtras(videoBundle);
        }

        // The origin is mapped to arg_from: 9200 gives 1, 9201 gives 2, 9300 gives 3, 9301 gives
        // 4, 9800 gives 5, 9600 gives 8 and 9700 gives 9; any other origin, such as 9400, adds no
        // arg_from extra.
        if (origin == 9200) {
            intent.putExtra("com.galnera.arg_from", 1);
        } else if (origin == 9300) {
            intent.putExtra("com.galnera.arg_from", 3);
        } else if (origin == 9301) {
            intent.putExtra("com.galnera.arg_from", 4);
        } else if (origin == 9201) {
            intent.putExtra("com.galnera.arg_from", 2);
        } else if (origin == 9800) {
            intent.putExtra("com.galnera.arg_from", 5);
        } else if (origin == 9600) {
            intent.putExtra("com.galnera.arg_from", 8);
        } else if (origin == 9700) {
            intent.putExtra("com.galnera.arg_from", 9);

        }

        // The page is started before the ReadEvent is posted; onReadEvent of each registered
        // holder, this one included, then dims the rows that match.
        getContext().startActivity(intent);

        // post 事件
        EventBus.getDefault().post(new ReadEvent(getData().getReadObjectId(), getData().getReadObjectType()));

        // Tracking also depends on origin: 9200, 9300, 9301 and 9400 send a tracker event plus a
        // log, 9201 sends only a tracker event, 9700 reports only for the browse-column fragment,
        // and the rest send nothing.
        if (origin == 9200) {
            // 每个专栏文章的点击次数（浏览次数）
            EventTracker.trackEvent("depth", "每个专栏文章的点击次数（浏览次数）");

            reportArticleClick();

        } else if (origin == 9300) {
            // 每个精选热文，点击次数（浏览次数）
            EventTracker.trackEvent("depth", "每个精选热文，点击次数（浏览次数）");

            reportHotNewsClick();

        } else if (origin == 9301) {
            // 每个精选热文，点击次数（浏览次数）
            EventTracker.trackEvent("hot_news_list", "每个精选热文，点击次数（浏览次数）");

            // 埋点上报
            reportHandpickClick();
        } else if (origin == 9400) {
            // 每一个文章，点击次数（浏览次数）
            EventTracker.trackEvent("depth_classification", "每一个文章，点击次数（浏览次数）");

            reportDepthClassificationClick();
        } else if (origin == 9201) {
            // 列表中内容的点击次数
            EventTracker.trackEvent("miaotou_exclusive_update_list", "列表中内容的点击次数");

        } else if (origin == 9700) {

            String fragmentName = getArguments().getString("com.galnera.arg_class_name");
            if (TextUtils.equals(ProBrowseColumnFragment.class.getName(), fragmentName)) {
                // 专栏内容点击
                EventTracker.trackEvent("miaotou_history", "专栏内容点击");
                reportBrowseRecordClick();

            }
        }

    }


    /**
     * Player callback registered by updateAudioState; it repeats that method's icon rule but takes
     * the status from the callback argument instead of getPlayStatus().
     */
    private EmptyPlayerCallback audioStateListener = new EmptyPlayerCallback() {

        @Override
        public void onStatusChanged(int status) {
            super.onStatusChanged(status);
            // With no item or no audio_info, the callback leaves the views unchanged and does not
            // refresh the list.
            if (getData() != null) {
                // ICON 的状态

                if (getData().audio_info == null) {
                    return;
                }

                Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();

                if (mp3Info != null && ObjectUtils.equals(getData().audio_info.audio_id, String.valueOf(mp3Info.audio_id))
                    && status == 1) {
                    ViewUtils2.setVisibilityAll(View.VISIBLE, mSignalViewV2);
                    ViewUtils2.setVisibilityAll(View.GONE, mHeadPhonesIv);
                    // 动画
                    mSignalViewV2.start();
                } else {
                    ViewUtils2.setVisibilityAll(View.GONE, mSignalViewV2);
                    ViewUtils2.setVisibilityAll(View.VISIBLE, mHeadPhonesIv);
                    mSignalViewV2.stop();
                }

                // After each handled status change the whole list is rebound, so every row checks
                // its icon again.
                getOwnerAdapter().notifyDataSetChanged();
            }

        }
    };

    /**
     * Delivered on the main thread, so the alpha change in updateReadStatus can touch the view
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadEvent(ReadEvent event) {
        if (event == null) {
            return;
        }
        if (getData() == null) {
            return;
        }

        // Only a row whose read object id and type match the event is marked read; the flag is set
        // before updateReadStatus so the new alpha reflects it.
        if (event.equalsObject(getData().getReadObjectId(), getData().getReadObjectType())) {
            getData().setRead(true);
            updateReadStatus();
        }
    }
}
