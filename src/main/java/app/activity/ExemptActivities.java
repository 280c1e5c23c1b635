/*
 * Declares two fixed arrays of activity classes and two queries that an implementer answers about
 * whether the current page, or a page given by class name, is exempt. The arrays are interface
 * constants, shared by every implementer without any instance.
 */
package app.activity;

import com.galnera.component.sharecard.SharePreviewActivity;
import com.galnera.component.video.player.VideoPlayerFullActivity;
import com.galnera.module.picture.PictureActivity;
import com.galnera.pro.module.audio.ProAudioPlayerActivity;
import com.galnera.pro.module.main.deep.ProMyLiveReservationListActivity;
import com.galnera.pro.module.main.search.ProSearchActivity;
import com.galnera.pro.module.main.service.ProStopServiceActivity;
import com.galnera.ui.activity.SubmitCommentActivity;

public interface ExemptActivities {
    /**
     * Interface fields are implicitly public static final; the array reference is fixed, but its
     * elements can still be reassigned at runtime.
     */
    Class<?>[] EXEMPT_ACTIVITIES = {
            PictureActivity.class,
            SubmitCommentActivity.class,
            VideoPlayerFullActivity.class,
            ProSearchActivity.class,
            SharePreviewActivity.class,
            ProAudioPlayerActivity.class,
            ProMyLiveReservationListActivity.class,
    };
    /**
     * Kept as a separate one-entry list, so code can check it apart from EXEMPT_ACTIVITIES.
     */
    Class<?>[] SERVICE_EXEMPT_ACTIVITIES = {
            ProStopServiceActivity.class,
    };

    /**
     * Answered by the implementing page about itself.
     */
    boolean isPageExempt();

    /**
     * Receives a class name rather than a Class, so the implementer decides how names are
     * compared.
     */
    boolean isClassNameExempt(String className);
}
