/*
 * Row holder for favorited articles: bind loads the cover through the CDN at 110x74 dp, sets the
 * title and the favorite date, and toggles the original, choice, sponsor and video markers. When
 * the original marker shows, the title is rewritten with leading spaces so the text leaves room
 * for the marker.
 */
package com.galnera.module.favorite;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.common.CDNImageArguments;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;

/**
 * 我的收藏页面 - 文章 viewholder
 */

public class FavoriteArticleViewHolder extends BaseFavoriteViewHolder {

    /**
     * Pixel size requested from the CDN for the cover, converted from 110x74 dp once per holder.
     */
    private int mWidth = ConvertUtils.dp2px(110F);
    private int mHeight = ConvertUtils.dp2px(74F);
    /**
     * Width in dp reserved in front of the title for the original marker.
     */
    private static final int WIDTH = 35;

    private Options mOptions = new Options()
            .error(ViewUtils.getPlaceholderRes())
            .placeholder(ViewUtils.getPlaceholderRes());

    ImageView mEndIv;
    TextView mTitleTv;
    TextView mTimeTv;
    ImageView mVideoIv;
    TextView mLabelOriginTv;
    TextView mLabelChoiceTv;
    TextView mLabelSponsorTv;

    FavoriteArticleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Favorite item) {
        super.bind(item);

        String cdn = CDNImageArguments.getUrlBySpec(item.pic_path, mWidth, mHeight);
        ImageLoader.displayImage(mContext, mEndIv, cdn, mOptions);

        mTitleTv.setText(item.title);
        // A favorite_time of zero or less hides the date instead of formatting it.
        if (item.favorite_time > 0) {
            mTimeTv.setVisibility(View.VISIBLE);
            mTimeTv.setText(Utils.getDateString(item.favorite_time));
        } else {
            mTimeTv.setVisibility(View.GONE);
        }

        // The original marker needs a non-empty title to pad and appears only for entries without
        // VIP columns. In every other case it is hidden, and the plain title set above stays.
        if (item.is_original
                && ObjectUtils.isNotEmpty(item.title)
                && ObjectUtils.isEmpty(item.vip_column)) {
            addSpaceByLabelLength(item.title);
        } else {
            mLabelOriginTv.setVisibility(View.GONE);
        }
        mVideoIv.setVisibility(item.video == null ? View.GONE : View.VISIBLE);
        mLabelSponsorTv.setText(item.label);
        mLabelSponsorTv.setVisibility(TextUtils.isEmpty(item.label) ? View.GONE : View.VISIBLE);
        mLabelChoiceTv.setVisibility(ObjectUtils.isEmpty(item.vip_column) ? View.GONE : View.VISIBLE);
    }

    private void addSpaceByLabelLength(String title) {
        StringBuilder builder = new StringBuilder();
        mLabelOriginTv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        // 在标题前补空格，为原创标签留出位置
        float spaceSize = ConvertUtils.dp2px(WIDTH) / mTitleTv.getPaint().measureText(" ");
        // The loop runs while i is below the float ratio, so the count rounds up. For example, 35
        // dp at density 3 is 105 px; with a 10 px space that is 10.5, giving 11 spaces.
        for (int i = 0; i < spaceSize; i++) {
            builder.append(" ");
        }
        builder.append(title);
        mTitleTv.setText(builder);
    }
}
