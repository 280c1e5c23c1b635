/*
 * Shows one video feed item in a channel list and handles taps on it and on its favorite button.
 * bind paints title colour, the end-of-list marker, a 16:9 video area, the cover image and either
 * the date and author or a label. Finally it refreshes the favorite row. A tap on the whole item
 * marks it read and opens the article detail screen or routes to the item's url, logging an
 * analytics event for qualifying channels. The favorite toggle sends an update request and changes
 * the item's is_favorite and fav_num only after the server reports success. mItem is shared by
 * bind, the click handlers and the async callback.
 */
package com.galnera.ui.holder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.article.model.ArticleRepository;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.activity.ChannelActivity;
import com.galnera.utils.ArticleJudge;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.exposure.HaUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.lzy.okgo.model.Response;

public class ChannelHolderVideo extends AbstractViewHolder<FeedItem> implements View.OnClickListener {

    @Bind(R.id.item_all)
    RelativeLayout item_all;
    @Bind(R.id.item_image)
    ImageView item_image;
    @Bind(R.id.item_title)
    TextView item_title;
    @Bind(R.id.item_name)
    TextView item_name;
    @Bind(R.id.item_time)
    TextView item_time;
    @Bind(R.id.item_ad)
    TextView item_ad;
    @Bind(R.id.item_end)
    ImageView item_end;
    @Bind(R.id.item_video)
    RelativeLayout item_video;
    @Bind(R.id.item_video_time)
    TextView item_video_time;
    @Bind(R.id.ll_collection)
    View mCollectionLL;
    @Bind(R.id.tv_collection)
    TextView mCollectionTv;
    @Bind(R.id.iv_collection)
    ImageView mCollectionIv;

    /**
     * Read from the hosting ChannelActivity on each bind; with mDataSize it decides whether the
     * end marker shows.
     */
    boolean mIsLastPage;
    /**
     * Count of data items in the list; must be set through setmDataSize before bind for the
     * end-marker check to be right.
     */
    public int mDataSize = 0;

    public ChannelHolderVideo(View view) {
        super(view);
        // Uses item_all right after super(view), so the views must already be bound by the time
        // the super constructor returns, or this line would fail on a null field.
        item_all.setOnClickListener(this);
        // Favorite taps go through ViewClick instead of this onClick, so the switch below only
        // handles item_all.
        ViewClick.clicks(mCollectionLL)
                .subscribe(aVoid ->
                        clickCollection()
                );
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_all:
                try {
                    // Ignores a repeated tap that the fast-click check rejects, so one gesture
                    // cannot open the detail screen twice.
                    if (Utils.isFastClick(1000)) {
                        return;
                    }
                    // Only items with an article id are marked read; the read flag lives on the
                    // FeedItem, so bind shows the read colour again when this item is rebound.
                    if (!Utils.isEmpty(mItem.aid)) {
                        mItem.read = true;
                        item_title.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_2));
                    } else {
                        item_title.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_1));
                    }
                    if (ArticleJudge.isNormalArticle(mItem)) {
                        Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                        // The video bean is passed on filled with the item's title, cover and id,
                        // so the detail screen gets them with the video.
                        if (mItem.video != null) {
                            mItem.video.title = mItem.title;
                            mItem.video.pic_path = mItem.pic_path;
                            mItem.video.aid = mItem.aid;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("video_bean", mItem.video);
                            intent.putExtras(bundle);
                        }
                        intent.putExtra("article_id", mItem.aid);
                        mContext.startActivity(intent);

                        if (getArguments() != null) {
                            int channelId = getArguments().getInt("com.galnera.arg_channel_id");
                            // The event is logged only for positive channel ids other than 1; a
                            // missing key gives getInt's default of 0, which also skips it.
                            if (channelId > 0 && channelId != 1) {
                                int epType = HaUtils.getAidType(mItem.type, mItem.label);
                                HaAgent.onEvent(GalreNiaFactory.createLogWithReferIds(1, Utils.stringToInt(mItem.aid), ObjectType.ARTICLE, 3, channelId, epType));
                            }
                        }
                    } else {
                        // Items that are not normal articles open their url through the router,
                        // and nothing happens if the url is empty.
                        if (!TextUtils.isEmpty(mItem.url)) {
                            Router.start(mContext, mItem.url, mItem.title);
                        }
                    }

                } catch (Exception e) {
                    // Any failure while opening or logging is caught and printed, so a bad item
                    // never crashes the list on tap.
                    e.printStackTrace();
                }
                break;
        }
    }

    public void setmDataSize(int mDataSize) {
        this.mDataSize = mDataSize;
    }

    @Override
    public void bind(FeedItem item) {
        super.bind(item);
        // Casts the context to ChannelActivity, so this holder may only be shown inside that
        // activity.
        mIsLastPage = ((ChannelActivity) mContext).isLastPage();
        if (!Utils.isEmpty(mItem.aid)) {
            if (mItem.read) {
                item_title.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_2));
            } else {
                item_title.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_1));
            }
        } else {
            item_title.setTextColor(ViewUtils.getColor(mContext, R.color.dn_small_pic_title_1));
        }
        // The end marker shows only on the last page and only when the adapter position equals
        // mDataSize, since position minus one is compared with the last data index; with mDataSize
        // 10, only position 10 matches.
        if (mIsLastPage && ((getAdapterPosition() - 1) == (mDataSize - 1))) {
            item_end.setVisibility(View.VISIBLE);
        } else {
            item_end.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mItem.title)) {
            item_title.setVisibility(View.GONE);
        } else {
            item_title.setVisibility(View.VISIBLE);
            item_title.setText(mItem.title);
        }
        // The video area spans the screen minus 16dp on each side, at a 16:9 ratio: on a 1080px
        // screen at 3x density the margin is 96px, width 984px, and height 984 * 9 / 16 = 553.5,
        // truncated to 553.
        int margin = Utils.dip2px(16) * 2;
        int width = ScreenUtils.getScreenWidth() - margin;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) item_video.getLayoutParams();
        params.width = width;
        params.height = (int) (width * 9 / 16.0f);
        item_video.setLayoutParams(params);
        item_video_time.setText(mItem.video.duration);
        Options options = new Options().diskCacheStrategy(2).placeholder(ViewUtils.getPlaceholderRes()).error
                (ViewUtils.getPlaceholderRes());
        ImageLoader.displayImage(mContext, item_image, mItem.pic_path, options);
        // An empty label means a plain item: date and author are shown only for normal articles
        // and the ad label is hidden; a non-empty label replaces both with the label text.
        if (TextUtils.isEmpty(mItem.label)) {
            item_time.setText(Utils.getDateString(mItem.dateline));
            item_name.setText(mItem.author);
            if (ArticleJudge.isNormalArticle(mItem)) {
                item_time.setVisibility(View.VISIBLE);
                item_name.setVisibility(View.VISIBLE);
            } else {
                item_time.setVisibility(View.GONE);
                item_name.setVisibility(View.GONE);
            }
            item_ad.setVisibility(View.GONE);
        } else {
            item_time.setVisibility(View.GONE);
            item_name.setVisibility(View.GONE);
            item_ad.setVisibility(View.VISIBLE);
            item_ad.setText(mItem.label);
        }
        updateFavoriteStatus();
    }

    private void clickCollection() {
        // Does nothing unless the login check passes.
        if (!LoginUtils.checkLogin(mContext)) {
            return;
        }
        // The item and the wanted state are captured now, so the reply updates the item that was
        // tapped even if the holder is rebound to another item meanwhile.
        final FeedItem item = mItem;
        final boolean target = !item.is_favorite;
        new ArticleRepository().updateFavorite(item.aid, ObjectType.ARTICLE, target)
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                        // Stops on a missing or failed reply, or if the item already holds the
                        // wanted state, so a repeated reply cannot count the same change twice in
                        // fav_num.
                        if (response == null || response.body() == null || !response.body().success
                                || item.is_favorite == target) {
                            return;
                        }
                        item.is_favorite = target;
                        if (item.is_favorite) {
                            ++item.fav_num;
                        } else {
                            --item.fav_num;
                        }
                        // The views are refreshed only if this holder still shows the tapped item;
                        // otherwise the next bind of that item shows the new state.
                        if (item == mItem) {
                            updateFavoriteStatus();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }

    private void updateFavoriteStatus() {
        // Returns quietly while any of the three favorite views is unset, such as after unbind.
        if (mCollectionIv == null || mCollectionTv == null || mCollectionLL == null) {
            return;
        }
        if (mItem.is_favorite) {
            mCollectionIv.setImageResource(ViewUtils.getResource(mContext, R.drawable.collenction_icon));
            mCollectionTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_number_2));
        } else {
            mCollectionIv.setImageResource(ViewUtils.getResource(mContext, R.drawable.ic_collenction_nor));
            mCollectionTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_number_1));
        }
        mCollectionLL.setVisibility(View.VISIBLE);
        // A count of zero or less clears the text, so no number is shown.
        mCollectionTv.setText(mItem.fav_num <= 0 ? null : Utils.affectNumConvert(mItem.fav_num));
    }
}
