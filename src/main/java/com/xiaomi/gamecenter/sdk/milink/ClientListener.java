package com.xiaomi.gamecenter.sdk.milink;

/**
 * Turns client events into reports on the adapter.
 */
final class ClientListener implements com.mi.milink.sdk.client.b_2 {
    final CompanyListAdapter owner;

    ClientListener(CompanyListAdapter companyListAdapter) {
        this.owner = companyListAdapter;
    }

    @Override // com.mi.milink.sdk.client.b_2
    public final void A() {
        // A, D and S reset the connection helper before reporting; K and O only report.
        this.owner.connectionHelper.reset();
        this.owner.reportEvent(0, 7507, 10001);
    }

    @Override // com.mi.milink.sdk.client.b_2
    public final void D() {
        this.owner.connectionHelper.reset();
        this.owner.reportEvent(0, 7506, 10000);
    }

    @Override // com.mi.milink.sdk.client.b_2
    public final void K() {
        this.owner.reportEvent(0, 7508, 10002);
    }

    @Override // com.mi.milink.sdk.client.b_2
    public final void O() {
        this.owner.reportEvent(0, 7509, 10003);
    }

    @Override // com.mi.milink.sdk.client.b_2
    public final void S(int i, long j, String str) {
        this.owner.connectionHelper.reset();
        this.owner.reportEvent(0, 7510, 10004);
    }
}
