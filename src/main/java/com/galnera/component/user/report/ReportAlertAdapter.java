/*
 * Lists report reasons, with at most one of them selected at a time. Each row is bound by its
 * holder. A click updates the isSelected flags and then calls an optional callback of the
 * adapter's own nested interface. haxSelect tells whether any reason is chosen.
 */
package com.galnera.component.user.report;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.net.model.ReportAlertEntity;

public class ReportAlertAdapter extends BaseQuickAdapter<ReportAlertEntity, ReportHolder>  implements com.chad.library.adapter.base.listener.OnItemClickListener {

    private OnItemClickListener onItemClickListener;

    public ReportAlertAdapter() {
        super(R.layout.item_report_layout);
        // Passing this resolves to the library's listener setter, because the adapter implements
        // the library interface and not its nested one.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ReportHolder helper, ReportAlertEntity item) {
        helper.setData(item);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Example: A is selected and B is clicked, so A becomes false and B true; clicking B again
        // clears it, leaving none selected.
        for (int i = 0; i<getData().size(); i++){
            if(i == position){
                getData().get(i).isSelected = !getData().get(i).isSelected;
            }else {
                getData().get(i).isSelected = false;
            }
        }
        // A full refresh is used because the previously selected row can be anywhere in the list.
        notifyDataSetChanged();
        if(null != onItemClickListener){
            onItemClickListener.onItemClick();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Null entries are skipped, and an empty list returns false.
     */
    public boolean haxSelect(){
        for (ReportAlertEntity reportAlertEntity : getData()){
            if(null != reportAlertEntity && reportAlertEntity.isSelected){
                return true;
            }
        }
        return false;
    }

    public interface OnItemClickListener{
        void onItemClick();
    }
}
