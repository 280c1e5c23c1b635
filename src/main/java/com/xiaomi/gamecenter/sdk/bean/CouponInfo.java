/*
 * Holds one coupon's data and can be filled in three ways: from a JSONObject, from a Parcel, or
 * through setters on an empty instance. writeToParcel and the Parcel constructor write and read
 * the fields in the same fixed order, so the two must be changed together. The JSON constructor
 * fills missing keys with org.json defaults: empty strings, zeros and false.
 */
package com.xiaomi.gamecenter.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CouponInfo implements Parcelable {
    /**
     * certType is never read from the JSON. It comes from the caller's argument to the JSON
     * constructor.
     */
    private int certType;

    private String personalCertId;
    private int productId;
    private String userId;
    private String certName;
    private int certAmount;
    private long effectiveTime;
    private long expireTime;
    private String consumeRuleDesc;
    private int personalCertState;
    private int canSettle;
    private String consumeRule;
    private long timeToExpired; //券失效时间
    /**
     * Taken from the JSON key "isValid", not "valid". It is parcelled as a single byte.
     */
    private boolean valid;

    public void setPersonalCertId(String personalCertId) {
        this.personalCertId = personalCertId;
    }

    public void setPersonalCertState(int personalCertState) {
        this.personalCertState = personalCertState;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCanSettle() {
        return canSettle;
    }

    /**
     * Leaves strings null, numbers 0 and valid false, so callers must fill fields through the
     * setters.
     */
    public CouponInfo() {
    }

    public int getCertAmount() {
        return certAmount;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override public int describeContents() {
        return 0;
    }

    public String getCertName() {
        return certName;
    }

    public String getConsumeRule() {
        return consumeRule;
    }

    public String getConsumeRuleDesc() {
        return consumeRuleDesc;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public int getCertType() {
        return certType;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getPersonalCertId() {
        return personalCertId;
    }

    public int getPersonalCertState() {
        return personalCertState;
    }

    public int getProductId() {
        return productId;
    }

    public long getTimeToExpired() {
        return timeToExpired;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isValid() {
        return valid;
    }

    public void setCanSettle(int canSettle) {
        this.canSettle = canSettle;
    }

    public void setCertAmount(int certAmount) {
        this.certAmount = certAmount;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public void setConsumeRuleDesc(String consumeRuleDesc) {
        this.consumeRuleDesc = consumeRuleDesc;
    }

    /**
     * Write order is the wire format. It must match the Parcel constructor field for field,
     * because a mismatch shifts every later read.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.certType);
        dest.writeString(this.personalCertId);
        dest.writeInt(this.productId);
        dest.writeString(this.userId);
        dest.writeString(this.certName);
        dest.writeInt(this.certAmount);
        dest.writeLong(this.effectiveTime);
        dest.writeLong(this.expireTime);
        dest.writeString(this.consumeRuleDesc);
        dest.writeInt(this.personalCertState);
        dest.writeInt(this.canSettle);
        dest.writeString(this.consumeRule);
        dest.writeLong(this.timeToExpired);
        // Written as byte 1 for true and 0 for false. Reading treats any non-zero byte as true.
        dest.writeByte(this.valid ? (byte) 1 : (byte) 0);
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setCertType(int certType) {
        this.certType = certType;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * If data is null, the constructor returns at once, so even certType stays 0 and the object
     * equals a no-arg instance. Otherwise an absent key gives "" for strings and 0 for numbers,
     * not null.
     */
    public CouponInfo(int certType, JSONObject data) {
        if (data == null) {
            return;
        }
        this.certType = certType;
        this.personalCertId = data.optString("personalCertId");
        this.productId = data.optInt("productId");
        this.userId = data.optString("userId");
        this.certName = data.optString("certName");
        this.certAmount = data.optInt("certAmount");
        this.effectiveTime = data.optLong("effectiveTime");
        this.expireTime = data.optLong("expireTime");
        this.consumeRuleDesc = data.optString("consumeRuleDesc");
        this.personalCertState = data.optInt("personalCertState");
        this.canSettle = data.optInt("canSettle");
        this.consumeRule = data.optString("consumeRule");
        this.timeToExpired = data.optLong("timeToExpired");
        // Passes an explicit default of false, so a missing or non-boolean "isValid" yields an
        // invalid coupon.
        this.valid = data.optBoolean("isValid", false);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote, ending with the one-byte boolean.
     */
    protected CouponInfo(Parcel in) {
        this.certType = in.readInt();
        this.personalCertId = in.readString();
        this.productId = in.readInt();
        this.userId = in.readString();
        this.certName = in.readString();
        this.certAmount = in.readInt();
        this.effectiveTime = in.readLong();
        this.expireTime = in.readLong();
        this.consumeRuleDesc = in.readString();
        this.personalCertState = in.readInt();
        this.canSettle = in.readInt();
        this.consumeRule = in.readString();
        this.timeToExpired = in.readLong();
        this.valid = in.readByte() != 0;
    }

    /**
     * Android unparcels CouponInfo through this CREATOR field, which is implemented by
     * CouponInfoCreator.
     */
    public static final Creator<CouponInfo> CREATOR = new CouponInfoCreator();
}
