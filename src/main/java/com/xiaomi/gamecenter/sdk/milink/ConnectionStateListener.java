/*
 * Tracks connection state for CompanyListAdapter: b(int) sets the adapter's connected flag and,
 * when the state is 2, wakes threads waiting on the adapter's lock. The other overrides only
 * report fixed event codes through reportEvent.
 */
package com.xiaomi.gamecenter.sdk.milink;

import com.xiaomi.gamecenter.sdk.utils.ReportManager;

final class ConnectionStateListener extends com.mi.milink.sdk.client.q_2 {
    final CompanyListAdapter owner;

    ConnectionStateListener(CompanyListAdapter companyListAdapter) {
        this.owner = companyListAdapter;
    }

    @Override // com.mi.milink.sdk.client.q_2
    public final void b(int i) {
        // State 2 is the only value treated as connected. Only the first time, 7501 is reported
        // with the milliseconds since the adapter's startTime. connected is written before the
        // lock is taken, so a thread woken by notifyAll sees the new value once it holds the lock.
        if (2 == i) {
            if (!this.owner.firstConnectReported) {
                this.owner.firstConnectReported = true;
                ReportManager.getInstance().report(7501, String.valueOf(System.currentTimeMillis() - this.owner.startTime));
            }
            this.owner.connected = true;
            synchronized (this.owner.lock) {
                try {
                    this.owner.lock.notifyAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            this.owner.connected = false;
        }
    }

    @Override // com.mi.milink.sdk.client.q_2
    public final void a(int i, String str) {
        this.owner.reportEvent(0, 7503, 10006);
    }

    @Override // com.mi.milink.sdk.client.q_2
    public final void c(int i, int i2) {
        this.owner.reportEvent(0, 7505, 10008);
    }

    @Override // com.mi.milink.sdk.client.q_2
    public final void e(int i) {
        this.owner.reportEvent(0, 7502, 10005);
    }

    @Override // com.mi.milink.sdk.client.q_2
    public final void d(long j) {
        // Unlike the other callbacks, this passes the milliseconds elapsed since startTime as the
        // first argument; its long parameter is not used.
        this.owner.reportEvent(System.currentTimeMillis() - this.owner.startTime, 7504, 10007);
    }
}
