/*
 * No state or behaviour; create returns a new instance on each call.
 */
package com.galnera.pro.module.main.optional;

public class ProOptionalFactory {

    private ProOptionalFactory() {}

    public static ProOptionalFactory create(){ return new ProOptionalFactory(); }
}
