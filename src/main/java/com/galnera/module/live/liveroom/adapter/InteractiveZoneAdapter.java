/*
 * Adapter that binds each InteractiveZone item to an InteractiveZoneHolder. Every holder gets the
 * shared reply listener and live info before its item data is applied.
 */
package com.galnera.module.live.liveroom.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.module.live.liveroom.bean.InteractiveZone;
import com.galnera.module.live.liveroom.holder.InteractiveZoneHolder;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.widget.LiveInteractiveView;

public class InteractiveZoneAdapter extends BaseQuickAdapter<InteractiveZone, InteractiveZoneHolder> {
    private LiveInteractiveView.OnSendMessageListener interactionListener;
    private LiveInfo liveInfo;

    public InteractiveZoneAdapter(LiveInteractiveView.OnSendMessageListener listener, LiveInfo liveInfo) {
        // The layout id passed here is 0, because onCreateDefViewHolder inflates the item layout
        // itself.
        super(0);
        interactionListener = listener;
        this.liveInfo = liveInfo;
    }

    @Override
    protected void convert(InteractiveZoneHolder helper, InteractiveZone item) {
        // The listener and live info are set before setData, so the holder already has them when
        // it binds the item.
        helper.setReplyListener(interactionListener);
        helper.setLiveInfo(liveInfo);
        helper.setData(item);
    }

    @Override
    protected InteractiveZoneHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false, so the list attaches the row view itself.
        return new InteractiveZoneHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                .list_item_live_interactive_zone, viewGroup, false));
    }
}
