/*
 * Source-retention field annotation whose body carries six string constants, "1" to "6". The
 * annotation is dropped at compile time, while the constants stay usable as ordinary strings.
 */
package com.galnera.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface SourceType {

    String SOURCE_1 = "1";

    String SOURCE_2 = "2";

    String SOURCE_3 = "3";

    String SOURCE_4 = "4";

    String SOURCE_5 = "5";

    String SOURCE_6 = "6";
}
