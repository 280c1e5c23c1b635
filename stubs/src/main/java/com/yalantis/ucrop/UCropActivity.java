// Replacement for the unserved uCrop library: hands the image to the system crop screen
// (com.android.camera.action.CROP) writing to the requested output Uri; answers RESULT_OK with that
// Uri, the crop screen's cancel, or UCrop.RESULT_ERROR when the device has no crop screen.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

public class UCropActivity extends Activity {
    public static final int NONE = 0, SCALE = 1, ROTATE = 2, ALL = 3;
    private static final int SYSTEM_CROP = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop runs in the system's crop screen, not uCrop's built-in cropping view.
        Intent crop = new Intent("com.android.camera.action.CROP")
                .setDataAndType(source, "image/*")
                .putExtra("crop", "true")
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .putExtra("return-data", false)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (!in.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", false)) {
            crop.putExtra("aspectX", 1).putExtra("aspectY", 1);
        }
        try {
            startActivityForResult(crop, SYSTEM_CROP);
        } catch (ActivityNotFoundException | SecurityException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra("com.yalantis.ucrop.Error", e));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only the output Uri comes back here; uCrop's own activity also returns the crop's
            // aspect ratio, width, height and offsets.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI,
                    (Uri) getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)));
        } else {
            setResult(resultCode);
        }
        finish();
    }
}
