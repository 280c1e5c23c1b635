/*
 * The token subset of AuthProvider: both methods return a TokenInfo asynchronously through a Task.
 */
package app.auth;

import com.huawei.hmf.tasks.Task;

public interface TokenSource {
    Task<TokenInfo> requestToken(boolean forceRefresh);

    Task<TokenInfo> fetchToken();
}
