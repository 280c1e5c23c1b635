/*
 * Marker meta-annotation that can be placed only on annotation classes and that stays visible to
 * runtime reflection.
 */
package zc

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.ANNOTATION_CLASS) // 变成注解的注解
@Retention(AnnotationRetention.RUNTIME)
annotation class c_2
