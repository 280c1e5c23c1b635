/*
 * Login guide overlay with two buttons bound in onViewCreated. Both buttons dismiss the overlay
 * through the listener when one is set, and only the second goes on to open login.
 */
package com.galnera.component.guide.component;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.component.guide.BaseHxGuideComponent;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.viewclicks.ViewClick;

public class LoginComponent extends BaseHxGuideComponent {

    public static final int RES_ID = R.layout.dialog_login_guide;

    @Bind(R.id.iv_login_no)
    View mLoginNoIv;
    @Bind(R.id.iv_login_immediately)
    View mLoginImmediatelyIv;

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.bind(this, view);

        ViewClick.clicks(mLoginNoIv)
                .subscribe(aVoid -> {
                    if (null != mOnDialogDismissListener) {
                        mOnDialogDismissListener.onDismiss();
                    }
                });


        // The overlay is dismissed first; login then starts only when a context exists and the
        // user is not already logged in, otherwise the click just closes the overlay.
        ViewClick.clicks(mLoginImmediatelyIv)
                .subscribe(aVoid -> {
                    if (null != mOnDialogDismissListener) {
                        mOnDialogDismissListener.onDismiss();
                    }
                    if (mContext == null || UserManager.getInstance().isLoggedIn()) {
                        return;
                    }
                    LoginUtils.startLogin(mContext);
                });
    }
}
