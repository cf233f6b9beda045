/*
 * Declares an annotation kept at runtime on methods and fields that carries a name and a default
 * value string, both empty unless given.
 */
package braneto.com.sighomesdk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * (通用返回注解)
 */
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface TField {
	public String name() default "";
    public String defaultValue() default "";
}
