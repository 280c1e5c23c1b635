/*
 * Checked exception for failed resumable downloads. Its static factories give fixed messages for
 * an expired breakpoint file, a missing one, or an unknown cause, so callers can throw without
 * writing any text.
 */
package app.http.error;

/**
 * 断点下载失败的时候抛出的异常
 */
public class BreakpointException extends Exception {
    private static final long serialVersionUID = -8641198158155821498L;

    public BreakpointException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 断点文件已经失效
     */
    public static BreakpointException expired() {
        return new BreakpointException("breakpoint file has expired!");
    }

    /**
     * 断点文件不存在
     */
    public static BreakpointException notExist() {
        return new BreakpointException("breakpoint file does not exist!");
    }

    /**
     * 未知异常
     */
    public static BreakpointException unknown() {
        return new BreakpointException("unknown exception!");
    }
}
