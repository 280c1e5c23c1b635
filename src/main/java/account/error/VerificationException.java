/*
 * Checked exception raised when a verification code is needed. It holds optional login data, a
 * verification URL and the code itself, all fixed at construction and read through final getters.
 */
package account.error;

import com.xiaomi.accountsdk.account.data.MetaLoginData;

public class VerificationException extends Exception {
    private final MetaLoginData loginData;
    private final String verificationUrl;
    private final String verificationCode;

    public final MetaLoginData getLoginData() {
        return this.loginData;
    }

    public final String getVerificationUrl() {
        return this.verificationUrl;
    }

    public final String getVerificationCode() {
        return this.verificationCode;
    }

    public VerificationException(String code) {
        // Only the code is kept here, so getLoginData and getVerificationUrl return null.
        this(null, null, code);
    }

    public VerificationException(MetaLoginData loginData, String verificationUrl, String verificationCode) {
        // The message stays the same whatever arguments are given.
        super("Need verification code");
        this.loginData = loginData;
        this.verificationUrl = verificationUrl;
        this.verificationCode = verificationCode;
    }
}
