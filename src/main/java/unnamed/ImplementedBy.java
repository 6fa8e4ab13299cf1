/*
 * Runtime-visible annotation naming a class through with, defaulting to ValueSerializer.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ImplementedBy {
   Class<?> with() default ValueSerializer.class;
}
