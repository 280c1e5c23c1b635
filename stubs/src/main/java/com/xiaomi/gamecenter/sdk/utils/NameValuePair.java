// Stand-in for the game-center SDK's request parameter: a name with a value that a later one may replace.
package com.xiaomi.gamecenter.sdk.utils;

public class NameValuePair {
    private final String name;
    private String value;

    public NameValuePair(String name, String value) { this.name = name; this.value = value; }

    public String getName() { return name; }

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }
}
