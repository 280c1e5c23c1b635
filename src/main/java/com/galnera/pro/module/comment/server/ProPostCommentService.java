/*
 * Runs a comment submission outside any screen. start packs a ProSubmitCommentInfo into an Intent
 * and starts the service; onStartCommand reads the info back, keeps it in info and passes it to a
 * new SubmitCommentSender. The service cannot be bound.
 */
package com.galnera.pro.module.comment.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.base.App;
import com.galnera.pro.module.comment.ui.submitcomment.ProSubmitCommentInfo;
import com.galnera.pro.module.comment.ui.submitcomment.SubmitCommentSender;

import java.io.Serializable;

/**
 * The service used to submit a comment in the background.
 */
public class ProPostCommentService extends Service {

    /**
     * Replaced by each valid start, so submit always works on the most recent request.
     */
    private ProSubmitCommentInfo info;

    /**
     * The info travels as a Serializable extra under "com.galnera.arg_data". onStartCommand reads it
     * back by that same key.
     */
    public static void start(@NonNull Context context, @NonNull ProSubmitCommentInfo info) {
        Intent intent = new Intent();
        // The target class is set against App.getInstance(), so the given context is used only to
        // start the service.
        intent.setClass(App.getInstance(), ProPostCommentService.class);
        intent.putExtra("com.galnera.arg_data", info);
        context.startService(intent);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, or a missing or wrongly typed extra skips the
        // submission and returns the default result.
        Serializable arg = intent == null ? null : intent.getSerializableExtra("com.galnera.arg_data");
        if (!(arg instanceof ProSubmitCommentInfo)) {
            return super.onStartCommand(intent, flags, startId);
        }
        info = (ProSubmitCommentInfo) arg;
        submit();
        return super.onStartCommand(intent, flags, startId);
    }

    private void submit() {
        // A new sender is created on every submit, built from this service and the latest info.
        SubmitCommentSender sender = SubmitCommentSender.create(this, info);
        sender.submit();
    }

}
