package exposure;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.component.ha.extension.AbstractOnExposureListener;
import com.galnera.pro.util.IViewHolderExposure;

/**
 * Exposure reporting for a list: once scrolling settles, every row that is at least half visible
 * and whose holder implements IViewHolderExposure reports itself. New adapter data triggers a fresh
 * check, and a full data change reports the visible rows again.
 */
public class ExposureTracker {

    private AbstractOnExposureListener listener;
    private RecyclerView attachedList;
    private RecyclerView.Adapter<?> attachedAdapter;
    private RecyclerView.AdapterDataObserver dataObserver;

    public static ExposureTracker create() {
        return new ExposureTracker();
    }

    public void attach(@NonNull final RecyclerView recyclerView, @NonNull RecyclerView.Adapter<?> adapter) {
        if (listener != null) {
            // Attached again (e.g. a recreated view): the old list and adapter stop reporting.
            attachedList.removeOnScrollListener(listener);
            attachedAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        final AbstractOnExposureListener exposureListener = new AbstractOnExposureListener(recyclerView) {
            @Override
            public void onItemExposed(int position) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
                if (holder instanceof IViewHolderExposure) {
                    ((IViewHolderExposure) holder).manualDoExposure();
                }
            }
        };
        listener = exposureListener;
        attachedList = recyclerView;
        attachedAdapter = adapter;
        recyclerView.addOnScrollListener(exposureListener);
        dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                exposureListener.forceExposureCheck(true);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                exposureListener.forceExposureCheck(false);
            }
        };
        adapter.registerAdapterDataObserver(dataObserver);
    }
}
