/*
 * Class whose only constructor takes a nullable DefaultConstructorMarker and keeps nothing.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

public final class DefaultConstructorStub(marker: DefaultConstructorMarker?)
