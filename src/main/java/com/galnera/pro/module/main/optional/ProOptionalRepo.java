/*
 * Has no fields or request methods. The constructor is private, and newInstance returns a new
 * instance on each call.
 */
package com.galnera.pro.module.main.optional;

public class ProOptionalRepo {

    private ProOptionalRepo() {
    }

    public static ProOptionalRepo newInstance() {
        return new ProOptionalRepo();
    }

}
