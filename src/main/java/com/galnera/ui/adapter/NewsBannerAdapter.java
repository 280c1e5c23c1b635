/*
 * Binds banner slides and handles taps on them. A BannerItem whose bcData has content shows the
 * image, title and corner label from that ad content; any other item loads pic_path sized to the
 * image view and uses its own title and label. A tap records focal-image counters when mOrigin is
 * 7024, then launches the ad, opens an article detail page, or routes to the item's url. The click
 * logs read mOrigin and the channel id from the Bundle set through setArguments when the tap
 * happens, not when the slide is bound.
 */
package com.galnera.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenvabex.bc.model.BCContent;
import cn.zenvabex.bc.model.BCData;

import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ObjectType;
import com.galnera.component.baichuan.BcJumpUtils;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.model.BannerItem;
import com.galnera.component.umtrack.channal.ChannelNewTracker;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.ArticleJudge;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;

import java.util.List;

import org.json.JSONObject;

public class NewsBannerAdapter extends RecyclerView.Adapter<NewsBannerAdapter.BannerViewHolder> {

    private Context context;

    /**
     * The caller's list is stored as given, so getItemCount and binding see later changes to it
     * once the adapter is notified.
     */
    private List<BannerItem> bannerItemList;
    /**
     * Set through setOrigin. A value of 7024 turns on the focal-image click counters, and 6008
     * makes the click logs use refer 1 instead of 3.
     */
    private int mOrigin;
    /**
     * Holds the channel id under the key com.galnera.arg_channel_id, which getChannelId reads.
     */
    private Bundle mArguments;

    public NewsBannerAdapter(Context context, List<BannerItem> bannerItemList) {
        this.context = context;
        this.bannerItemList = bannerItemList;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsBannerAdapter.BannerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_news_slide_banner_item, parent, false));
    }


    @Override
    public void onBindViewHolder(final BannerViewHolder holder, final int position) {
        // With no data, nothing is bound and a recycled row keeps its old content.
        if (this.bannerItemList == null || bannerItemList.isEmpty()) {
            return;
        }
        final BannerItem item = bannerItemList.get(position);
        // 百川广告
        boolean isBcItem = item.bcData != null && item.bcData.content != null;
        if (isBcItem) {
            BCData bcData = item.bcData;
            BCContent content = bcData.content;

            Options options = new Options()
                    .placeholder(ViewUtils.getPlaceholderRes())
                    .error(ViewUtils.getPlaceholderRes());
            String url = bcData.content == null ? null : bcData.content.fileName;
            ImageLoader.displayImage(context, holder.ivBanner, url, options);
            // The mask is shown only when there is a title, so it appears only behind title text.
            if (TextUtils.isEmpty(content.title)) {
                holder.tvTitle.setText("");
                holder.ivMask.setVisibility(View.GONE);
            } else {
                holder.tvTitle.setText(content.title);
                holder.ivMask.setVisibility(View.VISIBLE);
            }
            // 角标
            if (!TextUtils.isEmpty(bcData.subscript)) {
                holder.tvAdLabel.setVisibility(View.VISIBLE);
                holder.tvAdLabel.setText(bcData.subscript);
            } else {
                holder.tvAdLabel.setVisibility(View.GONE);
            }
        } else {
            // The size is read from the image view at bind time and passed to the CDN URL builder;
            // before the view is laid out, both values are 0.
            int width = holder.ivBanner.getWidth();
            int height = holder.ivBanner.getHeight();
            Options options = new Options()
                    .placeholder(ViewUtils.getPlaceholderRes())
                    .error(ViewUtils.getPlaceholderRes());
            ImageLoader.displayImage(
                    context,
                    holder.ivBanner,
                    CDNImageArguments.getUrlBySpec(item.pic_path, width, height),
                    options);
            if (TextUtils.isEmpty(item.title)) {
                holder.tvTitle.setText("");
                holder.ivMask.setVisibility(View.GONE);
            } else {
                holder.tvTitle.setText(item.title);
                holder.ivMask.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(item.label)) {
                holder.tvAdLabel.setVisibility(View.VISIBLE);
                holder.tvAdLabel.setText(item.label);
            } else {
                holder.tvAdLabel.setVisibility(View.GONE);
            }
        }

        // The listener captures this bind's position and item, so the click counters and the slot
        // in the click logs follow the position at bind time.
        ViewClick.clicks(holder.bannerLayout, view -> {
            //头图
            if (mOrigin == 7024) {
                // Only the first three slides have counters; a tap on position 3 or later records
                // nothing here.
                switch (position) {
                    case 0:
                        ChannelNewTracker.getInstance().clickFocalImage1Num();
                        break;
                    case 1:
                        ChannelNewTracker.getInstance().clickFocalImage2Num();
                        break;
                    case 2:
                        ChannelNewTracker.getInstance().clickFocalImage3Num();
                        break;
                }
            }

            // The ad check is repeated on the captured item at tap time.
            boolean isBcItem1 = item.bcData != null && item.bcData.content != null;
            if (isBcItem1) {
                // The jump happens before logging, so a failure inside the logging block cannot
                // stop the navigation.
                BcJumpUtils.launch(context, item.bcData);
                try {
                    // refer is 1 when mOrigin is 6008 and 3 for any other origin.
                    int origin = mOrigin == 6008 ? 1 : 3;
                    int channelId = getChannelId();
                    // The slot is 1-based: position 0 is logged as "1".
                    JSONObject paramsObj = Param.createClickParams("2", String.valueOf(position + 1), item.bcData.planId);
                    GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(context),
                            HaUtils.getActivityPrePage(context),
                            paramsObj);
                    galreNia.objectType = ObjectType.AD;
                    galreNia.objectId = HaUtils.parseInt(item.bcData.planId);
                    galreNia.refer = origin;
                    galreNia.referId = channelId;
                    HaAgent.onEvent(galreNia);
                } catch (Exception e) {
                    // Logging errors are printed and ignored, and the return skips the article and
                    // url handling.
                    e.printStackTrace();
                }
                return;
            }
            // Items judged normal articles open the detail page with object_id passed as
            // article_id; any other item falls back to url routing.
            if (ArticleJudge.isNormalArticle(item)) {
                UMEvent.eventMap(context, "app_home", "点击头图第一屏进入内容页");
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                intent.putExtra("article_id", item.object_id);
                context.startActivity(intent);
                //上报埋点
                try {
                    int origin = mOrigin == 6008 ? 1 : 3;
                    int channelId = getChannelId();
                    // An article tap sends two events: one built from the article id and type,
                    // then a click log that carries the slot, the origin and the channel id.
                    HaAgent.onEvent(GalreNiaFactory.createLogWithAidType(
                            1,
                            Utils.stringToInt(item.object_id),
                            ObjectType.ARTICLE,
                            1,
                            0));
                    JSONObject paramsObj = Param.createClickParams("2", String.valueOf(position + 1), item.object_id);
                    GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(context),
                            HaUtils.getActivityPrePage(context),
                            paramsObj);
                    galreNia.objectType = ObjectType.ARTICLE;
                    galreNia.objectId = HaUtils.parseInt(item.object_id);
                    galreNia.refer = origin;
                    galreNia.referId = channelId;
                    HaAgent.onEvent(galreNia);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An item without a url does nothing when tapped.
                if (TextUtils.isEmpty(item.url)) {
                    return;
                }
                Router.start(context, item.url, item.title);
            }
        });

    }

    /**
     * Returns 0 when no arguments were set; Bundle.getInt also gives 0 when the key is missing.
     */
    private int getChannelId() {
        if (getArguments() == null) {
            return 0;
        } else {
            return getArguments().getInt("com.galnera.arg_channel_id");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return bannerItemList != null ? bannerItemList.size() : 0;
    }

    public void setOrigin(int origin) {
        this.mOrigin = origin;
    }

    public void setArguments(Bundle arguments) {
        this.mArguments = arguments;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    /**
     * Looks up the slide's views once per inflated row; bannerLayout is the view that receives
     * taps.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootView;
        RelativeLayout bannerLayout;
        ImageView ivBanner;
        ImageView ivMask;
        TextView tvTitle;
        TextView tvAdLabel;

        BannerViewHolder(View itemView) {
            super(itemView);
            rootView = (RelativeLayout) itemView.findViewById(R.id.root_view);
            bannerLayout = (RelativeLayout) itemView.findViewById(R.id.banner_layout);
            ivBanner = (ImageView) itemView.findViewById(R.id.top_image);
            ivMask = (ImageView) itemView.findViewById(R.id.top_mask);
            tvTitle = (TextView) itemView.findViewById(R.id.top_title);
            tvAdLabel = (TextView) itemView.findViewById(R.id.top_ad_label);
        }
    }


}
