/*
 * Holds no state, and its constructor ignores the nullable DefaultConstructorMarker it is given.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class EmptyCompanion(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
