/*
 * Declares one public callback, exposureOnPageRefresh, which takes an exposure id.
 */
package com.galnera.module.browserecord;

public interface IParentExposure {

    void exposureOnPageRefresh(String exposureId);
}
