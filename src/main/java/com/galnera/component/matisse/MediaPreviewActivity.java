/*
 * Base screen for swiping through media items while toggling their selection, opening an image for
 * cropping and returning the choice. onCreate loads the SelectionSpec singleton and restores
 * selectedCollection, from the launching intent or from saved state. Page changes, check clicks
 * and apply-count updates then read and write that collection. Each check toggle copies the
 * collection's paths into the static SelectionState, which the edit flow also uses. startCrop
 * records the source path there before uCrop returns, and onActivityResult swaps it for the edited
 * path, posts an event and closes the picker screens.
 */
package com.galnera.component.matisse;

import com.zhihu.matisse.internal.model.SelectedItemCollection;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.Nullable;

import app.callback.ClickListener;

import app.route.EventMessage;

import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.common.ToastHelper;
import com.galnera.component.matisse.adapter.PreviewAdapter;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.DebugLog;
import com.galnera.utils.PhotoUriHelper;
import com.galnera.utils.SystemVersionUtils;
import com.galnera.utils.UriUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.ui.widget.CheckRadioView;
import com.zhihu.matisse.internal.ui.widget.IncapableDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public abstract class MediaPreviewActivity extends AppCompatActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, ClickListener {

    /**
     * EXTRA_DEFAULT_BUNDLE and EXTRA_RESULT_ORIGINAL_ENABLE are read on first launch. The three
     * EXTRA_RESULT keys are written by setResultData, and CHECK_STATE holds originalChecked across
     * recreation.
     */
    public static final String EXTRA_DEFAULT_BUNDLE = "extra_default_bundle";
    public static final String EXTRA_RESULT_BUNDLE = "extra_result_bundle";
    public static final String EXTRA_RESULT_APPLY = "extra_result_apply";
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";
    public static final String CHECK_STATE = "checkState";
    public static final String POSITION = "position";

    /**
     * Built during field initialisation with this activity, but empty until restoreState runs in
     * onCreate. No view reads it before then.
     */
    protected final SelectedItemCollection selectedCollection = new SelectedItemCollection(this);
    protected com.zhihu.matisse.internal.entity.SelectionSpec spec;
    protected ViewPager pager;
    protected PreviewAdapter adapter;
    protected CheckView checkView;
    protected TextView editButton;
    protected TextView applyButton;
    protected TextView sizeView;
    protected OnCollectionSelectedListener listener;
    /**
     * -1 means no page has been reported yet. onPageSelected then only records the position and
     * skips the zoom reset and refresh.
     */
    protected int previousPosition = -1;
    protected boolean originalChecked; // 是否勾选原图
    protected Item currentItem;
    protected ImageView backButton;
    private LinearLayout originalLayout; // 原图布局
    private CheckRadioView originalCheck; // 原图勾选
    private FrameLayout bottomToolbar; // 底部工具栏
    private FrameLayout topToolbar; // 顶部工具栏
    /**
     * Chooses the direction of the next onClick() animation. It starts false, so the first call
     * hides the bars.
     */
    private boolean toolbarHidden = false; // 是否隐藏工具栏

    /**
     * Registered in onCreate as the listener. After each check toggle it replaces SelectionState's
     * selected paths with the collection's current path list. The collection and URI arguments are
     * not used.
     */
    private static void onCollectionSelected(SelectedItemCollection collection,
            List<String> selectedPathList, List<Uri> list) {
        DebugLog.logInfo("MatisseTag", "选图回调-->>OnSelectedCollectionListener-->>" + selectedPathList.toString());
        SelectionState.setSelectedPaths(selectedPathList);
    }

    /**
     * On EMUI the navigation bar colour and icons are left unchanged.
     */
    private void initStatusBar() {
        if (!SystemVersionUtils.isEmui()) {
            ImmersionBar.with(this)
                    .navigationBarColor(ColorUtils.getStatusBarColor())
                    .navigationBarDarkIcon(UserCache.isDarkMode)
                    .init();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 需要在onCreate之前调用;
        setTheme(com.zhihu.matisse.internal.entity.SelectionSpec.getInstance().themeId);
        super.onCreate(savedInstanceState);
        // When the spec's hasInited flag is off, the screen cancels and finishes before inflating its
        // layout, so no view field is ever set.
        if (!com.zhihu.matisse.internal.entity.SelectionSpec.getInstance().hasInited) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setContentView(R.layout.activity_hx_media_preview);

        if (com.zhihu.matisse.internal.utils.Platform.hasKitKat()) {
            // Transfucent status bar
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initStatusBar();

        // Assigned only after the hasInited check passes. Every later method that reads spec
        // depends on onCreate having got this far.
        spec = com.zhihu.matisse.internal.entity.SelectionSpec.getInstance();

        if (spec.needOrientationRestriction()) {
            setRequestedOrientation(spec.orientation);
        }

        // Both branches use the same state format. The intent bundle and flag come from the
        // caller, and the saved Bundle comes from onSaveInstanceState under CHECK_STATE.
        if (savedInstanceState == null) {
            selectedCollection.restoreState(getIntent().getBundleExtra(EXTRA_DEFAULT_BUNDLE));
            originalChecked = getIntent().getBooleanExtra(EXTRA_RESULT_ORIGINAL_ENABLE, false);
        } else {
            selectedCollection.restoreState(savedInstanceState);
            originalChecked = savedInstanceState.getBoolean(CHECK_STATE);
        }

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(view -> onBackClicked(view));
        editButton = (TextView) findViewById(R.id.button_edit);
        applyButton = (TextView) findViewById(R.id.button_apply);
        sizeView = (TextView) findViewById(R.id.size);
        editButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.addOnPageChangeListener(this);
        // Every lookup through adapter.getMediaItem below checks for null before the item is used.
        adapter = new PreviewAdapter(getSupportFragmentManager(), null);
        pager.setAdapter(adapter);
        checkView = (CheckView) findViewById(R.id.check_view);
        // spec.countable is the same flag used below to choose between a numbered check and a plain check.
        checkView.setCountable(spec.countable);
        bottomToolbar = (FrameLayout) findViewById(R.id.bottom_toolbar);
        topToolbar = (FrameLayout) findViewById(R.id.top_toolbar);

        checkView.setOnClickListener(view -> onCheckClicked(view));
        // 原图
        originalLayout = (LinearLayout) findViewById(R.id.originalLayout);
        originalCheck = (CheckRadioView) findViewById(R.id.original);
        originalLayout.setOnClickListener(view -> toggleOriginal(view));

        // Runs before any page is selected, so the apply label and the original-image row reflect
        // the restored selection right away.
        updateApplyButton();

        setOnCollectionSelectedListener((collection, selected, list) -> onCollectionSelected(collection, selected, list));
    }

    /**
     * 处理点击返回逻辑
     *
     * @param view
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * The sequence is: refuse a video when images are already chosen, then toggle the current
     * page's item, then refresh the buttons and notify both listeners.
     */
    private void onCheckClicked(View v) {
        if (adapter == null || pager == null) {
            return;
        }

        int index = pager.getCurrentItem();
        Item item = adapter.getMediaItem(index);
        if (item == null) {
            return;
        }

        // An item with isVideo() set is refused while SelectionState holds any image path. Nothing
        // changes, no listener is called, and the toast is guarded against BadTokenException when
        // the window is gone.
        if (item.isVideo() && SelectionState.hasImageFiles()) {
            try {
                Toast.makeText(this, getString(R.string.video_and_image_not_syn_exist), Toast.LENGTH_SHORT).show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
            return;
        }

        // Deselecting clears the count badge with Integer.MIN_VALUE in countable mode. It also
        // disables edit, though the video rule below turns edit back on.
        if (selectedCollection.isSelected(item)) {
            selectedCollection.remove(item);
            if (spec.countable) {
                checkView.setCheckedNum(Integer.MIN_VALUE);
            } else {
                checkView.setChecked(false);
            }
            updateEditButton(false);
        } else {
            // An item is added only if checkAcceptance returns no cause and, for videos,
            // MediaUtils.isValidVideo also passes. A rejected video returns before the buttons or
            // listeners are updated.
            if (isSelectableItem(item)) {
                if (isInvalidVideo(item)) {
                    return;
                }
                selectedCollection.add(item);
                if (spec.countable) {
                    checkView.setCheckedNum(selectedCollection.getCheckedNumber(item));
                } else {
                    checkView.setChecked(true);
                }
                updateEditButton(true);
            }
        }
        updateApplyButton();
        // Keeps edit enabled for isVideo() items even after deselecting, matching refreshCurrentItem and
        // onPageSelected.
        if (item.isVideo()) {
            updateEditButton(true);
        }
        // The spec listener gets URIs then paths. The local listener gets the collection, then
        // paths, then URIs.
        if (spec.onSelectedListener != null) {
            spec.onSelectedListener.onSelected(selectedCollection.asUriList(), selectedCollection.asPathList());
        }

        if (listener != null) {
            listener.onSelected(selectedCollection, selectedCollection.asPathList(), selectedCollection.asUriList());
        }
    }

    /**
     * 选图/取消
     * 主要是视频/图片的过滤
     *
     * @param item
     * @return
     */
    private boolean isSelectableItem(Item item) {
        // A null cause means the item may be added; any cause is passed to IncapableCause.handleCause first.
        com.zhihu.matisse.internal.entity.IncapableCause cause = selectedCollection.checkAcceptance(item);
        com.zhihu.matisse.internal.entity.IncapableCause.handleCause(this, cause);
        return cause == null;
    }

    /**
     * 是否为无效视频
     *
     * @param item
     * @return true 无效 false 有效
     */
    private boolean isInvalidVideo(Item item) {
        // Only items with isVideo() are checked; others always count as valid. isValidVideo shows its
        // own toast on failure.
        String originalPath;
        if (item.isVideo()) {
            originalPath = UriUtils.getRealPathFromUri(this, item.getContentUri());
            if (!MediaUtils.isValidVideo(this, originalPath)) {
                return true;
            }
            DebugLog.logInfo("MatisseTag", "选择视频--符合规则-->>");
        }
        return false;
    }

    /**
     * Edit is enabled for isVideo() items or selected items; the same rule is used in onPageSelected.
     */
    public void refreshCurrentItem() {
        if (adapter == null || pager == null) {
            return;
        }
        // Uses whatever page the pager currently shows, and also stores it as currentItem for
        // startCrop.
        currentItem = adapter.getMediaItem(pager.getCurrentItem());
        if (currentItem != null) {
            if (currentItem.isVideo() || selectedCollection.isSelected(currentItem)) {
                updateEditButton(true);
            } else {
                updateEditButton(false);
            }
        }
    }

    /**
     * RESULT_OK is set both for apply (true) and for back (false). The caller tells them apart by
     * EXTRA_RESULT_APPLY, and the bundle always carries the full selection state.
     */
    protected void setResultData(boolean isApply) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_BUNDLE, selectedCollection.getStateBundle());
        intent.putExtra(EXTRA_RESULT_APPLY, isApply);
        intent.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, originalChecked);
        setResult(RESULT_OK, intent);
    }

    public void setOnCollectionSelectedListener(OnCollectionSelectedListener listener) {
        this.listener = listener;
    }

    protected void updateApplyButton() {
        if (applyButton == null) {
            return;
        }

        // With 0 selected the button is disabled. With 1 selected and spec.singleSelectionModeEnabled() it shows the
        // default text. Otherwise the count is formatted in, e.g. 3 gives button_sure with 3.
        int selectedCount = selectedCollection.count();
        if (selectedCount == 0) {
            applyButton.setText(R.string.button_sure_default);
            applyButton.setEnabled(false);
        } else if (selectedCount == 1 && spec.singleSelectionModeEnabled()) {
            applyButton.setText(R.string.button_sure_default);
            applyButton.setEnabled(true);
        } else {
            applyButton.setEnabled(true);
            applyButton.setText(getString(R.string.button_sure,
                    selectedCount));
        }

        // refreshOriginalState runs on every count change, so selecting an oversized image can
        // switch the original flag off.
        if (spec.originalable) {
            originalLayout.setVisibility(View.VISIBLE);
            refreshOriginalState();
        } else {
            originalLayout.setVisibility(View.GONE);
        }
    }

    /**
     * @param enabled true 编辑可用 false 编辑不可用
     */
    protected void updateEditButton(boolean enabled) {
        if (editButton == null) {
            return;
        }
        if (enabled) {
            editButton.setTextColor(ColorUtils.getColor(this, R.color.dn_content_6));
            editButton.setEnabled(true);
        } else {
            editButton.setTextColor(ColorUtils.getColor(this, R.color.dn_btn_16));
            editButton.setEnabled(false);
        }
    }

    /**
     * Runs on every page change, so the size label and the original row stay hidden once the user
     * swipes.
     */
    protected void hideSizeAndOriginal(Item item) {
        sizeView.setVisibility(View.GONE);
        originalLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 左右切换时重置上一页，并刷新当前页的勾选状态
     *
     * @param position 当前看到的页面
     */
    @Override
    public void onPageSelected(int position) {
        if (pager == null) {
            return;
        }
        PreviewAdapter adapter = (PreviewAdapter) pager.getAdapter();
        if (adapter == null) {
            return;
        }
        // On the first report, or a repeat of the same page, nothing is refreshed and no page has
        // its zoom reset.
        if (previousPosition == -1 || previousPosition == position) {
            previousPosition = position;
            return;
        }

        // Gets the previous page's fragment so its zoom is reset. The cast requires the adapter's
        // pages to be HxPreviewItemFragment2.
        HxPreviewItemFragment2 previewItem = (HxPreviewItemFragment2) adapter.instantiateItem(pager, previousPosition);
        previewItem.resetZoom();
        currentItem = adapter.getMediaItem(position);
        if (currentItem == null) {
            return;
        }
        // In countable mode a checked number above 0 means the item is selected. An unselected
        // page's check stays enabled only while the maximum is not reached. With a maximum of 9
        // and 9 selected, unselected pages get a disabled check.
        if (spec.countable) {
            int checkedNum = selectedCollection.getCheckedNumber(currentItem);
            checkView.setCheckedNum(checkedNum);
            if (checkedNum > 0) {
                checkView.setEnabled(true);
            } else {
                checkView.setEnabled(!selectedCollection.isMaxSelectionReached());
            }
        } else {
            boolean checked = selectedCollection.isSelected(currentItem);
            checkView.setChecked(checked);
            if (checked) {
                checkView.setEnabled(true);
            } else {
                checkView.setEnabled(!selectedCollection.isMaxSelectionReached());
            }
        }
        hideSizeAndOriginal(currentItem);

        if (currentItem.isVideo() || selectedCollection.isSelected(currentItem)) {
            updateEditButton(true);
        } else {
            updateEditButton(false);
        }
        // Stored last, so the next swipe resets this page's zoom.
        previousPosition = position;
    }

    @Override
    public void onPageScrolled(int i, float v, int pixelOffsetSum) {
    }

    @Override
    public void onClick(View view) {
        // Edit starts uCrop for currentItem. Apply returns the selection with the apply flag set
        // and closes the screen.
        if (view.getId() == R.id.button_edit) {
            startCrop();
        } else if (view.getId() == R.id.button_apply) {
            setResultData(true);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the collection first, then the original flag under CHECK_STATE. onCreate reads
        // both back from the same keys.
        selectedCollection.saveStateTo(outState);
        outState.putBoolean(CHECK_STATE, originalChecked);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResultData(false);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful crop is kept only if both sides exceed 200 pixels. A 300x150 result shows
        // the minimum-size toast and leaves SelectionState unchanged.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri == null) {
                return;
            }
            int[] wh = readImageSize(resultUri.getPath());
            if (wh[0] > 200 && wh[1] > 200) {
                String editedPath = resultUri.getPath();
                DebugLog.logInfo("MatisseTag", "编辑成功--编辑后图片Path-->>" + editedPath);

                // Swaps the path recorded by startCrop for the edited one. If the original path is
                // not in the list, remove changes nothing and the edited path is simply appended.
                List<String> selectedPathList = SelectionState.getSelectedPaths();
                String originalPath = SelectionState.getOriginalPath();
                selectedPathList.remove(originalPath);
                selectedPathList.add(editedPath);
                SelectionState.setSelectedPaths(selectedPathList);
                DebugLog.logInfo("MatisseTag", "编辑完成--所有图片Path-->>" + selectedPathList.toString());

                // After the event is posted, the selected-preview, album-preview and picker
                // activities are finished, and this method returns without a toast.
                EventMessage eventMessage = new EventMessage("com.galnera.action.24publish_edit_image_success");
                EventBus.getDefault().post(eventMessage);

                CommonUtils.finishActivitiesOfTypes(this, HxSelectedPreviewActivity.class, HxAlbumPreviewActivity.class,
                        HxMatisseActivity.class);
                return;
            }
            ToastHelper.showShortText(getString(R.string.boxing_select_min_size_tips_string));
        } else if (resultCode == UCrop.RESULT_ERROR) {
            ToastHelper.showShortRes(R.string.select_pic_edit_error);
        }
    }

    /**
     * inJustDecodeBounds reads only the header, so no bitmap is allocated. The result is {width,
     * height}.
     */
    public int[] readImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[] {options.outWidth, options.outHeight};
    }

    /**
     * 开始编辑
     */
    protected void startCrop() {
        // currentItem is set only by onPageSelected after a real page change, or by
        // refreshCurrentItem. Before either runs, edit does nothing.
        if (currentItem == null) {
            return;
        }
        Uri src = currentItem.getContentUri();
        UCrop.Options options = new UCrop.Options();
        // 图片手势
        options.setAllowedGestures(
                UCropActivity.SCALE,
                UCropActivity.ROTATE,
                UCropActivity.ALL
        );
        // 显示底部控制栏
        options.setHideBottomControls(false);
        // 设置顶部的颜色
        options.setToolbarColor(ContextCompat.getColor(this, R.color.boxing_black));
        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.boxing_white));
        // 设置StatusBar颜色
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.boxing_colorPrimaryDark));
        // 启动自由比例截屏
        options.setFreeStyleCropEnabled(true);
        // If no output URI can be made, the crop is not started and no original path is recorded.
        Uri dest = PhotoUriHelper.createImageUri(this);
        if (dest == null) {
            return;
        }
        UCrop.of(src, dest)
                .withOptions(options)
                .start(this);
        // Recorded right after launching uCrop, so onActivityResult can find which selected path
        // the edited image replaces.
        String originalPath = UriUtils.getRealPathFromUri(this, src);
        DebugLog.logInfo("MatisseTag", "编辑开始--图片OriginalPath-->>" + originalPath);
        SelectionState.setOriginalPath(originalPath);
    }

    /**
     * Counts selected items where isImage() holds and getSizeInMB of their size exceeds spec.originalMaxSize.
     */
    private int countOverSizeItems() {
        int count = 0;
        int selectedCount = selectedCollection.count();
        // With originalMaxSize 10, a selected 12 MB image counts. Items for which isImage() is
        // false never count.
        for (int i = 0; i < selectedCount; i++) {
            Item item = selectedCollection.asItemList().get(i);
            if (item.isImage() && com.zhihu.matisse.internal.utils.PhotoMetadataUtils.getSizeInMB(item.size) > spec.originalMaxSize) {
                count++;
            }
        }
        return count;
    }

    /**
     * If the flag is on while any oversized image is selected, a dialog explains why and the flag
     * is forced off. The unchecked state is set white both times.
     */
    private void refreshOriginalState() {
        originalCheck.setChecked(originalChecked);
        if (!originalChecked) {
            originalCheck.setColor(Color.WHITE);
        }
        if (countOverSizeItems() > 0 && originalChecked) {
            IncapableDialog.newInstance("", getString(R.string.error_over_original_size, spec.originalMaxSize))
                    .show(getSupportFragmentManager(), IncapableDialog.class.getName());

            originalCheck.setChecked(false);
            originalCheck.setColor(Color.WHITE);
            originalChecked = false;
        }
    }

    /**
     * The toggle is refused while any counted item is selected; otherwise the flag flips and is
     * reported to spec.onCheckedListener.
     */
    private void toggleOriginal(View view) {
        int count = countOverSizeItems();
        if (count > 0) {
            IncapableDialog dialog = IncapableDialog.newInstance("",
                    getString(R.string.error_over_original_count, count, spec.originalMaxSize));

            dialog.show(getSupportFragmentManager(), IncapableDialog.class.getName());
            return;
        }
        originalChecked = !originalChecked;
        originalCheck.setChecked(originalChecked);
        if (!originalChecked) {
            originalCheck.setColor(Color.WHITE);
        }

        if (spec.onCheckedListener != null) {
            spec.onCheckedListener.onCheck(originalChecked);
        }
    }

    @Override
    public void onClick() {
        // Only acts when spec.autoHideToolbar is set. Hiding moves the top bar up and the bottom bar down by
        // their measured heights; the next call moves them back by the same amounts.
        if (!spec.autoHideToolbar) {
            return;
        }
        // translationYBy is relative to the current offset, so alternating calls move each bar by
        // its measured height and then back again.
        if (toolbarHidden) {
            topToolbar.animate().setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                    .translationYBy(topToolbar.getMeasuredHeight()).start();
            bottomToolbar.animate().translationYBy(-bottomToolbar.getMeasuredHeight())
                    .setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator()).start();
        } else {
            topToolbar.animate().setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                    .translationYBy(-topToolbar.getMeasuredHeight()).start();
            bottomToolbar.animate().setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                    .translationYBy(bottomToolbar.getMeasuredHeight()).start();
        }
        toolbarHidden = !toolbarHidden;
    }
}
