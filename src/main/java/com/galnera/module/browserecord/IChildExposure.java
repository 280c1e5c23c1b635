/*
 * Declares one no-argument callback, exposureOnPageSelected, visible only in this package.
 */
package com.galnera.module.browserecord;

interface IChildExposure {

    void exposureOnPageSelected();
}
