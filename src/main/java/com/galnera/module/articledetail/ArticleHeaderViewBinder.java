/*
 * Fills an article header with the formatted time, the title, and the author's avatar and name
 * from an ArticleContent. The title and time text are sized by the stored font level.
 * onViewCreated binds the annotated views through ButterKnife and sets up a debounced tap on the
 * respond view that opens the author's user center. onDataBinding later fills those views, so it
 * relies on the binding having run first. The tap handler reads the current data when tapped, not
 * the data at bind time.
 */
package com.galnera.module.articledetail;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnera.component.viewbinder.base.BaseViewBinder;

import com.blankj.utilcode.util.SizeUtils;
import com.galnera.R;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.lib.base.imageloader.RoundedCornersTransform;
import com.galnera.pro.module.usercenter.ProUserCenterActivity;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;

import subscriber.ClickConsumer;
import app.font.FontScale;

public class ArticleHeaderViewBinder extends BaseViewBinder<ArticleContent> {
    @Bind(R.id.tv_title_below)
    TextView mTitleBelowTv;
    @Bind(R.id.tv_time)
    TextView mTimeTv;
    @Bind(R.id.iv_avatar)
    ImageView mAvatarIv;
    @Bind(R.id.tv_username)
    TextView mUsernameTv;
    @Bind(R.id.respond_event_view)
    View mRespondEventView;

    public static final int LAYOUT = R.layout.pro_header_fake_article;
    private static final float TIME_TEXT_SIZE = 14f;
    private static final float MEDIUM_TEXT_SIZE = 16F;
    private static final float TITLE_BELOW_TEXT_SIZE = 22F;

    /**
     * Scales from fixed base sizes, not the current ones, so repeated calls do not compound. For
     * example, a scale of 1.2 gives a 26.4sp title and 16.8sp time. The username keeps its layout
     * size.
     */
    public void applyFontScale(int fontLevel) {
        final float fontScale = FontScale.getFontScale(fontLevel);

        mTitleBelowTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_BELOW_TEXT_SIZE * fontScale);
        mTimeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontScale * TIME_TEXT_SIZE);
    }

    @Override
    protected void onDataBinding(@NonNull View view, ArticleContent content) {
        if (null == content) {
            return;
        }
        mTimeTv.setText(CommonUtils.formatTimestamp(content.pro_timestamp));
        ViewUtils2.setTextAll(content.title, mTitleBelowTv);
        // Reapplied on every bind, so a font level changed since the last bind takes effect.
        applyFontScale(GalneraSpCache.getArticleFontSize());
        // 38dp in pixels, used both for the sized avatar URL and for the Glide override, so the
        // request and the decode size match.
        int wh = SizeUtils.dp2px(38.0F);
        // Missing user_info leaves the avatar and name as they were, as in the click handler.
        if (null == content.user_info) {
            return;
        }
        String url = ImageUrlBuilder.buildSizedUrl(content.user_info.avatar, wh, wh);
        // The same fallback drawable shows while loading and when the load fails.
        int defaultRes = ColorUtils.resolveResId(getContext(), R.drawable.pro_default_avatar_dark);
        GlideHelper.withContext(getContext())
                .load(url)
                .override(wh)
                .transform(new RoundedCornersTransform(getContext(), 13))
                .placeholder(defaultRes)
                .error(defaultRes)
                .into(mAvatarIv);

        mUsernameTv.setText(content.user_info.username);
    }

    public View getTitleBelowView() {
        return mTitleBelowTv;
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        // Must run before the click wiring, because mRespondEventView is null until bound.
        ButterKnife.bind(this, view);
        ViewClickUtils.debouncedClicks(mRespondEventView)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void unused) {
                        if (null == getData() || null == getData().user_info
                                || TextUtils.isEmpty(getData().user_info.uid)) {
                            return;
                        }
                        // A uid of "0", even with surrounding spaces, opens nothing.
                        if (TextUtils.equals("0", getData().user_info.uid.trim())) {
                            return;
                        }
                        ProUserCenterActivity.start(getContext(), getData().user_info.uid, 0);
                    }
                });
    }

}
