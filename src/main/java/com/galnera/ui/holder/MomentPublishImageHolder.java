/*
 * Shows one selected image in the publish grid and reports user actions on it as EventBus events.
 * bind loads the file at the item's path with Glide. If the file no longer exists, bind posts the
 * same remove event the close button sends. A tap on the image posts an edit event, and both
 * events carry the path and adapter position under the shared arg keys.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.event.Event;
import com.galnera.component.net.model.MomentPublishItemInfo;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.utils.UMEvent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class MomentPublishImageHolder extends BaseViewHolder implements IViewHolder<MomentPublishItemInfo> {

    public static final int RES_ID = R.layout.item_moment_publish_image;

    ImageView mImageIv;

    private Activity mActivity;
    /**
     * Set by bind and read by both event senders, so bind must run before any click is handled.
     */
    private MomentPublishItemInfo item;

    public MomentPublishImageHolder(View itemView) {
        super(itemView);
        mActivity = ContextCompactUtils.getActivityFromView(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(MomentPublishItemInfo object) {
        this.item = object;
        File file = new File(object.path);
        // A missing file, such as one deleted after it was picked, is never loaded; removing it
        // from the list is left to the event's receiver.
        if (file.exists()) {
            Glide.with(mActivity)
                    .load(object.path)
                    .into(mImageIv);
        } else {
            sendRemoveEvent();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_image:
                sendEditEvent();
                UMEvent.eventMap(App.getInstance(), "app_24hours", "发布页-点击图片放大预览的数量");
                break;
            case R.id.publish_img_close:
                sendRemoveEvent();
                break;
        }
    }

    private void sendEditEvent() {
        final Event event = new Event("com.galnera.action.24publish_click_image_edit");
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_string", item.path);
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a layout is pending or
        // after removal, and that value is sent as is.
        bundle.putInt("com.galnera.arg_id", getAdapterPosition());
        event.setBundle(bundle);
        EventBus.getDefault().post(event);
    }

    private void sendRemoveEvent() {
        final Event event = new Event("com.galnera.action.24publish_select_image");
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_string", item.path);
        bundle.putInt("com.galnera.arg_id", getAdapterPosition());
        event.setBundle(bundle);
        EventBus.getDefault().post(event);
    }

}
