/*
 * Renders one ChoiceColumn as a list row and routes its taps. The constructor subscribes to clicks
 * on the whole row, the operation button and the unlocked marker. Each handler reads the inherited
 * mItem and returns early while it is null. Row and button taps open the member center for type 1,
 * or otherwise a column screen. They then report the adapter position to an optional
 * OnHolderClickListener and send tracking events chosen by the inherited mOrigin. bind fills the
 * cover, texts, price, expiry and tag, and sets view visibility from purchase, unlock and sale
 * state.
 */
package com.galnera.module.choicev2.main.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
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
import com.galnera.listener.OnHolderClickListener;
import com.galnera.module.choicev2.bean.ChoiceColumn;
import com.galnera.module.choicev2.member.MemberCenterActivity;
import com.galnera.ui.activity.ColumnIntroduceActivity;
import com.galnera.ui.activity.PayColumnArticleListActivity;
import com.galnera.utils.ParseUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ChoiceColumnHolder extends AbstractViewHolder<ChoiceColumn> {
    public static final int LAYOUT_RES_ID = R.layout.list_item_column;

    private static final int LABEL_COUNT = 2;
    /**
     * Resolved once from the item view; the row and button handlers return early when it is null.
     */
    private Activity mActivity;
    LinearLayout mRootLayout;
    LinearLayout mContentLayout;
    ImageView mImageView;
    TextView mTitleTv;
    TextView mDescTv;

    TextView mPriceTv;
    TextView mPriceUnitTv;
    TextView mTagGrayTv;
    RelativeLayout mPriceLayout;
    TextView mDateTimeTv;
    TextView mDateTimeTv2;
    TextView mOperaTv;
    TextView mNewLabelTv;

    ViewGroup mPriceAllLl;

    View mUnlockedTv;

    /**
     * Optional; setHolderClickListener fills it and setHolderListener passes the adapter position
     * only when it is non-null.
     */
    private OnHolderClickListener mOnHolderClickListener;

    public void setColumnHolderClickListener(OnHolderClickListener onHolderClickListener) {
        mOnHolderClickListener = onHolderClickListener;
    }

    /**
     * The three views subscribed to below must already be bound once super(itemView) returns, or
     * the click subscriptions fail.
     */
    public ChoiceColumnHolder(View itemView) {
        super(itemView);
        mActivity = ContextCompactUtils.getActivityFromView(itemView);
        Observable<Void> observable = RxView.clicks(mRootLayout);
        // throttleFirst passes the first tap and drops further taps within one second, so a quick
        // double tap starts only one screen.
        observable
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        if (mItem == null || mActivity == null) {
                            return;
                        }
                        // A type that parses to 1 opens the member center and returns at once.
                        // That path skips both the holder listener and every tracking call below.
                        int type = ParseUtils.parseInt(mItem.type);
                        if (type == 1) {
                            //幸福会员分栏
                            MemberCenterActivity.launchActivity(mActivity, 0);
                            return;
                        } else {
                            // A null user_buy_status counts as not subscribed. Subscribed or
                            // unlocked items open the article list; any other item opens the
                            // introduction page.
                            boolean isBuy = mItem.user_buy_status != null && mItem.user_buy_status.isSubscribed();
                            if (isBuy || mItem.is_unlocked) {
                                Intent intent = PayColumnArticleListActivity.createIntent(mActivity, mItem.id, type, null);
                                mActivity.startActivity(intent);
                            } else {
                                Intent intent = ColumnIntroduceActivity.createIntent(mActivity, mItem.id, type, null);
                                mActivity.startActivity(intent);
                            }
                        }
                        setHolderListener();
                        // Origin 7007 sends one tracker event. Origin 7001 sends two and also an
                        // HA click log; other origins track nothing.
                        if (mOrigin == 7007) {
                            BaseUMTracker.track("featured_special_column", "点击专栏数量");
                        } else if (mOrigin == 7001) {
                            BaseUMTracker.track("featured_column_list_page", "点击专栏数量");
                            BaseUMTracker.track("popular_columns_list_page_click_column", "点击热门专栏中的专栏数量");
                            trackOnClickItem();
                        }

                    }
                });

        Observable<Void> observable2 = RxView.clicks(mOperaTv);
        observable2
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        if (mItem == null || mActivity == null) {
                            return;
                        }
                        int type = ParseUtils.parseInt(mItem.type);
                        if (type == 1) {
                            //幸福会员分栏
                            MemberCenterActivity.launchActivity(mActivity, 0);
                            return;
                        } else {
                            // Unlike a row tap, the button always opens the introduction page for
                            // non-type-1 items, whatever the purchase state.
                            Intent intent = ColumnIntroduceActivity.createIntent(mActivity, mItem.id, type, null);
                            mActivity.startActivity(intent);
                        }
                        setHolderListener();
                        // The event is chosen by comparing the button's current text with the
                        // localized order, renewal and already-bought strings that bind set via
                        // getBuyText. Any other text sends no event, and origins 7003 and 7004
                        // track only renewal.
                        if (mOrigin == 7003 || mOrigin == 7004) {
                            if (mOperaTv.getText().toString().equals(mActivity.getString(R.string.choice_renewal))) {
                                BaseUMTracker.track("featured_my_order_list", "我的精选订购页 点击-续期-数量");
                            }
                        } else if (mOrigin == 7007) {
                            if (mOperaTv.getText().toString().equals(mActivity.getString(R.string.choice_order))) {
                                BaseUMTracker.track("featured_special_column", "点击专栏 订购 button 数量");
                            } else if (mOperaTv.getText().toString().equals(mActivity.getString(R.string.choice_renewal))) {
                                BaseUMTracker.track("featured_special_column", "点击 专栏 续费 button 数量");
                            } else if (mOperaTv.getText().toString().equals(mActivity.getString(R.string.choice_already_bought))) {
                                BaseUMTracker.track("featured_special_column", "点击 专栏 已购 button 数量");
                            }
                        } else if (mOrigin == 7001) {
                            if (mOperaTv.getText().toString().equals(mActivity.getString(R.string.choice_order))) {
                                BaseUMTracker.track("featured_column_list_page", "点击 订购 button数量");
                            } else if (mOperaTv.getText().toString().equals(mActivity.getString(R.string.choice_renewal))) {
                                BaseUMTracker.track("featured_column_list_page", "点击 续期 button数量");
                            } else if (mOperaTv.getText().toString().equals(mActivity.getString(R.string.choice_already_bought))) {
                                BaseUMTracker.track("featured_column_list_page", "点击 已购 button数量");
                            }
                        }
                    }
                });
        // Unthrottled and with no type 1 branch: any tap opens the introduction page with the
        // item's id and parsed type.
        ViewClick.clicks(mUnlockedTv)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        if (mItem == null) {
                            return;
                        }
                        int type = ParseUtils.parseInt(mItem.type);
                        Intent intent = ColumnIntroduceActivity.createIntent(mActivity, mItem.id, type, null);
                        mActivity.startActivity(intent);
                    }
                });
    }

    /**
     * refer maps origin 7007 to 12, 7001 to 11 and anything else to 0. The only shown caller is
     * the 7001 row-tap path, so it sends 11. Any exception is printed and swallowed, so a failed
     * log does not interrupt the navigation that already happened.
     */
    private void trackOnClickItem() {
        try {
            int refer = 0;
            if (mOrigin == 7007) {
                refer = 12;
            } else if (mOrigin == 7001) {
                refer = 11;
            }
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext), Param.createClickParams(mItem.id));
            log.refer = refer;
            log.objectId = HaUtils.parseInt(mItem.id);
            log.objectType = ObjectType.COLUMN;
            HaAgent.onEvent(log);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * getAdapterPosition can return RecyclerView.NO_POSITION, which is -1, when the holder has no
     * current adapter position. The listener receives that value unchanged.
     */
    private void setHolderListener() {
        if (mOnHolderClickListener != null) {
            mOnHolderClickListener.onHolderClick(getAdapterPosition());
        }
    }


    @Override
    public void bind(ChoiceColumn item) {
        // Lines below read both item and the inherited mItem.
        super.bind(item);
        Options options = new Options()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes())
                ;
        // The image is requested at the 112.5 by 150 dp cover size converted to pixels, for
        // example 225 by 300 at a density of 2.
        String url = CDNImageArguments.getUrlBySpec(item.pic_path, Utils.dip2px(112.5f), Utils.dip2px(150.0f));
        ImageLoader.displayImage(mActivity, mImageView, url, options);

        mTitleTv.setText(item.name);
        mDescTv.setText(item.summaryText);

        mPriceTv.setText(item.getOriginSkuPriceInt());
        // The unit gains a suffix only when sku_unit is non-empty and period_type is 1. For
        // example, price_unit "A" with sku_unit "B" shows "A/B"; any other case shows price_unit
        // alone.
        mPriceUnitTv.setText(!TextUtils.isEmpty(item.sku_unit) && item.period_type == 1 ? item.price_unit + "/" + item.sku_unit : item.price_unit);
        mTagGrayTv.setText(item.vip_label);
        // TextUtils.isEmpty treats null as empty, so a null or empty vip_label hides the gray tag.
        mTagGrayTv.setVisibility(TextUtils.isEmpty(item.vip_label) ? View.GONE : View.VISIBLE);

        mPriceLayout.setVisibility(View.VISIBLE);

        boolean hasBuy = item.user_buy_status != null && item.user_buy_status.isSubscribed();
        boolean hasOverdue = item.user_buy_status != null && item.user_buy_status.isOverdue();
        String expiredAt = item.user_buy_status == null ? "" : item.user_buy_status.expire_date;
        // INVISIBLE rather than GONE, so the price block keeps its space when the column is bought
        // or overdue.
        if (hasBuy || hasOverdue) {//已购或者过期了
            mPriceAllLl.setVisibility(View.INVISIBLE);
        } else {
            mPriceAllLl.setVisibility(View.VISIBLE);
        }

        // For cycle-dated items, the expiry date goes to mDateTimeTv2 whenever tag_list is
        // non-null, even if it is empty, and to mDateTimeTv otherwise. expiredAt is "" when there
        // is no buy status. For other items, the price block is shown again, overriding the bought
        // or overdue hiding above, and both date views are hidden.
        if (item.isCycleDate()) {
            if (item.tag_list != null) {
                mDateTimeTv.setVisibility(View.GONE);
                mDateTimeTv2.setVisibility(View.VISIBLE);
                mDateTimeTv2.setText(expiredAt);
            } else {
                mDateTimeTv2.setVisibility(View.GONE);
                mDateTimeTv.setVisibility(View.VISIBLE);
                mDateTimeTv.setText(expiredAt);
            }
        } else {
            mPriceAllLl.setVisibility(View.VISIBLE);
            mDateTimeTv2.setVisibility(View.GONE);
            mDateTimeTv.setVisibility(View.GONE);
        }


        // Only the first tag is shown, and only when it is non-empty.
        if (item.tag_list != null && item.tag_list.length > 0 && !TextUtils.isEmpty(item.tag_list[0])) {
            mNewLabelTv.setText(item.tag_list[0]);
            mNewLabelTv.setVisibility(View.VISIBLE);
        } else {
            mNewLabelTv.setVisibility(View.GONE);
        }

        //设置专栏是已购、已解锁
        if (mItem.is_unlocked && !UserManager.getInstance().isMember()) {
            // Unlocked items seen by non-members show the unlocked marker in place of the
            // operation button. Members and locked items fall through to the button, which stays
            // hidden when isNoSell and otherwise shows getBuyText.
            ViewHelper.setVisibility(View.VISIBLE, mUnlockedTv);
            ViewHelper.setVisibility(View.GONE, mOperaTv);
        } else {
            ViewHelper.setVisibility(View.GONE, mUnlockedTv);
            if (mItem.isNoSell()) {
                //专栏已经下架了
                ViewHelper.setVisibility(View.GONE, mOperaTv);
            } else {
                ViewHelper.setVisibility(View.VISIBLE, mOperaTv);
                ViewHelper.setText(item.getBuyText(), mOperaTv);
            }
        }
        // Both branches set a background, so a recycled holder never keeps the rounded top from an
        // earlier first item. The first row gets the top-rounded drawable and the rest get plain
        // white.
        if (mOrigin == 7001) {
            if (item.isFirstItem) {
                ViewUtils.setBackgroundResource(mRootLayout, R.drawable.bg_white_corners_8_top);
            } else {
                ViewUtils.setBackgroundColor(mRootLayout, R.color.dn_white);
            }
        }
        // The padding is 16 dp on every side except the first item's top, which is 0.
        if (mOrigin == 7007) {
            int padding = ConvertUtils.dp2px(16.0f);
            if (item.isFirstItem) {
                mContentLayout.setPadding(padding, 0, padding, padding);
            } else {
                mContentLayout.setPadding(padding, padding, padding, padding);
            }
        }
    }
}
