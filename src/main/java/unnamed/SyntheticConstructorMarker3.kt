package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

/** Holder without state or behaviour; only constructible through the synthetic marker constructor. */
class EmptyCompanion(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
