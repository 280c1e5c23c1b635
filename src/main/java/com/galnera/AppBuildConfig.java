package com.galnera;

/**
 * 应用构建配置类
 * 定义应用程序的构建配置参数，包括版本信息、构建配置和功能开关
 */
public final class AppBuildConfig {

    /**
     * 调试模式开关
     */
    public static final boolean DEBUG = false;
    
    /**
     * 应用程序包名
     */
    public static final String APPLICATION_ID = "com.ralletia";
    
    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "release";
    
    /**
     * 产品风味
     */
    public static final String FLAVOR = "prod";
    
    /**
     * 版本号
     */
    public static final int VERSION_CODE = 20910;
    
    /**
     * 版本名称
     */
    public static final String VERSION_NAME = "2.9.10";
    
    /**
     * 构建号
     */
    public static final String BUILD_NUMBER = "246";
    
    /**
     * 构建时间
     */
    public static final String BUILD_TIME = "2024-09-04 10:27";
    
    /**
     * 功能开关
     */
    public static final boolean ENABLE_STATISTICS = true;
    
    /**
     * 功能开关
     */
    public static final boolean ENABLE_DEBUG_TOOLS = false;
    
    /**
     * 功能开关
     */
    public static final boolean ENABLE_CRASH_REPORT = true;
    
    /**
     * 功能开关
     */
    public static final boolean ENABLE_MOCK_DATA = false;
    
    /**
     * 功能开关
     */
    public static final boolean ENABLE_STRICT_MODE = false;
}
