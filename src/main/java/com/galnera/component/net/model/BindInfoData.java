/*
 * Gson model holding a list of account bindings, each with its source, id, nickname and unionid.
 */
package com.galnera.component.net.model;

import java.util.ArrayList;

public class BindInfoData extends BaseModel {
    public ArrayList<BindInfo> bindinfo;

    public static class BindInfo extends BaseModel {
        public String from;
        public String id;
        public String nickname;
        public String unionid;
    }
}
