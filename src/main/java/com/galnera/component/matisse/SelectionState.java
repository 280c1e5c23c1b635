/*
 * Keeps selection data in static fields shared by every caller in the process: the selected file
 * paths, the path of the image being edited, and an original-image flag. The preview screen writes
 * the path list on each toggle and edit, and reads it to stop videos mixing with images. The path
 * classifiers rely on MediaUtils extension checks.
 */
package com.galnera.component.matisse;

import com.galnera.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图状态
 */
public class SelectionState {

    private static String originalPath;
    private static List<String> selectedPaths;
    private static boolean originalEnabled;

    /**
     * The list is cleared before its reference is dropped, so any caller still holding the list
     * from getSelectedPaths sees it empty.
     */
    public static void reset() {
        SelectionState.originalEnabled = false;
        if (selectedPaths != null) {
            selectedPaths.clear();
            selectedPaths = null;
        }
        if (originalPath != null) {
            originalPath = null;
        }
    }

    /**
     * 是否包含图片
     */
    public static boolean hasImages() {
        if (ObjectUtils.isNull(selectedPaths)) {
            return false;
        }
        for (int i = 0; i < selectedPaths.size(); i++) {
            if (MediaUtils.isImageFile(selectedPaths.get(i))) {
                return true;
            }
        }
        return false;
    }

    public static String getOriginalPath() {
        return originalPath;
    }

    public static void setOriginalPath(String originalPath) {
        SelectionState.originalPath = originalPath;
    }

    public static boolean isOriginalEnabled() {
        return originalEnabled;
    }

    public static void setOriginalEnabled(boolean originalEnabled) {
        SelectionState.originalEnabled = originalEnabled;
    }

    /**
     * Nine minus the number selected, never below 1. With 4 selected the result is 5, and with 9
     * or 12 selected it is 1.
     */
    public static int getRemainingCount() {
        if (ObjectUtils.isNull(selectedPaths)) {
            return 9;
        }
        int remaining = 9 - selectedPaths.size();
        return remaining >= 1 ? remaining : 1;
    }

    /**
     * Creates and stores an empty list when none exists. Callers get the stored list itself, so
     * changes they make show up here.
     */
    public static List<String> getSelectedPaths() {
        if (selectedPaths == null) {
            selectedPaths = new ArrayList<>();
        }
        return selectedPaths;
    }

    /**
     * Stores the given reference as is. Passing null makes the next getSelectedPaths create a
     * fresh list.
     */
    public static void setSelectedPaths(List<String> selectedPaths) {
        SelectionState.selectedPaths = selectedPaths;
    }

    /**
     * 是否包含图片
     */
    public static boolean hasImageFiles() {
        // Because .gif and .webp count as images, a selected GIF is enough to make the preview
        // screen refuse a video.
        if (ObjectUtils.isNull(selectedPaths)) {
            return false;
        }
        for (int i = 0; i < selectedPaths.size(); i++) {
            if (MediaUtils.isImageFile(selectedPaths.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否包含视频
     */
    public static boolean hasVideo() {
        // Only .mp4 paths count as video here.
        if (ObjectUtils.isNull(selectedPaths)) {
            return false;
        }
        for (int i = 0; i < selectedPaths.size(); i++) {
            if (MediaUtils.isVideoFile(selectedPaths.get(i))) {
                return true;
            }
        }
        return false;
    }
}
