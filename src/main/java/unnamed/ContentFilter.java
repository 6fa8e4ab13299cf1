/*
 * Makes a filter a one-argument Kotlin function that also carries MarkerInterface.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ContentFilter extends MarkerInterface, Function1 {
}
