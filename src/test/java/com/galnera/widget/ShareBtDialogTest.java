/*
 * Opens the invite share sheet for article 42 before each test, then taps its share buttons with
 * different packages installed in Robolectric's package manager. With neither package installed,
 * the tap only shows the wechat_not_installed toast, leaves the sheet open and posts nothing. With
 * one package installed, the tap posts to /v1/share/vipArticle, fills the dialog's vip field and
 * closes the sheet. sheet() reaches the CustomDialog the ShareBtDialog holds, whose view fields
 * the tests read directly.
 */
package com.galnera.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.net.model.ArticleContent;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareBtDialogTest {
    private ApiStubServer api;
    /**
     * Owns the sheet; its package manager is where the tests install packages.
     */
    private FragmentActivity host;
    /**
     * Built and shown in setup, before any test installs a package.
     */
    private ShareBtDialog share;

    @Before
    public void openInviteSheet() throws Exception {
        api = ApiStubServer.start().pointApp();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArticleContent article = new ArticleContent();
        article.aid = "42";
        // As the audio share opens it for a bought article: invite text, aid and the invite source.
        share = new ShareBtDialog(host, "First 20 friends read free", "Invite a friend", article)
                .setShareParams(article.aid, 1, 1);
        share.show();
        // Idling lets the dialog finish showing before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    private ShareBtDialog.CustomDialog sheet() {
        // Casts getDialog to CustomDialog to reach its view fields; the cast throws if the dialog
        // is another type.
        return (ShareBtDialog.CustomDialog) share.getDialog();
    }

    @Test
    public void withoutWechatATapSaysSoAndKeepsTheSheetOpen() {
        assertEquals("First 20 friends read free", sheet().mContentTv.getText().toString());
        assertTrue("the invite text, its title and the share buttons are seen", Screens.seen(sheet().mContentTv)
                && Screens.seen(sheet().mTitleTv) && Screens.seen(sheet().mShareFriendsIv));
        sheet().mShareFriendsIv.performClick();
        // Idled so the toast from the tap is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Toast toast = ShadowToast.getLatestToast();
        // A toast with its own view keeps the text in android.R.id.message; otherwise
        // ShadowToast's recorded text is used.
        TextView text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        String shown = text != null ? text.getText().toString() : String.valueOf(ShadowToast.getTextOfLatestToast());
        assertEquals(host.getString(R.string.wechat_not_installed), shown);
        assertTrue(share.getDialog().isShowing());
        // No share request may go out when the tap is refused.
        assertTrue(api.posted("/v1/share/vipArticle").isEmpty());
    }

    @Test
    public void withWechatATapFetchesTheArticleShareAndClosesTheSheet() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Adding a PackageInfo with this name to the shadow package manager makes the package
        // visible as installed.
        shadowOf(host.getPackageManager()).installPackage(wechat);
        api.put("/v1/share/vipArticle", ApiStubServer.ok(
                "{\"title\":\"Chips\",\"url\":\"https://example.com/a/42\",\"pic\":\"\",\"summary\":\"s\"}"));

        sheet().mShareFriendsIv.performClick();

        // vip is set once the share reply has been handled, so it marks the end of the fetch.
        assertTrue(Waits.until(() -> share.vip != null));
        // The article's aid 42, passed to setShareParams in setup, is sent as aid.
        assertEquals("42", api.posted("/v1/share/vipArticle").get(0).param("aid"));
        assertFalse(share.getDialog().isShowing());
    }

    @Test
    public void withWecomAloneTheWecomButtonFetchesTheArticleShare() {
        PackageInfo wecom = new PackageInfo();
        wecom.packageName = "com.tencent.wework";
        shadowOf(host.getPackageManager()).installPackage(wecom);
        api.put("/v1/share/vipArticle", ApiStubServer.ok(
                "{\"title\":\"Chips\",\"url\":\"https://example.com/a/42\",\"pic\":\"\",\"summary\":\"s\"}"));

        // Only the second package is installed here, and its own button still leads to the article
        // share request.
        sheet().mShareWechatWorkIv.performClick();

        assertTrue(Waits.until(() -> share.vip != null));
        // The sheet is closed by the time vip is set.
        assertFalse(share.getDialog().isShowing());
    }
}
