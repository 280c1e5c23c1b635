/*
 * Shows anthologies as full-width cards in a BaseQuickAdapter list. The adapter inflates
 * list_item_anthology per row and hands each item to ViewHolder.bind, which remembers it and fills
 * title, update time and a 16:9 header image. The holder's throttled click listener reads that
 * remembered item: it opens the author rank URL through Router when one is present, otherwise it
 * starts CorpusDetailActivity, with shared-element transitions where supported, and logs a click
 * event.
 */
package com.galnera.module.contentpage.anthology;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.navigator.Router;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.article.ui.CorpusDetailActivity;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class AnthologyListAdapter extends BaseQuickAdapter<Anthology, AnthologyListAdapter.ViewHolder> {

    public AnthologyListAdapter() {
        super(R.layout.list_item_anthology);
    }

    @Override
    protected void convert(ViewHolder helper, Anthology item) {
        helper.bind(item);
    }

    static class ViewHolder extends BaseViewHolder implements IViewHolder<Anthology> {

        ImageView mImageIv;
        ImageView mMaskIv;
        TextView mTitleTv;
        TextView mTimeTv;
        FrameLayout mRootLayout;

        private Anthology mItem;
        private int       mImageWidth;
        private int       mImageHeight;
        private Activity  mActivity;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the view fields through the generated binder; bind and the click handler use
            // them afterwards.
            ButterKnife.bind(this, itemView);

            try {
                // If the lookup throws, the exception is only printed and mActivity stays null.
                mActivity = ContextCompactUtils.getActivity(itemView.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            mImageWidth = ScreenUtils.getScreenWidth();
            // Height is 9/16 of the screen width; on a 1080-pixel-wide screen, 1080 * 9 = 9720,
            // divided by 16F gives 607.5, truncated to 607.
            mImageHeight = (int) (mImageWidth * 9 / 16F);
            // One listener per holder, set up once; it acts on whichever item bind stored last,
            // and taps within a second of the previous accepted one are dropped.
            RxView.clicks(itemView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscriberExtension<Void>() {
                        @Override
                        public void onCall(Void aVoid) {
                            // A non-empty author rank URL takes priority, and that path neither
                            // opens the detail page nor logs a click.
                            if (mItem != null && mItem.author_rank_info != null && ObjectUtils.isNotEmpty(mItem.author_rank_info.url)) {
                                Router.start(mActivity, mItem.author_rank_info.url);
                            } else {
                                List<Pair<View, String>> transitionsList = new ArrayList<>();
                                // Shared-element transitions need API 21 or later, so older
                                // devices get a plain launch.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    View statusBar = mActivity.getWindow().getDecorView().findViewById(android.R.id.navigationBarBackground);
                                    // The navigationBarBackground view can be absent, so it joins
                                    // the transition only when found.
                                    if (statusBar != null) {
                                        transitionsList.add(Pair.create(statusBar, mActivity.getString(R.string.transition_nav_bar)));
                                    }

                                    transitionsList.add(Pair.create(mImageIv, mActivity.getString(R.string.transition_anthology_image)));
                                    transitionsList.add(Pair.create(mMaskIv, mActivity.getString(R.string.transition_anthology_mask)));
                                    CorpusDetailActivity.launchActivity(mActivity, mItem.id, 6012, transitionsList);
                                } else {
                                    CorpusDetailActivity.launchActivity(mActivity, mItem.id, 6012);
                                }

                                trackOnClickItem(mItem.id);
                            }
                        }
                    });
        }

        @Override
        public void bind(Anthology item) {
            mItem = item;
            mTitleTv.setText(item.name);

            // A time of 0, which getUpdateTime returns for a missing or unparseable value, leaves
            // the text empty; otherwise the date string gets the update suffix.
            mTimeTv.setText(item.getUpdateTime() == 0 ? null : (Utils.getDateString(item.getUpdateTime()) + mActivity.getString(R.string.update)));

            Options options = new Options()
                    .placeholder(ViewUtils.getPlaceholderRes())
                    .error(ViewUtils.getPlaceholderRes())
                    .scaleType(0);
            // Requests the head image at the width and height computed in the constructor.
            ImageLoader.displayImage(mActivity, mImageIv,
                    CDNImageArguments.getUrlBySpec(item.head_img, mImageWidth, mImageHeight),
                    options);
        }

        /**
         * 统计点击文集卡片的事件
         */
        private void trackOnClickItem(String id) {
            // An empty id produces no event.
            if (TextUtils.isEmpty(id)) {
                return;
            }

            try {
                GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mImageIv.getContext()),
                        HaUtils.getActivityPrePage(mImageIv.getContext()), Param.createClickParams(null, "点击各个文集卡片"));
                log.objectId = HaUtils.parseInt(id);
                log.objectType = ObjectType.CORPUS;
                HaAgent.onEvent(log);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
