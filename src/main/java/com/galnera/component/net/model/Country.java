/*
 * Maps letter keys to arrays of country entries, each with country and name, plus a success flag.
 */
package com.galnera.component.net.model;

import java.util.Map;

public class Country extends BaseModel {

    public boolean success;

    /**
     * 字母：对应国家列表
     */
    public Map<String,DataBean2[]> data;


    public static class DataBean2 extends BaseModel {
        public String country;
        public String name;
    }
}
