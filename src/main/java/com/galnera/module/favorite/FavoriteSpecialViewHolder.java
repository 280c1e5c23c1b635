/*
 * Row holder for favorited special columns: bind loads the pic_path cover at 110x74 dp through the
 * CDN and sets the title. It shows the favorite date when that is positive, and shows the sponsor
 * label only when label is non-empty.
 */
package com.galnera.module.favorite;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.common.CDNImageArguments;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;

/**
 * 我的收藏页面 - 专栏 viewholder
 */

public class FavoriteSpecialViewHolder extends BaseFavoriteViewHolder {

    /**
     * Same cover size as the article row, converted to pixels once per holder.
     */
    private int mWidth = ConvertUtils.dp2px(110F);
    private int mHeight = ConvertUtils.dp2px(74F);

    private Options mOptions = new Options()
            .error(ViewUtils.getPlaceholderRes())
            .placeholder(ViewUtils.getPlaceholderRes());

    ImageView mEndIv;
    TextView mTitleTv;
    TextView mTimeTv;
    TextView mLabelSponsorTv;

    FavoriteSpecialViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Favorite item) {
        super.bind(item);

        String cdn = CDNImageArguments.getUrlBySpec(item.pic_path, mWidth, mHeight);
        ImageLoader.displayImage(mContext, mEndIv, cdn, mOptions);

        mTitleTv.setText(item.title);
        // A favorite_time of zero or less hides the date.
        if (item.favorite_time > 0) {
            mTimeTv.setVisibility(View.VISIBLE);
            mTimeTv.setText(Utils.getDateString(item.favorite_time));
        } else {
            mTimeTv.setVisibility(View.GONE);
        }
        mLabelSponsorTv.setText(item.label);
        // label may hold a sponsor_label value, because Favorite maps both keys to it.
        mLabelSponsorTv.setVisibility(TextUtils.isEmpty(item.label) ? View.GONE : View.VISIBLE);
    }


}
