/*
 * Shows one special-topic search result as a cover image with an optional sponsor label, and opens
 * the special's screen when the row is tapped. The constructor fixes the image size once per
 * holder, and bind reuses that size to request a cover URL fitted to the slot.
 */
package com.galnera.module.search.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.module.search.entity.SearchResultSpecialEntity;
import com.galnera.module.special.SpecialActivity;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.viewclicks.ViewClick;

/**
 * Description 搜索结果
 *
*/
public class SearchResultSpecialViewHolder extends AbstractViewHolder<SearchResultSpecialEntity> {

    public static final int RES_ID = R.layout.item_search_result_special;

    private final static int DESIGN_WIDTH = 343;
    private final static int DESIGN_HEIGHT = 65;

    TextView mLabelTv;
    ImageView mSpecialIv;

    private int mImageWidth;
    private int mImageHeight;

    public SearchResultSpecialViewHolder(View itemView) {
        super(itemView);
        // A tap is ignored while no item is held; otherwise the held item's special_id selects the
        // special screen to open.
        ViewClick.clicks(itemView)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        if (mItem == null) {
                            return;
                        }
                        SpecialActivity.launchActivity(mContext, mItem.special_id);
                    }
                });
        // Width is the screen minus 32dp, and height keeps the 343:65 design ratio with integer
        // division; on a 1080px screen at density 3 that gives 984px wide and 984*65/343 = 186px
        // high.
        mImageWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32f);
        mImageHeight = mImageWidth * DESIGN_HEIGHT / DESIGN_WIDTH;
    }

    @Override
    public void bind(SearchResultSpecialEntity entity) {
        super.bind(entity);
        // A null or empty label hides the view; otherwise the text is set and the view is made
        // visible again, which matters when this holder hid it for an earlier item.
        if (TextUtils.isEmpty(entity.sponsor_label)) {
            ViewHelper.setVisibility(View.GONE, mLabelTv);
        } else {
            ViewHelper.setText(entity.sponsor_label, mLabelTv);
            ViewHelper.setVisibility(View.VISIBLE, mLabelTv);
        }
        ImageLoader.displayImage(mContext, mSpecialIv, CDNImageArguments.getUrlBySpec(mItem.search_cover_pic, mImageWidth, mImageHeight));
    }
}
