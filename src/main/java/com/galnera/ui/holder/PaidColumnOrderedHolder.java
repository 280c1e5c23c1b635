/*
 * Displays a paid column: its name, introduction, optional expiry line and picture. bind stores
 * the item in mItem, which both the row click listener and the renew handler read later. A row
 * click opens the article list for column types 3 to 5 and the VipYuanZhuoActivity screen
 * otherwise. The renew button, wired by the generated binder, opens the column introduction. The
 * expiry text decides whether renew is visible at all.
 */
package com.galnera.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.viewholder.BaseViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.choice.bean.PaidColumn;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.ui.activity.ColumnIntroduceActivity;
import com.galnera.ui.activity.PayColumnArticleListActivity;
import com.galnera.ui.activity.VipYuanZhuoActivity;
import com.galnera.utils.UMEvent;
import com.galnera.utils.ViewUtils;

public class PaidColumnOrderedHolder extends BaseViewHolder<PaidColumn> {
    ImageView mImageIv;
    TextView  mTitleTv;
    TextView  mExpireDateTv;
    TextView  mDescriptionTv;
    Button mRenewBtn;
    private Context  mContext;
    /**
     * bind stores a PaidColumn here, so PaidColumn is assignable to PayColumn.
     */
    private PayColumn mItem;
    public PaidColumnOrderedHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        mContext = view.getContext();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before any bind is ignored.
                if (mItem == null) {
                    return;
                }
                if (mItem.column_type == 3 || mItem.column_type == 4 || mItem.column_type ==5) {
                    Intent intent = PayColumnArticleListActivity.createIntent(mContext, mItem.column_id, mItem.column_type,mItem.short_name);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, VipYuanZhuoActivity.class);
                    intent.putExtra("page",0);
                    // NEW_TASK allows this start to succeed from a non-Activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
                // Logged after navigation, with the column name put into the event text.
                UMEvent.eventMap(App.getInstance(), "app_choice_all_my_order", String.format("点击%s进入栏目详情页的数量", mItem.column_name));
            }
        });
    }

    @Override
    public void bind(PaidColumn item) {
        // Unlike the click path there is no null check, so item must be non-null.
        mItem = item;
        mTitleTv.setText(item.column_name);
        mDescriptionTv.setText(mItem.introduce);
        mExpireDateTv.setText(getExpireDate());
        // A missing expiry sets empty text and hides renew. getExpireDate is evaluated a second
        // time for this check.
        mRenewBtn.setVisibility(getExpireDate() == null ? View.GONE : View.VISIBLE);
        Options options = new Options()
                .dontAnimate()
                .dontTransform()
                .scaleType(0)
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes());

        ImageLoader.displayImage(mContext, mImageIv, mItem.pic, options);
    }

    /**
     * Called by the binder's debounced listener; it passes the whole item to the introduction
     * screen and needs bind to have run first.
     */
    public void onViewClicked() {
        Intent intent = ColumnIntroduceActivity.createIntent(mContext, mItem.column_id, mItem.column_type, mItem);
        mContext.startActivity(intent);
        UMEvent.eventMap(App.getInstance(), "app_choice_all_my_order", String.format("点击%s进入栏目详情页的数量", mItem.column_name));
    }


    /**
     * Returns null for a null or empty expire_date. Otherwise it substitutes expire_date into the
     * choice_expire_date format string.
     */
    private String getExpireDate() {
        if (TextUtils.isEmpty(mItem.expire_date)) {
            return null;
        }
        return String.format(mContext.getString(R.string.choice_expire_date), mItem.expire_date);
    }
}
