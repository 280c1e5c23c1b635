/*
 * Debug logging helpers for the HA component, all gated by the log flag in HaConfigHolder's
 * builder. i and d forward to android.util.Log. json pretty-prints a JSONObject through Logger
 * with optional auxiliary text and also hands it to DevToolGalreNiaManager. generateAuxiliaryData
 * builds such auxiliary text as an indented chain of the frames that called into HaAgent.
 */
package com.galnera.component.ha.utils;

import android.util.Log;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.ha.HaConfigHolder;
import com.galnera.component.ha.HaAgent;
import com.galnera.devtools.tracklog.DevToolGalreNiaManager;
import app.config2.DisposableConfiguration;
import app.config2.Logger;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * All output below is gated by HaConfigHolder.getBuilder().isLogEnabled().
 */
public class GalreNiaUtils {

    public static final String TAG = "GalreNiaUtils";

    public static void i(String tag, String msg) {
        if (isLogEnable()) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isLogEnable()) {
            Log.d(tag, msg);
        }
    }

    public static void json(JSONObject object, final String auxiliaryData) {
        if (object == null) {
            return;
        }
        if (isLogEnable()) {
            // This one-shot configuration overrides the auxiliary data only when a non-empty
            // string was passed in; otherwise it falls back to the superclass default.
            DisposableConfiguration configuration = new DisposableConfiguration() {
                @Override
                public String onGenerateAuxiliaryData() {
                    if (ObjectUtils.isNotEmpty(auxiliaryData)) {
                        return auxiliaryData;
                    }

                    return super.onGenerateAuxiliaryData();
                }
            };
            configuration.setEnablePrintLog(true);
            configuration.setEnablePrintPrettyJson(true);
            configuration.setEnablePrintStackTrace(false);
            configuration.setEnablePrintThreadInfo(true);

            Logger.debug(GalreNiaUtilsKt.generateTag(object), object.toString(), configuration);

            // 为了开发人员方便 log
            DevToolGalreNiaManager.Companion.getInstance().galreNia(object.toString());
        }
    }

    /**
     * 生成属于打印后面的辅助信息
     */
    public static String generateAuxiliaryData() {
        StackTraceElement[] elements = filterStackTrace();
        if (ObjectUtils.isEmpty(elements)) {
            return null;
        }

        // Get caller stack trace message.
        List<String> messages = new LinkedList<String>();
        // At most 10 frames are kept, and they are the ones nearest to HaAgent.
        final int length = Math.min(10, elements.length);
        // Walking backwards puts the outermost kept frame first, with no indent. With 3 frames,
        // elements[2] gets 0 spaces, elements[1] gets 1 and elements[0] gets 2, so the nearest
        // caller ends up most indented.
        for (int i = length - 1; i >= 0; i--) {
            StackTraceElement element = elements[i];
            String className = element.getClassName();
            // lastIndexOf returns -1 for a class name without a dot, so substring(0) keeps the
            // whole name.
            className = className.substring(className.lastIndexOf(".") + 1);
            String fileName = element.getFileName();
            String methodName = element.getMethodName();
            int lineNumber = element.getLineNumber();
            messages.add(getSpaces(length - 1 - i) +
                    "-" + className + "." + methodName + "(" + fileName + ":" + lineNumber + ")");
        }

        if (ObjectUtils.isEmpty(messages)) {
            return null;
        }

        // Join messages.
        String newLineSymbol = System.getProperty("line.separator");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < messages.size(); i++) {
            builder.append(messages.get(i));
            // A separator goes between lines only, never after the last one.
            if (i != messages.size() - 1) {
                builder.append(newLineSymbol);
            }
        }

        return builder.toString();
    }

    private static StackTraceElement[] filterStackTrace() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // Scanning from the outermost frame inward finds the outermost HaAgent frame, and the
        // frames after it are its callers. If no HaAgent frame is found, the full trace is
        // returned, including the frames of these logging helpers.
        for (int i = stackTraceElements.length - 1; i >= 0; --i) {
            StackTraceElement element = stackTraceElements[i];
            if (element != null) {
                if (HaAgent.class.getName().equals(element.getClassName())) {
                    return ArrayUtils.subArray(stackTraceElements, i + 1, stackTraceElements.length);
                }
            }
        }

        return stackTraceElements;
    }

    private static String getSpaces(int number) {
        StringBuilder builder = new StringBuilder();
        // Zero or a negative count gives an empty string.
        if (number < 1) {
            return builder.toString();
        }
        for (int i = 1; i <= number; ++i) {
            builder.append(" ");
        }
        return builder.toString();
    }

    /**
     * 是否允许打印日志.
     */
    private static boolean isLogEnable() {
        // The flag is read on every call rather than cached, so the builder's current value always
        // applies.
        return HaConfigHolder.getBuilder().isLogEnabled();
    }
}
