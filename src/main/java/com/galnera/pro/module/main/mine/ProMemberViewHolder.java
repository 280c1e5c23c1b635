/*
 * Renders one membership card row: a card image, a description, the user's avatar and name, and a
 * status-dependent mix of expiry date, highlighted rights text and tech/retail badges. setData
 * picks the layout from the item's position in the owning adapter. Position 0 goes to
 * updateFirstMemberStatus and every other position to updateOtherMemberStatus, and each bind
 * refreshes avatar and name from UserManager. The constructor subscribes the holder to EventBus
 * while it is attached and wires the click handlers once; a logout event re-attaches the login
 * prompts. showRedemptionCode plays a pop-in animation on a badge and schedules its own
 * shrink-out.
 */
package com.galnera.pro.module.main.mine;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import butterknife.Bind;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.logic.v2.HXLog;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.pro.util.GlideRoundTransform;
import com.galnera.ui.activity.ActivationCodeActivity;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.viewclicks.ViewClick;
import subscriber.ClickConsumer;
import app.route.EventMessage;
import app.ui.drawable.DrawableFactory;

import org.greenrobot.eventbus.Subscribe;

public class ProMemberViewHolder extends BaseAdvancedViewHolder<ProMember.Member> {

    private static final String highlightOpenTag = " <font color='#d2bb99'>";//会员权益起始标签
    private static final String highlightCloseTag = "</font> ";//会员权益结束标签
    @Bind(R.id.iv_pro)
    ImageView mProIv;
    @Bind(R.id.tv_desc)
    TextView mDescTv;
    @Bind(R.id.tv_date)
    TextView mDateTv;
    @Bind(R.id.tv_rights)
    TextView mRightsTv;
    @Bind(R.id.tv_name)
    TextView mNameTv;
    @Bind(R.id.iv_avatar)
    ImageView mAvatarIv;
    @Bind(R.id.tv_tech)
    TextView mTechTv;
    @Bind(R.id.tv_retail)
    TextView mRetailTv;
    @Bind(R.id.tv_predecessor)
    TextView mPredecessorTv;
    @Bind(R.id.tv_equity_exchange)
    TextView mEquityExchangeTv;
    @Bind(R.id.tv_redemption_code)
    TextView mRedemptionCodeTv;

    /**
     * The body uses mEquityExchangeTv right after super, so the views must already be bound when
     * it runs.
     */
    public ProMemberViewHolder(View itemView) {
        super(itemView);
        // This registration is what lets onLogoutEvent receive EventMessage posts.
        registerEventBusWhileAttached();

        // Both values are converted from dp to pixels so the rounded outline keeps the same size
        // on any screen density. For example, on a 3x screen the stroke is 6 px and the corner
        // radius is 21 px.
        int strokeWidth = ConvertUtils.dp2px(2);
        int radius = ConvertUtils.dp2px(7);
        ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(getContext(), radius, radius, strokeWidth, radius, R.color.pro_standard_black_121212_dark), mEquityExchangeTv);

        // Runs once per holder, not once per bind, so the handlers survive rebinding with new
        // items.
        setupClickListeners();
    }

    /**
     * Only the row at position 0 comes here. A null vip_status falls back to showing the rights
     * text as plain text in the date field.
     */
    private void updateFirstMemberStatus() {
        if (data.vip_status == null) {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mDateTv);
            ViewUtils2.setTextAll(data.rights, mDateTv);
        } else {
            // Any status outside 0 to 3 leaves mDateTv and mRightsTv exactly as the previous bind
            // set them.
            switch (data.vip_status.vip_status_int) {
                case 0:
                    ViewUtils2.setVisibilityAll(View.GONE, mDateTv);
                    if (TextUtils.isEmpty(data.rights)) {
                        ViewUtils2.setVisibilityAll(View.GONE, mRightsTv);
                    } else {
                        // Both tags must appear before the HTML path is taken. Text with only one
                        // of the tags is shown raw, tag included.
                        if (data.rights.contains("<em>") && data.rights.contains("</em>")) {
                            // replaceAll treats its first argument as a regex, but these tags hold
                            // no special characters, so this is a literal swap. For example, "Get
                            // <em>5</em> perks" becomes "Get  <font color='#d2bb99'>5</font>
                            // perks", which fromHtml renders with the 5 in that color.
                            String rights = data.rights.replaceAll("<em>", highlightOpenTag).replaceAll("</em>", highlightCloseTag);
                            ViewUtils2.setTextAll(HtmlCompat.fromHtml(rights, HtmlCompat.FROM_HTML_MODE_LEGACY), mRightsTv);
                        } else {
                            ViewUtils2.setTextAll(data.rights, mRightsTv);
                        }
                        ViewUtils2.setVisibilityAll(View.VISIBLE, mRightsTv);
                    }
                    break;
                // Statuses 1 and 2 share one branch: the rights text is hidden, and the period
                // time is shown only when it is non-empty.
                case 1:
                case 2:
                    ViewUtils2.setVisibilityAll(View.GONE, mRightsTv);
                    if (data.vip_status != null && !TextUtils.isEmpty(data.vip_status.vip_card_period_time)) {
                        ViewUtils2.setVisibilityAll(View.VISIBLE, mDateTv);
                        ViewUtils2.setTextAll(data.vip_status.vip_card_period_time, mDateTv);
                    } else {
                        ViewUtils2.setVisibilityAll(View.GONE, mDateTv);
                    }

                    break;
                case 3:
                    ViewUtils2.setVisibilityAll(View.GONE, mDateTv);
                    if (TextUtils.isEmpty(data.rights)) {
                        ViewUtils2.setVisibilityAll(View.GONE, mRightsTv);
                    } else {
                        if (data.rights.contains("<em>") && data.rights.contains("</em>")) {
                            String rights = data.rights.replaceAll("<em>", highlightOpenTag).replaceAll("</em>", highlightCloseTag);
                            ViewUtils2.setTextAll(HtmlCompat.fromHtml(rights, HtmlCompat.FROM_HTML_MODE_LEGACY), mRightsTv);
                        } else {
                            ViewUtils2.setTextAll(data.rights, mRightsTv);
                        }
                        ViewUtils2.setVisibilityAll(View.VISIBLE, mRightsTv);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Used for every position except 0. Unlike the first row, a null vip_status hides the date and
     * both badges but leaves mRightsTv untouched.
     */
    private void updateOtherMemberStatus() {
        if (data.vip_status == null) {
            ViewUtils2.setVisibilityAll(View.GONE, mDateTv, mTechTv, mRetailTv);
        } else {
            // The tech and retail badges follow the item's flags for every status except 3, which
            // always hides both.
            if (data.vip_status.vip_status_int != 3) {
                ViewUtils2.setVisibilityAll(data.is_tech_member ? View.VISIBLE : View.GONE, mTechTv);
                ViewUtils2.setVisibilityAll(data.is_retail_member ? View.VISIBLE : View.GONE, mRetailTv);
            } else {
                ViewUtils2.setVisibilityAll(View.GONE, mTechTv, mRetailTv);
            }

            int color;
            // Values not listed here (such as 2, 4 or 5) only get the badge visibility set above.
            // Their date, rights and colors keep their earlier state.
            switch (data.vip_status.vip_status_int) {
                case 1:
                    ViewUtils2.setVisibilityAll(View.VISIBLE, mDateTv);
                    ViewUtils2.setTextAll(data.vip_status.vip_card_period_time, mDateTv);
                    // Golden text is applied to the date and both badges together. A later
                    // status-3 bind on this holder recolors only the date.
                    color = androidx.core.content.ContextCompat.getColor(context, R.color.pro_standard_golden_e8c295_dark);
                    ViewUtils2.setTextColorAll(color, mDateTv, mTechTv, mRetailTv);
                    ViewUtils2.setVisibilityAll(View.GONE, mRightsTv);
                    break;
                // Uses the same rights rendering as updateFirstMemberStatus, shared here by
                // statuses 0, 6 and 7.
                case 0:
                case 6:
                case 7:
                    ViewUtils2.setVisibilityAll(View.GONE, mDateTv);
                    if (TextUtils.isEmpty(data.rights)) {
                        ViewUtils2.setVisibilityAll(View.GONE, mRightsTv);
                    } else {
                        if (data.rights.contains("<em>") && data.rights.contains("</em>")) {
                            String rights = data.rights.replaceAll("<em>", highlightOpenTag).replaceAll("</em>", highlightCloseTag);
                            ViewUtils2.setTextAll(HtmlCompat.fromHtml(rights, HtmlCompat.FROM_HTML_MODE_LEGACY), mRightsTv);
                        } else {
                            ViewUtils2.setTextAll(data.rights, mRightsTv);
                        }
                        ViewUtils2.setVisibilityAll(View.VISIBLE, mRightsTv);
                    }
                    break;
                // The period time is shown here without an emptiness check, unlike statuses 1 and
                // 2 on the first row.
                case 3:
                    color = androidx.core.content.ContextCompat.getColor(context, R.color.pro_standard_gray_ffffff_dark);
                    ViewUtils2.setTextColorAll(color, mDateTv);
                    ViewUtils2.setVisibilityAll(View.VISIBLE, mDateTv);
                    ViewUtils2.setTextAll(data.vip_status.vip_card_period_time, mDateTv);
                    ViewUtils2.setVisibilityAll(View.GONE, mRightsTv);
                    break;
            }
        }
    }

    /**
     * Subscribes the exchange entry click first, then the login prompts.
     */
    private void setupClickListeners() {
        ViewClick.clicks(mEquityExchangeTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void v) {
                        // The click can arrive after the hosting activity is gone. Returning here
                        // skips both navigation and tracking.
                        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(context)) {
                            return;
                        }

                        // The activation-code screen opens only when LoginUtils.checkLogin returns
                        // true.
                        if (LoginUtils.checkLogin(context)) {
                            // 7007 is the choice-main origin (Origins.ORIGIN_CHOICE_MAIN).
                            ActivationCodeActivity.startWithOrigin(context, 7007);
                        }

                        // Tracking runs whether or not the login check passed.
                        trackRedemptionEntryClick();
                    }
                });

        setupLoginClickListeners();
    }

    /**
     * Handlers are added only when the user is logged out at call time. When the user is logged
     * in, avatar and name get no click handler from here.
     */
    private void setupLoginClickListeners() {
        if (!UserManager.getInstance().isLoggedIn()) {
            ViewClick.clicks(mAvatarIv)
                    .subscribe(new ClickConsumer<Void>() {
                        @Override
                        public void accept(Void v) {
                            LoginUtils.checkLogin(context);
                        }
                    });

            ViewClick.clicks(mNameTv)
                    .subscribe(new ClickConsumer<Void>() {
                        @Override
                        public void accept(Void v) {
                            LoginUtils.checkLogin(context);
                        }
                    });
        }
    }

    /**
     * Sends the click to two trackers; only the second call is guarded.
     */
    private void trackRedemptionEntryClick() {
        app.tracking2.EventTracker.onEvent("miaotou_premium_payment", "兑换码入口点击");

        // Any exception from building or sending the HaAgent event is printed and swallowed, so
        // the click handler still returns normally.
        try {
            HaAgent.onEvent(HXLog.builder()
                    .attachPage(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "兑换码")
                    .addCustomParam("tracking_id", "99d4667ac75127d4fdc28911c1a581d1")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from setData on every bind. It exits early if the holder's activity is no longer
     * alive.
     */
    public void refreshUserInfo() {
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getContext())) {
            return;
        }

        if (UserManager.getInstance().isLoggedIn()) {
            String avatarUrl = UserManager.getInstance().getAvatar();
            String nickname = UserManager.getInstance().getUsername();
            // The same default avatar serves as the placeholder while loading and as the fallback
            // when loading fails. GlideRoundTransform(9) rounds the loaded image.
            com.galnera.lib.base.imageloader.GlideHelper.withContext(getContext())
                    .load(avatarUrl)
                    .placeholder(R.drawable.pro_default_avatar_dark)
                    .error(R.drawable.pro_default_avatar_dark)
                    .transform(new GlideRoundTransform(9))
                    .into(mAvatarIv);
            ViewUtils2.setTextAll(nickname, mNameTv);
        } else {
            // The logged-out branch resets both views, so a recycled row never keeps an earlier
            // user's avatar or name.
            ViewUtils2.setImageResAll(R.drawable.pro_default_avatar_dark, mAvatarIv);
            ViewUtils2.setTextResAll(R.string.login_right_now, mNameTv);
        }
    }

    /**
     * Delivered through the EventBus registration made in the constructor.
     */
    @Subscribe
    public void onLogoutEvent(EventMessage event) {
        // Comparing from the constant means an event with a null action simply does not match.
        // Only the logout action re-runs setupLoginClickListeners, which now sees a logged-out
        // user.
        if ("com.galnera.action.logoutsuccess".equals(event.getAction())) {
            setupLoginClickListeners();
        }
    }

    /**
     * Pops the redemption badge in and starts hiding it 2500 ms after this call.
     */
    public void showRedemptionCode() {
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(context)) {
            return;
        }

        mRedemptionCodeTv.setVisibility(View.VISIBLE);

        // A pivot at the bottom center makes the badge grow upward from its base edge instead of
        // from its top-left corner.
        mRedemptionCodeTv.setPivotX(mRedemptionCodeTv.getMeasuredWidth() / 2f);
        mRedemptionCodeTv.setPivotY(mRedemptionCodeTv.getMeasuredHeight());

        // The keyframes 0 → 1.2 → 1 give a short overshoot. With the DecelerateInterpolator over
        // 500 ms, the badge slows as it settles.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mRedemptionCodeTv, "scaleX", 0, 1.2f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mRedemptionCodeTv, "scaleY", 0, 1.2f, 1);

        AnimatorSet animSet = new AnimatorSet();
        animSet.setInterpolator(new DecelerateInterpolator());
        animSet.playTogether(scaleX, scaleY);
        animSet.setDuration(500);
        animSet.start();

        // The delay counts from this call, so the shrink starts 2000 ms after the 500 ms pop-in
        // ends.
        mRedemptionCodeTv.postDelayed(() -> hideRedemptionCode(), 2500);
    }

    /**
     * Shrinks the badge to scale 0 over 500 ms. Visibility stays VISIBLE, so the badge is hidden
     * only by its zero scale, and a later showRedemptionCode starts again from 0.
     */
    private void hideRedemptionCode() {
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(context)) {
            return;
        }

        mRedemptionCodeTv.setPivotX(mRedemptionCodeTv.getMeasuredWidth() / 2f);
        mRedemptionCodeTv.setPivotY(mRedemptionCodeTv.getMeasuredHeight());

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mRedemptionCodeTv, "scaleX", 1, 0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mRedemptionCodeTv, "scaleY", 1, 0);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleX, scaleY);
        animSet.setDuration(500);
        animSet.start();
    }

    /**
     * super.setData runs first because the status methods read the data field rather than the item
     * argument.
     */
    @Override
    public void setData(ProMember.Member item) {
        super.setData(item);

        // Without an owning adapter, or with an empty list, there is no position to derive, so
        // nothing beyond super.setData is updated.
        if (getOwnerAdapter() == null || ObjectUtils.isEmpty(getOwnerAdapter().getData())) {
            return;
        }

        // indexOf uses equals. An item missing from the list gives -1 and is styled as a non-first
        // row, and equal duplicates all map to the first match.
        int index = getOwnerAdapter().getData().indexOf(item);

        // dark
        {
            // Alpha is reset to 1 on every bind so an earlier value on these recycled views never
            // carries over.
            ViewUtils2.setAlphaAll(1f, mNameTv, mAvatarIv);
            int color = androidx.core.content.ContextCompat.getColor(getContext(), R.color.pro_standard_black_222429_dark);
            ViewUtils2.setBackgroundColorAll(color, itemView);
            // Position 0 gets the black card image, shows the predecessor and exchange views, and
            // uses gray description text. Index 2, for example, gets the diamond card, hides both
            // views and uses golden text.
            int resId = index == 0 ? R.drawable.pro_ic_galnera_black_card_dark : R.drawable.pro_ic_galnera_diamond_card;
            ViewUtils2.setImageResAll(resId, mProIv);
            ViewUtils2.setVisibilityAll(index == 0 ? View.VISIBLE : View.GONE, mPredecessorTv, mEquityExchangeTv);
            ViewUtils2.setTextAll(item.desc, mDescTv);
            resId = index == 0 ? R.color.pro_standard_gray_e2e2e2_dark : R.color.pro_standard_golden_e8c295_dark;
            color = androidx.core.content.ContextCompat.getColor(getContext(), resId);
            ViewUtils2.setTextColorAll(color, mDescTv);
        }

        // Runs before the status update, on every position.
        refreshUserInfo();

        if (index == 0) {
            updateFirstMemberStatus();
        } else {
            updateOtherMemberStatus();
        }
    }
}
