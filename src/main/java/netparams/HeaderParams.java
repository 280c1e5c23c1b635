/*
 * Builds the HTTP header maps for app requests. getHeaders gathers the user token, app version, OS
 * release, device id, channel and platform. getHeadersForUrl adds those headers only for URLs
 * whose host ends with the app's domain suffix, and blanks the token unless the scheme is https.
 */
package netparams;

import android.net.Uri;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

public class HeaderParams {

    public static final String USER_AGENT_PREFIX = "acmenews/android";

    private HeaderParams() {
    }

    /**
     * Builds a new HashMap on each call, so callers may change it; the token becomes "" when there
     * is no user manager or no token.
     */
    public static Map<String, String> getHeaders() {
        Map<String, String> httpHeaders = new HashMap<>();
        UserManager userManager = UserManager.getInstance();
        httpHeaders.put("Token", userManager != null && userManager.getToken() != null ? userManager.getToken() : "");
        httpHeaders.put("AppVersion", AppUtils.getAppVersionName());
        httpHeaders.put("OS", Build.VERSION.RELEASE);
        httpHeaders.put("Udid", CommonUtils.getUdid());
        httpHeaders.put("Source", CommonUtils.getChannel());
        httpHeaders.put("Platform", "Android");
        return httpHeaders;
    }

    /**
     * An empty URL, or a host outside the suffix, gets an empty map, so other hosts receive no
     * headers.
     */
    public static Map<String, String> getHeadersForUrl(String url) {
        if (ObjectUtils.isEmpty(url)) {
            return new HashMap<>();
        }

        Uri uri = Uri.parse(url);
        String rawHost = uri.getHost();
        // The suffix starts with a dot, so the bare domain itself with no subdomain does not match
        // and gets no headers.
        if (ObjectUtils.isEmpty(rawHost)
                || !rawHost.endsWith(".acmenews.example")) {
            return new HashMap<>();
        }
        Map<String, String> httpHeaders = getHeaders();
        // The token is not sent over plain http.
        if (!"https".equals(uri.getScheme())) {
            httpHeaders.put("Token", "");
        }
        //标记请求来源的App类型
        httpHeaders.put("AppNameType", "2");
        return httpHeaders;
    }

}
