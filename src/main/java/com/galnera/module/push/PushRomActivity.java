/*
 * Receives push-notification clicks through the Umeng click activity base class and routes them
 * onward. When the privacy dialog may be skipped, it reports the click by message id, opens the
 * main screen with the raw message body and closes itself. Otherwise it forwards the intent's URI,
 * rewritten by OutwardFacingUriHandler, to the splash screen. Its layout also has a button that
 * opens the main screen at its default tab.
 */
package com.galnera.module.push;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.splash.ProSplashActivity;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONObject;

import app.push.PushAnalytics;
import com.galnera.module.middleware.business.OutwardFacingUriHandler;

public class PushRomActivity extends UmengNotifyClickActivity {

    /**
     * Finishing right after starting the main screen keeps this activity off the back stack.
     */
    private void onButtonClick(View view) {
        ProMainActivity.startAtDefaultTab(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_rom);
        findViewById(R.id.button).setOnClickListener(this::onButtonClick);
    }

    @Override
    public void onMessage(Intent intent) {
        // The base class handles the message before this activity chooses where to go.
        super.onMessage(intent);
        // Only this branch reads the payload; the splash branch passes on just the intent's data
        // URI.
        if (PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
            // The body is expected to be JSON text, which reportClickedMessage parses for msg_id.
            String body = intent.getStringExtra("body");
            reportClickedMessage(body);
            LogUtils.d("UMPush", "PushRomActivity--onMessage-->>" + body);
            ProMainActivity.startWithUMessage(this, body);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            finish();
        } else {
            // 跳转 ProSplashActivity
            Intent splash = new Intent(this, ProSplashActivity.class);
            // The splash screen gets the processed URI, not the original extras, so the body extra
            // is not forwarded.
            splash.setData(OutwardFacingUriHandler.process(intent.getData()));
            startActivity(splash);
            finish();
            // Zero means no enter animation; only the fade-out of this activity plays.
            overridePendingTransition(0, R.anim.anim_fade_out);
        }
    }

    /**
     * Empty bodies, missing or empty msg_id and JSON parse failures all skip the report, and
     * exceptions are printed rather than rethrown, so navigation goes ahead either way.
     */
    private void reportClickedMessage(String body) {
        if (ObjectUtils.isEmpty(body)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msgId = jsonObject.optString("msg_id");
            if (ObjectUtils.isNotEmpty(msgId)) {
                PushAnalytics.reportMessageClick(msgId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
