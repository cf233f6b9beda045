/*
 * Declares an annotation kept at runtime on fields, parameters and methods that carries one
 * integer, sortFlag, which defaults to 0.
 */
package braneto.com.sighomesdk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface CompareAnnotation {
    public int sortFlag() default 0;
}
