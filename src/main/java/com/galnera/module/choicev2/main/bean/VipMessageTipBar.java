/*
 * Tip bar message read from JSON, with an id, template id, text, link and a numeric date.
 */
package com.galnera.module.choicev2.main.bean;

import com.galnera.component.net.model.BaseModel;

public class VipMessageTipBar extends BaseModel {

    public String id;

    public String template_id;

    public String content;

    public String url;

    public long date;
}
