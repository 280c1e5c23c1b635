/*
 * Runtime-visible annotation for methods, constructors and fields, itself tagged with
 * AnnotationMarker. Its boolean value is true when omitted.
 */
package meta.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD})
@AnnotationMarker
public @interface Exposed {
    boolean value() default true;
}
