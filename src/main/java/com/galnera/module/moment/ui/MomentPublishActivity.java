/*
 * Runs the screen where a user writes a moment: body text, up to nine images or one video, an
 * optional link and an optional vote of two to four options, then hands it to PostMomentService.
 * At start it restores a saved draft behind a continue-or-start-new dialog, or else imports
 * content shared in from another app. Media from the picker, the camera screen and onEvent actions
 * lands in mAdapterDataList, and refreshAdapter re-applies the list rules after every change.
 * Picked paths are mirrored into mMediaDataList and the static SelectionState. Back saves a draft,
 * while publish validates, enqueues the upload, posts list events and finishes, and finish may
 * open the main screen.
 */
package com.galnera.module.moment.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.ActivityManager;
import com.galnera.component.event.Event;
import com.galnera.component.matisse.GifSizeFilter;
import com.galnera.component.matisse.MatisseImageLoader;
import com.galnera.component.matisse.HxMatisseActivity;
import com.galnera.component.matisse.HxSelectedPreviewActivity;
import com.galnera.component.matisse.GifSizeFilter2;
import com.galnera.component.matisse.SelectionState;
import com.galnera.component.matisse.MatisseType;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.model.MomentPublishInfo;
import com.galnera.component.net.model.MomentPublishItemInfo;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.net.responses.MomentConfig;
import com.galnera.component.video.player.VideoInfo;
import com.galnera.component.video.player.VideoPlayer24FullActivity;
import com.galnera.module.camera.UltraCameraActivity;
import com.galnera.module.menu.viewbinder.ItemDragHelperCallback;
import com.galnera.module.menu.viewbinder.OnRecyclerViewItemClickListener;
import com.galnera.module.moment.Constant;
import com.galnera.module.moment.PublishDataSelectCheck;
import com.galnera.module.moment.helper.Publish24UiEntityHelper;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.info.MomentVoteOptionEntity;
import com.galnera.module.moment.live.MomentLiveActivity;
import com.galnera.module.moment.model.MomentModel;
import com.galnera.service.postmoment.PostMomentService;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.ui.activity.MyCreationActivity;
import com.galnera.ui.adapter.MomentPublishAdapter;
import com.galnera.ui.holder.MomentPublishImageHolder;
import com.galnera.utils.CacheFilePath;
import com.galnera.utils.Global;
import com.galnera.utils.UserCache;
import com.galnera.utils.LogUtil;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.Settings;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UriUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.AlertDialog;
import com.galnera.widget.AlertDialogOneButtonVip;
import com.galnera.widget.WrapContentLinearLayoutManager;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The view fields below are package-private because the generated ViewBinder assigns them
 * directly, and onClick must stay public for the same binder to call it.
 */
public class MomentPublishActivity extends BaseActivity {

    /**
     * onCreate uses these views right after super.onCreate, in initRecyclerView and initView, so
     * they must be bound by then.
     */
    EditText mContentEt;
    TextView mTextLengthHint;
    ImageView mLinkIv;
    EditText mLinkEt;
    FrameLayout mVoteFlAll;
    ImageView mVoteIv;
    LinearLayout mVoteAll;
    EditText mVoteEt1;
    EditText mVoteEt2;
    EditText mVoteEt3;
    EditText mVoteEt4;
    TextView mVoteTextLengthHintTv1;
    TextView mVoteTextLengthHintTv2;
    TextView mVoteTextLengthHintTv3;
    TextView mVoteTextLengthHintTv4;
    RecyclerView mRecyclerView;
    /**
     * The default is 6001 when no extra is given. Origin 6007 starts with clickCanel set, origins
     * 6100, 6102 and 6103 skip the home jump after publishing, and 8023 or 6007 also post the
     * moment-tab switch.
     */
    private int mOrigin;   //其他页面跳转到发表界面，通过接收此参数来区分

    /**
     * Request code for the picker that jmpBoxing starts; onActivityResult matches it to read the
     * chosen paths.
     */
    public static int REQUEST_CODE = 1024;
    /**
     * refreshAdapter overwrites this with the current item count while in image mode, so after the
     * first refresh it holds that count rather than 9.
     */
    public static int selectNum = 9;//选择9张图片
    /**
     * These are request codes for the permission callbacks. This class only requests
     * APP_INTERNAL_SHARE, and permissionListener branches on TAKE_PHOTO and APP_INTERNAL_SHARE.
     */
    public static final int PHONE_ALBUM = 222;
    public static final int TAKE_PHOTO = 111;
    public static final int APP_INTERNAL_SHARE = 333;

    /**
     * Holds the limit dialog so its OK handler can dismiss it before finishing.
     */
    private AlertDialogOneButtonVip mDialog;
    /**
     * Kept so that showDialog can skip opening a second copy while one is showing.
     */
    private AlertDialogOneButtonVip mShutupDialog;
    /**
     * Rebuilt on every initRecyclerView call; onEvent asks it for the view at position 0 to hand
     * to the full-screen video player.
     */
    private WrapContentLinearLayoutManager gridLayoutManager;

    /**
     * Besides showing the link box, this flag decides in submitPublish whether the link is
     * validated and sent, or replaced by null.
     */
    private boolean mLinkAllowWrite = false;      //是否允许写原文链接
    private boolean mAllowVoteWrite = false;      //是否允许写投票
    /**
     * inputValid rebuilds this from the non-blank trimmed options, handleData restores it from a
     * draft, and submitPublish drops blanks and turns it into JSON.
     */
    private ArrayList<String> mVoteList = new ArrayList<>();  //投票
    /**
     * Holds a JSON array of the vote options sent with the moment, and an empty string when there
     * are none.
     */
    private String mVoteListJsonString = "";

    /**
     * Replaced by the draft in handleData(MomentPublishInfo) and by the UI snapshot in save;
     * clearUiData only resets its videoPath.
     */
    private MomentPublishInfo mPublishEntity;
    /**
     * handleData first fills this from Publish24UiEntityHelper, and onStop overwrites it with a UI
     * snapshot each time, so onNewIntent can offer the current work back.
     */
    private MomentPublishInfo cacheEntity;
    private String mContentDefaultHintText = "";
    /**
     * The adapter is built over this list, and refreshAdapter's index loops assume that
     * mAdapter.remove and addData change this same list. Wherever the field is reassigned
     * (handleData, submitPublish), setNewData has to follow to keep the two in step.
     */
    private ArrayList<MomentPublishItemInfo> mAdapterDataList = new ArrayList<>();//RecycleView 数据源
    private MomentPublishAdapter mAdapter;

    /**
     * It is -1 when the screen is launched without a live id, and is passed on unchanged to
     * PostMomentService.
     */
    private int mLiveId; //直播id

    //选图监听-----------------------------
    private final int MAX_SELECT_IMAGE_NUM = 9;
    //图片 or 视频
    private int mSelectType = MomentPublishItemInfo.IMAGE;
    //原文布局点x操作回调前的数据源
    private List<String> mMediaDataList = new ArrayList<>();
    /**
     * Set by the back key or the text_back button, and at start for origin 6007. toMomentHome
     * reads it when the second screen on the stack is MyCreationActivity, and finish resets it.
     */
    private boolean clickCanel;
    /**
     * Set by submitPublish for most origins; it makes toMomentHome return true no matter what the
     * activity stack holds.
     */
    private boolean mToMomentHome;
    /**
     * Shared URIs are kept here until the storage permission callback converts them into list
     * items.
     */
    private ArrayList<Uri> tempImages;
    //-----------------------------
    private boolean mCacheEmpty = true;
    /**
     * True from the moment the preview screen is opened from an image until the next onResume.
     * While it is true, the preview confirm event replaces the media list instead of appending to
     * it.
     */
    private boolean mIsPublishReview; //当前 Activity 是否需要编辑保存的图片

    /**
     * Passes liveId -1, which matches the default that onCreate uses when the extra is missing.
     */
    public static void launchActivity(Context context, int origin, String titleHint) {
        launchActivity(context, origin, -1, titleHint);
    }

    /**
     * The three extras are read back in onCreate under the same keys. No FLAG_ACTIVITY_NEW_TASK is
     * added, so context should be an Activity.
     */
    public static void launchActivity(Context context, int origin, int liveId, String titleHint) {
        Intent intent = new Intent(context, MomentPublishActivity.class);
        intent.putExtra("com.galnera.arg_origin", origin);
        intent.putExtra("com.galnera.arg_id", liveId);
        intent.putExtra("com.galnera.arg_string", titleHint);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow()
                .getDecorView()
                .setBackgroundColor(Color.WHITE);
        // initRecyclerView runs before the extras are read and initView before check, so the
        // adapter and all text listeners exist by the time check restores a draft or shared
        // content into them.
        initRecyclerView();
        mPublishEntity = new MomentPublishInfo();
        mContentDefaultHintText = getIntent().getStringExtra("com.galnera.arg_string");
        mOrigin = getIntent().getIntExtra("com.galnera.arg_origin", 6001);
        mLiveId = getIntent().getIntExtra("com.galnera.arg_id", -1);
        initView();
        check();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // getIntent still returns the first intent here, so the new one is passed on explicitly.
        // If no snapshot exists yet, nothing happens, and an empty snapshot falls through to
        // importing the new intent's shared content.
        super.onNewIntent(intent);
        if (cacheEntity != null) {
            editBackDialog(cacheEntity, intent);
        }
    }

    //处理外部内容分享
    private void handleShareMimeTypeFromOutside() {
        // Uses the intent that started the screen; onNewIntent and editBackDialog pass a later
        // intent to the overload.
        handleShareMimeTypeFromOutside(getIntent());
    }

    private void handleShareMimeTypeFromOutside(Intent intent) {
        // A logged-out user gets the login prompt and the screen closes before anything is
        // imported.
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginUtils.checkLogin(this);
            finish();
            return;
        }
        String action = intent.getAction();
        String type = intent.getType();

        // ACTION_SEND with text/plain fills the body and with an image type adds one image.
        // ACTION_SEND_MULTIPLE with an image type adds a list; other actions, other types or a
        // null type import nothing.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) { // Handle text being sent
                setContent(intent.getStringExtra(Intent.EXTRA_TEXT));
            } else if (type.startsWith("image/")) { // Handle single image being sent
                setImages((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM));
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) { // Handle multiple images being sent
            if (type.startsWith("image/")) {
                setImages(intent.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM));
            }
        }
    }

    //检查发布权限
    @Override
    protected void onResume() {
        // Two independent requests run on every resume and are cut off when the activity is
        // destroyed. The first refreshes Constant.mMomentConfig and may show the limit dialog; the
        // second shows showDialog whenever its call reports success. Either dialog finishes the
        // screen on OK.
        super.onResume();
        // Returning from the preview screen passes through here, which ends the review window that
        // onEvent opened.
        mIsPublishReview = false;
        MomentModel momentModel = new MomentModel();
        momentModel.reqPublishPermission(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MomentConfig>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<MomentConfig>> response) {
                        if (response != null && response.body() != null && response.body().success) {
                            // A successful answer first closes any open permission-settings
                            // dialog.
                            if (mPermissionHintDialog != null && mPermissionHintDialog.isShowing()) {
                                mPermissionHintDialog.dismiss();
                            }
                            if (response.body().data != null && !TextUtils.isEmpty(response.body().data.message)) {
                                Toasts.showShort(response.body().data.message);
                            }
                            if (response.body().data != null) {//更新本地时间config
                                Constant.mMomentConfig = response.body().data;
                                // For example, with a non-empty publish_moment_text and
                                // residue_time 0, the limit dialog opens with residue_time_text,
                                // or with no_publish when that text is empty.
                                if (!TextUtils.isEmpty(response.body().data.publish_moment_text) && response.body().data.residue_time < 1) {
                                    notificationCheckCount(response.body().data.residue_time_text);
                                }
                            }
                        }
                    }
                });

        momentModel.checkPublishPermission()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                        if (response != null && response.body() != null && response.body().success) {
                            if (mPermissionHintDialog != null && mPermissionHintDialog.isShowing()) {
                                mPermissionHintDialog.dismiss();
                            }
                            showDialog(response.body().data.message);
                        }
                    }
                });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // This only keeps the snapshot in memory; the draft is written to storage only by save.
        cacheEntity = uiDataConvertObj();
    }

    /**
     * 显示时间字数限制对话框
     *
     * @param str 提示文字
     */
    private void notificationCheckCount(String str) {
        // An empty str falls back to R.string.no_publish, and OK both dismisses the dialog and
        // finishes the screen.
        String message = TextUtils.isEmpty(str) ? getString(R.string.no_publish) : str;
        AlertDialogOneButtonVip.Builder builder = new AlertDialogOneButtonVip.Builder(this);
        builder.setTitle(getString(R.string.need_say_need_listener))
                .setTopMessage(message)
                .setPositiveButton(getString(R.string.hx_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                        finish();
                    }
                });
        mDialog = builder.create();
        mDialog.show();
    }


    /**
     * SelectionState holds static selection state. Clearing it keeps the next picker session from
     * starting with this screen's media.
     */
    @Override
    protected void onDestroy() {
        // SelectionState is static, so it outlives this activity and must be cleared here.
        super.onDestroy();
        // 清空已选媒体数据源
        SelectionState.reset();
    }

    private void check() {
        // Runs once from onCreate; a logged-out user sees a toast and the screen closes before any
        // draft or shared data is read.
        if (!UserManager.getInstance().isLoggedIn()) {
            Toasts.showShort(getString(R.string.share_need_login));
            finish();
            return;
        }
        handleData();
    }

    /**
     * Text-only entry point; a null or empty string changes nothing.
     */
    public void setContent(String content) {
        setContent(content, null);
    }

    /**
     * A single URI is wrapped in a one-element list, so even a null URI gives a list of size one
     * that imagesToMediaList receives.
     */
    public void setImages(Uri image) {
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(image);
        setContent(null, uris);
    }

    public void setImages(ArrayList<Uri> imageUris) {
        setContent(null, imageUris);
    }

    /**
     * Text wins: when content is non-empty the images are ignored. The refreshAdapter here works
     * on the list as it stands, while the shared images are added later in the permission
     * callback, which refreshes again.
     */
    private void setContent(String content, ArrayList<Uri> imageUris) {
        if (!TextUtils.isEmpty(content)) {
            mContentEt.setText(content);
        } else if (!ObjectUtils.isEmpty(imageUris) && imageUris.size() > 0) {
            imagesToMediaList(imageUris);
            refreshAdapter();
        }
    }

    /**
     * 其他 App 分享过来的图片数据添加至 RecyclerView DataList
     */

    private void imagesToMediaList(ArrayList<Uri> imageUris) {
        // Only stores the URIs and asks for storage access with code APP_INTERNAL_SHARE. The
        // conversion to list items happens in permissionListener.onSucceed, and if access is
        // denied nothing is added.
        if (null == imageUris) {
            return;
        }
        tempImages = imageUris;
        if (null == mAdapterDataList) {
            mAdapterDataList = new ArrayList<>();
        }
        AndPermission
                .with(this)
                .requestCode(APP_INTERNAL_SHARE)
                .permission(Permission.STORAGE)
                .callback(
                        permissionListener)
                .rationale(rationaleListener)
                .start();
    }

    //---------------------------------------------
    private void handleData() {
        cacheEntity = new Publish24UiEntityHelper().getPublish24Entity(this);
        if (cacheEntity != null) {
            mCacheEmpty = cacheEntity.isEmpty();
        }
        if (!mCacheEmpty) {
            editBackDialog(cacheEntity);
        } else {
            handleShareMimeTypeFromOutside();
        }
    }

    private AlertDialog exitDialog;

    /**
     * Uses the launching intent, so shared content that came with it is applied if the user
     * chooses to start fresh.
     */
    private void editBackDialog(MomentPublishInfo localInfo) {
        editBackDialog(localInfo, getIntent());
    }

    private void editBackDialog(MomentPublishInfo localEntity, Intent intent) {
        // An empty draft is not offered back, and the intent's shared content is imported at once.
        if (localEntity.isEmpty()) {
            handleShareMimeTypeFromOutside(intent);
            return;
        }
        // The draft is loaded into the views before the dialog appears. Create-new must therefore
        // undo it with clearUiData, while OK simply keeps it.
        handleData(localEntity);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.continue_edit_last_time))
                .setNegativeButton(getString(R.string.create_new_content), (dialog, which) -> {
                    if (exitDialog != null) {
                        exitDialog.dismiss();
                    }
                    clearUiData();//清除ui数据
                    // 处理外部分享内容
                    handleShareMimeTypeFromOutside(intent);
                    //清除24缓存数据
                    new Publish24UiEntityHelper().clearCache(this);
                    //友盟统计
                    UMEvent.eventMap(App.getInstance(), "app_24hours", "继续编辑弹窗-创建新内容的数量");
                })
                .setPositiveButton(getString(R.string.hx_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //清除24缓存数据
                        new Publish24UiEntityHelper().clearCache(MomentPublishActivity.this);
                        if (exitDialog != null) {
                            exitDialog.dismiss();
                        }
                    }
                });
        exitDialog = builder.create();
        // With cancel disabled, the user has to choose one of the two buttons; both clear the
        // stored draft.
        exitDialog.setCancelable(false);
        exitDialog.show();
    }

    //清除ui数据
    private void clearUiData() {
        // Returns every input to its start state: empty text, image mode with the add icon, link
        // and vote sections hidden with their icons reset, no video path, and SelectionState given
        // null.
        mContentEt.setText("");
        mAdapterDataList.clear();
        mSelectType = MomentPublishItemInfo.IMAGE;
        refreshAdapter();
        //原文
        mLinkAllowWrite = false;
        mLinkEt.setVisibility(View.GONE);
        mLinkIv.setImageResource(R.drawable.publish_add);
        mLinkEt.setText("");
        //投票
        mVoteIv.setImageResource(R.drawable.publish_add);
        mAllowVoteWrite = false;
        mVoteAll.setVisibility(View.GONE);
        mVoteEt1.setText("");
        mVoteEt2.setText("");
        mVoteEt3.setText("");
        mVoteEt4.setText("");

        if (!TextUtils.isEmpty(mPublishEntity.videoPath)) {
            mPublishEntity.videoPath = "";
        }
        updateSelectMediaCollection(null);  //数据源清空
    }

    /**
     * Rebuilds the UI from a draft. It calls initRecyclerView first so that mAdapter exists, then
     * fills text, media, vote and link from localEntity. A null localEntity returns after that
     * call.
     */
    private void handleData(MomentPublishInfo localEntity) {
        initRecyclerView();
        mPublishEntity = localEntity;
        if (mPublishEntity == null) {
            return;
        }
        //内容
        if (!TextUtils.isEmpty(mPublishEntity.content)) {
            mContentEt.setText(mPublishEntity.content);
            // Puts the caret at the end of the restored text; any failure is only logged.
            try {
                mContentEt.setSelection(mPublishEntity.content.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 如果是视频并且文件存在
        if (!TextUtils.isEmpty(mPublishEntity.videoPath)) {
            // A video draft whose file still exists becomes a single video item in video mode. If
            // the file is gone, the draft's image list is used and the mode stays as it was.
            if (new File(mPublishEntity.videoPath).exists()) {
                MomentPublishItemInfo info = new MomentPublishItemInfo(MomentPublishItemInfo.VIDEO);
                info.videoPath = mPublishEntity.videoPath;
                mAdapterDataList.add(info);
                mSelectType = MomentPublishItemInfo.VIDEO;
            } else {
                mAdapterDataList = mPublishEntity.imageEntities;
            }

        } else {   //如果是图片
            //图像数据转换
            mAdapterDataList = mPublishEntity.imageEntities;
            if (mAdapterDataList != null && mAdapterDataList.size() != 0) {
                // The draft's image paths replace SelectionState's list, and mMediaDataList ends
                // up pointing at that same list object, so edits to one show in the other.
                List<String> collection = SelectionState.getSelectedPaths();
                collection.clear();
                for (int i = 0; i < mAdapterDataList.size(); i++) {
                    collection.add(mAdapterDataList.get(i).path);
                }
                // 更新已选数据源
                updateSelectMediaCollection(collection);
                mMediaDataList = new ArrayList<>();
                mMediaDataList = collection;
            }
        }

        // The field may have been replaced above, so the adapter is pointed at the current list
        // before refreshing.
        mAdapter.setNewData(mAdapterDataList);
        refreshAdapter();
        //投票
        if (mPublishEntity.vote != null && mPublishEntity.vote.size() > 0) {
            mVoteList = mPublishEntity.vote;
        }
        //原文
        if (!TextUtils.isEmpty(mPublishEntity.link)) {
            //允许写原文
            mLinkAllowWrite = true;
            mLinkEt.setVisibility(View.VISIBLE);
            mLinkIv.setImageResource(R.drawable.publish_add_no);
            mLinkEt.setText(mPublishEntity.link);
            mLinkEt.setTextColor(ViewUtils.getColor(this, R.color.dn_content_10));
        }
        //投票
        try {
            // uiDataConvertObj always stores four slots, with empty strings for blank options, so
            // indexes 0 to 3 line up with the four fields. A shorter list throws after filling the
            // fields it reaches, and that is logged.
            if (mPublishEntity != null && mPublishEntity.vote != null && mPublishEntity.vote.size() > 0) {
                mVoteIv.setImageResource(R.drawable.publish_add_no);
                //允许写投票
                mAllowVoteWrite = true;
                mVoteAll.setVisibility(View.VISIBLE);
                mVoteEt1.setText(mVoteList.get(0));
                mVoteEt2.setText(mVoteList.get(1));
                mVoteEt3.setText(mVoteList.get(2));
                mVoteEt4.setText(mVoteList.get(3));
                mVoteEt1.setTextColor(ViewUtils.getColor(this, R.color.dn_content_10));
                mVoteEt2.setTextColor(ViewUtils.getColor(this, R.color.dn_content_10));
                mVoteEt3.setTextColor(ViewUtils.getColor(this, R.color.dn_content_10));
                mVoteEt4.setTextColor(ViewUtils.getColor(this, R.color.dn_content_10));
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        //清除24缓存数据
        new Publish24UiEntityHelper().clearCache(this);
        UMEvent.eventMap(App.getInstance(), "app_24hours", "继续编辑弹窗-“好的”的数量");
    }

    /**
     * Called from onCreate and again from handleData. Each call builds a new layout manager and
     * adapter over the current mAdapterDataList and refreshes it, which appends the add icon when
     * the rules allow it.
     */
    private void initRecyclerView() {
        // mAdapter is set only below, so the drag helper and touch listener are attached once.
        if (mAdapter == null) {
            ItemDragHelperCallback callback = new ItemDragHelperCallback();
            final ItemTouchHelper helper = new ItemTouchHelper(callback);
            helper.attachToRecyclerView(mRecyclerView);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.addOnItemTouchListener(
                    new OnRecyclerViewItemClickListener(mRecyclerView) {
                        @Override
                        public void onItemClick(RecyclerView.ViewHolder vh) {
                        }

                        @Override
                        public void onItemLongClick(RecyclerView.ViewHolder vh) {
                            // 长按图片项开始拖动
                            if (vh instanceof MomentPublishImageHolder) {
                                helper.startDrag(vh);
                            }
                        }
                    });
        }
        gridLayoutManager = new WrapContentLinearLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new MomentPublishAdapter(mAdapterDataList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mAdapterDataList);
        refreshAdapter();
    }

    /**
     * 是否不是支持的图片格式
     *
     * @param fileName 文件名
     */
    private boolean check(String fileName) {
        // Returns true when the name is NOT a gif, png, jpg, jpeg or bmp, comparing the suffix
        // case-insensitively; a null or empty name also returns true. For example, "a.JPG" gives
        // false and "a.webp" gives true.
        if (!TextUtils.isEmpty(fileName) && fileName.toLowerCase().endsWith(".gif")) {
            return false;
        }
        if (!TextUtils.isEmpty(fileName) && fileName.toLowerCase().endsWith(".png")) {
            return false;
        }
        if (!TextUtils.isEmpty(fileName) && fileName.toLowerCase().endsWith(".jpg")) {
            return false;
        }
        if (!TextUtils.isEmpty(fileName) && fileName.toLowerCase().endsWith(".jpeg")) {
            return false;
        }
        if (!TextUtils.isEmpty(fileName) && fileName.toLowerCase().endsWith(".bmp")) {
            return false;
        }
        return true;
    }

    /**
     * 刷新数据
     */
    private void refreshAdapter() {
        // Re-applies the list rules in order. In image mode it removes image items with
        // unsupported suffixes, one toast each. It then strips every add icon and trims the list
        // to nine items from the end. Last, it adds one add icon when image mode has fewer than
        // nine items, or when video mode has no item.
        if (mSelectType == MomentPublishItemInfo.IMAGE) {
            // 重设数据时，需要校验 RecyclerView Adapter 数据规则，移除不支持格式的图片
            for (int i = 0; i < mAdapterDataList.size(); i++) {
                MomentPublishItemInfo mediaItemBean = mAdapterDataList.get(i);
                if (check(mediaItemBean.path)) {
                    if (mediaItemBean.getItemType() == MomentPublishItemInfo.IMAGE) {
                        // i-- keeps the loop on the item that moved into the removed slot, so
                        // consecutive bad items are all caught.
                        mAdapter.remove(i);
                        i--;
                        Toasts.showShort(getString(R.string.image_type_error));
                    }
                }

            }
        }
        // 刷新之前清除
        for (int i = 0; i < mAdapterDataList.size(); i++) {
            if (mAdapterDataList.get(i).getItemType() == MomentPublishItemInfo.ADDICON) {
                mAdapter.remove(i);
                i--;
            }
        }
        // 防止选择图片的数量超过允许的最大值
        int number = mAdapterDataList.size();
        if (number > MAX_SELECT_IMAGE_NUM) {
            int intervalCount = number - MAX_SELECT_IMAGE_NUM;
            for (int i = 0; i < intervalCount; i++) {
                mAdapter.remove(mAdapterDataList.size() - 1);
            }
        }

        switch (mSelectType) {
            case MomentPublishItemInfo.VIDEO:  //视频类型
                // In video mode an empty list gets only the add icon, one item is left as it is,
                // and more than one item empties the list.
                if (number == 0) {
                    mAdapter.addData(new MomentPublishItemInfo(MomentPublishItemInfo.ADDICON));
                } else if (number > 1) {
                    mAdapterDataList.subList(0, number).clear();  //视频类型，清空数据
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case MomentPublishItemInfo.IMAGE:  //图片类型
                selectNum = number;
                if (number < MAX_SELECT_IMAGE_NUM) {
                    mAdapter.addData(new MomentPublishItemInfo(MomentPublishItemInfo.ADDICON));
                }
                break;
        }
    }


    /**
     * 添加图片进 RecyclerView
     *
     * @param dataList
     */
    private void addImageToRcv(List<MomentPublishItemInfo> dataList, boolean isClear) {
        // With isClear the list is replaced by dataList. Otherwise index always equals the current
        // size, so addAll(index, ...) appends at the end, even after an add icon, which
        // refreshAdapter then strips and re-adds last.
        if (isClear) {
            mAdapterDataList.clear();
            mAdapterDataList.addAll(dataList);
        } else {
            try {
                int index = 0;
                if (mAdapterDataList.size() <= 0) {
                    index = 0;
                } else {
                    index = mAdapterDataList.size();
                }
                mAdapterDataList.addAll(index, dataList);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        refreshAdapter();
    }

    /**
     * rvPosition is an adapter position; refreshAdapter afterwards re-adds the add icon if the
     * count falls below nine.
     */
    private void removeImageFromRv(int rvPosition) {
        mAdapter.remove(rvPosition);
        refreshAdapter();
    }

    /**
     * Dispatches on the action string; a null action is ignored, and each case reads only the
     * bundle keys it needs.
     */
    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event.getAction() == null) {
            return;
        }
        switch (event.getAction()) {
            case "com.galnera.action.24publish_select_image": {
                int rvPosition;
                // 从已选数据源和列表中删除
                String imagePath = event.getBundle().getString("com.galnera.arg_string");
                rvPosition = event.getBundle().getInt("com.galnera.arg_id");
                removeMediaFromSelectCollection(imagePath);
                LogUtil.i("MatisseTag", "删除--rvPosition-->>" + rvPosition);
                removeImageFromRv(rvPosition);
            }
            break;
            case "com.galnera.action.24publish_click_image_edit": //预览图片编辑
                int clickPosition = 0;
                // Position defaults to 0. Setting mIsPublishReview makes the confirm that follows
                // replace the list instead of appending to it.
                clickPosition = event.getBundle().getInt("com.galnera.arg_id", 0);
                LogUtil.i("MatisseTag", "点击预览position-->>" + clickPosition);
                Intent selectedPreviewIntent = new Intent(this, HxSelectedPreviewActivity.class);
                selectedPreviewIntent.putExtra("position", clickPosition);
                startActivity(selectedPreviewIntent);
                mIsPublishReview = true;
                break;
            case "com.galnera.action.24publish_edit_image_success": {
                //编辑成功
            }
            case "com.galnera.action.24publish_review_image_confirm": {
                //编辑确认选择
                updateSelectMediaDataInfo(SelectionState.getSelectedPaths(), mIsPublishReview);
            }
            break;
            case "com.galnera.action_publish24_click_image_jmp_max_screen_image": {
                final VideoInfo videoInfo = new VideoInfo();
                videoInfo.videoUrl = event.getBundle().getString("com.galnera.arg_string");
                videoInfo.from = String.valueOf(6023);
                videoInfo.type = 0;
                // findViewByPosition returns null when position 0 is not laid out, and that null
                // is passed to the player as the start view.
                View previewVideoCover = gridLayoutManager.findViewByPosition(0);
                mRecyclerView.getLayoutManager();
                VideoPlayer24FullActivity.startActivity(this, videoInfo, previewVideoCover, false);
            }
            break;
            case "com.galnera.action_remove_publish_select_video": {
                // Removing the video empties the whole list and returns to image mode, so
                // refreshAdapter shows just the add icon.
                String imagePath = event.getBundle().getString("com.galnera.arg_string");
                removeMediaFromSelectCollection(imagePath);
                mAdapterDataList.clear();
                mSelectType = MomentPublishItemInfo.IMAGE;
                refreshAdapter();
                //友盟统计
                UMEvent.eventMap(App.getInstance(), "app_24hours", "点X删除已提交的视频的数量");
            }
            break;
            case "com.galnera.actions_click_add_icon_start_boxing": {
                jmpBoxing();
                UMEvent.eventMap(App.getInstance(), "app_24hours", "点击异常标识-删除的数量");
            }
            break;
            case "com.galnera.actions_edit_video_back":
                String videoUrl = event.getBundle().getString("com.galnera.arg_url");
                // An empty URL ends the handling. Otherwise the video is appended, and in video
                // mode refreshAdapter empties the list if it then holds more than one item.
                if (TextUtils.isEmpty(videoUrl)) return;
                LogUtil.i("MatisseTag", "视频编辑成功--URL-->>" + videoUrl);
                final MomentPublishItemInfo videoItemBean = new MomentPublishItemInfo(MomentPublishItemInfo.VIDEO);
                videoItemBean.videoPath = videoUrl;
                mAdapterDataList.add(videoItemBean);
                mSelectType = MomentPublishItemInfo.VIDEO;
                refreshAdapter();
                break;
            case "com.galnera.actions_take_photo":
                takePhoto();
                break;
            default:
                break;
        }
    }

    //跳转选择图片界面
    private void jmpBoxing() {
        // The Matisse calls set up its shared selection settings: images only, no in-picker
        // capture, a maximum of SelectionState's remaining count, two GIF filters and portrait
        // only. The picker itself is started through HxMatisseActivity with REQUEST_CODE, and the
        // chosen paths come back in onActivityResult.
        Matisse.from(this)
                .choose(MimeType.ofImage())    //选择 image
                .showSingleMediaType(true)
                .theme(Global.DARK_MODE ? R.style.PickImage_GalneRa : R.style.PickImage_GalneRa_Night)  //主题
                .countable(false)       //true: 选中后显示数字;false: 选中后显示对号
                .capture(false)
                .captureStrategy(
                        new CaptureStrategy(true, Utils.getFileProviderName(this)))
                .maxSelectable(SelectionState.getRemainingCount())
                .addFilter(new GifSizeFilter(200, 200, 2097152))
                .addFilter(new GifSizeFilter2(200, 200))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) //竖屏
                .thumbnailScale(0.85f)  //缩略图的比例
                .imageEngine(new MatisseImageLoader());
        HxMatisseActivity.launchActivityForResult(this, REQUEST_CODE, 0); //选择器界面跳转
    }

    //----------------------------------------------------------------原创内容数据----------------------------------------------------------------
    private void initView() {
        // Sets up the text fields: length counters for the body and the four vote options, a
        // colour switch on focus for the link and vote fields, and a touch listener on the body.
        clickCanel = 6007 == mOrigin;
        if (!TextUtils.isEmpty(mContentDefaultHintText)) {
            mContentEt.setHint(mContentDefaultHintText);
        }
        mContentEt.addTextChangedListener(new MyTopEditWatcher());
        mVoteEt1.addTextChangedListener(new MyVoteWatcher(1));
        mVoteEt2.addTextChangedListener(new MyVoteWatcher(2));
        mVoteEt3.addTextChangedListener(new MyVoteWatcher(3));
        mVoteEt4.addTextChangedListener(new MyVoteWatcher(4));

        //允许父布局拦截触摸事件
        mContentEt.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(false);
            // Returning false leaves the touch to the EditText's own handling after the parent has
            // been allowed to intercept.
            return false;
        });

        /*
         *焦点改变时切换文字颜色
         */
        mLinkEt.setOnFocusChangeListener((v, hasFocus) -> {
            // Focused text uses dn_content_4 and unfocused text dn_content_10; handleData sets
            // restored text to dn_content_10 too.
            if (hasFocus) {
                mLinkEt.setTextColor(ViewUtils.getColor(v.getContext(), R.color.dn_content_4));
            } else {
                mLinkEt.setTextColor(ViewUtils.getColor(v.getContext(), R.color.dn_content_10));
            }
        });
        mVoteEt1.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mVoteEt1.setTextColor(ViewUtils.getColor(v.getContext(), R.color.dn_content_4));
            } else {
                mVoteEt1.setTextColor(ViewUtils.getColor(v.getContext(), R.color.dn_content_10));
            }
        });
        mVoteEt2.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mVoteEt2.setTextColor(ViewUtils.getColor(v.getContext(), R.color.dn_content_4));
            } else {
                mVoteEt2.setTextColor(ViewUtils.getColor(v.getContext(), R.color.dn_content_10));
            }
        });
        mVoteEt3.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mVoteEt3.setTextColor(ViewUtils.getColor(v.getContext(), R.color.dn_content_4));
            } else {
                mVoteEt3.setTextColor(ViewUtils.getColor(v.getContext(), R.color.dn_content_10));
            }
        });
        mVoteEt4.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mVoteEt4.setTextColor(ViewUtils.getColor(v.getContext(), R.color.dn_content_4));
            } else {
                mVoteEt4.setTextColor(ViewUtils.getColor(v.getContext(), R.color.dn_content_10));
            }
        });

    }

    // EditText字数监听事件
    public class MyTopEditWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter shows the raw length, while inputValid checks the trimmed text. For
            // example, "  hi  " shows 6 here but counts as 2 when validated.
            String content = s.toString();
            if (!TextUtils.isEmpty(content)) {
                mTextLengthHint.setText(getString(R.string.count_by_length_800, content.length()));
            } else {
                mTextLengthHint.setText(R.string.by_0_length_800);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Receives the clicks bound by the ViewBinder. Back and publish each drop a second press
     * within 1000 ms, and publish also needs a network connection and valid input before
     * submitting.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_back:
                if (Utils.isFastClick(1000)) {
                    return;
                }
                clickCanel = true;
                //友盟统计
                UMEvent.eventMap(App.getInstance(), "app_24hours", "发布页_点击取消的数量");
                save();
                break;
            case R.id.text_publish:
                if (Utils.isFastClick(1000)) {
                    return;
                }
                if (!NetworkUtils.isConnected()) {
                    Toasts.showShort(R.string.generic_check);
                    return;
                }
                if (inputValid()) {
                    submitPublish();
                    //友盟统计
                    UMEvent.eventMap(App.getInstance(), "app_24hours", "发布页_点击发表的数量");
                }
                break;
            case R.id.fl_link_all://添加原文点击事件
                // A second press on an open, empty link box collapses it at once; with text in it,
                // the user is asked first.
                if (mLinkAllowWrite) {//点击后收起--再次点击
                  /*
                  判断内容是否为空-为空直接关闭无弹窗
                   */
                    if (TextUtils.isEmpty(mLinkEt.getText())) {
                        originLinkEditTextAnim();
                    } else {
                        showOriginLinkDialog();
                    }
                } else {//点击后展开
                    mLinkAllowWrite = true;
                    mLinkEt.setVisibility(View.VISIBLE);
                    //箭头动画
                    RotateAnimation imageRotate = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    imageRotate.setFillAfter(true);
                    imageRotate.setDuration(100);
                    mLinkIv.startAnimation(imageRotate);
                    mLinkEt.requestFocus(); //请求获取焦点
                    //友盟统计
                    UMEvent.eventMap(App.getInstance(), "app_24hours", "发布页_填写原文链接的数量");
                    // The link box fades in from alpha 0 to 1 over alphaDuration (180 ms); the
                    // null check guards against updates arriving after the views are unbound.
                    ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0.0f, 1.0f);
                    valueAnimator.setDuration(alphaDuration);
                    valueAnimator.addUpdateListener(animation -> {
                        float alpha = (float) animation.getAnimatedValue();
                        if (mLinkEt != null) {
                            mLinkEt.setAlpha(alpha);
                        }
                    });
                    valueAnimator.start();
                }
                break;
            case R.id.fl_vote_all://投票按钮
                // The option list is cleared on every press of the vote button, and inputValid
                // rebuilds it before publishing.
                mVoteList.clear();
                if (mAllowVoteWrite) {
                    if (TextUtils.isEmpty(mVoteEt1.getText()) && TextUtils.isEmpty(mVoteEt2.getText())
                            && TextUtils.isEmpty(mVoteEt3.getText()) && TextUtils.isEmpty(mVoteEt4.getText())) {
                        closeVoteAnim();
                    } else {
                        showDialogTouPiao();
                    }
                    //友盟统计
                    UMEvent.eventMap(App.getInstance(), "app_24hours", "发布页_点击取消投票的数量");

                } else {
                    RotateAnimation imageRotate = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    imageRotate.setFillAfter(true);
                    imageRotate.setDuration(100);
                    mVoteIv.startAnimation(imageRotate);
                    mVoteAll.setVisibility(View.VISIBLE);

                    ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0.0f, 1.0f);
                    valueAnimator.setDuration(alphaDuration);
                    valueAnimator.addUpdateListener(animation -> {
                        float alpha = (float) animation.getAnimatedValue();
                        if (mVoteAll != null) {
                            mVoteAll.setAlpha(alpha);
                        }
                    });
                    valueAnimator.start();
                    // The flag is set only after the section is shown and its fade has started, so
                    // the next press takes the close branch.
                    mAllowVoteWrite = true;
                    mVoteEt1.requestFocus();
                    //友盟统计
                    UMEvent.eventMap(App.getInstance(), "app_24hours", "发布页_点击创建投票的数量");
                }
                break;
            default:
                break;
        }

    }

    // EditText字数监听事件
    public class MyVoteWatcher implements TextWatcher {
        /**
         * voteType 1 to 4 picks which counter label to update, and any other value updates
         * nothing; the counter is shown against a limit of 16.
         */
        int voteType = 0;

        MyVoteWatcher(int type) {
            voteType = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String content = s.toString();
            switch (voteType) {
                case 1:
                    if (!TextUtils.isEmpty(content)) {
                        mVoteTextLengthHintTv1.setText(getString(R.string.count_by_length_16, content.length()));
                    } else {
                        mVoteTextLengthHintTv1.setText(R.string.by_0_length_16);
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(content)) {
                        mVoteTextLengthHintTv2.setText(getString(R.string.count_by_length_16, content.length()));
                    } else {
                        mVoteTextLengthHintTv2.setText(R.string.by_0_length_16);
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(content)) {
                        mVoteTextLengthHintTv3.setText(getString(R.string.count_by_length_16, content.length()));
                    } else {
                        mVoteTextLengthHintTv3.setText(R.string.by_0_length_16);
                    }
                    break;
                case 4:
                    if (!TextUtils.isEmpty(content)) {
                        mVoteTextLengthHintTv4.setText(getString(R.string.count_by_length_16, content.length()));
                    } else {
                        mVoteTextLengthHintTv4.setText(R.string.by_0_length_16);
                    }
                    break;
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    //动画时间
    private final int alphaDuration = 180;
    /**
     * Used by both collapse animations; the expand rotations use the same 100 ms as a literal.
     */
    private final int rotateDuration = 100;

    private MomentPublishInfo uiDataConvertObj() {
        // Builds a draft from the current views. imageEntities is the live mAdapterDataList, add
        // icon included, so later list edits show up in the draft. videoPath is set only in video
        // mode, from the first item.
        MomentPublishInfo mEntity = new MomentPublishInfo();
        mEntity.content = mContentEt.getText().toString();
        mEntity.imageEntities = mAdapterDataList;
        mEntity.link = mLinkEt.getText().toString();

        if (MomentPublishItemInfo.VIDEO == mSelectType
                && null != mAdapterDataList
                && mAdapterDataList.size() != 0
                && null != mAdapterDataList.get(0)) {//视频类型时保存视频路径
            mEntity.videoPath = mAdapterDataList.get(0).videoPath;
        }
        String vote1 = mVoteEt1.getText().toString().trim();
        String vote2 = mVoteEt2.getText().toString().trim();
        String vote3 = mVoteEt3.getText().toString().trim();
        String vote4 = mVoteEt4.getText().toString().trim();
        // All four blank gives null. Otherwise exactly four entries are added with blanks as empty
        // strings, for example "a","","c","" for options a and c, which relies on a new
        // MomentPublishInfo having a non-null vote list.
        if (TextUtils.isEmpty(vote1) && TextUtils.isEmpty(vote2) && TextUtils.isEmpty(vote3) && TextUtils.isEmpty(vote4)) {
            mEntity.vote = null;
        } else {
            if (TextUtils.isEmpty(vote1)) {
                mEntity.vote.add("");
            } else {
                mEntity.vote.add(vote1);
            }
            if (TextUtils.isEmpty(vote2)) {
                mEntity.vote.add("");
            } else {
                mEntity.vote.add(vote2);
            }
            if (TextUtils.isEmpty(vote3)) {
                mEntity.vote.add("");
            } else {
                mEntity.vote.add(vote3);
            }
            if (TextUtils.isEmpty(vote4)) {
                mEntity.vote.add("");
            } else {
                mEntity.vote.add(vote4);
            }
        }
        return mEntity;
    }

    /*
     * 保存草稿并退出
     */
    private void save() {
        // A toast appears only when the draft has content. The draft is stored unless ObjectUtils
        // treats it as empty, and finish runs either way.
        mPublishEntity = uiDataConvertObj();
        if (!mPublishEntity.isEmpty()) {
            Toasts.showShort(getString(R.string.publish_exit));
        }
        if (!ObjectUtils.isEmpty(mPublishEntity)) {
            new Publish24UiEntityHelper().savePublish24Entity(this, mPublishEntity);
            finish();
            return;
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key saves a draft and finishes exactly like the text_back button, with
        // clickCanel set first.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//返回键
            clickCanel = true;
            save();
            if (keyCode == KeyEvent.KEYCODE_MENU) {//菜单键
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 判断输入是否有效
     *
     * @return
     */
    private boolean inputValid() {

        /*
        没有图片或视频时，文字需不少于10个字符
         */
        boolean isEmptyText = TextUtils.isEmpty(mContentEt.getText().toString().trim());
        // Checks run in order and stop at the first failure with a toast: no text and no media,
        // then no media with trimmed text of 1 to 9 characters, then no media with empty text,
        // then text over 800, then an open vote section with fewer than two filled options. For
        // example, no media with "hello" fails the 10-character rule, while one image with empty
        // text passes.
        boolean isFileEmpty = true; //没有图片或视频时为 true
        // Media counts as present in video mode when item 0 exists, and in image mode when item 0
        // is not the add icon, since refreshAdapter keeps the icon last.
        switch (mSelectType) {
            case MomentPublishItemInfo.VIDEO:  //视频类型
                if (mAdapterDataList.size() > 0 && mAdapterDataList.get(0) != null) {
                    isFileEmpty = false;
                } else {
                    isFileEmpty = true;
                }
                break;
            case MomentPublishItemInfo.IMAGE:  //图片类型
                if (mAdapterDataList.size() > 0 && mAdapterDataList.get(0).getItemType() != MomentPublishItemInfo.ADDICON) {
                    isFileEmpty = false;//不显示 "+"图片
                } else {
                    isFileEmpty = true;
                }
                break;
        }
        //没有图片或视频时进行文本校验
        if (isEmptyText && isFileEmpty) {
            Utils.showToastCustom(getString(R.string.least_have_text), false);
            return false;
        }
        int contentSize = mContentEt.getText().toString().trim().length();
        if (isFileEmpty && contentSize > 0 && contentSize < 10) {
            Utils.showToastCustom(getString(R.string.picture_text_or_length_10), false);
            return false;
        }
        if (isFileEmpty && contentSize <= 0) {
            Utils.showToastCustom(getString(R.string.at_least_have_text_and_length_10), false);
            return false;
        }
        if (contentSize > 800) {
            Utils.showToastCustom(getString(R.string.largest_length_800), false);
            return false;
        }

        //投票
        if (mAllowVoteWrite) {
            String vote1 = mVoteEt1.getText().toString().trim();
            String vote2 = mVoteEt2.getText().toString().trim();
            String vote3 = mVoteEt3.getText().toString().trim();
            String vote4 = mVoteEt4.getText().toString().trim();
            // Blank options are dropped, so filled fields 1 and 3 give the list [a, c] and pass
            // the two-option rule.
            mVoteList.clear();
            if (!TextUtils.isEmpty(vote1)) {
                mVoteList.add(vote1);
            }
            if (!TextUtils.isEmpty(vote2)) {
                mVoteList.add(vote2);
            }
            if (!TextUtils.isEmpty(vote3)) {
                mVoteList.add(vote3);
            }
            if (!TextUtils.isEmpty(vote4)) {
                mVoteList.add(vote4);
            }
            if (mVoteList == null || mVoteList.size() < 2) {
                Utils.showToastCustom(getString(R.string.least_two_options), false);
                return false;
            }
        }

        return true;
    }


    //发布
    protected void submitPublish() {
        // mVoteList has blanks removed and is turned into JSON. The add icon is then filtered out
        // into a new mAdapterDataList, which mAdapter no longer holds until setNewData is called.
        mVoteListJsonString = "";
        //投票字符串数组转换为json
        if (mVoteList != null && mVoteList.size() > 0) {

            ArrayList<String> realArrayList = new ArrayList<>();
            for (int i = 0; i < mVoteList.size(); i++) {
                if (!TextUtils.isEmpty(mVoteList.get(i))) {
                    realArrayList.add(mVoteList.get(i));
                }
            }
            mVoteList = realArrayList;

            mVoteListJsonString = new Gson().toJson(mVoteList);
        }

        if (mAdapterDataList != null && mAdapterDataList.size() > 0) {
            ArrayList<MomentPublishItemInfo> list = new ArrayList<>();
            for (int i = 0; i < mAdapterDataList.size(); i++) {
                if (mAdapterDataList.get(i).getItemType() != MomentPublishItemInfo.ADDICON) {
                    list.add(mAdapterDataList.get(i));
                }
            }
            mAdapterDataList = list;
        }

        long postTime = System.currentTimeMillis();
        String topic = mContentEt.getText().toString().trim();
        String link  = mLinkEt.getText().toString().trim();
        if (mLinkAllowWrite) {
            // Accepts an optional http or https scheme followed by URL characters, with a last
            // character that is not ".", ",", ";", ":", "!" or "?". For example, "example.com"
            // matches and "a b" fails. An empty link is allowed, and a closed link section always
            // sends null.
            boolean isUrl = Pattern.matches("(\\b(https?)://)?[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]", link);
            if (!TextUtils.isEmpty(link) && !isUrl) {
                Toasts.showShort(getString(R.string.linke_error));
                // The filtered list is handed back to the adapter and refreshed so the add icon
                // returns and the user can fix the link.
                mAdapter.setNewData(mAdapterDataList);
                refreshAdapter();
                return;
            }
        } else {
            link = null;
        }
        Moment moment = new Moment(postTime, topic, link, mVoteListJsonString,
                getSelectedImagePath());
        if (UserManager.getInstance().isLoggedIn()) {
            moment.user_info = UserCache.currentUser;
        }
        moment.setPublishStatus(1);
        // Video fields are filled only when exactly one item remains in video mode, and an empty
        // video path returns without enqueuing or finishing.
        if (MomentPublishItemInfo.VIDEO == mSelectType && mAdapterDataList.size() == 1) {  //视频
            if (TextUtils.isEmpty(mAdapterDataList.get(0).videoPath)) {
                return;
            }
            moment.waitCompressVideoPath = mAdapterDataList.get(0).videoPath;
            moment.videoFirstFrame = mAdapterDataList.get(0).videoFirstFrame;
            moment.videoFirstFrameW = mAdapterDataList.get(0).imageW;
            moment.videoFirstFrameH = mAdapterDataList.get(0).imageH;
        }
        final Intent publishIntent = new Intent(this, PostMomentService.class);
        // Turns the vote JSON held in moment.localVoteOption into option entities before the
        // moment is put into the intent.
        convertVote(moment, moment.localVoteOption);
        publishIntent.putExtra("com.galnera.arg_data", moment);
        publishIntent.putExtra("com.galnera.arg_id", mLiveId);
        PostMomentService.enqueueWork(this, publishIntent);
        String jsonConfig = Settings.getPublishCounts();
        // Every branch ends in a single send24ListT call, so the stored publish-count config does
        // not change what is posted.
        if (!TextUtils.isEmpty(jsonConfig)) {
            MomentConfig data = new Gson().fromJson(jsonConfig, MomentConfig.class);
            if (data != null) {
                if (data.permission_level != 2) {
                    send24ListT(moment);
                } else {
                    send24ListT(moment);
                }
            }
        } else {
            send24ListT(moment);
        }
        //以下来源不跳转，其他的跳转
        if (6100 != mOrigin
                && 6102 != mOrigin
                && 6103 != mOrigin) {
            mToMomentHome = true;
        }
        //切换至动态 tab.
        if (switchMomentNewsTab()) {
            EventBus.getDefault().post(new Event("com.galnera.switch_new_moment_tab"));
        }
        finish();
    }

    private boolean switchMomentNewsTab() {
        // True only for origins 8023 and 6007.
        return (8023 == mOrigin) || (6007
                == mOrigin);
    }


    private void send24ListT(Moment moment) {
        // The same moment goes out twice: inside an Event carrying the origin, and as a sticky
        // event, which EventBus keeps for subscribers that register later.
        Event event = new Event("com.galnera.action.publish_insert_list");
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_origin", mOrigin);
        bundle.putSerializable("com.galnera.arg_data", moment);
        event.setBundle(bundle);
        EventBus.getDefault().post(event);
        EventBus.getDefault().postSticky(moment);
    }

    private void convertVote(Moment moment, String voteJsons) {
        // Parses a JSON string array into options with show_type 1; for example ["a","b"] gives
        // two options. Empty input leaves moment.vote untouched, and a parse error is only logged.
        try {
            if (TextUtils.isEmpty(voteJsons)) {
                return;
            }
            String[] votes = new Gson().fromJson(voteJsons, String[].class);
            List voteList = Arrays.asList(votes);
            moment.initVote();
            moment.vote.show_type = 1;
            for (int i = 0; i < voteList.size(); i++) {
                MomentVoteOptionEntity momentVoteOptionEntity = new MomentVoteOptionEntity();
                momentVoteOptionEntity.opt_name = (String) voteList.get(i);
                moment.vote.option.add(momentVoteOptionEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void takePhoto() {
        /*
          拍照或者拍视频
         */
        boolean isMediaEmpty;
        // An empty list, or a list whose only item has type 0, opens the camera in MODE_BOTH; any
        // other content allows capture only.
        if (mAdapterDataList.size() == 1
                && mAdapterDataList.get(0).getItemType()
                == 0) {
            isMediaEmpty = true;
        } else if (mAdapterDataList.size() != 0) {
            isMediaEmpty = false;
        } else {
            isMediaEmpty = true;
        }
        if (isMediaEmpty) {//尚未添加图片或视频
            UltraCameraActivity.launchActivity(this, PHOTO_REQUEST_CODE, UltraCameraActivity.MODE_BOTH);
        } else {
            UltraCameraActivity.launchActivity(this, PHOTO_REQUEST_CODE, UltraCameraActivity.MODE_ONLY_CAPTURE);
        }
    }


    public static final int PHOTO_REQUEST_CODE = 9462;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the picker appends the chosen paths; resultCode 1 restores mMediaDataList
        // into SelectionState instead.
        if (resultCode == Activity.RESULT_OK) {  //-1
            if (requestCode == REQUEST_CODE) {
                List<String> result = Matisse.obtainPathResult(data);
                LogUtil.i("MatisseTag", "onActivityResult--选择的图片Path-->>" + result.toString());
                updateSelectMediaDataInfo(result, false);
            } else if (requestCode == PHOTO_REQUEST_CODE) {// 拍摄后的回调
                // The camera returns "video", "image" and "path" extras; missing extras or an
                // empty path add nothing.
                if (data.getExtras() == null) return;
                boolean isVideo = data.getExtras().getBoolean("video");   //是否视频
                boolean isImage = data.getExtras().getBoolean("image");  //是否有图片
                String filePath = data.getExtras().getString("path");   //路径
                if (TextUtils.isEmpty(filePath)) return;
                MomentPublishItemInfo mediaBean = null;
                if (isVideo) {   //是否视频
                    mediaBean = new MomentPublishItemInfo(MomentPublishItemInfo.VIDEO);
                    mediaBean.videoPath = filePath;
                    Bitmap bitmap = ImageUtils.getBitmap(mediaBean.path);
                    if (bitmap != null) {
                        mediaBean.imageW = bitmap.getWidth();
                        mediaBean.imageH = bitmap.getHeight();
                    }
                    // A captured video resets mMediaDataList to that single path, while a captured
                    // image is appended to it.
                    addMediaSelectCollection(mediaBean.videoPath, true);
                }
                // If both flags are set, mediaBean is replaced, so only the image item is added
                // and the mode becomes image.
                if (isImage) {  //是否有图片
                    mediaBean = new MomentPublishItemInfo(MomentPublishItemInfo.IMAGE);
                    mediaBean.path = filePath;
                    addMediaSelectCollection(mediaBean.path, false);
                }
                if (mediaBean != null) {
                    mAdapterDataList.add(mediaBean);
                    mSelectType = mediaBean.getItemType();
                    refreshAdapter();
                }
            }
        } else if (resultCode == 1) {
            /*
            返回操作，重新设置原有数据源
             */
            updateSelectMediaCollection(mMediaDataList);
            LogUtil.i("MatisseTag", "onActivityResult---重设原来的数据源--->>" + mMediaDataList.toString());
        }
    }


    /*
    更新选中的数据
     */
    private void updateSelectMediaDataInfo(List<String> result, boolean isClear) {
        // A null or empty result is ignored. isClear starts mMediaDataList afresh, and all paths
        // go to SelectionState.
        if (ObjectUtils.isEmpty(result)) {
            return;
        }
        LogUtil.i("MatisseTag", "添加前--所有图片Path-->>" + mMediaDataList.toString());
        if (isClear) {
            mMediaDataList = new ArrayList<>();
            LogUtil.i("MatisseTag", "添加前--所有图片Path-->>" + "clear!!!!");
        }
        mMediaDataList.addAll(result);
        LogUtil.i("MatisseTag", "添加后--所有图片Path-->>" + mMediaDataList.toString());
        updateSelectMediaCollection(mMediaDataList);
        // A single video path switches to video mode and appends one video item. Any other result
        // becomes image items added with the same isClear; for example, a preview confirm with
        // three paths leaves exactly those three images.
        if (result.size() == 1 && MatisseType.checkIsVideo(result.get(0))) {
            //代表item 类型为 -- 视频类型 并且 size 要为1
            mSelectType = MomentPublishItemInfo.VIDEO;
            final MomentPublishItemInfo videoItemBean = new MomentPublishItemInfo(MomentPublishItemInfo.VIDEO);
            videoItemBean.videoPath = result.get(0);
            mAdapterDataList.add(videoItemBean);
            refreshAdapter();
        } else {
            mSelectType = MomentPublishItemInfo.IMAGE;
            addImageToRcv(imageResultNew(result),isClear);
        }
    }


    // 从已选数据源中删除
    private void removeMediaFromSelectCollection(String removeMediaUrl) {
        // List.remove(Object) drops only the first equal path, and a path that is not present
        // changes nothing.
        mMediaDataList.remove(removeMediaUrl);
        LogUtil.i("MatisseTag", "删除---->>" + removeMediaUrl);
        LogUtil.i("MatisseTag", "删除后--所有图片Path-->>" + mMediaDataList.toString());
        updateSelectMediaCollection(mMediaDataList);
    }

    // 添加到已选数据源
    private void addMediaSelectCollection(String addMediaUrl, boolean isClear) {
        // isClear swaps in a new list, so a shared list object that mMediaDataList pointed to is
        // left as it was.
        if (isClear) {
            mMediaDataList = new ArrayList<>();
        }
        mMediaDataList.add(addMediaUrl);
        LogUtil.i("MatisseTag", "添加拍摄图片---->>" + addMediaUrl);
        LogUtil.i("MatisseTag", "添加拍摄图片后--所有图片Path-->>" + mMediaDataList.toString());
        updateSelectMediaCollection(mMediaDataList);
    }

    // 更新发布选中的图片数据
    private void updateSelectMediaCollection(List<String> newMediaCollection) {
        // The only place where this screen writes its selection to the static SelectionState,
        // which onDestroy resets.
        SelectionState.setSelectedPaths(newMediaCollection);
    }


    /**
     * 图片结果处理 -- new
     *
     * @param result
     */
    private ArrayList<MomentPublishItemInfo> imageResultNew(List<String> result) {
        // Empty or null paths are skipped and the order of result is kept, so the new items follow
        // the pick order.
        ArrayList<MomentPublishItemInfo> dataList = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            MomentPublishItemInfo mediaItemBean = new MomentPublishItemInfo(MomentPublishItemInfo.IMAGE);
            if (!TextUtils.isEmpty(result.get(i))) {  //图片路径不为空
                mediaItemBean.path = result.get(i);
                dataList.add(mediaItemBean);
            }
        }
        return dataList;
    }

    /**
     * onResume dismisses this dialog whenever a permission request comes back successful.
     */
    private AlertDialog mPermissionHintDialog;

    public void showDialogToSetting() {
        // Not shown while the activity is finishing. The positive button opens this app's system
        // settings page in a new task.
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.permissions_camera_storage))
                .setMessage(getString(R.string.open_permission))
                .setNegativeButton(getString(R.string.cancel),
                        (dialog, which) -> mPermissionHintDialog.dismiss())
                .setPositiveButton(getString(R.string.notify_dialog_ok),
                        (dialog, which) -> {
                            mPermissionHintDialog.dismiss();
                            Intent intentToPermission =
                                    new Intent(
                                            "android.settings.APPLICATION_DETAILS_SETTINGS");
                            intentToPermission.setData(Uri.parse("package:" + getPackageName()));
                            intentToPermission.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intentToPermission);
                        });
        mPermissionHintDialog = builder.create();
        mPermissionHintDialog.show();
    }


    /**
     * 原文文本框出现后，点击收起会弹框在次确定
     * 有内容时符合交互,无内容直接取消
     */
    private AlertDialog mCancelLinkDialog;

    private void showOriginLinkDialog() {
        // Cancel-link clears the text before collapsing. No-cancel collapses without clearing, so
        // the text stays in mLinkEt and goes into a saved draft, but publish sends null because
        // collapsing clears mLinkAllowWrite.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.not_add_link))
                .setMessage(getString(R.string.cacel_not_restore))
                .setNegativeButton(getString(R.string.cancel_link),
                        (dialog, which) -> {
                            mLinkAllowWrite = false;
                            mLinkEt.setText("");
                            mCancelLinkDialog.dismiss();
                            originLinkEditTextAnim();
                        })
                .setPositiveButton(getString(R.string.no_cancel),
                        (dialog, which) -> {
                            mLinkAllowWrite = true;
                            mCancelLinkDialog.dismiss();
                            originLinkEditTextAnim();
                        });
        mCancelLinkDialog = builder.create();
        mCancelLinkDialog.show();
    }
    /**
     * 点击关闭原文布局动画
     */
    private void originLinkEditTextAnim() {
        // The flag is cleared at once, but the box is set to GONE only when the 180 ms fade ends;
        // its text is left as it is.
        mLinkAllowWrite = false;
        //箭头动画
        RotateAnimation imageRotate = new RotateAnimation(-315, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        imageRotate.setFillAfter(true);
        imageRotate.setDuration(rotateDuration);
        mLinkIv.startAnimation(imageRotate);
        //友盟统计
        UMEvent.eventMap(App.getInstance(), "app_24hours", "发布页_删除原文链接的数量");
        //EditText 逐渐隐藏动画
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(1.0f, 0.0f);
        valueAnimator.setDuration(alphaDuration);
        valueAnimator.addUpdateListener(animation -> {
            if (null == mLinkEt) return;
            float alpha = (float) animation.getAnimatedValue();
            mLinkEt.setAlpha(alpha);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLinkEt.setVisibility(View.GONE);
            }
        });
        valueAnimator.start();
    }

    /**
     * 投票输入框不为空时弹窗确认，避免误触
     */
    private AlertDialog mCancelVoteDialog;

    public void showDialogTouPiao() {
        // Cancel-vote collapses the section and clears the fields at once, so uiDataConvertObj
        // stores no vote afterwards; no-cancel keeps everything open.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.not_add_vote))
                .setMessage(getString(R.string.cacel_not_restore))
                .setNegativeButton(getString(R.string.cancel_vote),
                        (dialog, which) -> {
                            mCancelVoteDialog.dismiss();
                            mAllowVoteWrite = false;
                            RotateAnimation imageRotate =
                                    new RotateAnimation(-315, 0,
                                            Animation.RELATIVE_TO_SELF, 0.5f,
                                            Animation.RELATIVE_TO_SELF, 0.5f);
                            imageRotate.setFillAfter(true);
                            imageRotate.setDuration(100);
                            mVoteIv.startAnimation(imageRotate);
                            ValueAnimator valueAnimator =
                                    ObjectAnimator.ofFloat(1.0f, 0.0f);
                            valueAnimator.setDuration(alphaDuration);
                            valueAnimator.addUpdateListener(animation -> {
                                float alpha = (float) animation.getAnimatedValue();
                                mVoteAll.setAlpha(alpha);
                            });
                            valueAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    mVoteAll.setVisibility(View.GONE);
                                }
                            });
                            valueAnimator.start();
                            mVoteEt1.setText("");
                            mVoteEt2.setText("");
                            mVoteEt3.setText("");
                            mVoteEt4.setText("");
                        })
                .setPositiveButton(getString(R.string.no_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mCancelVoteDialog.dismiss();
                            }
                        });
        mCancelVoteDialog = builder.create();
        mCancelVoteDialog.show();
    }

    //投票tab收起动画
    private void closeVoteAnim() {
        // Called when the vote fields are empty; it collapses the section with the same rotation
        // and fade as the dialog's cancel path.
        mAllowVoteWrite = false;
        RotateAnimation imageRotate =
                new RotateAnimation(-315, 0,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f);
        imageRotate.setFillAfter(true);
        imageRotate.setDuration(rotateDuration);
        mVoteIv.startAnimation(imageRotate);
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(1.0f, 0.0f);
        valueAnimator.setDuration(alphaDuration);
        valueAnimator.addUpdateListener(animation -> {
            float alpha = (float) animation.getAnimatedValue();
            mVoteAll.setAlpha(alpha);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mVoteAll.setVisibility(View.GONE);
            }
        });
        valueAnimator.start();
        mVoteEt1.setText("");
        mVoteEt2.setText("");
        mVoteEt3.setText("");
        mVoteEt1.setText("");
    }

    public void showDialog(String res) {
        //对话框正在显示时不重复弹出
        if (null != mShutupDialog && mShutupDialog.isShowing()) {
            return;
        }
        AlertDialogOneButtonVip.Builder builder =
                new AlertDialogOneButtonVip.Builder(this);
        // An empty res falls back to R.string.no_say; OK finishes the screen.
        String message = TextUtils.isEmpty(res) ? getString(R.string.no_say) : res;
        builder.setTitle(message)
                .setMessage(getString(R.string.p_feedback))
                .setPositiveButton(
                        getString(R.string.my_balance_alert_i_know_string),
                        (dialog, which) -> {
                            mShutupDialog.dismiss();
                            finish();
                        });
        mShutupDialog = builder.create();
        mShutupDialog.show();
    }


    /**
     * 是否回到动态 Tab
     *
     * @return
     */
    private boolean toMomentHome() {
        // After a publish for most origins this is always true. Otherwise the second activity on
        // the ActivityManager stack decides: MomentLiveActivity gives false, MyCreationActivity
        // gives false after a cancel and true otherwise, and anything else gives true.
        if (mToMomentHome) {
            return true;
        }
        ActivityManager activityManager = ActivityManager.getInstance();
        String mainActivity = activityManager.getStackSecondActivity().getClass().getName();
        if (MomentLiveActivity.class.getName().equals(mainActivity)) {
            return false;
        } else if (MyCreationActivity.class.getName().equals(mainActivity)) {
            if (clickCanel || ProMainActivity.class.getName().equals(mainActivity)) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public void finish() {
        // Every exit goes through here: save, publish and the dialogs. A true toMomentHome opens
        // the main screen with argument 1; any exception there is only logged.
        try {
            if (toMomentHome()) {
                clickCanel = false;
                startActivity(ProMainActivity.createIntent(this, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // super.finish sits in finally, so the screen closes even when the stack lookup or the
            // launch fails.
            super.finish();
        }
    }

    /**
     * 从配置 item 中获取图片
     *
     * @return
     */
    private List<String> getSelectedImagePath() {
        // Returns only image items with a non-empty path, in list order; video items and the add
        // icon are skipped.
        List<String> result = new ArrayList<>();
        if (ObjectUtils.isEmpty(mAdapterDataList)) {
            return result;
        }
        for (MomentPublishItemInfo item : mAdapterDataList) {
            if (item == null) continue;
            if (TextUtils.isEmpty(item.path)) continue; //视频不做处理
            if (item.getItemType() == MomentPublishItemInfo.IMAGE) {
                result.add(item.path);
            }
        }
        return result;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_moment_publish;
    }


    /**
     * 权限监听
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // The TAKE_PHOTO branch simply opens the camera. The share branch turns the stored
            // URIs into image items once storage access is granted.
            if (requestCode == TAKE_PHOTO) {//拍摄
                takePhoto();
            } else if (requestCode == APP_INTERNAL_SHARE) {//添加外源分享时数据
                LogUtil.i("MatisseTag", "系统分享图片张数-->>" + tempImages.size());
                boolean isHintUser = false;
                // At most the first nine shared URIs are read no matter what the list already
                // holds, and refreshAdapter trims the total afterwards.
                for (int i = 0; i < (tempImages.size() > MAX_SELECT_IMAGE_NUM ?
                        MAX_SELECT_IMAGE_NUM : tempImages.size()); i++) {
                    Uri imageUri = tempImages.get(i);
                    if (imageUri == null) {
                        continue;
                    }
                    String imagePath = UriUtils.getPathFromUri(MomentPublishActivity.this, imageUri);
                    try {
                        String mImageUri = imageUri.getPath();
                        // A URI inside the share-card directory is mapped by file name to
                        // SHARE_CARD_PATH. If that file does not exist the path becomes null and
                        // the URI is skipped.
                        if (!TextUtils.isEmpty(mImageUri)
                                && mImageUri.contains(CacheFilePath.getShareCardDir())) {
                            String[] splits = mImageUri.split("/");
                            if (splits.length > 0) {
                                String fileName = splits[splits.length - 1];
                                if (!TextUtils.isEmpty(fileName)) {
                                    imagePath = CacheFilePath.SHARE_CARD_PATH + "/" + fileName;
                                    if (!new File(imagePath).exists()) {
                                        imagePath = null;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(imagePath)) {
                        // Images that fail PublishDataSelectCheck are skipped, with a single toast
                        // after the loop.
                        if (!PublishDataSelectCheck.check(imagePath)) {
                            isHintUser = true;
                            continue;
                        }
                        MomentPublishItemInfo imageItemBean = new MomentPublishItemInfo(MomentPublishItemInfo.IMAGE);
                        imageItemBean.path = imagePath;
                        mAdapterDataList.add(imageItemBean);
                        //存入缓存
                        List<String> pathCollection = SelectionState.getSelectedPaths();
                        // Paths are added to SelectionState's list only once, so importing the
                        // same share again does not duplicate them there.
                        if (pathCollection != null && !pathCollection.contains(imagePath)) {
                            pathCollection.add(imagePath);
                            LogUtil.i("MatisseTag", "add系统分享图片path-->>" + imagePath);
                        }
                    }
                }
                if (isHintUser) {
                    Toasts.showShort(R.string.image_filter);
                }
                refreshAdapter();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // The settings dialog appears only for request code 10001 or APP_INTERNAL_SHARE, and
            // only when the user has denied permanently; otherwise a denial is silent.
            if ((requestCode == 10001 || requestCode == APP_INTERNAL_SHARE)
                    && AndPermission.hasAlwaysDeniedPermission(MomentPublishActivity.this, deniedPermissions)) {
                Utils.showDialogToSetting(MomentPublishActivity.this, getString(R.string.permissions_photo_title), getString(R.string.permissions_photo_msg));
            }
        }
    };

    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            // Shows AndPermission's standard dialog, whose buttons resume or cancel the request
            // through rationale.
            AndPermission.rationaleDialog(MomentPublishActivity.this, rationale).show();
        }
    };
}
