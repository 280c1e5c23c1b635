/*
 * Renders one paid column as a grid cell about a third of the screen wide. The constructor sizes
 * the cover once and registers a click handler that reads the currently bound mItem, so bind must
 * run before any click. bind loads the cover at the cell size and fills in the title, price, unit
 * and an optional label. A click routes by type and subscription state to the member center, the
 * article list or the introduction page, then logs the click.
 */
package com.galnera.module.choicev2.main.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.choicev2.bean.ChoiceColumn;
import com.galnera.module.choicev2.member.MemberCenterActivity;
import com.galnera.ui.activity.ColumnIntroduceActivity;
import com.galnera.ui.activity.PayColumnArticleListActivity;
import com.galnera.utils.ParseUtils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;

import rx.functions.Action1;

public class ChoiceColumnChildHolder extends AbstractViewHolder<ChoiceColumn> {

    public static final int LAYOUT_RES_ID = R.layout.item_choice_child_column;

    ImageView mColumnIv;
    TextView mTitleTv;
    TextView mPriceTv;
    TextView mUnitTv;
    TextView mLabelTv;

    /**
     * Cover size in pixels. It is fixed per holder in the constructor and reused for the CDN image
     * request.
     */
    private int mWidth;
    private int mHeight;

    public ChoiceColumnChildHolder(View itemView) {
        super(itemView);
        // Three cells share the screen width after 66dp of spacing, and the height keeps a 103:137
        // ratio. Example: a 1080px screen at density 3 gives (1080-198)/3 = 294, and 294*137/103 =
        // 391 after integer division.
        mWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(66)) / 3;
        mHeight = mWidth * 137 / 103;

        ViewGroup.LayoutParams layoutParams = mColumnIv.getLayoutParams();
        // The params are replaced only when they differ, which avoids a needless layout request.
        if (layoutParams.width != mWidth || layoutParams.height != mHeight) {
            layoutParams.width = mWidth;
            layoutParams.height = mHeight;
            mColumnIv.setLayoutParams(layoutParams);
        }

        ViewClick.clicks(itemView)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        int type = ParseUtils.parseInt(mItem.type);
                        // type 1 opens the member center
                        if (type == 1) {
                            MemberCenterActivity.launchActivity(mContext, 0);
                        } else {
                            //已购买直接跳转到专栏详情，未购买会进入专栏介绍页
                            if (mItem.user_buy_status != null && mItem.user_buy_status.isSubscribed()) {
                                Intent intent = PayColumnArticleListActivity.createIntent(mContext, mItem.id, type, null);
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = ColumnIntroduceActivity.createIntent(mContext, mItem.id, type, null);
                                mContext.startActivity(intent);
                            }
                            BaseUMTracker.track("featured_editors_recommend_column", "点击编辑推荐-专栏");
                        }

                        // This runs for every type, including the member center route.
                        trackOnClickItem();
                    }
                });
    }

    @Override
    public void bind(ChoiceColumn item) {
        super.bind(item);

        Options options = new Options()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes());
        // The cell size goes into the CDN URL, so the image is requested at the size it is shown.
        String url = CDNImageArguments.getUrlBySpec(item.pic_path, mWidth, mHeight);
        ImageLoader.displayImage(mContext, mColumnIv, url, options);

        mTitleTv.setText(mContext.getString(R.string.string_line_break, item.name));

        mPriceTv.setText(item.getOriginSkuPriceInt());
        // The sku unit is appended only for period_type 1 with a non-empty sku_unit. For example,
        // price_unit "coin" with sku_unit "year" gives "coin/year"; in every other case price_unit
        // is shown alone.
        mUnitTv.setText(!TextUtils.isEmpty(item.sku_unit) && item.period_type == 1 ?
                item.price_unit + "/" + item.sku_unit : item.price_unit);

        // Only the first tag is shown. Hiding the label otherwise clears any tag left over from a
        // recycled bind.
        if (ObjectUtils.isNotEmpty(item.tag_list) && ObjectUtils.isNotEmpty(item.tag_list[0])) {
            mLabelTv.setVisibility(View.VISIBLE);
            mLabelTv.setText(item.tag_list[0]);
        } else {
            mLabelTv.setVisibility(View.GONE);
        }
    }

    /**
     * 点击专栏
     */
    private void trackOnClickItem() {
        // Logs the click params "30" with the column id, and marks the object as a column with its
        // parsed id and refer 12. Exceptions are printed and dropped, so the click still
        // completes.
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext), Param.createClickParams("30", String.valueOf(mItem.id)));
            galreNia.objectType = ObjectType.COLUMN;
            galreNia.objectId = HaUtils.parseInt(mItem.id);
            galreNia.refer = 12;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
