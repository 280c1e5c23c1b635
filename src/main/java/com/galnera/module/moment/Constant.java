package com.galnera.module.moment;

import com.galnera.component.net.responses.MomentConfig;

/**
 * Values shared by the moment screens.
 */
public class Constant {

    /** The last publish config fetched from the server; null until a fetch succeeds. */
    public static MomentConfig mMomentConfig;
}
