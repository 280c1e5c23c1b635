/*
 * Shows a bottom-sheet dialog listing options passed in as Parcelable LongClickItem entries and
 * forwards taps to one View.OnClickListener. newInstance stores the items in the arguments;
 * onCreate reads them back and applies the dialog style, and onCreateView inflates the list and
 * the cancel button. Every row and the cancel button call the same listener, and each row's view
 * id is set from its item's idRes so the listener can tell them apart. onStart makes the sheet
 * cancelable and hooks a callback that dismisses it as soon as it is dragged.
 */
package com.galnera.ui.fragments;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.utils.SystemVersionUtils;

import java.util.ArrayList;
import java.util.List;

public class LongClickFragment extends BottomSheetDialogFragment {

    private static final String KEY_ITEM_LIST = "key_item_list";
    private List<LongClickItem> mItems;

    /**
     * Public and also set by setOnItemClickListener; while it is null, taps do nothing.
     */
    public View.OnClickListener mListener;

    /**
     * Bottom navigation bar bottom sheet dialog behavior callback.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // Any drag of the sheet dismisses the dialog at once instead of letting it settle in a
            // new state.
            dismiss();
        }
    };

    /**
     * @param items item 信息
     */
    public static LongClickFragment newInstance(ArrayList<LongClickItem> items) {
        Bundle args = new Bundle();
        // The items must be an ArrayList because putParcelableArrayList only accepts that type.
        args.putParcelableArrayList(KEY_ITEM_LIST, items);
        LongClickFragment fragment = new LongClickFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here because a DialogFragment reads it when it creates its dialog,
        // which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.NavigationBarDialog);
        if (getArguments() != null) {
            mItems = getArguments().getParcelableArrayList(KEY_ITEM_LIST);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewRoot = buildViews(inflater, container);
        viewRoot.findViewById(R.id.btn_cancel).setOnClickListener((View v) -> {
            // The getDialog check skips the callback when the fragment is not showing as a dialog.
            if (mListener != null && getDialog() != null) {
                mListener.onClick(v);
            }
        });
        return viewRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The immersive bar setup is skipped on EMUI, and any failure in it is printed instead
            // of breaking view creation.
            if (!SystemVersionUtils.isEmui()) {
                ImmersionBar.with(this)
                        .transparentStatusBar()
                        .navigationBarColor(R.color.navigation_bar_color)
                        .navigationBarColorTransform(R.color.navigation_bar_color)
                        .transparentNavigationBar()
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        final Dialog dialog = getDialog();
        // Nothing below applies when the fragment has no dialog.
        if (dialog == null) {
            return;
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.BottomDialog);
        }
        // design_bottom_sheet is the Material container that hosts the sheet; the drag callback is
        // set on its behavior.
        final FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // Uses the same EMUI check as onViewCreated, so only bars set up there are destroyed,
            // and does so before the base teardown.
            if (!SystemVersionUtils.isEmui()) {
                ImmersionBar.with(this).destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    private View buildViews(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_long_click, container, false);
        ListView listView = view.findViewById(R.id.listview);
        ListAdapter adapter = new ListAdapter();
        listView.setAdapter(adapter);

        return view;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    private class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null or empty item list gives zero rows.
            return ObjectUtils.isEmpty(mItems) ? 0 : mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view;
            if (convertView == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_long_click, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.icon = view.findViewById(R.id.iv_opt_icon);
                viewHolder.button = view.findViewById(R.id.btn_option);
                // The layout's own background is saved once per new row, so a recycled row moved
                // to a middle position can get it back.
                viewHolder.defaultBackground = view.getBackground();
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) convertView.getTag();
            }

            LongClickItem item = mItems.get(position);
            // A zero resource id means unset: the icon is hidden, the text cleared, and the row
            // gets NO_ID.
            if (0 != item.drawableResId) {
                viewHolder.icon.setVisibility(View.VISIBLE);
                viewHolder.icon.setImageResource(item.drawableResId);
            } else {
                viewHolder.icon.setVisibility(View.GONE);
            }

            if (0 != item.stringResId) {
                viewHolder.button.setText(item.stringResId);
            } else {
                viewHolder.button.setText("");
            }

            if (0 != item.idRes) {
                // The row's id is what the listener receives through v.getId(), so items need
                // distinct idRes values to be told apart.
                view.setId(item.idRes);
            } else {
                view.setId(View.NO_ID);
            }

            view.setOnClickListener((View v) -> {
                if (mListener != null && getDialog() != null) {
                    mListener.onClick(v);
                }
            });

            // Corners follow position. Example: with three items, row 0 gets top corners, row 1
            // the saved default, row 2 bottom corners; a single item is rounded on all sides.
            if (getCount() == 1) {
                view.setBackgroundResource(R.drawable.bg_white_round4dp);
            } else if (position == 0) {
                view.setBackgroundResource(R.drawable.bg_white_top_round_4dp);
            } else if (position == getCount() - 1) {
                view.setBackgroundResource(R.drawable.bg_white_bottom_round_4dp);
            } else {
                view.setBackground(viewHolder.defaultBackground);
            }
            return view;
        }
    }

    /**
     * Caches a row's views and original background in the row's tag.
     */
    class ViewHolder {
        ImageView icon;
        AppCompatButton button;
        Drawable defaultBackground;
    }

    public static class LongClickItem implements Parcelable {
        /**
         * 图标 Id
         */
        public int drawableResId;
        /**
         * 文本信息 Id
         */
        public int stringResId;
        /**
         * 按钮 Id
         */
        public int idRes;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor reads the fields in this same order; changing one order
            // without the other mixes up the ids.
            dest.writeInt(this.drawableResId);
            dest.writeInt(this.stringResId);
            dest.writeInt(this.idRes);
        }

        public LongClickItem() {
        }

        protected LongClickItem(Parcel in) {
            this.drawableResId = in.readInt();
            this.stringResId = in.readInt();
            this.idRes = in.readInt();
        }

        /**
         * Parcelable needs this static CREATOR to rebuild items from the arguments bundle.
         */
        public static final Creator<LongClickItem> CREATOR = new Creator<LongClickItem>() {
            @Override
            public LongClickItem createFromParcel(Parcel source) {
                return new LongClickItem(source);
            }

            @Override
            public LongClickItem[] newArray(int size) {
                return new LongClickItem[size];
            }
        };
    }
}
