// Replacement for the unserved Matisse library: the current picker configuration.
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionSpec {
    private static SelectionSpec instance = new SelectionSpec();

    public Set<MimeType> mimeTypeSet = MimeType.ofImage();
    public boolean showSingleMediaType, countable, capture, originalable, autoHideToolbar, hasInited;
    public int themeId, maxSelectable = 1, originalMaxSize = Integer.MAX_VALUE;
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public List<Filter> filters = new ArrayList<>();
    public CaptureStrategy captureStrategy;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;
    public OnSelectedListener onSelectedListener;
    public OnCheckedListener onCheckedListener;

    public static SelectionSpec getInstance() { return instance; }

    public static SelectionSpec getCleanInstance() {
        // Swaps in a new object, so references taken before keep the old settings; the library
        // resets one shared instance in place.
        instance = new SelectionSpec();
        instance.hasInited = true;
        return instance;
    }

    public boolean singleSelectionModeEnabled() { return !countable && maxSelectable == 1; }

    public boolean needOrientationRestriction() { return orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED; }
}
