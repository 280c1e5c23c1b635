/*
 * Queues work on this JobIntentService, through enqueueWork on Android O and later and a plain
 * startService call before that. Each job is handled only by writing a debug line with the current
 * time through HaLogger.
 */
package com.galnera.component.ha.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.JobIntentService;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.galnera.component.ha.utils.HaLogger;

/**
 * 日志上传服务
 */
public class GalreNiaService extends JobIntentService {

    /**
     * JobIntentService needs one fixed job id for all work enqueued for this class.
     */
    private static final int JOB_ID = 1443;


    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueLog(Context context, Intent work) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            JobIntentService.enqueueWork(context, GalreNiaService.class, JOB_ID, work);
        } else {
            context.startService(work);
        }
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        HaLogger.debug("fuckerman", "模拟执行了一次日志上报，当前时间为：" + TimeUtils.getNowString());
    }
}
