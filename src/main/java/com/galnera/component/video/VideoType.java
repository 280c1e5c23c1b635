/*
 * Annotation type that only carries the int constants 1, 2 and 3.
 */
package com.galnera.component.video;

public @interface VideoType {
    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 = 3;
}
