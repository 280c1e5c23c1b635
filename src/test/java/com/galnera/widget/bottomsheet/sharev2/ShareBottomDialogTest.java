package com.galnera.widget.bottomsheet.sharev2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galnera.Screens;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.Utils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareBottomDialogTest {
    private static final String LINK = "https://example.com/article/7";
    private FragmentActivity host;
    private final List<SHARE_MEDIA> picked = new ArrayList<>();
    private ShareBottomDialog dialog;

    @Before
    public void openSheet() {
        PrivacyPolicyManager.saveAgreedPolicyIgnoreUpgrade(true);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(host.getPackageManager()).installPackage(weibo);
        // As the list screens build it: copy-link row on, a tap shares the link through ShareHelper.
        dialog = new ShareBottomDialog(host).setShowCopyUrl(true).setOnCopyUrlListener(() -> Utils.doCopy(LINK))
                .setOnClickSharePlatformListener((d, platform) -> {
                    picked.add(platform);
                    new ShareHelper(host).setTitle("Title").setLink(LINK).setPlatform(platform).shareLink();
                    d.dismiss();
                });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyInstalledTargetsShowAndAFailedShareIsToldToTheUser() {
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, ((View) dialog.mQQIv.getParent()).getVisibility());
        assertEquals(View.GONE, ((View) dialog.mWechatFriendIv.getParent()).getVisibility());
        assertEquals(View.VISIBLE, ((View) dialog.mWeiboIv.getParent()).getVisibility());
        assertTrue("the installed target is seen in the sheet", Screens.seen(dialog.mWeiboIv));

        dialog.mWeiboIv.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(SHARE_MEDIA.SINA), picked);
        assertTrue(Screens.latestToast(), Screens.latestToast().contains("share service not available"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void copyLinkClosesTheSheetAndPutsTheLinkOnTheClipboard() {
        assertEquals(View.VISIBLE, dialog.mCopyUrlLl.getVisibility());
        assertTrue("the copy-link row is seen in the sheet", Screens.seen(dialog.mCopyUrlLl));
        dialog.mCopyUrlLl.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        ClipboardManager cm = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(LINK, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(picked.isEmpty());
    }
}
