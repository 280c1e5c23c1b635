package cn.com.evteria.basetool.io;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;

/**
 * After a failed long-link transfer, checks the network off the caller's thread and reports the time.
 */
final class TransferFailureThread extends Thread {
    private final String requestUrl;
    private final MiAppEntry miAppEntry;

    TransferFailureThread(String requestUrl, MiAppEntry miAppEntry) {
        this.requestUrl = requestUrl;
        this.miAppEntry = miAppEntry;
    }

    @Override
    public void run() {
        HttpUtils.testMilinkNetworkStatus(requestUrl);
    }
}
