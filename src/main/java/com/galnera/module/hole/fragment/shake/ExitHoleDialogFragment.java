/*
 * Shows a non-cancelable notice about leaving shake, with its title, hint and button text taken
 * from string resources. The generated binder fills the four view fields during onCreateView and
 * sends close-icon and button clicks to onClick. onViewCreated then sets the texts and adds a
 * close subscription. onStart dims the window and sets its size. The close icon dismisses the
 * dialog, while the button only calls the listener given through setCloseListener, which has to
 * dismiss the dialog itself if it should close.
 */
package com.galnera.module.hole.fragment.shake;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseDialogFragment;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;

public class ExitHoleDialogFragment extends BaseDialogFragment {
    private static final float   DIM = ViewUtils.getMaskAlpha();

    /**
     * Filled by ExitHoleDialogFragment$$ViewBinder during onCreateView, so these fields are null
     * before then and after unbind.
     */
    TextView    mTvTitle;
    TextView    mTvExitHInt;
    ImageView   mIvClose;
    TextView    mTvBtn;

    /**
     * Read only by the button's branch in onClick; while it is unset, the button does nothing.
     */
    private ICloseListener iCloseListener;

    /**
     * The caller's extras are nested whole under "com.galnera.arg_bundle" rather than merged into
     * the arguments.
     */
    public static ExitHoleDialogFragment newInstance(Bundle extras) {
        Bundle args = new Bundle();
        args.putBundle("com.galnera.arg_bundle", extras);

        ExitHoleDialogFragment fragment = new ExitHoleDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, which is why it runs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.FragmentDialogNoAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before any content is put into the window, so this
        // comes before the inflate.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.fragment_shake_exit, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With cancelable off, back presses and outside touches no longer close the dialog; it
        // closes through dismiss, as the close icon does.
        this.setCancelable(false);
        // bind in onCreateView has already filled the fields, so they are non-null here.
        initViews();
        initListener();
    }

    private void initListener() {
        ViewClick.clicks(mIvClose)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        dismiss();
                    }
                });
    }

    private void initViews() {
        mTvTitle.setText(R.string.exit_shake);
        mTvExitHInt.setText(R.string.exit_not_in_shake);
        mTvBtn.setText(R.string.i_know);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = getDimAmount();
            // For example, a 1080px-wide screen at density 3 turns 88dp into 264px, giving a
            // dialog 816px wide.
            attributes.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(88);
            // getHeight returns -1 here, so the height wraps its content; a subclass that returns
            // a positive value gets that fixed pixel height.
            if (getHeight() > 0) {
                attributes.height = getHeight();
            } else {
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }

            // Changes to the attributes object only apply once they are written back with
            // setAttributes.
            window.setAttributes(attributes);
        }
    }

    public float getDimAmount() {
        return DIM;
    }

    public int getHeight() {
        return -1;
    }

    /**
     * The binder calls this for both iv_close and tv_btn; any other id falls through with no
     * action.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // The button does not dismiss the dialog; closing it is left to the listener.
            case R.id.tv_btn:
                if (iCloseListener != null)
                    iCloseListener.close();
                break;
        }
    }

    public void setCloseListener(ICloseListener listener) {
        iCloseListener = listener;
    }

    public interface ICloseListener {
        void close();
    }
}
