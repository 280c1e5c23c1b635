/*
 * Shows one company as a fixed-width grid cell with its name, share price and quote change, and
 * colors the price text by the change. A click opens the company's detail screen and, depending on
 * mType, sends analytics. When a parent pushes new prices through updateData, the text is redrawn
 * and the cell flashes: youJump fades the background from white to gray, and when it ends iJump
 * fades it back. The colors the flash uses are loaded in bind, so bind must run before updateData.
 */
package com.galnera.module.choicev2.main.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.common.ObjectType;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.ArgbGammaEvaluator;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class ChoiceCompanyDataChildHolder extends AbstractViewHolder<Company> {

    public static final int LAYOUT_RES_ID = R.layout.item_company_data;

    TextView           mCompanyNameTv;
    TextView           mCompanyDataTv;
    /**
     * Set through setType. The values 20 and 29 each pick a tracking branch in the click handler;
     * any other value tracks nothing.
     */
    private int        mType;
    /**
     * Filled in on each bind; together with mGrayColor, these are the endpoints of the background
     * flash.
     */
    private int        mWhiteColor;
    private int        mGrayColor;
    private ArgbGammaEvaluator mEvaluator = ArgbGammaEvaluator.getInstance();
    public ChoiceCompanyDataChildHolder(View itemView) {
        super(itemView);
        ViewClick.clicks(itemView)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // 跳转到公司详情
                        if (8002 == mOrigin) {
                            // Only when mOrigin is 8002 is the click time stored and the hide
                            // event posted, and this happens before navigation.
                            PersistenceUtils.setCompanyDynamicClickTime(System.currentTimeMillis());
                            EventBus.getDefault().post(new Event("com.galnera.action_choice_company_dynamic_hide"));
                        }
                        // Navigation runs on every click, whatever mType is, and tracking follows
                        // it.
                        CompanyDetailActivity.start(mContext, mItem.companyId);
                        // 埋点
                        if (20 == mType) {
                            BaseUMTracker.track("company_dynamic_company", "点击公司");
                            trackOnClickCompanyNews();
                        } else if (29 == mType) {
                            BaseUMTracker.track("company_dynamic_company", "点击热门公司");
                            trackOnClickHotCompany();
                        }
                    }
                });
        // Cell width is the screen width minus 44dp, split over SPAN_COUNT columns with integer
        // division. For example, a 1080px screen at density 3 gives (1080 - 132) / 3 = 316px.
        int width = ((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(44f)) / ChoiceCompanyHotHolder.SPAN_COUNT);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Layout params are replaced only when the width differs, which avoids a needless
        // relayout.
        if (params.width != width) {
            params.width = width;
            itemView.setLayoutParams(params);
        }
    }

    @Override
    public void bind(Company item) {
        super.bind(item);
        // Colors are read on every bind, so the flash uses the current resource values.
        mWhiteColor = ViewUtils.getColor(mContext, R.color.dn_bg_white);
        mGrayColor = ViewUtils.getColor(mContext, R.color.dn_bg_7);
        mCompanyNameTv.setText(item.name);
        String quoteChange = item.getShowTextByQuoteChange();
        // When the change text equals the default_show string, the format without a percent sign
        // is used; otherwise the percent format is used. Both are filled with the price text and
        // the change text.
        mCompanyDataTv.setText(mContext.getString(TextUtils.equals(mContext.getString(R.string.default_show), quoteChange)
                ? R.string.share_price_and_quote_change
                : R.string.share_price_and_quote_change_percent_sign, item.getShowTextBySharePrice(), quoteChange));
        mCompanyDataTv.setTextColor(ContextCompat.getColor(mContext, mItem.getShowColorByQuoteChange()));
    }

    /**
     * Writes the new values into the bound Company itself, so later reads of mItem see them. It
     * then repeats bind's formatting and coloring.
     */
    void updateData(String share_price, String quote_change) {
        mItem.share_price = share_price;
        mItem.quote_change = quote_change;
        String quoteChange = mItem.getShowTextByQuoteChange();
        mCompanyDataTv.setText(mContext.getString(TextUtils.equals(mContext.getString(R.string.default_show), quoteChange)
                ? R.string.share_price_and_quote_change
                : R.string.share_price_and_quote_change_percent_sign, mItem.getShowTextBySharePrice(), quoteChange));
        mCompanyDataTv.setTextColor(ContextCompat.getColor(mContext, mItem.getShowColorByQuoteChange()));
        // Starts the flash after the text has changed, so the highlight marks the new values.
        youJump();
    }

    /**
     * First half of the flash: over 500 ms the background goes from mWhiteColor to mGrayColor, and
     * its end starts iJump. A full flash therefore takes 1 s and ends white.
     */
    private void youJump() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (ObjectUtils.isEmpty(itemView)) {
                    return;
                }
                float fraction = (float) animation.getAnimatedValue();
                // The evaluator blends the two colors by the animated fraction, so 0 gives white
                // and 1 gives gray.
                int color = (int) mEvaluator.evaluate(fraction, mWhiteColor, mGrayColor);
                itemView.setBackgroundColor(color);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                iJump();
            }
        });
        valueAnimator.start();
    }

    /**
     * Second half of the flash: it mirrors youJump with the colors swapped, ends on mWhiteColor
     * and starts no further animation.
     */
    private void iJump() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (ObjectUtils.isEmpty(itemView)) {
                    return;
                }
                float fraction = (float) animation.getAnimatedValue();
                int color = (int) mEvaluator.evaluate(fraction, mGrayColor, mWhiteColor);
                itemView.setBackgroundColor(color);
            }
        });
        valueAnimator.start();
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * 点击公司
     */
    private void trackOnClickCompanyNews() {
        // Logs a click with the current and previous page names and the click params "25" plus the
        // company id. The id is parsed to an int as objectId, with refer 12. Any exception is
        // printed and swallowed, so it does not reach the click subscriber.
        try {
            String eventName = HaUtils.getActivityPageName(mContext);
            GalreNia log = GalreNiaFactory.createClickLog(eventName, HaUtils.getActivityPrePage(mContext), Param.createClickParams("25", mItem.companyId));
            log.objectId = HaUtils.parseInt(mItem.companyId);
            log.objectType = ObjectType.COMPANY;
            log.refer = 12;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击热门公司
     */
    private void trackOnClickHotCompany() {
        // Same as trackOnClickCompanyNews, except that the click param is "28".
        try {
            String eventName = HaUtils.getActivityPageName(mContext);
            GalreNia log = GalreNiaFactory.createClickLog(eventName, HaUtils.getActivityPrePage(mContext), Param.createClickParams("28", mItem.companyId));
            log.objectId = HaUtils.parseInt(mItem.companyId);
            log.objectType = ObjectType.COMPANY;
            log.refer = 12;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
