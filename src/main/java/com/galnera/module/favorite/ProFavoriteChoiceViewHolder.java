/*
 * Binds one favorite choice item to its row and opens the item's detail screen on tap. The
 * constructor subscribes to a debounced click stream on the whole row. setData fills the title,
 * content and a short date. It shows a blurred first image when that image has an origin URL, and
 * shows an image-count label only when there are two or more images.
 */
package com.galnera.module.favorite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.galnera.pro.module.main.choice.detail.ProChoiceDetailActivity;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;

import subscriber.ClickConsumer;

import app.ui.drawable.DrawableFactory;

public class ProFavoriteChoiceViewHolder extends BaseAdvancedViewHolder<ProChoice> {
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_content)
    TextView mContentTv;
    @Nullable
    @Bind(R.id.iv_picture)
    ImageView mPictureIv;
    @Nullable
    @Bind(R.id.tv_label)
    TextView mLabelTv;
    @Bind(R.id.tv_time)
    TextView mTimeTv;

    public ProFavoriteChoiceViewHolder(View itemView) {
        super(itemView);
        ViewClickUtils.debouncedClicks(itemView).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void value) {
                // The data field is read when the tap happens, not at construction, so a reused
                // row opens the item it currently shows.
                ProChoiceDetailActivity.startDetailWithSource(context, data.id, 0, "\u6536\u85cf\u5217\u8868\u9875");
            }
        });
    }

    @Override
    public void setData(ProChoice data) {
        super.setData(data);

        ViewUtils2.setTextAll(data.title, mTitleTv);
        ViewUtils2.setTextAll(data.getContentSpannableStringBuilder(), mContentTv);
        ViewUtils2.setTextAll(CommonUtils.formatDateShort(data.pro_timestamp), mTimeTv);
        // Each check guards the next: the list must be non-empty, its first entry non-null, and
        // that entry's origin URL non-empty before the image loads. Otherwise the picture view is
        // left as it was.
        if (ObjectUtils.isNotEmpty(data.imgUrls)
                && data.imgUrls.size() > 0
                && data.imgUrls.get(0) != null
                && ObjectUtils.isNotEmpty(data.imgUrls.get(0).getOriginUrl())) {
            ImageLoader.displayBlurred(getContext(), mPictureIv, data.imgUrls.get(0).getOriginUrl());
        }
        // With one image or none, the label is hidden. With three images, for example, the label
        // is shown with the count 3 formatted into R.string.image_count.
        if (data.imgUrls != null && data.imgUrls.size() > 1) {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mLabelTv);
            ViewUtils2.setTextAll(context.getString(R.string.image_count, data.imgUrls.size()), mLabelTv);
            // DrawableFactory builds the label background from a 6 dp value converted to pixels
            // and a color resolved from the resource.
            ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(context, ConvertUtils.dp2px(6.0F), 0, 0, 0,
                    ColorUtils.resolveResId(context, R.color.pro_standard_black_222429_60_dark)), mLabelTv);
        } else {
            ViewUtils2.setVisibilityAll(View.GONE, mLabelTv);
        }
    }
}
