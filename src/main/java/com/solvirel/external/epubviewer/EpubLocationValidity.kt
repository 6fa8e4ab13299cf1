/*
 * Marks a location as valid or out of bounds, and either case may carry the location, which
 * defaults to null.
 */
package com.solvirel.external.epubviewer

sealed class EpubLocationValidity {
    abstract val location: EpubLocation?

    data class Valid(
        override val location: EpubLocation? = null
    ) : EpubLocationValidity()

    data class InvalidOutOfBounds(
        override val location: EpubLocation? = null
    ) : EpubLocationValidity()
}
