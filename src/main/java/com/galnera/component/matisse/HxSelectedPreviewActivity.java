/*
 * Shows the currently selected media paths from SelectionState in a pager and lets the user
 * uncheck or re-check pages, crop the current image with UCrop, and confirm. Unchecked paths are
 * kept in removedPaths instead of leaving selectedPaths at once. The apply button count subtracts
 * them, and on confirm they are removed, an EventBus message is posted and HxMatisseActivity
 * instances are finished. Pager, checkView, spec, applyButton, previousPosition and listener are
 * shared with MediaPreviewActivity, which calls the overridden hooks here. onPageSelected resets
 * the zoom on the page that was left and updates the check and edit state.
 */
package com.galnera.component.matisse;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.component.matisse.adapter.PreviewPagerAdapter;
import com.galnera.utils.UserCache;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.DebugLog;
import com.galnera.utils.FileUriHelper;
import com.galnera.utils.ObjectUtils;
import com.galnera.utils.PhotoUriHelper;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import app.route.EventMessage;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HxSelectedPreviewActivity extends MediaPreviewActivity {

    protected PreviewPagerAdapter pagerAdapter;
    private String currentPath;
    private List<String> selectedPaths;
    /**
     * Gets a path when the user unchecks it and loses it when the path is checked again; applied
     * to selectedPaths only in setResultData(true).
     */
    private List<String> removedPaths = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets up the shared SelectionSpec with an image-only choice and a theme only when nothing
        // has done so yet, and does it before super.onCreate.
        if (!SelectionSpec.getInstance().hasInited)
            Matisse.from(HxSelectedPreviewActivity.this)
                    .choose(MimeType.ofImage())
                    .theme(UserCache.isDarkMode ? R.style.PickImage_GalneRa : R.style.PickImage_GalneRa_Night);

        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Page to open first; defaults to 0 when the extra is absent.
        int position = getIntent().getIntExtra("position", 0);
        pagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // 判断数据是否为空
        selectedPaths = SelectionState.getSelectedPaths();
        // With no selected paths the adapter is left without data.
        if (ObjectUtils.isNotEmpty(selectedPaths)) {
            pagerAdapter.setPaths(selectedPaths);
            pagerAdapter.notifyDataSetChanged();
        }
        DebugLog.logInfo("MatisseTag", "已选择图片预览path-->>" + selectedPaths.toString());
        pager.setCurrentItem(position);
        // Every page here comes from the selection, so the check starts on.
        if (spec.countable) {
            checkView.setCheckedNum(1);
        } else {
            checkView.setChecked(true);
        }
        // The opening page counts as the previous page, so the first page change resets its zoom.
        previousPosition = position;
        updateApplyButton();
        // Runs after setCurrentItem so currentPath matches the opening page.
        refreshCurrentItem();

        checkView.setOnClickListener(this::onSelectToggle);
    }

    /**
     * Unchecking adds the page's path to removedPaths, clears the check and turns off editing.
     * Checking refuses invalid videos, takes the path back out of removedPaths and adds it to
     * selectedPaths only if it is absent, so the list gets no duplicates. After either branch the
     * apply button is updated and both listeners are told.
     */
    private void onSelectToggle(View view) {
        if (pagerAdapter == null || pager == null) {
            return;
        }
        if (selectedPaths == null) {
            return;
        }
        String item = pagerAdapter.getPathAt(pager.getCurrentItem());
        boolean isAlreadySelected = pagerAdapter.isSelectedAt(pager.getCurrentItem());
        if (isAlreadySelected) {
            removedPaths.add(item);
            pagerAdapter.setSelectedAt(pager.getCurrentItem(), false);
            if (spec.countable) {
                checkView.setCheckedNum(Integer.MIN_VALUE);
            } else {
                checkView.setChecked(false);
            }
            updateEditButton(false);
        } else {
            if (isInvalidVideo(item)) {
                return;
            }
            removedPaths.remove(item);
            if (!selectedPaths.contains(item)) {
                selectedPaths.add(item);
            }
            pagerAdapter.setSelectedAt(pager.getCurrentItem(), true);
            if (spec.countable) {
                checkView.setCheckedNum(getCheckedNumber());
            } else {
                checkView.setChecked(true);
            }
            updateEditButton(true);
        }
        updateApplyButton();

        // A video page keeps the edit button on whatever its check state.
        if (MediaUtils.isVideoFile(currentPath)) {
            updateEditButton(true);
        }

        if (spec.onSelectedListener != null) {
            // The spec listener gets an empty Uri list along with the path list.
            spec.onSelectedListener.onSelected(new ArrayList<>(), selectedPaths);
        }

        if (listener != null) {
            listener.onSelected(selectedCollection, selectedPaths, new ArrayList<>());
        }
    }

    private int getCheckedNumber() {
        return 0;
    }

    @Override
    public void refreshCurrentItem() {
        if (pagerAdapter != null && pager != null) {
            currentPath = pagerAdapter.getPathAt(pager.getCurrentItem());
        }
    }

    @Override
    protected void setResultData(boolean isConfirm) {
        if (isConfirm) {
            if (ObjectUtils.isNotEmpty(removedPaths)) {
                DebugLog.logInfo("MatisseTag", "预览点击确定--要移除的图片Path-->>" + removedPaths.toString());
                selectedPaths.removeAll(removedPaths);
            }

            DebugLog.logInfo("MatisseTag", "预览点击确定--所有图片Path-->>" + selectedPaths.toString());

            EventMessage eventMessage = new EventMessage("com.galnera.action.24publish_review_image_confirm");
            EventBus.getDefault().post(eventMessage);

            CommonUtils.finishActivitiesOfTypes(this, HxMatisseActivity.class);
        } else {
            DebugLog.logInfo("MatisseTag", "预览点击返回--所有图片Path-->>" + selectedPaths.toString());
        }
    }

    @Override
    protected void updateApplyButton() {
        if (selectedPaths == null || applyButton == null) {
            return;
        }
        // Deselected paths are still in selectedPaths, so they are subtracted here. For example, 3
        // paths with 1 removed gives 2, and the button shows the count text with 2. A count of 0
        // disables the button, and 1 in single-selection mode shows the default text.
        int selectedCount = selectedPaths.size() - removedPaths.size();
        if (selectedCount == 0) {
            applyButton.setText(R.string.button_sure_default);
            applyButton.setEnabled(false);
        } else if (selectedCount == 1 && spec.singleSelectionModeEnabled()) {
            applyButton.setText(R.string.button_sure_default);
            applyButton.setEnabled(true);
        } else {
            applyButton.setEnabled(true);
            applyButton.setText(getString(R.string.button_sure, selectedCount));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_edit) {
            startCrop();
        } else if (v.getId() == R.id.button_apply) {
            // Result data is set before finish so that the confirm work runs while the activity is
            // still active.
            setResultData(true);
            finish();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pager == null) {
            return;
        }
        PreviewPagerAdapter adapter = (PreviewPagerAdapter) pager.getAdapter();
        if (adapter == null) {
            return;
        }
        // A previousPosition of -1 or an unchanged position skips the refresh. The cast assumes
        // every pager page is an HxPreviewItemFragment2.
        if (previousPosition != -1 && previousPosition != position) {
            ((HxPreviewItemFragment2) adapter.instantiateItem(pager, previousPosition)).resetZoom();
            currentPath = adapter.getPathAt(position);
            checkView.setChecked(adapter.isSelectedAt(position));
            checkView.setEnabled(true);
            hideSizeAndOriginal(null);
            // Editing is on for video pages and for checked pages.
            if (MediaUtils.isVideoFile(currentPath) || adapter.isSelectedAt(position)) {
                updateEditButton(true);
            } else {
                updateEditButton(false);
            }
        }
        previousPosition = position;
    }

    /**
     * Returns true only for a video that fails isValidVideo; any other file gives false.
     */
    private boolean isInvalidVideo(String currentPath) {
        if (MediaUtils.isVideoFile(currentPath)) {
            if (!MediaUtils.isValidVideo(this, currentPath)) {
                return true;
            } else {
                DebugLog.logInfo("MatisseTag", "选择视频--符合规则-->>");
            }
        }

        return false;
    }

    @Override
    protected void startCrop() {
        // Without a current page there is nothing to crop.
        if (currentPath == null) {
            return;
        }
        Uri uri = FileUriHelper.getUriForFile(this, new File(currentPath));

        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3);
        options.setHideBottomControls(false);
        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.boxing_white));
        options.setToolbarColor(ContextCompat.getColor(this, R.color.boxing_black));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.boxing_colorPrimaryDark));
        options.setFreeStyleCropEnabled(true);

        // A null destination Uri stops the crop before UCrop starts.
        Uri croppedFileUri = PhotoUriHelper.createImageUri(HxSelectedPreviewActivity.this);
        if (croppedFileUri == null) {
            return;
        }

        UCrop.of(uri, croppedFileUri)
                .withOptions(options)
                .start(HxSelectedPreviewActivity.this);

        String imagePath = currentPath;
        DebugLog.logInfo("MatisseTag", "编辑开始--图片OriginalPath-->>" + imagePath);
        // Records the path being edited in SelectionState after the crop screen has been launched.
        SelectionState.setOriginalPath(imagePath);
    }
}
