/*
 * Callback that saves a download response to a file with OkGo's FileConvert and returns that File.
 * A null directory or file name is passed to the converter unchanged.
 */
package app.http.callback;

import java.io.File;

import okhttp3.Response;

/**
 * <p>
 * Http下载
 */
public abstract class FileCallback extends SimpleCallback<File> {

    private com.lzy.okgo.convert.FileConvert converter;

    public FileCallback() {
        this(null);
    }

    public FileCallback(String destFileName) {
        this(null, destFileName);
    }

    public FileCallback(String destFileDir, String destFileName) {
        converter = new com.lzy.okgo.convert.FileConvert(destFileDir, destFileName);
        // Registering this callback lets the converter report download progress through
        // downloadProgress.
        converter.setCallback(this);
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        File file = converter.convertResponse(response);
        response.close();
        return file;
    }
}
