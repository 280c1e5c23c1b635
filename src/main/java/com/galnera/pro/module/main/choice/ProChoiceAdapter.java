/*
 * Adapter for a feed of ProChoice items that builds one of three holder kinds and binds each item
 * to it. getDefItemViewType sends items with a non-null object to the column-article module holder
 * and all others to the choice type. For the choice type, onCreateDefViewHolder picks the list or
 * detail layout by matching the class name in the adapter's arguments against
 * ProChoice.USE_LIST_STYLE_CLASS. Each bound holder is also handed to an optional exposure
 * listener under its position. The adapter keeps an anchor position that freeze() pins until
 * unfreeze() resets it to 0.
 */
package com.galnera.pro.module.main.choice;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.databinding.ProChoiceColumnArticleModuleBinding;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.galnera.pro.module.main.choice.detail.ProChoiceDetailViewHolder;
import com.galnera.pro.module.main.choice.exposure.HolderExposureListener;
import com.galnera.utils.NumberParser;

import java.util.Arrays;

public class ProChoiceAdapter extends BaseAdvancedAdapter<ProChoice, BaseViewHolder> implements LoadMoreModule {

    /**
     * The two view-type codes that getDefItemViewType returns and onCreateDefViewHolder branches
     * on.
     */
    private final static int VIEW_TYPE_CHOICE = 0x444;
    private final static int VIEW_TYPE_COLUMN_ARTICLE = 0x666;
    private int anchorPosition = 0;
    private boolean frozen = false;
    private HolderExposureListener exposureListener;
    public String sourceName;

    public ProChoiceAdapter() {
        // Passes 0 as the layout id because both branches of onCreateDefViewHolder inflate their
        // own layouts.
        super(0);
    }

    /**
     * Matches on the fully qualified class name; a null className never equals, so it matches no
     * class.
     */
    private static boolean isClassNamed(String className, Class<?> targetClass) {
        return targetClass.getName().equals(className);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Lets the base class bind the row first (which ends in convert), then records the bound
        // holder by adapter position when a listener is set.
        super.onBindViewHolder(holder, position);
        if(exposureListener != null) {
            exposureListener.putHolder(position, holder);
        }
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(VIEW_TYPE_CHOICE == viewType) {
            // If this argument is absent or names no class in USE_LIST_STYLE_CLASS, the anyMatch
            // below is false and the detail layout is used.
            String className = getArguments().getString("com.galnera.arg_class_name");

            // 需要列表样式
            boolean isUselistStyle = Arrays.stream(ProChoice.USE_LIST_STYLE_CLASS).anyMatch(curCls -> isClassNamed(className, curCls));
            if(isUselistStyle) {
                return new ProChoiceListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_list_item_choice, parent, false));
            }

            // 需要详情样式
            return new ProChoiceDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_list_item_choice_detail, parent, false));
        }else {
            return new ProChoiceColumnArticleListModuleViewHolder(ProChoiceColumnArticleModuleBinding.inflate(LayoutInflater.from(parent.getContext())));
        }
    }

    public void setExposureListener(HolderExposureListener exposureListener) {
        this.exposureListener = exposureListener;
    }

    /**
     * Finds the first item whose id parses to cid, then adjusts its comment count by one and
     * redraws only that row. For example, a count of 5 with isAdd false becomes 4. Any exception
     * during the scan is printed and swallowed, leaving the data as it stands at that point.
     */
    public void updateCommentCount(int cid, int sourceType, boolean isAdd) {
        try {
            for (int i = 0; i < getData().size(); i++) {
                ProChoice curBean = getData().get(i);
                if (curBean != null) {
                    if (NumberParser.parseInt(curBean.id) == cid) {
                        if (isAdd) {
                            curBean.commentCnt++;
                        } else {
                            curBean.commentCnt--;
                        }
                        notifyItemChanged(i);
                        // Stops at the first match, so duplicate ids after it keep their old
                        // counts.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // From Java, the Kotlin interface's default body has to be reached through its
        // DefaultImpls helper.
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, baseQuickAdapter);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ProChoice item) {
        super.convert(holder, item);
        // Holders that are not BaseAdvancedViewHolder get nothing beyond the base convert.
        if(!(holder instanceof BaseAdvancedViewHolder)) {
            return;
        }
        BaseAdvancedViewHolder curHolder = (BaseAdvancedViewHolder)holder;
        curHolder.setData(item);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // With no data there is no item to inspect, so the choice type is the fallback.
        if(ObjectUtils.isEmpty(getData())) {
            return VIEW_TYPE_CHOICE;
        }
        ProChoice curEntity = getData().get(position);
        // Only the presence of object decides the column-article row; its value is not checked
        // here.
        if(curEntity.object != null) {
            return VIEW_TYPE_COLUMN_ARTICLE;
        }
        return VIEW_TYPE_CHOICE;
    }

    public int getAnchorPosition() {
        return anchorPosition;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void freeze() {
        this.frozen = true;
    }

    /**
     * Ignored while frozen, so the pinned anchor survives later scroll updates until unfreeze().
     */
    public void setAnchorPosition(int anchorPosition) {
        if(frozen) {
            return;
        }
        this.anchorPosition = anchorPosition;
    }

    public void unfreeze() {
        this.frozen = false;
        // Unfreezing also resets the anchor to the top.
        anchorPosition = 0;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
}
