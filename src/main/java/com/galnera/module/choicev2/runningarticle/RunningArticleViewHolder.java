/*
 * Row holder for a running article. It resolves an Activity context once, opens the article detail
 * page on row clicks, and shows the time, the title and the member's avatar, name and position.
 * bind stores the item so the click handler can read its aid.
 */
package com.galnera.module.choicev2.runningarticle;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.BaseInjectViewHolder;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.choicev2.runningarticle.bean.RunningArticle;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.Utils;
import com.galnera.utils.viewclicks.ViewClick;

public class RunningArticleViewHolder extends BaseInjectViewHolder implements IViewHolder<RunningArticle> {

    public static final int LAYOUT_RES_ID = R.layout.list_item_choicev2_running_speak;
    ImageView mAvatarIv;
    TextView mTimeTv;
    TextView mNameTv;
    TextView mPositionTv;
    TextView mTvTitle;
    private RunningArticle mItem;
    private Context mContext;
    private Options mOptions;

    public RunningArticleViewHolder(View itemView) {
        super(itemView);
        // The Activity from ContextCompactUtils is preferred. If that lookup throws, the view's
        // own context is used.
        try {
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        }catch (Exception e) {
            e.printStackTrace();
            mContext = itemView.getContext();
        }

        // The handler reads mItem at click time, so it opens the most recently bound article.
        // Before any bind, a click only records the tracking event.
        ViewClick.clicks(itemView).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (mItem != null) {
                    ArticleDetailActivity.startArticle((Activity) mContext, mItem.aid);
                }
                BaseUMTracker.track("hupaotuan_articler_list_page", "虎跑团员说列表页 文章点击数量");
            }
        });

        mOptions = new Options().scaleType(0)
                .dontAnimate()
                .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                .error(R.drawable.ic_avatar_placeholder_150_150);
    }

    @Override
    public void bind(RunningArticle item) {
        // A null item returns early and leaves the previous binding on screen.
        if (item == null) {
            return;
        }
        mItem = item;
        mTimeTv.setText(Utils.getDateString(item.dateline));
        mTvTitle.setText(item.title);

        if (mOptions != null && item.member != null) {
            // The avatar is requested at 60dp converted to pixels on both sides, for example 180
            // by 180 on a screen with density 3.
            final int size = ConvertUtils.dp2px(60);
            String avatarUrl = CDNImageArguments.getAvatarUrl(item.member.avatar, size, size);
            ImageLoader.displayCircleImage(mAvatarIv.getContext(), mAvatarIv, avatarUrl, mOptions);
            mNameTv.setText(item.member.name);
            mPositionTv.setText(item.member.position);
        }else{
            // Without member data, the texts are cleared and the placeholder is shown, so a
            // recycled row keeps nothing from its previous article.
            mNameTv.setText(null);
            mPositionTv.setText(null);
            mAvatarIv.setImageResource(R.drawable.ic_avatar_placeholder_150_150);
        }
    }
}
