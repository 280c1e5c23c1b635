/*
 * Bottom-docked dialog shown to a non-member in a live room, offering membership or a single
 * purchase. newInstance packs the goods id, sku id, price, slogan and object id into the
 * arguments. onCreateView inflates the layout and gives it a partly rounded background, and
 * onStart docks the window at the bottom at full width. onViewCreated fills the price and slogan
 * texts and wires the three click targets. setCancelable(false) stops back presses and outside
 * touches from dismissing it; the close view only notifies LiveRoomFragment.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.BaseDialogFragment;
import com.galnera.component.router.handler.RouterHandler;
import com.galnera.module.live.liveroom.LiveRoomFragment;
import com.galnera.module.member.MemberCenterHelper;
import com.galnera.utils.DialogWindowAnimator;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.viewclicks.ViewClick;

import subscriber.ClickConsumer;
import app.ui.drawable.DrawableFactory;

public class NonMemberTrialDialogFragment extends BaseDialogFragment {

    @Bind(R.id.card1)
    View mJoinMemberView;
    @Bind(R.id.card2)
    View mExclusiveBuyView;
    @Bind(R.id.tv_member_slogan)
    TextView mMemberSloganTv;
    @Bind(R.id.tv_buy_live)
    TextView mBuyLiveTv;
    @Bind(R.id.tv_close)
    View mCloseTv;

    public static NonMemberTrialDialogFragment newInstance(String goodsId, String skuId, String price, String slogan, String objectId) {
        NonMemberTrialDialogFragment fragment = new NonMemberTrialDialogFragment();
        Bundle args = new Bundle();
        // Each key written here is read back with the same string in onViewCreated, so a key
        // changed in one place must be changed in the other.
        args.putString("com.ralletia.arg_sku_id", skuId);
        args.putString("com.galnera.arg_goods_id", goodsId);
        args.putString("com.galnera.arg_string", price);
        args.putString("com.galnera.arg_data", slogan);
        args.putString("com.galnera.arg_object_id", objectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.NavigationBarDialog);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay_live_hint_layout3, container);
        ButterKnife.bind(this, view);
        // Two of the four radius arguments are 24dp converted to pixels and two are 0, so only
        // some corners of the background are rounded.
        float radius = ConvertUtils.dp2px(24f);
        Drawable backgroundDrawable = DrawableFactory.roundRectDrawableRes(getContext(), radius, radius, 0F, 0F, R.color.pro_standard_white_ffffff_dark);
        ViewUtils2.setBackgroundAll(backgroundDrawable, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and nulls the bound view fields, so click handlers and
        // other code must not touch them from here on.
        ButterKnife.unbind(NonMemberTrialDialogFragment.this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog; there is then no window
        // to style.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = R.style.BottomDialog;
            window.setAttributes(lp);
            // Called only after the new attributes, including the BottomDialog window animation,
            // are set on the window.
            DialogWindowAnimator.applyExitAnimationDelayed(getDialog());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments there is no price, slogan or ids to show, so the dialog closes.
        // dismissAllowingStateLoss also works after the state has been saved.
        if (bundle == null) {
            dismissAllowingStateLoss();
            return;
        }
        String price = bundle.getString("com.galnera.arg_string");
        String slogan = bundle.getString("com.galnera.arg_data");
        String skuId = bundle.getString("com.ralletia.arg_sku_id");
        String goodsId = bundle.getString("com.galnera.arg_goods_id");
        mBuyLiveTv.setText(getString(R.string.pro_live_price, price));
        mMemberSloganTv.setText(getString(R.string.pro_member_slogan, slogan));
        ViewClick.clicks(mJoinMemberView).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void t) {
                MemberCenterHelper.launch(getContext());
            }
        });
        ViewClick.clicks(mExclusiveBuyView).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void t) {
                // objectId is read from the arguments at click time, while skuId and goodsId were
                // read once when the view was created.
                String objectId = bundle.getString("com.galnera.arg_object_id");
                // The sku id, goods id, the fixed "100" and the object id are passed to
                // RouterHandler.launchPurchase in this order.
                RouterHandler.launchPurchase(getContext(), skuId, goodsId,
                        "100", objectId);
            }
        });
        ViewClick.clicks(mCloseTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void t) {
                // The live room is looked up from the dialog's context. If it is not found the tap
                // does nothing, and since the dialog cannot be cancelled, it stays open.
                LiveRoomFragment liveRoomFragment = FragmentUtils.findFragment(getContext(), LiveRoomFragment.class);
                if (liveRoomFragment == null) {
                    return;
                }
                liveRoomFragment.onTrialDialogClose();
            }
        });
    }
}
