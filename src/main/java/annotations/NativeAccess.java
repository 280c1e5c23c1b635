/*
 * Annotation for types and packages, kept in class files but not visible at runtime; its required
 * value picks NATIVE_ONLY or FULL.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE,ElementType.PACKAGE})
public @interface NativeAccess
{
    enum Level{NATIVE_ONLY, FULL}
    
    Level value();
}
