// Replacement for the unserved Matisse library: fills the shared SelectionSpec that the picker
// screens read.
package com.zhihu.matisse;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.Set;

public final class SelectionCreator {
    private final SelectionSpec spec;

    SelectionCreator(Set<MimeType> mimeTypes) {
        spec = SelectionSpec.getCleanInstance();
        spec.mimeTypeSet = mimeTypes;
    }

    public SelectionCreator showSingleMediaType(boolean v) { spec.showSingleMediaType = v; return this; }

    public SelectionCreator theme(int themeId) { spec.themeId = themeId; return this; }

    public SelectionCreator countable(boolean v) { spec.countable = v; return this; }

    public SelectionCreator capture(boolean v) { spec.capture = v; return this; }

    public SelectionCreator captureStrategy(CaptureStrategy v) { spec.captureStrategy = v; return this; }

    public SelectionCreator maxSelectable(int n) {
        if (n < 1) throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        spec.maxSelectable = n;
        return this;
    }

    /**
     * Accepts a null filter, unlike the library, which throws IllegalArgumentException for null.
     */
    public SelectionCreator addFilter(Filter filter) { spec.filters.add(filter); return this; }

    public SelectionCreator restrictOrientation(int orientation) { spec.orientation = orientation; return this; }

    public SelectionCreator thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        spec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) { spec.imageEngine = engine; return this; }
}
