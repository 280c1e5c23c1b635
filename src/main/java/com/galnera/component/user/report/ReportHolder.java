/*
 * Binds one report reason to a row. The icon switches between selected and unselected with the
 * entity's isSelected flag. The label comes from itemName, or from content when itemName is empty.
 */
package com.galnera.component.user.report;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.net.model.ReportAlertEntity;
import com.galnera.component.viewholder.DataBindable;
import com.galnera.utils.ColorUtils;

public class ReportHolder extends BaseViewHolder implements DataBindable<ReportAlertEntity> {

    private Activity activity;
    @Bind(R.id.iv_icon)
    ImageView icon;
    @Bind(R.id.tv_name)
    TextView name;

    public ReportHolder(View itemView) {
        super(itemView);
        // The item view's context is cast to Activity, so rows must be inflated with an Activity
        // context; the activity is used only to resolve icon resources.
        activity = (Activity) itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ReportAlertEntity model) {
        if (model.isSelected) {
            icon.setImageResource(ColorUtils.resolveResId(activity, R.drawable.icon_report_selected));
        } else {
            icon.setImageResource(ColorUtils.resolveResId(activity, R.drawable.icon_report_un_selected));
        }

        String str;
        // Example: itemName "" with content "Spam" shows "Spam", while a non-empty itemName wins
        // whatever content holds.
        if (TextUtils.isEmpty(model.itemName)) {
            str = model.content;
        } else {
            str = model.itemName;
        }

        // When both are empty, the label is cleared (a null text shows as empty) so that a
        // recycled row shows no earlier text.
        name.setText(str);
    }
}
