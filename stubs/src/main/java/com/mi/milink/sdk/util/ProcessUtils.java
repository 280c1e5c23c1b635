// Stand-in for the unserved Xiaomi MiLink SDK (its service is not rebuilt): finds a process id by name from /proc.
package com.mi.milink.sdk.util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    /** The pid of the process with this name, or -1. */
    public static int getProcessId(String processName) {
        File[] dirs = new File("/proc").listFiles();
        if (processName == null || dirs == null) {
            return -1;
        }
        for (File dir : dirs) {
            if (!dir.getName().matches("\\d+")) {
                continue;
            }
            try {
                String cmdline = new String(Files.readAllBytes(new File(dir, "cmdline").toPath()), StandardCharsets.UTF_8);
                int end = cmdline.indexOf('\0');
                if (processName.equals(end < 0 ? cmdline.trim() : cmdline.substring(0, end))) {
                    return Integer.parseInt(dir.getName());
                }
            } catch (Exception ignored) {
                // the process ended or is not readable
            }
        }
        return -1;
    }
}
