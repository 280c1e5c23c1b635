/*
 * Plain holder for four device identifier strings; each stays null until its setter is called, and
 * no checking or formatting is done on set or get.
 */
package identifier;

/**
 * 设备唯一标识符信息
 */
public class DeviceIdentifiers {
    private String androidId;
    private String meid;
    private String serial;
    private String imei;

    public String getAndroidId() {
        return androidId;
    }

    public String getMeid() {
        return meid;
    }

    public String getSerial() {
        return serial;
    }

    public String getImei() {
        return imei;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setMeid(String meid) {
        this.meid = meid;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
