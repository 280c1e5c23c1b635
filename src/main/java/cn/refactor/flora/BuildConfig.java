package cn.refactor.flora;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "cn.refactor.flora";
    public static final String BUILD_TYPE = "release";
}
