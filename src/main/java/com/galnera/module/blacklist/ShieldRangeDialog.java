/*
 * Shows a cancellable dialog listing shield ranges, each with a checkable icon, and reports the
 * types the user ticked. The list passed to setShieldRange is shared by the dialog and its
 * adapter. Row clicks toggle checked flags on those same objects, and the confirm button later
 * reads them to build a comma-separated type string for the registered listener. setShieldRange
 * must run before confirm is tapped, because the confirm branch iterates the stored list.
 */
package com.galnera.module.blacklist;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

import java.util.List;

public class ShieldRangeDialog {

    private AlertDialog                   mDialog;
    private Context                       mContext;
    private List<ShieldRange>             mShieldRangeList;
    /**
     * Receives the selected types on confirm; when it is null, confirm just closes the dialog.
     */
    private com.galnera.module.blacklist.ShieldRangeDialog.OnItemClickListener itemClickListener;

    ListView mListView;

    /**
     * Inflates the layout without a parent and binds it, so mListView is set before any
     * setShieldRange call.
     */
    public ShieldRangeDialog(Context context) {
        mContext = context;
        mDialog = new AlertDialog.Builder(mContext).create();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_shield_range, null);
        ButterKnife.bind(this, view);
        mDialog.setCancelable(true);
        mDialog.setView(view);
    }

    public void setShieldRange(List<ShieldRange> list) {
        mShieldRangeList = list;
        // A new adapter is built on each call and holds the same list reference, so toggles in the
        // rows change the caller's objects.
        ListAdapter adapter = new ListAdapter(mContext, list);
        mListView.setAdapter(adapter);
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            Window window = mDialog.getWindow();
            // The window only exists once the dialog is shown, so its default background is
            // cleared afterwards, leaving just the layout's own drawing.
            if (window != null) window.setBackgroundDrawable(null);
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Both buttons dispatch here through the binder; any other id falls through and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_think_again:
                dismiss();
                break;
            case R.id.tv_determine:
                if (itemClickListener != null) {
                    // Joins the types of checked entries with commas. For example, checked types 2
                    // and 5 give "2,5," and the trailing comma is cut to give "2,5". With nothing
                    // checked, the builder is empty and "" is passed.
                    StringBuilder builder = new StringBuilder();
                    for (ShieldRange shieldRange : mShieldRangeList) {
                        if (shieldRange.isChecked()) {
                            builder.append(shieldRange.getType()).append(",");
                        }
                    }
                    String result;
                    if (TextUtils.isEmpty(builder.toString())) {
                        result = builder.toString();
                    } else {
                        result = builder.toString().substring(0, builder.toString().length() - 1);
                    }
                    itemClickListener.itemClick(mDialog, result);
                }
                // Runs whether or not a listener is set, and only after the callback has returned.
                dismiss();
                break;
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Caches a row's views in the row's tag, so recycled rows skip findViewById.
     */
    private static class ViewHolder {

        View      parent;
        ImageView imageView;
        TextView  textView;
    }

    private static class ListAdapter extends BaseAdapter {

        LayoutInflater inflater;
        List<ShieldRange> data;
        Context context;

        ListAdapter(Context context, List<ShieldRange> list) {
            data = list;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override public int getCount() {
            return data.size();
        }

        @Override public Object getItem(int position) {
            return data.get(position);
        }

        @Override public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses convertView when the list recycles one. The icon's enabled state stands for the
         * checked flag, and a fresh click listener is attached on every bind so the row toggles
         * the item at its current position.
         */
        @Override public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_shield_range, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.parent = convertView.findViewById(R.id.parent);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(viewHolder);
            } else viewHolder = (ViewHolder) convertView.getTag();

            viewHolder.textView.setText(data.get(position).getRange());
            viewHolder.imageView.setEnabled(data.get(position).isChecked());
            viewHolder.parent.setOnClickListener(new ClickListener(position, data, this));
            return convertView;
        }
    }

    /**
     * Toggles one entry's checked flag and asks the adapter to redraw, which re-runs getView and
     * updates the icon.
     */
    private static class ClickListener implements View.OnClickListener {

        private int  position;
        private List<ShieldRange> data;
        private BaseAdapter       adapter;

        ClickListener(int position, List<ShieldRange> data, BaseAdapter adapter) {
            this.position = position;
            this.data = data;
            this.adapter = adapter;
        }

        @Override public void onClick(View v) {
            ShieldRange range = data.get(position);
            range.setChecked(!range.isChecked());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * type is the comma-joined string built in onClick, and it may be empty.
     */
    public interface OnItemClickListener {
        void itemClick(AlertDialog dialog, String type);
    }
}
