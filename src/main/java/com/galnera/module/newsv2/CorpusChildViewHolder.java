/*
 * Shows one article card inside the horizontal corpus row and handles taps on it. The constructor
 * subscribes to clicks on the item view. Each click first opens a detail page, then sends tracking
 * events chosen by the holder's origin value. bind refreshes that origin from the arguments, loads
 * the cover into the image view's background with rounded corners, and fills the title and label.
 * gotoDetailPage reads the Anthology stored under the arg_data argument key, which
 * CorpusViewHolder.bind fills, to decide where to navigate.
 */
package com.galnera.module.newsv2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.transition.Transition;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.listener.SimpleViewTarget;
import com.galnera.module.article.ui.CorpusDetailActivity;
import com.galnera.module.contentpage.anthology.Anthology;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.exposure.HaUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.OverScrollLayout;

import java.util.HashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CorpusChildViewHolder extends AbstractViewHolder<FeedItem> {

    ImageView mHeadIv;
    TextView mTitleTv;
    TextView mLabelTv;

    /**
     * Shared by every bind. It rounds corners with a 7 dp radius converted to pixels and no
     * margin, and bind applies it after CenterCrop.
     */
    private Transformation<Bitmap> mTransformation = new RoundedCornersTransformation(ConvertUtils.dp2px(7), 0);

    public CorpusChildViewHolder(View itemView) {
        super(itemView);
        ViewClick.clicks(itemView).subscribe(aVoid -> {
            // Clicks are ignored until an item with a non-empty id is bound. Navigation is
            // requested first, so the tracking that follows cannot hold it back.
            if (mItem != null && ObjectUtils.isNotEmpty(mItem.id)) {
                gotoDetailPage();
                BaseUMTracker.track("app_index", "点击文集的次数");
                HashMap<String, String> map = new HashMap<>(1);
                map.put("index_collection_id", String.valueOf(mItem.id));
                BaseUMTracker.track("app_index", map);
                // Only origins 6008 and 7024 send an extra analytics log; any other origin stops
                // after the two tracker calls above.
                if (mOrigin == 6008) {
                    int aidType = HaUtils.getAidType(mItem.type, mItem.label);
                    try {
                        GalreNia log = GalreNiaFactory.createClickLog(
                                com.galnera.component.ha.utils.HaUtils.getActivityPageName(mContext),
                                com.galnera.component.ha.utils.HaUtils.getActivityPrePage(mContext),
                                Param.createClickParams("5", mItem.aid));
                        log.objectType = ObjectType.CORPUS;
                        log.objectId = com.galnera.component.ha.utils.HaUtils.parseInt(mItem.id);
                        log.refer = 1;
                        log.aidType = aidType;
                        HaAgent.onEvent(log);
                    } catch (Exception e) {
                        // A failure while building or sending the log is printed and swallowed, so
                        // it does not escape the click handler.
                        e.printStackTrace();
                    }
                } else if (mOrigin == 7024) {

                    try {
                        if (getArguments() != null) {
                            int channelId = getArguments().getInt("com.galnera.arg_channel_id");
                            // Bundle.getInt yields 0 when the key is absent, so no log is sent
                            // without a channel id, and none is sent for channel 1 either.
                            if (channelId > 0 && channelId != 1) {
                                final int id = Utils.stringToInt(mItem.id);
                                HaAgent.onEvent(GalreNiaFactory.createLogWithReferIds(1, id, ObjectType.CORPUS, 3, channelId, 0));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void bind(FeedItem data) {
        super.bind(data);

        // mOrigin is refreshed on every bind; with no arguments it keeps whatever value it held
        // before.
        if (getArguments() != null) {
            mOrigin = getArguments().getInt("com.galnera.arg_origin");
        }
        // The image is shown as the view's background, not its src, so a placeholder colour is set
        // there first and replaced in onResourceReady.
        mHeadIv.setBackgroundResource(ViewUtils.getResource(mContext, R.color.dn_placeholder));
        // Asks the CDN for a variant sized 240 by 135 dp, converted to pixels for the current
        // screen density.
        String url = CDNImageArguments.getUrlBySpec(data.pic_path, ConvertUtils.dp2px(240), ConvertUtils.dp2px(135));
        // RESOURCE disk caching stores the decoded, transformed image, so later binds reuse the
        // cropped and rounded result.
        GlideHelper.withContext(mContext).load(url).dontAnimate()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes())
                .centerCrop()
                .transform(new MultiTransformation<>(new CenterCrop(), mTransformation))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new SimpleViewTarget<View, Drawable>(mHeadIv) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        // The background is replaced only while the view is still bound and only
                        // when the new drawable differs from the current one.
                        if (mHeadIv != null && ObjectUtils.isNotEmpty(resource)
                                && resource != mHeadIv.getBackground()) {
                            mHeadIv.setBackground(resource);
                            // After a new image is set, an OverScrollLayout that wraps the parent
                            // list has its over-scroll state reset.
                            if (mParentRecyclerView != null
                                    && mParentRecyclerView.getParent() instanceof OverScrollLayout) {
                                ((OverScrollLayout) mParentRecyclerView.getParent()).resetOverScroll();
                            }
                        }
                    }
                });
        mTitleTv.setText(data.title);
        mLabelTv.setText(data.label);
        // An empty label hides the view entirely, so no gap is left for it.
        mLabelTv.setVisibility(ObjectUtils.isEmpty(data.label) ? View.GONE : View.VISIBLE);
    }

    /**
     * Prefers the author rank URL of the Anthology under arg_data and opens it through Router.
     * Without that URL, or without the argument, it opens CorpusDetailActivity for the item id
     * instead.
     */
    private void gotoDetailPage() {
        if (mItem == null) {
            return;
        }
        if (getArguments() != null) {
            if (getArguments().getSerializable("com.galnera.arg_data") != null) {
                Anthology anthology = (Anthology) getArguments().getSerializable("com.galnera.arg_data");
                if (anthology != null) {
                    if (anthology.author_rank_info != null
                            && ObjectUtils.isNotEmpty(anthology.author_rank_info.url)) {
                        Router.start(mContext, anthology.author_rank_info.url);
                        return;
                    }
                }
            }
        }
        // When this holder gets its data from CorpusViewHolder.bind, every child id has been
        // overwritten with the collection id, so this opens the collection rather than the
        // article.
        CorpusDetailActivity.launchActivity(mContext, mItem.id);

    }
}
