/*
 * Source-only annotation for local variables; its required value picks one of the two Kind
 * constants, and it is dropped from class files.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.LOCAL_VARIABLE})
public @interface Iterate
{
    enum Kind
    {
        JAVA_ITERATOR, FAST_ENUMERATION
    }

    Kind value();
}
