/*
 * Holds compile-time constants only: a package-name string for an encryption library and build
 * metadata such as a debug flag, build type, flavor, version code and version name.
 */
package app.encrypt;

public final class EncryptConfig {

    /**
     * Encryption library package name
     * 加密库包名
     */
    public static final String ENCRYPT_PACKAGE = "com.huawei.secure.android.common.encrypt";
    /**
     * Legacy encryption library package name
     * 旧版加密库包名
     */
    @Deprecated
    public static final String LEGACY_ENCRYPT_PACKAGE = "com.huawei.secure.android.common.encrypt";
    /**
     * As a static final primitive this value is inlined into the classes that use it, so changing
     * it means recompiling them.
     */
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 10200303;
    public static final String VERSION_NAME = "1.2.0.303";
}
