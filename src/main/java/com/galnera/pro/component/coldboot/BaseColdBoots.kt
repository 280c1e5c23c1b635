/*
 * Empty open base class that ProMainActivityColdBoots extends.
 */
package com.galnera.pro.component.coldboot

open class BaseColdBoots {

}
