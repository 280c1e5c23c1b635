package app.https;

import com.lzy.okgo.https.HttpsUtils;

/**
 * TLS settings of the app's HTTP client: the platform's trusted roots, no pinned certificates.
 */
public class HttpsConfig {

    private HttpsConfig() {
    }

    public static HttpsUtils.SSLParams getSslConfig() {
        return HttpsUtils.getSslSocketFactory();
    }
}
