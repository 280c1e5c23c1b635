/*
 * Draws one membership card in a list: position 0 becomes the black card and position 1 the
 * diamond card, each styled and then filled according to the item's numeric VIP status. bind sets
 * the description and then calls both card binders, but a position check lets only one of them
 * change the views. Each status helper decides which of the status, username, date, tag and rights
 * views appear. The username is sized to fit the width left beside the date, which may only be
 * known after layout. A click on the status view either opens the purchase screen or asks
 * MemberCenterActivity to join or renew, and then records a click event.
 */
package com.galnera.module.choicev2.member.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.choicev2.member.MemberCenterActivity;
import com.galnera.module.choicev2.tigergroup.purchase.ui.TigerRunningPurchaseActivity;
import com.galnera.pro.module.main.mine.ProMember;
import com.galnera.utils.TextViewHelper;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.viewclicks.ViewClick;

public class MemberViewHolder extends AbstractViewHolder<ProMember.Member> {

    public static final int LAYOUT_RES_ID = R.layout.item_member_card;

    /**
     * These wrap the text between <em> and </em> in the rights string in a coloured font tag, and
     * the spaces inside both constants add a space before and after the highlighted part.
     */
    private static final String LABEL_TARGET_START = " <font color='#d2bb99'>";
    private static final String LABEL_TARGET_END = "</font> ";

    /**
     * Upper and lower font-size bounds handed to TextViewHelper when it fits the username.
     */
    private static final int MAX_FONT_SIZE_USERNAME = 22;
    private static final int MIN_FONT_SIZE_USERNAME = 14;

    /**
     * These must stay non-private, because the generated binder in this package assigns them
     * directly.
     */
    TextView mJoinStatusTv;
    TextView mUsernameTv;
    TextView mDescTv;
    TextView mCardDateTv;
    ImageView mCardBgIv;
    TextView mTechTv;
    TextView mRetailTv;
    TextView mMemberRightsTv;
    ImageView mProIv;

    public MemberViewHolder(View view) {
        super(view);

        // Subscribed once per holder, so the handler reads mItem at click time and acts on
        // whichever item is bound when the click happens.
        ViewClick.clicks(mJoinStatusTv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // A missing vip_status counts as 0, so a card for a user who is not logged in
                // takes the join path and is tracked as a join click.
                int vipStatus = mItem.vip_status == null ? 0 : mItem.vip_status.vip_status_int;
                if(vipStatus == 6) {
                    // Status 6 opens the purchase screen directly with the item's popularizeCode
                    // and does not need MemberCenterActivity.
                    TigerRunningPurchaseActivity.launchActivity(mContext,vipStatus,ObjectUtils.isEmpty(mItem)?null:mItem.popularizeCode);
                } else {
                    Activity activity = ActivityUtils.getActivityByContext(mContext);
                    // Every other status acts only when the context resolves to a live
                    // MemberCenterActivity; otherwise the click does nothing and nothing is
                    // tracked.
                    if (!ActivityUtils.isActivityAlive(activity)) return;
                    if (!(activity instanceof MemberCenterActivity)) return;

                    ((MemberCenterActivity) activity).joinVipOrRenew();
                    // joinVipOrRenew has already run for every status that reaches this point; the
                    // switch only picks the event: 0 and 3 count as a join, 1 and 2 as a renewal,
                    // and anything else records nothing.
                    switch (vipStatus) {
                        case 0:
                        case 3:
                            trackOnClickJoin();
                            break;
                        case 1:
                        case 2:
                            trackOnClickRenewal();
                            break;
                        default: // do nothing
                    }
                }
            }
        });
    }

    @Override
    public void bind(final ProMember.Member item) {
        super.bind(item);

        mDescTv.setText(item.desc);

        // Both binders check getAdapterPosition, so position 0 gets the black card, 1 the diamond
        // card, and any other position only has its description text changed.
        bindBlackCardVip();
        bindDiamondCardVip();
    }

    private void bindBlackCardVip() {
        if (mItem == null) return;
        if (getAdapterPosition() != 0) return;

        // Card styling comes before the status checks so that the not-logged-in case gets it too.
        // The status view is made visible again because the auditing and ignored black-card states
        // hide it, and a reused holder may still carry that hidden state.
        mProIv.setImageResource(R.drawable.ic_black_card_pro);
        mDescTv.setTextColor(ContextCompat.getColor(mContext, R.color.gray_c0c0c0));
        mDescTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        mCardBgIv.setImageResource(R.drawable.bg_card_black);
        mJoinStatusTv.setVisibility(View.VISIBLE);

        // 用于未登录态
        if (mItem.vip_status == null) {
            noLoginBlackCard();
            return;
        }

        // Statuses other than 0 to 3, 6 and 7 leave the status, username, date, tag and rights
        // views as an earlier bind left them.
        switch (mItem.vip_status.vip_status_int) {
            case 0: noJoinBlackCard(); break;
            case 1:
            case 2: alreadyJoinBlackCard(); break;
            case 3: alreadyExpiredBlackCard(); break;
            case 6: auditingBlackCard(); break;
            case 7: ignoreBlackCard(); break;
            default: // do nothing
        }
    }

    private void bindDiamondCardVip() {
        if (mItem == null) return;
        if (getAdapterPosition() != 1) return;

        // Same flow as the black card, but with diamond images, 14dp brown description text and
        // the diamond helpers for each status.
        mProIv.setImageResource(R.drawable.ic_diamond_pro);
        mDescTv.setTextColor(ContextCompat.getColor(mContext, R.color.brown_d2bb99));
        mDescTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        mCardBgIv.setImageResource(R.drawable.bg_card_diamond);
        mJoinStatusTv.setVisibility(View.VISIBLE);

        // 用于未登录态
        if (mItem.vip_status == null) {
            noLoginDiamond();
            return;
        }

        switch (mItem.vip_status.vip_status_int) {
            case 0: noJoinDiamond(); break;
            case 1:
            case 2: alreadyJoinDiamond(); break;
            case 3: alreadyExpiredDiamond(); break;
            case 6: auditingDiamond(); break;
            case 7: ignoreDiamond(); break;
            default: // do nothing
        }
    }

    private void noLoginBlackCard() {
        mJoinStatusTv.setText(R.string.corporate_value_buy_vip);
        ViewHelper.setRightDrawable(null, mJoinStatusTv);
        setBlackCardRightsView();
        ViewHelper.setVisibility(View.GONE, mUsernameTv, mCardDateTv, mTechTv, mRetailTv);
    }

    private void noLoginDiamond() {
        mJoinStatusTv.setText(R.string.corporate_value_buy_vip);
        ViewHelper.setRightDrawable(null, mJoinStatusTv);
        setDiamondRightsView();
        ViewHelper.setVisibility(View.GONE, mUsernameTv, mCardDateTv, mTechTv, mRetailTv);
    }

    private void noJoinBlackCard() {
        // The status view shows the item's vip_rights_status with no right-hand icon, and apart
        // from it only the rights line can appear.
        mJoinStatusTv.setText(mItem.vip_status.vip_rights_status);
        ViewHelper.setRightDrawable(null, mJoinStatusTv);
        setBlackCardRightsView();
        ViewHelper.setVisibility(View.GONE, mUsernameTv, mCardDateTv, mTechTv, mRetailTv);
    }

    private void noJoinDiamond() {
        mJoinStatusTv.setText(mItem.vip_status.vip_rights_status);
        ViewHelper.setRightDrawable(null, mJoinStatusTv);
        setDiamondRightsView();
        ViewHelper.setVisibility(View.GONE, mUsernameTv, mCardDateTv, mTechTv, mRetailTv);
    }

    private void auditingBlackCard() {
        // Auditing and ignored black cards hide every status view and the rights line, so only the
        // styled card, icon and description are left.
        ViewHelper.setVisibility(View.GONE, mJoinStatusTv, mMemberRightsTv, mUsernameTv, mCardDateTv, mTechTv, mRetailTv);
    }

    private void auditingDiamond() {
        mJoinStatusTv.setText(mItem.vip_status.vip_rights_status);
        // Unlike the black card, an auditing diamond card keeps its status text, adds a right
        // arrow icon and shows the rights line.
        ViewHelper.setRightDrawable(R.drawable.ic_more_black, mJoinStatusTv);
        setDiamondRightsView();
        ViewHelper.setVisibility(View.GONE, mUsernameTv, mCardDateTv, mTechTv, mRetailTv);
    }

    private void ignoreBlackCard() {
        ViewHelper.setVisibility(View.GONE, mJoinStatusTv, mMemberRightsTv, mUsernameTv, mCardDateTv, mTechTv, mRetailTv);
    }

    private void ignoreDiamond() {
        mJoinStatusTv.setText(mItem.vip_status.vip_rights_status);
        ViewHelper.setRightDrawable(null, mJoinStatusTv);
        setDiamondRightsView();
        ViewHelper.setVisibility(View.GONE, mUsernameTv, mCardDateTv, mTechTv, mRetailTv);
    }

    private void alreadyExpiredBlackCard() {
        mJoinStatusTv.setText(mItem.vip_status.vip_rights_status);
        ViewHelper.setRightDrawable(null, mJoinStatusTv);
        setBlackCardRightsView();
        // An expired black card looks like a card that was never joined: status text and rights
        // line only, with no date or name.
        ViewHelper.setVisibility(View.GONE, mCardDateTv, mUsernameTv, mTechTv, mRetailTv);
    }

    private void alreadyExpiredDiamond() {
        // An expired diamond card keeps the period and the username in grey, hides the username
        // when no name is stored, and drops the rights line.
        mJoinStatusTv.setText(mItem.vip_status.vip_rights_status);
        ViewHelper.setRightDrawable(null, mJoinStatusTv);

        mCardDateTv.setVisibility(View.VISIBLE);
        mCardDateTv.setText(mItem.vip_status.vip_card_period_time);
        mCardDateTv.setTextColor(ContextCompat.getColor(mContext, R.color.gray_c0c0c0));

        mUsernameTv.setVisibility(TextUtils.isEmpty(UserManager.getInstance().getUsername()) ? View.GONE : View.VISIBLE);
        mUsernameTv.setTextColor(ContextCompat.getColor(mContext, R.color.gray_c0c0c0));
        showUsernameWithCalculate(UserManager.getInstance().getUsername());

        ViewHelper.setVisibility(View.GONE, mTechTv, mRetailTv, mMemberRightsTv);
    }

    private void alreadyJoinBlackCard() {
        // A joined black card shows the username view even when the stored name is empty, while
        // both diamond variants hide an empty name.
        mJoinStatusTv.setText(mItem.vip_status.vip_rights_status);
        ViewHelper.setRightDrawable(null, mJoinStatusTv);

        mCardDateTv.setVisibility(View.VISIBLE);
        mCardDateTv.setText(mItem.vip_status.vip_card_period_time);
        mCardDateTv.setTextColor(ContextCompat.getColor(mContext, R.color.brown_d2bb99));

        mUsernameTv.setVisibility(View.VISIBLE);
        mUsernameTv.setTextColor(ContextCompat.getColor(mContext, R.color.brown_d2bb99));
        // The date view is made visible and filled before this call, because the username width is
        // derived from the date view's measured width.
        showUsernameWithCalculate(UserManager.getInstance().getUsername());

        ViewHelper.setVisibility(View.GONE, mMemberRightsTv, mTechTv, mRetailTv);
    }

    private void alreadyJoinDiamond() {
        mJoinStatusTv.setText(mItem.vip_status.vip_rights_status);
        ViewHelper.setRightDrawable(null, mJoinStatusTv);

        mUsernameTv.setVisibility(TextUtils.isEmpty(UserManager.getInstance().getUsername()) ? View.GONE : View.VISIBLE);
        mUsernameTv.setTextColor(ContextCompat.getColor(mContext, R.color.brown_d2bb99));
        showUsernameWithCalculate(UserManager.getInstance().getUsername());

        mCardDateTv.setVisibility(View.VISIBLE);
        mCardDateTv.setText(mItem.vip_status.vip_card_period_time);
        mCardDateTv.setTextColor(ContextCompat.getColor(mContext, R.color.brown_d2bb99));

        // The tech and retail tags follow the item's two boolean flags and appear only in the
        // joined diamond state.
        mTechTv.setVisibility(mItem.is_tech_member ? View.VISIBLE : View.GONE);
        mRetailTv.setVisibility(mItem.is_retail_member ? View.VISIBLE : View.GONE);
        ViewHelper.setTextColor(ContextCompat.getColor(mContext, R.color.brown_d2bb99), mTechTv, mRetailTv);

        ViewHelper.setVisibility(View.GONE, mMemberRightsTv);
    }

    private void showUsernameWithCalculate(final String username) {
        // The username width needs mCardDateTv's measured width, which is valid only after layout,
        // so an unlaid view defers the work to a global-layout listener.
        if (mCardDateTv == null || mUsernameTv == null) return;
        if (ViewCompat.isLaidOut(mCardDateTv)) {
            showUsernameInternal(username);
        } else {
            // The listener removes itself only once the date view is laid out, so earlier layout
            // passes are ignored and the text is set once, using the username captured by this
            // call.
            mCardDateTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mCardDateTv == null || mUsernameTv == null) {
                        return;
                    }

                    if (ViewCompat.isLaidOut(mCardDateTv)) {
                        mCardDateTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        showUsernameInternal(username);
                    }
                }
            });
        }
    }

    private void showUsernameInternal(String username) {
        // Width left for the name is the screen width minus 48dp minus the date's width. For
        // example, a 1080px screen at density 3 with a 300px date gives 1080 − 144 − 300 = 636px.
        int availableRangeWidth = ScreenUtils.getScreenWidth()
                - ConvertUtils.dp2px(12.0f * 2 + 12 * 2)
                - mCardDateTv.getMeasuredWidth();
        // TextViewHelper fits the username into that width with a font size bounded by
        // MAX_FONT_SIZE_USERNAME and MIN_FONT_SIZE_USERNAME.
        new TextViewHelper.Builder()
                .setMaxFontSize(MAX_FONT_SIZE_USERNAME)
                .setMinFontSize(MIN_FONT_SIZE_USERNAME)
                .setAvailableRange(availableRangeWidth)
                .setTarget(mUsernameTv)
                .build()
                .showText(username);
    }

    private void setBlackCardRightsView() {
        // A null or empty rights string hides the rights line.
        if (TextUtils.isEmpty(mItem.rights)) {
            ViewHelper.setVisibility(View.GONE, mMemberRightsTv);
        } else {
            // Markup is converted only when both <em> and </em> occur; a string with just one of
            // them shows the tag text as it is. The tags hold no regex metacharacters, so
            // replaceAll matches them literally. For example, "Get <em>2x</em> points" becomes
            // "Get  <font color='#d2bb99'>2x</font>  points" before legacy-mode HTML parsing.
            if (mItem.rights.contains("<em>") && mItem.rights.contains("</em>")) {
                String htmlText = mItem.rights.replaceAll("<em>", LABEL_TARGET_START);
                htmlText = htmlText.replaceAll("</em>", LABEL_TARGET_END);
                mMemberRightsTv.setText(HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY));
            } else {
                mMemberRightsTv.setText(mItem.rights);
            }
            ViewHelper.setVisibility(View.VISIBLE, mMemberRightsTv);
            // This colour applies to the plain text; the highlighted part keeps the colour from
            // its font tag.
            ViewHelper.setTextColor(ContextCompat.getColor(mContext, R.color.brown_d2bb99), mMemberRightsTv);
        }
    }

    private void setDiamondRightsView() {
        // Same logic as setBlackCardRightsView, except that the rest of the line is coloured with
        // color_c0c0c0 at the end.
        if (TextUtils.isEmpty(mItem.rights)) {
            ViewHelper.setVisibility(View.GONE, mMemberRightsTv);
        } else {
            if (mItem.rights.contains("<em>") && mItem.rights.contains("</em>")) {
                String htmlText = mItem.rights.replaceAll("<em>", LABEL_TARGET_START);
                htmlText = htmlText.replaceAll("</em>", LABEL_TARGET_END);
                mMemberRightsTv.setText(HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY));
            } else {
                mMemberRightsTv.setText(mItem.rights);
            }
            ViewHelper.setVisibility(View.VISIBLE, mMemberRightsTv);
            ViewHelper.setTextColor(ContextCompat.getColor(mContext, R.color.color_c0c0c0), mMemberRightsTv);
        }
    }

    private void trackOnClickRenewal() {
        // Each click is reported twice, first through BaseUMTracker and then as a HaAgent click
        // log built from the current and previous page names of the context.
        BaseUMTracker.track("black_card_Introduction_page", "Pro\u4f1a\u5458\u7eed\u8d39\u6309\u94ae\uff0c\u70b9\u51fb\u6b21\u6570");
        // Failures while building or sending the HaAgent event are printed and swallowed, so they
        // cannot break the click handler, whose joinVipOrRenew call has already run.
        try {
            GalreNia galreNia;
            galreNia = GalreNiaFactory.createClickLog(
                    HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext),
                    Param.createClickParams("Pro\u4f1a\u5458\u7eed\u8d39\u6309\u94ae\uff0c\u70b9\u51fb\u6b21\u6570")
            );
            galreNia.refer = 5;
            HaAgent.onEvent(galreNia);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    private void trackOnClickJoin() {
        // Reports a join click in the same two ways as trackOnClickRenewal, differing only in its
        // label.
        BaseUMTracker.track("black_card_Introduction_page", "Pro\u4f1a\u5458\u5f00\u901a\u6309\u94ae\uff0c\u70b9\u51fb\u6b21\u6570");
        try {
            GalreNia galreNia;
            galreNia = GalreNiaFactory.createClickLog(
                    HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext),
                    Param.createClickParams("Pro\u4f1a\u5458\u5f00\u901a\u6309\u94ae\uff0c\u70b9\u51fb\u6b21\u6570")
            );
            galreNia.refer = 5;
            HaAgent.onEvent(galreNia);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
