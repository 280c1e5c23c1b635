/*
 * Shows one FeedItem as a single image, and a tap opens either an article detail screen or an
 * event screen. The constructor binds views through ButterKnife. bind stores the item and loads
 * its picture sized from the ImageView's layout params. onClick branches on the stored item and
 * then records analytics through trace. bind must run before onClick, because onClick reads mItem.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ObjectType;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.activity.TigerRunEventActivity;
import com.galnera.utils.ArticleJudge;
import com.galnera.utils.ViewUtils;

import java.util.HashMap;

public class ChoiceListViewHolder extends BaseViewHolder implements IViewHolder<FeedItem> {

    ImageView image;
    LinearLayout rooView;

    private Activity mActivity;
    private FeedItem mItem;

    public ChoiceListViewHolder(View view) {
        super(view);
        // Casting the view's context to Activity throws ClassCastException when the holder is
        // inflated with a non-Activity context.
        mActivity = (Activity) view.getContext();
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(FeedItem item) {
        this.mItem = item;
        String url = item.pic_path;
        // The raw layout-param width and height are passed to the CDN URL builder, so MATCH_PARENT
        // or WRAP_CONTENT reaches it as -1 or -2 rather than as pixels.
        int width = image.getLayoutParams().width;
        int height = image.getLayoutParams().height;
        // The same placeholder resource is shown while loading and on error.
        Options options = new Options().placeholder(ViewUtils.getPlaceholderRes()).error(ViewUtils.getPlaceholderRes()).diskCacheStrategy(2);
        ImageLoader.displayImage(mActivity, image, CDNImageArguments.getUrlBySpec(url, width, height), options);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.rooView) {
            // Articles take priority. The event branch runs only for non-articles of type
            // ROUND_TABLE with a non-empty hid, and any other item ignores the tap.
            if (ArticleJudge.isArticle(mItem)) {
                Intent intent = new Intent(mActivity, ArticleDetailActivity.class);
                intent.putExtra("article_id", mItem.aid);
                mActivity.startActivity(intent);
                trace(mItem.aid);
            } else if (ObjectType.ROUND_TABLE == mItem.object_type && !TextUtils.isEmpty(mItem.hid)) {
                // object type 9 is an event
                TigerRunEventActivity.launchActivity(mActivity, mItem.hid);
                trace(mItem.hid);
            }
        }
    }

    /**
     * Always logs a click count, then logs the id under index_vip_id only when an item is bound
     * and the id is non-empty.
     */
    private void trace(String id) {
        BaseUMTracker.track("app_index", "点击进入精选的次数");
        if (mItem != null && ObjectUtils.isNotEmpty(id)) {
            HashMap<String, String> simpleArgs = new HashMap<>(1);
            simpleArgs.put("index_vip_id", String.valueOf(id));
            BaseUMTracker.track("app_index", simpleArgs);
        }
    }

}
