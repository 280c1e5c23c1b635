package app.video;

import android.graphics.Bitmap;

/**
 *
 * 从影片中获取图片的接口
 */
public interface BitmapListener {
    /**
     * 视频帧加载成功
     *
     * @param bitmap 视频帧
     */
    void onBitmapLoaded(Bitmap bitmap);
}
