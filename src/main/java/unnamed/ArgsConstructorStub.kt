package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

// Only constructible through the marker argument of a synthetic constructor.
class ArgsConstructorStub(marker: DefaultConstructorMarker?)
