/*
 * Logging helpers for the analytics code. debug, info and uploadTrace print only when the
 * configuration has logging enabled. buildCallerTrace renders the frames that called into
 * HaUploader as an indented text tree. uploadTrace prints the log JSON through the configurable
 * Logger and also passes it to the track log tool.
 */
package com.galnera.component.ha.utils;

import android.util.Log;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.ha.HaConfigHolder;
import com.galnera.component.ha.HaUploader;
import com.galnera.devtools.tracklog.TrackLogger;

import java.util.LinkedList;

import org.json.JSONObject;

import app.config2.DisposableConfiguration;
import app.config2.Logger;

public class HaLogger {
    public static final String TAG = "a";

    public static void debug(String tag, String message) {
        if (isLogEnabled()) {
            Log.d(tag, message);
        }
    }

    private static StackTraceElement[] getCallerStackTrace() {
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        // Scans from the outermost frame inward, so the match is the outermost HaUploader frame,
        // and everything returned lies further out, starting with its caller. With no HaUploader
        // frame the whole stack is returned, including the frames of this helper itself.
        for (int i = traces.length - 1; i >= 0; i--) {
            StackTraceElement trace = traces[i];
            if (trace == null) {
                continue;
            }
            String className = trace.getClassName();
            if (HaUploader.class.getName().equals(className)) {
                return ArrayUtils.subArray(traces, i + 1, traces.length);
            }

        }
        return traces;
    }

    //生成调用栈
    public static String buildCallerTrace() {
        StackTraceElement[] traces = getCallerStackTrace();
        if (ObjectUtils.isEmpty(traces)) return null;

        final LinkedList<String> tempList = new LinkedList<>();
        // Keeps at most the first ten frames of that array, the ones nearest the cut.
        final int traceListLength = Math.min(10, traces.length);

        // Walks from the farthest kept frame to the nearest, giving each line one more leading
        // space; with three frames, index 2 gets no indent, index 1 one space and index 0 two.
        for (int i = traceListLength -1; i >= 0; i--) {
            StackTraceElement trace = traces[i];
            String className = trace.getClassName();
            // Reduces a qualified name to its simple name; a name with no dot is kept whole, since
            // lastIndexOf gives -1.
            className = className.substring(className.lastIndexOf(".") + 1);
            String fileName = trace.getFileName();
            String method = trace.getMethodName();
            int line = trace.getLineNumber();

            final int lastIndex = traceListLength - 1;
            String tempLine = buildIndent(lastIndex - i) + "-" + className + "." + method + "(" + fileName + ":" + line + ")";
            tempList.add(tempLine);
        }

        if (ObjectUtils.isEmpty(tempList)) return null;

        StringBuilder tempLog = new StringBuilder();
        final String newLine = System.getProperty("line.separator");
        // Lines are joined with the platform line separator, with none after the last.
        for (int i = 0; i < tempList.size(); i++) {
            tempLog.append(tempList.get(i));
            if (i != tempList.size() - 1) {
                tempLog.append(newLine);
            }
        }

        return tempLog.toString();
    }

    private static String buildIndent(int indent) {
        StringBuilder builder = new StringBuilder();
        if (indent < 1) return builder.toString();

        for (int i = 1; i <= indent; i++) {
            builder.append(" ");
        }
        return builder.toString();
    }

    public static void info(String tag, String message) {
        if (isLogEnabled()) {
            Log.i(tag, message);
        }
    }

    private static boolean isLogEnabled() {
        return HaConfigHolder.getBuilder().isLogEnabled();
    }

    // Prints the log json and hands it to the track log tool when logging is enabled.
    public static void uploadTrace(@androidx.annotation.Nullable JSONObject json,
                                   @androidx.annotation.Nullable String tag) {
        // A null JSON is dropped before logging is even checked.
        if (json == null) {
            return;
        }
        if (isLogEnabled()) {
            DisposableConfiguration params = new DisposableConfiguration() {

                @androidx.annotation.Nullable
                @Override
                public String onGenerateAuxiliaryData() {
                    //Single tag and default tag.
                    if (ObjectUtils.isNotEmpty(tag)) {
                        return tag;
                    }
                    return super.onGenerateAuxiliaryData();
                }
            };
            params.setEnablePrintLog(true);
            params.setEnablePrintPrettyJson(true);
            params.setEnablePrintStackTrace(false);
            params.setEnablePrintThreadInfo(true);

            Logger.debug(AnalyticsUtils.getTrackingTag(json), json.toString(), params);

            TrackLogger.Companion.getInstance()
                    .logMessage(json.toString());
        }
    }
}
