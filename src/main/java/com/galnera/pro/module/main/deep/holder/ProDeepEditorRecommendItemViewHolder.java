/*
 * Represents a column cover tile. setData shows the title, a blurred cover sized to the image
 * view, the first tag as a label and an audio marker. A debounced click opens the column and
 * records two click events. The click leads to the article list when the user has subscribed or
 * the column is unlocked, and to the column introduction page otherwise.
 */
package com.galnera.pro.module.main.deep.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.model.VipColumn;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListActivity;
import com.galnera.ui.activity.ColumnIntroduceActivity;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.NumberParser;

import app.tracking2.EventTracker;

import com.galnera.utils.viewclicks.ViewClickUtils;

public class ProDeepEditorRecommendItemViewHolder extends BaseAdvancedViewHolder<VipColumn> {
    @Bind(R.id.iv_image)
    ImageView mImageIv;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_new_label)
    TextView mNewLabelTv;
    @Bind(R.id.tv_audio_label)
    TextView mAudioLabelTv;

    public ProDeepEditorRecommendItemViewHolder(View itemView) {
        super(itemView);
        ViewClickUtils.setDefaultDebouncedClickListener(itemView, (View view) -> {
            onItemClick(view);
        });
    }

    private void onItemClick(View view) {
        if (getData() == null) {
            return;
        }

        // An exception while opening either page is printed, and the tracking calls below still
        // run.
        try {
            // Parsed up front, though only the introduction branch uses it.
            int columnType = NumberParser.parseInt(getData().type);
            // && binds tighter than ||, so this reads as (status present and subscribed) or
            // is_unlocked. An unlocked column opens the article list even when there is no status.
            if (getData().user_buy_status != null && getData().user_buy_status.isSubscribed() || getData().is_unlocked) {
                ProColumnArticleListActivity.start(this.context, this.data.id, this.data.short_name);
            } else {
                Intent intent = ColumnIntroduceActivity.createIntent(getContext(), getData().id, columnType, null);
                getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        EventTracker.track("depth", "每个专栏封面，点击次数（浏览次数）");

        trackItemClick();
    }

    /**
     * Sends a click event whose page_position and modular_index come from the holder's arguments.
     * Its subscribe value is the 1-based adapter position, so position 2 is sent as "3". Any
     * exception, including one from reading the arguments, is printed and swallowed.
     */
    private void trackItemClick() {
        try {
            if (data == null) {
                return;
            }
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addParam("current_tab", "")
                    .addParam("page_position", getArguments().getString("com.galnera.arg_title"))
                    .addParam("element", "item内容_热区")
                    .addParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                    .addParam("modular_index", getArguments().getString("com.galnera.arg_position"))
                    .addParam("item_type", String.valueOf(15))
                    .addParam("item_content", this.data.id)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(VipColumn data) {
        super.setData(data);
        if (data == null) {
            return;
        }
        mTitleTv.setText(data.name);
        // Before the first layout the view reports 0 × 0, so the request falls back to a third of
        // the screen width at a 96:128 ratio: on a 1080 px screen, 360 × 480.
        int imageWidth = mImageIv.getWidth();
        int imageHeight = mImageIv.getHeight();
        if (imageWidth == 0 || imageHeight == 0) {
            imageWidth = (int) (ScreenUtils.getScreenWidth() / 3f);
            imageHeight = (int) (imageWidth * 128f / 96f);
        }
        DisplayOptions options = new DisplayOptions().setErrorResId(R.color.pro_standard_black_222429_40_dark);
        ImageLoader.displayBlurredWithOptions(context, mImageIv, ImageUrlBuilder.buildInterlacedUrl(data.head_img, imageWidth, imageHeight), options);

        // The label needs a non-empty tag array and a non-empty first tag; otherwise it is hidden,
        // so a reused holder does not keep an earlier item's tag.
        if (ObjectUtils.isNotEmpty(data.tag_list) &&
                ObjectUtils.isNotEmpty(data.tag_list[0])) {
            mNewLabelTv.setVisibility(View.VISIBLE);
            mNewLabelTv.setText(data.tag_list[0]);
        } else {
            mNewLabelTv.setVisibility(View.GONE);
        }

        // Visibility is set in both branches for the same reuse reason.
        if (data.isAudioColumn()) {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mAudioLabelTv);
        } else {
            ViewUtils2.setVisibilityAll(View.GONE, mAudioLabelTv);
        }

    }


}
