/*
 * Asks the user to accept the registration agreement and privacy policy through a dialog fragment
 * shown on creation. If the user disagrees, the refusal is saved and the main screen opens at
 * once. If the user agrees, privacy state is cleared, the index setting may be requested, and an
 * app listener is registered. When that listener fires, push is started and the main screen opens,
 * provided this activity is still alive. Opening the main screen forwards any nested link and
 * search keyword from the incoming intent, then finishes this screen with a fade-out.
 */
package com.galnera.pro.module.privacypolicy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.user.IndexSettingChecker;
import com.galnera.pro.module.main.ProMainActivity;
import com.umeng.message.PushAgent;

import app.launch.AppLifecycleListener;

public class RegistrationAgreementPrivacyPolicyActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, RegistrationAgreementPrivacyPolicyActivity.class);
        context.startActivity(intent);
    }

    /**
     * The keyword extra is read back in openMainActivity and forwarded to the main screen.
     */
    public static void startWithKeyword(Context context, String keyword) {
        Intent intent = new Intent(context, RegistrationAgreementPrivacyPolicyActivity.class);
        intent.putExtra("com.galnera.arg_keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RegistrationAgreementPrivacyPolicyFragment.newInstance().showDialog(this, new PrivacyPolicyCallback() {
            @Override
            public void onAgree() {
                onPrivacyAccepted();
            }

            @Override
            public void onDisagree() {
                // The refusal is saved, but the user still goes on to the main screen.
                GalneraSpCache.saveUserAgreement(false);
                openMainActivity();
            }
        });
    }

    @Override
    public boolean isPageExempt() {
        return true;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // The helper can still be null after the base setup; in that case no status-bar or
        // navigation-bar styling is applied.
        if (this.statusBarHelper == null) {
            return;
        }
        this.statusBarHelper.transparentStatusBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.pro_standard_white_ffffff_dark)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pro_activity_registration_agreement_privacy_policy;
    }

    private void onPrivacyAccepted() {
        // State is cleared before shouldSkipPrivacyDialog is checked, so the check sees the
        // cleared state. The index setting is requested only when that check returns true.
        PrivacyPolicyManager.clearPrivacyState();
        if (PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
            IndexSettingChecker.create(this).requestIndexSetting();
        }
        showPrivacyDialog();
    }

    private void showPrivacyDialog() {
        // On the agree path, the main screen opens only from this listener callback, never
        // directly from onAgree.
        PrivacyPolicyManager.addPrivacyAppListener(new AppLifecycleListener() {
            @Override
            public void onPrivacyAgreed() {
                super.onPrivacyAgreed();
                PushAgent.getInstance(App.getInstance()).onAppStart();
                // Push start runs whenever the listener fires. The main screen opens only if the
                // ActivityUtils.isActivityAlive check on this activity passes.
                if (!ActivityUtils.isActivityAlive(RegistrationAgreementPrivacyPolicyActivity.this)) {
                    return;
                }
                openMainActivity();
            }
        });
    }

    private void openMainActivity() {
        Intent intent = new Intent(this, ProMainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is set on the intent for the main screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent extraIntent = getIntent();
        Intent data = extraIntent == null
                ? null
                : extraIntent.getParcelableExtra("com.galnera.arg_data");
        // A link is forwarded only when arg_data holds a nested intent whose data string passes
        // ObjectUtils.isNotEmpty.
        if (data != null && ObjectUtils.isNotEmpty(data.getDataString())) {
            // A non-empty data string means getData is non-null here, so buildPrivacyUri gets a
            // non-null Uri.
            intent.setData(buildPrivacyUri(data.getData()));
        }
        if (extraIntent != null && extraIntent.hasExtra("com.galnera.arg_keyword")) {
            String keyword = extraIntent.getStringExtra("com.galnera.arg_keyword");
            // The keyword is removed from this activity's own intent, so a later call to this
            // method does not forward it again.
            extraIntent.removeExtra("com.galnera.arg_keyword");
            intent.putExtra("com.galnera.arg_keyword", keyword);
        }
        startActivity(intent);
        // This screen finishes right after the main screen starts. The transition override sets no
        // enter animation and a fade-out exit.
        finish();
        overridePendingTransition(0, R.anim.anim_fade_out);
    }

    /**
     * If shouldSkipPrivacyDialog is true, the link is returned unchanged. Otherwise the marker
     * parameter with value 1 is appended after any existing query, so a link ending in ?id=5 ends
     * in ?id=5 followed by &…=1.
     */
    @NonNull
    private Uri buildPrivacyUri(@NonNull Uri source) {
        // 未跳过隐私弹窗时，为链接补充隐私窗口已检查的标记。
        if (PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
            return source;
        }
        return source.buildUpon()
                .appendQueryParameter("___MT___PRIVACY_WINDOW_CHECKED___MT___", "1")
                .build();
    }
}
