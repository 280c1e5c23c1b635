// Replacement for the unserved Huawei Scan Kit: codes in a still picture are decoded with the
// served ZXing library; the live camera scan (a device) is not rebuilt and never starts.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ScanUtil {
    public static final int SUCCESS = 0, ERROR_NO_CAMERA = 1;

    /**
     * This stub always returns ERROR_NO_CAMERA and opens nothing, unlike Scan Kit, which starts
     * its camera scanning screen.
     */
    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        return ERROR_NO_CAMERA;
    }

    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        List<BarcodeFormat> formats = new ArrayList<>();
        int types = options == null ? HmsScan.QRCODE_SCAN_TYPE : options.scanTypes;
        // Only these three types are passed to ZXing here, unlike Scan Kit, which also reads its
        // other code types.
        if ((types & HmsScan.QRCODE_SCAN_TYPE) != 0) formats.add(BarcodeFormat.QR_CODE);
        if ((types & HmsScan.DATAMATRIX_SCAN_TYPE) != 0) formats.add(BarcodeFormat.DATA_MATRIX);
        if ((types & HmsScan.CODABAR_SCAN_TYPE) != 0) formats.add(BarcodeFormat.CODABAR);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            Result r = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
            int type = r.getBarcodeFormat() == BarcodeFormat.DATA_MATRIX ? HmsScan.DATAMATRIX_SCAN_TYPE
                    : r.getBarcodeFormat() == BarcodeFormat.CODABAR ? HmsScan.CODABAR_SCAN_TYPE : HmsScan.QRCODE_SCAN_TYPE;
            return new HmsScan[]{new HmsScan(type, r.getText())};
        } catch (ReaderException e) {
            return new HmsScan[0];
        }
    }
}
