package com.galnera.common;

import com.galnera.component.net.HXResponseCode;

/** Whether the user may comment here: comments closed, or a speaking ban (HXResponseCode.NO_SPEAKING), with a message. */
public class CommonInfo {
    public int code;
    public boolean is_close_comment;
    public String message;

    public boolean closeComment() {
        return is_close_comment;
    }

    public boolean speakingNotAllowed() {
        return code == HXResponseCode.NO_SPEAKING;
    }
}
