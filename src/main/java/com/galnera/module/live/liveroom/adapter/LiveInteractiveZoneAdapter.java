/*
 * Binds InteractiveZone items to rows of a BaseQuickAdapter list. Each row holder is inflated from
 * list_item_live_interactive_zone. On every bind, the holder receives the adapter's shared
 * send-message listener and LiveInfo before the item itself, so all rows report to the same
 * listener and read the same live room data.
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

public class LiveInteractiveZoneAdapter extends BaseQuickAdapter<InteractiveZone, InteractiveZoneHolder> {

    private LiveInteractiveView.OnSendMessageListener mOnClickMessageListener;
    private LiveInfo mLiveInfo;

    public LiveInteractiveZoneAdapter(LiveInteractiveView.OnSendMessageListener onClickMessageListener, LiveInfo liveInfo) {
        // Layout id 0 is passed because onCreateDefViewHolder below inflates the row layout itself
        // instead of relying on a layout id.
        super(0);
        mOnClickMessageListener = onClickMessageListener;
        mLiveInfo = liveInfo;
    }

    @Override
    protected InteractiveZoneHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new InteractiveZoneHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_live_interactive_zone, parent, false));
    }

    @Override
    protected void convert(InteractiveZoneHolder helper, InteractiveZone item) {
        // Listener and LiveInfo are set before setData, so they are already in place while the
        // holder binds the item.
        helper.setReplyListener(mOnClickMessageListener);
        helper.setLiveInfo(mLiveInfo);
        helper.setData(item);
    }

}
