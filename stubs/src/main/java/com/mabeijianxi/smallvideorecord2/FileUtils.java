// Replacement for the unserved small-video-record2 library: file helper.
package com.mabeijianxi.smallvideorecord2;

import java.io.File;

public class FileUtils {
    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
