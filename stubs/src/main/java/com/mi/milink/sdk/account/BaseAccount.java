// Stand-in for the unserved Xiaomi MiLink SDK (its service is not rebuilt): an account's tokens held in memory.
package com.mi.milink.sdk.account;

public abstract class BaseAccount {
    private int accountId;
    private String accountToken;
    private String serviceToken;
    private int timeout;

    /** Prepares the account for a new session. */
    public abstract void initialize();

    public int getAccountId() {
        return accountId;
    }

    public String getAccountToken() {
        return accountToken;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    /** Drops the tokens of the session. */
    public void reset() {
        accountToken = null;
        serviceToken = null;
    }
}
