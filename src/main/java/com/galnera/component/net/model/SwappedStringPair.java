/*
 * Same shape as StringPair, with its accessors declared in a different order. The constructor
 * stores first and second exactly as given, and no member reorders them.
 */
package com.galnera.component.net.model;

public class SwappedStringPair {
    private String first;
    private String second;

    public SwappedStringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public SwappedStringPair() {
    }
}
