/*
 * A marker annotation kept at runtime; its single flag, encoded, defaults to false.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Encodable {
    boolean encoded() default false;
}
