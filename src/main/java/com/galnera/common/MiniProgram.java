package com.galnera.common;

/** A WeChat mini program that a web page asks to open: its id and the page path in it. */
public class MiniProgram {
    public String programId;
    public String programPath;
}
