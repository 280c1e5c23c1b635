/*
 * Lists banners in a RecyclerView using one item layout. The adapter's convert hands each Banner
 * to its holder, whose setData sizes and loads the image. A tap on an item opens the banner's url
 * through WebPageRouter and then uploads a moduleClick log with the item's one-based position and
 * url. Both the click path and the log path read the holder's data, and each returns early when it
 * is null.
 */
package com.galnera.pro.module.main.deep.banner;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Bind;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.pro.module.main.deep.model.Banner;
import com.galnera.utils.viewclicks.ViewClickUtils;
import app.router.WebPageRouter;

import java.util.List;

public class BannerListAdapter extends BaseAdvancedAdapter<Banner, BannerListAdapter.BannerViewHolder> {

    public BannerListAdapter(@Nullable List<Banner> data) {
        super(R.layout.pro_list_item_deep_banner, data);
    }

    @Override
    protected void convert(@NonNull BannerViewHolder baseViewHolder, Banner item) {
        super.convert(baseViewHolder, item);
        baseViewHolder.setData(item);
    }


    public static class BannerViewHolder extends BaseAdvancedViewHolder<Banner> {

        @Bind(R.id.iv_image)
        ImageView ivImage;
        @Bind(R.id.cv_root)
        CardView cvRoot;

        public BannerViewHolder(final View view) {
            super(view);
            // The listener covers the whole item view, not just the image, and is set through the
            // debounced helper.
            ViewClickUtils.setDefaultDebouncedClickListener(view, this::openBanner);
        }

        private void openBanner(View view) {
            if (getData() == null) return;
            WebPageRouter.openUrl(getContext(), getData().url);
            // The log is sent only after the page is opened, so reporting cannot hold up
            // navigation, and reportClick catches its own exceptions.
            reportClick();

        }

        private void reportClick() {
            try {
                if (getData() == null) {
                    return;
                }
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("page_position", "Banner位")
                        .addCustomParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                        .addCustomParam("url", getData().url)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void setData(Banner data) {
            super.setData(data);
            if (data == null) return;
            // Image height keeps a 343:90 aspect ratio of the card width
            int width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32.0F);
            int height = Math.round(width * 90F / 343F);
            ImageLoader.displayBlurred(getContext(), ivImage, ImageUrlBuilder.buildInterlacedUrl(data.imgPath, width, height));

        }
    }

}
