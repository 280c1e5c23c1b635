/*
 * Newcomer guide overlay with two buttons bound in onViewCreated. Each button dismisses the
 * overlay through the listener when one is set, then records a tracking event under "me".
 */
package com.galnera.component.guide.component;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.component.guide.BaseHxGuideComponent;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.ui.activity.UserSignActivity;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.viewclicks.ViewClick;

public class NewcomerComponent extends BaseHxGuideComponent {

    public static final int RES_ID = R.layout.dialog_newcomer_guide;

    @Bind(R.id.iv_next)
    View mNextIv;
    @Bind(R.id.iv_right_now)
    View mRightNowIv;

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.bind(this, view);

        // The first button only dismisses the overlay and tracks the click.
        ViewClick.clicks(mNextIv)
                .subscribe(aVoid -> {
                    if (null != mOnDialogDismissListener) {
                        mOnDialogDismissListener.onDismiss();
                    }
                    BaseUMTracker.track("me", "更换头像昵称引导蒙层，点击先不换的次数");
                });

        // The second button opens UserSignActivity for a logged-in user and otherwise starts login
        // with 8012; with no context it returns right after dismissing, so no event is tracked.
        ViewClick.clicks(mRightNowIv)
                .subscribe(aVoid -> {
                    if (null != mOnDialogDismissListener) {
                        mOnDialogDismissListener.onDismiss();
                    }
                    if (mContext == null) {
                        return;
                    }
                    if (UserManager.getInstance().isLoggedIn()) {
                        UserSignActivity.start(mContext);
                    } else {
                        LoginUtils.startLogin(mContext, 8012);
                    }
                    BaseUMTracker.track("me", "更换头像昵称引导蒙层，点击立即去换的次数");
                });
    }
}
