/*
 * Displays one article row: a cover image, an optional tag label and a summary, and opens the
 * article when the row is tapped. Inside a WatchPointAdapter, a non-empty tag is shown in a label
 * drawn over the start of the summary. The summary is pushed right with spaces measured to the
 * label's width, and the adapter's isNormalExtra flag picks the label background. A click routes
 * to the item's url, records a counter event, then sends a click log only when a referring id
 * argument and a content id both exist.
 */
package com.galnera.module.extrav3.holder;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.navigator.Router;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.extra.response.ExtraResponse;
import com.galnera.module.extrav3.adapter.WatchPointAdapter;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;

import rx.functions.Action1;

public class ArticleViewHolder extends AbstractViewHolder<ExtraResponse.Article> {

    /**
     * Layout that WatchPointAdapter inflates for this holder.
     */
    public static final int LAYOUT_RES_ID = R.layout.item_extra_article;
    /**
     * These three fields are assigned by the generated ArticleViewHolder$$ViewBinder, so they must
     * stay non-private.
     */
    TextView mLabelTv;
    ImageView mArticleIv;
    TextView mContentTv;

    /**
     * Reusable font-metrics buffer, filled on each label measure instead of allocating a new
     * object.
     */
    private Paint.FontMetrics mFontMetrics = new Paint.FontMetrics();

    public ArticleViewHolder(final View itemView) {
        super(itemView);
        // The click subscription lasts as long as the holder and reads mItem at click time, so a
        // recycled holder opens the item it was last bound to.
        ViewClick.clicks(itemView)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(final Void aVoid) {
                        // Ignores clicks once the hosting activity is finishing or destroyed, so
                        // nothing is started from a dead context.
                        if (!ActivityUtils.isActivityAlive((Context) mContext)) {
                            return;
                        }
                        Router.start(mContext, mItem.url, mItem.title);
                        BaseUMTracker.track("event_detail", "在看点列表，点击文章的次数");
                        trackOnClickItem();
                    }
                });
    }

    private void trackOnClickItem() {
        String id = null;
        try {
            // The referring id comes from the "com.galnera.arg_id" argument. Without it, or without
            // a content_id, no click log is sent.
            id = getArguments() != null ? getArguments().getString("com.galnera.arg_id") : null;
            if (mItem == null
                    || TextUtils.isEmpty(mItem.content_id)
                    || id == null) {
                return;
            }
            final String contentId = mItem.content_id;
            // Page names are taken from the current and previous activity of mContext.
            final GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext), Param.createClickParams("点击文章"));
            // Any exception while building or sending the log is caught and printed, and the
            // navigation already started before this call is unaffected.
            log.objectId = HaUtils.parseInt(contentId);
            log.objectType = ObjectType.ARTICLE;
            log.refer = 14;
            log.referId = HaUtils.parseInt(id);
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void bind(final ExtraResponse.Article item) {
        // addSpaceByLabelWidth reads mItem rather than item, so it relies on this call having
        // stored the current item first.
        super.bind(item);

        // Outside a WatchPointAdapter the label is always hidden and the summary shown unpadded.
        if (mParentAdapter instanceof WatchPointAdapter) {
            if (TextUtils.isEmpty(item.tag)) {
                mLabelTv.setVisibility(View.GONE);
                mContentTv.setText(item.summary);
            } else {
                WatchPointAdapter adapter = ((WatchPointAdapter) mParentAdapter);
                // Padding is computed from the tag string and the label's paint before the label
                // text is set.
                addSpaceByLabelWidth();
                mLabelTv.setText(item.tag);
                mLabelTv.setVisibility(View.VISIBLE);
                mLabelTv.setBackgroundResource(adapter.isNormalExtra() ? R.drawable.shape_extra_article_label_normal_bg
                        : R.drawable.shape_extra_article_label_bg);
            }
        } else {
            mLabelTv.setVisibility(View.GONE);
            mContentTv.setText(item.summary);
        }

        // An empty summary hides the text view even when a tag added padding spaces to it.
        mContentTv.setVisibility(TextUtils.isEmpty(item.summary) ? View.GONE : View.VISIBLE);

        // The image is the screen width minus 56dp wide and half that tall; for example, a 1080px
        // screen at 3x density gives 1080 - 168 = 912 by 456.
        int screenWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(56);
        int screenHeight = screenWidth / 2;

        final Options options = new Options()
                .error(ViewUtils.getPlaceholderRes())
                .placeholder(ViewUtils.getPlaceholderRes());

        // Requests a CDN image sized to these bounds, showing the placeholder while loading and on
        // error.
        ImageLoader.displayImage(mContext, mArticleIv, CDNImageArguments.getStaticUrlBySpec(item.head_img, screenWidth, screenHeight), options);
    }

    // Pads the summary with leading spaces so the label drawn over it doesn't hide text
    private void addSpaceByLabelWidth() {
        TextPaint textPaint = mLabelTv.getPaint();
        textPaint.getFontMetrics(mFontMetrics);
        // Label width is the tag's measured text width plus 32dp.
        float labelWidth = textPaint.measureText(mItem.tag) + ConvertUtils.dp2px(32);
        StringBuilder stringBuilder = new StringBuilder();
        float textSpaceSize = mContentTv.getPaint().measureText(" ");
        // The space count rounds up through the loop: a 150px label with 10px spaces gives 15
        // spaces, while 15.2 gives 16.
        float spaceSize = labelWidth / textSpaceSize;
        for (int i = 0; i < spaceSize; i++) {
            stringBuilder.append(" ");
        }
        stringBuilder.append(mItem.summary);
        mContentTv.setText(stringBuilder);
    }
}
