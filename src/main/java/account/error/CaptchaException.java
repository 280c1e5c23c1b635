/*
 * Server-code exception that also carries a captcha URL, which the caller reads through
 * getCaptchaUrl.
 */
package account.error;

public class CaptchaException extends ServerCodeException {
    private final String captchaUrl;

    public CaptchaException(String captchaUrl) {
        // Fills in server code 87001 and a fixed description around the URL.
        this(87001, "Need captcha code or wrong captcha code", captchaUrl);
    }

    public CaptchaException(int serverCode, String description,String captchaUrl) {
        super(serverCode,description);
        this.captchaUrl=captchaUrl;
    }

    public String getCaptchaUrl() {
        return captchaUrl;
    }
}
