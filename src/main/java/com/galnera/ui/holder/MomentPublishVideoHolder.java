/*
 * Shows one selected video in the publish grid as a thumbnail of its first frame and reports taps
 * as EventBus events. bind asks RxVideoEditor for a first-frame file on an IO thread. Back on the
 * main thread, it displays the frame and stores the frame path and its pixel size on the item. If
 * the video file is missing, bind posts a remove event instead. Taps on the thumbnail and on the
 * remove button post events that carry the video path and adapter position.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.event.Event;
import com.galnera.component.net.model.MomentPublishItemInfo;
import com.galnera.component.rxvideoeditor.RxVideoEditor;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.utils.LogUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MomentPublishVideoHolder extends BaseViewHolder implements IViewHolder<MomentPublishItemInfo> {

    public static final int RES_ID = R.layout.item_moment_publish_video;

    ImageView mVideoImageIv;

    private Activity mActivity;
    private MomentPublishItemInfo mItem;
    /**
     * The running first-frame lookup, kept so a rebind can cancel it before the holder shows
     * another item.
     */
    private Subscription mFrameSubscription;

    public MomentPublishVideoHolder(View itemView) {
        super(itemView);
        mActivity = ContextCompactUtils.getActivityFromView(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(MomentPublishItemInfo object) {
        mItem = object;
        // Unsubscribing first stops a late result for the previous item from landing on this
        // recycled view.
        if (mFrameSubscription != null) {
            mFrameSubscription.unsubscribe();
        }
        File file = new File(object.videoPath);
        // The thumbnail stays hidden until the frame arrives, so a recycled holder does not
        // briefly show the previous video's frame.
        mVideoImageIv.setVisibility(View.INVISIBLE);

        if (file.exists()) {
            mFrameSubscription = RxVideoEditor.getFirstFrameFileByVideo(mActivity, object.videoPath)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fileSourcePair -> {
                        mVideoImageIv.setVisibility(View.VISIBLE);
                        // The frame is written to the captured object rather than mItem, so it
                        // stays with the item this lookup was started for.
                        object.videoFirstFrame = fileSourcePair;
                        ImageLoader.displayImage(mActivity, mVideoImageIv, fileSourcePair, new Options().dontAnimate());
                        // Read only the frame's dimensions without decoding the bitmap
                        BitmapFactory.Options mbitmapFactory = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, decodeFile only fills outWidth and
                        // outHeight. For example, a 1080x1920 frame gives imageW 1080 and imageH
                        // 1920.
                        mbitmapFactory.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(fileSourcePair, mbitmapFactory);
                        object.imageW = mbitmapFactory.outWidth;
                        object.imageH = mbitmapFactory.outHeight;
                    }, e -> LogUtil.i("publish_moment", ""));
        } else {
            sendRmoveEvent();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_video_remove:
                sendRmoveEvent();
                break;
            case R.id.video_image:
                sendImageSelectEvent();
                break;
        }
    }

    private void sendImageSelectEvent() {
        final Event event = new Event("com.galnera.action_publish24_click_image_jmp_max_screen_image");
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_string", mItem.videoPath);
        bundle.putInt("com.galnera.arg_id", getAdapterPosition());
        event.setBundle(bundle);
        EventBus.getDefault().post(event);
    }

    private void sendRmoveEvent() {
        final Event event = new Event("com.galnera.action_remove_publish_select_video");
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_string", mItem.videoPath);
        bundle.putInt("com.galnera.arg_id", getAdapterPosition());
        event.setBundle(bundle);
        EventBus.getDefault().post(event);
    }

}
