/*
 * Declares asynchronous token access that returns Task<TokenInfo> results, an account name getter,
 * and add and remove methods that take a DragHelper.
 */
package app.auth;

import com.galnera.widget.drawer.DragHelper;
import com.huawei.hmf.tasks.Task;

public interface AuthProvider {
    Task<TokenInfo> requestToken(boolean forceRefresh);

    String getAccountName();

    Task<TokenInfo> fetchToken();

    void addListener(DragHelper dragHelper);

    void removeListener(DragHelper dragHelper);
}
