/*
 * Source-only annotation for fields, carrying an optional alias string that defaults to empty; the
 * compiler discards it.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface FieldAlias
{
    String value() default "";
}
