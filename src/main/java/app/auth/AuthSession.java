/*
 * Exposes a session id and the session's current state, one of the four SessionState values.
 */
package app.auth;

public interface AuthSession {
    String getSessionId();

    SessionState getState();

    enum SessionState {
        SIGNED_IN,
        TOKEN_UPDATED,
        TOKEN_INVALID,
        SIGNED_OUT
    }
}
