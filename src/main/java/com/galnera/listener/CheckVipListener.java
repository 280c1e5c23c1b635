package com.galnera.listener;

/**
 * Told when the user's VIP state has been fetched again.
 */
public interface CheckVipListener {
    void checkVipSucess();
}
