// Replacement for the unserved pdfview-android library: shows a PDF file's pages one under the
// other in the zoomable tiled view, each tile drawn by android.graphics.pdf.PdfRenderer.
package com.pdfview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.pdfview.subsamplincscaleimageview.SubsamplingScaleImageView;

import java.io.File;

public class PDFView extends SubsamplingScaleImageView {
    private File file;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFView fromFile(File file) {
        this.file = file;
        return this;
    }

    public void show() {
        final File pdf = file;
        setRegionDecoderFactory(() -> new PDFRegionDecoder(pdf, getResources().getDisplayMetrics().density));
        setImage(ImageSource.uri(Uri.fromFile(pdf)).tilingEnabled());
    }
}
