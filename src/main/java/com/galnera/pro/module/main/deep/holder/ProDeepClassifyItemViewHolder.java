/*
 * Represents one tile in a six-per-row category grid. The constructor sizes the icon and the tile
 * from the screen width and installs a debounced click handler. setData fills in the name, loads
 * an icon requested at the icon's pixel size, and toggles the free marker. A click opens the
 * item's link and records two click events.
 */
package com.galnera.pro.module.main.deep.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galnera.R;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.main.deep.model.Classify;

import app.tracking2.EventTracker;

import app.router.WebPageRouter;

import com.galnera.utils.viewclicks.ViewClickUtils;

public class ProDeepClassifyItemViewHolder extends BaseAdvancedViewHolder<Classify> {
    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_free)
    TextView tvFree;

    /**
     * tvFree is shown only when the item's code equals this value; any other code, including null,
     * hides it.
     */
    private static final String FREE_CODE = "youshu";

    public ProDeepClassifyItemViewHolder(View itemView) {
        super(itemView);
        int screenWidth = ScreenUtils.getScreenWidth();
        // Six icons share the width left after 195 dp: on a 1080 px screen at density 3, that is
        // (1080 − 585) / 6 = 82 px square.
        int iconSize = (screenWidth - SizeUtils.dp2px(195)) / 6;
        ViewGroup.LayoutParams params = ivImage.getLayoutParams();
        params.height = iconSize;
        params.width = iconSize;

        // Tile width is a sixth of the screen less 22 dp: (1080 − 66) / 6 = 169 px at the same
        // density.
        int itemWidth = (screenWidth - SizeUtils.dp2px(22)) / 6;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        ViewClickUtils.setDefaultDebouncedClickListener(itemView, (View view) -> {
            onItemClick(view);
        });
    }

    private void onItemClick(View view) {
        if (getData() == null) {
            return;
        }

        WebPageRouter.openUrl(getContext(), getData().link);
        EventTracker.track("depth", "深度内容分类，每一个分类入口，点击次数");

        trackItemClick();
    }

    /**
     * Exceptions are printed and swallowed, so a logging failure cannot escape the click handler.
     */
    private void trackItemClick() {
        try {
            if (getData() == null) {
                return;
            }
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addParam("tab_name", getData().name)
                    .addParam("page_position", "推荐-金刚区-tab")
                    .addParam("tracking_id",  "c34ccec174538b1505ee75cd6d990bd7")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(Classify data) {
        super.setData(data);
        // A null item leaves the previous bind's text, icon and marker on screen.
        if (data == null) {
            return;
        }
        tvTitle.setText(data.name);
        int screenWidth = ScreenUtils.getScreenWidth();
        // Uses the same formula as the constructor, so the requested image matches the icon's
        // size.
        int sslSize = (screenWidth - SizeUtils.dp2px(195)) / 6 ;
        String icon = ImageUrlBuilder.buildInterlacedUrl(data.icon, sslSize, sslSize);
        GlideHelper.withContext(getContext())
                .load(icon)
                .placeholder(ProDetailUtils.getDefaultTextColor())
                .error(ProDetailUtils.getPanelBackgroundColor())
                .into(ivImage);
        tvFree.setVisibility(FREE_CODE.equals(data.code) ? View.VISIBLE : View.GONE);

    }
}
