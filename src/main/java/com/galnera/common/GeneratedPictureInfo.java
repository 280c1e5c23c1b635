package com.galnera.common;

/** What a web page reports after generating a share picture: the uploaded picture or an error. */
public class GeneratedPictureInfo {
    public Data data;
    public Error error;

    public static class Data {
        private String remote_img_url;

        public String getRemote_img_url() {
            return remote_img_url;
        }
    }

    public static class Error {
        public String message;
    }
}
