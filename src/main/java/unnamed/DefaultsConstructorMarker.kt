/*
 * Empty final class whose constructor takes a nullable DefaultConstructorMarker and keeps nothing.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

public final class DefaultsConstructorMarker(marker: DefaultConstructorMarker?) {
}
