/*
 * Feeds the subscription list, mapping each row's item type to a view holder and layout, then
 * binding the row to that holder. onCreateDefViewHolder and convert switch over the same set of
 * types: 5, 8, 11, 14, 15, 16, 17 and 18. Column and event holders also get a fixed origin code
 * before binding, and the code differs by type. Any other type gets the default layout and is not
 * bound.
 */
package com.galnera.module.choicev2.mine.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.module.choicev2.bean.ChoiceColumn;
import com.galnera.module.choicev2.bean.ChoiceEvent;
import com.galnera.module.choicev2.bean.ChoiceOrderDynamic;
import com.galnera.module.choicev2.main.holder.ChoiceColumnHolder;
import com.galnera.module.choicev2.main.holder.ChoiceEventHolder;
import com.galnera.module.choicev2.main.holder.ChoiceOrderDynamicHolder;
import com.galnera.module.choicev2.mine.bean.MineSubscribeLine;
import com.galnera.module.choicev2.mine.bean.MineSubscribeMore;
import com.galnera.module.choicev2.mine.bean.MineSubscribeText;
import com.galnera.module.choicev2.mine.bean.MineSubscribeTitle;
import com.galnera.module.choicev2.mine.holder.MineSubscribeLineHolder;
import com.galnera.module.choicev2.mine.holder.MineSubscribeMoreHolder;
import com.galnera.module.choicev2.mine.holder.MineSubscribeTextHolder;
import com.galnera.module.choicev2.mine.holder.MineSubscribeTitleHolder;

import java.util.ArrayList;

public class MineSubscribeListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemModel, BaseViewHolder> {

    /**
     * Starts with an empty list; rows are supplied later through the base adapter.
     */
    public MineSubscribeListAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 5: {
                return new ChoiceOrderDynamicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_choice_order_article_new, parent, false));
            }
            // Types 8 and 15 build the same holder on the same layout; in convert they differ only
            // in the origin code they set.
            case 8: {
                return new ChoiceColumnHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_column, parent, false));
            }
            case 11: {
                return new ChoiceEventHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tiger_group, parent, false));
            }
            // Uses the constant from MineSubscribeTitle, whose getItemType returns it (14), so the
            // model and this case cannot drift apart.
            case MineSubscribeTitle.TYPE_MINE_SUBSCRIBE_TITLE: {
                return new MineSubscribeTitleHolder(LayoutInflater.from(parent.getContext()).inflate(MineSubscribeTitleHolder.LAYOUT_RES_ID, parent, false));
            }
            case 15: {
                return new ChoiceColumnHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_column, parent, false));
            }
            case 16: {
                return new MineSubscribeMoreHolder(LayoutInflater.from(parent.getContext()).inflate(MineSubscribeMoreHolder.LAYOUT_RES_ID, parent, false));
            }
            case 17: {
                return new MineSubscribeLineHolder(LayoutInflater.from(parent.getContext()).inflate(MineSubscribeLineHolder.LAYOUT_RES_ID, parent, false));
            }
            case 18: {
                return new MineSubscribeTextHolder(LayoutInflater.from(parent.getContext()).inflate(MineSubscribeTextHolder.LAYOUT_RES_ID, parent, false));
            }
            // Unknown types still need a holder, so they get the default layout and convert does
            // nothing for them.
            default: {
                return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false));
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseMultiItemModel item) {
        // The holder's view type equals the viewType given to onCreateDefViewHolder, so each
        // holder cast below matches. Each row cast needs the row's class to fit its type:
        // ChoiceOrderDynamic for 5, ChoiceColumn for 8 and 15, ChoiceEvent for 11, and the
        // MineSubscribe models for 14 and 16 to 18. A mismatch throws ClassCastException.
        switch (holder.getItemViewType()) {
            case 5: {
                ChoiceOrderDynamicHolder choiceOrderDynamicHolder = (ChoiceOrderDynamicHolder) holder;
                // Order-dynamic rows here are cast to ChoiceOrderDynamic, not ChoiceItem as in the
                // activity list. Unlike that list, no adapter is set on the holder.
                choiceOrderDynamicHolder.bindOrigin(7006);
                choiceOrderDynamicHolder.bind((ChoiceOrderDynamic) item);
            }
            break;
            case 8: {
                ChoiceColumnHolder columnHolder = (ChoiceColumnHolder) holder;
                // Origin is set before bind, so the holder has it when the column is bound; type
                // 15 below uses a different code.
                columnHolder.bindOrigin(7004);
                columnHolder.bind((ChoiceColumn) item);
            }
            break;
            case 11: {
                ChoiceEventHolder eventHolder = (ChoiceEventHolder) holder;
                // Event rows reuse the same origin code as type 5.
                eventHolder.bindOrigin(7006);
                eventHolder.bind((ChoiceEvent) item);
            }
            break;
            // The title, more, line and text holders take no origin code; only their row is
            // passed.
            case MineSubscribeTitle.TYPE_MINE_SUBSCRIBE_TITLE: {
                MineSubscribeTitleHolder titleHolder = (MineSubscribeTitleHolder) holder;
                titleHolder.bind((MineSubscribeTitle) item);
            }
            break;
            case 15: {
                ChoiceColumnHolder columnHolder = (ChoiceColumnHolder) holder;
                columnHolder.bindOrigin(7003);
                columnHolder.bind((ChoiceColumn) item);
            }
            break;
            case 16: {
                MineSubscribeMoreHolder moreHolder = (MineSubscribeMoreHolder) holder;
                moreHolder.bind((MineSubscribeMore) item);
            }
            break;
            case 17: {
                MineSubscribeLineHolder lineHolder = (MineSubscribeLineHolder) holder;
                lineHolder.bind((MineSubscribeLine) item);
            }
            break;
            case 18: {
                MineSubscribeTextHolder textHolder = (MineSubscribeTextHolder) holder;
                textHolder.bind((MineSubscribeText) item);
            }
            break;
            default: {

            }
        }
    }
}
