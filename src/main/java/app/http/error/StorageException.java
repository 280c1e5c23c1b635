/*
 * Checked exception for storage problems, with the four standard Exception constructors and a
 * factory for an SD card that is not available.
 */
package app.http.error;

/**
 * 存储空间问题的时候抛出的异常
 */
public class StorageException extends Exception {
    private static final long serialVersionUID = 178946465L;

    public StorageException() {
        super();
    }

    public StorageException(String detailMessage) {
        super(detailMessage);
    }

    public StorageException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public StorageException(Throwable throwable) {
        super(throwable);
    }

    /**
     * SD卡不可用
     */
    public static StorageException sdCardUnavailable() {
        // The message points to the external-storage write permission, which on Android 6.0 and
        // later must also be granted at runtime.
        return new StorageException("SDCard isn't available, please check SD card and permission: WRITE_EXTERNAL_STORAGE, and you must pay attention to Android6.0 RunTime Permissions!");
    }
}
