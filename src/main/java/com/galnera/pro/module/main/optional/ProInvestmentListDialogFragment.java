/*
 * Shows a list of InvestResearchSimple items in a bottom sheet whose content is a
 * ProInvestmentListBinder. The constructor's values are also stored in the fragment arguments, and
 * onCreate reads them back, so setupDialog builds the binder from restored values. show adds the
 * fragment with a transaction that tolerates state loss, but only while the activity is alive.
 * onStart styles the system bars and expands the sheet, and onDestroyView restores the bars and
 * then calls the OnDismissListener.
 */
package com.galnera.pro.module.main.optional;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.utils.BottomSheetUtils;
import com.galnera.utils.DialogWindowAnimator;
import com.galnera.utils.SystemVersionUtils;

import com.galnera.module.choicev2.bean.InvestResearchSimple;

import java.util.ArrayList;
import java.util.List;

public class ProInvestmentListDialogFragment extends BottomSheetDialogFragment {

    /**
     * Not kept in the arguments, so a re-created fragment has no listener until one is set again.
     */
    private OnDismissListener listener;
    private List<InvestResearchSimple> items;
    private ProInvestmentListBinder listBinder;
    private String title;
    private String subtitle;
    private int position;

    public ProInvestmentListDialogFragment() {
    }

    public ProInvestmentListDialogFragment(List<InvestResearchSimple> items, String title, String subtitle, int position) {
        this.items = items;
        this.title = title;
        this.subtitle = subtitle;
        this.position = position;
        // The same values go into the arguments, so a sheet re-created after a rotation or a
        // restored process shows them again (see onCreate).
        Bundle args = new Bundle();
        // The list is copied into an ArrayList because putSerializable needs a Serializable value,
        // which the List type does not guarantee; a null list stays null.
        args.putSerializable("com.galnera.arg_data", items == null ? null : new ArrayList<>(items));
        args.putString("com.galnera.arg_title", title);
        args.putString("com.galnera.arg_string", subtitle);
        args.putInt("com.galnera.arg_position", position);
        setArguments(args);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            items = (List<InvestResearchSimple>) args.getSerializable("com.galnera.arg_data");
            title = args.getString("com.galnera.arg_title");
            subtitle = args.getString("com.galnera.arg_string");
            // Without arguments, as with the no-argument constructor, the fields keep their
            // defaults of null and 0.
            position = args.getInt("com.galnera.arg_position");
        }
    }

    /**
     * Undoes setupImmersionBar and skips EMUI in the same way; exceptions are printed and
     * swallowed so bar handling does not stop the sheet from closing.
     */
    private void restoreStatusBar() {
        try {
            if (!SystemVersionUtils.isEmui()) {
                ImmersionBar.with(this).destroy();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * dismissAllowingStateLoss lets the close icon dismiss the sheet even after the activity has
     * saved its state.
     */
    private void dismissDialog() {
        dismissAllowingStateLoss();
    }

    final public static ProInvestmentListDialogFragment newInstance(List<InvestResearchSimple> items, String title, String subtitle, int position) {
        return new ProInvestmentListDialogFragment(items, title, subtitle, position);
    }

    private void setupImmersionBar() {
        try {
            if (!SystemVersionUtils.isEmui()) {
                ImmersionBar.with(this)
                        .transparentBar()
                        .navigationBarColor(R.color.pro_standard_white_ffffff_dark)
                        .init();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing when the activity is not alive; the class's simple name serves as the fragment
     * tag.
     */
    public static void show(BaseActivity activity, ProInvestmentListDialogFragment dialog) {
        if (ActivityUtils.isActivityAlive(activity)) {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(dialog, ProInvestmentListDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
    }

    @Override
    public int getTheme() {
        return R.style.NavigationBarDialog;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        // The listener fires on every view teardown, including the one caused by a configuration
        // change, not only when the user closes the sheet.
        restoreStatusBar();
        super.onDestroyView();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped when the fragment has no dialog or is no longer attached to an activity.
        if (getDialog() != null && getActivity() != null) {
            setupImmersionBar();
            BottomSheetUtils.expandSheet(this);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // A tap outside closes the sheet, and the screen behind it is dimmed to 60%.
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.setDimAmount(0.6f);
        }
        // Title, subtitle and position are set after setData(items) but before notifyDataSetChanged(), so they are in place
        // when the data is bound.
        listBinder = ProInvestmentListBinder.newInstance(getContext());
        listBinder.setDismissListener(() -> dismissDialog());
        listBinder.setData(items);
        listBinder.setTitle(title);
        listBinder.setSubtitle(subtitle);
        listBinder.setPosition(position);
        listBinder.notifyDataSetChanged();
        // If the binder has no view, the dialog is left without a content view.
        if (listBinder.getView() != null) {
            dialog.setContentView(listBinder.getView());
        }
        DialogWindowAnimator.applyExitAnimationDelayed(dialog);
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
