/*
 * Button row for the rank page. Depending on the constructor flag, bind shows either a two-button
 * row for introduction and mine, or a single history link. The constructor wires all three click
 * streams once, each throttled to the first tap per second. History asks the fragment to show the
 * period dialog; the other two open the rank introduction dialog with a false or true flag. Each
 * tap is also reported to the trackers.
 */
package com.galnera.module.hole.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.hole.bean.XiuStarEntity;
import com.galnera.module.hole.dialog.XiuStarRankIntroductionDialog;
import com.galnera.module.hole.fragment.ArticleStarFragment;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class XiuStarButtonViewHolder extends AbstractViewHolder<XiuStarEntity> {
    TextView mHistoryTv;
    LinearLayout mBtnTwinLayout;
    TextView mIntroduceTv;
    TextView mMineTv;

    private boolean mIsTwin;
    private ArticleStarFragment mArticleStarFragment;

    /**
     * The click streams use mHistoryTv, mIntroduceTv and mMineTv here, so those fields must
     * already be bound when the constructor runs.
     */
    public XiuStarButtonViewHolder(View itemView, boolean isTwin, ArticleStarFragment articleStarFragment) {
        super(itemView);
        mIsTwin = isTwin;
        mArticleStarFragment = articleStarFragment;
        // throttleFirst keeps the first click and drops the rest within one second, so a double
        // tap, for example, opens one dialog.
        RxView.clicks(mHistoryTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // Taps before the first bind are ignored, because mItem.rank_id is read
                        // below.
                        if (mItem == null) {
                            return;
                        }
                        // A missing fragment only skips the dialog; the click is still tracked.
                        if (mArticleStarFragment != null) {
                            mArticleStarFragment.showPeriodDialog();
                        }
                        trackOnClickLastRankFromHole(mActivity, mItem.rank_id);
                        BaseUMTracker.track("dongdong", "作嗅之星榜单，点击往期榜单回顾的次数");
                    }
                });
        RxView.clicks(mIntroduceTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        XiuStarRankIntroductionDialog xiuStarRankIntroductionDialog = XiuStarRankIntroductionDialog.newInstance(null, false);
                        xiuStarRankIntroductionDialog.showDialog(mActivity, xiuStarRankIntroductionDialog);
                        BaseUMTracker.track("article_award", "作嗅之星榜单落地页，点击榜单介绍的次数");
                    }
                });
        RxView.clicks(mMineTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // Differs from the introduction tap only in the flag passed to newInstance
                        // and in what it tracks.
                        XiuStarRankIntroductionDialog xiuStarRankIntroductionDialog = XiuStarRankIntroductionDialog.newInstance(null, true);
                        xiuStarRankIntroductionDialog.showDialog(mActivity, xiuStarRankIntroductionDialog);
                        trackOnClickShowDialog(mActivity);
                        BaseUMTracker.track("article_award", "作嗅之星榜单落地页，点击我要上榜的次数");
                    }
                });
    }

    @Override
    public void bind(XiuStarEntity item) {
        super.bind(item);
        // Exactly one of the twin row and the history link is visible, chosen by the flag fixed at
        // construction.
        if (mIsTwin) {
            mBtnTwinLayout.setVisibility(View.VISIBLE);
            mHistoryTv.setVisibility(View.GONE);
        } else {
            mBtnTwinLayout.setVisibility(View.GONE);
            mHistoryTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both tracking helpers log a click event with the given context's current and previous page
     * names, printing and swallowing any exception so that a logging failure does not break the
     * click handler.
     */
    public void trackOnClickShowDialog(Context context) {
        try {
            HaAgent.onEvent(GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(context),
                    HaUtils.getActivityPrePage(context),
                    Param.createClickParams("点击我要上榜的次数")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackOnClickLastRankFromHole(Context context, int rankId) {
        try {
            HaAgent.onEvent(GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(context),
                    HaUtils.getActivityPrePage(context),
                    Param.createClickParams("点击往期榜单回顾入口的次数")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
