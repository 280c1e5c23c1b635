/*
 * Hosts the activation code screen. The static start helpers build an intent that carries a
 * page-source number. onCreate reads it back, with -1 as the default, and passes it to a fragment
 * placed in the container. Title bar clicks go to a separate listener. initStatusBar turns
 * keyboard handling off and is run again after each dark mode change.
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.base.BaseVBActivity;
import com.galnera.databinding.ActivityActivationCodeBinding;
import com.galnera.ui.fragments.ActivationCodeMemberFragment;

public class ActivationCodeActivity extends BaseVBActivity<ActivityActivationCodeBinding> {
    public static void start(@NonNull Context context) {
        startWithOrigin(context, -1);
    }

    public static void startWithOrigin(@NonNull Context context, int pageSource) {
        ActivationCodeActivity.startWithFlags(context, pageSource, 0);
    }

    /**
     * Flags are set only when positive, so the 0 passed by startWithOrigin leaves the intent's
     * flags untouched. setFlags replaces any flags already on the intent rather than adding to
     * them.
     */
    public static void startWithFlags(@NonNull Context context, int pageSource, int flags) {
        Intent intent = new Intent(context, ActivationCodeActivity.class);
        intent.putExtra("com.galnera.arg_origin", pageSource);
        if (flags > 0) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }

    @Override
    public void onDarkModeChanged(boolean on) {
        super.onDarkModeChanged(on);
        initStatusBar();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_activation_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int pageSource = getIntent().getIntExtra("com.galnera.arg_origin", -1);
        ActivationCodeMemberFragment fragment = ActivationCodeMemberFragment.newInstance(pageSource);

        // replace swaps out whatever fragment sits in the container, including one restored after
        // recreation, for the new one built from the same page source.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();

        getBinding().titleBar.setOnClickMenuListener(new ActivationCodeTitleListener(this));
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        if (statusBarHelper == null) {
            return;
        }
        statusBarHelper.keyboardEnable(false).init();
    }
}
