/*
 * Shows a dialog pinned to the bottom of the window, holding a seek bar of font-size gears and a
 * close icon. onCreateDialog inflates the layout, rounds its background, binds the views and sizes
 * the window. onStart then loads the saved size into the seek bar and connects its change callback
 * to saveFontSize. The stored size is always the seek bar gear plus one, and the listener receives
 * that same shifted value.
 */
package com.galnera.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import subscriber.ClickConsumer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.utils.DialogWindowAnimator;
import com.galnera.utils.SystemVersionUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.bottomsheet.readextensions.GearListener;
import com.galnera.widget.indicatorseekbar.IndicatorSeekBar;

import app.ui.drawable.DrawableFactory;

/**
 * Bottom dialog for picking a font size gear. The chosen gear is stored in GalneraSpCache and
 * reported to a GearListener.
 */
public class ProFontSizeFragment extends DialogFragment {

    @Bind(R.id.iv_close)
    ImageView          mIvClose;
    @Bind(R.id.indicator_sb)
    IndicatorSeekBar   mIndicatorSeekBar;

    private ImmersionBar immersionBar;
    private GearListener listener;

    public static ProFontSizeFragment newInstance() {
        return new ProFontSizeFragment();
    }

    public void setOnFontSizeChangeListener(GearListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When ActivityUtils.isActivityAlive(getActivity()) is false, the dialog is dismissed at once.
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog      dialog = new Dialog(getActivity(), R.style.NavigationBarDialog);
        ViewGroup   group  = (ViewGroup) View.inflate(getActivity(), R.layout.pro_dialog_font_size, null);
        // A 24 dp radius converted to pixels. Only the first two radii passed below use it; the
        // other two are 0.
        float       r      = ConvertUtils.dp2px(24);
        ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(getActivity(),
                r, r, 0, 0,
                R.color.pro_standard_white_ffffff_dark
        ), group);
        // Binding here fills mIvClose and mIndicatorSeekBar before onStart, which reads them.
        ButterKnife.bind(this, group);
        dialog.setContentView(group);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Full width, fixed height of ConvertUtils.dp2px(181), pinned to the bottom of the window.
            attributes.height = ConvertUtils.dp2px(181);
            window.setAttributes(attributes);
            window.setWindowAnimations(R.style.CustomDialogAnimation);
            DialogWindowAnimator.applyExitAnimationDelayed(dialog);
        }
        // On EMUI no ImmersionBar is created and the field stays null, which is why
        // destroyImmersionBar checks for null.
        if (!SystemVersionUtils.isEmui()) {
            this.immersionBar = ImmersionBar.with(getActivity(), dialog)
                    .navigationBarColor(R.color.pro_standard_white_ffffff_dark).navigationBarDarkIcon(true);
            immersionBar.init();
        }
        return dialog;
    }

    private void destroyImmersionBar() {
        if (immersionBar == null) return;
        immersionBar.destroy();
    }

    @Override
    public void onDestroyView() {
        // The bar is released and the view fields cleared before the superclass tears down the
        // view.
        destroyImmersionBar();
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // For example, a stored size of 3 puts the seek bar on gear 2. Moving it to gear 0 then
        // saves 1 and reports 1.
        mIndicatorSeekBar.setGear(GalneraSpCache.getArticleFontSize() - 1);
        mIndicatorSeekBar.setOnGearChangeListener(gear -> {
            saveFontSize(gear);
        });
        // Tapping the close icon dismisses the dialog in the same way as dismiss.
        ViewClickUtils.clicks(mIvClose)
                .subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void result) {
                dismissAllowingStateLoss();
            }
        });
    }

    private void saveFontSize(int gear) {
        // listener must be set through setOnFontSizeChangeListener before the gear changes. It is
        // called before the gear is saved, so during the call GalneraSpCache still holds the
        // previous gear.
        listener.onGearChanged(gear + 1);
        GalneraSpCache.setArticleFontSize(gear + 1);
    }
}
