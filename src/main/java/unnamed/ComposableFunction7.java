/*
 * Kotlin function type taking five values, a Boolean, a Composer and an Integer.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public interface ComposableFunction7 extends kotlin.Function {
   Object invoke(Object value, Boolean flag, Object second, Object third, Object fourth, Composer composer, Integer changed);
}
