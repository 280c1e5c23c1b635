// Replacement for the unserved pdfview-android library: draws any region of the stacked pages
// of a PDF file with android.graphics.pdf.PdfRenderer.
package com.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder;

import java.io.File;

public class PDFRegionDecoder implements ImageRegionDecoder {
    private final File file;
    private final float scale;
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private int[] tops;
    private int width;

    public PDFRegionDecoder(File file, float scale) {
        this.file = file;
        this.scale = scale;
    }

    @Override
    public synchronized Point init(Context context, Uri uri) throws Exception {
        descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        renderer = new PdfRenderer(descriptor);
        int count = renderer.getPageCount();
        tops = new int[count + 1];
        for (int i = 0; i < count; i++) {
            try (PdfRenderer.Page page = renderer.openPage(i)) {
                width = Math.max(width, (int) (page.getWidth() * scale));
                tops[i + 1] = tops[i] + (int) (page.getHeight() * scale);
            }
        }
        return new Point(width, tops[count]);
    }

    @Override
    public synchronized Bitmap decodeRegion(Rect sRect, int sampleSize) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, sRect.width() / sampleSize),
                Math.max(1, sRect.height() / sampleSize), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int i = 0; i + 1 < tops.length; i++) {
            if (tops[i + 1] <= sRect.top || tops[i] >= sRect.bottom) continue;
            try (PdfRenderer.Page page = renderer.openPage(i)) {
                Matrix matrix = new Matrix();
                matrix.setScale(scale / sampleSize, scale / sampleSize);
                matrix.postTranslate(-sRect.left / (float) sampleSize, (tops[i] - sRect.top) / (float) sampleSize);
                page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            }
        }
        return bitmap;
    }

    @Override
    public synchronized boolean isReady() {
        return renderer != null;
    }

    @Override
    public synchronized void recycle() {
        try {
            if (renderer != null) renderer.close();
            if (descriptor != null) descriptor.close();
        } catch (Exception ignored) {
        }
        renderer = null;
    }
}
