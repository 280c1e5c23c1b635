// Replacement for the unserved PLDroidPlayer library: playback error callback (-3: I/O error).
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    int ERROR_CODE_IO_ERROR = -3;

    boolean onError(int errorCode);
}
