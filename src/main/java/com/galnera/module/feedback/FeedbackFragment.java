/*
 * Runs a chat-style feedback screen: it loads earlier messages into a RecyclerView and sends text
 * or a camera or picker image, adding each item as a row and updating its send status when the
 * server replies. mSessions is the list handed to FeedbackAdapter, so each change to it is
 * followed by an adapter notification. mLastFid carries the id from the last load or send into
 * each new row and each send request. Images pass a permission check, capture or picking,
 * compression when large, then upload. initViews must run before any load or send, since it
 * creates the list and adapter.
 */
package com.galnera.module.feedback;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.route.EventMessage;
import app.ui.drawable.DrawableFactory;

import butterknife.Bind;
import butterknife.OnEditorAction;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.base.PermissionExplainHelper;
import com.galnera.common.ToastHelper;
import com.galnera.component.matisse.HxMatisseActivity;
import com.galnera.component.matisse.MatisseImageLoader;
import com.galnera.component.matisse.SelectionState;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.Session;
import com.galnera.component.net.responses.SendSessionData;
import com.galnera.pro.module.apm.UploadAPMLogActivity;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.DebugLog;
import com.galnera.utils.FileUriHelper;
import com.galnera.utils.MediaFileUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import subscriber.ClickConsumer;
import subscriber.HttpSubscriber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FeedbackFragment extends BaseFragment {

    /**
     * Request code handed to AndPermission and matched again in mPermissionListener, where it
     * tells a camera request from a storage request.
     */
    private static final int    REQUEST_CODE_CAMERA_PERMISSION  = 200;
    private static final int    REQUEST_CODE_GALLERY_PERMISSION = 300;
    /**
     * Images larger than this many bytes (200 × 1024 = 204800) are compressed before upload. A
     * file of exactly 204800 bytes is sent as is.
     */
    private static final int    MAX_UPLOAD_FILE_SIZE            = 200 * 1024;  //200KB

    private static final int    KEYBOARD_SHOW_THRESHOLD         = 400;  // 用于判断键盘是否弹出的阈值。
    /**
     * Request codes for startActivityForResult, matched in onActivityResult.
     * REQUEST_CODE_PICK_IMAGE is also passed to HxMatisseActivity.start.
     */
    public static final int     REQUEST_CODE_TAKE_PHOTO         = 1;
    public static final int     REQUEST_CODE_PICK_IMAGE         = 2;

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.et_send_text)
    EditText mEtSendText;
    @Bind(R.id.iv_choose_image)
    ImageView mIvChooseImage;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.rl_send_text)
    View mSendTextRl;

    private FeedbackAdapter mAdapter;
    /**
     * Rows passed to mAdapter in initViews. Only initViews assigns this field; afterwards the list
     * is changed in place, and notification positions index into it.
     */
    private List<Session> mSessions;

    /**
     * Feedback id stamped on new rows and sent with each send request. loadSessions resets it to
     * "0", then takes it from the first loaded session; each successful send reply also updates
     * it.
     */
    private String mLastFid = "0";
    /**
     * Target file of the current camera capture. openCamera sets it and onActivityResult reads it
     * back for REQUEST_CODE_TAKE_PHOTO.
     */
    private File mPhotoFile;

    /**
     * Called when AndPermission asks for a rationale. showPermissionRationale does not use the
     * request code.
     */
    private RationaleListener mRationaleListener = (target, rationale) -> showPermissionRationale(target, rationale);

    /**
     * Receives the outcome of both AndPermission requests. A grant opens the camera or the picker
     * that was asked for; a denial offers to open this app's settings screen.
     */
    private PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Callbacks can arrive after the screen is gone, and nothing is shown then.
            if (!ActivityUtils.isActivityAlive(getActivity())) {
                return;
            }
            if (requestCode == REQUEST_CODE_CAMERA_PERMISSION || requestCode == REQUEST_CODE_GALLERY_PERMISSION) {
                // Only the title differs between the two cases; both use the same message
                // resource.
                int title = requestCode == REQUEST_CODE_CAMERA_PERMISSION ? R.string.permissions_camera_title : R.string.permissions_photo_title;
                if (!ActivityUtils.isActivityAlive(getContext())) {
                    return;
                }
                new ProCommonDialog.Builder(getContext())
                    .setStyle(ProCommonDialog.Style.NOTICE)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setTitleRes(title)
                    .setMessageRes(R.string.permissions_camera_msg)
                    .setPositiveButton(R.string.notify_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ProCommonDialog.dismissDialog(getContext());
                            if (!ActivityUtils.isActivityAlive(getContext())) {
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            // Builds a package URI for this app, so the details-settings action
                            // opens this app's own page, where the denied permission can be
                            // granted.
                            Uri uri = Uri.fromParts("package", App.getInstance().getPackageName(), null);
                            intent.setData(uri);
                            getContext().startActivity(intent);
                        }
                    })
                    .setNegativeTextRes(R.string.cancel)
                    .create()
                    .showDialog();
            }
        }

        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
                openCamera();
            } else if (requestCode == REQUEST_CODE_GALLERY_PERMISSION) {
                openGalleryPicker();
            }
        }
    };

    /**
     * Compresses a large image with Luban into the external cache directory. On success the
     * compressed copy is added and uploaded; on error the original file is used instead. Both
     * paths add the row first and then upload with the new list size, which uploadImage turns back
     * into that row's index.
     */
    private void compressImage(final File file) {
        Luban.with(getActivity()).load(file).setTargetDir(getContext().getExternalCacheDir().getPath()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File f) {
                try {
                    // Compression finishes asynchronously, so nothing is added if the fragment has
                    // been detached by then.
                    if (getActivity() != null) {
                        addSessionItem(2, null, null, f.getAbsolutePath());
                        uploadImage(new File(f.getAbsolutePath()), mSessions.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    if (getActivity() != null) {
                        addSessionItem(2, null, null, file.getAbsolutePath());
                        uploadImage(new File(file.getAbsolutePath()), mSessions.size());
                    }
                } catch (Exception e1) {
                    e.printStackTrace();
                }
                e.printStackTrace();
            }
        }).launch();
    }

    /**
     * A missing file is rejected with a toast. A file up to MAX_UPLOAD_FILE_SIZE is sent directly.
     * A larger one, for example 300 KB (307200 > 204800), goes through compressImage first.
     */
    private void sendImageFile(File file) {
        if (file.exists()) {
            if (file.length() > MAX_UPLOAD_FILE_SIZE) {
                compressImage(file);
            } else {
                // The row is added before the upload, so the size passed below is the row's
                // 1-based place. With 3 rows, the new row makes 4 and uploadImage updates index 3.
                addSessionItem(2, null, null, file.getPath());
                uploadImage(file, mSessions.size());
            }
        } else {
            ToastHelper.showShortRes(R.string.file_no_exists);
        }
    }

    /**
     * Uploads on the io scheduler and handles the reply on the main thread. position is 1-based,
     * so each branch updates row position - 1, and a reply without data counts as a failure.
     * bindUntilEvent drops results that arrive after the view is destroyed.
     */
    private void uploadImage(File file, int position) {
        new FeedbackApi().sendImage(file, mLastFid, "").subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new HttpSubscriber<com.lzy.okgo.model.Response<HttpResponse<SendSessionData>>>() {

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<HttpResponse<SendSessionData>> response) {
                if (response == null || response.body() == null || response.body().data == null) {
                    mSessions.get(position - 1).sendStatus = 2;
                    mAdapter.notifyItemChanged(position - 1);
                    ToastHelper.showShortRes(R.string.upload_error);
                } else {
                    mLastFid = response.body().data.fid;
                    mSessions.get(position - 1).sendStatus = 1;
                    // A success redraws the whole list, while each failure branch redraws only the
                    // affected row.
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSessions.get(position - 1).sendStatus = 2;
                mAdapter.notifyItemChanged(position - 1);
            }
        });
    }

    private void showPermissionRationale(int requestCode, Rationale rationale) {
        AndPermission.rationaleDialog(getActivity(), rationale).show();
    }

    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    /**
     * Opens the picker directly when storage access is already granted. Otherwise an explanation
     * is shown first, and the system request starts only after the user confirms. The result then
     * goes to mPermissionListener under REQUEST_CODE_GALLERY_PERMISSION.
     */
    private void requestGalleryPermission() {
        String[] permissions = Permission.STORAGE;
        if (AndPermission.hasPermission(getContext(), permissions)) {
            openGalleryPicker();
        } else {
            PermissionExplainHelper.getInstance().showExplanation(
                    getContext(),
                    permissions,
                    new PermissionExplainHelper.PermissionCallback() {
                        @Override
                        public void onConfirmed() {
                            AndPermission.with(
                                            getActivity()
                                    )
                                    .requestCode(REQUEST_CODE_GALLERY_PERMISSION)
                                    .permission(Permission.STORAGE)
                                    .callback(mPermissionListener)
                                    .rationale(mRationaleListener)
                                    .start();
                        }
                    });
        }
    }

    /**
     * Configures a Matisse selection for one image with capture turned off, then starts
     * HxMatisseActivity for REQUEST_CODE_PICK_IMAGE. The chosen path is accepted either in
     * onActivityResult or from the picker events handled in onAppEvent.
     */
    private void openGalleryPicker() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .theme(UserCache.isDarkMode ? R.style.PickImage_GalneRa : R.style.PickImage_GalneRa_Night)
                .countable(false)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, CommonUtils.getFileProviderAuthority(getActivity())))
                .maxSelectable(1)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(new MatisseImageLoader());
        HxMatisseActivity.start(getActivity(), REQUEST_CODE_PICK_IMAGE, 2);
    }

    /**
     * Local time with second precision, formatted in the device's default locale. It is used as
     * the creation time of rows added on this screen.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * The row is added while the input still holds the text, because resendSession reads the same
     * field and only clears it afterwards. When offline, the row is marked failed (2) at once and
     * the input keeps its text.
     */
    private void sendTextMessage() {
        addSessionItem(1, mEtSendText.getText().toString(), null, null);
        if (!NetworkUtils.isConnected()) {
            mSessions.get(mSessions.size() - 1).sendStatus = 2;
            mAdapter.notifyItemChanged(mSessions.size() - 1);
        } else {
            resendSession(mSessions.size() - 1);
        }
    }

    /**
     * Expects at least one path, since get(0) throws on an empty list. Only the first path is
     * sent, matching the picker's maxSelectable(1).
     */
    private void handleSelectedImages(List<String> paths) {
        DebugLog.logInfo("MatisseTag", "意见反馈--选择的反馈图片Path-->>" + paths.toString());
        String path = paths.get(0);
        sendImageFile(new File(path));
    }

    /**
     * Image-button clicks pass through ViewClickUtils.debouncedClicks before the choose dialog
     * opens. The title bar's left button finishes the activity and its right button opens
     * UploadAPMLogActivity, each only while the activity is alive.
     */
    private void initListeners() {
        ViewClickUtils.debouncedClicks(mIvChooseImage).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void value) {
                showChooseImageDialog();
            }
        });
        mTitleBar.setOnClickMenuListener(new OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                if (!ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }
                getActivity().finish();
            }

            @Override
            public void onRightClick() {
                if (!ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }
                UploadAPMLogActivity.start(getActivity());
            }
        });
    }

    /**
     * Creates mSessions and mAdapter, which every later load and send relies on. It also gives the
     * state layout's error views their retry behaviour.
     */
    private void initViews() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the keyboard as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.hideSoftInput(mEtSendText);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mSessions = new ArrayList<>();
        mAdapter = new FeedbackAdapter(getActivity(), mSessions);
        mRecyclerView.setAdapter(mAdapter);
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                // 3 and 4 are the error states whose views offer a retry
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    // Tapping an error view reloads only when the network is connected; otherwise
                    // the layout shows the network error state.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtils.isConnected()) {
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                loadSessions();
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });
        mEtSendText.setTextColor(ColorUtils.getColor(getContext(), R.color.dn_content_4));

        ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(getContext(), SizeUtils.dp2px(24.0F), 0.0F, 0.0F, 0.0F, R.color.pro_standard_white_ffffff_dark), mSendTextRl);
    }

    /**
     * Offers camera or gallery. Each choice starts its own permission flow and then dismisses the
     * dialog; cancel only closes it.
     */
    private void showChooseImageDialog() {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        new ProCommonDialog.Builder(getContext())
                .setStyle(ProCommonDialog.Style.CHOOSE)
                .setPositiveTextColor(R.color.pro_color_32363e)
                .setPositiveButton(
                        R.string.take_photo_and_upload,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestCameraPermission();
                                ProCommonDialog.dismissCurrentDialog();
                            }
                        })
                .setNeutralTextColorRes(R.color.pro_color_32363e)
                .setNeutralButton(
                        R.string.take_from_gally,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestGalleryPermission();
                                ProCommonDialog.dismissCurrentDialog();
                            }
                        })
                .setNegativeTextColor(R.color.pro_color_747b89)
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }

    /**
     * Follows the same flow as requestGalleryPermission, but for the camera permission under
     * REQUEST_CODE_CAMERA_PERMISSION.
     */
    private void requestCameraPermission() {
        String[] permissions = Permission.CAMERA;
        if (AndPermission.hasPermission(getContext(), permissions)) {
            openCamera();
        } else {
            PermissionExplainHelper.getInstance().showExplanation(
                    getContext(),
                    permissions,
                    new PermissionExplainHelper.PermissionCallback() {
                        @Override
                        public void onConfirmed() {
                            AndPermission.with(
                                            getActivity()
                                    )
                                    .requestCode(REQUEST_CODE_CAMERA_PERMISSION)
                                    .permission(Permission.CAMERA)
                                    .callback(mPermissionListener)
                                    .rationale(mRationaleListener)
                                    .start();
                        }
                    });
        }
    }

    /**
     * Names the file after the current millisecond count and keeps it in mPhotoFile for
     * onActivityResult. Its URI is passed as EXTRA_OUTPUT so the camera app writes the photo
     * there.
     */
    private void openCamera() {
        String photoName = System.currentTimeMillis() + ".png";
        mPhotoFile = new File(MediaFileUtils.PICTURES_DIR, photoName);
        Uri photoUri = FileUriHelper.getUri(getContext(), mPhotoFile);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each activity that can handle the capture intent gets read and write access to the URI,
        // since whichever one handles it must write the file.
        List<ResolveInfo> resInfoList = App.getInstance().getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            App.getInstance().grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // When no activity resolves the intent, the method returns without starting anything.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PHOTO);
        }
    }

    /**
     * The list and fid are reset before the request. A failed success response leaves the layout
     * in whatever state it already had.
     */
    public void loadSessions() {
        mSessions.clear();
        mLastFid = "0";
        FeedbackApi.getInstance().getSessions().compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new HttpSubscriber<com.lzy.okgo.model.Response<HttpResponse<List<Session>>>>() {

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<HttpResponse<List<Session>>> response) {
                // A missing or unsuccessful HTTP response shows the error state, whose view
                // retries on tap.
                if (response == null || !response.isSuccessful()) {
                    mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                    return;
                }
                HttpResponse<List<Session>> data = response.body();
                if (data != null && data.success) {
                    List<Session> sessions = data.data;
                    // A successful response switches the layout to content (0), even with an empty list.
                    if (ObjectUtils.isNotEmpty(sessions)) {
                        if (!ActivityUtils.isActivityAlive(getContext())) {
                            return;
                        }
                        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        // The fid comes from the first session in the reply; after the rows are
                        // added, the list scrolls to the last one.
                        mLastFid = sessions.get(0).fid;
                        mSessions.addAll(sessions);
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.scrollToPosition(mSessions.size() - 1);
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
            }
        });
    }

    /**
     * Appends a local row in the sending state (0) with is_manager 0, notifies only the inserted
     * position and scrolls to it. In this class type is 1 for text and 2 for images. content
     * carries text, imageLocal a local image path, and every caller here passes img as null.
     */
    public void addSessionItem(int type, String content, String img, String imageLocal) {
        Session session = new Session();
        session.create_time = getCurrentTime();
        session.fid = mLastFid;
        session.is_manager = 0;
        session.type = type;
        session.content = content;
        session.imageLocal = imageLocal;
        session.img = img;
        session.sendStatus = 0;//0 发送中
        mSessions.add(session);
        mAdapter.notifyItemInserted(mSessions.size() - 1);
        mRecyclerView.scrollToPosition(mSessions.size() - 1);
    }

    /**
     * Sends the current input text with mLastFid and clears the input right after subscribing,
     * without waiting for the reply. The text sent is read from the input field, not from the row
     * at position. The row at position becomes 1 on success, 2 with a toast when the body has no
     * data, and 2 on error.
     */
    public void resendSession(final int position) {
        new FeedbackApi().sendMessage(mEtSendText.getText().toString(), mLastFid).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new HttpSubscriber<com.lzy.okgo.model.Response<HttpResponse<SendSessionData>>>() {

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<HttpResponse<SendSessionData>> response) {
                if (response == null || response.body() == null || response.body().data == null) {
                    mSessions.get(position).sendStatus = 2;
                    mAdapter.notifyItemChanged(position);
                    ToastHelper.showShortRes(R.string.upload_error);
                } else {
                    SendSessionData data = response.body().data;
                    mLastFid = data.fid;
                    mSessions.get(position).sendStatus = 1;
                    mAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSessions.get(position).sendStatus = 2;
                mAdapter.notifyItemChanged(position);
            }
        });
        mEtSendText.setText("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    /**
     * Returns early when the context is gone. Otherwise it reinitialises the status bar and passes
     * the list and adapter through ColorUtils.
     */
    @Override
    public void onDarkModeChanged(boolean isNightModel) {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        initStatusBar();
        ColorUtils.resetRecyclerView(mRecyclerView);
        ColorUtils.refreshAdapter(mAdapter);
        ColorUtils.clearAdapter(mAdapter);
    }

    @Override
    public void onAppEvent(EventMessage eventMessage) {
        super.onAppEvent(eventMessage);
        if (eventMessage.getAction() == null) {
            return;
        }
        // Both picker actions read the current selection from SelectionState; any other action is
        // ignored here.
        switch (eventMessage.getAction()) {
            case "com.galnera.action.24publish_edit_image_success":
            case "com.galnera.action.24publish_review_image_confirm":
                List<String> selectedPaths = SelectionState.getSelectedPaths();
                handleSelectedImages(selectedPaths);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled capture or pick leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO: {
                    // Uses the file set by openCamera. If the camera did not write it,
                    // sendImageFile shows the missing-file toast.
                    sendImageFile(mPhotoFile);
                    break;
                }
                case REQUEST_CODE_PICK_IMAGE: {
                    List<String> images = Matisse.obtainPathResult(data);
                    handleSelectedImages(images);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the keyboard listener registered in onViewCreated before the view is torn down.
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the picker selection that onAppEvent reads.
        SelectionState.reset();
    }

    /**
     * On the IME send action, a message is sent only when the input has text, but the action is
     * reported as handled even when the text is empty. Any other action returns false and keeps
     * its default handling.
     */
    @OnEditorAction(R.id.et_send_text)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (ObjectUtils.isNotEmpty(mEtSendText.getText())) {
                sendTextMessage();
                KeyboardUtils.hideSoftInput(mEtSendText);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs first because loadSessions and the listeners use the views, list and
        // adapter it sets up.
        initViews();
        initListeners();
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING, true);
            loadSessions();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
        // Registered on the activity and removed in onDestroyView. The size check skips scrolling
        // when the list has fewer than two rows.
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int keyboardHeight) {
                // 判断键盘是否弹出，keyboardHeight > KEYBOARD_SHOW_THRESHOLD(400) 的值时表示键盘处于弹出状态。
                if (keyboardHeight > KEYBOARD_SHOW_THRESHOLD && mSessions != null && mSessions.size() > 1 && mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(mSessions.size() - 1);
                }
            }
        });
    }
}
