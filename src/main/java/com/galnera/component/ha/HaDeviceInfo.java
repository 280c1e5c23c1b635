/*
 * Keeps one process-wide snapshot of device and app attributes that logging code reads through
 * getters. load(context) fills the debug flag, battery level, root flag, manufacturer, brand,
 * model, screen size and the imei and ssid fields. It reads the battery and the imei field only
 * after the privacy policy is agreed. sessionId and appVersion are never set by load and hold
 * values only after their setters run; GalreNiaFactory copies sessionId into each session log.
 * Until load or a setter runs, every field keeps its Java default of null, 0 or false.
 */
package com.galnera.component.ha;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.utils.PushChannelUtils;

import app.rom.EnvironmentChecker;

public class HaDeviceInfo {

    private String  brand;          // 品牌
    private int     battery;        // 电池
    private String  ssid;           // SSID
    private String  imei;           // IMEI
    private String  deviceName;     // 设备号/手机的硬件名称
    private boolean rooted;         // 是否是root
    private String  deviceModel;    // 手机型号
    private boolean debug;          // 是否是debug版本
    private int     screenWidth;    // 屏幕宽度
    private int     screenHeight;   // 屏幕高度
    private String  sessionId;      // 启动标识
    private String  appVersion;     // 当前App版本号

    /**
     * The instance is built when getInstance first touches this holder class. JVM class
     * initialization runs that once, so every caller shares the same object without explicit
     * locking.
     */
    private static class InstanceHolder {

        private static HaDeviceInfo instance = new HaDeviceInfo();
    }

    /**
     * Singleton instance.
     */
    public static HaDeviceInfo getInstance() {
        // Always returns the same object, so a later load call overwrites fields that earlier
        // callers already read from.
        return InstanceHolder.instance;
    }

    public String getBrand() {
        return brand;
    }

    public int getBattery() {
        return battery;
    }

    public String getSsid() {
        return ssid;
    }

    public String getImei() {
        return imei;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Load app device information.
     */
    public void load(@NonNull Context context) {
        // Debug app, otherwise releases app.
        debug = PushChannelUtils.isDebug(context);
        // Battery level.
        try {
            // Battery stays 0 until the privacy policy is agreed. If HaUtils.getBatteryLevel
            // throws, the exception is printed and battery keeps its previous value, which is 0 on
            // a first load.
            battery = PrivacyPolicyManager.isAgreedPolicy() ? HaUtils.getBatteryLevel(context) : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Root phone.
        rooted = DeviceUtils.isDeviceRooted();
        // deviceName takes the manufacturer string, while brand comes straight from Build.BRAND
        // and deviceModel from DeviceUtils.
        deviceName = DeviceUtils.getManufacturer();
        brand = Build.BRAND;
        deviceModel = DeviceUtils.getModel();
        // Screen height.
        screenHeight = ScreenUtils.getScreenHeight();
        // Screen width.
        screenWidth = ScreenUtils.getScreenWidth();
        // IMEI.
        try {
            // The field becomes empty text unless the policy is agreed and EnvironmentChecker
            // reports neither an emulator nor a sandbox. A thrown exception leaves the previous
            // value in place.
            imei = PrivacyPolicyManager.isAgreedPolicy() && !EnvironmentChecker.isEmulator() && !EnvironmentChecker.isSandboxed() ? DeviceUtils.getMacAddress() : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // SSID.
        try {
            ssid = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isRooted() {
        return rooted;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setRooted(boolean rooted) {
        this.rooted = rooted;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private HaDeviceInfo() {
        // Do nothing!!!
    }
}
