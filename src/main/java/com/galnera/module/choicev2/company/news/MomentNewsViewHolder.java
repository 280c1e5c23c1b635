/*
 * Shows one moment-type News row: a title, a fixed author label, the publish time and an optional
 * user info row with avatar, mark and name. setData fills the bound views and picks the top
 * padding depending on whether the entry has a user. A debounced click on the item opens the
 * article detail by news_id and then logs a click event. Clicks read the entity stored by
 * super.setData, so a click before any data is bound does nothing.
 */
package com.galnera.module.choicev2.company.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.model.User;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.module.choicev2.company.news.bean.News;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.UserMarkFrameLayout;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnTextView;

import app.router.ArticleDetailRouter;
import analytics.TrackEventBuilder;

public class MomentNewsViewHolder extends BaseAdvancedViewHolder<News> {

    @Bind(R.id.tv_title)
    DnTextView mTitleTv;
    @Bind(R.id.tv_user_name)
    BaseTextView mUserNameTv;
    @Bind(R.id.tv_time)
    BaseTextView mTimeTv;

    @Bind(R.id.user_info_all)
    DnConstraintLayout mUserInfoAllCl;
    @Bind(R.id.uml_layout)
    UserMarkFrameLayout mUmlLayout;
    @Bind(R.id.iv_avatar)
    ImageView mAvatarIv;
    @Bind(R.id.iv_avatar_mark)
    ImageView mAvatarMarkIv;
    @Bind(R.id.tv_username)
    TextView mUserName;
    @Bind(R.id.cl_root)
    ConstraintLayout mRootView;

    public MomentNewsViewHolder(View itemView) {
        super(itemView);
        // The listener covers the whole item view, so a tap anywhere in the row opens the entry.
        ViewClickUtils.setDefaultDebouncedClickListener(itemView, this::onItemClick);
    }

    /**
     * The avatar is requested as a square 60 URL, with the same placeholder drawable shown while
     * loading and on error. The mark uses GONE rather than INVISIBLE, so it takes no space for
     * authors who are not excellent.
     */
    private void bindUserInfo(User user) {
        DisplayOptions options = new DisplayOptions()
                .setScaleType(DisplayOptions.ScaleType.CENTER_CROP)
                .disable()
                .setErrorResId(R.drawable.ic_avatar_placeholder_150_150)
                .setPlaceholderResId(R.drawable.ic_avatar_placeholder_150_150);
        ImageLoader.display(getContext(), mAvatarIv, ImageUrlBuilder.buildSquare60Url(user.getAvatar()), options);
        mAvatarMarkIv.setVisibility(user.isExcellentAuthor() ? View.VISIBLE : View.GONE);
        mUserName.setText(user.username);
        mUmlLayout.setData(user);
    }

    private void onItemClick(View view) {
        // Guards against a click arriving before setData has stored an entity.
        if (getData() == null) {
            return;
        }
        ArticleDetailRouter.openArticle(getContext(), getData().news_id, 8);
        trackItemClick();
    }

    private void trackItemClick() {
        if (getData() == null) {
            return;
        }
        // Navigation has already run, so any exception while reading the refer arguments or
        // building the event is printed and dropped and does not affect the click.
        try {
            int refer = getArguments().getInt("com.galnera.arg_refer");
            int refer_id = getArguments().getInt("com.galnera.arg_refer_id");

            TrackEventBuilder builder = TrackEventBuilder.instance()
                    .context(getContext())
                    .target(ObjectType.MOMENT, HaUtils.parseInt(getData().news_id))
                    .refer(refer,refer_id)
                    .event("个股（公司）详情页，新闻tab，点击某一条新闻次数");
            HaUploader.addLog(builder.build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setData(News entity) {
        // Called first so that getData(), used by the click and tracking code, returns this
        // entity.
        super.setData(entity);
        mTitleTv.setText(entity.title);
        mUserNameTv.setText(R.string.company_news_moment_author_name);
        mTimeTv.setText(entity.getFormatPublishTime());
        // INVISIBLE keeps the time's space in the layout when publish_time is 0, although text
        // formatted from 0 is still set.
        mTimeTv.setVisibility(entity.publish_time == 0 ? View.INVISIBLE : View.VISIBLE);
        // Less top padding when the user info row is shown
        int paddingTopDp = 12;
        if (entity.user == null) {
            mUserInfoAllCl.setVisibility(View.GONE);
        } else {
            bindUserInfo(entity.user);
            mUserInfoAllCl.setVisibility(View.VISIBLE);
            paddingTopDp = 9;
        }
        // dp2px converts to pixels for the screen density; for example, at density 2.0 the top
        // padding is 18px with a user or 24px without, and the right and bottom padding are 32px
        // each.
        mRootView.setPadding(0, ConvertUtils.dp2px(paddingTopDp), ConvertUtils.dp2px(16), ConvertUtils.dp2px(16));
    }
}
