/*
 * Runtime-visible annotation that names an adapter class in value; nullSafe defaults to true.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonAdapterSpec {
    boolean nullSafe() default true;

    Class value();
}
