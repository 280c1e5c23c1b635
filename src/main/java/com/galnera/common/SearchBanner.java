package com.galnera.common;

/** A banner on the search page, opening a link or a WeChat mini program. */
public class SearchBanner {
    public String title;
    public String pic_path;
    public String url;
    public String mini_program_id;
    public String mini_program_path;
}
