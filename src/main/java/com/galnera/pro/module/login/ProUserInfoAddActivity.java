/*
 * Screen where the user sets an avatar, a name and a company and submits them as the profile.
 * onCreate sizes the header margins from screen height, pre-fills avatar and name from UserManager
 * and wires the clicks. The avatar path runs through a choice dialog, a permission check, the
 * camera or gallery, Luban compression and an upload that stores the returned URL in avatarUrl.
 * Confirm checks that avatarUrl and a valid name exist, calls updateProfile and finishes on
 * success. A layout listener on the bottom scroll view collapses the header when the keyboard
 * opens and restores it when the keyboard closes.
 */
package com.galnera.pro.module.login;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import butterknife.Bind;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.base.PermissionExplainHelper;
import com.galnera.common.ToastHelper;
import com.galnera.component.matisse.HxMatisseActivity;
import com.galnera.component.matisse.MatisseImageLoader;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.UploadImage;
import com.galnera.component.net.model.User;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.module.auth.AuthService;
import com.galnera.module.profile.datarepo.UserRepository;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.UserCache;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ImagePicker;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.LoadingDialog;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import subscriber.ClickConsumer;
import app.route.EventMessage;
import subscriber.HttpSubscriber;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.List;

public class ProUserInfoAddActivity extends BaseActivity {
    public static final String TAG = "ProUserInfoAddActivity";
    public static final int REQUEST_CODE = 200;

    @Bind(R.id.constraint_root_layout)
    ConstraintLayout mConstraintRootLayout;
    @Bind(R.id.iv_user_image)
    ImageView mUserImageIv;
    @Bind(R.id.iv_add_image)
    ImageView mAddImageIv;
    @Bind(R.id.tv_error_tips)
    TextView mErrorTipsTv;
    @Bind(R.id.ll_name_layout)
    FrameLayout mNameLayout;
    @Bind(R.id.et_name)
    EditText mNameEt;
    @Bind(R.id.iv_name_clear)
    ImageView mNameClearIv;
    @Bind(R.id.et_company)
    EditText mCompanyEt;
    @Bind(R.id.iv_company_clear)
    ImageView mCompanyClearIv;
    @Bind(R.id.tv_confirm)
    TextView mConfirmTv;
    @Bind(R.id.tv_jump)
    TextView mJumpTv;
    @Bind(R.id.sv_bottom_layout)
    NestedScrollView mBottomScrollLayout;

    // 昵称格式校验正则
    private String namePattern = "^[\\u4e00-\\u9fa5A-Za-z0-9-\\\\_]+$";
    // 动态适配参数
    private boolean isSmallScreen;
    private int screenHeight;
    private int screenWidth;
    private int avatarMarginTop;
    private int nameMarginTop;
    /**
     * A quarter of the screen height in pixels, set in onCreate. A height change of the bottom
     * scroll view larger than this counts as the keyboard opening or closing. Example: a 2400 px
     * screen gives 600, so a shrink from 2200 to 1400 (800) collapses the header, while a 300 px
     * change is ignored.
     */
    private int keyboardThreshold = 0;
    private int keyboardHeight = 0;
    /**
     * Kept in a field so registerKeyboardListener can remove and re-add the same instance. A new
     * method reference on each call is not guaranteed to match the one already registered.
     */
    private final View.OnLayoutChangeListener keyboardLayoutListener = this::onKeyboardLayoutChanged;
    // 动画状态标记
    private boolean isHeaderCollapsed;
    private boolean isCollapsing;
    private boolean isExpanding;


    /**
     * Shared by initUserInfo, expandAvatar and collapseAvatar. Each of them clones the live layout
     * into it before setting margins, so it always starts from the current constraints.
     */
    private ConstraintSet constraintSet;

    /**
     * Avatar URL to submit. It is pre-filled from UserManager and replaced by the server's URL
     * after a successful upload. submitProfile refuses to proceed while it is empty, so a newly
     * picked image only counts once its upload has succeeded.
     */
    private String avatarUrl;
    /**
     * Opened when Luban compression starts, and dismissed by the upload callbacks or by the
     * compression error callback.
     */
    private Dialog loadingDialog;
    private ImagePicker imagePicker;

    @Override
    public int getLayoutResId() {
        return R.layout.pro_activity_user_info_add;
    }

    private void readIntentExtras() {
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Returns early when the base class has no helper; otherwise the chain below would
        // dereference null.
        if (statusBarHelper == null) {
            return;
        }
        // Dark status-bar font is requested only while UserCache.isDarkMode is false.
        // onThemeChanged calls this method again, so the setting follows a theme switch.
        statusBarHelper
                .fitsSystemWindows(true)
                .statusBarColor(ColorUtils.getThemeColor(this, R.color.pro_standard_black_121212_dark))
                .navigationBarColor(ColorUtils.getNavigationBarColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        // The order of these calls matters. initConstraintSet must create constraintSet before
        // initUserInfo clones into it. Inside initUserInfo, initHints attaches the text watchers
        // before the stored name is written, so the prefill already updates the clear icon and the
        // confirm button.
        initConstraintSet();
        initUserInfo();
        bindClickListeners();
        initImagePicker();
        // Set before onStart registers the keyboard listener, so the first layout change is
        // already compared against the quarter-screen threshold rather than 0.
        keyboardThreshold = ScreenUtils.getScreenHeight() / 4;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on every start. registerKeyboardListener removes the listener first, so
        // coming back to the activity does not stack duplicate callbacks.
        registerKeyboardListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initConstraintSet() {
        constraintSet = new ConstraintSet();
        // Captures the constraints as inflated, so later setMargin calls change only the margins
        // and keep every other constraint.
        constraintSet.clone(mConstraintRootLayout);
    }

    private void initUserInfo() {
        // 获取屏幕相关数据
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        // 机型大小
        if (screenHeight <= 1500) {
            // Screens at most 1500 px tall count as small and get smaller header margins: 87/57 dp
            // instead of 117/77 dp when expanded, and 30 dp instead of 45 dp when collapsed. The
            // flag starts false and is only set here.
            isSmallScreen = true;
        }
        // 头像位置：自适应不同机型
        avatarMarginTop = CommonUtils.dpToPx(isSmallScreen ? 87f : 117f);
        nameMarginTop = CommonUtils.dpToPx(isSmallScreen ? 57f : 77f);
        // 初始化上边距
        constraintSet.clone(mConstraintRootLayout);
        // These margins define the expanded header, and expandAvatar restores exactly these values
        // after a collapse.
        constraintSet.setMargin(R.id.cv_user_image, ConstraintSet.TOP, avatarMarginTop);
        constraintSet.setMargin(R.id.ll_name_layout, ConstraintSet.TOP, nameMarginTop);
        constraintSet.applyTo(mConstraintRootLayout);

        // 设置输入提示
        initHints();
        // 设置颜色
        applyTextColors();
        // 填充头像与昵称
        avatarUrl = UserManager.getInstance().getAvatar();
        String userName = UserManager.getInstance().getUsername();
        // An existing avatar is shown blurred, with the dark colour as placeholder and error
        // image. With no stored avatar, avatarUrl stays empty, which blocks submitProfile until an
        // upload succeeds.
        if (!TextUtils.isEmpty(avatarUrl)) {
            DisplayOptions op = new DisplayOptions()
                    .setErrorResId(R.color.pro_standard_black_121212_dark)
                    .setPlaceholderResId(R.color.pro_standard_black_121212_dark);
            ImageLoader.displayBlurredWithOptions(this, mUserImageIv, avatarUrl, op);
        }
        if (!TextUtils.isEmpty(userName)) {
            // Setting the text here fires NameTextWatcher, which shows the clear icon and
            // re-evaluates the confirm button.
            mNameEt.setText(userName);
            CommonUtils.moveCursorToEnd(mNameEt);
        }
    }

    private void initHints() {

        // 昵称Hint
        SpannableString nameSpannableString = new SpannableString(getString(R.string.pro_user_info_add_name_hint));
        // AbsoluteSizeSpan with dip set to true fixes the whole hint at 16 dp, independent of the
        // EditText's own text size.
        nameSpannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, nameSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mNameEt.setHint(nameSpannableString);
        // 添加输入监听
        mNameEt.addTextChangedListener(new NameTextWatcher());

        // 公司Hint
        SpannableString companySpannableString = new SpannableString(getString(R.string.pro_user_info_add_company_hint));
        companySpannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, companySpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCompanyEt.setHint(companySpannableString);
        // 添加输入监听
        mCompanyEt.addTextChangedListener(new CompanyTextWatcher());
    }

    // 昵称输入监听
    public class NameTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit, including programmatic setText from the prefill and the clear
            // button. The confirm button is recalculated from both fields, and the clear icon
            // shows only while this field has text. INVISIBLE rather than GONE keeps the icon's
            // space, so the layout does not shift.
            String content = s.toString();
            updateConfirmButton();
            if (!TextUtils.isEmpty(content)) {
                ViewUtils2.setVisibilityAll(View.VISIBLE, mNameClearIv);
            } else {
                ViewUtils2.setVisibilityAll(View.INVISIBLE, mNameClearIv);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    // 公司输入监听
    public class CompanyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String content = s.toString();
            // Same handling as the name field. Because both watchers call updateConfirmButton,
            // confirm is enabled only when neither field is empty.
            updateConfirmButton();
            if (!TextUtils.isEmpty(content)) {
                ViewUtils2.setVisibilityAll(View.VISIBLE, mCompanyClearIv);
            } else {
                ViewUtils2.setVisibilityAll(View.INVISIBLE, mCompanyClearIv);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    private void registerKeyboardListener() {
        // Removing before adding keeps at most one registration of keyboardLayoutListener, however
        // often onStart runs.
        mBottomScrollLayout.removeOnLayoutChangeListener(keyboardLayoutListener);
        mBottomScrollLayout.addOnLayoutChangeListener(keyboardLayoutListener);
    }

    /**
     * Infers the keyboard from changes to the scroll view's bottom edge. A zero bottom on either
     * side is skipped, because a view that has not been laid out would look like a huge jump. A
     * shrink beyond keyboardThreshold collapses the header and returns; a growth beyond it expands
     * the header; smaller changes do nothing.
     */
    private void onKeyboardLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 检测键盘弹出（当前高度小于旧高度）
        if (oldBottom != 0 && bottom != 0) {
            // Example with a threshold of 600: oldBottom 2200 and bottom 1400 give 800, so the
            // header collapses. The reverse change gives -800 here and is caught by the growth
            // test below instead.
            int heightDiff = oldBottom - bottom;
            if (heightDiff > keyboardThreshold) {
                keyboardHeight = heightDiff;
                setHeaderCollapsed(true);
                return;
            }
        }
        // 检测键盘收起（当前高度大于旧高度）
        if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyboardThreshold) {
            setHeaderCollapsed(false);
        }
    }

    /**
     * Every click goes through ViewClickUtils.clicks and a ClickConsumer. The avatar button opens
     * the picker dialog and confirm runs submitProfile.
     */
    private void bindClickListeners() {
        // 头像点击
        ViewClickUtils.clicks(mAddImageIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void v) {
                        showPickerDialog();
                    }
                });
        // 确定按钮
        ViewClickUtils.clicks(mConfirmTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void v) {
                        submitProfile();
                    }
                });
        // 跳过按钮
        ViewClickUtils.clicks(mJumpTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void v) {
                        // Skip only calls onBackPressed and submits nothing.
                        onBackPressed();
                    }
                });

        // 昵称清除按钮
        ViewClickUtils.clicks(mNameClearIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void v) {
                        if (mNameEt != null) {
                            // Clearing the text fires the field's watcher, which hides this icon
                            // and disables confirm. Focus then returns to the field for new input.
                            mNameEt.setText("");
                            mNameEt.requestFocus();
                        }
                    }
                });

        // 公司清除按钮
        ViewClickUtils.clicks(mCompanyClearIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void v) {
                        if (mCompanyEt != null) {
                            mCompanyEt.setText("");
                            mCompanyEt.requestFocus();
                        }
                    }
                });
    }

    // 初始化图片选择器
    private void initImagePicker() {
        // Picked or captured images are compressed with Luban first. The loading dialog opens when
        // compression starts and is closed by the upload callbacks, or here if compression fails.
        imagePicker = new ImagePicker(this, new ImagePicker.PickCallback() {
            @Override
            public void onImageReady(File imageFile, Uri contentUri) {
                Luban.with(ProUserInfoAddActivity.this)
                        .load(imageFile)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                loadingDialog = LoadingDialog.show(ProUserInfoAddActivity.this, getString(R.string.upload_ing));
                            }

                            @Override
                            public void onSuccess(File file) {
                                // The compressed file, not the original, is both uploaded and
                                // previewed. The preview appears before the server answers, and
                                // uploadAvatar shows the same file again on success.
                                uploadAvatar(file);
                                showAvatar(file);
                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingDialog.dismiss(loadingDialog);
                                ToastHelper.showShortText(getString(R.string.upload_error));
                            }
                        })
                        .launch();
            }
        }, 1, 1, 100, 100);
    }

    // OnActivityResult
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to ImagePicker. The null check covers a result that
        // arrives before initImagePicker has run.
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onThemeChanged(boolean isDark) {
        super.onThemeChanged(isDark);
        // A theme switch reapplies the status-bar settings and the text and hint colours of both
        // fields, which are set in code by applyTextColors.
        initStatusBar();
        applyTextColors();
    }

    public static void start(@NonNull Context context) {
        // Launches with a plain intent that carries no extras.
        Intent starter = new Intent(context, ProUserInfoAddActivity.class);
        context.startActivity(starter);
    }

    private void applyTextColors() {
        mNameEt.setTextColor(ColorUtils.getColor(this, R.color.pro_color_3_dark));
        mNameEt.setHintTextColor(ColorUtils.getColor(this, R.color.pro_color_5_dark));
        mCompanyEt.setTextColor(ColorUtils.getColor(this, R.color.pro_color_3_dark));
        mCompanyEt.setHintTextColor(ColorUtils.getColor(this, R.color.pro_color_5_dark));
    }

    private void updateConfirmButton() {
        // Returns without change if any of the views is null, for instance after unbind.
        if (mNameEt == null || mCompanyEt == null || mConfirmTv == null) {
            return;
        }
        String name = mNameEt.getText().toString();
        String company = mCompanyEt.getText().toString();
        // Enabled and selected are set together, and only when both name and company are
        // non-empty; otherwise both flags are cleared. Example: name "Ann" with an empty company
        // leaves confirm disabled.
        if (!ObjectUtils.isNotEmpty(name) || !ObjectUtils.isNotEmpty(company)) {
            mConfirmTv.setEnabled(false);
            mConfirmTv.setSelected(false);
        } else {
            mConfirmTv.setEnabled(true);
            mConfirmTv.setSelected(true);
        }
    }

    private void onPermissionGranted(int requestCode) {
        // 10001 is the camera request and 10002 the gallery request, both issued from
        // showPickerDialog; any other code is ignored. This method runs when the permissions were
        // already held and also from AndPermission's success callback.
        switch (requestCode) {
            case 10001:
                // 确保imagePicker不为空
                if (imagePicker != null) {
                    imagePicker.takePhoto();
                }
                break;
            case 10002:
                openGalleryPicker();
                break;
            default:
                break;
        }
    }

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Picks the settings-dialog title from what was denied: camera plus any storage
            // permission, camera only, or storage only (read or write). An empty list, another
            // request code, or a list with neither kind returns without showing a dialog.
            if (ObjectUtils.isEmpty(deniedPermissions)) {
                return;
            }
            if (requestCode != 10001 && requestCode != 10002) {
                return;
            }
            boolean camera = deniedPermissions.contains("android.permission.CAMERA");
            boolean storage = deniedPermissions.contains("android.permission.READ_EXTERNAL_STORAGE") || deniedPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE");
            String permissionTip;
            if (camera && storage) {
                permissionTip = getString(R.string.permissions_camera_storage);
            } else if (camera) {
                permissionTip = getString(R.string.permissions_camera_title);
            } else if (storage) {
                permissionTip = getString(R.string.permissions_photo_title);
            } else {
                return;
            }
            CommonUtils.showPermissionSettingsDialog(ProUserInfoAddActivity.this, permissionTip,
                    getResources().getString(R.string.permissions_photo_msg));
        }

        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            onPermissionGranted(requestCode);
        }
    };

    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            // Shows AndPermission's own rationale dialog when an explanation is due before
            // requesting again.
            AndPermission.rationaleDialog(ProUserInfoAddActivity.this, rationale).show();
        }
    };

    private void showAvatar(File file) {
        // Uses the same blurred style and dark placeholder and error colour as the prefill in
        // initUserInfo, so a new pick looks like a stored avatar.
        DisplayOptions op = new DisplayOptions()
                .setErrorResId(R.color.pro_standard_black_121212_dark)
                .setPlaceholderResId(R.color.pro_standard_black_121212_dark);
        ImageLoader.displayBlurredWithOptions(this, mUserImageIv, file.getPath(), op);
    }

    private void requestPermissions(Activity activity, int requestCode, String... permissions) {
        // When the permissions are already held, both dialogs are skipped and onPermissionGranted
        // runs directly. Otherwise PermissionExplainHelper shows an explanation, and the system
        // request starts only after the user confirms it. The result then reaches
        // permissionListener with the same requestCode.
        if (AndPermission.hasPermission(activity, permissions)) {
            onPermissionGranted(requestCode);
        } else {
            PermissionExplainHelper.getInstance().showExplanation(activity, permissions, new PermissionExplainHelper.PermissionCallback() {
                @Override
                public void onConfirmed() {
                    AndPermission.with(activity)
                            .requestCode(requestCode)
                            .permission(permissions)
                            .callback(permissionListener)
                            .rationale(rationaleListener)
                            .start();
                }
            });
        }
    }

    private void openGalleryPicker() {
        // The picker theme follows UserCache.isDarkMode, the flag that also drives the status bar
        // settings.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .theme(UserCache.isDarkMode ? R.style.PickImage_GalneRa : R.style.PickImage_GalneRa_Night)
                .countable(false)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, CommonUtils.getFileProviderAuthority(this)))
                .maxSelectable(1)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(new MatisseImageLoader());
        // The Matisse builder above sets the selection options: images only, no capture and a
        // single selection. HxMatisseActivity is then started with request code 10002, and its
        // result returns through onActivityResult.
        HxMatisseActivity.start(this, 10002, 1);
    }

    private void showPickerDialog() {
        // Offers three buttons. Positive takes a photo after a CAMERA check (10001), neutral opens
        // the gallery after the read and write storage checks (10002), and negative cancels. Each
        // action dismisses this dialog before requesting permissions.
        new ProCommonDialog.Builder(this)
                .setStyle(ProCommonDialog.Style.CHOOSE)
                .setPositiveTextColorRes(R.color.pro_color_32363e)
                .setPositiveButton(R.string.take_photo_and_upload, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface pro_dialog, int which) {
                        ProCommonDialog.dismissCurrentDialog();
                        requestPermissions(ProUserInfoAddActivity.this, 10001, "android.permission.CAMERA");
                    }
                })
                .setNeutralTextColorRes(R.color.pro_color_32363e)
                .setNeutralButton(R.string.take_from_gally, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface pro_dialog, int which) {
                        ProCommonDialog.dismissCurrentDialog();
                        requestPermissions(ProUserInfoAddActivity.this, 10002,
                                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                })
                .setNegativeTextColorRes(R.color.pro_color_747b89)
                .setNegativeTextRes(R.string.cancel)
                .create().showDialog();
    }

    private void uploadAvatar(File avatarFile) {
        // A new UserRepository is created per upload. The request runs on the io scheduler and
        // results come back on the main thread. bindUntilEvent(DESTROY) unsubscribes when the
        // activity is destroyed, so these callbacks do not run after that.
        UserRepository repository = new UserRepository();
        repository.uploadAvatar(avatarFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<UploadImage>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<UploadImage>> listResponse) {
                        // The loading dialog is dismissed first, so it closes even when the body
                        // or its data is missing. Only a response with data shows the success
                        // toast, stores data.avatar in avatarUrl and UserManager, and posts the
                        // avatar-changed event. An empty response leaves avatarUrl unchanged and
                        // shows no toast.
                        LoadingDialog.dismiss(loadingDialog);
                        if (listResponse == null || listResponse.body() == null || listResponse.body().data == null) {
                            return;
                        }
                        UploadImage data = listResponse.body().data;
                        if (data == null) {
                            return;
                        }
                        ToastHelper.showShortText(getString(R.string.upload_success));
                        avatarUrl = data.avatar;
                        UserManager.getInstance().setAvatar(avatarUrl);
                        // UI层
                        showAvatar(avatarFile);
                        // 通知其他页面刷新
                        EventBus.getDefault().post(new EventMessage("com.galnera.actions_changed_avatar"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the dialog closes, a toast reports the error, and avatarUrl
                        // keeps its previous value, so submitProfile still sees the old URL or an
                        // empty one.
                        LoadingDialog.dismiss(loadingDialog);
                        ToastHelper.showShortText(getString(R.string.upload_error));
                    }
                });

    }

    /**
     * Checks run in this order and stop at the first failure: empty name (toast), empty avatarUrl
     * (toast), then the name pattern. Company is not checked here; updateConfirmButton is what
     * requires it.
     */
    private void submitProfile() {
        // 昵称检验
        if (TextUtils.isEmpty(mNameEt.getText().toString())) {
            ToastHelper.showShortText(getString(R.string.pro_user_info_add_name_tips));
            return;
        }
        // 头像检验
        if (TextUtils.isEmpty(avatarUrl)) {
            ToastHelper.showShortText(getString(R.string.pro_user_info_add_pic_tips));
            return;
        }
        // 格式检验
        if (mNameEt == null || mNameEt.getText() == null || mErrorTipsTv == null) {
            return;
        }
        String content = mNameEt.getText().toString();
        // matches requires the whole name to fit namePattern: Han characters U+4E00 to U+9FA5,
        // ASCII letters, digits and the listed symbols, at least one character. Example: "Ann_01"
        // passes, while "Ann Lee" fails on the space. On failure the error tip fades in over 300
        // ms and nothing is sent; on success it is hidden again.
        if (!content.matches(namePattern)) {
            mErrorTipsTv.setVisibility(View.VISIBLE);
            ObjectAnimator errorAlphaAnimator = ObjectAnimator.ofFloat(mErrorTipsTv, "alpha", 0f, 1f);
            errorAlphaAnimator.setDuration(300);
            errorAlphaAnimator.start();
            return;
        } else {
            ViewUtils2.setVisibilityAll(View.INVISIBLE, mErrorTipsTv);
        }
        String name = mNameEt.getText().toString();
        AuthService authService = new AuthService();
        // avatarUrl is the server URL from UserManager or from the last successful upload, never a
        // local file path. The company is sent as typed, without trimming.
        authService.updateProfile(name, avatarUrl, mCompanyEt.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> listResponse) {
                        // Only a body with success set counts. The local username is then updated,
                        // the same avatar-changed action used by the upload is posted for other
                        // screens, and the activity finishes. Any other response returns here and
                        // leaves the screen open.
                        if (listResponse == null || listResponse.body() == null || !listResponse.body().success) {
                            return;
                        }
                        // 更新本地昵称
                        UserManager.getInstance().setUsername(name);
                        // 通知其他页面刷新
                        EventBus.getDefault().post(new EventMessage("com.galnera.actions_changed_avatar"));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    // =========================  以下为键盘输入逻辑  =========================

    public void setHeaderCollapsed(boolean collapsed) {
        // Entry point used by the keyboard listener. Both methods it calls ignore a request for
        // the state already reached.
        if (collapsed) {
            collapseAvatar();
        } else {
            expandAvatar();
        }
    }

    public void expandAvatar() {
        // Does nothing unless the header is collapsed, so repeated keyboard-closed events do not
        // restart the animation.
        if (!isHeaderCollapsed) return;
        isHeaderCollapsed = false;
        isExpanding = true;

        // 以当前布局约束为起点
        constraintSet.clone(mConstraintRootLayout);

        // 线性动画曲线
        androidx.transition.TransitionSet transition = new androidx.transition.AutoTransition();
        transition.setDuration(200);
        transition.setInterpolator(new LinearInterpolator());
        transition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                super.onTransitionEnd(transition);
                isExpanding = false;
                // The skip button, disabled by collapseAvatar, becomes clickable again only once
                // this expand animation has ended.
                ViewUtils2.setEnabledAll(true, mJumpTv);
            }
        });
        // beginDelayedTransition must come before applyTo. It records the current positions, so
        // the margin change below is animated linearly over 200 ms instead of jumping.
        androidx.transition.TransitionManager.beginDelayedTransition(mConstraintRootLayout, transition);

        // 设置边距
        constraintSet.setMargin(R.id.cv_user_image, ConstraintSet.TOP, avatarMarginTop);
        constraintSet.setMargin(R.id.ll_name_layout, ConstraintSet.TOP, nameMarginTop);
        // Restores the margins computed in initUserInfo, for example 117 dp and 77 dp on a screen
        // taller than 1500 px.
        constraintSet.applyTo(mConstraintRootLayout);
    }

    public void collapseAvatar() {
        // Does nothing when already collapsed. The flag is set before the animation starts, so a
        // second shrink event during the animation is ignored too.
        if (isHeaderCollapsed) return;
        isHeaderCollapsed = true;
        isCollapsing = true;
        // Skip stays disabled for as long as the header is collapsed, until the transition in
        // expandAvatar finishes.
        ViewUtils2.setEnabledAll(false, mJumpTv);

        constraintSet.clone(mConstraintRootLayout);

        // 线性动画曲线
        androidx.transition.TransitionSet transition = new androidx.transition.AutoTransition();
        transition.setDuration(200); // 和展开保持一致的时长
        transition.setInterpolator(new LinearInterpolator());
        transition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                super.onTransitionEnd(transition);
                isCollapsing = false;
            }
        });
        androidx.transition.TransitionManager.beginDelayedTransition(mConstraintRootLayout, transition);

        // 设置边距
        constraintSet.setMargin(R.id.cv_user_image, ConstraintSet.TOP, isSmallScreen ? CommonUtils.dpToPx(30f) : CommonUtils.dpToPx(45f));
        // When collapsed, both the avatar and name top margins shrink to 30 dp on small screens
        // and 45 dp otherwise. This compares with 87/57 dp or 117/77 dp when expanded.
        constraintSet.setMargin(R.id.ll_name_layout, ConstraintSet.TOP, isSmallScreen ? CommonUtils.dpToPx(30f) : CommonUtils.dpToPx(45f));
        constraintSet.applyTo(mConstraintRootLayout);
    }
}
