// Replacement for the unserved Luban library: shrinks image files with android.graphics.Bitmap
// (downsampled to at most 1280 px on the long side, JPEG quality 60). Files below the ignore size,
// GIFs and paths the filter refuses are returned as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private String targetDir;
    private int ignoreKb = 100;
    private CompressionPredicate predicate;
    private OnCompressListener listener;

    private Luban(Context context) { this.context = context; }

    public static Luban with(Context context) { return new Luban(context); }

    public Luban load(File file) { paths.add(file.getAbsolutePath()); return this; }

    public Luban load(List<String> list) { paths.addAll(list); return this; }

    public Luban setTargetDir(String dir) { targetDir = dir; return this; }

    public Luban ignoreBy(int kb) { ignoreKb = kb; return this; }

    public Luban filter(CompressionPredicate predicate) { this.predicate = predicate; return this; }

    public Luban setCompressListener(OnCompressListener listener) { this.listener = listener; return this; }

    /** Compresses every loaded file on the calling thread. */
    public List<File> get() throws IOException {
        List<File> out = new ArrayList<>();
        for (String p : paths) out.add(compress(p));
        return out;
    }

    /** Compresses each loaded file in the background, reporting each to the listener. */
    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        // An empty list does nothing; the library reports a NullPointerException to onError
        // instead.
        for (final String p : paths) {
            // onStart runs here on the calling thread; the library posts it to the main thread
            // from the worker.
            if (listener != null) listener.onStart();
            // One thread per file, all running at once, so results may arrive in any order; the
            // library runs files one by one on AsyncTask's serial executor.
            new Thread(() -> {
                try {
                    File f = compress(p);
                    main.post(() -> { if (listener != null) listener.onSuccess(f); });
                } catch (Throwable e) {
                    main.post(() -> { if (listener != null) listener.onError(e); });
                }
            }).start();
        }
    }

    private File compress(String path) throws IOException {
        File src = new File(path);
        if (predicate != null && !predicate.apply(path)) return src;
        if (src.length() <= ignoreKb * 1024L) return src;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0 || "image/gif".equals(opts.outMimeType)) return src;
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) sample *= 2;
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) throw new IOException("cannot decode " + path);
        File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File dest = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream os = new FileOutputStream(dest)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
        } finally {
            bitmap.recycle();
        }
        return dest;
    }
}
