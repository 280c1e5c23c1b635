/*
 * Shows a non-cancelable dialog that downloads an app update through OkDownload and installs it
 * once the task reports finished. onViewCreated reads the CheckUpdate argument, reuses a task
 * already held for the same url or creates one in startDownload, then runs
 * checkPermissionAndDownload, which asks for storage permission only when no apk folder could be
 * resolved. handleDownloadState turns the current task status into the next action (pause, start
 * or install), while DownloadProgressListener calls refresh on each progress event to redraw
 * sizes, speed, bar and button. The listener is registered under one tag and removed under it in
 * dismiss and onDestroyView.
 */
package com.galnera.component.update.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.galnera.R;
import com.galnera.base.BaseDialogFragment;
import com.galnera.base.PermissionExplainHelper;
import com.galnera.common.PreferenceKeys;
import com.galnera.component.net.model.CheckUpdate;
import com.galnera.component.update.ApkInstaller;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.StoragePaths;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import subscriber.ClickConsumer;

import app.ui.drawable.DrawableFactory;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

public class ForceUpdateDownloadApkDialogFragment extends BaseDialogFragment {

    /**
     * Read once when the class loads and returned by getDimAmount for every instance.
     */
    private static final float dimAmount = ColorUtils.getDefaultDimAmount();
    @Bind(R.id.tv_file_size)
    TextView mTvFileSize;
    @Bind(R.id.tv_net_speed)
    TextView mTvNetSpeed;
    @Bind(R.id.pb)
    ProgressBar mPb;
    @Bind(R.id.tv_update)
    TextView mStart;

    /**
     * Set in onViewCreated only after the argument checks pass; startDownload, refresh and the
     * permission callbacks all use it.
     */
    private Context context;
    /**
     * Holds the argument passed through newInstance; its url keys the task in OkDownload, and
     * downPath and loadApkUrl are written by this dialog.
     */
    private CheckUpdate checkUpdate;
    /**
     * Key for the progress listener: both register calls use it, and unRegister with it removes
     * that listener.
     */
    private final String tag = "DownloadFileListener";

    private DownloadTask downloadTask;
    /**
     * Set by startDownload when no apk folder is available; it then skips setFolder and makes
     * checkPermissionAndDownload require storage permission.
     */
    private boolean useInternalStorage = false;

    public ForceUpdateDownloadApkDialogFragment() {
        super();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own params are not applied; onStart
        // sizes the window instead.
        return View.inflate(inflater.getContext(), R.layout.fragment_daig_update, null);
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = getDimAmount();
            // Leaves 84dp of total margin; for example a 1080px wide screen at density 3 gives
            // 1080 - 252 = 828px.
            params.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(84);
            // With the default getWindowHeight of MATCH_PARENT (-1) this test fails and the height
            // becomes WRAP_CONTENT.
            if (getWindowHeight() > 0) {
                params.height = getWindowHeight();
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Without arguments the dialog stays shown with no task attached and context is not set.
        if (null == getArguments()) {
            return;
        }
        // The key must match the one newInstance writes; a missing CheckUpdate closes the dialog.
        CheckUpdate checkUpdate = (CheckUpdate) getArguments().getSerializable("com.galnera.arg_data");
        if (null == checkUpdate) {
            dismiss();
            return;
        }

        context = getContext();
        if (null == context) {
            return;
        }
        this.checkUpdate = checkUpdate;
        float size = SizeUtils.dp2px(4);
        Drawable drawable = DrawableFactory.pressedStateDrawableRes(context, size, size, size, size, R.color.pro_standard_red_f53452);
        ViewUtils2.setBackgroundAll(drawable, mStart);

        // Every debounced click goes through handleDownloadState, which picks pause, start or
        // install from the task status.
        ViewClickUtils
                .debouncedClicks(mStart)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        handleDownloadState();
                    }
                });

        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);


        // The OkDownload singleton may already hold a task for this url, for example from an
        // earlier dialog; a fresh listener is then attached and the UI is drawn from that task's
        // current progress.
        if (OkDownload.getInstance().hasTask(checkUpdate.url)) {
            downloadTask = OkDownload.getInstance().getTask(checkUpdate.url).register(new DownloadProgressListener(tag));
        }
        if (null != downloadTask) {
            refresh();
        } else {
            startDownload();
        }

        // Set after the task is created, so it has no effect on the folder chosen in
        // startDownload.
        this.checkUpdate.downPath = Environment.getExternalStorageDirectory() + File.separator + "galnera/apk" + File.separator;

        // Back press and outside touches cannot close the dialog.
        setCancelable(false);

        // downloadTask is non-null here because one of the branches above set it; a task already
        // loading is left alone, any other state goes straight into the permission and start path
        // without a click.
        if (null == downloadTask.progress || downloadTask.progress.status != Progress.LOADING) {
            checkPermissionAndDownload();
        }
    }

    /**
     * handleDownloadState clears it right after re-running checkPermissionAndDownload.
     */
    private boolean permissionGranted = false; //权限请求被拒绝后置为true，下次点击时重新请求权限

    //下载任务的监听器
    private class DownloadProgressListener extends DownloadListener {
        /**
         * Takes the shared tag as its listener key; only onProgress redraws the UI, and onError
         * just prints the exception.
         */
        DownloadProgressListener(String tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            refresh();
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

    /**
     * Resolves the apk folder, keeping OkDownload's current folder when that throws or yields null
     * or empty, then creates, persists with save and registers a task keyed by the url at the
     * highest priority. It does not start the transfer; handleDownloadState does.
     */
    private void startDownload() {
        String apkDir = null;

        try {
            apkDir = StoragePaths.getApkPath(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(apkDir)) {
            useInternalStorage = true;
        }
        GetRequest<File> request = OkGo.get(checkUpdate.url);
        if (!useInternalStorage) {
            OkDownload.getInstance().setFolder(apkDir);
        }
        downloadTask = OkDownload.request(checkUpdate.url, request)
                .fileName(checkUpdate.getLatestApkName())
                .priority(Integer.MAX_VALUE)
                .save()
                .register(new DownloadProgressListener(tag));
    }

    /**
     * Called from button clicks, checkPermissionAndDownload and the permission success callback.
     * Example: status PAUSE starts the task, LOADING pauses it, FINISH records the file and
     * installs it; WAITING has no case.
     */
    private void handleDownloadState() {
        if (permissionGranted) {
            checkPermissionAndDownload();
            permissionGranted = false;
            return;
        }
        if (null == checkUpdate) {
            return;
        }
        // Ensures the start call below always has a task.
        if (null == downloadTask) {
            startDownload();
        }

        downloadTask.start();
        if (null != downloadTask.progress) {
            // A null progress skips the switch entirely.
            switch (downloadTask.progress.status) {
                case Progress.LOADING:
                    downloadTask.pause();
                    break;
                case Progress.NONE:
                case Progress.PAUSE:
                case Progress.ERROR:
                    downloadTask.start();
                    break;

                case Progress.FINISH:
                    // Recorded on CheckUpdate before serialization, so the stored JSON includes
                    // the file.
                    checkUpdate.loadApkUrl = new File(downloadTask.progress.filePath);

                    // A Gson failure is only printed; the plain path below is still saved and the
                    // install still runs.
                    try {
                        String s = new Gson().toJson(checkUpdate);
                        SPUtils.getInstance("preferences").put("apk_update_json", s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SPUtils.getInstance("preferences").put(PreferenceKeys.LAST_LOCAL_APK_PATH_KEY, checkUpdate.loadApkUrl.getPath());

                    (new ApkInstaller(context, checkUpdate.loadApkUrl)).install();
                    break;
            }
        }
    }


    public static ForceUpdateDownloadApkDialogFragment newInstance(CheckUpdate checkUpdate) {
        Bundle args = new Bundle();
        args.putSerializable("com.galnera.arg_data", checkUpdate);
        ForceUpdateDownloadApkDialogFragment fragment = new ForceUpdateDownloadApkDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Redraws the dialog from the task's Progress and does nothing until a task with progress
     * exists; sizes go through Formatter.formatFileSize, and the button label and visibility
     * follow the status.
     */
    private void refresh() {
        if (null == downloadTask || null == downloadTask.progress) {
            return;
        }
        mTvNetSpeed.setVisibility(View.VISIBLE);

        String currentSize = Formatter.formatFileSize(context, downloadTask.progress.currentSize);
        String totalSize = Formatter.formatFileSize(context, downloadTask.progress.totalSize);
        try {
            if (!TextUtils.isEmpty(totalSize)) {
                // A negative totalSize is shown as zero of zero.
                if (downloadTask.progress.totalSize >= 0) {
                    mTvFileSize.setText(context.getString(R.string.download_progress, currentSize, totalSize));
                } else {
                    mTvFileSize.setText(context.getString(R.string.download_progress, Formatter.formatFileSize(context, 0),
                            Formatter.formatFileSize(context, 0)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mTvFileSize.setText(context.getString(R.string.download_progress, Formatter.formatFileSize(context, 0),
                    Formatter.formatFileSize(context, 0)));
        }

        String speed = Formatter.formatFileSize(getActivity(), downloadTask.progress.speed);
        mTvNetSpeed.setText(String.format("%s/s", speed));

        // 10000 steps keep two decimals of percent: a fraction of 0.12345 becomes 1234, shown as
        // 12.34%.
        mPb.setMax(10000);
        mPb.setProgress((int) (downloadTask.progress.fraction * 10000));
        switch (downloadTask.progress.status) {
            case Progress.NONE: {
                mStart.setText(R.string.click_download);
                break;
            }
            case Progress.WAITING: {
                mStart.setText(R.string.wait);
                break;
            }
            // While loading the button is hidden, so the pause branch in handleDownloadState is
            // not reachable from a tap.
            case Progress.LOADING: {
                mStart.setText(R.string.click_pause);
                mStart.setVisibility(View.GONE);
                break;
            }
            case Progress.PAUSE: {
                mStart.setText(R.string.click_continue);
                mStart.setVisibility(View.VISIBLE);
                break;
            }
            case Progress.ERROR: {
                mStart.setText(R.string.download_error_click_restart_download);
                mStart.setVisibility(View.VISIBLE);
                break;
            }
            // Shows the final sizes without the negative-total check and hides the speed.
            case Progress.FINISH: {
                mTvFileSize.setText(context.getString(R.string.download_progress, currentSize, totalSize));
                mTvNetSpeed.setVisibility(View.GONE);
                mStart.setText(R.string.click_install);
                mStart.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Receives the storage request made in checkPermissionAndDownload, matched by request code
     * 6666.
     */
    private PermissionListener permissionListener = new PermissionListener() {

        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            if (requestCode == 6666) {
                handleDownloadState();
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // A permanent denial offers the app settings dialog; context must be an Activity for
            // this cast.
            if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                CommonUtils.showPermissionSettingsDialog((Activity) context, context.getResources().getString(R.string.permissions_photo_title),
                        context.getResources().getString(R.string.permissions_photo_msg));
            }
            // Any denial sets the flag and shows the download label, so the next tap asks again.
            permissionGranted = true;
            mStart.setText(R.string.click_download);
            mStart.setVisibility(View.VISIBLE);
        }
    };
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            AndPermission.rationaleDialog(context, rationale).show();
        }
    };

    /**
     * Storage permission is checked only when startDownload found no apk folder; otherwise, or
     * once granted, it goes straight to handleDownloadState. Without an attached activity it does
     * nothing.
     */
    private void checkPermissionAndDownload() {
        if (getActivity() == null) {
            return;
        }

        if (useInternalStorage) {
            if (AndPermission.hasPermission(getContext(), Permission.STORAGE)) {
                handleDownloadState();
            } else {
                // The explanation is shown first and the system request runs only after the user
                // confirms; the result arrives in permissionListener.
                PermissionExplainHelper.getInstance().showExplanation(getActivity(), Permission.STORAGE, new PermissionExplainHelper.PermissionCallback() {
                    @Override
                    public void onConfirmed() {
                        AndPermission
                                .with(getActivity())
                                .requestCode(6666)
                                .permission(Permission.STORAGE)
                                .callback(permissionListener)
                                .rationale(rationaleListener)
                                .start();
                    }
                });


            }
        } else {
            handleDownloadState();
        }
    }

    @Override
    public void dismiss() {
        // Dropping the listener stops progress events from calling refresh after the dialog
        // closes; onDestroyView does the same.
        if (null != downloadTask) {
            downloadTask.unRegister(tag);
        }
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        if (null != downloadTask) {
            downloadTask.unRegister(tag);
        }
        super.onDestroyView();
    }

    /**
     * An override returning a pixel height above zero fixes the window height; any value of zero
     * or below gives WRAP_CONTENT.
     */
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public float getDimAmount() {
        return dimAmount;
    }
}
