package com.galnera.widget.dispatchoverlay;

import android.content.Context;
import android.view.View;

import com.galnera.R;
import com.galnera.module.choicev2.member.MemberCenterActivity;

/**
 * Overlay that covers content the user has no membership for: its buy button reports the click and opens
 * the member center.
 */
public class ChoicePermissionOverlayView extends AbstractDispatchOverlayView {

    private View.OnClickListener clickEventListener;

    public ChoicePermissionOverlayView(Context context) {
        super(context);
    }

    @Override
    public void onViewInflated(View root) {
        root.findViewById(R.id.rl_buy_vip).setOnClickListener(view -> {
            if (clickEventListener != null) {
                clickEventListener.onClick(view);
            }
            MemberCenterActivity.launchActivity(getContext(), MemberCenterActivity.TAB_BLACK_CARD);
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_choice_permission_overlay;
    }

    public void setOnClickEventListener(View.OnClickListener listener) {
        this.clickEventListener = listener;
    }
}
