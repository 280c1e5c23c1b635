/*
 * Server-code exception for password or token failures. The metaLoginData and loginUrl fields are
 * public and mutable, and are left for callers to fill in.
 */
package account.error;

import com.xiaomi.accountsdk.account.data.MetaLoginData;

public class PasswordException extends ServerCodeException {
    public final boolean hasPassword;

    public MetaLoginData metaLoginData;
    public String loginUrl;

    public PasswordException(boolean hasPassword) {
        // A true flag gives code 70016 with the password-error text, and false gives 70002 with
        // "no password".
        super(hasPassword ? 70016 : 70002, hasPassword ? "password error or passToken invalid" : "no password");
        this.hasPassword = hasPassword;
    }

    public PasswordException(int errorCode,String msg,boolean hasPassword){
        super(errorCode,msg);
        this.hasPassword = hasPassword;
    }
}
