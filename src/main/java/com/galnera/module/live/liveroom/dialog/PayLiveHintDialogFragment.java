/*
 * Shows a full-width dialog at the bottom of the screen, with two title lines and two text buttons
 * filled from a DialogInfo held in the arguments bundle. onCreate sets the style, onCreateView
 * inflates the layout, binds the views and gives it a rounded background, and onStart places the
 * window at the bottom. onViewCreated then reads the arguments, renders them, wires the clicks and
 * calls the view-created listener last. The listener fields are read only when an event fires, so
 * each event goes to whichever listener is set at that moment.
 */
package com.galnera.module.live.liveroom.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.BaseDialogFragment;
import com.galnera.utils.DialogWindowAnimator;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClick;
import app.ui.drawable.DrawableFactory;
import rx.functions.Action1;

import java.io.Serializable;

public class PayLiveHintDialogFragment extends BaseDialogFragment {

    private DialogInfo dialogInfo;
    private ViewCreatedListener viewCreatedListener;
    private LeftClickListener leftClickListener;
    private RightClickListener rightClickListener;
    private TypedClickListener typedClickListener;

    @Bind(R.id.level_1_title)
    TextView mLevelTitleTv1;
    @Bind(R.id.level_2_title)
    TextView mLevelTitleTv2;
    @Bind(R.id.text_left)
    TextView mTextLeftTv;
    @Bind(R.id.text_right)
    TextView mTextRightTv;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // STYLE_NO_TITLE drops the dialog's title area, so only the inflated layout shows, themed
        // by NavigationBarDialog.
        setStyle(STYLE_NO_TITLE, R.style.NavigationBarDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_pay_live_hint_layout2, container);

        ButterKnife.bind(this, contentView);

        // The 24dp radius is converted to pixels so the corners scale with screen density; it is
        // passed for two of the four corner arguments, and the other two are 0.
        float radius = ConvertUtils.dp2px(24);

        Drawable bg = DrawableFactory.roundRectDrawableRes(
                getContext(),
                radius,
                radius,
                0,
                0,
                R.color.pro_standard_white_ffffff_dark
        );

        ViewUtils2.setBackgroundAll(bg, contentView);

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window can only be set up when a dialog with a window exists, so a null dialog or
        // window skips all of it.
        if (getDialog() == null) {
            return;
        }

        Window window = getDialog().getWindow();

        if (window == null) {
            return;
        }

        // The attributes are edited in place and then written back with setAttributes, which is
        // what applies the gravity, full width, wrap-content height and BottomDialog animation
        // style.
        final WindowManager.LayoutParams params = window.getAttributes();

        params.gravity = Gravity.BOTTOM;

        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        params.windowAnimations = R.style.BottomDialog;

        window.setAttributes(params);

        DialogWindowAnimator.applyExitAnimationDelayed(getDialog());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: renderInfo reads the dialogInfo that readArguments sets, and the
        // viewCreatedListener runs last so it sees the views already filled and clickable.
        readArguments();

        renderInfo();

        bindClickListeners();

        if (viewCreatedListener != null) {
            viewCreatedListener.onViewCreated();
        }
    }

    private void bindClickListeners() {
        // A left click reports only to leftClickListener; the typed listener is not told about it.
        ViewClick.clicks(mTextLeftTv).subscribe(new Action1<Void>() {
            @Override
            public void call(Void emptyBean) {
                if (leftClickListener != null) {
                    leftClickListener.onLeftClick(PayLiveHintDialogFragment.this);
                }
            }
        });
        ViewClick.clicks(mTextRightTv).subscribe(new Action1<Void>() {
            @Override
            public void call(Void emptyBean) {
                if (typedClickListener != null) {
                    // The type follows the right button's current text. If it equals the first_see
                    // string, the type is TYPE_RIGHT_FIRST_SEE; otherwise it is TYPE_RIGHT. When
                    // both listeners are set, the typed listener runs before rightClickListener.
                    typedClickListener.onTypedClick(
                            getString(R.string.first_see).equals(mTextRightTv.getText().toString()) ?
                                    ButtonType.TYPE_RIGHT_FIRST_SEE : ButtonType.TYPE_RIGHT,
                            PayLiveHintDialogFragment.this);
                }

                if (rightClickListener != null) {
                    rightClickListener.onRightClick(PayLiveHintDialogFragment.this);
                }
            }
        });
    }

    private void renderInfo() {
        // Without a DialogInfo, the views keep whatever text and visibility the layout gives them.
        if (dialogInfo == null) {
            return;
        }

        mLevelTitleTv1.setText(dialogInfo.levelTitle1);
        mLevelTitleTv2.setText(dialogInfo.levelTitle2);
        mTextLeftTv.setText(dialogInfo.leftButton);
        mTextRightTv.setText(dialogInfo.rightButton);

        // A view is set to GONE when ObjectUtils.isEmpty holds for its text, so a hidden field takes no space.
        mLevelTitleTv1.setVisibility(ObjectUtils.isEmpty(dialogInfo.levelTitle1) ? View.GONE : View.VISIBLE);
        mLevelTitleTv2.setVisibility(ObjectUtils.isEmpty(dialogInfo.levelTitle2) ? View.GONE : View.VISIBLE);
        mTextLeftTv.setVisibility(ObjectUtils.isEmpty(dialogInfo.leftButton) ? View.GONE : View.VISIBLE);
        mTextRightTv.setVisibility(ObjectUtils.isEmpty(dialogInfo.rightButton) ? View.GONE : View.VISIBLE);

        // These 1dp and 7dp values and the red color make the left button's background; the right
        // button keeps its layout background.
        final float stroke = ConvertUtils.dp2px(1);
        final float radius = ConvertUtils.dp2px(7);

        Drawable bgStroke = DrawableFactory.roundRectDrawableRes(
                getContext(),
                radius,
                radius,
                radius,
                stroke,
                R.color.pro_standard_red_f53452
        );

        ViewUtils2.setBackgroundAll(bgStroke, mTextLeftTv);
    }

    private void readArguments() {
        // dialogInfo stays null, and renderInfo then draws nothing, when there are no arguments or
        // the value under the key is missing or of another type, since instanceof is false for
        // null.
        if (getArguments() == null) {
            return;
        }

        Serializable serializable = getArguments().getSerializable("com.galnera.arg_data");

        if (!(serializable instanceof DialogInfo)) {
            return;
        }

        dialogInfo = (DialogInfo) serializable;
    }

    /**
     * The bundle must hold a DialogInfo under "com.galnera.arg_data", or nothing is rendered.
     */
    public static PayLiveHintDialogFragment newInstance(@NonNull Bundle bundle) {
        PayLiveHintDialogFragment fragment = new PayLiveHintDialogFragment();

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The info is stored under the same key that readArguments reads, so the two must be kept in
     * step.
     */
    public static PayLiveHintDialogFragment newInstanceWithInfo(@NonNull DialogInfo dialogInfo) {
        PayLiveHintDialogFragment fragment = new PayLiveHintDialogFragment();

        Bundle bundle = new Bundle();

        bundle.putSerializable("com.galnera.arg_data", dialogInfo);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Only a listener set before onViewCreated runs gets called, since that is the one place it is
     * invoked.
     */
    public void setViewCreatedListener(ViewCreatedListener viewCreatedListener) {
        this.viewCreatedListener = viewCreatedListener;
    }

    public void setLeftClickListener(LeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setRightClickListener(RightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public void setTypedClickListener(TypedClickListener typedClickListener) {
        this.typedClickListener = typedClickListener;
    }


    @IntDef({ButtonType.TYPE_LEFT, ButtonType.TYPE_RIGHT, ButtonType.TYPE_RIGHT_FIRST_SEE})
    public @interface ButtonType {
        int TYPE_LEFT = 1;
        int TYPE_RIGHT = 2;
        int TYPE_RIGHT_FIRST_SEE = 3;
    }

    public interface TypedClickListener {
        void onTypedClick(@ButtonType int type, PayLiveHintDialogFragment dialogFragment);
    }

    public interface RightClickListener {
        void onRightClick(BaseDialogFragment dialogFragment);
    }

    public interface LeftClickListener {
        void onLeftClick(BaseDialogFragment dialogFragment);
    }

    public interface ViewCreatedListener {
        void onViewCreated();
    }

    public interface DialogPredicate {
        boolean test(BaseDialogFragment dialogFragment);
    }
}
