/*
 * Holds a pair of source and content strings. The constants give the key names utm_source and
 * utm_content, and the setters let either value be replaced after construction.
 */
package com.galnera.component.ha.bean;

import com.galnera.component.net.model.BaseModel;

public class UTM extends BaseModel {

    public static final String UTM_SOURCE = "utm_source";
    public static final String UTM_CONTENT = "utm_content";

    private String utmSource;
    private String utmContent;

    public UTM(String utmSource, String utmContent) {
        this.utmSource = utmSource;
        this.utmContent = utmContent;
    }

    public String getUtmContent() {
        return utmContent;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public void setUtmContent(String utmContent) {
        this.utmContent = utmContent;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }
}
