/*
 * Renders one article row with a picture, title, time and an optional member's avatar, name and
 * position. The constructor subscribes the whole row to clicks once. bind fills the views from the
 * item on each reuse. A click opens the article when an item and an activity are available, logs
 * an analytics event, and sends one of two UM events chosen by the type set through setType.
 */
package com.galnera.module.choicev2.main.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.choicev2.main.bean.ChoiceRunning;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;

import butterknife.Bind;

public class ChoiceRunningArticleHolder extends AbstractViewHolder<ChoiceRunning.Item> {

    public final static int LAYOUT_RES_ID = R.layout.list_item_choicev2_running_article;

    @Bind(R.id.iv_star_vip_speak)
    ImageView mStarVipSpeakIv;
    @Bind(R.id.iv_avatar)
    ImageView mAvatarIv;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_time)
    TextView mTimeTv;
    @Bind(R.id.tv_name)
    TextView mNameTv;
    @Bind(R.id.tv_position)
    TextView mPositionTv;

    /**
     * Stays 0 until setType is called, and any value other than 9 selects the second UM event on
     * click.
     */
    private int mType;

    public ChoiceRunningArticleHolder(View itemView) {
        super(itemView);

        // The whole row is the click target, and mItem and mType are read at click time, so a
        // click acts on whatever was last bound and set.
        ViewClick.clicks(itemView)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // getActivityOfSafe may return null, for example for a context that isn't
                        // tied to an activity. In that case the article does not open.
                        Activity activity = ContextCompactUtils.getActivityOfSafe(mContext);
                        // When mItem or the activity is null, neither navigation nor
                        // trackOnClickArticle runs, but the UM event below still fires.
                        if (mItem != null && activity != null) {
                            ArticleDetailActivity.startArticle(activity, mItem.aid);
                            trackOnClickArticle();
                        }
                        if (mType == 9) {
                            BaseUMTracker.track("star_member_interview", "\u70b9\u51fb\u660e\u661f\u4f1a\u5458\u8bf4");
                        } else {
                            BaseUMTracker.track("hupaotuan_member_articler_recommend",
                                    "\u70b9\u51fb\u864e\u8dd1\u56e2\u5458\u8bf4\u6587\u7ae0 \u6570\u91cf");
                        }
                    }
                });
    }

    @Override
    public void bind(ChoiceRunning.Item model) {
        super.bind(model);
        // The dateline is formatted by Utils.getDateString, and the time view shows that result.
        mTimeTv.setText(Utils.getDateString(model.dateline));
        // The title goes through the string_line_break format resource as its single argument
        // rather than being set directly.
        mTitleTv.setText(mContext.getString(R.string.string_line_break, model.title));
        Options options = new Options()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes());
        // The placeholder shows while the picture loads and also replaces it if loading fails.
        ImageLoader.displayImage(mContext, mStarVipSpeakIv, model.pic_path, options);
        if (model.member != null) {
            // Requests an avatar that matches a 40dp view. On a screen with density 3 this gives
            // 120 px, so the CDN URL asks for 120x120.
            int size = ConvertUtils.dp2px(40f);
            String imageUrl = CDNImageArguments.getUrlBySpec(model.member.avatar, size, size);
            options = new Options().scaleType(0)
                    .dontAnimate()
                    .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                    .error(R.drawable.ic_avatar_placeholder_150_150);
            ImageLoader.displayCircleImage(mAvatarIv.getContext(), mAvatarIv, imageUrl, options);
            mNameTv.setText(model.member.name);
            // INVISIBLE rather than GONE keeps the text's space, so rows with and without a name
            // line up the same.
            mNameTv.setVisibility(ObjectUtils.isEmpty(model.member.name) ? View.INVISIBLE : View.VISIBLE);
            mPositionTv.setText(model.member.position);
            mPositionTv.setVisibility(ObjectUtils.isEmpty(model.member.position) ? View.INVISIBLE : View.VISIBLE);
        } else {
            // Without member data the avatar falls back to the placeholder and name and position are cleared.
            mAvatarIv.setImageResource(R.drawable.ic_avatar_placeholder_150_150);
            mNameTv.setText(null);
            mNameTv.setVisibility(View.INVISIBLE);
            mPositionTv.setText(null);
            mPositionTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the value 9 changes behaviour, and only in the click handler. bind ignores the type.
     */
    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Logs an article click with param id "33" and the aid as text, sets the object type to
     * article, sets the parsed aid as objectId and sets refer to 12. Any exception, including one
     * from parsing the aid, is printed and swallowed.
     */
    private void trackOnClickArticle() {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext),
                    Param.createClickParams("33",
                            String.valueOf(mItem.aid)));
            log.objectType = ObjectType.ARTICLE;
            log.objectId = HaUtils.parseInt(mItem.aid);
            log.refer = 12;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
