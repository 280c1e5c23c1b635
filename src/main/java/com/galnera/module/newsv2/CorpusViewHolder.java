/*
 * Renders one corpus row: a blurred cover as the background, a tag, a title, counts, and a
 * horizontal list of the first collection's articles shown through CorpusChildAdapter. The
 * constructor builds the child list, its divider, swipe tracking and exposure reporting. It also
 * wires clicks on the row, the more button and the over-scroll wrapper. bind passes the first
 * collection to the child adapter through the arg_data argument and refreshes the header views.
 * Child exposure is reported as the list scrolls, and also on demand when a matching ExposureEvent
 * arrives on the main thread.
 */
package com.galnera.module.newsv2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.common.ObjectType;
import com.galnera.component.event.subevent.ExposureEvent;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.extension.AbstractOnExposureListener;
import com.galnera.component.ha.utils.GalreNiaUtils;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.umtrack.channal.ChannelNewTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.module.article.ui.CorpusDetailActivity;
import com.galnera.module.contentpage.ContentPageActivity;
import com.galnera.module.contentpage.anthology.Anthology;
import com.galnera.ui.adapter.CorpusChildAdapter;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.exposure.ExposureUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.OverScrollLayout;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CorpusViewHolder extends AbstractViewHolder<FeedItem> {

    /**
     * getBlurUrl appends this suffix to the cover URL for the background image, and adds it at
     * most once.
     */
    private static final String BLUR_SUFFIX = "?imageMogr2/blur/200x200";

    ImageView mBgIv;
    View mMoreTv;
    RecyclerView mRecyclerView;
    OverScrollLayout mOverScrollLayout;
    TextView mTagTv;
    View mTagFl;
    TextView mTitleTv;
    TextView mUpdateTimeTv;
    TextView mSubscribeCountTv;

    /**
     * Created once per holder and reused across binds; each bind replaces its arguments and data.
     */
    private CorpusChildAdapter mAdapter;
    /**
     * Kept as a field so onExposure can force a report for the current child list.
     */
    private AbstractOnExposureListener mOnExposureListener;

    public CorpusViewHolder(View itemView) {
        super(itemView);
        // Registration follows the window attachment, so a detached holder is not kept by the bus.
        registerEventBusWhileAttached();
        mAdapter = new CorpusChildAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        RecyclerViewDivider.Builder builder = new RecyclerViewDivider.Builder(mContext);
        builder.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerViewDivider divider = builder.setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH).setColorRes(R.color.tranparnt).setSize(16.0F).build();
        mRecyclerView.addItemDecoration(divider);
        // Fixed size tells RecyclerView that adapter changes never resize the list itself, so
        // setNewData does not relayout the whole row.
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Counts one horizontal swipe per drag start, not one per scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    BaseUMTracker.track("app_index", "在文集推荐位横滑的次数");
                }
            }
        });

        // Positions index into the first collection's article_list, and positions at or beyond its
        // size are ignored. Channel 0 or 1 uses the home page log, retagged with the collection id
        // and the CORPUS type. Any other channel sends a channel log that carries that channel id.
        mOnExposureListener = new AbstractOnExposureListener(mRecyclerView) {
            @Override
            public void onItemExposed(int position) {
                GalreNiaUtils.d("fuckerman","文集下的单篇文章横滑: " + position);
                if (ObjectUtils.isNotEmpty(mItem) && ObjectUtils.isNotEmpty(mItem.collection_list)) {
                    Anthology anthology = mItem.collection_list.get(0);
                    if (anthology != null && ObjectUtils.isNotEmpty(anthology.article_list)) {
                        if (position < anthology.article_list.size()) {
                            FeedItem feedItem = anthology.article_list.get(position);
                            final int channelId = getChannelId();
                            if(channelId == 0 || channelId == 1){
                                try {
                                    GalreNia log = ExposureUtils.transformV2FromHomePage(mContext, feedItem, 1, "5");
                                    if (log != null) {
                                        log.objectId = HaUtils.parseInt(anthology.id);
                                        log.objectType = ObjectType.CORPUS;
                                    }
                                    HaAgent.onEvent(log);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else{
                                HaAgent.onEvent(ExposureUtils.transform(feedItem, 8, 3, channelId));
                            }
                        }
                    }
                }
            }
        };
        mRecyclerView.addOnScrollListener(mOnExposureListener);

        // The more button always opens ContentPageActivity with 1; origin 7024 also counts the tap
        // in ChannelNewTracker.
        ViewClick.clicks(mMoreTv).subscribe(aVoid -> {
            ContentPageActivity.launchActivity(mContext, 1);
            BaseUMTracker.track("app_index", "点击文集more的次数");
            if(mOrigin == 7024) {
                ChannelNewTracker.getInstance().clickCorpusMoreNum();
            }
        });
        // A tap anywhere on the row opens the first collection, the same as releasing an
        // over-scroll.
        ViewClick.clicks(itemView).subscribe(aVoid -> toCorpusDetailPage());

        mOverScrollLayout.setOverScrollListener(new OverScrollLayout.SimpleOverScrollListener() {

            @Override
            public void onClick() {
                // Taps on the over-scroll wrapper are forwarded to itemView, so they reach the
                // click subscription above.
                if (ObjectUtils.isNotEmpty(itemView)) {
                    itemView.performClick();
                }
            }

            @Override
            public void onReleased() {
                toCorpusDetailPage();
            }

            @Override
            public boolean scrollEnd() {
                if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    return linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1;
                }
                return false;
            }
        });

    }

    /**
     * Uses the first collection. An author rank URL is opened through Router with no click log.
     * Otherwise a non-empty id opens CorpusDetailActivity and sends the click log, plus the
     * channel counter for origin 7024. Nothing happens when neither is present.
     */
    private void toCorpusDetailPage() {
        if (mItem != null && ObjectUtils.isNotEmpty(mItem.collection_list)) {
            Anthology anthology = mItem.collection_list.get(0);
            if (anthology != null) {
                if (anthology.author_rank_info != null && ObjectUtils.isNotEmpty(anthology.author_rank_info.url)) {
                    Router.start(mContext, anthology.author_rank_info.url);
                } else if (anthology != null && ObjectUtils.isNotEmpty(anthology.id)) {
                    CorpusDetailActivity.launchActivity(mContext, anthology.id);
                    if(mOrigin == 7024) {
                        ChannelNewTracker.getInstance().clickCorpusNum();
                    }
                    trackOnClickItem(anthology.id);
                }
            }
        }
    }

    @Override
    public void bind(FeedItem data) {
        super.bind(data);
        // Missing arguments are replaced by a new bundle, so the adapter always receives one. The
        // first collection is stored under arg_data, the key that
        // CorpusChildViewHolder.gotoDetailPage reads.
        Bundle bundle = getArguments();
        if(bundle == null){
            bundle = new Bundle();
        }
        if (mItem != null && ObjectUtils.isNotEmpty(mItem.collection_list)) {
            bundle.putSerializable("com.galnera.arg_data", mItem.collection_list.get(0));
        }
        mAdapter.setArguments(bundle);
        // Header and children are refreshed only when the first collection exists; otherwise the
        // views keep what an earlier bind set.
        if (ObjectUtils.isNotEmpty(data.collection_list) && ObjectUtils.isNotEmpty(data.collection_list.get(0))) {
            Anthology anthology = data.collection_list.get(0);
            if (ObjectUtils.isNotEmpty(anthology.article_list)) {
                // Each article's id is overwritten in place with the collection id, so a child tap
                // opens the collection; repeating this on a rebind changes nothing further.
                for (FeedItem feedItem : anthology.article_list) {
                    feedItem.id = anthology.id;
                }
                mAdapter.setNewData(anthology.article_list);
            }

            String headUrl = data.collection_list.get(0).head_img;

            // 背景图片
            GlideHelper.withContext(mContext)
                    .asDrawable()
                    .placeholder(ViewUtils.getPlaceholderRes())
                    .error(ViewUtils.getPlaceholderRes())
                    .load(getBlurUrl(headUrl))
                    .dontAnimate()
                    .into(mBgIv);
            // 标签
            mTagTv.setText(ObjectUtils.isEmpty(anthology.type_name) ? mContext.getString(R.string.anthology) : anthology.type_name);
            // 标题
            if (!TextUtils.equals(anthology.name, mTitleTv.getText())) {
                // The text is set only when the name changed, which spares a relayout when the
                // same collection is bound again.
                mTitleTv.setText(anthology.name);
            }
            // With author rank info, the follower count is hidden and its text is nulled, and the
            // update-time view shows the view number only when getViewNum is above 0. Without it,
            // the follower count shows only when it is above 0, and the update-time view stays
            // visible but empty when the update time is 0.
            if (anthology.author_rank_info == null) {
                mSubscribeCountTv.setVisibility(anthology.focus_person_num > 0 ? View.VISIBLE : View.GONE);
            } else {
                mSubscribeCountTv.setVisibility(View.GONE);
            }
            // 关注人数
            final String subscribeStr;
            if (anthology.author_rank_info != null) {
                subscribeStr = null;
            } else {
                subscribeStr = mContext.getString(R.string.anthony_follow_num, anthology.focus_person_num);
            }
            mSubscribeCountTv.setText(subscribeStr);
            if (anthology.author_rank_info != null) {
                mUpdateTimeTv.setVisibility(anthology.author_rank_info.getViewNum() > 0 ? View.VISIBLE : View.GONE);
                mUpdateTimeTv.setText(mContext.getString(R.string.anthony_view_num, anthology.author_rank_info.view_num));
            } else {
                mUpdateTimeTv.setVisibility(View.VISIBLE);
                String timeStr = anthology.getUpdateTime() != 0 ? mContext.getString(R.string.the_time_before_update,
                        Utils.getDateString(anthology.getUpdateTime())) : null;
                mUpdateTimeTv.setText(timeStr);
            }
        }
    }

    private String getBlurUrl(String url) {
        if (url == null) {
            return null;
        }
        // Example: "a.jpg" becomes "a.jpg?imageMogr2/blur/200x200", while a URL that already ends
        // with the suffix is returned unchanged.
        return !url.endsWith(BLUR_SUFFIX) ? (url + BLUR_SUFFIX) : url;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExposure(ExposureEvent event) {
        if (event == null) {
            return;
        }
        // Refer 1 at this holder's adapter position forces a report at once. Refer 3 also needs a
        // non-zero channel id equal to event.id. Events for other positions are ignored.
        if (event.adapterPosition == getAdapterPosition() && event.refer == 1) {
            if (mOnExposureListener != null && mRecyclerView != null) {
                mOnExposureListener.reportExposure(mRecyclerView, true);
            }
        } else {
            if (getArguments() != null) {
                if (getChannelId() == 0) {
                    return;
                }
                if (getChannelId() == event.id) {
                    if (event.adapterPosition == getAdapterPosition() && event.refer == 3) {
                        if (mOnExposureListener != null && mRecyclerView != null) {
                            mOnExposureListener.reportExposure(mRecyclerView, true);
                        }
                    }
                }
            }
        }
    }

    public void setOrigin(int origin) {
        this.mOrigin = origin;
    }

    private int getChannelId() {
        // Returns the arg_channel_id argument, or 0 when there are no arguments or the key is
        // absent, since Bundle.getInt defaults to 0.
        if (getArguments() != null) {
            int channelId = getArguments().getInt("com.galnera.arg_channel_id");
            if (channelId == 0) {
                return 0;
            } else {
                return channelId;
            }
        } else {
            return 0;
        }
    }

    /**
     * 文集item点击埋点
     */
    private void trackOnClickItem(String id) {
        // The click params carry the holder's adapter position and the collection id. Origin 6008
        // sets refer 1; origin 7024 sets refer 3 and the channel id as referId; other origins
        // leave both as created. Any exception is printed and swallowed.
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext),
                    Param.createClickParams("5", String.valueOf(getAdapterPosition()), id));
            log.objectType = ObjectType.CORPUS;
            log.objectId = HaUtils.parseInt(id);
            if(mOrigin == 6008){
                log.refer = 1;
            }else if(mOrigin == 7024) {
                log.refer = 3;
                if (getArguments() != null) {
                    log.referId = getArguments().getInt("com.galnera.arg_channel_id");
                }
            }
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
