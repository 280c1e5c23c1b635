/*
 * Renders the "customized for you" card: two image tiles loaded from the first two entries of the
 * wrapper's data, plus business-cooperation and feedback links. The constructor subscribes to each
 * view's clicks once. Each handler starts an activity or the phone dialer, then sends a click log
 * under the "34" parameter through one of the private tracking methods. bind only reloads the two
 * images.
 */
package com.galnera.module.choicev2.main.holder;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.galnera.R;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.choicev2.custom.ui.CorporationCustomActivity;
import com.galnera.module.choicev2.main.bean.ChoiceCustomizedForYou;
import com.galnera.module.choicev2.main.bean.ChoiceCustomizedForYouWrapper;
import com.galnera.module.feedback.FeedbackActivity;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;

import rx.functions.Action1;

public class ChoiceCustomizedForYouHolder extends AbstractViewHolder<ChoiceCustomizedForYouWrapper> {

    public static final int LAYOUT_RES_ID = R.layout.item_choice_customized_for_you;

    View mFeedbackTv;
    View mBusinessCooperationTv;
    ImageView mOverseasStudyTourIv;
    ImageView mInternalTrainingCourseIv;

    public ChoiceCustomizedForYouHolder(View itemView) {
        super(itemView);
        // The two image tiles open the same activity and differ only in the int passed, 0 for this
        // tile and 1 for the training-course tile.
        ViewClick.clicks(mOverseasStudyTourIv)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        CorporationCustomActivity.launchActivity(mContext, 0);
                        BaseUMTracker.track("custom_travel", "点击定制游学");
                        trackOnClickOverseasStudyTour();
                    }
                });
        ViewClick.clicks(mInternalTrainingCourseIv)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        CorporationCustomActivity.launchActivity(mContext, 1);
                        BaseUMTracker.track("custom_course", "点击内训课程");
                        trackOnClickCustomCourse();
                    }
                });
        // ACTION_DIAL opens the dialer with the resource phone number filled in, without placing
        // the call.
        ViewClick.clicks(mBusinessCooperationTv)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mContext != null) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mContext.getString(R.string.tiger_group_phone)));
                            try {
                                mContext.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                return;
                            }

                            trackOnClickBusiness();
                        }
                    }
                });
        ViewClick.clicks(mFeedbackTv)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        FeedbackActivity.start(mContext);
                        trackOnClickFeedback();
                    }
                });
    }

    @Override
    public void bind(ChoiceCustomizedForYouWrapper wrapper) {
        super.bind(wrapper);
        final ChoiceCustomizedForYou pic1 = wrapper.data.get(0);

        // One Options instance serves both images, using the same resource for the placeholder and
        // the error image.
        Options options = new Options()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes());
        ImageLoader.displayImage(mContext, mOverseasStudyTourIv, pic1 == null ? "" : pic1.pic, options);
        // The second tile reads index 1 only when the list has more than one entry and that entry
        // is non-null; otherwise it gets an empty URL.
        boolean isContains = wrapper.data.size() > 1;
        ImageLoader.displayImage(mContext, mInternalTrainingCourseIv, isContains && wrapper.data.get(1) != null ? wrapper.data.get(1).pic : "", options);
    }

    /**
     * Logs the study-tour click with the current and previous page names and refer 12. Any
     * exception is printed and swallowed.
     */
    private void trackOnClickOverseasStudyTour() {
        try {
            String currentPageName = HaUtils.getActivityPageName(mContext);
            String previousPageName = HaUtils.getActivityPrePage(mContext);
            GalreNia log = GalreNiaFactory.createClickLog(currentPageName, previousPageName, Param.createClickParams("34", "海外游学"));
            log.refer = 12;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the study-tour log, with "内训课程" as the content.
     */
    private void trackOnClickCustomCourse() {
        try {
            String currentPageName = HaUtils.getActivityPageName(mContext);
            String previousPageName = HaUtils.getActivityPrePage(mContext);
            GalreNia log = GalreNiaFactory.createClickLog(currentPageName, previousPageName, Param.createClickParams("34", "内训课程"));
            log.refer = 12;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The logged content is the business_cooperation string resource, so the label follows the
     * resource text; a null mContext would throw here and be caught.
     */
    private void trackOnClickBusiness() {
        try {
            String content = mContext.getString(R.string.business_cooperation);
            String currentPageName = HaUtils.getActivityPageName(mContext);
            String previousPageName = HaUtils.getActivityPrePage(mContext);
            GalreNia log = GalreNiaFactory.createClickLog(currentPageName, previousPageName, Param.createClickParams("34", content));
            log.refer = 12;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the business log, with the feedback string resource as the content.
     */
    private void trackOnClickFeedback() {
        try {
            String content = mContext.getString(R.string.feedback);
            String currentPageName = HaUtils.getActivityPageName(mContext);
            String previousPageName = HaUtils.getActivityPrePage(mContext);
            GalreNia log = GalreNiaFactory.createClickLog(currentPageName, previousPageName, Param.createClickParams("34", content));
            log.refer = 12;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
