package com.galnera.component.net.model;

/**
 * A splash or ad image downloaded to the device (greenDAO entity stored by SplashImageDao): the
 * file name the ad names it by and where it is stored.
 */
public class SplashImage extends BaseModel {

    private String fileName;
    private String absoluteFilePath;

    public SplashImage() {
    }

    public SplashImage(String fileName, String absoluteFilePath) {
        this.fileName = fileName;
        this.absoluteFilePath = absoluteFilePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAbsoluteFilePath() {
        return absoluteFilePath;
    }

    public void setAbsoluteFilePath(String absoluteFilePath) {
        this.absoluteFilePath = absoluteFilePath;
    }
}
