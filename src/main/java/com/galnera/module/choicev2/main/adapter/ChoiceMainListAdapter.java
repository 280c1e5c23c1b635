/*
 * Adapts a mixed list of BaseMultiItemModel rows for a RecyclerView, where each row's integer type
 * selects its holder and layout. The library's multi-item base class takes each row's view type
 * from the item. onCreateDefViewHolder turns that view type into a freshly inflated holder and
 * falls back to a plain BaseViewHolder for unknown types. convert then hands each item to holders
 * that extend AbstractViewHolder, together with a fixed origin code and this adapter.
 */
package com.galnera.module.choicev2.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.choicev2.main.holder.ChoiceBannerHolder;
import com.galnera.module.choicev2.main.holder.ChoiceMoreVisitHolder;
import com.galnera.module.choicev2.main.holder.ChoiceClassifyHolder;
import com.galnera.module.choicev2.main.holder.ChoiceColumnHolder;
import com.galnera.module.choicev2.main.holder.ChoiceColumnTitleHolder;
import com.galnera.module.choicev2.main.holder.ChoiceCompanyHotHolder;
import com.galnera.module.choicev2.main.holder.ChoiceCompanyNewsAddHolder;
import com.galnera.module.choicev2.main.holder.ChoiceCompanyNewsShowHolder;
import com.galnera.module.choicev2.main.holder.ChoiceCustomizedForYouHolder;
import com.galnera.module.choicev2.main.holder.ChoiceDividerHolder;
import com.galnera.module.choicev2.main.holder.ChoiceDynamicTitleHolder;
import com.galnera.module.choicev2.main.holder.ChoiceEditorRecommendHolder;
import com.galnera.module.choicev2.main.holder.ChoiceEnterpriseVisitHolder;
import com.galnera.module.choicev2.main.holder.ChoiceEventTitleHolder;
import com.galnera.module.choicev2.main.holder.ChoiceOrderDynamicHolder;
import com.galnera.module.choicev2.main.holder.ChoiceOrderDynamicTipHolder;
import com.galnera.module.choicev2.main.holder.ChoiceRecentHolder;
import com.galnera.module.choicev2.main.holder.ChoiceRelatedImportantChangesHolder;
import com.galnera.module.choicev2.main.holder.ChoiceRelatedValuesListHolder;
import com.galnera.module.choicev2.main.holder.ChoiceRunningHolder;
import com.galnera.module.choicev2.main.holder.ChoiceSalonCourseHolder;
import com.galnera.module.choicev2.main.holder.ChoiceVipMsgViewHolder;

public class ChoiceMainListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemModel, BaseViewHolder> {
    public ChoiceMainListAdapter() {
        // Starts with no initial list, so rows must be set through the base adapter before
        // anything shows.
        super(null);
    }

    /**
     * Known view types are 1 to 13, 19 to 26 and 29, and the order of the cases in the switch does
     * not matter. Any other type, such as 14 to 18, 27 or 28, gets the item_home_default layout in
     * a plain BaseViewHolder.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Each call builds a new holder around a newly inflated view. RecyclerView reuses holders
        // per view type, so this runs only when no recycled holder of that type is free.
        switch (viewType) {
            case 1:
                // Every branch inflates from the parent's context with attachToRoot false. The
                // RecyclerView attaches the view itself, while the parent still supplies the
                // layout parameters for its width and height.
                holder = new ChoiceBannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_choicev2_banner, parent, false));
                break;
            case 2:
                holder = new ChoiceClassifyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_choicev2_classify, parent, false));
                break;
            case 3:
                holder = new ChoiceRecentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_choicev2_recent, parent, false));
                break;
            case 4:
                holder = new ChoiceDynamicTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_choicev2_dynamic_title, parent, false));
                break;
            case 5:
                holder = new ChoiceOrderDynamicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_choice_order_article_new, parent, false));
                break;
            case 6:
                holder = new ChoiceOrderDynamicTipHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_choicev2_dynamic_tip, parent, false));
                break;
            case 7:
                holder = new ChoiceColumnTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_choicev2_column_title, parent, false));
                break;
            case 8:
                holder = new ChoiceColumnHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_column, parent, false));
                break;
            case 9:
                holder = new ChoiceRunningHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_choicev2_running, parent, false));
                break;
            case 10:
                holder = new ChoiceEventTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_choicev2_event_title, parent, false));
                break;
            case 11:
                holder = new ChoiceEnterpriseVisitHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tiger_group, parent, false));
                break;
            case 12:
                holder = new ChoiceDividerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.choice_divider_4dp, parent, false));
                break;
            case 13:
                // Type 13 takes its layout id from the holder's own LAYOUT_RES_ID constant instead
                // of naming an R.layout entry here.
                holder = new ChoiceMoreVisitHolder(LayoutInflater.from(parent.getContext()).inflate(ChoiceMoreVisitHolder.LAYOUT_RES_ID, parent, false));
                break;
            // Types 14 to 18 have no case, so they reach the default branch.
            case 19:
                holder = new ChoiceCompanyNewsAddHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_news_add, parent, false));
                break;
            case 20:
                holder = new ChoiceCompanyNewsShowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_choicev2_company_data, parent, false));
                break;
            case 29:
                holder = new ChoiceCompanyHotHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choicev2_company_hot, parent, false));
                break;
            case 21: //VIP消息
                holder = new ChoiceVipMsgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_choicev2_vip_msg_bar, parent, false));
                break;
            case 22: //重要专题-相关标的
                holder = new ChoiceRelatedValuesListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_related_values_list, parent, false));
                break;
            case 23: //重要专题-相关重大变化
                holder = new ChoiceRelatedImportantChangesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_related_important_changes, parent, false));
                break;
            case 24: //编辑推荐
                holder = new ChoiceEditorRecommendHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_recommend, parent, false));
                break;
            case 25: //沙龙课程
                holder = new ChoiceSalonCourseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_salon_course, parent, false));
                break;
            case 26: // 为您定制
                holder = new ChoiceCustomizedForYouHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choice_customized_for_you, parent, false));
                break;
            default:
                // The fallback holder is not an AbstractViewHolder, so convert binds nothing into
                // it and the row shows the default layout as inflated. For example, an item of
                // type 27 ends up here.
                holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false));
                break;
        }
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemModel item) {
        // Only holders that extend AbstractViewHolder receive the item. Plain BaseViewHolder rows
        // from the default branch, and any holder class that does not extend it, are left
        // untouched.
        if (helper instanceof AbstractViewHolder) {
            AbstractViewHolder holder = (AbstractViewHolder) helper;
            // Origin 7007 and this adapter are handed over before bind(item), so both are already
            // set on the holder when it binds the row.
            holder.bindOrigin(7007);
            holder.bindAdapter(this);
            holder.bind(item);
        }
    }
}
