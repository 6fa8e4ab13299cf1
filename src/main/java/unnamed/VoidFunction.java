/*
 * Combines Action with a zero-argument Kotlin function in one type.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface VoidFunction extends Action, Function0 {
}
