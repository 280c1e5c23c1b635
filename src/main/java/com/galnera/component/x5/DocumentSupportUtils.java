/*
 * Decides from a URL's extension whether it names a supported document and, if so, opens it from
 * the current top activity. intercept is the entry point and calls hit on a match. hit strips the
 * preview-title query parameter, picks a viewer and records whether cookie sync was enabled.
 * openBrowser hands the URL to any app that can view it. The choice of viewer reads shared static
 * state: Config's PDF mode, X5BrowserActivity.cookieSyncEnabled and the "android_pdf_view"
 * experiment value.
 */
package com.galnera.component.x5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.R;
import com.galnera.android.daltavel.DaltaVel;
import com.galnera.android.daltavel.ABValue;
import com.galnera.base.App;
import com.galnera.common.Toasts;
import com.galnera.component.abtest.tester.ABTestTypes;
import com.galnera.component.pdf.PdfSupportActivity;
import com.galnera.component.umtrack.ProUmTracker;
import com.galnera.ui.activity.X5BrowserActivity;
import com.galnera.utils.Config;
import com.galnera.utils.FileUtils;
import com.galnera.utils.UriUtils;

public class DocumentSupportUtils {

    private DocumentSupportUtils() {
    }

    /**
     * Instances hold no fields, so each call returns an independent object that can be used once
     * and dropped.
     */
    public static DocumentSupportUtils newInstance() {
        return new DocumentSupportUtils();
    }

    /**
     * Returns true when the URL matched a supported extension, so the caller can stop handling it;
     * empty URLs and URLs without an extension return false.
     */
    public boolean intercept(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String extension = FileUtils.getExtensionWithoutQueryParameter(url);
        if (TextUtils.isEmpty(extension)) {
            return false;
        }
        // The extension is lowercased before comparison, so "PDF" matches an entry "pdf"; the
        // first match ends the scan.
        for (int i = 0; i < ISupportDocumentType.SUPPORT_DOCUMENT_TYPE.length; i++) {
            if (TextUtils.equals(ISupportDocumentType.SUPPORT_DOCUMENT_TYPE[i], extension.toLowerCase())) {
                // hit can return early without opening anything, yet intercept still reports true.
                hit(url);
                return true;
            }
        }
        return false;
    }

    public void hit(String url) {
        // Without a live top activity there is nothing to launch from, so the request is dropped
        // and no tracking event is sent.
        Activity activity = ActivityUtils.getTopActivity();
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        Uri uri = Uri.parse(url);
        // The title is read before the parameter is removed, so it reaches the viewer as its own
        // argument and not inside the URL.
        String title = uri.getQueryParameter("___PDF_PREVIEW_TITLE___");
        uri = UriUtils.removeQuery(uri, "___PDF_PREVIEW_TITLE___");
        if (null == uri) {
            return;
        }
        String finalUrl = uri.toString();
        // With view mode configured or cookieSyncEnabled false, the PDF viewer or an external
        // browser is used; otherwise DocumentSupportActivity.
        if (Config.pdfSupportModeIsView() || !X5BrowserActivity.cookieSyncEnabled) {
            ABValue data = DaltaVel.get("android_pdf_view");
            // A missing experiment value counts as plan A, so the in-app PDF viewer is the
            // default; any other plan opens an external app instead.
            if (null == data || data.getType() == ABTestTypes.PLAN_A.getType()) {
                PdfSupportActivity.Companion.launchActivity(activity, finalUrl, title);
            } else {
                openBrowser(activity, finalUrl);
            }
        } else {
            DocumentSupportActivity.launchActivity(activity, finalUrl, title);
        }
        // 统计内核加载是否失败
        ProUmTracker.track("dev_miaotou_x5core_status",
                X5BrowserActivity.cookieSyncEnabled ? "内核加载成功" : "内核加载失败");
    }

    /**
     * Shows a chooser only if at least one activity resolves the ACTION_VIEW intent; otherwise a
     * long toast is shown and nothing starts.
     */
    public void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            Intent chooser = Intent.createChooser(intent, context.getString(R.string.pro_choose_browser_to_open_file));
            // An application context has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK; activity contexts keep the default flags.
            if (context instanceof App) {
                chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        } else {
            Toasts.showLong(R.string.pro_no_browser);
        }
    }
}
