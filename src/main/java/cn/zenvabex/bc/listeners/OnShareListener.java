package cn.zenvabex.bc.listeners;

import android.content.Context;

import cn.zenvabex.bc.model.BCData;

/**
 * Receives an ad to share, and a context plus an ad for onJumpApp.
 */
public interface OnShareListener {
    void onShare(BCData data);

    void onJumpApp(Context context, BCData data);
}
