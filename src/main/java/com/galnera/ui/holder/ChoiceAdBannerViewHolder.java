/*
 * Shows one full-width banner image in a list and opens its link on tap. The constructor binds the
 * view and sizes the image to the screen width minus margins at a 6:1 ratio. It also sets up a
 * click stream that opens the banner item's url. bind only stores the item and loads its image, so
 * the click reads whatever item was bound last.
 */
package com.galnera.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.model.BannerItem;
import com.galnera.component.viewholder.BaseViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.choice.bean.ChoiceAdBanner;
import com.galnera.utils.UMEvent;
import com.galnera.utils.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ChoiceAdBannerViewHolder extends BaseViewHolder<ChoiceAdBanner> {
    private Context mContext;

    ImageView mImageView;

    private ChoiceAdBanner mItem;

    public ChoiceAdBannerViewHolder(View view) {
        super(view);
        // The views are bound here, before mImageView is resized below.
        ButterKnife.bind(this, view);
        mContext = view.getContext();
        // throttleFirst passes the first tap in each one-second window and drops the rest, so a
        // quick double tap opens the link once.
        RxView.clicks(view)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        BannerItem item = mItem.getItem();
                        // A tap does nothing when the banner has no item or an empty url; the
                        // click event is sent only after a route starts.
                        if (item != null && !TextUtils.isEmpty(item.url)) {
                            Router.start(mContext, item.url, item.title);
                            UMEvent.eventMap(mContext, "app_choice_ad_banner", "点击通栏进入通栏详情页的数量");
                        }
                    }
                });
        // Width is the screen minus 16dp on each side and height is a sixth of it: a 984px width
        // gives 164px.
        int margin = ConvertUtils.dp2px(16) * 2;
        int width = ScreenUtils.getScreenWidth() - margin;
        int height = width / 6;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
        params.width = width;
        params.height = height;
        mImageView.setLayoutParams(params);
    }

    @Override
    public void bind(ChoiceAdBanner item) {
        // Stored so the click handler reads the bound banner.
        mItem = item;
        BannerItem adItem = item.getItem();
        // With no banner item nothing is loaded, and the image view keeps what it showed before.
        if (adItem != null) {
            Options options = new Options()
                    .diskCacheStrategy(0)
                    .placeholder(ViewUtils.getPlaceholderRes())
                    .error(ViewUtils.getPlaceholderRes());
            ImageLoader.displayImage(mContext, mImageView, adItem.pic_path, options);
        }
    }
}
