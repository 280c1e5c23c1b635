/*
 * Adapter for the choice list that picks one of three view holders per item. Items whose object
 * field is non-null use the column-article module holder; the rest use a default holder. The
 * default holder is either the list style or the detail style, chosen by the class-name argument
 * the adapter carries. Every bound holder is also handed to an optional exposure listener by
 * position, so it can be found again once off screen. The adapter also edits comment counts in
 * place and tracks a "refresh view" position, which stays fixed once refreshViewShowing() is
 * called and until resetRefreshPosition().
 */
package com.galnera.pro.module.main.choice;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.databinding.ProChoiceColumnArticleModuleBinding;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.galnera.pro.module.main.choice.detail.ProChoiceDetailViewHolder;
import com.galnera.pro.module.main.choice.exposure.ProChoiceModuleOnExposureListener;
import com.galnera.utils.ParseUtils;

public class ProChoiceListAdapter extends BaseAdvancedQuickAdapter<ProChoice, BaseViewHolder> implements LoadMoreModule {
    /**
     * The two view-type values are only compared with each other, in getDefItemViewType and
     * onCreateDefViewHolder.
     */
    private static final int DEFAULT_CHOICE = 1092;//默认
    private static final int CHOICE_COLUMN_ARTICLE_MODULE = 1638;//专栏型文章
    public String typeId;
    private int refreshViewPosition = 0;
    private boolean hasRefreshView = false;

    public ProChoiceListAdapter() {
        // Layout id 0 goes to the base adapter because onCreateDefViewHolder inflates its own
        // layout for both view types.
        super(0);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // An empty or null data list falls back to the default type instead of indexing into it.
        if (ObjectUtils.isEmpty(getData())) return DEFAULT_CHOICE;
        return getData().get(position).object != null ? CHOICE_COLUMN_ARTICLE_MODULE : DEFAULT_CHOICE;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if(DEFAULT_CHOICE == viewType){
            // When the argument names ProChoiceFragment, the list layout is used. Any other value,
            // null included, gives the detail layout.
            String className = getArguments().getString("com.galnera.arg_class_name");
            if (TextUtils.equals(ProChoiceFragment.class.getName(), className)) {
                return new ProChoiceListViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pro_list_item_choice, parent, false));
            } else {
                return new ProChoiceDetailViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pro_list_item_choice_detail, parent, false));
            }
        }else {
            // The module binding is inflated without the parent, so its root gets no layout params
            // from the RecyclerView at creation.
            return new ProChoiceColumnArticleListModuleViewHolder(ProChoiceColumnArticleModuleBinding.inflate(LayoutInflater.from(parent.getContext())));
        }
    }

    private ProChoiceModuleOnExposureListener mExposureListener;

    public void bindExposureListener(ProChoiceModuleOnExposureListener listener) {
        mExposureListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The holder is cached after the base bind, under the adapter position.
        // ProChoiceModuleOnExposureListener later reads it back in onOutOfRange.
        super.onBindViewHolder(holder, position);
        if(mExposureListener != null){
            mExposureListener.cacheViewHolder(position, holder);
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, ProChoice item) {
        super.convert(helper, item);
        // Holders that are not BaseAdvancedViewHolder get only the base convert.
        if (!(helper instanceof BaseAdvancedViewHolder)) return;
        ((BaseAdvancedViewHolder) helper).bind(item);
    }


    /**
     * Scans the data for the first item whose id parses to the given id, adds or removes one
     * comment, redraws that row and stops. Example: id 42, an item "42" with commentCnt 5 and
     * isAdd false leaves 4. No match changes nothing, and exceptions are only printed.
     */
    public void changeCommentNumber(int id, int number, boolean isAdd) {
        try {
            for (int i = 0; i < getData().size(); i++) {
                ProChoice proChoice = getData().get(i);
                if (proChoice != null && ParseUtils.parseInt(proChoice.id) == id) {
                    proChoice.commentCnt = isAdd ? proChoice.commentCnt + 1 : proChoice.commentCnt - 1;
                    notifyItemChanged(i);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setType(String typeId) {
        this.typeId = typeId;
    }


    public int getRefreshViewPosition() {
        return refreshViewPosition;
    }

    /**
     * Ignored while hasRefreshView is true, so the first position recorded before
     * refreshViewShowing() is kept.
     */
    public void setRefreshViewPosition(int position) {
        if (hasRefreshView) return;
        this.refreshViewPosition = position;
    }

    /**
     * Clears both the lock and the position, so setRefreshViewPosition works again.
     */
    public void resetRefreshPosition() {
        hasRefreshView = false;
        refreshViewPosition = 0;
    }

    public boolean hasRefreshView() {
        return hasRefreshView;
    }

    public void refreshViewShowing() {
        hasRefreshView = true;
    }
}
