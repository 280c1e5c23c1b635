/*
 * Holds one packet, its index and the MilinkMessages that sends it. When a() runs, it hands all
 * three to sendData together with a SendCallback, which later completes this task with the
 * outcome.
 */
package com.xiaomi.gamecenter.sdk.milink;

import com.mi.milink.sdk.aidl.PacketData;

final class SendTask extends com.mi.milink.sdk.base.h_2 {
    final PacketData packet;
    final int index;
    final MilinkMessages owner;

    SendTask(MilinkMessages milinkMessages, PacketData packetData, int i) {
        this.owner = milinkMessages;
        this.packet = packetData;
        this.index = i;
    }

    @Override // com.mi.milink.sdk.base.h_2
    public final void a() {
        this.owner.sendData(this.packet, this.index, new SendCallback(this));
    }
}
