/*
 * Row holder for sponsor-column favorites: bind loads a square 110 dp cover from cover_path and
 * uses name as the title. It shows the favorite date when that is positive, and shows object_name
 * as a label only when it is non-empty.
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
 * 我的收藏页面 - 赞助栏
 */

public class FavoriteExtraViewHolder extends BaseFavoriteViewHolder {

    private int mSize = ConvertUtils.dp2px(110F);

    private Options mOptions = new Options()
            .error(ViewUtils.getPlaceholderRes())
            .placeholder(ViewUtils.getPlaceholderRes());

    ImageView mEndIv;
    TextView mTitleTv;
    TextView mTimeTv;
    TextView mLabelTv;

    FavoriteExtraViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Favorite item) {
        super.bind(item);
        // Unlike the article row, this cover comes from cover_path and is requested as a square.
        String cdn = CDNImageArguments.getUrlBySpec(item.cover_path, mSize, mSize);
        ImageLoader.displayImage(mContext, mEndIv, cdn, mOptions);

        mTitleTv.setText(item.name);
        // A favorite_time of zero or less hides the date row.
        if (item.favorite_time > 0) {
            mTimeTv.setVisibility(View.VISIBLE);
            mTimeTv.setText(Utils.getDateString(item.favorite_time));
        } else {
            mTimeTv.setVisibility(View.GONE);
        }

        mLabelTv.setText(item.object_name);
        // An empty or null object_name hides the label, so it takes no space in the row.
        mLabelTv.setVisibility(TextUtils.isEmpty(item.object_name) ? View.GONE : View.VISIBLE);
    }
}
