/*
 * Shows the category grid in a nested RecyclerView and logs one module exposure for the row as a
 * whole, not per category. The constructor attaches the adapter and an exposure scroll listener.
 * That listener's exposed-items callback runs trackExposure, which checks the visible page and
 * visible height before logging. setData replaces the adapter's list only when it differs, and
 * onFinish asks the listener to refresh exposure.
 */
package com.galnera.pro.module.main.deep.holder;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.NonNull;

import com.galnera.utils.FragmentUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.R;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.main.deep.DeepAbstractOnExposureListener;
import com.galnera.pro.module.main.deep.ProDeepRecommendFragment;
import com.galnera.pro.module.main.deep.ProDeepClassifyAdapter;
import com.galnera.pro.module.main.deep.model.Classify;
import com.galnera.pro.module.main.deep.model.multiitem.ProDeepMultiItem;
import com.galnera.pro.util.LoadCallback;
import listcompare.ListComparator;

import java.util.List;

public class ProDeepColumnViewHolder extends BaseAdvancedViewHolder<ProDeepMultiItem<Classify>> implements LoadCallback {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created with the holder and attached in the constructor; setData only replaces its list.
     */
    private final ProDeepClassifyAdapter classifyAdapter = new ProDeepClassifyAdapter();


    private final DeepAbstractOnExposureListener exposureListener;

    // Minimum visible fraction of the list before an exposure is logged
    private static final float RATIO_HALF = 0.5f;


    public ProDeepColumnViewHolder(View itemView) {
        super(itemView);
        mRecyclerView.setAdapter(classifyAdapter);

        // The exposed indices are ignored, so each callback logs at most one row-level event.
        // onItemExposed is left empty, so nothing is logged per item.
        exposureListener = new DeepAbstractOnExposureListener(mRecyclerView) {
            @Override
            public void onExposedItems(@NonNull List<Integer> exposedItemList) {
                trackExposure();
            }

            @Override
            public void onItemExposed(int itemIndex) {

            }
        };
        mRecyclerView.addOnScrollListener(exposureListener);
    }

    /**
     * Same gates as the banner row: ProMainActivity on top, a ProDeepRecommendFragment from
     * FragmentUtils.getTopShow, and at least half the list height visible. Exceptions are printed and
     * swallowed.
     */
    private void trackExposure() {
        try {
            Activity activity = ActivityUtils.getTopActivity();
            if (!(activity instanceof ProMainActivity)) {
                return;
            }
            if (!(FragmentUtils.getTopShow(((ProMainActivity) activity).getSupportFragmentManager()) instanceof ProDeepRecommendFragment)) {
                return;
            }
            Rect rect = new Rect();
            if (!mRecyclerView.getLocalVisibleRect(rect)) {
                return;
            }
            // Example: a 300 px list whose visible rect spans 0 to 140 shows 140 px, below 150, so
            // no event is sent.
            boolean isPartShown = Math.abs(rect.top - rect.bottom) >= mRecyclerView.getHeight() * RATIO_HALF;
            if (!isPartShown) {
                return;
            }

            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(8)
                    .setEventName("moduleExposure")
                    .setModuleName("rows")
                    .addParam("page_position", "推荐-金刚区-tab")
                    .addParam("tracking_id",  "bbf0ebaec783bfb2f62b95ddd55cf357")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Nothing happens when loading starts; exposure is refreshed only in onFinish.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {
        // exposureListener is final and set in the constructor, so only mRecyclerView can be null
        // here.
        if (exposureListener != null && mRecyclerView != null) {
            exposureListener.refreshExposure(mRecyclerView);
        }
    }

    @Override
    public void setData(ProDeepMultiItem<Classify> data) {
        super.setData(data);
        // A null item keeps the previous list in the adapter.
        if (data == null) {
            return;
        }
        // An equal list returns early, so rebinding the same categories does not reset the
        // adapter.
        if (new ListComparator<Classify>().isSameList(classifyAdapter.getData(), data.dataList)) {
            return;
        }
        classifyAdapter.setNewData(data.dataList);
    }
}
