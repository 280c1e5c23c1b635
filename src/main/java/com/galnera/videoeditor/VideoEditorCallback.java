/*
 * Receives editor results: subclasses must handle success and failure, while progress updates are
 * optional.
 */
package com.galnera.videoeditor;

public abstract class VideoEditorCallback {

    /**
     * 返回压缩进度
     */
    public void onProgress(int percent) {

    }

    /**
     * 成功
     */
    public abstract void onSuccess(String url);

    /**
     * 异常
     */
    public abstract void onFailure(String error);

}
