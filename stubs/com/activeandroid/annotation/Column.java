// Stand-in for the ActiveAndroid ORM (not served here): marks a model field stored as a column.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A field kept in its model's table; the column takes the field's name unless {@link #name} is set. */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String name() default "";

    /** Whether the column gets an index. */
    boolean index() default false;

    /** Whether two rows may not share a value. */
    boolean unique() default false;
}
