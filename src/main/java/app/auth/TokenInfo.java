/*
 * Read-only token data: the access string plus issued, expiry and refresh times as longs.
 */
package app.auth;

public interface TokenInfo {
    long getExpiresAt();

    long getIssuedAt();

    String getAccessToken();

    long getRefreshTime();
}
