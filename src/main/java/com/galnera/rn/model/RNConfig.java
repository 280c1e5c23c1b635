package com.galnera.rn.model;

/**
 * Switches saying which pages open as React Native pages (0 = native page), stored as JSON by
 * GalneraSpCache and PersistenceUtils.
 */
public class RNConfig {
    public int darkModeSet;
    public int aboutUs;
    public int equityConversion;
    public int fansList;
    public int blackList;
    public int userInfo;
}
