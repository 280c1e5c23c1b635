/*
 * Shows one editor-recommend card. The first column in the item's datalist fills the header:
 * cover, title, description, price and unit, an optional label, and either a subscribe button or
 * an unlocked marker. The remaining columns go to a horizontal child list. The constructor does
 * the one-time setup: it attaches the click handlers, creates the child list and sizes the cover
 * from the screen width. bind refills everything for each item it is given. The click handlers
 * read the current item from mItem. They route by column type, and each column tap also sends a
 * click log.
 */
package com.galnera.module.choicev2.main.holder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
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
import com.galnera.module.choicev2.bean.ChoiceEditorRecommend;
import com.galnera.module.choicev2.column.ColumnListActivity;
import com.galnera.module.choicev2.main.adapter.ChoiceColumnChildAdapter;
import com.galnera.module.choicev2.member.MemberCenterActivity;
import com.galnera.ui.activity.ColumnIntroduceActivity;
import com.galnera.ui.activity.PayColumnArticleListActivity;
import com.galnera.utils.ParseUtils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;

import rx.functions.Action1;

public class ChoiceEditorRecommendHolder extends AbstractViewHolder<ChoiceEditorRecommend> {

    public static final int LAYOUT_RES_ID = R.layout.item_editor_recommend;

    ImageView mEditorRecommendIv;

    TextView  mTitleTv;

    TextView  mDescriptionTv;
    TextView  mSubscribeTv;
    TextView  mPriceTv;
    TextView  mUnitTv;
    View      mSeeMoreView;

    RecyclerView mRecyclerView;

    TextView     mLabelTv;

    View     mConstraintLayout;

    View mUnlockedTv;

    /**
     * Adapter for the horizontal child list. It holds every datalist entry after the first one.
     */
    private ChoiceColumnChildAdapter mAdapter;
    /**
     * Cover size in pixels, computed once in the constructor. bind reuses it to request a CDN
     * image at exactly the displayed size.
     */
    private int                      mWidth;
    private int                      mHeight;

    public ChoiceEditorRecommendHolder(View itemView) {
        super(itemView);
        // Opens the full column list, then records the tap in both the UM tracker and the click
        // log.
        ViewClick.clicks(mSeeMoreView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ColumnListActivity.launchActivity(mContext);
                BaseUMTracker.track("featured_editors_recommend_column", "点击更多专栏");
                trackOnClickMore();
            }
        });
        // The whole handler sits in a try block. Any exception, such as get(0) on an empty
        // datalist, is printed and the tap is dropped.
        ViewClick.clicks(mSubscribeTv).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                try {
                    ChoiceColumn column = ((ChoiceEditorRecommend) mItem).datalist.get(0);
                    int columnType = ParseUtils.parseInt(column.type);
                    // Type 1 columns go to the member center. Any other type opens the column
                    // introduction. Only that second path sends the UM event, but both send the
                    // click log.
                    if (columnType == 1) {
                        MemberCenterActivity.launchActivity(mContext, 0);
                    } else {
                        Intent intent = ColumnIntroduceActivity.createIntent(mContext,
                                column.id,
                                columnType,
                                null);
                        mContext.startActivity(intent);
                        BaseUMTracker.track("featured_editors_recommend_column", "点击编辑推荐-专栏");
                    }

                    trackOnClickColumn(column.id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The header tap uses the same routing as the subscribe button, with one difference. A
        // non-type-1 column the user has already subscribed to opens its article list instead of
        // the introduction.
        ViewClick.clicks(mConstraintLayout).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ChoiceColumn column = ((ChoiceEditorRecommend) mItem).datalist.get(0);
                int columnType = ParseUtils.parseInt(column.type);
                if (columnType == 1) {
                    MemberCenterActivity.launchActivity(mContext, 0);
                } else {
                    // A null user_buy_status counts as not subscribed.
                    if (column.user_buy_status != null && column.user_buy_status.isSubscribed()) {
                        Intent intent = PayColumnArticleListActivity.createIntent(mContext, column.id, columnType, null);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = ColumnIntroduceActivity.createIntent(mContext, column.id, columnType, null);
                        mContext.startActivity(intent);
                    }
                }
                trackOnClickColumn(column.id);
            }
        });

        mAdapter = new ChoiceColumnChildAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setHasFixedSize(true);

        // Three covers share the screen width minus 66dp, and the height keeps a 103:137 ratio.
        // For example, on a 1080px-wide screen at density 3, the width is (1080 - 198) / 3 = 294
        // and the height is 294 * 137 / 103 = 386, because integer division truncates.
        mWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(66)) / 3;
        mHeight = mWidth * 137 / 103;

        // Layout params are reassigned only when the size differs, so an unchanged size does not
        // trigger a new layout request.
        ViewGroup.LayoutParams params = mEditorRecommendIv.getLayoutParams();
        if (mWidth != params.width || mHeight != params.height) {
            params.width = mWidth;
            params.height = mHeight;
            mEditorRecommendIv.setLayoutParams(params);
        }

        ViewGroup.LayoutParams params0 = mEditorRecommendIv.getLayoutParams();
        if (mWidth != params0.width || mHeight != params0.height) {
            params0.width = mWidth;
            params0.height = mHeight;
            mEditorRecommendIv.setLayoutParams(params0);
        }
    }

    @Override
    public void bind(ChoiceEditorRecommend data) {
        super.bind(data);
        // Old decorations are cleared before the divider is added. addItemDecoration appends, and
        // the holder is rebound many times.
        ViewUtils.removeItemDecoration(mRecyclerView);
        RecyclerViewDivider divider = new RecyclerViewDivider.Builder(mContext)
                .setSize(17)
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setOrientation(RecyclerViewDivider.HORIZONTAL)
                .setColor(ViewUtils.getColor(mContext, R.color.dn_white))
                .build();
        mRecyclerView.addItemDecoration(divider);

        // datalist must hold at least one entry, because get(0) throws on an empty list.
        ChoiceColumn choiceColumn = data.datalist.get(0);
        Options options = new Options()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes());
        String imageUrl = CDNImageArguments.getUrlBySpec(choiceColumn.pic_path, mWidth, mHeight);
        ImageLoader.displayImage(mContext, mEditorRecommendIv, imageUrl, options);
        mTitleTv.setText(choiceColumn.name);
        mDescriptionTv.setText(choiceColumn.introduce);
        mPriceTv.setText(choiceColumn.getOriginSkuPriceInt());
        // The sku unit is appended only when it is non-empty and period_type is 1. For example, a
        // price unit of "¥" with sku unit "year" shows "¥/year". In every other case only the
        // price unit is shown.
        mUnitTv.setText(ObjectUtils.isNotEmpty(choiceColumn.sku_unit) && choiceColumn.period_type == 1 ? choiceColumn.price_unit + "/" + choiceColumn.sku_unit : choiceColumn.price_unit);
        // Both branches set the visibility of both views. This way a recycled holder never keeps
        // the previous item's button or marker.
        if (choiceColumn.is_unlocked) {
            ViewHelper.setVisibility(View.VISIBLE, mUnlockedTv);
            ViewHelper.setVisibility(View.GONE, mSubscribeTv);
        } else {
            mSubscribeTv.setText(choiceColumn.getBuyText());
            ViewHelper.setVisibility(View.VISIBLE, mSubscribeTv);
            ViewHelper.setVisibility(View.GONE, mUnlockedTv);
        }

        // Only the first tag is shown, and only when the array and that first entry are both
        // non-empty.
        if (ObjectUtils.isNotEmpty(choiceColumn.tag_list) && ObjectUtils.isNotEmpty(choiceColumn.tag_list[0])) {
            mLabelTv.setVisibility(View.VISIBLE);
            mLabelTv.setText(choiceColumn.tag_list[0]);
        } else {
            mLabelTv.setVisibility(View.GONE);
        }

        // The child list gets every column after the header. A datalist with a single entry gives
        // an empty sublist.
        mAdapter.setNewData(data.datalist.subList(1, data.datalist.size()));
    }

    /**
     * Builds a click log from the current and previous page names and sends it. Any exception is
     * printed, so tracking cannot interrupt the navigation that called it.
     */
    private void trackOnClickMore() {
        try {
            GalreNia vipCenterGalreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext)
                    , Param.createClickParams("30", "更多"));
            vipCenterGalreNia.refer = 12;
            HaAgent.onEvent(vipCenterGalreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without logging when the id is empty. Otherwise it sends a click log that also
     * carries the object type and the id parsed as the object id.
     */
    private void trackOnClickColumn(String alwaysBuyGoodsId) {
        try {
            if (ObjectUtils.isEmpty(alwaysBuyGoodsId)) {
                return;
            }
            GalreNia vipCenterGalreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext)
                    , Param.createClickParams("30", alwaysBuyGoodsId));
            vipCenterGalreNia.refer = 12;
            vipCenterGalreNia.objectType = 15;
            vipCenterGalreNia.objectId = HaUtils.parseInt(alwaysBuyGoodsId);
            HaAgent.onEvent(vipCenterGalreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
