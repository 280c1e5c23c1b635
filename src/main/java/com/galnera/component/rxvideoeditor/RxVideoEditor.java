/*
 * Wraps native video editing calls as RxJava 1 Observables: compressing a video with a scale
 * picked from its size, turning its first frame into a compressed image file, and trimming a clip.
 * compressVideo and trimVideo do their work synchronously inside the subscribe callback, so the
 * subscribing thread does the encoding. Each of them emits one value and completes, or passes the
 * caught exception to onError. getFirstFrameFileByVideo chains frame extraction, saving and Luban
 * compression through successive map steps.
 */
package com.galnera.component.rxvideoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.galnera.component.video.VideoUtils;
import com.galnera.videoeditor.CompressResult;
import com.galnera.videoeditor.VideoEditor;
import com.lzy.okgo.convert.FileConvert;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

import top.zibin.luban.Luban;

public class RxVideoEditor {

    /**
     * Size threshold in whole megabytes; files at or under it are returned without compression.
     */
    private static final int IGNORE_COMPRESS_MB = 10;

    public static Observable<CompressResult> compressVideo(@Nonnull Context context, @Nonnull String inputVideoPath) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<CompressResult>() {
            @Override
            public void call(Subscriber<? super CompressResult> subscriber) {
                try {
                    final File file = new File(inputVideoPath);
                    // Integer division truncates, so a 10.9 MB file yields 10 and is returned
                    // unchanged by the check below.
                    int before = (int) (file.length() / 1024 / 1024);
                    if (before <= IGNORE_COMPRESS_MB) {
                        subscriber.onNext(new CompressResult(inputVideoPath));
                        subscriber.onCompleted();
                        return;
                    }

                    // Builds the cache subfolder from FileConvert's folder constant and creates it
                    // along with any missing parents.
                    String targetPath = context.getCacheDir().getAbsolutePath() + FileConvert.DM_TARGET_FOLDER;
                    final File outputDir = new File(targetPath);
                    if (!outputDir.exists()) {
                        outputDir.mkdirs();
                    }

                    // A 150 MB file gives before = 150, which falls in the 100–200 band, so the
                    // video is compressed with scale 2.4.
                    final float videoScale = getScaleByFileSize(before);
                    final CompressResult result = VideoEditor.compressVideo(inputVideoPath, videoScale);
                    // An empty output path falls back to the input path, so subscribers always
                    // receive a path; the other fields of result are kept.
                    if (!TextUtils.isEmpty(result.getVideoPath())) {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } else {
                        result.setVideoPath(inputVideoPath);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits the absolute path of a compressed image made from the frame at time 0, running each
     * map step in turn on the subscribing thread.
     */
    public static Observable<String> getFirstFrameFileByVideo(@Nonnull Context context,
                                                              @Nonnull final String inputVideoPath) {
        return Observable.just(inputVideoPath)
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String s) {
                        final VideoUtils videoUtils = new VideoUtils(inputVideoPath);
                        return videoUtils.extractFrame(0L);
                    }
                })
                .map(new Func1<Bitmap, File>() {
                    @Override
                    public File call(Bitmap bitmap) {
                        return VideoEditorUtils.saveImage(bitmap);
                    }
                })
                .map(new Func1<File, File>() {
                    @Override
                    public File call(File file) {
                        List<File> files = new ArrayList<>();
                        try {
                            // Luban leaves images under the 512 KB threshold uncompressed; any
                            // failure is printed and leaves the list empty, so this step yields
                            // null.
                            files = Luban.with(context)
                                    .load(file)
                                    .ignoreBy(512)
                                    .get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return files.size() >= 1 ? files.get(0) : null;
                    }
                })
                .map(new Func1<File, String>() {
                    @Override
                    public String call(File file) {
                        return file.getAbsolutePath();
                    }
                });

    }

    /**
     * Emits outputDir when the native trim reports success and inputVideoPath otherwise, so a
     * failed trim still yields the untouched source; startTime and duration pass straight to
     * VideoEditor.trimVideo.
     */
    public static Observable<String> trimVideo(@Nonnull Context context,
                                               @Nonnull final String inputVideoPath,
                                               @Nonnull final String outputDir,
                                               final int startTime,
                                               final int duration) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    final boolean success = VideoEditor.trimVideo(inputVideoPath, outputDir, startTime, duration);
                    if (success) {
                        subscriber.onNext(outputDir);
                    } else {
                        subscriber.onNext(inputVideoPath);
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    // size is the file size in MB
    private static float getScaleByFileSize(int size) {
        // Maps size bands to scale factors with inclusive upper bounds, e.g. 20 MB gives 1.2 and
        // 21 MB gives 1.6; sizes above 300 MB cap at 3.0.
        if (size <= 10) {
            return 1;
        } else if (size <= 20) {
            return 1.2f;
        } else if (size <= 50) {
            return 1.6f;
        } else if (size <= 100) {
            return 2.0f;
        } else if (size <= 200) {
            return 2.4f;
        } else if (size <= 300) {
            return 2.8f;
        } else {
            return 3.0f;
        }
    }
}
