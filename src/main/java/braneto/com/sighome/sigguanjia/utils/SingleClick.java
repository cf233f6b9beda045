package braneto.com.sighome.sigguanjia.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a click handler that must not run twice for one quick double tap. The ButterKnife
 * bindings wrap @OnClick handlers in DebouncingOnClickListener, which already drops a second
 * click delivered in the same frame; value gives the intended minimum gap in milliseconds.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {
    long value() default 1000;
}
