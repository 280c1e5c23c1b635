/*
 * Opens SharePreviewActivity through startWithArgs for several payloads: an article passage,
 * comments, a ProChoice, a circle Trend and a Moment. Each test takes the intent the calling
 * activity recorded and builds the preview from it. Tests wait for the payload's text to show.
 * Where a picture URL points at a stub with no route for it, they also check the request was made
 * and that a non-empty .png still appears in StoragePaths.shareCardPath. Some tests delete earlier
 * files there first, since each save check looks only at the first .png listed.
 */
package com.galnera.component.sharecard;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.common.SimpleUser;
import com.galnera.common.Trend;
import com.galnera.component.comment.CommentShareParams;
import com.galnera.component.net.model.User;
import com.galnera.component.net.model.UserIcon;
import com.galnera.component.sharecard.bean.ArticleTextShare;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.info.MomentImageEntity;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.galnera.utils.StoragePaths;
import com.galnera.utils.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStubServer;

import java.io.File;
import java.util.ArrayList;

/**
 * A quoted article passage (the article page's share) opens the share preview, which shows the passage on a card
 * and saves the card as an image for the share sheet; a shared comment is shown on its own card.
 */
@RunWith(RobolectricTestRunner.class)
public class SharePreviewActivityTest {

    @Test
    public void anArticlePassageIsShownOnACardAndSavedAsAnImage() {
        // A plain activity stands in for the screen the share starts from; only its recorded
        // intent is used.
        Activity article = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleTextShare share = new ArticleTextShare(new User(), "Demand doubled.", "https://pro.app.example/article/5.html");
        share.title = "Chips in 2027";
        // The last argument is passed to startWithArgs as given; each test uses its own value.
        SharePreviewActivity.startWithArgs(article, share, 7);

        Intent next = shadowOf(article).getNextStartedActivity();
        SharePreviewActivity preview = Robolectric.buildActivity(SharePreviewActivity.class, next).setup().visible().get();
        // The title check sits outside the wait and is made once, after the passage has appeared.
        assertTrue("the passage and its article are seen", Waits.until(() -> Screens.shows(preview, "Demand doubled."))
                && Screens.shows(preview, "Chips in 2027"));
        // Screens.show is handed the preview under a name; nothing is asserted from it.
        Screens.show("share-preview-passage", preview);

        // The card directory is read as a plain path, so the check sees files written by any
        // earlier test too.
        File cards = new File(StoragePaths.shareCardPath);
        assertTrue("the card is saved as an image", Waits.until(() -> {
            File[] files = cards.listFiles((dir, name) -> name.endsWith(".png"));
            // listFiles returns null when the directory does not exist yet, and the length check
            // requires the image to have content.
            return files != null && files.length > 0 && files[0].length() > 0;
        }));
    }

    @Test
    public void aSharedCommentIsShownOnItsCardWithItsAuthorAndArticle() {
        Activity comments = Robolectric.buildActivity(Activity.class).setup().get();
        CommentShareParams comment = new CommentShareParams();
        comment.user = new User();
        comment.user.username = "Ann";
        comment.content = "Fabs are the bottleneck.";
        comment.title = "Chips in 2027";
        comment.agree_num = 3;
        // No image path is set, so this card has only text.
        SharePreviewActivity.startWithArgs(comments, comment, 8);

        Intent next = shadowOf(comments).getNextStartedActivity();
        SharePreviewActivity preview = Robolectric.buildActivity(SharePreviewActivity.class, next).setup().visible().get();
        assertTrue("the comment is seen", Waits.until(() -> Screens.shows(preview, "Fabs are the bottleneck.")));
        // Made once after the comment text has appeared.
        assertTrue("its article and author are seen", Screens.shows(preview, "Chips in 2027") && Screens.shows(preview, "Ann"));
    }

    @Test
    public void aSharedCommentsAuthorMarkShowsTheDayIconInDayMode() throws Exception {
        ApiStubServer api = ApiStubServer.start();
        try {
            // Day mode is set before the preview is built so the day icon is the one chosen.
            UserCache.setDarkMode(false);
            Activity comments = Robolectric.buildActivity(Activity.class).setup().get();
            CommentShareParams comment = new CommentShareParams();
            comment.user = new User();
            comment.user.username = "Ann";
            // The mark carries separate day and night icon URLs on the stub, so the request made
            // shows which was chosen.
            UserIcon mark = UserIcon.create(api.url() + "/icons/day.png", api.url() + "/icons/night.png", "Top author");
            mark.positionId = 1;
            comment.user.userIcons = new ArrayList<>();
            comment.user.userIcons.add(mark);
            comment.content = "Fabs are the bottleneck.";
            SharePreviewActivity.startWithArgs(comments, comment, 8);

            Intent next = shadowOf(comments).getNextStartedActivity();
            Robolectric.buildActivity(SharePreviewActivity.class, next).setup().visible();
            // Only the request is checked; the stub has no route for it, so no icon is shown.
            assertTrue("the day icon is asked for", Waits.until(() -> !api.calls("/icons/day.png").isEmpty()));
            // Checked after the day icon was requested, so the choice has already been made.
            assertTrue("the night icon is not", api.calls("/icons/night.png").isEmpty());
        } finally {
            api.stop();
        }
    }

    @Test
    public void aSharedCommentWhosePictureCannotBeLoadedIsStillSavedAsAnImage() throws Exception {
        ApiStubServer api = ApiStubServer.start();
        try {
            Activity comments = Robolectric.buildActivity(Activity.class).setup().get();
            CommentShareParams comment = new CommentShareParams();
            comment.user = new User();
            comment.user.username = "Ann";
            comment.content = "Fabs are the bottleneck.";
            comment.title = "Chips in 2027";
            // No route is put for this path, so the picture load fails.
            comment.setImagePath(api.url() + "/pictures/fab.jpg");
            SharePreviewActivity.startWithArgs(comments, comment, 8);

            Intent next = shadowOf(comments).getNextStartedActivity();
            SharePreviewActivity preview = Robolectric.buildActivity(SharePreviewActivity.class, next).setup().visible().get();
            assertTrue("the comment is seen", Waits.until(() -> Screens.shows(preview, "Fabs are the bottleneck.")));
            // A recorded call shows the picture was tried before the card was saved without it.
            assertTrue("the picture was asked for", Waits.until(() -> !api.calls("/pictures/fab.jpg").isEmpty()));

            File cards = new File(StoragePaths.shareCardPath);
            assertTrue("the card is saved as an image", Waits.until(() -> {
                File[] files = cards.listFiles((dir, name) -> name.endsWith(".png"));
                return files != null && files.length > 0 && files[0].length() > 0;
            }));
        } finally {
            api.stop();
        }
    }

    @Test
    public void aSharedChoiceWhosePictureCannotBeLoadedIsStillSavedAsAnImage() throws Exception {
        ApiStubServer api = ApiStubServer.start();
        try {
            // Files from earlier tests are deleted so the first .png found must come from this
            // preview.
            File cards = new File(StoragePaths.shareCardPath);
            // The directory may not exist yet, in which case listFiles returns null and nothing is
            // deleted.
            File[] earlier = cards.listFiles();
            if (earlier != null) {
                for (File file : earlier) {
                    file.delete();
                }
            }
            Activity list = Robolectric.buildActivity(Activity.class).setup().get();
            ProChoice choice = new ProChoice();
            choice.id = "77";
            choice.title = "Chips rally";
            MomentImageEntity picture = new MomentImageEntity();
            picture.origin_pic = api.url() + "/pictures/chip.jpg";
            picture.origin_width = 600;
            picture.origin_height = 400;
            choice.imgUrls = new ArrayList<>();
            choice.imgUrls.add(picture);
            // A choice with one 600 by 400 picture whose URL the stub has no route for.
            SharePreviewActivity.startWithArgs(list, choice, 13);

            Intent next = shadowOf(list).getNextStartedActivity();
            SharePreviewActivity preview = Robolectric.buildActivity(SharePreviewActivity.class, next).setup().visible().get();
            assertTrue("the choice is seen", Waits.until(() -> Screens.shows(preview, "Chips rally")));
            assertTrue("the picture was asked for", Waits.until(() -> !api.calls("/pictures/chip.jpg").isEmpty()));

            assertTrue("the card is saved as an image", Waits.until(() -> {
                File[] files = cards.listFiles((dir, name) -> name.endsWith(".png"));
                return files != null && files.length > 0 && files[0].length() > 0;
            }));
        } finally {
            api.stop();
        }
    }

    @Test
    public void aSharedCircleTrendOrMomentWhosePicturesCannotBeLoadedIsStillSavedAsAnImage() throws Exception {
        ApiStubServer api = ApiStubServer.start();
        try {
            MomentImageEntity picture = new MomentImageEntity();
            picture.origin_pic = api.url() + "/pictures/fab.jpg";
            picture.origin_width = 600;
            picture.origin_height = 400;
            Trend trend = new Trend();
            trend.circle_name = "Chips";
            trend.content = "Fabs are full.";
            trend.users = new ArrayList<>();
            // One default user is added to the trend's users list.
            trend.users.add(new SimpleUser());
            trend.files = new ArrayList<>();
            trend.files.add(picture);
            // Checked through assertCardSaved, which waits for the text, the picture request and
            // the saved image.
            assertCardSaved(api, trend, 17, "Fabs are full.");

            Moment moment = new Moment();
            moment.content = "Fabs are busy.";
            moment.user_info = new User();
            moment.user_info.username = "Ann";
            moment.user_info.avatar = api.url() + "/pictures/ann.jpg";
            moment.img_urls = new ArrayList<>();
            moment.img_urls.add(picture);
            // The same entity is added twice, so the moment has two pictures with one URL.
            moment.img_urls.add(picture);
            assertCardSaved(api, moment, 1, "Fabs are busy.");
            // Checked after the moment's card was saved; the avatar URL also has no route on the
            // stub.
            assertTrue("the avatar was asked for", !api.calls("/pictures/ann.jpg").isEmpty());
        } finally {
            api.stop();
        }
    }

    /**
     * Opens a preview for any Serializable payload and waits for its text, a request for the
     * shared fab.jpg path and a saved non-empty .png.
     */
    private static void assertCardSaved(ApiStubServer api, java.io.Serializable args, int origin, String text) {
        File cards = new File(StoragePaths.shareCardPath);
        // Earlier cards are deleted so the first .png found belongs to this payload.
        File[] earlier = cards.listFiles();
        if (earlier != null) {
            for (File file : earlier) {
                file.delete();
            }
        }
        // The stub is cleared for each card, since both payloads in the calling test use the same
        // picture URL.
        api.clear();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        SharePreviewActivity.startWithArgs(list, args, origin);
        Intent next = shadowOf(list).getNextStartedActivity();
        SharePreviewActivity preview = Robolectric.buildActivity(SharePreviewActivity.class, next).setup().visible().get();
        assertTrue("the text is seen", Waits.until(() -> Screens.shows(preview, text)));
        // The picture path is fixed here, so every payload given to this helper must use it.
        assertTrue("the picture was asked for", Waits.until(() -> !api.calls("/pictures/fab.jpg").isEmpty()));
        assertTrue("the card is saved as an image", Waits.until(() -> {
            File[] files = cards.listFiles((dir, name) -> name.endsWith(".png"));
            return files != null && files.length > 0 && files[0].length() > 0;
        }));
    }
}
