/*
 * Forwards connection callbacks from the client to the owning CompanyListAdapter, turning each
 * into a reportEvent call with a fixed pair of codes and a zero first argument.
 */
package com.xiaomi.gamecenter.sdk.milink;

final class ClientListener implements com.mi.milink.sdk.client.ClientCallback {
    /**
     * Adapter shared by every callback for its connectionHelper and reportEvent; set once in the
     * constructor.
     */
    final CompanyListAdapter owner;

    ClientListener(CompanyListAdapter companyListAdapter) {
        this.owner = companyListAdapter;
    }

    @Override // com.mi.milink.sdk.client.ClientCallback
    public final void onDisconnected() {
        // onDisconnected, onConnected and onEvent reset the connection helper before reporting;
        // onReconnecting and onKicked only report.
        this.owner.connectionHelper.reset();
        this.owner.reportEvent(0, 7507, 10001);
    }

    @Override // com.mi.milink.sdk.client.ClientCallback
    public final void onConnected() {
        this.owner.connectionHelper.reset();
        this.owner.reportEvent(0, 7506, 10000);
    }

    @Override // com.mi.milink.sdk.client.ClientCallback
    public final void onReconnecting() {
        this.owner.reportEvent(0, 7508, 10002);
    }

    @Override // com.mi.milink.sdk.client.ClientCallback
    public final void onKicked() {
        this.owner.reportEvent(0, 7509, 10003);
    }

    @Override // com.mi.milink.sdk.client.ClientCallback
    public final void onEvent(int i, long j, String str) {
        this.owner.connectionHelper.reset();
        this.owner.reportEvent(0, 7510, 10004);
    }
}
