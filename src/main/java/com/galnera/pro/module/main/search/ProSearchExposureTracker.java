/*
 * Sends an analytics log for each search result row that a ProDeepFullExposureListener reports as
 * exposed. startTracking attaches that listener to the RecyclerView. For every exposed position,
 * the listener asks the SectionTextProvider for a primary id and a secondary id and passes them to
 * reportExposure. reportExposure finds the current search screen and checks whether the visible
 * child tab is a ProSearchComplexFragment. It then builds a log whose id keys and tab labels
 * depend on the type code. pauseTracking and resumeTracking only forward to the listener and do
 * nothing before startTracking.
 */
package com.galnera.pro.module.main.search;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.DefaultLogBuilder;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.pro.module.main.deep.ProDeepFullExposureListener;

import java.util.List;

public class ProSearchExposureTracker {
    private final RecyclerView recyclerView;
    /**
     * Null until startTracking runs; pauseTracking and resumeTracking check it, so they do nothing
     * before then.
     */
    private ProDeepFullExposureListener listener;

    private ProSearchExposureTracker(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static ProSearchExposureTracker create(RecyclerView recyclerView) {
        return new ProSearchExposureTracker(recyclerView);
    }

    /**
     * The type and provider are captured by the anonymous listener, so each call reports one type
     * through one provider.
     */
    public void startTracking(final int type, final SectionTextProvider sectionProvider) {
        listener = new ProDeepFullExposureListener(recyclerView) {
            @Override
            public void onExposedItems(@NonNull List<Integer> positions) {
                super.onExposedItems(positions);

                // An empty or null position list, an adapter that is not a BaseQuickAdapter, or an
                // adapter with empty data each end the callback without logging anything.
                if (ObjectUtils.isEmpty(positions)) {
                    return;
                }

                if (!(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
                    return;
                }

                // The adapter is only checked for data; the ids come from the provider, indexed by
                // the raw positions.
                BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
                if (ObjectUtils.isEmpty(adapter.getData())) {
                    return;
                }

                for (int i = 0; i < positions.size(); i++) {
                    int position = positions.get(i);
                    // Each position is reported in its own try block, so an exception from the
                    // provider or the log builder for one row is printed and the remaining rows
                    // are still reported.
                    try {
                        reportExposure(recyclerView.getContext(), type, sectionProvider.getItemId(position), sectionProvider.getSecondaryId(position));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Each call adds another scroll listener; the field keeps only the newest one for pause
        // and resume.
        recyclerView.addOnScrollListener(listener);
    }

    public void pauseTracking() {
        if (listener == null) return;
        listener.collectAllPositions();
    }

    public void resumeTracking() {
        if (recyclerView != null && listener != null) {
            listener.refreshExposure(recyclerView);
        }
    }

    /**
     * Builds and uploads one log, but returns without logging unless the top activity is a
     * ProSearchActivity whose container currently holds a ProSearchFragment.
     */
    private void reportExposure(Context context, int type, String id, String secondaryId) {
        Activity topActivity = ActivityUtils.getTopActivity();

        if (!(topActivity instanceof ProSearchActivity)) {
            return;
        }

        ProSearchActivity searchActivity = (ProSearchActivity) topActivity;
        Fragment fragment = searchActivity.getSupportFragmentManager().findFragmentById(searchActivity.getContainerId());
        if (!(fragment instanceof ProSearchFragment)) {
            return;
        }
        FragmentManager fragmentManager = ((ProSearchFragment) fragment).getChildFragmentManager();
        // allTab is true when the topmost shown child fragment of the search fragment is a
        // ProSearchComplexFragment; a null result gives false.
        Fragment tab = FragmentUtils.getTopShow(fragmentManager);
        boolean allTab = tab instanceof ProSearchComplexFragment;

        // Common fields set for every type; the page_position and tracking_id values are fixed
        // constants.
        DefaultLogBuilder builder = LogBuilderFactory.create().from(context).setActionType(8).setEventName("moduleExposure").setModuleName("rows").addCustomParam("page_position", "单篇内容").addCustomParam("tracking_id", "f2bfa01a5fa610eddab79476b328fd8c");

        // Each handled type writes its own id key, plus a second key from secondaryId for types 1,
        // 47 and 62, and then its tab labels. With allTab, tab_name gets the shared label 综合 and
        // sec_tab_name the type's own label; otherwise tab_name alone holds the type's label. For
        // example, type 24 on a complex tab gives live_id=id, tab_name 综合 and sec_tab_name 直播.
        switch (type) {
            case 1:
                //存在综合、专栏两种tab样式
                builder.addCustomParam("aid", id).addCustomParam("column_id", secondaryId);
                if (allTab) {
                    builder.addCustomParam("tab_name", "综合").addCustomParam("sec_tab_name", "专栏");
                } else {
                    builder.addCustomParam("tab_name", "专栏");
                }
                break;
            case 23:
                //存在综合、股票
                builder.addCustomParam("company_id", id);
                if (allTab) {
                    builder.addCustomParam("tab_name", "综合").addCustomParam("sec_tab_name", "股票");
                } else {
                    builder.addCustomParam("tab_name", "股票");
                }
                break;
            case 24:
                //存在综合、直播
                builder.addCustomParam("live_id", id);

                if (allTab) {
                    builder.addCustomParam("tab_name", "综合").addCustomParam("sec_tab_name", "直播");
                } else {
                    builder.addCustomParam("tab_name", "直播");
                }
                break;
            case 25:
                //存在综合、投研
                builder.addCustomParam("research_id", id);

                if (allTab) {
                    builder.addCustomParam("tab_name", "综合").addCustomParam("sec_tab_name", "投研");
                } else {
                    builder.addCustomParam("tab_name", "投研");
                }
                break;
            case 36:
                //存在综合、快点两种tab样式
                builder.addCustomParam("fine_editing_id", id);

                if (allTab) {
                    builder.addCustomParam("tab_name", "综合").addCustomParam("sec_tab_name", "快点");
                } else {
                    builder.addCustomParam("tab_name", "快点");
                }
                break;
            case 38:
                //存在综合、新闻两种tab样式
                builder.addCustomParam("news_id", id);

                if (allTab) {
                    builder.addCustomParam("tab_name", "综合").addCustomParam("sec_tab_name", "新闻");
                } else {
                    builder.addCustomParam("tab_name", "新闻");
                }
                break;
            case 47:
                //存在综合、专家回答两种tab样式
                builder.addCustomParam("viewpoint_id", id).addCustomParam("issue_id", secondaryId);

                if (allTab) {
                    builder.addCustomParam("tab_name", "综合").addCustomParam("sec_tab_name", "专家回答");
                } else {
                    builder.addCustomParam("tab_name", "专家回答");
                }
                break;
            case 62:
                //存在综合、行话两种tab样式
                builder.addCustomParam("dynamic_id", id).addCustomParam("circle_id", secondaryId);

                if (allTab) {
                    builder.addCustomParam("tab_name", "综合").addCustomParam("sec_tab_name", "行话");
                } else {
                    builder.addCustomParam("tab_name", "行话");
                }
                break;
            // An unlisted type still uploads a log, carrying only the common fields.
            default:
                break;
        }

        HaUploader.addLog(builder.build());
    }
}
