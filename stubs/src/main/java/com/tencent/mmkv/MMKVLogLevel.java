// Stand-in for the MMKV library's log level (MMKV's native libmmkv.so cannot load on the JVM under Robolectric).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
