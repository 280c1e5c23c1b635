/*
 * Plain holder for four identifier strings; each getter returns the last value set, or null if its
 * setter was never called.
 */
package identifier;

/**
 * 用户账号/标识信息
 */
public class IdentifierInfo {
    private String udid;
    private String oaid;
    private String vaid;
    private String aaid;

    public String getUdid() {
        return udid;
    }

    public String getOaid() {
        return oaid;
    }

    public String getVaid() {
        return vaid;
    }

    public String getAaid() {
        return aaid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setVaid(String vaid) {
        this.vaid = vaid;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }
}
