package app.video;

/**
 * 视频长宽比例变化的监听器
 */
public interface BoundsListener {

    /**
     * 视频长宽比例变换回调
     *
     * @param width  宽
     * @param height 高
     * @param left   距离左边的像素
     * @param top    距离上边的像素
     */
    void onBoundsChanged(int width, int height, int left, int top);
}
