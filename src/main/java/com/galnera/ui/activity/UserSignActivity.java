/*
 * Shows the current user's profile and sends each row tap to an editor, a tag screen or an avatar
 * flow. The text rows are refilled from UserManager and UserCache.currentUser on every onResume.
 * The same call also fetches VIP tag lists from UserRepository and saves them in PreferenceStore.
 * The avatar row offers camera or gallery, and both first get permissions through
 * PermissionExplainHelper and AndPermission, with results arriving at permissionCallback under
 * request codes 10001 for camera and 10002 for storage. Activity results go to ImagePicker, whose
 * callback compresses the image with Luban, uploads it, shows it and posts an EventBus message.
 */
package com.galnera.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.base.PermissionExplainHelper;
import com.galnera.common.ToastHelper;
import com.galnera.component.matisse.HxMatisseActivity;
import com.galnera.component.matisse.MatisseImageLoader;
import com.galnera.component.matisse.SelectionState;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.Label;
import com.galnera.component.net.model.UploadImage;
import com.galnera.component.net.responses.VipBiaoQianDataResponse;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.RoundedCornersTransform;
import com.galnera.module.profile.datarepo.UserRepository;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.UserCache;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.ImagePicker;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.PreferenceStore;
import com.galnera.utils.TrackingUtils;
import com.galnera.utils.UserManager;
import com.galnera.widget.titlebar.TitleBarMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.galnera.widget.LoadingDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import app.route.EventMessage;
import subscriber.HttpSubscriber;

public class UserSignActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.lyaout_touxiang)
    RelativeLayout mRelAvatarAll;
    @Bind(R.id.avatar)
    ImageView mIvAvatar;
    @Bind(R.id.username_rl)
    RelativeLayout mRelUserNameAll;
    @Bind(R.id.text_username)
    TextView mTvUserName;
    @Bind(R.id.yijuhua_rl)
    RelativeLayout mYiJuHuaAll;
    @Bind(R.id.text_sign)
    TextView mTvSign;
    @Bind(R.id.zhiye_rl)
    RelativeLayout mRelOccupationAll;
    @Bind(R.id.text_zhiye)
    TextView mTvOccupation;
    @Bind(R.id.vip_ll)
    LinearLayout mVipAll;
    @Bind(R.id.vip_time)
    TextView mVipTime;
    @Bind(R.id.email_rl)
    RelativeLayout mRelEmailAll;
    @Bind(R.id.text_email)
    TextView mTvEmail;
    @Bind(R.id.weixin_rl)
    RelativeLayout mWxRel;
    @Bind(R.id.text_weixin)
    TextView mTvWeiXin;
    @Bind(R.id.guanzhu_rl)
    RelativeLayout mRelFollowAll;
    @Bind(R.id.text_guanzhu)
    TextView mTvFollow;
    @Bind(R.id.biaoqian_1)
    TextView mLabe1;
    @Bind(R.id.biaoqian_2)
    TextView mLabe2;
    @Bind(R.id.biaoqian_3)
    TextView mLabe3;

    @Bind(R.id.rl_company)
    RelativeLayout mCompanyRl;
    @Bind(R.id.tv_company)
    TextView mCompanyTv;


    /**
     * Holds the intent extra read in onCreate, and after a successful upload it is replaced with
     * the avatar URL the server returned.
     */
    private String argUrl;
    /**
     * Created once in onCreate. takePhoto and permissionCallback still check it for null before
     * use.
     */
    private ImagePicker imagePicker;
    /**
     * Set when Luban compression starts, and dismissed on a compression error or when the upload
     * succeeds or fails.
     */
    private Dialog loadingDialog;
    /**
     * onResume clears both lists before each loadVipTags, so a resume does not append a second
     * copy of the server's tags.
     */
    private final List<Label> tagList = new ArrayList<>();
    private final List<Label> userTagList = new ArrayList<>();

    /**
     * Shows at most three focus tags from UserCache.currentUser.focus_list. With no current user,
     * nothing changes.
     */
    private void showFocusTags() {
        if (UserCache.currentUser == null) {
            return;
        }

        // No Tags
        if (UserCache.currentUser.focus_list == null || UserCache.currentUser.focus_list.length == 0) {
            // A null or empty tag array shows the placeholder text and hides all three label views.
            mTvFollow.setText(R.string.no_text);
            mTvFollow.setVisibility(View.VISIBLE);
            mLabe2.setVisibility(View.GONE);
            mLabe1.setVisibility(View.GONE);
            mLabe3.setVisibility(View.GONE);
            return;
        } else {
            // A non-empty array reaches here, and the placeholder is hidden.
            mTvFollow.setVisibility(View.GONE);
        }

        // With exactly one tag, only the first label is shown.
        if (UserCache.currentUser.focus_list.length == 1) {
            mLabe1.setText(UserCache.currentUser.focus_list[0]);
            mLabe2.setVisibility(View.GONE);
            mLabe1.setVisibility(View.VISIBLE);
            mLabe3.setVisibility(View.GONE);
        } else if (UserCache.currentUser.focus_list.length == 2) {
            mLabe1.setText(UserCache.currentUser.focus_list[0]);
            mLabe2.setText(UserCache.currentUser.focus_list[1]);
            mLabe3.setVisibility(View.GONE);
            mLabe1.setVisibility(View.VISIBLE);
            mLabe2.setVisibility(View.VISIBLE);
        } else if (UserCache.currentUser.focus_list.length >= 3) {
            // A long first pair leaves no room for a third label. For example, tags of 6 and 7
            // characters give 13, which is at least 12, so only two labels show. Tags of 4 and 5
            // give 9, so all three show. Tags after the third are never shown.
            if (UserCache.currentUser.focus_list[0].length() + UserCache.currentUser.focus_list[1].length() >= 12) {

                mLabe3.setVisibility(View.GONE);
                mLabe1.setVisibility(View.VISIBLE);
                mLabe2.setVisibility(View.VISIBLE);
                mLabe1.setText(UserCache.currentUser.focus_list[0]);
                mLabe2.setText(UserCache.currentUser.focus_list[1]);
                return;
            }

            mLabe1.setText(UserCache.currentUser.focus_list[0]);
            mLabe2.setText(UserCache.currentUser.focus_list[1]);
            mLabe3.setText(UserCache.currentUser.focus_list[2]);
            mLabe3.setVisibility(View.VISIBLE);
            mLabe1.setVisibility(View.VISIBLE);
            mLabe2.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Passing an empty string means startWithUrl adds no extra, so onCreate reads argUrl as null.
     */
    public static void start(@NonNull Context context) {
        startWithUrl(context, "");
    }

    /**
     * Adds no URL extra. The flag string is the transition name that onCreate sets on mIvAvatar,
     * so the shared element can animate into the avatar.
     */
    public static void startWithTransition(@NonNull Context context, View avatar) {
        Intent intent = new Intent(context, UserSignActivity.class);
        String flag = context.getString(com.galnera.R.string.transition_mine_img);
        CommonUtils.startActivityWithTransition(context, intent, avatar, flag);
    }

    public static void startWithUrl(@NonNull Context context, String argUrl) {
        Intent intent = new Intent(context, UserSignActivity.class);
        // A null or empty URL is left out of the intent, not stored as an empty extra.
        if (!TextUtils.isEmpty(argUrl)) {
            intent.putExtra("com.galnera.arg_url", argUrl);
        }
        context.startActivity(intent);
    }

    /**
     * Runs again when the user comes back from the editor screens that onClick starts, so the rows
     * and tag lists are rebuilt from current data each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
        tagList.clear();
        userTagList.clear();

        loadVipTags();
    }

    /**
     * Fills the profile rows, and an empty field shows the no_text placeholder. The username comes
     * from UserManager and the rest from UserCache.currentUser. With no current user, those views
     * keep whatever they showed before.
     */
    private void refreshUserInfo() {
        // The username row shows the placeholder when UserManager returns null or an empty string.
        if (TextUtils.isEmpty(UserManager.getInstance().getUsername())) {
            mTvUserName.setText(R.string.no_text);
        } else {
            mTvUserName.setText(UserManager.getInstance().getUsername());
        }

        //个人中添加一句话
        if (UserCache.currentUser != null && TextUtils.isEmpty(UserCache.currentUser.yijuhua)) {
            mTvSign.setText(R.string.no_text);
        } else if (UserCache.currentUser != null) {
            mTvSign.setText(UserCache.currentUser.yijuhua);
        }
        if (UserCache.currentUser != null && TextUtils.isEmpty(UserCache.currentUser.position)) {
            mTvOccupation.setText(R.string.no_text);
        } else if (UserCache.currentUser != null) {
            mTvOccupation.setText(UserCache.currentUser.position);
        }
        if (UserCache.currentUser != null && TextUtils.isEmpty(UserCache.currentUser.company)) {
            mCompanyTv.setText(R.string.no_text);
        } else if (UserCache.currentUser != null) {
            mCompanyTv.setText(UserCache.currentUser.company);
        }
        // Non-VIP users stop here; the remaining fields are only refreshed for VIP users
        if (UserCache.currentUser != null && !UserCache.currentUser.isVip()) {
            mVipAll.setVisibility(View.GONE);
            return;
        }
        if (UserCache.currentUser != null) {
            mVipAll.setVisibility(View.VISIBLE);
            // When vip is null, the text is set to null, which a TextView shows as empty.
            mVipTime.setText(UserCache.currentUser.vip == null ? null : UserCache.currentUser.vip.vip_card_period_time);
        }

        if (UserCache.currentUser != null && TextUtils.isEmpty(UserCache.currentUser.often_email)) {
            mTvEmail.setText(R.string.no_text);
        } else if (UserCache.currentUser != null) {
            mTvEmail.setText(UserCache.currentUser.often_email);
        }

        if (UserCache.currentUser != null && TextUtils.isEmpty(UserCache.currentUser.weixin)) {
            mTvWeiXin.setText(R.string.no_text);
        } else if (UserCache.currentUser != null) {
            mTvWeiXin.setText(UserCache.currentUser.weixin);
        }

        // Only VIP users reach this point, so the focus tags are refreshed only for them.
        showFocusTags();
    }

    /**
     * Returns true for every argument, including null.
     */
    public boolean canHandleUrl(String url) {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the same string resource as startWithTransition, so both sides of the
        // shared-element transition match. The bound views must already be in place once
        // super.onCreate returns.
        mIvAvatar.setTransitionName(getString(R.string.transition_mine_img));
        argUrl = getIntent().getStringExtra("com.galnera.arg_url");

        // Back runs the normal back handling, and the menu button does nothing.
        mTitleBar.setOnClickMenuListener(new TitleBarMenuListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }

            @Override
            public void onClickMenu() {

            }
        });


        // UserCache.currentUser is dereferenced directly, so this screen must only be opened while
        // a current user is set.
        GlideHelper.withFragmentActivity(this)
                .load(UserCache.currentUser.avatar)
                .transform(new RoundedCornersTransform(this, 15))
                .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                .error(R.drawable.ic_avatar_placeholder_150_150)
                .into(mIvAvatar);

        // Must run in onCreate, because onActivityResult calls imagePicker without a null check.
        initImagePicker();
    }

    private void initImagePicker() {
        imagePicker = new ImagePicker(this, new ImagePicker.PickCallback() {
            @Override
            public void onImageReady(final File imgFile, Uri sourceUri) {

                // Luban writes the compressed copy into the app's external cache directory. Its
                // listener decides the rest: onStart opens the loading dialog, onSuccess uploads,
                // and onError closes the dialog and shows a toast.
                Luban.with(UserSignActivity.this).load(imgFile).setTargetDir(getApplicationContext().getExternalCacheDir().getPath()).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        loadingDialog = LoadingDialog.show(UserSignActivity.this, getString(R.string.upload_ing));
                    }

                    @Override
                    public void onSuccess(File compressFile) {
                        // The loading dialog stays open here, and uploadAvatar closes it whatever
                        // the upload's outcome.
                        uploadAvatar(compressFile);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss(loadingDialog);
                        ToastHelper.showShortText(getString(R.string.upload_error));
                    }
                }).launch();
            }
        }, 1, 1, 100, 100);
    }

    /**
     * Each editable row maps to a code that is passed to EditProfileActivity. For example, tapping
     * rl_company logs an event, sets 16 and starts the editor with 16. The avatar and follow rows
     * leave editType at -1 and start no editor.
     */
    @OnClick({R.id.lyaout_touxiang, R.id.username_rl, R.id.yijuhua_rl, R.id.zhiye_rl, R.id.email_rl, R.id.weixin_rl, R.id.guanzhu_rl, R.id.rl_company})
    public void onClick(View view) {
        int editType = -1;
        switch (view.getId()) {
            case R.id.lyaout_touxiang:
                TrackingUtils.logEvent(this, "app_usercenter_setting", "设置-修改资料-头像");
                // When checkLogin returns false, the choice dialog is not shown.
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                showAvatarChoiceDialog();
                break;
            case R.id.username_rl:
                TrackingUtils.logEvent(this, "app_usercenter_setting", "设置-修改资料-介绍");
                editType = 15;
                break;
            case R.id.yijuhua_rl:
                TrackingUtils.logEvent(this, "app_usercenter_setting", "设置-修改资料-介绍");
                editType = 11;
                break;
            case R.id.zhiye_rl:
                TrackingUtils.logEvent(App.getInstance(), "app_usercenter_setting", "点击职业的数量");
                editType = 14;
                break;
            case R.id.email_rl:
                editType = 12;
                break;
            case R.id.weixin_rl:
                editType = 13;
                break;
            case R.id.guanzhu_rl:
                //关注标签独立
                startActivity(new Intent(UserSignActivity.this, UserBiaoQianActivity.class));
                overridePendingTransition(R.anim.base_slide_down_to_up, R.anim.anim_exit_alpha);
                return;
            case R.id.rl_company:
                TrackingUtils.logEvent(App.getInstance(), "app_usercenter_setting", "点击公司的数量");
                editType = 16;
                break;
        }
        if (editType != -1) {
            EditProfileActivity.start(this, editType);
        }
    }

    /**
     * 选择图片
     */
    private void pickFromGallery() {
        // If the permissions in Permission.STORAGE are not yet granted, an explanation is shown first.
        // The request goes out only after the user continues, and its result comes back to
        // permissionCallback under code 10002.
        String[] permissions = Permission.STORAGE;
        if (!AndPermission.hasPermission(this, permissions)) {
            PermissionExplainHelper.getInstance()
                    .showExplanation(this, permissions, new PermissionExplainHelper.PermissionCallback() {
                        @Override
                        public void onConfirmed() {
                            AndPermission.with(UserSignActivity.this)
                                    .requestCode(10002)
                                    .permission(Permission.STORAGE)
                                    .callback(permissionCallback)
                                    .rationale(rationaleListener)
                                    .start();
                        }
                    });
        } else {
            // With storage permission already granted, the picker opens at once and no request
            // code is used.
            openMatisse();
        }
    }

    private void openMatisse() {
        // The Matisse builder is configured first, and then HxMatisseActivity is started with
        // request code 10002. The picker theme follows UserCache.isDayMode.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                        // 图片选择风格
                .theme(UserCache.isDayMode ? R.style.PickImage_GalneRa : R.style.PickImage_GalneRa_Night)
                .countable(false)
                .capture(false)
                .captureStrategy(new com.zhihu.matisse.internal.entity.CaptureStrategy(true, CommonUtils.getFileProviderAuthority(UserSignActivity.this)))
                .maxSelectable(1)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                        // 图片加载器
                .imageEngine(new MatisseImageLoader());

        // The Matisse settings built above are applied before HxMatisseActivity starts, and its
        // result comes back through onActivityResult.
        HxMatisseActivity.start(this, 10002, 1);
    }

    /**
     * Both stored label sets are cleared before the request. A failed request, a null body or
     * empty arrays therefore leave them empty rather than stale. Each non-empty array is appended
     * to its list and saved. The subscription ends when the activity is destroyed.
     */
    public void loadVipTags() {
        PreferenceStore.clearMyLabels();
        PreferenceStore.clearSysLabels();
        new UserRepository()
                .getVipTags()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<com.lzy.okgo.model.Response<HttpResponse<VipBiaoQianDataResponse>>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<HttpResponse<VipBiaoQianDataResponse>> responseFrame) {
                        if (responseFrame == null || responseFrame.body() == null || responseFrame.body().data == null) {
                            return;
                        }

                        // A null or zero-length list array skips the save, so the cleared store
                        // stays empty for that set.
                        if (responseFrame.body().data.list != null && responseFrame.body().data.list.length > 0) {
                            Collections.addAll(tagList, responseFrame.body().data.list);
                            PreferenceStore.saveSysLabels(tagList);
                        }

                        if (responseFrame.body().data.user_list != null && responseFrame.body().data.user_list.length > 0) {
                            Collections.addAll(userTagList, responseFrame.body().data.user_list);
                            PreferenceStore.saveMyLabels(userTagList);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears SelectionState when the screen is destroyed.
        SelectionState.reset();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its request code. imagePicker decides which results
        // it handles.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the local compressed file, not the returned URL, so the new avatar appears without
     * downloading it again.
     */
    private void loadAvatar(File file) {
        DisplayOptions options = new DisplayOptions()
                .disable()
                .setErrorResId(R.drawable.ic_avatar_placeholder_150_150)
                .setPlaceholderResId(R.drawable.ic_avatar_placeholder_150_150);
        ImageLoader.display(this, mIvAvatar, file.getPath(), options);
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(final File file) {
        new UserRepository()
                .uploadAvatar(file)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(UserSignActivity.this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<com.lzy.okgo.model.Response<HttpResponse<UploadImage>>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<HttpResponse<UploadImage>> httpResponse) {
                        // The dialog is closed before the null checks, so an empty response still
                        // closes it but shows no toast.
                        LoadingDialog.dismiss(loadingDialog);
                        if (httpResponse == null || httpResponse.body() == null || httpResponse.body().data == null) {
                            return;
                        }
                        UploadImage uploadImage = httpResponse.body().data;
                        if (uploadImage == null) {
                            return;
                        }
                        ToastHelper.showShortText(getString(R.string.upload_success));
                        UserSignActivity.this.argUrl = uploadImage.avatar;
                        UserManager.getInstance().setAvatar(UserSignActivity.this.argUrl);

                        loadAvatar(file);

                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage("com.galnera.actions_changed_avatar"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog.dismiss(loadingDialog);
                        ToastHelper.showShortText(e.getMessage() == null ? getString(R.string.upload_error) : e.getMessage());
                    }
                });
    }

    /**
     * Shared by the camera request (10001) and the storage request (10002). onFailed with a
     * non-empty denied list opens the settings dialog. onSucceed continues the flow that asked for
     * the permission.
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedList) {
            if (ObjectUtils.isEmpty(deniedList)) {
                return;
            }
            if ((requestCode == 10001
                    || requestCode == 10002)) {
                // For example, 10001 picks the camera title and 10002 the photo title, while the
                // message is the photo message in both cases.
                String title = getString(requestCode == 10001 ? R.string.permissions_camera_title : R.string.permissions_photo_title);
                CommonUtils.showPermissionSettingsDialog(UserSignActivity.this, title, getResources().getString(R.string.permissions_photo_msg));
            }
        }

        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedList) {
            switch (requestCode) {
                case 10001:
                    if (null == imagePicker) {
                        return;
                    }
                    imagePicker.takePhoto();
                    break;
                case 10002:
                    UserSignActivity.this.openMatisse();
                    break;
            }
        }
    };

    /**
     * The positive button leads to takePhoto and the neutral button to pickFromGallery. Each
     * closes the current dialog first so the permission explanation or picker is not shown on top
     * of it.
     */
    private void showAvatarChoiceDialog() {
        new ProCommonDialog.Builder(UserSignActivity.this)
                .setStyle(ProCommonDialog.Style.CHOOSE)
                .setPositiveTextColorRes(R.color.pro_color_32363e)
                .setPositiveButton(R.string.take_photo_and_upload, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProCommonDialog.dismissCurrentDialog();
                        takePhoto();
                    }
                })
                .setNeutralTextColorRes(R.color.pro_color_32363e)
                .setNeutralButton(R.string.take_from_gally, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProCommonDialog.dismissCurrentDialog();
                        pickFromGallery();
                    }
                })
                .setNegativeTextColorRes(R.color.pro_color_747b89)
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        if (!AndPermission.hasPermission(this,
                Manifest.permission.CAMERA)) {
            String[] permissions = new String[]{Manifest.permission.CAMERA};
            PermissionExplainHelper.getInstance()
                    .showExplanation(this, permissions, new PermissionExplainHelper.PermissionCallback() {
                        @Override
                        public void onConfirmed() {
                            AndPermission.with(UserSignActivity.this)
                                    .requestCode(10001)
                                    .permission(Manifest.permission.CAMERA)
                                    .callback(permissionCallback)
                                    .rationale(rationaleListener)
                                    .start();
                        }
                    });
        } else {
            if (null == imagePicker) {
                return;
            }
            imagePicker.takePhoto();
        }
    }

    /**
     * When AndPermission asks for a rationale, shows its stock dialog, and the user can resume or
     * cancel the pending request from there.
     */
    private final RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            AndPermission.rationaleDialog(UserSignActivity.this, rationale).show();
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_usersign;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // The base setup can leave statusBarHelper null, and then the colors below are not
        // applied.
        if (this.statusBarHelper == null) {
            return;
        }
        this.statusBarHelper.statusBarColor(ColorUtils.getStatusBarColor()).navigationBarColor(ColorUtils.getNavigationBarColor()).statusBarDarkFont(!UserCache.isDayMode, 0.2f).init();
    }

    @Override
    public void onLoginStatusChanged(boolean isLoginSuccess) {
        super.onLoginStatusChanged(isLoginSuccess);
        // Reapplies the status and navigation bar colors after a login change.
        initStatusBar();
    }
}
