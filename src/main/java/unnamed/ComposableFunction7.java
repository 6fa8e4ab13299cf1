package unnamed;

import androidx.compose.runtime.Composer;

/**
 * Takes five values, then the Composer and its changed flags.
 */
public interface ComposableFunction7 extends ComposeLambda2 {
   Object invoke(Object value, Boolean flag, Object second, Object third, Object fourth, Composer composer, Integer changed);
}
