package callback;

/**
 * Both hooks do nothing by default, so subclasses override only what they need.
 */
public abstract class DefaultListener {
    /**
     * 当发生错误时调用该函数
     *
     * @param e 任务出错
     */
    public void onError(Throwable e) {
    }

    /**
     * 任务完成时的回调
     */
    public void onFinish() {
    }
}
