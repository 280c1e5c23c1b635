/*
 * Sends a document URL to one of three viewers and records whether the browser kernel reported
 * loading. openDocument works out which one it is. It needs a live top activity. It strips a
 * preview-title query parameter from the URL. It then chooses between the in-app PDF screen, an
 * external-app chooser or DocumentSupportActivity, using a feature override,
 * X5BrowserActivity.cookieSyncEnabled and an experiment value. isSupportedDocument filters by
 * extension against DocumentTypes and calls openDocument on a match. The helper keeps no state, so
 * each getInstance call returns a fresh object.
 */
package com.galnera.component.x5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.R;
import com.galnera.android.daltavel.ABValue;
import com.galnera.base.App;
import com.galnera.common.ToastHelper;
import com.galnera.component.abtest.tester.ABTestTypes;
import com.galnera.component.pdf.PdfSupportActivity;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.ui.activity.X5BrowserActivity;
import com.galnera.utils.FeatureToggles;
import com.galnera.utils.FileUtils;
import com.galnera.utils.UriUtils;

import com.galnera.android.daltavel.DaltaVel;

import app.tracking2.EventTracker;

public class DocumentOpener {

    private DocumentOpener() {
    }

    /**
     * Returns a new instance on every call; nothing is cached or shared between callers.
     */
    public static DocumentOpener getInstance() {
        return new DocumentOpener();
    }

    public void openDocument(String url) {
        // The top activity is the launch context; if none is alive, nothing opens and no event is
        // logged.
        Activity activity = ActivityUtils.getTopActivity();
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        Uri uri = Uri.parse(url);
        // The title is read before the parameter is removed, so the viewer gets the title while
        // the URL it loads no longer carries that parameter.
        String title = uri.getQueryParameter("___PDF_PREVIEW_TITLE___");
        uri = UriUtils.removeQueryParameter(uri, "___PDF_PREVIEW_TITLE___");
        if (uri == null) return;
        String targetUrl = uri.toString();
        // With the override on or the flag false, the PDF-specific branch runs; otherwise the
        // document screen is used.
        if (FeatureToggles.isOverrideEnabled() || !X5BrowserActivity.cookieSyncEnabled) {
            // The experiment platform is set up once consent is given; before it, no experiment applies.
            ABValue abValue = PrivacyPolicyManager.isAgreedPolicy() ? DaltaVel.INSTANCE.get("android_pdf_view") : null;
            // A missing experiment value counts like PLAN_A and opens the in-app PDF screen; any
            // other plan type hands the URL to an external app.
            if (abValue == null || abValue.getType() == ABTestTypes.PLAN_A.getType()) {
                PdfSupportActivity.Launcher.start(activity, targetUrl, title);
            } else {
                openWithExternalApp(activity, targetUrl);
            }
        } else {
            DocumentSupportActivity.launch(activity, targetUrl, title);
        }

        // Logged after either branch, with the value chosen by the same flag the branch tested.
        EventTracker.trackEvent("dev_miaotou_x5core_status", X5BrowserActivity.cookieSyncEnabled ? "内核加载成功" : "内核加载失败");
    }

    /**
     * Checks more than it reads: on a match it also opens the document before returning true. The
     * extension is lowercased, so "a.PDF" matches "pdf".
     */
    public boolean isSupportedDocument(String value) {
        if (TextUtils.isEmpty(value)) return false;
        String ext = FileUtils.getFileExtension(value);
        if (TextUtils.isEmpty(ext)) return false;
        for (int i = 0; i < DocumentTypes.SUPPORTED_TYPES.length; i++) {
            if (TextUtils.equals(DocumentTypes.SUPPORTED_TYPES[i], ext.toLowerCase())) {
                openDocument(value);
                return true;
            }
        }
        return false;
    }

    public void openWithExternalApp(Context context, String value) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(value));
        // The chooser is only shown when some activity can handle ACTION_VIEW for the URI;
        // otherwise a toast is shown instead of throwing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent = Intent.createChooser(intent, context.getString(R.string.pro_choose_browser_to_open_file));
            // An application context has no task of its own, so NEW_TASK is needed to start an
            // activity from it.
            if (context instanceof App) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            ToastHelper.showLongRes(R.string.pro_no_browser);
        }
    }
}
