/*
 * Finds the current process name by trying three sources in turn: the /proc cmdline file for this
 * pid, the ActivityManager list of running processes, and a reflective call into the framework's
 * activity thread. An earlier source counts only if it returns a non-empty string. The reflective
 * result is returned as it is, so the outcome can be empty or null when every source fails.
 */
package com.galnera.component.launch.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.galnera.component.privacy.PrivacyPolicyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class ProcessUtils {

    public static String getCurrentProcessName(Application application) {
        String processName;
        processName = getCurrentProcessNameByFile();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        processName = getCurrentProcessNameByAms(application);
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        processName = getCurrentProcessNameByReflect(application);
        return processName;
    }

    private static String getCurrentProcessNameByFile() {
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            // The cmdline file ends the name with NUL characters; trim() drops them because it
            // removes every character at or below U+0020.
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            // Returns empty rather than null, so getCurrentProcessName moves on to the next
            // source.
            return "";
        }
    }

    private static String getCurrentProcessNameByAms(Application application) {
        // Returns empty until PrivacyPolicyManager reports the policy as agreed; if the file read
        // also failed, only the reflective source is left.
        if (!PrivacyPolicyManager.isAgreedPolicy()) {
            return "";
        }

        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return "";
        }

        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        if (processInfos == null || processInfos.size() == 0) {
            return "";
        }
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // Matches by pid because the list can hold several processes.
            if (info.pid == myPid && info.processName != null) {
                return info.processName;
            }
        }

        return "";
    }

    private static String getCurrentProcessNameByReflect(Application application) {
        String processName = "";
        try {
            // Walks Application.mLoadedApk, then its mActivityThread, then calls getProcessName();
            // any failure along the way leaves the empty default.
            @SuppressLint("PrivateApi")
            Field loadedApkField = application.getClass().getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(application);

            @SuppressLint("SoonBlockedPrivateApi")
            Field activityThreadField = loadedApk.getClass().getDeclaredField("mActivityThread");
            activityThreadField.setAccessible(true);
            Object activityThread = activityThreadField.get(loadedApk);

            @SuppressLint("PrivateApi")
            Method getProcessName = activityThread.getClass().getDeclaredMethod("getProcessName");
            processName = (String) getProcessName.invoke(activityThread);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;


    }

}
