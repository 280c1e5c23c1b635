/*
 * Holds a login's account, secret and login type as public mutable fields, with no checks on any
 * of them.
 */
package app.auth2;

public class LoginCredentials {
    public String account;
    public String credential;
    public LoginType loginType;

    public LoginCredentials(String account, String password, LoginType loginType) {
        this.account = account;
        // The password argument is stored in the credential field.
        this.credential = password;
        this.loginType = loginType;
    }

    public enum LoginType {

        ticket("ticket"),
        password("password");

        private LoginType(String value) {
            this.code = value;
        }

        private final String code;

    }
}
