/*
 * Empty class whose one constructor takes, and ignores, a nullable DefaultConstructorMarker.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultConstructorStub2(marker: DefaultConstructorMarker?)
