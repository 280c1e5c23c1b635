/*
 * Backs the add tile of the publish grid, which lets the user take a photo or pick one from the
 * album. A tap on add_icon opens an action sheet with two entries. The chosen entry asks
 * AndPermission for the permissions it needs and logs an analytics event. Once the permissions are
 * granted, it posts an EventBus Event with a take-photo or album action for a subscriber
 * elsewhere. If a permission is denied for good, the user sees a dialog pointing to the settings
 * screen. The holder keeps the hosting Activity taken from its view and has no per-item data.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.event.Event;
import com.galnera.component.net.model.MomentPublishItemInfo;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.dialog.HxActionSheet;
import com.galnera.dialog.model.HxActionData;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;
import com.galnera.videoeditor.VideoEditor;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MomentPublishAddViewHolder extends BaseViewHolder implements IViewHolder<MomentPublishItemInfo> {
    public static final int RES_ID = R.layout.item_moment_publish_add;
    ImageView publishImage;

    private Activity mActivity;

    public MomentPublishAddViewHolder(View view) {
        super(view);
        // The cast assumes the view was inflated with an Activity context. showPhotoDialog narrows
        // it further to FragmentActivity.
        mActivity = (Activity) view.getContext();
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(MomentPublishItemInfo object) {

    }

    /**
     * Reached through the binder's listener on add_icon; any other id falls through with no
     * effect.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_icon:
                showPhotoDialog();
                break;
        }
    }

    private void showPhotoDialog() {
        FragmentActivity activity = (FragmentActivity) mActivity;
        if (activity == null) {
            return;
        }
        ArrayList<HxActionData> list = new ArrayList<HxActionData>();
        // 620 and 621 are only ids matched by the click listener below, so they must stay in step
        // with its switch.
        list.add(new HxActionData(620, activity.getString(R.string.take_photo_and_upload)));
        list.add(new HxActionData(621, activity.getString(R.string.take_from_gally)));
        HxActionSheet actionSheet = HxActionSheet.newInstance(list, false);
        actionSheet.setItemClickListener((id, item, parent) -> {
            switch (item.id) {
                case 620:
                    takePhoto();
                    break;
                case 621:
                    phoneAlbum();
                    break;
                default:
                    break;
            }
            // The sheet is dismissed for every choice, including ids the switch does not know.
            parent.dismiss();
        });
        actionSheet.showInActivity(activity);
        // VideoEditor.init() runs each time the sheet is shown, right after it is displayed and
        // before the user picks anything.
        VideoEditor.init();

    }

    private void takePhoto() {
        // Storage, camera and microphone are requested in one call under a single request code, so
        // one callback covers all three.
        requestPermission(111, Permission.STORAGE, Permission.CAMERA, Permission.MICROPHONE);
        // The analytics event is logged as soon as the request starts, whether or not permission
        // is granted later.
        UMEvent.eventMap(App.getInstance(), "app_24hours", "点击发布-拍摄照片的数量");
    }

    private void phoneAlbum() {
        requestPermission(222, Permission.STORAGE);
        UMEvent.eventMap(App.getInstance(), "app_24hours", "点击发布-手机相册的数量");
    }

    /**
     * permissions is a varargs of String arrays, so each Permission group is passed as one
     * element. Both listeners below serve every request made here and tell them apart by
     * requestCode.
     */
    private void requestPermission(int requestCode, @NonNull String[]... permissions) {
        AndPermission.with(mActivity).requestCode(requestCode).permission(permissions).callback(permissionListener).rationale(rationaleListener).start();
    }

    // Request code 111 is taking a photo, 222 is picking from the album.
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // Each case posts a fresh Event with an empty Bundle on the default EventBus. A
            // request code other than 111 or 222 posts nothing.
            switch (requestCode) {
                case 111:
                    final Event event = new Event("com.galnera.actions_take_photo");
                    event.setBundle(new Bundle());
                    EventBus.getDefault().post(event);
                    break;
                case 222:
                    Event albumEvent = new Event("com.galnera.actions_click_add_icon_start_boxing");
                    albumEvent.setBundle(new Bundle());
                    EventBus.getDefault().post(albumEvent);
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 用户否勾选了不再提示并且拒绝了权限，才提示用户去设置界面开启。
            if (AndPermission.hasAlwaysDeniedPermission(mActivity, deniedPermissions)) {
                String permissionName = "";
                // Only the first entry of each permission group is checked, in the order storage,
                // camera, microphone. For example, if both storage and camera are denied for good,
                // the dialog names the photo permission.
                if (deniedPermissions.contains(Permission.STORAGE[0])) {
                    permissionName = mActivity.getString(R.string.permissions_photo_title);
                } else if (deniedPermissions.contains(Permission.CAMERA[0])) {
                    permissionName = mActivity.getString(R.string.permissions_camera_title);
                } else if (deniedPermissions.contains(Permission.MICROPHONE[0])) {
                    permissionName = mActivity.getString(R.string.permissions_audio_title);
                }
                // The message is the photo text for every denied group; only the title changes.
                Utils.showDialogToSetting(mActivity, permissionName, mActivity.getString(R.string.permissions_photo_msg));
            }
        }
    };

    /**
     * Called when AndPermission decides a rationale is due. Its stock dialog then resumes or
     * cancels the pending request.
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            // 这里的对话框可以自定义，只要调用rationale.resume()或rationale.cancel()就可以继续或中断申请。
            AndPermission.rationaleDialog(mActivity, rationale).show();
        }
    };
}
