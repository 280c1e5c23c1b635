// Replacement for the unserved pdfview-android library: its zoomable tiled image view, which is
// the served SubsamplingScaleImageView (com.davemorrissey.labs) under the name the app uses.
package com.pdfview.subsamplincscaleimageview;

import android.content.Context;
import android.util.AttributeSet;

public class SubsamplingScaleImageView extends com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView {
    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class DefaultOnImageEventListener
            extends com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.DefaultOnImageEventListener {
    }
}
