/*
 * Static helpers for app file work: copying files, reading files and streams into byte arrays,
 * summing folder sizes and formatting them in binary units, resolving cache, avatar and splash
 * locations through the App context, saving bitmaps and byte arrays, and sniffing image formats
 * from header bytes. getImageType reads a file's first 20 bytes and runs them through the
 * signature checks in a fixed order, and getImageExtension turns the resulting ImageType constant
 * into a suffix. No state is shared between calls. I/O failures are mostly caught and turned into
 * null, UNKNOWN or a printed stack trace, whereas copyFile passes IOException to its caller.
 */
package com.galnera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.galnera.base.App;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Deprecated
public class FileUtils {

    private static final String SPLASH_DIR_NAME = "splash";
    private static final String AVATAR_FILE_NAME = "avatar.jpg";

    /**
     * Binary multiples used by formatFileSize; TB is 2^40, which still fits comfortably in a long.
     */
    private static final long KB = 1024;
    private static final long MB = 1024 * KB;
    private static final long GB = 1024 * MB;
    private static final long TB = 1024 * GB;


    /**
     * Streams src into target in 10 KB chunks, overwriting target if it exists; any read or write
     * failure propagates as IOException after the finally block closes whichever streams were
     * opened.
     */
    public static void copyFile(File src, File target) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(new FileInputStream(src));
            out = new BufferedOutputStream(new FileOutputStream(target));
            byte[] b = new byte[1024 * 10];
            int len;
            while ((len = in.read(b)) != -1) {
                out.write(b, 0, len);
            }
            out.flush();
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Recursively adds up the lengths of regular files below a directory. listFiles returns null
     * for a non-directory or an unreadable one, so passing a plain file, a missing path or null
     * yields 0 rather than the file's own length.
     */
    public static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }

        File[] childrens = file.listFiles();
        if (childrens == null) {
            return 0;
        }

        long size = 0;
        for (File child : childrens) {
            if (child == null) {
                continue;
            }

            if (child.isFile()) {
                size += child.length();
            } else {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * A unitSize of 1 formats the raw byte count, so 500 bytes become "500.0 B".
     */
    private static String formatSizeUnit(long size, long unitSize, String sizeUnit) {
        if (unitSize > 1) {
            return String.format("%.1f %s", (double) size / unitSize, sizeUnit);
        } else {
            return String.format("%.1f %s", (double) size, sizeUnit);
        }
    }

    /**
     * The avatar lives in the directory chosen by getCacheDirectory, so it moves to the fallback
     * path whenever the external cache is unavailable.
     */
    public static File getAvatarFile() {
        return new File(getCacheDirectory(), AVATAR_FILE_NAME);
    }

    /**
     * @see #readStreamBytes
     */
    public static byte[] readFileBytes(File file) {
        // Returns null both for a null file and for any IOException, such as a missing file, so
        // callers cannot tell the two apart.
        if (file == null) {
            return null;
        }

        try (FileInputStream fIn = new FileInputStream(file)) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream(1000);
            byte[] buff = new byte[1000];
            int len;
            while ((len = fIn.read(buff)) != -1) {
                baos.write(buff, 0, len);
            }
            baos.close();
            return baos.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    public static File getCacheDirectory() {
        File cacheDir;
        Context context = App.getInstance();

        // getExternalCacheDir returns null when shared storage is not available, which triggers
        // the fallback below; the fallback directory is only named here, not created.
        cacheDir = context.getExternalCacheDir();

        // 外部缓存目录不可用时，使用外部存储上的应用缓存路径
        if (cacheDir == null) {
            File sdcard = Environment.getExternalStorageDirectory();
            cacheDir = new File(sdcard, "/android/data/" + context.getPackageName() + "/cache");
        }
        return cacheDir;
    }

    @Nullable
    public static String getImageExtension(@ImageType int imageType) {
        switch (imageType) {
            case ImageType.JPG:
                return "jpg";
            case ImageType.PNG:
                return "png";
            case ImageType.BMP:
                return "bmp";
            case ImageType.GIF:
                return "gif";
            case ImageType.WEBP:
                return "jpg";
            case ImageType.WEBP_ALPHA:
                return "gif";
        }
        return null;
    }

    @Nullable
    public static String getFileExtension(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String aCopy = url;
        String extension;
        extension = aCopy.substring(aCopy.lastIndexOf(".") + 1);
        int i = extension.indexOf("?");
        if (i == -1) {
            return extension;
        } else {
            return extension.substring(0, i);
        }
    }

    /**
     * The buffer is zero-filled, so a file shorter than 20 bytes, or an empty one where read
     * returns -1, fails every signature test instead of indexing past the data. Any exception,
     * including a missing file, ends in UNKNOWN.
     */
    public static int getImageType(File file) {
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(file);
            byte buf[] = new byte[20];
            int len = fin.read(buf);
            if (isPng(buf)) {//check if png
                return ImageType.PNG;
            } else if (isGif(buf)) {//check if gif
                return ImageType.GIF;
            } else if (isBmp(buf)) {//check if bmp
                return ImageType.BMP;
            } else if (isJpeg(buf)) {//check if jpeg
                return ImageType.JPG;
            } else if (isWebp(buf)) {//check if webp
                // Without at least 17 bytes read or a VP8X chunk tag at offset 12, the file is
                // reported as plain WEBP; only the extended layout is tested for the 0x02 bit in
                // byte 16.
                if (len < 17 || !isWebpVp8x(buf)) {
                    return ImageType.WEBP;
                }
                // 检查 WebP 图片的 alpha 通道标志
                return (buf[16] & 0x02) != 0 ? ImageType.WEBP_ALPHA : ImageType.WEBP;
            } else {
                return ImageType.UNKNOWN;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fin != null) {
                    fin.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ImageType.UNKNOWN;
    }

    private static boolean isPng(byte[] buf) {
        // Tests bytes 1 to 3 for "PNG", skipping the first signature byte.
        return buf[1] == 'P' && buf[2] == 'N' && buf[3] == 'G';
    }

    private static boolean isGif(byte[] buf) {
        return buf[0] == 'G' && buf[1] == 'I' && buf[2] == 'F';
    }

    private static boolean isBmp(byte[] buf) {
        return buf[0] == 'B' && buf[1] == 'M';
    }

    private static boolean isJpeg(byte[] buf) {
        // Matches the "JFIF" marker at offsets 6 to 9, so JPEG files that carry no JFIF segment
        // fall through to the later checks.
        return buf[6] == 'J' && buf[7] == 'F' && buf[8] == 'I' && buf[9] == 'F';
    }

    private static boolean isWebp(byte[] buf) {
        // A WebP file starts with "RIFF", then a 4-byte size, then "WEBP" at offsets 8 to 11.
        return buf[0] == 'R' && buf[1] == 'I' && buf[2] == 'F' && buf[3] == 'F' && buf[8] == 'W' && buf[9] == 'E' && buf[10] == 'B' && buf[11] == 'P';
    }

    // 检查 WebP 扩展格式的 VP8X 块标识
    private static boolean isWebpVp8x(byte[] buf) {
        return buf[12] == 'V' && buf[13] == 'P' && buf[14] == '8' && buf[15] == 'X';
    }


    /**
     * Picks the largest unit the size reaches, scanning TB down to B. Example: 1536 fails TB, GB
     * and MB, meets KB, and becomes 1536/1024 = "1.5 KB". Sizes below 1, including negatives,
     * short-circuit to "0KB".
     */
    public static String formatFileSize(long size) {
        final long[] unitSizes = new long[]{TB, GB, MB, KB, 1};
        final String[] sizeUnits = new String[]{"TB", "GB", "MB", "KB", "B"};

        if (size < 1) {
            return "0KB";
        }

        for (int i = 0; i < unitSizes.length; i++) {
            long unitSize = unitSizes[i];

            if (size >= unitSize) {
                return formatSizeUnit(size, unitSize, sizeUnits[i]);
            }
        }

        return null;
    }

    public static File getSplashFile() {
        // Resolves to an entry named "splash" in the internal cache directory; it is used as a
        // file path, not a folder.
        return new File(App.getInstance().getCacheDir(), SPLASH_DIR_NAME);
    }

    public static BitmapDrawable getSplashDrawable() {
        // Decodes the splash file from its absolute path each time this is called.
        return new BitmapDrawable(App.getInstance().getResources(), getSplashFile().getAbsolutePath());
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Reads until end of stream in 16 KB chunks but does not close the stream, which stays owned
     * by the caller. On an exception it logs and returns whatever bytes were collected so far.
     */
    public static byte[] readStreamBytes(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        try {
            int count;
            while ((count = in.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
        } catch (Exception ex) {
            Log.e("FileUtils", Log.getStackTraceString(ex));
        }

        return out.toByteArray();
    }

    /**
     * Source-retained IntDef, so lint can check that arguments annotated with ImageType use these
     * constants; at runtime they are plain ints.
     */
    @IntDef({
            ImageType.JPG,
            ImageType.PNG,
            ImageType.BMP,
            ImageType.GIF,
            ImageType.WEBP,
            ImageType.WEBP_ALPHA,
            ImageType.UNKNOWN,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageType {
        int JPG = 1;
        int PNG = 2;
        int BMP = 3;
        int GIF = 4;
        int WEBP = 5;
        int WEBP_ALPHA = 6; // 有 alpha 通道的 Webp 图片
        int UNKNOWN = 7;
    }

    // 创建文件夹
    public static void createDirectory(String filepath) {
        // mkdir creates only the last path segment, so a missing parent leaves the directory
        // uncreated, and its result is not checked.
        File filePath = null;
        try {
            filePath = new File(filepath);
            if (!filePath.exists()) {
                filePath.mkdir();
            }
        } catch (Exception e) {

        }
        Log.e("giftu", filePath.getAbsolutePath());
    }

    public static void saveBitmap(Bitmap bitmap){
        // Saves to an "examplepic" folder at the root of external storage; the millisecond
        // timestamp name keeps successive saves from overwriting each other.
        File file = new File(Environment.getExternalStorageDirectory(), "examplepic");
        if (!file.exists()){
            file.mkdir();
        }
        String bname = System.currentTimeMillis() + ".jpg";
        File bitmapFile = new File(file, bname);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(bitmapFile);
            // Quality 100 is the highest JPEG setting; errors are printed and the method returns
            // normally.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    // 保存用户头像到本地
    public static void saveAvatar(byte[] data) {
        try {
            // If the cache directory cannot be created, the IOException thrown here falls into the
            // catch below and nothing is written.
            File dir = App.getInstance().getCacheDir();
            if(!dir.exists()){
                if(!dir.mkdirs()){
                    throw new IOException("mkdirs failed: " + dir.getAbsolutePath());
                }

            }
            File file = getAvatarFile();
            try (FileOutputStream outStream = new FileOutputStream(file)) {
                // Writes the whole array, replacing any earlier avatar. A null array throws inside
                // the try and is swallowed by the catch.
                outStream.write(data, 0, data.length);
                outStream.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 保存图片到文件
    public static void saveBytesToFile(byte[] bfile, String filePath, String fileName) {
        BufferedOutputStream bos = null;
        OutputStream fos = null;
        File file = null;
        try {
            Log.e("giftu", "进入1");
            // Ensures the target folder exists before the output stream is opened, because
            // FileOutputStream cannot create missing directories.
            createDirectory(filePath);
            file = new File(filePath, fileName);
            Log.e("giftu", "进入2");
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bfile);
            bos.flush();
            Log.e("giftu", "保存成功");
        } catch (Exception e) {
            Log.e("giftu", "退出");
            e.printStackTrace();
        } finally {
            try {
                // Closing the buffered stream first flushes it and also closes fos; the later
                // close of fos is then a harmless repeat.
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delegates unchanged to getFileExtension, so the query string is stripped the same way.
     */
    public static String getExtensionWithoutQueryParameter(String url) {
        return getFileExtension(url);
    }

    /**
     * Delegates unchanged to getImageExtension, returning null for UNKNOWN and any other unmatched
     * value.
     */
    public static String getExtension(@ImageType int imageType) {
        return getImageExtension(imageType);
    }
}
