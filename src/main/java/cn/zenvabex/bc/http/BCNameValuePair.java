/*
 * Immutable name and value pair for query parameters; either part may be null.
 */
package cn.zenvabex.bc.http;

public class BCNameValuePair {
    private final String name;
    private final String value;

    public BCNameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
