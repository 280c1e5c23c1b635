/*
 * Holds one packet and its delivery options, and flattens itself to and from a Parcel so it can
 * cross the binder callbacks in this package. writeToParcel and readFromParcel must list the
 * fields in the same order, since a Parcel stores no field names. The parcel carries only the
 * payload, type, service name, error code, flags, session id, the compressed, needResponse and
 * secure switches, and the timeout.
 */
package com.mi.milink.sdk.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.mi.milink.sdk.util.ParcelUtils;

public class PacketData implements Parcelable {

    private int sequenceNo;
    private int type;
    protected String serviceName;
    protected byte[] payload;
    protected int errorCode;
    protected int flags;
    protected String sessionId;
    protected boolean compressed = false;
    protected boolean needResponse = true;
    protected boolean secure = true;
    protected int timeout = 60000;
    /**
     * resend, push, ackRequired and sequenceNo are not part of the parcel layout. A packet rebuilt
     * from a parcel therefore gets these initial values (true, false, true and 0) whatever the
     * sender set.
     */
    protected boolean resend = true;
    protected boolean push = false;
    protected boolean ackRequired = true;

    public PacketData() {
    }

    public int getFlags() {
        return this.flags;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setPayload(byte[] payload) {
        this.payload =payload;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setResend(boolean resend) {
        this.resend = resend;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public void setAckRequired(boolean ackRequired) {
        this.ackRequired = ackRequired;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setNeedResponse(boolean needResponse) {
        this.needResponse = needResponse;
    }

    public boolean isNeedResponse() {
        return needResponse;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isResend() {
        return resend;
    }

    public boolean isPush() {
        return push;
    }

    public boolean isAckRequired() {
        return ackRequired;
    }

    /**
     * 是否为 ping 包
     * <p>
     *
     * @return 返回是否为 ping 包。
     */
    public boolean isPing() {
        return "milink.ping".equals(this.serviceName);
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void readFromParcel(Parcel parcel) {
        // Reads mirror writeToParcel one for one, starting with the payload, and reading any field
        // out of step would misalign every field after it.
        this.payload =ParcelUtils.readBytes(parcel);
        this.type = parcel.readInt();
        this.serviceName = parcel.readString();
        this.errorCode = parcel.readInt();
        this.flags = parcel.readInt();
        this.sessionId = parcel.readString();
        // Each boolean travels as one byte, and only the value 1 reads back as true.
        this.compressed = parcel.readByte() == 1;
        this.needResponse = parcel.readByte() == 1;
        this.secure = parcel.readByte() == 1;
        this.timeout = parcel.readInt();
    }

    /*write the variable into parcel*/
    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        ParcelUtils.writeBytes(parcel, payload);
        parcel.writeInt(type);
        parcel.writeString(serviceName);
        parcel.writeInt(errorCode);
        parcel.writeInt(flags);
        parcel.writeString(sessionId);
        // Each switch is written as byte 1 for true and 0 for false, matching the == 1 test in
        // readFromParcel.
        parcel.writeByte((byte) (compressed ? 1:0));
        parcel.writeByte((byte) (needResponse ? 1:0));
        parcel.writeByte((byte) (secure ? 1:0));
        parcel.writeInt(timeout);
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    /*get the type*/
    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is 0.
        return 0;
    }

    public static final Parcelable.Creator<PacketData> CREATOR = new PacketDataCreator();

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Package-private constructor that fills a packet directly from a parcel, in writeToParcel's
     * field order.
     */
    PacketData(Parcel in) {
        readFromParcel(in);
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
