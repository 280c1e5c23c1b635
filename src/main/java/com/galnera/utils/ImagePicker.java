/*
 * Runs a two-step camera flow. takePhoto starts the camera writing to a new file, and the first
 * result starts the system crop screen on that file. The second result hands the cropped file to
 * the callback. The photo and crop files are kept in fields between these calls, so the results
 * must reach the same instance that started them.
 */
package com.galnera.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes a photo with the camera app, has it cropped (aspect aspectX:aspectY, outputX x outputY px) and hands
 * the result to the callback. The owning activity forwards its onActivityResult here.
 */
public class ImagePicker {

    public interface PickCallback {
        void onImageReady(File imageFile, Uri contentUri);
    }

    /**
     * Request codes that onActivityResult uses to tell the camera result from the crop result.
     */
    private static final int REQUEST_CAMERA = 10001;
    private static final int REQUEST_CROP = 10003;

    private final Activity activity;
    private final PickCallback callback;
    private final int aspectX, aspectY, outputX, outputY;
    private File photoFile, cropFile;

    public ImagePicker(Activity activity, PickCallback callback, int aspectX, int aspectY, int outputX, int outputY) {
        this.activity = activity;
        this.callback = callback;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }

    public ImagePicker(Activity activity, PickCallback callback) {
        this(activity, callback, 1, 1, 300, 300);
    }

    public void takePhoto() {
        // A timestamped name gives each photo its own file in the pictures folder. The camera
        // writes to it through a FileProvider uri with grant flags.
        photoFile = new File(MediaFileUtils.picturesDir, "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getUriForFile(activity, photoFile))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed step ends the flow. A result whose file is missing is ignored, as
        // is any result on a new picker whose files are still null.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_CAMERA && photoFile != null && photoFile.exists()) {
            crop(FileUriHelper.getUriForFile(activity, photoFile));
        } else if (requestCode == REQUEST_CROP && cropFile != null && cropFile.exists()) {
            deliver(cropFile);
        }
    }

    private void crop(Uri source) {
        cropFile = new File(MediaFileUtils.picturesDir, "crop_" + System.currentTimeMillis() + ".jpg");
        Uri cropUri = FileUriHelper.getUriForFile(activity, cropFile);
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(source, "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", aspectX).putExtra("aspectY", aspectY)
                .putExtra("outputX", outputX).putExtra("outputY", outputY)
                .putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, cropUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Read and write grants cover the intent data and ClipData uris. Putting the output uri in
        // the clip data lets the crop screen write to it.
        intent.setClipData(ClipData.newRawUri("", cropUri));
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            // No crop screen on this device: the photo is used as taken.
            deliver(photoFile);
        }
    }

    private void deliver(File file) {
        // The callback receives the file and a uri for it, built the same way as for the camera.
        if (callback != null) callback.onImageReady(file, FileUriHelper.getUriForFile(activity, file));
    }
}
