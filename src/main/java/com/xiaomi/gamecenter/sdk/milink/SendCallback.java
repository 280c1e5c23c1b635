/*
 * Completes a SendTask with the outcome of one send. a sets the task's value to the returned
 * packet, and b fails the task with a p_2 carrying the error code and message. Both also report to
 * ReportManager.
 */
package com.xiaomi.gamecenter.sdk.milink;

import android.text.TextUtils;

import com.mi.milink.sdk.aidl.PacketData;
import com.xiaomi.gamecenter.sdk.utils.ReportManager;

import java.net.URLEncoder;

final class SendCallback implements com.mi.milink.sdk.session.common.j_2 {
    final SendTask task;

    SendCallback(SendTask sendTask) {
        this.task = sendTask;
    }

    @Override // com.mi.milink.sdk.session.common.j_2
    public final void a(int i, PacketData packetData) {
        // A result for a task that is already cancelled or done is dropped and reported as 7525
        // with the code i.
        if (this.task.isCancelled() || this.task.isDone()) {
            ReportManager.getInstance().report(7525, String.valueOf(i));
            return;
        }
        this.task.set(packetData);
        // A null packet still completes the task, with a null value, and is also reported as 7524.
        if (packetData == null) {
            ReportManager.getInstance().report(7524, String.valueOf(i));
        }
    }

    @Override // com.mi.milink.sdk.session.common.j_2
    public final void b(int i, String str) {
        String str2;
        if (!this.task.isCancelled() && !this.task.isDone()) {
            this.task.setException(new com.mi.milink.sdk.client.p_2(i, str));
        }
        // Example: code 3 with message "time out" reports "3|time+out", while an empty message or
        // an encoding failure reports "3|-1". This report is sent even when the task had already
        // finished.
        if (!TextUtils.isEmpty(str)) {
            try {
                str2 = URLEncoder.encode(str, "UTF-8");
            } catch (Throwable th) {
                th.printStackTrace();
                str2 = "-1";
            }
        } else {
            str2 = "-1";
        }
        ReportManager.getInstance().report(7526, String.valueOf(i) + "|" + str2);
    }
}
